/*
 * Looks up the six views of activity_confirm_bind once, right after inflate creates the tree, and
 * keeps them in final fields; getRoot returns the inflated top-level view.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_confirm_bind (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityConfirmBindBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvCode;
    public final TextView tvStore;
    public final TextView tvStage;
    public final TextView tvConfirm;

    private ActivityConfirmBindBinding(View rootView) {
        this.rootView = rootView;
        // The fields are public and final, so callers read them directly and cannot swap in other
        // views.
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvCode = rootView.findViewById(R.id.tv_code);
        tvStore = rootView.findViewById(R.id.tv_store);
        tvStage = rootView.findViewById(R.id.tv_stage);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityConfirmBindBinding inflate(LayoutInflater inflater) {
        // A new, unattached tree is inflated on every call, and all six lookups run against it.
        return new ActivityConfirmBindBinding(inflater.inflate(R.layout.activity_confirm_bind, null, false));
    }
}
