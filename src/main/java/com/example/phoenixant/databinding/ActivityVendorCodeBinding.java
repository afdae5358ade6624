package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_vendor_code (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityVendorCodeBinding {
    private final View rootView;

    private ActivityVendorCodeBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityVendorCodeBinding inflate(LayoutInflater inflater) {
        return new ActivityVendorCodeBinding(inflater.inflate(R.layout.activity_vendor_code, null, false));
    }
}
