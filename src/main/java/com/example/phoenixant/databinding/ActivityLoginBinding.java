package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_login (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityLoginBinding {
    private final View rootView;

    private ActivityLoginBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
    }
}
