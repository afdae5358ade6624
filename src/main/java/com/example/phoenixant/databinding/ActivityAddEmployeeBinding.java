/*
 * Holds the views of activity_add_employee: inflate builds the layout tree, the private
 * constructor resolves each field by id, and the caller passes getRoot() on to display it.
 */
package com.example.phoenixant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.R;

/**
 * View binding for R.layout.activity_add_employee (written by hand: Android's Gradle plugin, which would generate it, is not used here).
 */
public final class ActivityAddEmployeeBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvStoreName;
    public final EditText etEmployeeName;
    public final EditText etEmployeePhone;
    public final TextView tvEmployeeRole;
    public final TextView tvConfirm;

    private ActivityAddEmployeeBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup takes its type from the field, so a view with a matching id but a different
        // class throws ClassCastException here.
        ivBack = rootView.findViewById(R.id.iv_back);
        tvStoreName = rootView.findViewById(R.id.tv_store_name);
        etEmployeeName = rootView.findViewById(R.id.et_employee_name);
        etEmployeePhone = rootView.findViewById(R.id.et_employee_phone);
        tvEmployeeRole = rootView.findViewById(R.id.tv_employee_role);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityAddEmployeeBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes have no parent to create
        // layout params from, so they are not applied at inflation.
        return new ActivityAddEmployeeBinding(inflater.inflate(R.layout.activity_add_employee, null, false));
    }
}
