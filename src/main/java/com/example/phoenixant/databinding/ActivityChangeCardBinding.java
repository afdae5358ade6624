/*
 * Exposes the eight child views of activity_change_card, mostly text and edit fields plus one
 * image view. All of them are found by id when inflate builds the tree, and getRoot returns its
 * top view.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_change_card (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityChangeCardBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvAccountName;
    public final TextView tvTitleBankNumber;
    public final EditText etBankCardNo;
    public final TextView tvBankName;
    public final TextView tvSubBankName;
    public final EditText etBankPhone;
    public final TextView tvSubmit;

    private ActivityChangeCardBinding(View rootView) {
        this.rootView = rootView;
        // All lookups happen once, in the constructor; later changes to the view tree, such as
        // replacing a child, are not reflected in these fields.
        ivBack = rootView.findViewById(R.id.iv_back);
        tvAccountName = rootView.findViewById(R.id.tv_account_name);
        tvTitleBankNumber = rootView.findViewById(R.id.tv_title_bank_number);
        etBankCardNo = rootView.findViewById(R.id.et_bank_card_no);
        tvBankName = rootView.findViewById(R.id.tv_bank_name);
        tvSubBankName = rootView.findViewById(R.id.tv_sub_bank_name);
        etBankPhone = rootView.findViewById(R.id.et_bank_phone);
        tvSubmit = rootView.findViewById(R.id.tv_submit);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent and attachToRoot false, the returned root has no layout params of its own;
     * the caller attaches it, for example with setContentView(getRoot()).
     */
    public static ActivityChangeCardBinding inflate(LayoutInflater inflater) {
        return new ActivityChangeCardBinding(inflater.inflate(R.layout.activity_change_card, null, false));
    }
}
