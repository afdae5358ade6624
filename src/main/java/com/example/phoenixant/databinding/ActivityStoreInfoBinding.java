package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_store_info (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityStoreInfoBinding {
    private final View rootView;

    private ActivityStoreInfoBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityStoreInfoBinding inflate(LayoutInflater inflater) {
        return new ActivityStoreInfoBinding(inflater.inflate(R.layout.activity_store_info, null, false));
    }
}
