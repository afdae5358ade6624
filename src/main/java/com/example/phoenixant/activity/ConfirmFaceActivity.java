/*
 * Binds a face-recognition device. The code is the "FACE_DEVICE_CODE" extra, and the request
 * carries the store id as text, the plan id and that code. getCode reads the intent on every call,
 * so the page display and the request use the same value.
 */
package com.example.phoenixant.activity;

import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.BindFaceDeviceRequest;

import io.reactivex.Observable;

/**
 * 绑定刷脸设备(扫码页传来 FACE_DEVICE_CODE)
 */
public class ConfirmFaceActivity extends ConfirmBindActivity {

    @Override
    protected String getBindTitle() {
        return "绑定刷脸设备";
    }

    @Override
    protected String getCode() {
        return getIntent().getStringExtra("FACE_DEVICE_CODE");
    }

    @Override
    protected Observable<BaseResponse<String>> bind(int storeId, String fqId) {
        return RxRetrofit.getInstance().getService().bindFaceDevice(new BindFaceDeviceRequest(String.valueOf(storeId), fqId, getCode()));
    }
}
