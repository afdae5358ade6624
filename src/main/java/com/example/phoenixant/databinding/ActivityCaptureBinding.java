package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_capture (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityCaptureBinding {
    private final View rootView;

    private ActivityCaptureBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityCaptureBinding inflate(LayoutInflater inflater) {
        return new ActivityCaptureBinding(inflater.inflate(R.layout.activity_capture, null, false));
    }
}
