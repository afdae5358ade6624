package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_update_alipay (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityUpdateAlipayBinding {
    private final View rootView;

    private ActivityUpdateAlipayBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityUpdateAlipayBinding inflate(LayoutInflater inflater) {
        return new ActivityUpdateAlipayBinding(inflater.inflate(R.layout.activity_update_alipay, null, false));
    }
}
