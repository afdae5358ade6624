package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_update_phone_confirm (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityUpdatePhoneConfirmBinding {
    private final View rootView;

    private ActivityUpdatePhoneConfirmBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityUpdatePhoneConfirmBinding inflate(LayoutInflater inflater) {
        return new ActivityUpdatePhoneConfirmBinding(inflater.inflate(R.layout.activity_update_phone_confirm, null, false));
    }
}
