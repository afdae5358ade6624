package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_update_phone_verify (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityUpdatePhoneVerifyBinding {
    private final View rootView;

    private ActivityUpdatePhoneVerifyBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityUpdatePhoneVerifyBinding inflate(LayoutInflater inflater) {
        return new ActivityUpdatePhoneVerifyBinding(inflater.inflate(R.layout.activity_update_phone_verify, null, false));
    }
}
