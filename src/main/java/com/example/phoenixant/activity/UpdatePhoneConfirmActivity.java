/*
 * Second step of changing the login phone: the user types a new number, requests a code for it
 * with AUTH_TYPE_NEW_PHONE, and submits. UpdatePhoneRequest is built from four values: the stored
 * old phone, the new number, the "AUTH_CODE" extra from the starting intent and the new code. On
 * success the new number becomes both phone and login name in the saved user info. An event is
 * then posted and the screen closes.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityUpdatePhoneConfirmBinding;
import com.example.phoenixant.model.AuthCodeRequest;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.Event;
import com.example.phoenixant.model.LoginResponse;
import com.example.phoenixant.model.UpdatePhoneRequest;
import com.example.phoenixant.util.RegularExpressionUtil;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.CommonGrayDialog;
import com.example.phoenixant.widget.GetAuthCodeTextView;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class UpdatePhoneConfirmActivity extends BaseActivity {

    private ActivityUpdatePhoneConfirmBinding binding;
    private ImageView ivBack;
    private EditText etNewPhone;
    private EditText etAuthCode;
    private TextView tvSubmit;
    private GetAuthCodeTextView tvGetAuthCode;

    @Override
    protected View getContentView() {
        binding = ActivityUpdatePhoneConfirmBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    /**
     * The same two status-bar calls as the Alipay screen, in the opposite order.
     */
    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        etNewPhone = findViewById(R.id.et_new_phone);
        etAuthCode = findViewById(R.id.et_auth_code);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        tvGetAuthCode = findViewById(R.id.tv_get_auth_code);
        tvGetAuthCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_auth_code:
                // The typed number is passed as is; its format is checked only on submit.
                getAuthCode(new AuthCodeRequest(etNewPhone.getText().toString(), UserUtils.getLoginInfo().getVendorinfo().getId(), AuthCodeRequest.AUTH_TYPE_NEW_PHONE), tvGetAuthCode);
                break;
            case R.id.tv_submit:
                updatePhone();
                break;
        }
    }

    /**
     * 更新手机号
     */
    private void updatePhone() {
        // Phone format is checked before the code, and the first failure toasts and returns.
        if (!RegularExpressionUtil.isPhone(etNewPhone.getText().toString())) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }
        // getStringExtra returns null when the starting intent has no "AUTH_CODE" extra, and the
        // request is then built with null.
        UpdatePhoneRequest request = new UpdatePhoneRequest(UserUtils.getLoginInfo().getUserInfo().getPhone(), etNewPhone.getText().toString(), getIntent().getStringExtra("AUTH_CODE"), etAuthCode.getText().toString());
        RxRetrofit.getInstance().getService()
                .updatePhone(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {

                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(UpdatePhoneConfirmActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        // Phone and login name are both set to the new number on the cached user
                        // info, and saveUserInfo stores it.
                        LoginResponse.UserInfo userInfo = UserUtils.getLoginInfo().getUserInfo();
                        userInfo.setPhone(etNewPhone.getText().toString());
                        userInfo.setLoginName(etNewPhone.getText().toString());
                        UserUtils.saveUserInfo(userInfo);
                        // FINISH_UPDATE_PHONE_VERIFY_ACTIVITY is posted with no payload for subscribers that react to
                        // the phone change.
                        EventBus.getDefault().post(new Event<>(Event.FINISH_UPDATE_PHONE_VERIFY_ACTIVITY, null));
                        // The screen closes only after the save and the event post, and only on
                        // success.
                        finish();
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                        // On error only the loading dialog closes; the typed number and code stay
                        // for another attempt.
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }
}
