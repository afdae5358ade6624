/*
 * Wraps one inflated activity_assemble_qrcode tree. The static inflate call creates it with no
 * parent, the constructor binds the named image and text views by id, and getRoot hands back the
 * top view.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_assemble_qrcode (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityAssembleQrcodeBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvAmount;
    public final ImageView ivQrcode;
    public final ImageView ivSuperWx;
    public final ImageView ivSuperYsf;
    public final TextView tvScan;

    private ActivityAssembleQrcodeBinding(View rootView) {
        this.rootView = rootView;
        // Lookups search the whole tree beneath rootView, not only its direct children; if an id
        // repeats, the first match found is the one bound.
        ivBack = rootView.findViewById(R.id.iv_back);
        tvAmount = rootView.findViewById(R.id.tv_amount);
        ivQrcode = rootView.findViewById(R.id.iv_qrcode);
        ivSuperWx = rootView.findViewById(R.id.iv_super_wx);
        ivSuperYsf = rootView.findViewById(R.id.iv_super_ysf);
        tvScan = rootView.findViewById(R.id.tv_scan);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityAssembleQrcodeBinding inflate(LayoutInflater inflater) {
        return new ActivityAssembleQrcodeBinding(inflater.inflate(R.layout.activity_assemble_qrcode, null, false));
    }
}
