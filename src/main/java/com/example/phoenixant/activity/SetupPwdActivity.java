/*
 * Sets a new password for the logged-in user. Both fields reject spaces, and submit checks the
 * length and that the two entries match before sending the user id and a hash of the password. A
 * loading dialog opens when the request is subscribed and closes on either success or error. On
 * success the cached user info is updated and saved, and the screen closes.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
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
import com.example.phoenixant.databinding.ActivitySetupPwdBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.LoginResponse;
import com.example.phoenixant.model.SetPwdRequest;
import com.example.phoenixant.util.MD5Utils;
import com.example.phoenixant.util.NoSpaceFilter;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.CommonGrayDialog;

import io.reactivex.disposables.Disposable;

public class SetupPwdActivity extends BaseActivity {
    private ActivitySetupPwdBinding binding;
    private EditText etNewPwd;
    private EditText etConfirmPwd;
    private TextView tvSubmit;
    private ImageView ivBack;

    @Override
    protected View getContentView() {
        binding = ActivitySetupPwdBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        etNewPwd = findViewById(R.id.et_new_pwd);
        // NoSpaceFilter is applied to both fields, so space characters are filtered by the same
        // rule in each.
        etNewPwd.setFilters(new InputFilter[]{new NoSpaceFilter()});
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        etConfirmPwd.setFilters(new InputFilter[]{new NoSpaceFilter()});
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                setPwd();
                break;
        }
    }

    private void setPwd() {
        // Counts characters in the new-password field: 5 is rejected with a toast, and 6 or more
        // passes.
        if (etNewPwd.length() < 6) {
            ToastUtils.showShort("新密码须6位以上");
            return;
        }
        // Content comparison of the two fields; any difference shows a toast and stops before any
        // request is built.
        if (!TextUtils.equals(etNewPwd.getText().toString(), etConfirmPwd.getText().toString())) {
            ToastUtils.showShort("两次新密码输入不一致");
            return;
        }

        // The value sent is MD5 of (MD5(p) followed by p) for entered password p, so the plain
        // text is never placed in the request. The user id is read from the stored login info.
        SetPwdRequest request = new SetPwdRequest(UserUtils.getLoginInfo().getUserInfo().getUserId(),
                MD5Utils.StringMD5(MD5Utils.StringMD5(etNewPwd.getText().toString())+etNewPwd.getText().toString()));
        RxRetrofit.getInstance().getService().setPwd(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    // Each subscription holds its own dialog. It is created in onSubscribe and
                    // closed in both onNext and onError, so either outcome clears the spinner.
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(SetupPwdActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        ToastUtils.showShort(response.getMessage());
                        // Writes "1" into the password field of the cached user info and saves it
                        // locally, without fetching the profile again.
                        LoginResponse.UserInfo userInfo = UserUtils.getLoginInfo().getUserInfo();
                        userInfo.setPassword("1");
                        UserUtils.saveUserInfo(userInfo);
                        finish();
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }
}
