/*
 * Binds the activity_super_qrcode layout so an activity can reach its back button, store name, QR
 * code image, info text, refresh text and order list without repeated lookups. inflate builds the
 * detached tree, and the constructor resolves each field once from its root.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_super_qrcode (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivitySuperQrcodeBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvStoreName;
    public final ImageView ivSuperQrcode;
    public final TextView tvFqInfo;
    public final TextView tvRefresh;
    /**
     * The binding only finds this list. The caller still has to set a layout manager and an
     * adapter before it shows any rows.
     */
    public final RecyclerView rvOrder;

    private ActivitySuperQrcodeBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        tvStoreName = rootView.findViewById(R.id.tv_store_name);
        ivSuperQrcode = rootView.findViewById(R.id.iv_super_qrcode);
        tvFqInfo = rootView.findViewById(R.id.tv_fq_info);
        tvRefresh = rootView.findViewById(R.id.tv_refresh);
        rvOrder = rootView.findViewById(R.id.rv_order);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySuperQrcodeBinding inflate(LayoutInflater inflater) {
        return new ActivitySuperQrcodeBinding(inflater.inflate(R.layout.activity_super_qrcode, null, false));
    }
}
