/*
 * Shows a payment QR code built from the CreateQrcodeResponse in the intent, with the amount
 * beside it, and waits for that trade to be paid. init draws the code and starts a poll that asks
 * queryOrder about qrcode's trade number every 2000 ms. The first reply with payStatus "1" stops
 * the poll and loads the order detail, which opens PayResultActivity and closes this screen.
 * Separately, every onResume re-checks the cloud status and sets the Wx and Ysf icons, whether
 * they can be clicked, and the shared badge. A clickable icon opens PassageActivity, while back
 * and scan just finish.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityAssembleQrcodeBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.CheckCloudStatusRequest;
import com.example.phoenixant.model.CheckCloudStatusResponse;
import com.example.phoenixant.model.CreateQrcodeResponse;
import com.example.phoenixant.model.OrderDetailRequest;
import com.example.phoenixant.model.OrderDetailResponse;
import com.example.phoenixant.model.QueryCloudPayDataRequest;
import com.example.phoenixant.model.QueryCloudPayResponse;
import com.example.phoenixant.model.QueryOrderRequestBody;
import com.example.phoenixant.model.QueryOrderResponseBody;
import com.example.phoenixant.util.DensityUtils;
import com.example.phoenixant.util.QrCodeUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.widget.CommonGrayDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 凑单码
 */
public class AssembleQrcodeActivity extends BaseActivity {

    private ActivityAssembleQrcodeBinding binding;

    /**
     * Set once in init from the intent and read by every poll tick for its trade number, so it
     * must be assigned before loopQueryOrderStatus starts.
     */
    private CreateQrcodeResponse qrcode;

    @Override
    protected View getContentView() {
        // Every later use of binding relies on this inflation having run first.
        binding = ActivityAssembleQrcodeBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume rather than once, so coming back from PassageActivity refreshes the
        // icons and badge with the latest registration state.
        getCloudPayStatus();
    }

