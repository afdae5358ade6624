/*
 * Registers an account from a phone number, a verification code and a channel code, after the user
 * ticks an agreement box. The box's label links to two agreement pages. The code button passes the
 * phone and the button widget to the inherited getAuthCode. The register button validates the
 * inputs and sends the register request behind a loading dialog, and a successful answer only
 * closes the screen. A helper that saves a login response and picks the next screen sits
 * alongside.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityRegisterBinding;
import com.example.phoenixant.model.AuthCodeRequest;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.Event;
import com.example.phoenixant.model.LoginResponse;
import com.example.phoenixant.model.RegisterRequest;
import com.example.phoenixant.model.RegisterResponse;
import com.example.phoenixant.util.GsonUtil;
import com.example.phoenixant.util.RegularExpressionUtil;
import com.example.phoenixant.util.SharedPreferencesUtils;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.CommonGrayDialog;
import com.example.phoenixant.widget.GetAuthCodeTextView;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {
    private ActivityRegisterBinding binding;
    private EditText etPhone;
    private EditText etAuthCode;
    private GetAuthCodeTextView tvGetAuthCode;
    private EditText etChannelCode;
    private TextView tvRegister;
    private CheckBox cbAgreeProtocol;
    private ImageView ivBack;
    private TextView tvProtocol;

    @Override
    protected View getContentView() {
        binding = ActivityRegisterBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBarWithFullScreen(this);
    }

    @Override
    protected void init(Intent intent) {
        etPhone = findViewById(R.id.et_phone);
        etAuthCode = findViewById(R.id.et_auth_code);
        tvGetAuthCode = findViewById(R.id.tv_get_auth_code);
        tvGetAuthCode.setOnClickListener(this);
        etChannelCode = findViewById(R.id.et_channel_code);
        tvRegister = findViewById(R.id.tv_register);
        tvRegister.setOnClickListener(this);
        cbAgreeProtocol = findViewById(R.id.cb_agree_protocol);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvProtocol = findViewById(R.id.tv_protocol);
        // The label text carries two clickable spans plus colour spans built by getClickableSpan.
        tvProtocol.setText(getClickableSpan());
        // LinkMovementMethod is what lets the clickable spans react to taps. Without it the label
        // would be inert text.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Passes the toolbar to UIUtil.adapteToolbar, alongside the full-screen light status bar
        // set in initStatusBar.
        UIUtil.adapteToolbar(findViewById(R.id.rl_toolbar));
    }

    @Override
    public void onClick(View view) {
        // The base class's onClick runs before these cases.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_auth_code:
                // The code request uses the phone text as typed, together with the fixed vendor id
                // "0" and the register code type.
                getAuthCode(new AuthCodeRequest(etPhone.getText().toString(),"0",AuthCodeRequest.AUTH_TYPE_REGISTER), tvGetAuthCode);
                break;
            case R.id.tv_register:
                register();
                break;

        }
    }

    private void register() {
        // Checks run in this order: phone format, code, channel code, agreement box. The first
        // failure shows a toast and stops. Inputs are then sent untrimmed.
        if (!RegularExpressionUtil.isPhone(etPhone.getText().toString())){
            ToastUtils.showLong("请输入正确的手机号");
            return;
        } else if(TextUtils.isEmpty(etAuthCode.getText().toString())){
            ToastUtils.showLong("验证码不能为空");
            return;
        } else if (TextUtils.isEmpty(etChannelCode.getText().toString())){
            ToastUtils.showLong("渠道码不能为空");
            return;
        } else if (!cbAgreeProtocol.isChecked()){
            ToastUtils.showShort("请阅读并同意用户协议及隐私政策");
            return;
        }
        RegisterRequest request = new RegisterRequest(etPhone.getText().toString(), etAuthCode.getText().toString(), etChannelCode.getText().toString());
        RxRetrofit.getInstance().getService().register(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<RegisterResponse>>(this) {
                    // Created in onSubscribe and closed in onNext or onError, so the loading
                    // dialog stays up while the request runs.
                    Dialog dialog = null;
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(RegisterActivity.this,"");
                    }
                    @Override
                    public void onNext(BaseResponse<RegisterResponse> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        // Success just closes the screen. The register response is not read.
                        finish();
                    }

                    /**
                     * 关闭dialog
                     */
                    @Override
                    public void onError(BaseException e ) {
                        super.onError(e);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }

    private void dealUserLogin(LoginResponse result) {
        // Stores the phone and the whole response as JSON under fixed preference keys. The
        // UserUtils reads below rely on this saved copy.
        SharedPreferencesUtils.put(this, "USER_LOGIN_NAME", result.getUserInfo().getPhone());
        SharedPreferencesUtils.put(this, "USER_LOGIN_INFO", GsonUtil.getInstance().toJson(result));
        // When no current store is set yet, the first store in the list becomes the current one.
        if (UserUtils.getLoginInfo().getUserAtStore() == null && UserUtils.getLoginInfo().getStoreInfo() != null && UserUtils.getLoginInfo().getStoreInfo().size() > 0) {
            UserUtils.saveUserAtStore(UserUtils.getLoginInfo().getStoreInfo().get(0));
        }
        // With stores, posts a FINISH_LOGIN_ACTIVITY event, opens the home screen and finishes.
        // Without stores, opens the add-store screen flagged as a first add and leaves this screen
        // open.
        if (result.getStoreInfo() != null && UserUtils.getLoginInfo().getStoreInfo().size() > 0) {
            EventBus.getDefault().post(new Event<>(Event.FINISH_LOGIN_ACTIVITY, null));
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            Intent intentAddStore = new Intent(this, AddStoreActivity.class);
            intentAddStore.putExtra("FIRST_ADD_STORE", true);
            startActivity(intentAddStore);
        }

    }

    /**
     * The span offsets are character indices into the literal below and must be recomputed
     * whenever the text changes. The range 7 to 20 covers the first title including both of its
     * book-title marks, and 21 to 35 the second title with both of its marks.
     */
    private SpannableString getClickableSpan() {
        SpannableString spannableString = new SpannableString("我已阅读并同意《凤蚁收银注册及服务协议》和《凤蚁收银个人信息保护协议》");
        ClickableSpan serviceAgreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super drops both the default link colour and the
                // underline. The ForegroundColorSpan calls below supply the colour instead.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // 相应点击事件
                Intent intent = new Intent(RegisterActivity.this, CommonWebViewActivity.class);
                // Opens the web view screen with the page address in the "url" extra.
                intent.putExtra("url", "https://www.merchant-portal.example/app/#/merchantCA");
                startActivity(intent);
            }
        };

        spannableString.setSpan(serviceAgreementSpan, 7, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // 相应点击事件
                Intent intent = new Intent(RegisterActivity.this, CommonWebViewActivity.class);
                // Same screen and extra as the first span, with the second page's address.
                intent.putExtra("url", "https://www.merchant-portal.example/app/#/privacy");
                startActivity(intent);
            }
        };

        spannableString.setSpan(privacyPolicySpan, 21, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both titles get the primary text colour over the same ranges as their click spans.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextPrimary)), 7, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextPrimary)), 21, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
