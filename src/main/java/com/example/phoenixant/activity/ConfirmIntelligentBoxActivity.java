/*
 * Binds an intelligent box by its "BOX_SN" extra, sending the store id as text, the plan id and
 * the serial through bindIntelligentBox. The Yintu box page reads the same extra key, so which
 * page is opened decides which bind endpoint is called.
 */
package com.example.phoenixant.activity;

import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.BindIntelligentBoxRequest;

import io.reactivex.Observable;

/**
 * 绑定金云宝盒子(扫码页传来 BOX_SN)
 */
public class ConfirmIntelligentBoxActivity extends ConfirmBindActivity {

    @Override
    protected String getBindTitle() {
        return "绑定金云宝盒子";
    }

    @Override
    protected String getCode() {
        return getIntent().getStringExtra("BOX_SN");
    }

    @Override
    protected Observable<BaseResponse<String>> bind(int storeId, String fqId) {
        return RxRetrofit.getInstance().getService().bindIntelligentBox(new BindIntelligentBoxRequest(String.valueOf(storeId), fqId, getCode()));
    }
}
