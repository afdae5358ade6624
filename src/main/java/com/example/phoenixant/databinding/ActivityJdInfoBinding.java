/*
 * Gives an activity typed access to the views of the activity_jd_info layout, so it can fill them
 * without searching the tree again. inflate builds the whole view tree with no parent, and the
 * private constructor then looks up each public field once by id under that root. getRoot hands
 * back the tree for the activity to attach. The fields are a back button, a pull-to-refresh
 * container, text views for vendor, legal person and bank details, and image views for license,
 * certificate, identity card, store and bank card pictures.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_jd_info (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityJdInfoBinding {
    /**
     * Root of the inflated tree. It stays private so callers reach it only through getRoot, and
     * each other field is found beneath it.
     */
    private final View rootView;
    public final ImageView ivBack;
    /**
     * Its SwipeRefreshLayout type must match the class of the view with id srl_refresh. Otherwise
     * the assignment in the constructor throws a ClassCastException when the binding is built.
     */
    public final SwipeRefreshLayout srlRefresh;
    public final TextView tvVendorName;
    public final TextView tvVendorAlias;
    public final TextView tvEmail;
    public final TextView tvBusinessDomain;
    /**
     * Spelled as the layout id tv_bussiness_license, which the constructor looks up.
     * ActivityWxInfoBinding uses the same spelling.
     */
    public final TextView tvBussinessLicense;
    public final TextView tvTaxCode;
    public final TextView tvOrgCode;
    public final TextView tvRegion;
    public final TextView tvAddress;
    public final TextView tvLegalPerson;
    public final TextView tvLegalPersonPhone;
    public final TextView tvLegalPersonIdcard;
    public final TextView tvChangeCard;
    public final TextView tvBankAccount;
    public final TextView tvBankName;
    public final TextView tvSubBank;
    public final TextView tvBankPhone;
    public final TextView tvDesc;
    public final ImageView ivBusinessLicense;
    public final ImageView ivTaxCode;
    public final ImageView ivOrgCode;
    public final ImageView ivLegalIdcardHead;
    public final ImageView ivLegalIdcardBack;
    public final ImageView ivStoreGate;
    public final ImageView ivStoreExit;
    public final ImageView ivStoreInside;
    public final ImageView ivBankCardFace;
    public final ImageView ivBankCardBack;
    public final ImageView ivOtherIdcardHead;
    public final ImageView ivOtherIdcardBack;
    public final ImageView ivOtherIdcardHand;

    /**
     * Each findViewById searches the root and its descendants. An id missing from this layout
     * leaves that field null instead of failing here, so the error only shows later, when a caller
     * uses the field.
     */
    private ActivityJdInfoBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        srlRefresh = rootView.findViewById(R.id.srl_refresh);
        tvVendorName = rootView.findViewById(R.id.tv_vendor_name);
        tvVendorAlias = rootView.findViewById(R.id.tv_vendor_alias);
        tvEmail = rootView.findViewById(R.id.tv_email);
        tvBusinessDomain = rootView.findViewById(R.id.tv_business_domain);
        tvBussinessLicense = rootView.findViewById(R.id.tv_bussiness_license);
        tvTaxCode = rootView.findViewById(R.id.tv_tax_code);
        tvOrgCode = rootView.findViewById(R.id.tv_org_code);
        tvRegion = rootView.findViewById(R.id.tv_region);
        tvAddress = rootView.findViewById(R.id.tv_address);
        tvLegalPerson = rootView.findViewById(R.id.tv_legal_person);
        tvLegalPersonPhone = rootView.findViewById(R.id.tv_legal_person_phone);
        tvLegalPersonIdcard = rootView.findViewById(R.id.tv_legal_person_idcard);
        tvChangeCard = rootView.findViewById(R.id.tv_change_card);
        tvBankAccount = rootView.findViewById(R.id.tv_bank_account);
        tvBankName = rootView.findViewById(R.id.tv_bank_name);
        tvSubBank = rootView.findViewById(R.id.tv_sub_bank);
        tvBankPhone = rootView.findViewById(R.id.tv_bank_phone);
        tvDesc = rootView.findViewById(R.id.tv_desc);
        // The image view lookups start here. Each one is cast to its field's type, so a layout
        // view of another class under the same id fails at that line.
        ivBusinessLicense = rootView.findViewById(R.id.iv_business_license);
        ivTaxCode = rootView.findViewById(R.id.iv_tax_code);
        ivOrgCode = rootView.findViewById(R.id.iv_org_code);
        ivLegalIdcardHead = rootView.findViewById(R.id.iv_legal_idcard_head);
        ivLegalIdcardBack = rootView.findViewById(R.id.iv_legal_idcard_back);
        ivStoreGate = rootView.findViewById(R.id.iv_store_gate);
        ivStoreExit = rootView.findViewById(R.id.iv_store_exit);
        ivStoreInside = rootView.findViewById(R.id.iv_store_inside);
        ivBankCardFace = rootView.findViewById(R.id.iv_bank_card_face);
        ivBankCardBack = rootView.findViewById(R.id.iv_bank_card_back);
        ivOtherIdcardHead = rootView.findViewById(R.id.iv_other_idcard_head);
        ivOtherIdcardBack = rootView.findViewById(R.id.iv_other_idcard_back);
        ivOtherIdcardHand = rootView.findViewById(R.id.iv_other_idcard_hand);
    }

    /**
     * Returns the same root passed to the constructor. This is the view to hand to setContentView.
     */
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent is null, so the XML root's layout_ attributes have no parent to build
     * LayoutParams from. The detached view gets attached later by whoever takes getRoot.
     */
    public static ActivityJdInfoBinding inflate(LayoutInflater inflater) {
        return new ActivityJdInfoBinding(inflater.inflate(R.layout.activity_jd_info, null, false));
    }
}
