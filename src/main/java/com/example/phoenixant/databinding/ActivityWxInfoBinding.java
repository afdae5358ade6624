/*
 * Binds the activity_wx_info layout. inflate builds the view tree with no parent, then the private
 * constructor resolves each public field once by id. This gives an activity typed access to a back
 * button, a pull-to-refresh container, text views for vendor, contact, legal person and bank
 * details, and image views for identity card, store, license, cash and map pictures. Many ids are
 * shared with ActivityJdInfoBinding, but each binding searches only inside its own root, so the
 * shared ids never reach the other layout's views.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_wx_info (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityWxInfoBinding {
    /**
     * Root of this binding's tree; every lookup in the constructor is scoped to it.
     */
    private final View rootView;
    public final ImageView ivBack;
    public final SwipeRefreshLayout srlRefresh;
    public final TextView tvVendorName;
    public final TextView tvVendorAlias;
    public final TextView tvEmail;
    /**
     * Spelled as the layout id tv_bussiness_license, which both this class and
     * ActivityJdInfoBinding look up.
     */
    public final TextView tvBussinessLicense;
    public final TextView tvRegion;
    public final TextView tvAddress;
    public final TextView tvServicePhone;
    public final TextView tvWxPhone;
    public final TextView tvLegalPerson;
    public final TextView tvLegalPersonIdcard;
    public final TextView tvBankAccount;
    public final TextView tvBankName;
    public final TextView tvSubBank;
    public final ImageView ivIdcardFace;
    public final ImageView ivIdcardBack;
    public final ImageView ivStoreExit;
    public final ImageView ivStoreInside;
    public final ImageView ivBusinessLicense;
    public final ImageView ivCash;
    public final ImageView ivMap;

    /**
     * An id not present in activity_wx_info leaves its field null. A view of another class under a
     * matching id fails with a ClassCastException at its assignment.
     */
    private ActivityWxInfoBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        srlRefresh = rootView.findViewById(R.id.srl_refresh);
        tvVendorName = rootView.findViewById(R.id.tv_vendor_name);
        tvVendorAlias = rootView.findViewById(R.id.tv_vendor_alias);
        tvEmail = rootView.findViewById(R.id.tv_email);
        tvBussinessLicense = rootView.findViewById(R.id.tv_bussiness_license);
        tvRegion = rootView.findViewById(R.id.tv_region);
        tvAddress = rootView.findViewById(R.id.tv_address);
        tvServicePhone = rootView.findViewById(R.id.tv_service_phone);
        tvWxPhone = rootView.findViewById(R.id.tv_wx_phone);
        tvLegalPerson = rootView.findViewById(R.id.tv_legal_person);
        tvLegalPersonIdcard = rootView.findViewById(R.id.tv_legal_person_idcard);
        tvBankAccount = rootView.findViewById(R.id.tv_bank_account);
        tvBankName = rootView.findViewById(R.id.tv_bank_name);
        tvSubBank = rootView.findViewById(R.id.tv_sub_bank);
        ivIdcardFace = rootView.findViewById(R.id.iv_idcard_face);
        ivIdcardBack = rootView.findViewById(R.id.iv_idcard_back);
        ivStoreExit = rootView.findViewById(R.id.iv_store_exit);
        ivStoreInside = rootView.findViewById(R.id.iv_store_inside);
        ivBusinessLicense = rootView.findViewById(R.id.iv_business_license);
        ivCash = rootView.findViewById(R.id.iv_cash);
        ivMap = rootView.findViewById(R.id.iv_map);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The returned binding holds the inflated root unattached. Call getRoot() to place it on
     * screen.
     */
    public static ActivityWxInfoBinding inflate(LayoutInflater inflater) {
        return new ActivityWxInfoBinding(inflater.inflate(R.layout.activity_wx_info, null, false));
    }
}
