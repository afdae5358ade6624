/*
 * Refunds the order passed in under the "ORDER_DETAIL" extra, once the user has fetched a
 * verification code and typed it in. Submitting sends the refund. If the answer carries a QR code,
 * the trade number is kept and a dialog offers to open that code in a payment app. Each later
 * onResume queries the kept trade and resends the refund once the query reports pay status "1". A
 * successful refund on either path sets RESULT_OK and closes the screen. Both paths drive the
 * submit button's text and enabled state, so the button reflects whichever request is in flight.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityRefundBinding;
import com.example.phoenixant.fragment.HomeFragment;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.OrderDetailResponse;
import com.example.phoenixant.model.QueryOrderRequestBody;
import com.example.phoenixant.model.QueryOrderResponseBody;
import com.example.phoenixant.model.RefundAuthCodeRequestBody;
import com.example.phoenixant.model.RefundAuthCodeResponseBody;
import com.example.phoenixant.model.RefundRequest;
import com.example.phoenixant.model.RefundResponseBody;
import com.example.phoenixant.util.AmountUtils;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.GetAuthCodeTextView;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RefundActivity extends BaseActivity {


    private ActivityRefundBinding binding;
    private ImageView ivBack;
    private TextView tvBossPhone;
    private EditText etRefundReason;
    private EditText etAuthCode;
    private TextView tvSubmit;

    /**
     * The order being refunded, read once in init. Its bill id, store id and amount feed every
     * request here, so it must be non-null before any click or resume query runs.
     */
    private OrderDetailResponse orderDetail;
    private GetAuthCodeTextView tvGetAuthCode;
    private String storeId;
    private String billId;
    private TextView tvRefundAmount;
    String amount;
    /**
     * Trade number from a refund answer that carried a QR code. It starts empty, so onResume sends
     * no query until such an answer arrives. Once set it is never cleared, so every later resume
     * queries again.
     */
    private String outTradeNo = "";
    @Override
    protected View getContentView() {
        // The binding's root becomes the content view. The widgets below are still looked up by id
        // in init, not read from the binding.
        binding = ActivityRefundBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, including the return from the app opened by the dialog's confirm
        // button, as long as a QR-bearing refund answer has set outTradeNo.
        if (!outTradeNo.isEmpty()) {
            // The query passes the fixed value "hb" with the trade number. The submit button stays
            // disabled from subscribe until onFinish, so a refund cannot be submitted by hand
            // while the check runs, and after a paid answer until the refund it starts has failed.
            RxRetrofit.getInstance().getService().queryOrder(new QueryOrderRequestBody("hb", outTradeNo)).compose(new RxRetrofit.CommonTransformer<>())
                    .subscribe(new BaseObserver<BaseResponse<QueryOrderResponseBody>>(this) {
                        // Set just before the follow-up refund starts, so this observer's onFinish
                        // leaves the button disabled. From then on only the refund's onError
                        // re-enables it, and its success closes the screen.
                        boolean refunding;

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            tvSubmit.setText("正在退款,请等待");
                            tvSubmit.setEnabled(false);
                        }
                        @Override
                        public void onNext(BaseResponse<QueryOrderResponseBody> response) {
                            super.onNext(response);
                            QueryOrderResponseBody data = response.getData();
                            // A query with no data does nothing. Because refunding is still false,
                            // onFinish restores the button.
                            if (data == null) {
                                return;
                            }
                            // Only pay status "1" triggers the refund. Any other status just shows
                            // the server's pay result text and leaves the trade to be checked
                            // again on the next resume.
                            if (TextUtils.equals(data.getPayStatus(), "1")){
                                // Built from the fields as they are now, so the code and reason
                                // typed before leaving for the other app are reused. The amount is
                                // the order's full getFqAmount value, the same as on the click
                                // path.
                                RefundRequest request = new RefundRequest(UserUtils.getLoginInfo().getVendorinfo().getId(),
                                        UserUtils.getLoginInfo().getUserInfo().getUserId(),
                                        orderDetail.getBillId(),
                                        etAuthCode.getText().toString().trim(),
                                        etRefundReason.getText().toString().trim(),
                                        orderDetail.getFqAmount());
                                refunding = true;
                                RxRetrofit.getInstance().getService().refund(request).compose(new RxRetrofit.CommonTransformer<>())
                                        .subscribe(new BaseObserver<BaseResponse<RefundResponseBody>>(RefundActivity.this) {
                                            @Override
                                            public void onError(BaseException e) {
                                                super.onError(e);
                                                tvSubmit.setText("提交");
                                                tvSubmit.setEnabled(true);
                                            }

                                            @Override
                                            public void onNext(BaseResponse<RefundResponseBody> response) {
                                                super.onNext(response);
                                                // The toast shows the pay result text captured from
                                                // the order query, not anything from the refund
                                                // answer.
                                                ToastUtils.showShort(data.getPayResult());
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });
                            }else {
                                ToastUtils.showShort(data.getPayResult());
                            }
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            if (refunding) {
                                return;
                            }
                            tvSubmit.setText("提交");
                            tvSubmit.setEnabled(true);
                        }
                    });
        }
    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons.
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
        UIUtil.setLightStatusBar(this);
    }

    @Override
    protected void init(Intent intent) {
        // Read the order before anything else, because the amount display below and every later
        // request dereference orderDetail.
        orderDetail = intent.getParcelableExtra("ORDER_DETAIL");
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvBossPhone = findViewById(R.id.tv_boss_phone);
        String mobile = UserUtils.getLoginInfo().getVendorinfo().getLegalLoginPhone();
        // Keeps characters 0-2 and 7-10 of the phone and masks the middle. For example,
        // 13812345678 shows as 138****5678. The phone needs at least 11 characters.
        tvBossPhone.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
        etRefundReason = findViewById(R.id.et_refund_reason);
        // This field holds the verification code that both refund paths read.
        etAuthCode = findViewById(R.id.et_new_password);

        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        tvGetAuthCode = findViewById(R.id.tv_get_auth_code);
        tvGetAuthCode.setOnClickListener(this);
        tvRefundAmount = findViewById(R.id.tv_refund_amount);
        try {
            // The amount goes to AmountUtils.changeF2Y as a string. Any exception there is only
            // printed, and the amount view keeps its layout text.
            tvRefundAmount.setText(AmountUtils.changeF2Y(orderDetail.getFqAmount() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        // Back closes the screen, submit sends the refund, and the code button requests a
        // verification code for this order.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // The refund is built inside the callback given to HomeFragment.vendorStatus, so
                // nothing is sent unless that helper invokes the callback.
                HomeFragment.vendorStatus(this, new HomeFragment.VendorFengtingCallback() {
                    @Override
                    public void callback() {
                        // Only an empty code is rejected here. The refund reason may be left
                        // empty.
                        if (TextUtils.isEmpty(etAuthCode.getText().toString())){
                            ToastUtils.showShort("验证码不能为空");
                            return;
                        }
                        RefundRequest request = new RefundRequest(UserUtils.getLoginInfo().getVendorinfo().getId(),
                                UserUtils.getLoginInfo().getUserInfo().getUserId(),
                                orderDetail.getBillId(),
                                etAuthCode.getText().toString().trim(),
                                etRefundReason.getText().toString().trim(),
                                orderDetail.getFqAmount());
                        // Unlike the resume path, this observer re-enables the button in onFinish
                        // whatever the outcome.
                        RxRetrofit.getInstance().getService().refund(request).compose(new RxRetrofit.CommonTransformer<>())
                                .subscribe(new BaseObserver<BaseResponse<RefundResponseBody>>(RefundActivity.this) {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        tvSubmit.setEnabled(false);
                                        tvSubmit.setText("正在提交数据");
                                    }

                                    @Override
                                    protected void onFinish() {
                                        super.onFinish();
                                        tvSubmit.setText("提交");
                                        tvSubmit.setEnabled(true);
                                    }

                                    @Override
                                    public void onNext(BaseResponse<RefundResponseBody> response) {
                                        super.onNext(response);
                                        RefundResponseBody data = response.getData();
                                        // A null body, or a null or empty QR code, is treated as a
                                        // finished refund.
                                        if (data == null || data.getQrCode() == null || data.getQrCode().isEmpty()) {
                                            ToastUtils.showShort("退款成功");
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {
                                            // Kept so that the next onResume checks this trade and
                                            // retries the refund without another tap.
                                            outTradeNo = data.getOutTradeNo();
                                            new AlertDialog.Builder(RefundActivity.this)
                                                    .setMessage("此订单已领取红包，需返还红包后才可退款")
                                                    .setPositiveButton("确定", (dialogInterface, i) -> {
                                                        Uri uri = null;
                                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                                        try {
                                                            // The QR code is URL-encoded and passed as a query
                                                            // parameter of an alipays scheme link. The intent is
                                                            // started with the new-task flag.
                                                            uri = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode(data.getQrCode(), "UTF-8"));
                                                        } catch (UnsupportedEncodingException e) {
                                                            e.printStackTrace();
                                                        }
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.setData(uri);
                                                        startActivity(intent);
                                                    })
                                                    .setNegativeButton("取消", (dialogInterface, i) -> {
                                                    })
                                                    .create().show();
                                        }
                                    }
                                });
                    }
                });
                break;
            case R.id.tv_get_auth_code:
                String vendorId = UserUtils.getLoginInfo().getVendorinfo().getId();
                String userId = UserUtils.getLoginInfo().getUserInfo().getUserId();
                // The store id is turned into a string by appending "". The request carries the
                // vendor, store, user and bill ids.
                RefundAuthCodeRequestBody body = new RefundAuthCodeRequestBody(vendorId, orderDetail.getStoreId() + "", userId, orderDetail.getBillId());
                RxRetrofit.getInstance().getService().getRefundAuthCode(body)
                        .compose(new RxRetrofit.CommonTransformer<>())
                        .subscribe(new BaseObserver<BaseResponse<RefundAuthCodeResponseBody>>(this) {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // The widget is SENDING while the request runs. It moves to SENDED
                                // on success and back to NORMAL on error.
                                tvGetAuthCode.setState(GetAuthCodeTextView.State.SENDING);
                            }

                            @Override
                            public void onNext(BaseResponse<RefundAuthCodeResponseBody> response) {
                                super.onNext(response);
                                ToastUtils.showShort("验证码发送成功,请注意查收");
                                tvGetAuthCode.setState(GetAuthCodeTextView.State.SENDED);
                                // Moves focus to the code field so the user can type the code at
                                // once.
                                etAuthCode.requestFocus();

                            }

                            @Override
                            public void onError(BaseException e) {
                                super.onError(e);
                                tvGetAuthCode.setState(GetAuthCodeTextView.State.NORMAL);
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "onActivityResult: ");
    }
}
