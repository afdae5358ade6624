/*
 * Runs the password-reset screen, which collects a phone number, a verification code and a new
 * password. The code button asks for a reset-type code through the inherited getAuthCode. The
 * complete button validates the fields and sends a ForgetPwdRequest through RxRetrofit. A loading
 * dialog stays up until the server answers. On success the activity shows the server message and
 * finishes; on error it stays open.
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
import com.example.phoenixant.databinding.ActivityForgetPwdBinding;
import com.example.phoenixant.model.AuthCodeRequest;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.ForgetPwdRequest;
import com.example.phoenixant.util.MD5Utils;
import com.example.phoenixant.util.RegularExpressionUtil;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.widget.CommonGrayDialog;
import com.example.phoenixant.widget.GetAuthCodeTextView;

import io.reactivex.disposables.Disposable;

public class ForgetPwdActivity extends BaseActivity {

    /**
     * Filled in getContentView; the view fields below are looked up with findViewById instead of
     * being read from this binding.
     */
    private ActivityForgetPwdBinding binding;
    private ImageView ivBack;
    private EditText etPhone;
    private EditText etAuthCode;
    private EditText etPassword;
    private GetAuthCodeTextView tvGetAuthCode;
    private TextView tvComplete;

    @Override
    protected View getContentView() {
        binding = ActivityForgetPwdBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void init(Intent intent) {
        ivBack = findViewById(R.id.iv_back);
        // The activity itself is the listener, so the back, code and complete views all route into
        // onClick below.
        ivBack.setOnClickListener(this);
        etPhone = findViewById(R.id.et_phone);
        etAuthCode = findViewById(R.id.et_auth_code);
        etPassword = findViewById(R.id.et_new_password);
        tvGetAuthCode = findViewById(R.id.tv_get_auth_code);
        tvGetAuthCode.setOnClickListener(this);
        tvComplete = findViewById(R.id.tv_complete);
        tvComplete.setOnClickListener(this);

    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the switch dispatches on the view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_get_auth_code:
                // The phone text is passed as typed, without the isPhone check that forgetPwd
                // applies, together with the code view so the inherited helper can drive it.
                getAuthCode(new AuthCodeRequest(etPhone.getText().toString(), "0", AuthCodeRequest.AUTH_TYPE_RESET_PASSWORD), tvGetAuthCode);
                break;

            case R.id.tv_complete:
                forgetPwd();
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure shows a toast, then nothing is sent.
     * For example, a valid phone with an empty code shows only the code message. The length rule
     * counts characters, so five characters are rejected and six pass.
     */
    private void forgetPwd() {
        if (!RegularExpressionUtil.isPhone(etPhone.getText().toString())) {
            ToastUtils.showShort("请输入正确的手机号");
        } else if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
            ToastUtils.showShort("验证码不能为空");
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtils.showShort("密码不能为空");
        } else if (etPassword.getText().length() < 6) {
            ToastUtils.showShort("密码要大于六位");
        } else if (TextUtils.equals(etPassword.getText().toString(), etPhone.getText().toString())) {
            ToastUtils.showShort("密码不能跟手机号相同");
        } else {
            // The password is sent as MD5(MD5(password) + password)
            ForgetPwdRequest request = new ForgetPwdRequest(MD5Utils.StringMD5(MD5Utils.StringMD5(etPassword.getText().toString()) + etPassword.getText().toString()), etAuthCode.getText().toString(), etPhone.getText().toString());
            // CommonTransformer is composed onto the call before subscribing; the observer below
            // owns the loading dialog for this one request.
            RxRetrofit.getInstance().getService().forgetPassword(request).compose(new RxRetrofit.CommonTransformer<>())
                    .subscribe(new BaseObserver<BaseResponse<String>>(this) {

                        // Created when the subscription starts and closed in both onNext and
                        // onError, so each submit gets its own dialog.
                        Dialog dialog;

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            dialog = CommonGrayDialog.createLoadingDialog(ForgetPwdActivity.this, "");
                        }

                        @Override
                        public void onNext(BaseResponse<String> baseResponse) {
                            super.onNext(baseResponse);
                            CommonGrayDialog.closeDialog(dialog);
                            ToastUtils.showLong(baseResponse.getMessage());
                            // The screen closes only after a successful response, right after its
                            // message is shown.
                            finish();
                        }

                        @Override
                        public void onError(BaseException baseException) {
                            super.onError(baseException);
                            // On failure only the dialog is closed, so the typed fields remain for
                            // another attempt.
                            CommonGrayDialog.closeDialog(dialog);
                        }
                    });
        }
    }


}
