package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_setup_pwd (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivitySetupPwdBinding {
    private final View rootView;

    private ActivitySetupPwdBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySetupPwdBinding inflate(LayoutInflater inflater) {
        return new ActivitySetupPwdBinding(inflater.inflate(R.layout.activity_setup_pwd, null, false));
    }
}