    private void getCloudPayStatus() {
        CheckCloudStatusRequest checkCloudStatusRequest = new CheckCloudStatusRequest();
        RxRetrofit.getInstance()
                .getService()
                .checkCloudStatus(checkCloudStatusRequest)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<CheckCloudStatusResponse>>(this) {
                    @Override
                    public void onNext(BaseResponse<CheckCloudStatusResponse> checkCloudStatusResponseBaseResponse) {
                        super.onNext(checkCloudStatusResponseBaseResponse);
                        CheckCloudStatusResponse checkCloudStatusResponse = checkCloudStatusResponseBaseResponse.getData();
                        // A status of -1 ignores both flags: both icons get the disabled image,
                        // stay clickable, and the badge is shown.
                        if (checkCloudStatusResponse.getStatus() == -1) {
                            // 未进件
                            binding.ivSuperWx.setImageResource(R.drawable.icon_super_qrcode_wxpay_disabled);
                            binding.ivSuperWx.setClickable(true);
                            binding.ivSuperYsf.setImageResource(R.drawable.icon_super_qrcode_cloudpay_disabled);
                            binding.ivSuperYsf.setClickable(true);
                            findViewById(R.id.iv_super_qrcode_badge).setVisibility(View.VISIBLE);
                        } else {
                            // 已进件
                            if (TextUtils.equals(checkCloudStatusResponse.getWxFlag(), "1")) {
                                // 已注册微信超级二维码收款
                                binding.ivSuperWx.setImageResource(R.drawable.icon_super_qrcode_wxpay);
                                // setOnClickListener in init turns clickable back on, so this only
                                // blocks clicks if it runs after the listener is set; a registered
                                // icon then never reaches onClick.
                                binding.ivSuperWx.setClickable(false);
                                // The badge stays shown while either channel is unregistered, so
                                // the Ysf branch hides it only when this one is registered too.
                                findViewById(R.id.iv_super_qrcode_badge).setVisibility(View.GONE);
                            } else {
                                // 未注册
                                binding.ivSuperWx.setImageResource(R.drawable.icon_super_qrcode_wxpay_disabled);
                                binding.ivSuperWx.setClickable(true);
                                findViewById(R.id.iv_super_qrcode_badge).setVisibility(View.VISIBLE);
                            }
                            // Example: wxFlag "1" and ysfFlag "0" make the Wx branch hide the
                            // badge, and then this branch's else shows it again, so it ends up
                            // visible. Only "1" and "1" leave it hidden.
                            if (TextUtils.equals(checkCloudStatusResponse.getYsfFlag(), "1")) {
                                // 已注册云闪付超级二维码收款
                                binding.ivSuperYsf.setImageResource(R.drawable.icon_super_qrcode_cloudpay);
                                binding.ivSuperYsf.setClickable(false);
                                if (TextUtils.equals(checkCloudStatusResponse.getWxFlag(), "1")) {
                                    findViewById(R.id.iv_super_qrcode_badge).setVisibility(View.GONE);
                                }
                            } else {
                                // 未注册
                                binding.ivSuperYsf.setImageResource(R.drawable.icon_super_qrcode_cloudpay_disabled);
                                binding.ivSuperYsf.setClickable(true);
                                findViewById(R.id.iv_super_qrcode_badge).setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onError(BaseException e) {

                    }
                });
    }

    @Override
    protected void init(Intent intentData) {
        // The extra must be present: qrcode is dereferenced just below and again on every poll
        // tick.
        qrcode = intentData.getParcelableExtra("ASSEMBLE_QRCODE");
        // The amount comes from INTENT_ASSEMBLE_AMOUNT and is placed after a fixed prefix; a
        // missing extra is formatted as the text "null".
        binding.tvAmount.setText(String.format("\uffe5 %1$s", getIntent().getStringExtra("INTENT_ASSEMBLE_AMOUNT")));
        binding.tvScan.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        // 展示二维码
        Bitmap bitmap = QrCodeUtils.generateBitmap(qrcode.getQrCode(), DensityUtils.dp2px(this, 180), DensityUtils.dp2px(this, 180));
        binding.ivQrcode.setImageBitmap(bitmap);

        binding.ivSuperWx.setOnClickListener(this);
        binding.ivSuperYsf.setOnClickListener(this);

        UIUtil.adapteToolbar(findViewById(R.id.rl_toolbar));
        // Started last, after qrcode has been read, because each tick uses its trade number.
        loopQueryOrderStatus();
    }

    private void loopQueryOrderStatus() {
        // interval emits its first tick after 2000 ms and then every 2000 ms. Each tick fires a
        // new queryOrder without waiting for earlier replies, so several requests can be in flight
        // at once.
        Observable.interval(2000, TimeUnit.MILLISECONDS).subscribe(new BaseObserver<Long>(this) {
            // Written in onSubscribe and read inside reply callbacks that may run on another
            // thread, hence volatile. Only the interval is disposed through it; requests already
            // sent still deliver their replies.
            volatile Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                RxRetrofit
                        .getInstance()
                        .getService()
                        .queryOrder(new QueryOrderRequestBody("", qrcode.getTradeNo()))
                        .compose(new RxRetrofit.CommonTransformer<>())
                        .subscribe(new BaseObserver<BaseResponse<QueryOrderResponseBody>>(AssembleQrcodeActivity.this) {
                            @Override
                            public void onNext(BaseResponse<QueryOrderResponseBody> queryOrderResponseBodyBaseResponse) {
                                super.onNext(queryOrderResponseBodyBaseResponse);
                                if (TextUtils.equals(queryOrderResponseBodyBaseResponse.getData().getPayStatus(), "1")) {
                                    // 支付成功
                                    // 取消轮询
                                    if (disposable.isDisposed()) {
                                        return;
                                    }
                                    disposable.dispose();
                                    // The detail is looked up by the outTradeNo from the paid
                                    // reply, not by qrcode's trade number.
                                    orderDetail(queryOrderResponseBodyBaseResponse.getData().getOutTradeNo());
                                }
                            }

                            @Override
                            public void onError(BaseException e) {}
                        });
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Back and scan both close this screen; the poll is not touched here.
            case R.id.iv_back:
            case R.id.tv_scan:
                finish();
                break;
            // Only icons left clickable by getCloudPayStatus reach this case, and both open the
            // same PassageActivity.
            case R.id.iv_super_wx:
            case R.id.iv_super_ysf:
                startActivity(new Intent(this, PassageActivity.class));
                break;
        }
    }

    private void getCloudPayRegisterInfo() {
        QueryCloudPayDataRequest queryCloudPayDataRequest = new QueryCloudPayDataRequest();
        RxRetrofit.getInstance()
                .getService()
                .queryCloudPayData(queryCloudPayDataRequest)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<QueryCloudPayResponse>>(this) {
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(AssembleQrcodeActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<QueryCloudPayResponse> queryCloudPayResponseBaseResponse) {
                        super.onNext(queryCloudPayResponseBaseResponse);
                        CommonGrayDialog.closeDialog(dialog);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }

    /**
     * On success it passes the detail data as ORDER_DETAIL with FROM set to "CASH_PAY_SUCCESS" to
     * PayResultActivity.
     */
    private void orderDetail(String orderNumber) {
        OrderDetailRequest orderDetailRequest = new OrderDetailRequest(orderNumber);

        RxRetrofit.getInstance().getService()
                .orderDetail(orderDetailRequest)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<OrderDetailResponse>>(this) {
                    @Override
                    public void onNext(BaseResponse<OrderDetailResponse> orderDetailResponseBaseResponse) {
                        super.onNext(orderDetailResponseBaseResponse);
                        Intent intent = new Intent(AssembleQrcodeActivity.this, PayResultActivity.class);
                        intent.putExtra("FROM", "CASH_PAY_SUCCESS");
                        intent.putExtra("ORDER_DETAIL", orderDetailResponseBaseResponse.getData());
                        startActivity(intent);
                        // Finishing after starting the result screen means going back does not
                        // return to the paid QR code.
                        finish();
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                    }
                });
    }
}
