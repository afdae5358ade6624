package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_forget_pwd (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityForgetPwdBinding {
    private final View rootView;

    private ActivityForgetPwdBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityForgetPwdBinding inflate(LayoutInflater inflater) {
        return new ActivityForgetPwdBinding(inflater.inflate(R.layout.activity_forget_pwd, null, false));
    }
}
