/*
 * Shows a completed payment from the "ORDER_DETAIL" parcelable extra: amount, pay type, time,
 * store name, trade number and remark. Both the back icon and the done button simply finish the
 * page.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.databinding.ActivityPayResultBinding;
import com.example.phoenixant.model.OrderDetailResponse;
import com.example.phoenixant.util.AmountUtils;
import com.example.phoenixant.util.UIUtil;

/**
 * 收款结果:展示 ORDER_DETAIL 中已支付的订单,完成或返回即关闭
 */
public class PayResultActivity extends BaseActivity {

    private ActivityPayResultBinding binding;

    @Override
    protected View getContentView() {
        binding = ActivityPayResultBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        // Every field set below is read from this one object.
        OrderDetailResponse orderDetail = intent.getParcelableExtra("ORDER_DETAIL");
        binding.ivBack.setOnClickListener(this);
        binding.tvDone.setOnClickListener(this);
        // 金额为分
        binding.tvAmount.setText("￥ " + AmountUtils.changeF2Y(orderDetail.getAmount() + ""));
        binding.tvPayTypeName.setText(orderDetail.getPayTypeName());
        binding.tvPayTime.setText(orderDetail.getPayTime());
        binding.tvStoreName.setText(orderDetail.getStoreName());
        binding.tvOutTradeNo.setText(orderDetail.getOutTradeNo());
        binding.tvRemark.setText(orderDetail.getRemark());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both ids share one branch, so back and done behave identically.
            case R.id.iv_back:
            case R.id.tv_done:
                finish();
                break;
        }
    }
}
