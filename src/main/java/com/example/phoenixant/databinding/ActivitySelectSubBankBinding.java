package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_select_sub_bank (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivitySelectSubBankBinding {
    private final View rootView;

    private ActivitySelectSubBankBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySelectSubBankBinding inflate(LayoutInflater inflater) {
        return new ActivitySelectSubBankBinding(inflater.inflate(R.layout.activity_select_sub_bank, null, false));
    }
}
