package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_change_card_success (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityChangeCardSuccessBinding {
    private final View rootView;

    private ActivityChangeCardSuccessBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityChangeCardSuccessBinding inflate(LayoutInflater inflater) {
        return new ActivityChangeCardSuccessBinding(inflater.inflate(R.layout.activity_change_card_success, null, false));
    }
}
