/*
 * Binds the activity_pay_result layout. inflate creates the view tree with no parent, and the
 * constructor looks up the back button, the payment detail text views and the done button by id.
 * An activity can then set text and click listeners on them directly.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_pay_result (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityPayResultBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvAmount;
    public final TextView tvPayTypeName;
    public final TextView tvPayTime;
    public final TextView tvStoreName;
    public final TextView tvOutTradeNo;
    public final TextView tvRemark;
    public final TextView tvDone;

    /**
     * Each lookup searches only this root's subtree. An id absent from activity_pay_result yields
     * a null field instead of an exception.
     */
    private ActivityPayResultBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        tvAmount = rootView.findViewById(R.id.tv_amount);
        tvPayTypeName = rootView.findViewById(R.id.tv_pay_type_name);
        tvPayTime = rootView.findViewById(R.id.tv_pay_time);
        tvStoreName = rootView.findViewById(R.id.tv_store_name);
        tvOutTradeNo = rootView.findViewById(R.id.tv_out_trade_no);
        tvRemark = rootView.findViewById(R.id.tv_remark);
        tvDone = rootView.findViewById(R.id.tv_done);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Nothing is attached to a parent here; the caller attaches getRoot().
     */
    public static ActivityPayResultBinding inflate(LayoutInflater inflater) {
        return new ActivityPayResultBinding(inflater.inflate(R.layout.activity_pay_result, null, false));
    }
}
