/*
 * Checks a verification code sent to the phone from getLegalLoginPhone before a card change can go
 * ahead. The code is requested in onClick through the inherited getAuthCode and checked in
 * checkAuthCode with the same phone and AUTH_TYPE_CHANGE_CARD. A passed check forwards this
 * screen's own BANK_TYPE and CHANGE_CARD_REQUEST extras to ChangeCardActivity. The screen stays
 * open until the FINISH_CHANGE_CARD_AUTH event arrives, then returns RESULT_OK to its caller and
 * finishes.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityChangeCardAuthBinding;
import com.example.phoenixant.model.AuthCodeRequest;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.ChangeCardRequest;
import com.example.phoenixant.model.CheckAuthCodeRequest;
import com.example.phoenixant.model.Event;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.CommonGrayDialog;

import io.reactivex.disposables.Disposable;

public class ChangeCardAuthActivity extends BaseActivity {

    ActivityChangeCardAuthBinding binding;

    @Override
    protected View getContentView() {
        binding = ActivityChangeCardAuthBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void handleEvent(Event event) {
        super.handleEvent(event);
        // Other event codes are passed to the base handler only; this one is posted by
        // ChangeCardActivity after a successful change.
        if (event.getCode() == Event.FINISH_CHANGE_CARD_AUTH) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        binding.ivBack.setOnClickListener(this);
        binding.tvGetAuthCode.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        String bossPhone = UserUtils.getLoginInfo().getVendorinfo().getLegalLoginPhone();
        // Masks the middle of the phone by keeping characters 0–2 and 7–10: "12345678901" is shown
        // as "123****8901". The phone therefore needs at least 11 characters.
        binding.tvBossPhone.setText(bossPhone.substring(0, 3) + "****" + bossPhone.substring(7, 11));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_auth_code:
                // Besides the phone, the request carries the vendor id, and its type is the same
                // one checkAuthCode later sends.
                AuthCodeRequest authCodeRequest = new AuthCodeRequest(UserUtils.getLoginInfo().getVendorinfo().getLegalLoginPhone(), UserUtils.getLoginInfo().getVendorinfo().getId(), AuthCodeRequest.AUTH_TYPE_CHANGE_CARD);
                getAuthCode(authCodeRequest, binding.tvGetAuthCode);
                break;
            case R.id.tv_confirm:
                // Only emptiness is checked here; whether the code is correct is left to the
                // checkAuthCode request.
                if (TextUtils.isEmpty(binding.etAuthCode.getText().toString())) {
                    ToastUtils.showLong("请填写验证码");
                    return;
                }
                checkAuthCode();
                break;
        }
    }

    private void checkAuthCode() {
        // The code type has to match the one used when requesting the code in onClick.
        CheckAuthCodeRequest checkAuthCodeRequest = new CheckAuthCodeRequest(
                UserUtils.getLoginInfo().getVendorinfo().getLegalLoginPhone(),
                AuthCodeRequest.AUTH_TYPE_CHANGE_CARD,
                binding.etAuthCode.getText().toString()
        );

        RxRetrofit.getInstance()
                .getService()
                .checkAuthCode(checkAuthCodeRequest)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    // Created when the request is subscribed and closed on both success and error.
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(ChangeCardAuthActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        super.onNext(stringBaseResponse);
                        CommonGrayDialog.closeDialog(dialog);
                        // This screen stays open underneath; FINISH_CHANGE_CARD_AUTH closes it after the change
                        // succeeds.
                        startActivity(
                                new Intent(ChangeCardAuthActivity.this, ChangeCardActivity.class)
                                        .putExtra("BANK_TYPE", getIntent().getIntExtra("BANK_TYPE", 0))
                                        .putExtra("CHANGE_CARD_REQUEST", (ChangeCardRequest) getIntent().getParcelableExtra("CHANGE_CARD_REQUEST"))
                        );
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }
}
