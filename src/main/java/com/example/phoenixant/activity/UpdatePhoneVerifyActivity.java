/*
 * Second step of a phone-number change: it shows that a verification code went to the logged-in
 * user's current phone, lets the user ask for another code, and passes the entered code on to
 * UpdatePhoneConfirmActivity. init wires the views and puts the resend button in SENDED state.
 * onClick sends taps either to finish or to getAuthCode. getAuthCode moves the button through
 * SENDING, SENDED and NORMAL as the request runs. The screen stays open under the confirm screen
 * and closes on its back icon or when a FINISH_UPDATE_PHONE_VERIFY_ACTIVITY event reaches
 * handleEvent.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityUpdatePhoneVerifyBinding;
import com.example.phoenixant.model.AuthCodeRequest;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.Event;
import com.example.phoenixant.util.RegularExpressionUtil;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.AuthCodeView;
import com.example.phoenixant.widget.GetAuthCodeTextView;

import io.reactivex.disposables.Disposable;

public class UpdatePhoneVerifyActivity extends BaseActivity {
    private ActivityUpdatePhoneVerifyBinding binding;
    private ImageView ivBack;
    private GetAuthCodeTextView tvGetAuthCode;
    private TextView tvAuthCodeSended;
    private AuthCodeView etAuthCode;

    @Override
    protected View getContentView() {
        binding = ActivityUpdatePhoneVerifyBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    public void handleEvent(Event event) {
        super.handleEvent(event);
        // Base handling runs first; this screen then closes itself when the event code matches, so
        // whoever posts that event can dismiss it without a reference to it.
        if (event.getCode() == Event.FINISH_UPDATE_PHONE_VERIFY_ACTIVITY){
            finish();
        }
    }

    @Override
    protected void init(Intent intent) {
        ivBack=findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvGetAuthCode=findViewById(R.id.tv_get_auth_code);
        tvGetAuthCode.setOnClickListener(this);
        // No request is sent on entry; the button starts as if a code has already gone out, which
        // matches the label set just below.
        tvGetAuthCode.setState(GetAuthCodeTextView.State.SENDED);
        tvAuthCodeSended = findViewById(R.id.tv_auth_code_sended);
        // The phone number comes from the stored login info and is filled into the
        // send_auth_code_successfully format string.
        tvAuthCodeSended.setText(getString(R.string.send_auth_code_successfully, UserUtils.getLoginInfo().getUserInfo().getPhone()));
        etAuthCode=findViewById(R.id.et_auth_code);
        etAuthCode.setOnCompleteListener(new AuthCodeView.OnCompleteListener() {
            @Override
            public void onComplete(String content) {
                // The code is read from etAuthCode's own text, not from the content argument. This
                // activity is not finished here, so it stays under the confirm screen.
                startActivity(new Intent(UpdatePhoneVerifyActivity.this, UpdatePhoneConfirmActivity.class)
                        .putExtra("AUTH_CODE",etAuthCode.getText().toString()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_auth_code:
                // The request always targets the logged-in user's current phone and vendor id with
                // AUTH_TYPE_OLD_PHONE, so this screen cannot ask for a code for any other number.
                getAuthCode(new AuthCodeRequest(UserUtils.getLoginInfo().getUserInfo().getPhone(), UserUtils.getLoginInfo().getVendorinfo().getId(), AuthCodeRequest.AUTH_TYPE_OLD_PHONE));
                break;
        }
    }

    protected void getAuthCode(AuthCodeRequest request){
        // A number that fails isPhone shows a toast and returns before any network call, which
        // leaves the button state unchanged.
        if (!RegularExpressionUtil.isPhone(request.getPhone())){
            ToastUtils.showLong("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return;
        }
        RxRetrofit.getInstance().getService().getAuthCode(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // SENDING is set as soon as the request subscribes, before any reply
                        // arrives.
                        tvGetAuthCode.setState(GetAuthCodeTextView.State.SENDING);
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        tvGetAuthCode.setState(GetAuthCodeTextView.State.SENDED);
                    }

                    @Override
                    public void onError(BaseException ex) {
                        super.onError(ex);
                        // On failure the button goes back to NORMAL so the user can tap again; on
                        // success it goes to SENDED instead.
                        tvGetAuthCode.setState(GetAuthCodeTextView.State.NORMAL);
                    }
                });
    }
}
