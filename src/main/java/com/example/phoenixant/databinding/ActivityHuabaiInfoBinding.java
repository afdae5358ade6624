/*
 * Binds the children of activity_huabai_info, a layout holding an androidx SwipeRefreshLayout, a
 * long run of text views and several image views. Every child is resolved by id once, in the
 * constructor. inflate creates the tree with no parent, and getRoot gives the top view to whatever
 * displays it.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_huabai_info (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityHuabaiInfoBinding {
    private final View rootView;
    public final ImageView ivBack;
    /**
     * Typed as the androidx SwipeRefreshLayout, so the layout must use that class or a subclass at
     * this id, or the constructor throws ClassCastException.
     */
    public final SwipeRefreshLayout srlRefresh;
    public final TextView tvVendorName;
    public final TextView tvChannelCode;
    public final TextView tvBussinessLicense;
    public final TextView tvRegion;
    public final TextView tvAddress;
    public final TextView tvTitleName;
    public final TextView tvLegalPerson;
    public final TextView tvTitlePhone;
    public final TextView tvLegalPersonPhone;
    public final TextView tvTitleId;
    public final TextView tvLegalPersonIdcard;
    public final TextView tvAlipayName;
    public final TextView tvAlipayAccount;
    public final ImageView ivBusinessLicense;
    public final ImageView ivStoreHead;
    public final ImageView ivStoreInside;
    public final ImageView ivSpecific;

    private ActivityHuabaiInfoBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup is independent: a missing id leaves only that field null, and the rest still
        // bind.
        ivBack = rootView.findViewById(R.id.iv_back);
        srlRefresh = rootView.findViewById(R.id.srl_refresh);
        tvVendorName = rootView.findViewById(R.id.tv_vendor_name);
        tvChannelCode = rootView.findViewById(R.id.tv_channel_code);
        // The field names can change freely, but each R.id name here must stay exactly as the
        // layout declares it, including tv_bussiness_license.
        tvBussinessLicense = rootView.findViewById(R.id.tv_bussiness_license);
        tvRegion = rootView.findViewById(R.id.tv_region);
        tvAddress = rootView.findViewById(R.id.tv_address);
        tvTitleName = rootView.findViewById(R.id.tv_title_name);
        tvLegalPerson = rootView.findViewById(R.id.tv_legal_person);
        tvTitlePhone = rootView.findViewById(R.id.tv_title_phone);
        tvLegalPersonPhone = rootView.findViewById(R.id.tv_legal_person_phone);
        tvTitleId = rootView.findViewById(R.id.tv_title_id);
        tvLegalPersonIdcard = rootView.findViewById(R.id.tv_legal_person_idcard);
        tvAlipayName = rootView.findViewById(R.id.tv_alipay_name);
        tvAlipayAccount = rootView.findViewById(R.id.tv_alipay_account);
        ivBusinessLicense = rootView.findViewById(R.id.iv_business_license);
        ivStoreHead = rootView.findViewById(R.id.iv_store_head);
        ivStoreInside = rootView.findViewById(R.id.iv_store_inside);
        ivSpecific = rootView.findViewById(R.id.iv_specific);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Each call inflates a fresh tree and repeats every lookup, so bindings from separate calls
     * share no views.
     */
    public static ActivityHuabaiInfoBinding inflate(LayoutInflater inflater) {
        return new ActivityHuabaiInfoBinding(inflater.inflate(R.layout.activity_huabai_info, null, false));
    }
}
