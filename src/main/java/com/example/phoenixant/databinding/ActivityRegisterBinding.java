package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_register (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityRegisterBinding {
    private final View rootView;

    private ActivityRegisterBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return new ActivityRegisterBinding(inflater.inflate(R.layout.activity_register, null, false));
    }
}
