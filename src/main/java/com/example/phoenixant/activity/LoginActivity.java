/*
 * The login screen: phone number plus either a password or an SMS code, agreement to the
 * protocols, then a login request and a vendor-status request before the user is sent on. It also
 * checks a remote endpoint for a newer app build when it opens, and can download, verify and
 * install the APK. The login path is login() to getVendorStatus() to dealUserLogin(). Each request
 * shows a loading dialog from onSubscribe and closes it in onNext or onError. The download path
 * keeps the downloaded file in a field so that returning from the unknown-sources settings page
 * can resume the install.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.example.phoenixant.BuildConfig;
import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.NetworkErrorException;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityLoginBinding;
import com.example.phoenixant.model.AuthCodeRequest;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.Event;
import com.example.phoenixant.model.LoginRequest;
import com.example.phoenixant.model.LoginResponse;
import com.example.phoenixant.model.UpdateAppInfo;
import com.example.phoenixant.model.VendorStatusRequest;
import com.example.phoenixant.model.VendorStatusResponse;
import com.example.phoenixant.util.ErrorMessageFactory;
import com.example.phoenixant.util.GsonUtil;
import com.example.phoenixant.util.HttpUtils;
import com.example.phoenixant.util.RegularExpressionUtil;
import com.example.phoenixant.util.SharedPreferencesUtils;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.CommonGrayDialog;
import com.example.phoenixant.widget.GetAuthCodeTextView;
import com.example.phoenixant.widget.MyDialog;
import com.google.gson.JsonParseException;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import retrofit2.HttpException;

/**
 * Every click on the forget, register, auth-code and login views goes to onClick, because init
 * registers this activity as their listener. The BaseActivity lifecycle hooks (initWindow,
 * getContentView, initStatusBar, init) set up the window and views.
 */
public class LoginActivity extends BaseActivity {
    private TextView tvForgetPwd;

    private TextView tvRegister;

    //登录
    private TextView tvLogin;

    //获取验证码
    private GetAuthCodeTextView tvGetAuthCode;

    //输入手机号
    private EditText etLoginPhone;

    private EditText etPassword;

    /**
     * Login is refused with a toast while this box is unchecked.
     */
    private CheckBox cbAgreeProtocol;

    private TextView tvProtocol;

    //密码验证码登录
    private CheckBox cbLoginType;

    //密码验证码输入框标题
    private TextView tvPwdTitle;

    /**
     * Inflated in getContentView, and its root becomes the content view. The fields above are
     * still looked up with findViewById in init.
     */
    private ActivityLoginBinding binding;

    @Override
    protected void initWindow() {
        super.initWindow();
        // A non-null LOGOUT extra means the user was logged out before landing here. Any value
        // clears the push alias and the stored login info. Only "logoutWithDialog" also shows the
        // message.
        if (getIntent().getStringExtra("LOGOUT") != null) {
            // Removes the push alias for this device, so notifications tied to the old account
            // stop while no one is logged in.
            JPushInterface.deleteAlias(this, 0);
            if (TextUtils.equals(getIntent().getStringExtra("LOGOUT"), "logoutWithDialog")) {
                // The dialog can't be cancelled by back or an outside touch. The empty
                // positive-button handler only lets the button's default dismissal close it.
                new AlertDialog.Builder(this)
                        .setMessage(getIntent().getStringExtra("msg"))
                        .setCancelable(false)
                        .setPositiveButton("确定", (d, s) -> {

                        })
                        .create()
                        .show();
            }
            // Runs after the dialog is built and shown, so the message is shown and the stored
            // login is cleared in the same pass.
            UserUtils.clearLoginInfo();
        }
    }

    @Override
    protected View getContentView() {
        // Inflated here rather than in init, because the base class needs the root view before
        // init runs.
        binding = ActivityLoginBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        UIUtil.setLightStatusBarWithFullScreen(this);
    }

