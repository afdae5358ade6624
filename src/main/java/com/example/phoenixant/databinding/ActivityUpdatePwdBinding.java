package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_update_pwd (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityUpdatePwdBinding {
    private final View rootView;

    private ActivityUpdatePwdBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityUpdatePwdBinding inflate(LayoutInflater inflater) {
        return new ActivityUpdatePwdBinding(inflater.inflate(R.layout.activity_update_pwd, null, false));
    }
}
