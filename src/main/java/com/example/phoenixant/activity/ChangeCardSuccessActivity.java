/*
 * Confirmation screen with no logic of its own: the back icon and the tv_iknow button both just
 * finish it. The status bar is set to white in light mode, and the views are looked up by id once
 * the binding has been inflated in getContentView.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.databinding.ActivityChangeCardSuccessBinding;
import com.example.phoenixant.util.UIUtil;

public class ChangeCardSuccessActivity extends BaseActivity {

    private ActivityChangeCardSuccessBinding binding;
    private ImageView ivBack;
    private TextView tvIknow;

    @Override
    protected View getContentView() {
        binding = ActivityChangeCardSuccessBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
        UIUtil.setLightStatusBar(this);
    }

    @Override
    protected void init(Intent intent) {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvIknow = findViewById(R.id.tv_iknow);
        tvIknow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both ids share one branch, so either tap closes only this screen.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_iknow:
                finish();
                break;
        }
    }
}
