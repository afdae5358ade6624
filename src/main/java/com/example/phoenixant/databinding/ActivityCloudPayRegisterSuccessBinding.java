package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_cloud_pay_register_success (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityCloudPayRegisterSuccessBinding {
    private final View rootView;

    private ActivityCloudPayRegisterSuccessBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityCloudPayRegisterSuccessBinding inflate(LayoutInflater inflater) {
        return new ActivityCloudPayRegisterSuccessBinding(inflater.inflate(R.layout.activity_cloud_pay_register_success, null, false));
    }
}
