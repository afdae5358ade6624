/*
 * Runs a full-screen camera scanner that reads barcodes and QR codes and decides what to do with
 * each scan based on the "FROM" extra it was started with. The camera only opens once both the
 * screen is resumed and its preview surface exists, so onResume and surfaceCreated both lead into
 * initCamera. That step opens the CameraManager, creates the CaptureActivityHandler that runs
 * decoding, and maps the on-screen scan frame into camera coordinates for getCropRect. Each
 * decoded Result comes back through handleDecode, which either returns the text to the caller or
 * sends it to the server. After a rejected scan, restartDecodeLater or a dialog dismiss listener
 * restarts the preview through the handler. The from field and the handler are shared by every
 * path, and the disposable field holds the order-polling subscription.
 */
package com.example.phoenixant.base.camera;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.phoenixant.R;
import com.example.phoenixant.activity.AssembleQrcodeActivity;
import com.example.phoenixant.activity.CommonWebViewActivity;
import com.example.phoenixant.activity.ConfirmFaceActivity;
import com.example.phoenixant.activity.ConfirmIntelligentBoxActivity;
import com.example.phoenixant.activity.ConfirmQrCodeActivity;
import com.example.phoenixant.activity.ConfirmYintuBoxActivity;
import com.example.phoenixant.activity.PassageActivity;
import com.example.phoenixant.activity.PayResultActivity;
import com.example.phoenixant.base.App;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.base.zxing.BeepManager;
import com.example.phoenixant.base.zxing.CaptureActivityHandler;
import com.example.phoenixant.base.zxing.DecodeThread;
import com.example.phoenixant.base.zxing.InactivityTimer;
import com.example.phoenixant.databinding.ActivityCaptureBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.CreateQrcodeRequest;
import com.example.phoenixant.model.CreateQrcodeResponse;
import com.example.phoenixant.model.FaceDeviceStatusRequest;
import com.example.phoenixant.model.FaceDeviceStatusResponse;
import com.example.phoenixant.model.IntelligentBoxStatusRequest;
import com.example.phoenixant.model.IntelligentBoxStatusResponse;
import com.example.phoenixant.model.OrderDetailRequest;
import com.example.phoenixant.model.OrderDetailResponse;
import com.example.phoenixant.model.QueryOrderRequestBody;
import com.example.phoenixant.model.QueryOrderResponseBody;
import com.example.phoenixant.model.ScanpayRequest;
import com.example.phoenixant.model.ScanpayResponse;
import com.example.phoenixant.model.UnbindBoxRequest;
import com.example.phoenixant.model.UnbindBoxResponse;
import com.example.phoenixant.model.UnbindFaceDeviceRequest;
import com.example.phoenixant.model.UnbindFaceDeviceResponse;
import com.example.phoenixant.model.UnbindYintuBoxRequest;
import com.example.phoenixant.model.UnbindYintuBoxResponse;
import com.example.phoenixant.model.ValidSuperQrcodeRequest;
import com.example.phoenixant.model.YintuBoxStatusRequest;
import com.example.phoenixant.model.YintuBoxStatusResponse;
import com.example.phoenixant.util.AmountUtils;
import com.example.phoenixant.util.StringUtil;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.CommonGrayDialog;
import com.example.phoenixant.widget.CustomDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.zxing.Result;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The class implements SurfaceHolder.Callback so the preview surface can report its own creation
 * and destruction. Those two events set isHasSurface, which onResume and onPause read to decide
 * whether to open the camera now or wait.
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = CaptureActivity.class.getSimpleName();
    public static final int RESULT_CHANGE_PAY_TYPE = 242;
    /**
     * A new instance is built on every onResume and its driver is closed on every onPause. No
     * CameraManager outlives one resumed period.
     */
    private CameraManager cameraManager;
    /**
     * This field is null while the screen is paused and before the camera opens. Because
     * restartPreviewAfterDelay checks it for null, any delayed restart that fires in that window
     * is dropped.
     */
    CaptureActivityHandler handler;


    private SurfaceView scanPreview = null;
    private RelativeLayout scanCropView;
    private ImageView scanLine;
    /**
     * This stays null until initCrop runs after the camera first opens successfully. Until then
     * getCropRect returns null.
     */
    private Rect mCropRect = null;
    /**
     * This records whether the preview surface currently exists. It lets onResume open the camera
     * straight away after a pause that kept the surface, instead of waiting for a surfaceCreated
     * callback that will not come again.
     */
    private boolean isHasSurface = false;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private Button btnCancel;
    private String huabaiAmount = "";
    /**
     * The default branch of handleDecode passes this as the result code to setResult.
     */
    public static int CAMERA_SCAN = 10;
    private Bundle payInfo;
    private TextView tvHuabaiAmount;
    private TextView tvBindCodeTitleDescription;
    private String clientName;
    private String clientPhone;
    private LinearLayout llCollectTitle;
    private FlexboxLayout flBindCodeTitle;
    private ImageView ivBack;
    private LinearLayout llPlaceholderCollectMoneyAmount;
    private TextView tvPlaceholderTitle;
    private TextView tvScanDescription;
    private String passId = "";
    private LinearLayout scanContainer;
    private LinearLayout llScanDescription;
    private String authCode;
    private Button btnColletMoneyDetail;
    private String goodsNumber;
    /**
     * The empty default, together with the non-empty check in init, keeps this from being null. A
     * missing or empty FROM extra therefore falls through to the default branch of handleDecode.
     */
    private String from = "";
    private Button btnCustomerScanMe;
    private ActivityCaptureBinding binding;
    /**
     * This holds the interval subscription that polls the order's payment status. onDestroy
     * disposes it, and so does the poll that first sees a paid status.
     */
    private Disposable disposable;

    /**
     * This returns the decode handler, which is null whenever the camera is not running.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * The layout is inflated through the generated binding. init still looks up each view with
     * findViewById, so the binding is used only to supply the root view.
     */
    @Override
    protected View getContentView() {
        binding = ActivityCaptureBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setStatusBarColor(this, R.color.color_capture_status_bar);
    }

    /**
     * super.onClick runs first for every click, before the ids this screen handles. Back and
     * cancel both just close the screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_customer_scan_me:
                // Only the assemble-collection flow uses this button to generate a static code. In
                // every other flow the button only closes the screen.
                if (TextUtils.equals("FROM_ASSEMBLE_COLLECTION", from)) {
                    createQrcode();
                } else {
                    finish();
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * The INTENT_ASSEMBLE_AMOUNT extra is passed through AmountUtils.changeY2F and sent with the
     * INTENT_ASSEMBLE_COMMENT extra to createQrcodeOrder. On success this screen opens
     * AssembleQrcodeActivity and does not finish itself, so it is still on the back stack.
     */
    private void createQrcode() {
        //聚合生成静态二维码，之后扫码，进入聚合详情页面
        String amount = AmountUtils.changeY2F(getIntent().getStringExtra("INTENT_ASSEMBLE_AMOUNT"));
        CreateQrcodeRequest request = new CreateQrcodeRequest(amount, getIntent().getStringExtra("INTENT_ASSEMBLE_COMMENT"));
        RxRetrofit.getInstance().getService().createQrcodeOrder(request).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<CreateQrcodeResponse>>(this) {
            // Each observer keeps its own dialog reference, so concurrent requests never close
            // each other's loading dialog.
            Dialog dialog;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The loading dialog is created in onSubscribe, so it shows before the request is
                // sent. Both onNext and onError close it.
                dialog = CommonGrayDialog.createLoadingDialog(CaptureActivity.this, "");
            }

            @Override
            public void onNext(BaseResponse<CreateQrcodeResponse> response) {
                super.onNext(response);
                CommonGrayDialog.closeDialog(dialog);
                Intent intent = new Intent(CaptureActivity.this, AssembleQrcodeActivity.class);
                intent.putExtra("ASSEMBLE_QRCODE", response.getData());
                // The next screen gets the original amount text from the extra, not the converted
                // value that was sent in the request.
                intent.putExtra("INTENT_ASSEMBLE_AMOUNT", getIntent().getStringExtra("INTENT_ASSEMBLE_AMOUNT"));
                startActivity(intent);
            }

            @Override
            public void onError(BaseException e) {
                super.onError(e);
                CommonGrayDialog.closeDialog(dialog);
                // Only error code "1006" gets the appeal dialog. Every other error is handled by
                // super.onError alone, and this screen stays as it was.
                if (TextUtils.equals(e.getCode(), "1006")) {
                    CustomDialog customDialog = new CustomDialog(CaptureActivity.this, e.getDisplayMessage(), "去申诉", true);
                    customDialog.setListener(new CustomDialog.OnButtonClickListener() {
                        @Override
                        public void onSubmit() {
                            customDialog.dismiss();
                            Intent intent = new Intent(CaptureActivity.this, CommonWebViewActivity.class);
                            intent.putExtra("type", 63993);
                            // The complaint page address is formatted with the logged-in vendor id
                            // and user id from UserUtils. After opening the web view this screen
                            // finishes, while cancelling only closes the dialog.
                            intent.putExtra("url", String.format("https://www.paycenter.example/complain/#/?vendorId=%s&loginUserId=%s", UserUtils.getLoginInfo().getVendorinfo().getId(), UserUtils.getLoginInfo().getUserInfo().getUserId()));
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }
            }
        });
    }

    /**
     * The method reads the intent extras, adjusts the header and hint views for the current from
     * value, wires the click listeners and starts the scan-line animation. It does not touch the
     * camera, which opens later in onResume or surfaceCreated.
     */
    @Override
    protected void init(Intent intent) {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        huabaiAmount = intent.getStringExtra("huabaiAmount");
        // FROM overrides the default only when it is non-empty, so every comparison below runs
        // against a non-null string.
        if (!TextUtils.isEmpty(intent.getStringExtra("FROM"))) {
            from = intent.getStringExtra("FROM");
        }
        tvHuabaiAmount = findViewById(R.id.tv_huabai_amount);
        // The amount shown comes from the huabaiAmount extra by default. The assemble-collection
        // branch below replaces it with the INTENT_ASSEMBLE_AMOUNT extra.
        tvHuabaiAmount.setText(huabaiAmount);
        tvPlaceholderTitle = findViewById(R.id.tv_placeholder_title);
        tvScanDescription = findViewById(R.id.tv_scan_description);
        llScanDescription = findViewById(R.id.ll_scan_description);
        llPlaceholderCollectMoneyAmount = findViewById(R.id.ll_placeholder_collect_money_amount);
        btnColletMoneyDetail = findViewById(R.id.btn_collect_money_detail);
        btnCustomerScanMe = findViewById(R.id.btn_customer_scan_me);
        // All three cash values share one layout. The detail button is hidden, the title is set,
        // and the amount row and the customer-scan button stay visible.
        if (TextUtils.equals(from, "CASH_WX") || TextUtils.equals(from, "CASH_YSF") || TextUtils.equals(from, "CASH_ALIPAY")) {
            btnColletMoneyDetail.setVisibility(View.GONE);
            tvPlaceholderTitle.setText("扫码收款");
        } else if (TextUtils.equals(from, "GET_CODE")) {//挂账
            // This branch hides the title, the amount row, the description row and both buttons,
            // leaving only the preview and the cancel button. It uses INVISIBLE for the title and
            // rows, so they keep their space, and GONE for the buttons, so they give it up.
            tvPlaceholderTitle.setVisibility(View.INVISIBLE);
            llPlaceholderCollectMoneyAmount.setVisibility(View.INVISIBLE);
            btnColletMoneyDetail.setVisibility(View.GONE);
            btnCustomerScanMe.setVisibility(View.GONE);
            llScanDescription.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals("BIND_SUPER_QRCODE", from)) {//绑定单电码牌
            tvPlaceholderTitle.setText("扫码牌绑定");
            tvScanDescription.setText("请将物料二维码置于扫描框内");
            llPlaceholderCollectMoneyAmount.setVisibility(View.INVISIBLE);
            btnColletMoneyDetail.setVisibility(View.GONE);
            btnCustomerScanMe.setVisibility(View.GONE);
        } else if (TextUtils.equals("FROM_BIND_FACE_DEVICE", from)) {//绑定人脸时扫码
            tvPlaceholderTitle.setText("扫码绑定");
            tvScanDescription.setText("请将设备上的二维码置于扫描框内");
            llPlaceholderCollectMoneyAmount.setVisibility(View.INVISIBLE);
            btnColletMoneyDetail.setVisibility(View.GONE);
            btnCustomerScanMe.setVisibility(View.GONE);
        } else if (TextUtils.equals("UNBIND_FACE_DEVICE", from)) {//解绑人脸时扫码
            tvPlaceholderTitle.setText("扫码解除绑定");
            tvScanDescription.setText("请进入设备“设置”-“绑定信息”，点击解除绑定\n将设备上的二维码置于扫描框内进行解绑");
            llPlaceholderCollectMoneyAmount.setVisibility(View.INVISIBLE);
            btnColletMoneyDetail.setVisibility(View.GONE);
            btnCustomerScanMe.setVisibility(View.GONE);
        } else if (TextUtils.equals("FROM_ASSEMBLE_COLLECTION", from)) {//聚合码生成的静态码
            tvPlaceholderTitle.setText("扫码收款");
            btnColletMoneyDetail.setVisibility(View.GONE);
            tvHuabaiAmount.setText(getIntent().getStringExtra("INTENT_ASSEMBLE_AMOUNT"));
        }else if (TextUtils.equals("FROM_BIND_BOX", from)) {//绑定新设备
            tvPlaceholderTitle.setText("扫码绑定");
            tvScanDescription.setText("请将设备上的二维码置于扫描框内");
            llPlaceholderCollectMoneyAmount.setVisibility(View.INVISIBLE);
            btnColletMoneyDetail.setVisibility(View.GONE);
            btnCustomerScanMe.setVisibility(View.GONE);
        }else if (TextUtils.equals("FROM_BIND_YINTU_BOX", from)) {//绑定新设备
            tvPlaceholderTitle.setText("扫码绑定");
            tvScanDescription.setText("请将设备上的二维码置于扫描框内");
            llPlaceholderCollectMoneyAmount.setVisibility(View.INVISIBLE);
            btnColletMoneyDetail.setVisibility(View.GONE);
            btnCustomerScanMe.setVisibility(View.GONE);
        }
        else if (TextUtils.equals("FROM_UNBIND_BOX", from)) {//解除绑定设备
            tvPlaceholderTitle.setText("扫码解除绑定");
            tvScanDescription.setText("请进入设备“设置”-“绑定信息”，点击解除绑定\n将设备上的二维码置于扫描框内进行解绑");
            llPlaceholderCollectMoneyAmount.setVisibility(View.INVISIBLE);
            btnColletMoneyDetail.setVisibility(View.GONE);
            btnCustomerScanMe.setVisibility(View.GONE);
        }else if (TextUtils.equals("FROM_UNBIND_YINTU_BOX", from)) {//解除绑定设备
            tvPlaceholderTitle.setText("扫码解除绑定");
            tvScanDescription.setText("请进入设备“设置”-“绑定信息”，点击解除绑定\n将设备上的二维码置于扫描框内进行解绑");
            llPlaceholderCollectMoneyAmount.setVisibility(View.INVISIBLE);
            btnColletMoneyDetail.setVisibility(View.GONE);
            btnCustomerScanMe.setVisibility(View.GONE);
        }

        tvBindCodeTitleDescription = findViewById(R.id.tv_bind_code_title_description);
        // The text joins the bindStore and bindProduct extras with a newline. If either extra is
        // absent, string concatenation renders it as the word null.
        tvBindCodeTitleDescription.setText(getIntent().getStringExtra("bindStore") + "\n" + getIntent().getStringExtra("bindProduct"));
        llCollectTitle = findViewById(R.id.ll_collect_title);
        flBindCodeTitle = findViewById(R.id.fl_bind_code_title);
        tvScanDescription = findViewById(R.id.tv_scan_description);
        llScanDescription = findViewById(R.id.ll_scan_description);
        llPlaceholderCollectMoneyAmount = findViewById(R.id.ll_placeholder_collect_money_amount);
        tvPlaceholderTitle = findViewById(R.id.tv_placeholder_title);
        btnColletMoneyDetail = findViewById(R.id.btn_collect_money_detail);
        // Listeners are attached after the from branches, so buttons hidden with GONE keep their
        // listeners but cannot be tapped.
        btnColletMoneyDetail.setOnClickListener(this);
        btnCustomerScanMe = findViewById(R.id.btn_customer_scan_me);
        btnCustomerScanMe.setOnClickListener(this);
        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        tvHuabaiAmount = findViewById(R.id.tv_huabai_amount);
        scanPreview = findViewById(R.id.capture_preview);
        scanContainer = findViewById(R.id.capture_container);
        scanCropView = findViewById(R.id.capture_crop_view);
        scanLine = findViewById(R.id.capture_scan_line);
        // The timer and the beep helper are created once per activity instance. onResume and
        // onPause then pause and resume the timer, and onPause closes the beep helper.
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        // Positions are fractions of the parent, so x stays at 0 while y moves from 0 to 0.9 of
        // the parent height. For example, in a 500 px tall parent the line slides from 0 to 450
        // px.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        // Each sweep takes 4500 ms. It repeats forever, and RESTART jumps back to the top each
        // time.
        animation.setDuration(4500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
        // The toolbar view is passed to UIUtil.adapteToolbar once the layout is set up.
        UIUtil.adapteToolbar(findViewById(R.id.rl_toolbar));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh CameraManager is built from the application instance on every resume, because
        // onPause closed the previous driver.
        cameraManager = new CameraManager(App.getInstance());
        // Clearing the handler makes initCamera create a new CaptureActivityHandler for this
        // resumed period.
        handler = null;
        // If the surface survived the pause, no surfaceCreated will arrive, so the camera opens
        // immediately. Otherwise the callback is registered and surfaceCreated opens it.
        if (isHasSurface) {
            initCamera(scanPreview.getHolder());
        } else {
            scanPreview.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    @Override
    public void onPause() {
        // The decode handler is stopped before the camera driver closes, so decoding halts before
        // the camera is released. Nulling it also turns any pending restartPreviewAfterDelay call
        // into a no-op.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // The callback is removed only when no surface exists. It is added again in onResume in
        // that case, so it is never registered twice. When the surface still exists, the callback
        // stays registered to receive surfaceDestroyed.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The polling subscription is disposed here so that interval ticks stop querying the order
        // after the screen is gone.
        inactivityTimer.shutdown();
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Size changes need no work, because the camera and the crop rectangle are set up only in
     * surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here. initCamera then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag makes initCamera run once per surface lifetime, even if this callback is
        // delivered more than once.
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here. Closing the camera is left to onPause.
        isHasSurface = false;
    }

    /**
     * 处理扫描结果
     *
     * @param result
     * @param bundle
     */
    public void handleDecode(final Result result, Bundle bundle) {
        // Dispatches one decoded result according to the "from" extra read in init. Most paths
        // that keep the user on this screen after a rejection or failure call restartDecodeLater,
        // which runs restartPreviewAfterDelay after a 2000 ms timer; the check "2" dialog runs it
        // when it closes. That call hands the restart to the main thread and does nothing once
        // the screen has paused.
        inactivityTimer.onActivity();
        // The beep and vibration happen for every decoded result before any branch runs, including
        // scans that are then rejected.
        beepManager.playBeepSoundAndVibrate();

        if (TextUtils.equals("BIND_SUPER_QRCODE", from)) {//扫码绑定二维码牌
            // The text must begin with one fixed address prefix. Anything else gets a toast, and
            // scanning resumes in 2000 ms without any request.
            if (!result.getText().startsWith("https://api.paycenter.example:8866/h5/vendor/materialcode/bindorpay.do?key=")) {
                ToastUtils.showShort("请扫描正确的收款码牌");
                restartDecodeLater();
                return;
            }
            // The key is element 1 of StringUtil.split on "key=". It is captured by the observer
            // below and passed on as SUPER_QRCODE_KEY.
            String key = StringUtil.split(result.getText(), "key=", 1);
            ValidSuperQrcodeRequest request = new ValidSuperQrcodeRequest(key);
            // The String body of the response is not read. A successful validation alone is enough
            // to open ConfirmQrCodeActivity and close this screen.
            RxRetrofit.getInstance().getService().validSuperQrcode(request).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<String>>(this) {
                Dialog dialog;

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    dialog = CommonGrayDialog.createLoadingDialog(CaptureActivity.this, "");
                }

                @Override
                public void onNext(BaseResponse<String> response) {
                    super.onNext(response);
                    CommonGrayDialog.closeDialog(dialog);
                    //扫码之后，返回key，进入页面
                    Intent intent = new Intent(CaptureActivity.this, ConfirmQrCodeActivity.class);
                    intent.putExtra("FROM", "BIND_SUPER_QRCODE");
                    intent.putExtra("SUPER_QRCODE_KEY", key);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(BaseException e) {
                    super.onError(e);
                    CommonGrayDialog.closeDialog(dialog);
                    restartDecodeLater();
                }
            });
        } else if (TextUtils.equals(from, "FROM_BIND_FACE_DEVICE")) {
            //绑定人脸识别设备之前，先扫描二维码，判断是否可以绑定
            FaceDeviceStatusRequest request = new FaceDeviceStatusRequest(result.getText());
            RxRetrofit.getInstance().getService().faceDeviceStatus(request).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<FaceDeviceStatusResponse>>(this) {
                Dialog dialog;

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    dialog = CommonGrayDialog.createLoadingDialog(CaptureActivity.this, "");
                }

                @Override
                public void onNext(BaseResponse<FaceDeviceStatusResponse> response) {
                    super.onNext(response);
                    CommonGrayDialog.closeDialog(dialog);
                    // Only status 0 opens ConfirmFaceActivity. Any other status shows the
                    // already-bound toast. Null data shows no toast, and in both cases scanning
                    // resumes after 2000 ms.
                    if (response.getData() != null && response.getData().getStatus() == 0) {
                        Intent intent = new Intent(CaptureActivity.this, ConfirmFaceActivity.class);
                        intent.putExtra("FACE_DEVICE_CODE", result.getText());
                        intent.putExtra("FROM", "FROM_BIND_FACE_DEVICE");
                        startActivity(intent);
                        finish();
                    } else {
                        if (response.getData() != null) {
                            //0:未绑定,可以绑定
                            ToastUtils.showShort("该设备已被绑定");
                        }
                        restartDecodeLater();
                    }
                }

                @Override
                public void onError(BaseException e) {
                    super.onError(e);
                    CommonGrayDialog.closeDialog(dialog);
                    restartDecodeLater();
                }
            });
        } else if (TextUtils.equals(from, "UNBIND_FACE_DEVICE")) {
            String code = result.getText();
            String expectedCode = getIntent().getStringExtra("FACE_DEVICE_CODE");
            // The scanned code must equal the FACE_DEVICE_CODE extra. On a mismatch the method
            // shows a toast and resumes scanning after 2000 ms.
            if (!TextUtils.equals(expectedCode, code)) {
                ToastUtils.showShort("扫码的机器sn码和此sn码不匹配");
                restartDecodeLater();
                return;
            }
            // The scanned code is sent for unbinding only after it matches the FACE_DEVICE_CODE
            // extra.
            unbindFaceDevice(code);
        } else if (TextUtils.equals(from, "FROM_ASSEMBLE_COLLECTION")) {
            // The amount is converted with AmountUtils.changeY2F, as in createQrcode. The request
            // combines the vendor, store and user ids from the login info with that amount, the
            // scanned text and the INTENT_ASSEMBLE_COMMENT extra.
            String amount = AmountUtils.changeY2F(getIntent().getStringExtra("INTENT_ASSEMBLE_AMOUNT"));
            ScanpayRequest request = new ScanpayRequest(
                    UserUtils.getLoginInfo().getVendorinfo().getId(),
                    UserUtils.getLoginInfo().getUserAtStore().getStoreId(),
                    UserUtils.getLoginInfo().getUserInfo().getUserId(),
                    amount,
                    result.getText(),
                    getIntent().getStringExtra("INTENT_ASSEMBLE_COMMENT"));
            // The check value in the response decides the next step. The first branches open
            // dialogs, and the final else starts polling.
            RxRetrofit.getInstance().getService().createScanOrder(request).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<ScanpayResponse>>(this) {
                Dialog dialog;

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    dialog = CommonGrayDialog.createLoadingDialog(CaptureActivity.this, "");
                }

                @Override
                public void onNext(BaseResponse<ScanpayResponse> response) {
                    super.onNext(response);
                    CommonGrayDialog.closeDialog(dialog);
                    // With no data the method shows a toast, resumes scanning after 2000 ms and
                    // returns. No retry follows on this path.
                    if (response.getData() == null) {
                        ToastUtils.showShort("没有收到数据");
                        restartDecodeLater();
                        return;
                    }
                    //0未开通状态，3停用状态
                    if (TextUtils.equals(response.getData().getCheck(), "0")) {//去开通
                        // Check "0" and check "3" both lead to PassageActivity and finish this
                        // screen. Check "2" only shows a message, and scanning resumes once it is
                        // closed. Any other value starts polling the order.
                        CustomDialog customDialog = new CustomDialog(CaptureActivity.this, response.getMessage(), "去开通", true);
                        customDialog.setListener(new CustomDialog.OnButtonClickListener() {
                            @Override
                            public void onSubmit() {
                                customDialog.dismiss();
                                Intent intent = new Intent(CaptureActivity.this, PassageActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling this dialog only dismisses it and schedules no
                                // restart.
                                customDialog.dismiss();
                            }
                        });
                        customDialog.show();
                    } else if (TextUtils.equals(response.getData().getCheck(), "2")) {
                        CustomDialog customDialog = new CustomDialog(CaptureActivity.this, response.getMessage(), "", false);
                        // Both buttons only dismiss, so every way of closing this dialog ends in
                        // this listener, which posts the restart with no delay.
                        customDialog.setOnDismissListener(d -> restartPreviewAfterDelay(0));
                        customDialog.setListener(new CustomDialog.OnButtonClickListener() {
                            @Override
                            public void onSubmit() {
                                customDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.show();
                    } else if (TextUtils.equals(response.getData().getCheck(), "3")) {//重新开通，即之前开通过，后来又被停用
                        CustomDialog customDialog = new CustomDialog(CaptureActivity.this, response.getMessage(), "重新开通", true);
                        customDialog.setListener(new CustomDialog.OnButtonClickListener() {
                            @Override
                            public void onSubmit() {
                                customDialog.dismiss();
                                Intent intent = new Intent(CaptureActivity.this, PassageActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.show();
                    } else {
                        //每2秒轮询一次，查看该订单的支付状态
                        Observable.interval(0, 2, TimeUnit.SECONDS).subscribe(new BaseObserver<Long>(CaptureActivity.this) {
                            Dialog dialog;

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // The subscription is kept in the field so that onDestroy and the
                                // first paid response can stop later ticks.
                                disposable = d;
                                dialog = CommonGrayDialog.createLoadingDialog(CaptureActivity.this, "正在查询订单");
                                // Making the loading dialog cancelable lets the user close it.
                                // Closing it does not touch the disposable, so polling carries on.
                                dialog.setCancelable(true);
                            }

                            @Override
                            public void onNext(Long aLong) {
                                super.onNext(aLong);
                                // The out-trade number comes from the createScanOrder response
                                // captured by the enclosing observer.
                                QueryOrderRequestBody requestBody = new QueryOrderRequestBody("", response.getData().getOutTradeNo());
                                RxRetrofit.getInstance().getService().queryOrder(requestBody).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<QueryOrderResponseBody>>(CaptureActivity.this) {
                                    @Override
                                    public void onNext(BaseResponse<QueryOrderResponseBody> queryResponse) {
                                        super.onNext(queryResponse);
                                        // A response with no data counts as not paid yet.
                                        if (queryResponse.getData() != null && TextUtils.equals("1", queryResponse.getData().getPayStatus())) {
                                            // Overlapping requests can each return a paid status.
                                            // This check makes only the first one reach
                                            // orderDetail. For example, if the polls started at 2
                                            // s and 4 s both report paid, the second sees the
                                            // subscription already disposed and returns.
                                            if (disposable.isDisposed()) {
                                                return;
                                            }
                                            // The dialog is closed and polling is stopped before
                                            // the detail request starts, so no further ticks fire
                                            // during that request.
                                            CommonGrayDialog.closeDialog(dialog);
                                            disposable.dispose();
                                            orderDetail(response.getData().getOutTradeNo());
                                        }
                                    }

                                    // A failed poll is ignored without calling super. The next
                                    // tick, 2 s later, simply tries again.
                                    @Override
                                    public void onError(BaseException e) {
                                    }
                                });

                            }

                        });

                    }
                }

                @Override
                public void onError(BaseException e) {
                    super.onError(e);
                    CommonGrayDialog.closeDialog(dialog);
                    // Scanning is scheduled to resume before the "1006" check, so the preview
                    // restarts after 2000 ms even while the appeal dialog is still open.
                    restartDecodeLater();
                    if (TextUtils.equals(e.getCode(), "1006")) {
                        CustomDialog customDialog = new CustomDialog(CaptureActivity.this, e.getDisplayMessage(), "去申诉", true);
                        customDialog.setListener(new CustomDialog.OnButtonClickListener() {
                            @Override
                            public void onSubmit() {
                                customDialog.dismiss();
                                Intent intent = new Intent(CaptureActivity.this, CommonWebViewActivity.class);
                                intent.putExtra("type", 63993);
                                intent.putExtra("url", String.format("https://www.paycenter.example/complain/#/?vendorId=%s&loginUserId=%s", UserUtils.getLoginInfo().getVendorinfo().getId(), UserUtils.getLoginInfo().getUserInfo().getUserId()));
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.show();
                    }
                }
            });
        } else if (TextUtils.equals(from, "FROM_BIND_BOX")) {//扫码添加新的绑定
            String boxSn = result.getText();
            IntelligentBoxStatusRequest request = new IntelligentBoxStatusRequest(boxSn);
            RxRetrofit.getInstance().getService().boxStatus(request).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<IntelligentBoxStatusResponse>>(this) {
                Dialog dialog;

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    dialog = CommonGrayDialog.createLoadingDialog(CaptureActivity.this, "");
                }

                @Override
                public void onNext(BaseResponse<IntelligentBoxStatusResponse> response) {
                    super.onNext(response);
                    CommonGrayDialog.closeDialog(dialog);
                    // The flow matches the face-device check. Status 0 opens the confirmation
                    // screen with BOX_SN set, a non-zero status shows a toast, and null data
                    // restarts scanning quietly.
                    if (response.getData() != null && response.getData().getStatus() == 0) {
                        Intent intent = new Intent(CaptureActivity.this, ConfirmIntelligentBoxActivity.class);
                        intent.putExtra("FROM", "FROM_BIND_BOX");
                        intent.putExtra("BOX_SN", boxSn);
                        startActivity(intent);
                        finish();
                    } else {
                        if (response.getData() != null) {
                            //0:未绑定,可以绑定
                            ToastUtils.showShort("该设备已被绑定");
                        }
                        restartDecodeLater();
                    }
                }

                @Override
                public void onError(BaseException e) {
                    super.onError(e);
                    CommonGrayDialog.closeDialog(dialog);
                    restartDecodeLater();
                }
            });
        } else if (TextUtils.equals(from, "FROM_BIND_YINTU_BOX")) {//扫码添加新的绑定
            String boxSn = result.getText();
            YintuBoxStatusRequest request = new YintuBoxStatusRequest(boxSn);
            RxRetrofit.getInstance().getService().yintuBoxStatus(request).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<YintuBoxStatusResponse>>(this) {
                Dialog dialog;

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    dialog = CommonGrayDialog.createLoadingDialog(CaptureActivity.this, "");
                }

                @Override
                public void onNext(BaseResponse<YintuBoxStatusResponse> response) {
                    super.onNext(response);
                    CommonGrayDialog.closeDialog(dialog);
                    // The flow is the same as the previous branch, but it uses yintuBoxStatus and
                    // opens ConfirmYintuBoxActivity.
                    if (response.getData() != null && response.getData().getStatus() == 0) {
                        Intent intent = new Intent(CaptureActivity.this, ConfirmYintuBoxActivity.class);
                        intent.putExtra("FROM", "FROM_BIND_YINTU_BOX");
                        intent.putExtra("BOX_SN", boxSn);
                        startActivity(intent);
                        finish();
                    } else {
                        if (response.getData() != null) {
                            //0:未绑定,可以绑定
                            ToastUtils.showShort("该设备已被绑定");
                        }
                        restartDecodeLater();
                    }
                }

                @Override
                public void onError(BaseException e) {
                    super.onError(e);
                    CommonGrayDialog.closeDialog(dialog);
                    restartDecodeLater();
                }
            });
        } else if (TextUtils.equals(from, "FROM_UNBIND_BOX")) {//扫描解除绑定
            String boxSn = result.getText();
            String expectedSn = getIntent().getStringExtra("BOX_SN");
            // The scanned serial must equal the BOX_SN extra. On a mismatch nothing is sent, and
            // scanning resumes after 2000 ms.
            if (!TextUtils.equals(expectedSn, boxSn)) {
                ToastUtils.showShort("扫描的机器sn码和此sn码不匹配");
                restartDecodeLater();
                return;
            }
            unbindBox(boxSn);
        } else if (TextUtils.equals(from, "FROM_UNBIND_YINTU_BOX")) {//扫描解除绑定
            String boxSn = result.getText();
            String expectedSn = getIntent().getStringExtra("BOX_SN");
            // This uses the same BOX_SN match as the previous branch, and on success it calls
            // unbindYintuBox.
            if (!TextUtils.equals(expectedSn, boxSn)) {
                ToastUtils.showShort("扫描的机器sn码和此sn码不匹配");
                restartDecodeLater();
                return;
            }
            unbindYintuBox(boxSn);
        } else {
            Intent resultIntent = new Intent();
            // The result is written into the Bundle that came with the decode, so this branch
            // needs that Bundle to be non-null. The extended Bundle is then returned to the caller
            // with result code CAMERA_SCAN.
            bundle.putString("result", result.getText());
            authCode = result.getText();
            resultIntent.putExtras(bundle);
            setResult(CAMERA_SCAN, resultIntent);
            finish();
        }
    }

    /**
     * The method is called once polling has seen a paid status. On success it opens
     * PayResultActivity with the ORDER_DETAIL data and finishes. On failure it only closes its
     * dialog, and this screen stays open.
     */
    private void orderDetail(String outTradeNo) {
        OrderDetailRequest request = new OrderDetailRequest(outTradeNo);
        RxRetrofit.getInstance().getService().orderDetail(request).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<OrderDetailResponse>>(this) {
            Dialog dialog;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                dialog = CommonGrayDialog.createLoadingDialog(CaptureActivity.this, "");
            }

            @Override
            public void onNext(BaseResponse<OrderDetailResponse> response) {
                super.onNext(response);
                CommonGrayDialog.closeDialog(dialog);
                Intent intent = new Intent(CaptureActivity.this, PayResultActivity.class);
                intent.putExtra("ORDER_DETAIL", response.getData());
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(BaseException e) {
                super.onError(e);
                CommonGrayDialog.closeDialog(dialog);
            }
        });
    }

    private void restartDecodeLater() {
        // The timer subscription is not stored anywhere, so onDestroy cannot cancel it. When it
        // fires after the screen has paused, restartPreviewAfterDelay finds a null handler and
        // does nothing.
        Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new BaseObserver<Long>(this) {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                restartPreviewAfterDelay(0);
            }
        });
    }

    /**
     * 解除绑定
     *
     * @param boxSn
     */
    private void unbindBox(String boxSn) {
        // A successful unbind shows the server's message in a toast and finishes. A failure
        // resumes scanning after 2000 ms, so the user can scan again.
        UnbindBoxRequest request = new UnbindBoxRequest(boxSn);
        RxRetrofit.getInstance().getService().unbindBox(request).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<UnbindBoxResponse>>(this) {
            Dialog dialog;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                dialog = CommonGrayDialog.createLoadingDialog(CaptureActivity.this, "");
            }

            @Override
            public void onNext(BaseResponse<UnbindBoxResponse> response) {
                super.onNext(response);
                CommonGrayDialog.closeDialog(dialog);
                ToastUtils.showShort(response.getMessage());
                finish();
            }

            @Override
            public void onError(BaseException e) {
                super.onError(e);
                CommonGrayDialog.closeDialog(dialog);
                restartDecodeLater();
            }
        });
    }

    /**
     * 解除绑定
     *
     * @param boxSn
     */
    private void unbindYintuBox(String boxSn) {
        // This works the same way as unbindBox, but the request goes to unbindYintuBox.
        UnbindYintuBoxRequest request = new UnbindYintuBoxRequest(boxSn);
        RxRetrofit.getInstance().getService().unbindYintuBox(request).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<UnbindYintuBoxResponse>>(this) {
            Dialog dialog;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                dialog = CommonGrayDialog.createLoadingDialog(CaptureActivity.this, "");
            }

            @Override
            public void onNext(BaseResponse<UnbindYintuBoxResponse> response) {
                super.onNext(response);
                CommonGrayDialog.closeDialog(dialog);
                ToastUtils.showShort(response.getMessage());
                finish();
            }

            @Override
            public void onError(BaseException e) {
                super.onError(e);
                CommonGrayDialog.closeDialog(dialog);
                restartDecodeLater();
            }
        });
    }

    /**
     * 解绑人脸设备
     *
     * @param code
     */
    private void unbindFaceDevice(String code) {
        // The request carries the vendor id from the login info along with the scanned code. The
        // success and failure handling is the same as in unbindBox.
        UnbindFaceDeviceRequest request = new UnbindFaceDeviceRequest(code, UserUtils.getLoginInfo().getVendorinfo().getId());
        RxRetrofit.getInstance().getService().unbindFaceDevice(request).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<UnbindFaceDeviceResponse>>(this) {
            Dialog dialog;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                dialog = CommonGrayDialog.createLoadingDialog(CaptureActivity.this, "");
            }

            @Override
            public void onNext(BaseResponse<UnbindFaceDeviceResponse> response) {
                super.onNext(response);
                CommonGrayDialog.closeDialog(dialog);
                ToastUtils.showShort(response.getMessage());
                finish();
            }

            @Override
            public void onError(BaseException e) {
                super.onError(e);
                CommonGrayDialog.closeDialog(dialog);
                restartDecodeLater();
            }
        });
    }

    /**
     * The method requires a non-null holder and returns early if the camera is already open. The
     * handler is built only after openDriver succeeds, and initCrop runs after that because it
     * reads the camera resolution.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                // OR-ing the two mode flags asks the decode thread to look for both barcode and QR
                // formats.
                handler = new CaptureActivityHandler(this, cameraManager, DecodeThread.BARCODE_MODE | DecodeThread.QRCODE_MODE);
            }
            initCrop();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        // camera error
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", (dialog, which) -> finish());
        builder.setOnCancelListener(dialog -> finish());
        builder.show();
    }

    /**
     * The restart is posted to the handler as an R.id.restart_preview message after delayMS. With
     * a null handler, because the screen is paused or the camera never opened, the call does
     * nothing.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    /**
     * This is null until initCrop has run.
     */
    public Rect getCropRect() {
        return mCropRect;
    }

    private void initCrop() {

        // Width comes from the resolution's y and height from its x, so the axes are swapped
        // relative to the reported resolution. For example, a resolution of x=1920 and y=1080
        // gives cameraWidth 1080 and cameraHeight 1920.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        // The top edge is taken in window coordinates minus the height from getStatusBarHeight.
        // When that lookup fails it returns 0, and nothing is subtracted.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        /** 获取布局容器的宽高 */
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        /** 计算最终截取的矩形的左上角顶点x坐标 */
        int x = cropLeft * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的左上角顶点y坐标 */
        int y = cropTop * cameraHeight / containerHeight;

        /** 计算最终截取的矩形的宽度 */
        int width = cropWidth * cameraWidth / containerWidth;
        /** 计算最终截取的矩形的高度 */
        int height = cropHeight * cameraHeight / containerHeight;

        /** 生成最终的截取的矩形 */
        mCropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * The height is read by reflection from the internal status_bar_height dimension id. Any
     * failure in the lookup is printed and yields 0.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            // The field value is turned into a resource id by parsing its string form, and that id
            // is then resolved to pixels through getResources.
            int resId = Integer.parseInt(field.get(dimen).toString());
            return getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
