/*
 * Binds the views of activity_change_card_auth, including one project widget, GetAuthCodeTextView,
 * which is resolved the same way as the platform views. inflate creates the tree without a parent,
 * and getRoot returns it.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.R;
import com.example.phoenixant.widget.GetAuthCodeTextView;

/**
 * View binding for R.layout.activity_change_card_auth (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityChangeCardAuthBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvBossPhone;
    public final EditText etAuthCode;
    public final GetAuthCodeTextView tvGetAuthCode;
    public final TextView tvConfirm;

    private ActivityChangeCardAuthBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        tvBossPhone = rootView.findViewById(R.id.tv_boss_phone);
        etAuthCode = rootView.findViewById(R.id.et_auth_code);
        // The view with this id must be a GetAuthCodeTextView or a subclass; any other class makes
        // the assignment throw ClassCastException.
        tvGetAuthCode = rootView.findViewById(R.id.tv_get_auth_code);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Every call inflates a new tree, so two calls give two independent bindings.
     */
    public static ActivityChangeCardAuthBinding inflate(LayoutInflater inflater) {
        return new ActivityChangeCardAuthBinding(inflater.inflate(R.layout.activity_change_card_auth, null, false));
    }
}
