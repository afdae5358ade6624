/*
 * Binds a payment QR plate identified by the "SUPER_QRCODE_KEY" extra. Unlike the other bind
 * pages, its request takes the code first and keeps the store id as an int instead of converting
 * it to text.
 */
package com.example.phoenixant.activity;

import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.BindSuperQrcodeCodeRequest;

import io.reactivex.Observable;

/**
 * 绑定收款码牌(扫码页传来已校验的 SUPER_QRCODE_KEY)
 */
public class ConfirmQrCodeActivity extends ConfirmBindActivity {

    @Override
    protected String getBindTitle() {
        return "绑定收款码牌";
    }

    @Override
    protected String getCode() {
        return getIntent().getStringExtra("SUPER_QRCODE_KEY");
    }

    @Override
    protected Observable<BaseResponse<String>> bind(int storeId, String fqId) {
        return RxRetrofit.getInstance().getService().bindSuperQrcode(new BindSuperQrcodeCodeRequest(getCode(), storeId, fqId));
    }
}
