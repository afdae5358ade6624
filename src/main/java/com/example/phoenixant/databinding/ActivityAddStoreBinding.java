/*
 * Inflates activity_add_store and keeps the resolved children as fields. The fields are set once
 * in the constructor and never reassigned, so they stay tied to this single inflated tree.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_add_store (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityAddStoreBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final EditText etStoreName;
    public final TextView tvRegion;
    public final EditText etAddress;
    public final TextView tvSubmit;

    private ActivityAddStoreBinding(View rootView) {
        this.rootView = rootView;
        // The ids come from the shared R class, so these lookups succeed only if
        // activity_add_store declares views with the same ids.
        ivBack = rootView.findViewById(R.id.iv_back);
        etStoreName = rootView.findViewById(R.id.et_store_name);
        tvRegion = rootView.findViewById(R.id.tv_region);
        etAddress = rootView.findViewById(R.id.et_address);
        tvSubmit = rootView.findViewById(R.id.tv_submit);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityAddStoreBinding inflate(LayoutInflater inflater) {
        return new ActivityAddStoreBinding(inflater.inflate(R.layout.activity_add_store, null, false));
    }
}
