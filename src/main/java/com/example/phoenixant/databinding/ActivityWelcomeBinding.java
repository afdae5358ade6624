package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_welcome (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityWelcomeBinding {
    private final View rootView;

    private ActivityWelcomeBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        return new ActivityWelcomeBinding(inflater.inflate(R.layout.activity_welcome, null, false));
    }
}