    @Override
    public void handleEvent(Event event) {
        super.handleEvent(event);
        switch (event.getCode()) {
            // FINISH_LOGIN_ACTIVITY closes this screen. There is only one case, so the missing break has
            // no effect.
            case Event.FINISH_LOGIN_ACTIVITY: {
                finish();
            }
        }
    }

    @Override
    protected void init(Intent intent) {
        tvForgetPwd = findViewById(R.id.tv_forget_pwd);
        tvForgetPwd.setOnClickListener(this);
        tvRegister = findViewById(R.id.tv_register);
        tvRegister.setOnClickListener(this);
        tvGetAuthCode = findViewById(R.id.tv_get_auth_code);
        tvGetAuthCode.setOnClickListener(this);
        tvPwdTitle = findViewById(R.id.tv_pwd_title);
        etLoginPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_password);
        cbAgreeProtocol = findViewById(R.id.cb_agree_protocol);
        tvProtocol = findViewById(R.id.tv_protocol);
        // The span text needs LinkMovementMethod, or the two ClickableSpans would draw but never
        // receive taps.
        tvProtocol.setText(getClickableSpan());
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvLogin = findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);

        cbLoginType = findViewById(R.id.cb_login_type);
        // A checked box means password mode and an unchecked box means SMS-code mode. login()
        // reads the same state to choose the request's login type.
        cbLoginType.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {//密码登录
                cbLoginType.setText("验证码登录");
                tvPwdTitle.setText("密码");
                etPassword.setHint("请输入密码");
                etPassword.setText("");
                // Password mode uses text input with password masking. The filters are cleared so
                // the 4-character limit from code mode no longer applies.
                etPassword.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
                tvGetAuthCode.setVisibility(View.GONE);
                etPassword.setFilters(new InputFilter[]{});
            } else {//验证码登录
                cbLoginType.setText("密码登录");
                tvPwdTitle.setText("验证码");
                etPassword.setHint("请输入验证码");
                etPassword.setText("");
                // Code mode accepts digits only. The LengthFilter below caps input at 4
                // characters, so a fifth typed digit is dropped.
                etPassword.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                tvGetAuthCode.setVisibility(View.VISIBLE);
                etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            }

        });
        // setChecked fires the listener only when the state changes, so the screen opens in
        // password mode either way.
        cbLoginType.setChecked(true);

        // Passes the bottom layout to a helper that adjusts it for the soft keyboard.
        UIUtil.adapteEditText(this, findViewById(R.id.rl_bottom));

        // The update check is started last, once the views are ready. It runs in parallel with the
        // user filling in the form.
        checkUpdate();
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread, where the
     * update dialog is built. The network error path is handled by BaseObserver.
     */
    private void checkUpdate() {
        RxRetrofit.getInstance()
                .getService()
                .getRemoteVersion("http://update.vendor.example:8060/appUpdate/checkNew?os=android&type=fengyi&ver=1.0&tag=normal")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpdateAppInfo>(this) {
                    @Override
                    public void onNext(UpdateAppInfo updateAppInfo) {
                        super.onNext(updateAppInfo);
                        // The dialog appears only when the remote version code is greater than
                        // this build's.
                        // A version code that is not an integer makes parseInt throw
                        // NumberFormatException.
                        if (BuildConfig.VERSION_CODE < Integer.parseInt(updateAppInfo.getVercode())) {
                            // The window background is replaced with an empty ColorDrawable, so
                            // the custom layout set below shows without the default dialog frame.
                            AlertDialog dialog =
                                    new AlertDialog.Builder(LoginActivity.this).create();
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                            View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_app_update, null);
                            TextView tvContent = view.findViewById(R.id.tv_content);
                            ProgressBar pbDownload = view.findViewById(R.id.pb_download);
                            TextView tvDownload = view.findViewById(R.id.tv_download);
                            TextView tvCancel = view.findViewById(R.id.tv_cancel);

                            String content = updateAppInfo.getRemark();
                            // Release notes arrive as one string with "##" between items. Each
                            // item is trimmed, all its spaces are removed, and items are joined
                            // with newlines. For example, "1.修复 问题##2.优化" becomes "1.修复问题" and
                            // "2.优化" on two lines.
                            String[] items = content.split("##");
                            StringBuilder contentSb = new StringBuilder();
                            for (int i = 0; i < items.length; i++) {
                                String item = items[i];
                                contentSb.append(item.trim().replaceAll(" ", ""));
                                if (i != items.length - 1) {
                                    contentSb.append("\n");
                                }
                            }
                            tvContent.setText(contentSb.toString());

                            // The first tap on this button starts the download. The download
                            // listener later rebinds it to install or to retry.
                            tvDownload.setOnClickListener(v -> {
                                downloadApp(updateAppInfo.getUrl(), tvCancel, tvDownload, pbDownload);
                            });
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            // A beforce value of "0" is the only case with a visible cancel
                            // button. Because the dialog is not cancelable, any other value leaves
                            // no way to close it.
                            if (TextUtils.equals(updateAppInfo.getBeforce(), "0")) {//非强制更新
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setOnClickListener(v -> {
                                    dialog.dismiss();
                                });
                            } else {
                                tvCancel.setVisibility(View.GONE);
                            }
                            dialog.show();
                            // The inflated layout is set after show(), so it replaces the content
                            // of the dialog window that show() created.
                            dialog.setContentView(view);
                        }
                    }
                });
    }

    /**
     * Request code for the unknown-sources settings page, matched in onActivityResult.
     */
    private static final int REQUEST_REQUEST_INSTALL = 63479;
    /**
     * Holds the APK only while install permission is being requested. It stays null until then,
     * and onActivityResult checks it for null.
     */
    private File file;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从"安装未知应用"设置页返回,已允许则继续安装
        if (requestCode == REQUEST_REQUEST_INSTALL && file != null && getPackageManager().canRequestPackageInstalls()) {
            // Resumes the install that was waiting for permission, using the file saved before the
            // settings page was opened.
            HttpUtils.install(file, this);
        }
    }

    /**
     * Downloads the APK into the external cache and drives the dialog's buttons and progress bar
     * through the listener callbacks. Each retry calls this method again with the same views.
     */
    public void downloadApp(String url, TextView btnCancel, TextView btnDownload, ProgressBar pbDownload) {
        // Always the same path, cache/apk/fengyi.apk, so a new download overwrites the previous
        // one rather than piling up files.
        File file = new File(getExternalCacheDir() + File.separator + "apk", "fengyi.apk");
        if (!file.exists()) {
            // Creates the apk folder before the first download. After this, the file itself still
            // doesn't exist, so the next block only acts when an old APK was already there.
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            // Deletes an earlier APK so the new download starts from an empty file.
            file.delete();
        }
        // Initialises the downloader with this context before getImpl() is used.
        FileDownloader.setup(this);
        FileDownloader.getImpl().create(url)
                .setPath(file.getPath())
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                        // Both buttons are disabled while downloading, so the dialog can't be
                        // dismissed and a second download can't be started until completed or
                        // error runs.
                        btnDownload.setEnabled(false);
                        btnCancel.setEnabled(false);
                        btnDownload.setText("正在下载");
                        pbDownload.setProgress(0);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        pbDownload.setVisibility(View.VISIBLE);
                        // The percentage comes from floating-point division before the int cast.
                        // For example, 512 of 2048 bytes gives 0.25 × 100, so the bar shows 25.
                        pbDownload.setProgress((int) ((soFarBytes * 1.0 / totalBytes) * 100.0));
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        // Before offering install, the APK must carry this app's package name and
                        // signing certificates. A mismatch deletes it and turns the button into a
                        // retry.
                        if (!hasSameSignature(file)) {
                            file.delete();
                            ToastUtils.showLong("安装包校验失败");
                            btnDownload.setEnabled(true);
                            btnCancel.setEnabled(true);
                            btnDownload.setText(R.string.redownload);
                            btnDownload.setOnClickListener(v -> {
                                downloadApp(url, btnCancel, btnDownload, pbDownload);
                            });
                            return;
                        }
                        pbDownload.setProgress(100);
                        btnDownload.setText("安装");
                        btnDownload.setEnabled(true);
                        btnCancel.setEnabled(true);
                        // The button now installs. On Android O and later the app must be allowed
                        // to install packages, or the user is first sent to grant that permission.
                        btnDownload.setOnClickListener(v -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (getPackageManager().canRequestPackageInstalls()) {
                                    HttpUtils.install(file, LoginActivity.this);
                                } else {
                                    //申请安装权限
                                    LoginActivity.this.file = file;
                                    // The user is sent to this app's unknown-sources settings
                                    // page. The result returns to onActivityResult with
                                    // REQUEST_REQUEST_INSTALL, which installs only if permission
                                    // was granted.
                                    new AlertDialog.Builder(LoginActivity.this)
                                            .setMessage("需要允许安装来自此来源的应用,请去设置中开启此权限")
                                            .setPositiveButton("去设置", (d, s) -> {
                                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                                Intent settingsIntent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                                startActivityForResult(settingsIntent, REQUEST_REQUEST_INSTALL);
                                            })
                                            .create()
                                            .show();

                                }
                            } else {
                                // Before Android O no per-app install permission exists, so the
                                // install starts directly.
                                HttpUtils.install(file, LoginActivity.this);
                            }
                        });
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        BaseException baseException = new BaseException();
                        // Maps the failure to a code string for ErrorMessageFactory. An HTTP error
                        // uses its status code, for example 404 becomes "404". ConnectException is
                        // a SocketException, so it must be checked before the SocketException
                        // branch to keep its own code.
                        if (e instanceof HttpException) {
                            baseException.setCode(String.valueOf(((HttpException) e).code()));
                        } else if (e instanceof JsonParseException) {
                            baseException.setCode("6666");
                        } else if (e instanceof ConnectException) {
                            baseException.setCode("4444");
                        } else if (e instanceof SocketTimeoutException) {
                            baseException.setCode("5555");
                        } else if (e instanceof SocketException) {
                            baseException.setCode("2222");
                        } else if (e instanceof NetworkErrorException) {
                            baseException.setCode("3333");
                        } else {
                            // Any failure type not listed above falls through to this catch-all
                            // code.
                            baseException.setCode("9999");
                        }
                        // After the message, the buttons are re-enabled and the download button
                        // becomes a retry that calls downloadApp again.
                        ToastUtils.showLong(ErrorMessageFactory.create(baseException.getCode()));
                        btnDownload.setEnabled(true);
                        btnCancel.setEnabled(true);
                        btnDownload.setText(R.string.redownload);
                        btnDownload.setOnClickListener(v -> {
                            downloadApp(url, btnCancel, btnDownload, pbDownload);
                        });
                    }
                }).start();
    }

    /**
     * Returns true only when the APK can be parsed, has signatures, declares this app's package
     * name, and its signature array equals the installed app's, element by element and in order.
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = getPackageManager();
        try {
            // Reads package info straight from the APK file without installing it. A file that
            // can't be parsed gives null, which is handled below.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Reads the certificates of the running app. If this package can't be found, the catch
            // returns false.
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only views registered in init reach this switch. Any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_forget_pwd: {
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            }
            case R.id.tv_register: {
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            }
            case R.id.tv_get_auth_code: {
                // Requests a login-type code for the typed number, with no local phone check here.
                // The button view is passed in together with the request.
                getAuthCode(new AuthCodeRequest(etLoginPhone.getText().toString(), "0", AuthCodeRequest.AUTH_TYPE_LOGIN), tvGetAuthCode);
                break;
            }
            case R.id.tv_login: {
                login();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the agreement text. The two bracketed titles are tappable, shown in the primary text
     * colour with no underline, and each opens its document in CommonWebViewActivity.
     */
    private SpannableString getClickableSpan() {
        // The span offsets below are character indexes into this exact text. Editing the text
        // means recounting them. 7..20 covers the first bracketed title and 21..35 the second,
        // each with both of its brackets.
        SpannableString spannableString = new SpannableString("我已阅读并同意《凤蚁收银注册及服务协议》和《凤蚁收银个人信息保护协议》");
        // Opens the service agreement page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(LoginActivity.this, CommonWebViewActivity.class)
                        .putExtra("url","https://www.vendor.example/fengyi/#/merchantCA"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the underline that ClickableSpan draws by default. The text colour comes
                // from the separate ForegroundColorSpans below.
                ds.setUnderlineText(false);
            }
        }, 7, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(LoginActivity.this, CommonWebViewActivity.class)
                        .putExtra("url", "https://www.vendor.example/fengyi/#/privacy"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 21, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans use the same ranges as the click spans, so each tappable title is also
        // the coloured one.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextPrimary)), 7, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextPrimary)), 21, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Checks the input in order: phone format, then a non-empty password or code, then agreement.
     * The first check that fails shows its toast and stops, so only one message appears.
     */
    private void login() {
        if (!RegularExpressionUtil.isPhone(etLoginPhone.getText().toString())) {
            ToastUtils.showLong("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            // Emptiness is the only check on the second field. Length and format aren't checked,
            // apart from the 4-character filter in code mode.
            ToastUtils.showLong("密码或验证码不能为空");
            return;
        }
        if (!cbAgreeProtocol.isChecked()) {
            ToastUtils.showShort("请阅读并同意用户协议及隐私政策");
            return;
        }

        // The login type follows cbLoginType: checked sends LOGIN_TYPE_PWD, and unchecked sends
        // LOGIN_TYPE_AUTH_CODE with the code as the password.
        LoginRequest request = new LoginRequest(etLoginPhone.getText().toString(),
                etPassword.getText().toString(), cbLoginType.isChecked() ? LoginRequest.LOGIN_TYPE_PWD : LoginRequest.LOGIN_TYPE_AUTH_CODE);

        // The CommonTransformer is applied before subscribing. The observer only receives the
        // response or a BaseException.
        RxRetrofit.getInstance()
                .getService()
                .login(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<LoginResponse>>(this) {
                    // The loading dialog belongs to this one request. It is created when the
                    // request is subscribed and closed on either success or failure.
                    Dialog dialog;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(LoginActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<LoginResponse> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        // Login doesn't finish here. The vendor id from the response is checked
                        // first, and the login response is passed along so it is saved only if
                        // that check allows it.
                        getVendorStatus(response.getData(), response.getData().getVendorinfo().getId());
                    }

                    @Override
                    public void onError(BaseException exception) {
                        super.onError(exception);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }

    /**
     * Asks for the vendor's status and decides the outcome. Normal and paused vendors are logged
     * in, a vendor that has stopped trading gets an explanatory dialog, and any other status only
     * closes the loading dialog.
     */
    private void getVendorStatus(LoginResponse loginResponse, String id) {
        VendorStatusRequest vendorStatusRequest = new VendorStatusRequest(id);
        RxRetrofit.getInstance()
                .getService()
                .getVendorStatus(vendorStatusRequest)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<VendorStatusResponse>>(this) {
                    // A separate loading dialog for this request, handled the same way as in
                    // login().
                    Dialog dialog;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(LoginActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<VendorStatusResponse> vendorStatusResponse) {
                        super.onNext(vendorStatusResponse);
                        CommonGrayDialog.closeDialog(dialog);
                        // STATUS_NORMAL and STATUS_PAUSE take the same path. Login info is saved
                        // only in these two cases.
                        if (vendorStatusResponse.getData().getStatus() == VendorStatusResponse.STATUS_NORMAL) {
                            //保存用户信息
                            dealUserLogin(loginResponse);

                        } else if (vendorStatusResponse.getData().getStatus() == VendorStatusResponse.STATUS_PAUSE) {
                            //保存用户信息
                            dealUserLogin(loginResponse);

                        } else if (vendorStatusResponse.getData().getStatus() == VendorStatusResponse.STATUS_BROKEN) {//停止营业
                            // The second button's label follows the appeal status: empty for
                            // APPLY_STATUS_HIDE, "去申诉" for APPLY_STATUS_SHOW, and "已提交申诉" once an
                            // appeal has been submitted. Any other value keeps the empty label.
                            String secondButtonContent = "";
                            if (vendorStatusResponse.getData().getApplyStatus() == VendorStatusResponse.APPLY_STATUS_HIDE) {
                                secondButtonContent = ""; //无引导申诉
                            } else if (vendorStatusResponse.getData().getApplyStatus() == VendorStatusResponse.APPLY_STATUS_SHOW) {
                                secondButtonContent = "去申诉";
                            } else if (vendorStatusResponse.getData().getApplyStatus() == VendorStatusResponse.APPLY_STATUS_APPLYED) {
                                secondButtonContent = "已提交申诉";
                            }
                            // The sixth argument is false only when an appeal has already been
                            // submitted (APPLY_STATUS_APPLYED).
                            MyDialog dialog = new MyDialog(LoginActivity.this, "商户已停止营业", vendorStatusResponse.getData().getShutdownRemark(),
                                    secondButtonContent, "关闭", vendorStatusResponse.getData().getApplyStatus() != VendorStatusResponse.APPLY_STATUS_APPLYED, true);
                            // Submitting opens the appeal page, with the vendor id and the user id
                            // from the unsaved login response put into its URL. Cancel only closes
                            // the dialog.
                            dialog.setListener(new MyDialog.OnButtonClickListener() {
                                @Override
                                public void onSubmit() {
                                    dialog.dismiss();
                                    Intent intent = new Intent(LoginActivity.this, CommonWebViewActivity.class);
                                    // The type extra is read by CommonWebViewActivity together
                                    // with the URL.
                                    intent.putExtra("type", 63993);
                                    intent.putExtra("url", String.format("https://www.vendor.example/complain/#/?vendorId=%s&loginUserId=%s", id, loginResponse.getUserInfo().getUserId()));
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(BaseException exception) {
                        super.onError(exception);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }

    /**
     * Saves the login, picks a default store if needed, and opens the next screen.
     */
    private void dealUserLogin(LoginResponse loginResponse) {
        // The phone number and the whole login response (as JSON) are written before the
        // UserUtils.getLoginInfo() calls below.
        SharedPreferencesUtils.put(this, "USER_LOGIN_NAME", loginResponse.getUserInfo().getPhone());
        SharedPreferencesUtils.put(this, "USER_LOGIN_INFO", GsonUtil.getInstance().toJson(loginResponse));
        // A store is chosen by default only when none is selected yet and the login info lists at
        // least one store. The first entry is used.
        if (UserUtils.getLoginInfo().getUserAtStore() == null && UserUtils.getLoginInfo().getStoreInfo() != null && UserUtils.getLoginInfo().getStoreInfo().size() > 0) {
            //  默认选择第一项门店
            UserUtils.saveUserAtStore(UserUtils.getLoginInfo().getStoreInfo().get(0));
        }
        // With no stores the user goes to AddStoreActivity, flagged as a first store, and this
        // screen stays open underneath. Otherwise HomeActivity opens and this screen finishes.
        if (loginResponse.getStoreInfo() == null || UserUtils.getLoginInfo().getStoreInfo().size() <= 0) {
            Intent intent = new Intent(this, AddStoreActivity.class);
            intent.putExtra("FIRST_ADD_STORE", true);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            // Finishing here keeps the back button on the home screen from returning to login.
            finish();
        }
    }

}
