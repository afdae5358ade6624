package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_refund (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityRefundBinding {
    private final View rootView;

    private ActivityRefundBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityRefundBinding inflate(LayoutInflater inflater) {
        return new ActivityRefundBinding(inflater.inflate(R.layout.activity_refund, null, false));
    }
}
