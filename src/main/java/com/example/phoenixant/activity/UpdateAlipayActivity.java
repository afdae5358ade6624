/*
 * Lets the logged-in user change the Alipay account name and number tied to their login, confirmed
 * by a verification code. Init looks up the views, shows the stored login phone and stops spaces
 * from being typed in both Alipay fields. The get-code label asks BaseActivity.getAuthCode for a
 * code, and confirm validates the three fields in order before sending UpdateAlipayRequest. On
 * success the new values are written into the login info, stored as JSON in shared preferences,
 * RESULT_OK is set and the screen closes.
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
import com.example.phoenixant.databinding.ActivityUpdateAlipayBinding;
import com.example.phoenixant.model.AuthCodeRequest;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.LoginResponse;
import com.example.phoenixant.model.UpdateAlipayRequest;
import com.example.phoenixant.model.UpdateAlipayResponse;
import com.example.phoenixant.util.GsonUtil;
import com.example.phoenixant.util.NoSpaceFilter;
import com.example.phoenixant.util.RegularExpressionUtil;
import com.example.phoenixant.util.SharedPreferencesUtils;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.CommonGrayDialog;
import com.example.phoenixant.widget.GetAuthCodeTextView;

import io.reactivex.disposables.Disposable;

public class UpdateAlipayActivity extends BaseActivity {

    private ActivityUpdateAlipayBinding binding;
    private TextView tvPhone;
    private ImageView ivBack;
    private EditText etAuthCode;
    private GetAuthCodeTextView tvGetAuthCode;
    private EditText etAlipayName;
    private EditText etAlipayAccount;
    private TextView tvConfirm;

    @Override
    protected View getContentView() {
        binding = ActivityUpdateAlipayBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    /**
     * A white status bar with the light flag, which makes the status icons dark so they stay
     * readable on white.
     */
    @Override
    protected void initStatusBar() {
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
        UIUtil.setLightStatusBar(this);
    }

    @Override
    protected void init(Intent intent) {
        tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setText(UserUtils.getLoginInfo().getUserInfo().getPhone());
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        etAuthCode = findViewById(R.id.et_auth_code);
        tvGetAuthCode = findViewById(R.id.tv_get_auth_code);
        tvGetAuthCode.setOnClickListener(this);
        etAlipayName = findViewById(R.id.et_alipay_name);
        // setFilters replaces the whole filter array, so any filters declared in the layout for
        // this field are dropped in favour of NoSpaceFilter.
        etAlipayName.setFilters(new InputFilter[]{new NoSpaceFilter()});
        etAlipayAccount = findViewById(R.id.et_alipay_account);
        etAlipayAccount.setFilters(new InputFilter[]{new NoSpaceFilter()});
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_auth_code:
                // The code always goes to the stored login phone, not a typed one, with the Alipay
                // account code type; the phone change screen sends its own type instead.
                getAuthCode(new AuthCodeRequest(UserUtils.getLoginInfo().getUserInfo().getPhone(), UserUtils.getLoginInfo().getVendorinfo().getId(), AuthCodeRequest.AUTH_TYPE_UPDATE_ALIPAY), tvGetAuthCode);
                break;
            case R.id.tv_confirm:
                updateAlipay();
                break;
        }
    }

    /**
     * 修改支付宝信息
     */
    private void updateAlipay() {
        // Checks run in order code, name, account; the first failure shows its toast and returns,
        // so only one message appears per tap.
        if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etAlipayName.getText().toString())) {
            ToastUtils.showShort("支付宝认证人不能为空");
            return;
        }
        if (!RegularExpressionUtil.isAlipayAccount(etAlipayAccount.getText().toString())) {
            ToastUtils.showShort("请输入正确的支付宝账号");
            return;
        }
        // Arguments go in the order account, name, code.
        UpdateAlipayRequest request = new UpdateAlipayRequest(etAlipayAccount.getText().toString(), etAlipayName.getText().toString(), etAuthCode.getText().toString());
        RxRetrofit.getInstance().getService()
                .updateAlipay(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<UpdateAlipayResponse>>(this) {

                    // Kept per subscription so onNext and onError close the dialog opened in
                    // onSubscribe.
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(UpdateAlipayActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<UpdateAlipayResponse> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        // The toast text is whatever message the server returned.
                        ToastUtils.showShort(response.getMessage());
                        // The cached login info is changed in place from the current field text,
                        // then the whole object is written to shared preferences under
                        // "USER_LOGIN_INFO".
                        LoginResponse loginInfo = UserUtils.getLoginInfo();
                        loginInfo.getThirdacntinfo().setAlipayAccount(etAlipayAccount.getText().toString());
                        loginInfo.getThirdacntinfo().setAlipayName(etAlipayName.getText().toString());
                        SharedPreferencesUtils.put(UpdateAlipayActivity.this, "USER_LOGIN_INFO", GsonUtil.getInstance().toJson(loginInfo));
                        // RESULT_OK is set only on this success path; on error the screen stays
                        // open with the fields intact for a retry.
                        setResult(RESULT_OK);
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
