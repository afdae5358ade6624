/*
 * Lets a logged-in user change the password through three input fields, local checks, and then a
 * request carrying the phone and the hashed old and new passwords. On success the stored login is
 * cleared and the app restarts at LoginActivity in a fresh task, so the user must sign in again. A
 * loading dialog opens when the request subscribes and closes on both success and error.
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
import com.example.phoenixant.databinding.ActivityUpdatePwdBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.UpdatePwdRequest;
import com.example.phoenixant.util.MD5Utils;
import com.example.phoenixant.util.NoSpaceFilter;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.CommonGrayDialog;

import io.reactivex.disposables.Disposable;

public class UpdatePwdActivity extends BaseActivity {
    private ActivityUpdatePwdBinding binding;
    private ImageView ivBack;
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etConfirmPwd;
    private TextView tvSubmit;

    @Override
    protected View getContentView() {
        binding = ActivityUpdatePwdBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        ivBack=findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        etOldPwd=findViewById(R.id.et_old_pwd);
        // setFilters replaces any filters declared in the layout, so NoSpaceFilter becomes the
        // only input filter on each password field.
        etOldPwd.setFilters(new InputFilter[]{new NoSpaceFilter()});
        etNewPwd=findViewById(R.id.et_new_pwd);
        etNewPwd.setFilters(new InputFilter[]{new NoSpaceFilter()});
        etConfirmPwd=findViewById(R.id.et_confirm_pwd);
        etConfirmPwd.setFilters(new InputFilter[]{new NoSpaceFilter()});
        tvSubmit=findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                updatePwd();
                break;
        }
    }

    private void updatePwd() {
        // Checks run in order and stop at the first failure with a toast: the old password must
        // not be empty, the new one must have at least 6 characters, and the confirmation must
        // equal the new one. For example, a 5-character new password fails the second check even
        // if both entries match.
        if (TextUtils.isEmpty(etOldPwd.getText().toString())){
            ToastUtils.showShort("\u539f\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (etNewPwd.length()<6){
            ToastUtils.showShort("\u65b0\u5bc6\u7801\u987b6\u4f4d\u4ee5\u4e0a");
            return;
        }
        // TextUtils.equals compares the whole strings, so entries that differ in any character,
        // case included, block the request.
        if (!TextUtils.equals(etNewPwd.getText().toString(), etConfirmPwd.getText().toString())){
            ToastUtils.showShort("\u4e24\u6b21\u65b0\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4");
            return;
        }
        // Each password is hashed twice: the StringMD5 result of the password is joined with the
        // plain password, and that string is hashed again. For "abc123" the request holds
        // StringMD5(StringMD5("abc123") + "abc123"). The phone comes from the stored login info,
        // not from user input.
        UpdatePwdRequest request = new UpdatePwdRequest(UserUtils.getLoginInfo().getUserInfo().getPhone(),
                MD5Utils.StringMD5(MD5Utils.StringMD5(etOldPwd.getText().toString())+etOldPwd.getText().toString()),
                MD5Utils.StringMD5(MD5Utils.StringMD5(etNewPwd.getText().toString())+etNewPwd.getText().toString()));
        RxRetrofit.getInstance().getService().updatePwd(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    // The dialog is held in the observer, so each submission has its own and both
                    // onNext and onError can close it.
                    private Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(UpdatePwdActivity.this,"");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        // Login data is cleared before LoginActivity starts, so that screen and
                        // anything after it see the user as logged out.
                        UserUtils.clearLoginInfo();
                        // CLEAR_TASK together with NEW_TASK removes every activity in the current
                        // task, so pressing back on the login screen cannot return here.
                        startActivity(new Intent(UpdatePwdActivity.this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }

                    @Override
                    public void onError(BaseException ex) {
                        super.onError(ex);
                        // On error only the dialog is removed after the base handling. The entered
                        // passwords stay in their fields for another try.
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }
}
