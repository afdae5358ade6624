package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_select_bank (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivitySelectBankBinding {
    private final View rootView;

    private ActivitySelectBankBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySelectBankBinding inflate(LayoutInflater inflater) {
        return new ActivitySelectBankBinding(inflater.inflate(R.layout.activity_select_bank, null, false));
    }
}
