/*
 * Collects a new account number, bank, branch and phone into the ChangeCardRequest from the intent
 * and submits it in changeCard. Bank and branch come back from SelectBankActivity and
 * SelectSubBankActivity through onActivityResult. That method writes the ids into the request and
 * the names into the views, and the branch picker needs a bank id chosen first. On success it
 * opens ChangeCardSuccessActivity, posts FINISH_CHANGE_CARD_AUTH so the auth screen closes, and
 * finishes.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityChangeCardBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.ChangeCardRequest;
import com.example.phoenixant.model.Event;
import com.example.phoenixant.util.RegularExpressionUtil;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.widget.CommonGrayDialog;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class ChangeCardActivity extends BaseActivity {

    private ActivityChangeCardBinding binding;
    /**
     * The two request codes only have to differ, so onActivityResult can tell the bank pick from
     * the branch pick.
     */
    private static final int REQUEST_SELECT_BANK = 0xd1d1; // request select bank
    private static final int REQUEST_SELECT_SUB_BANK = 0xd2d2; // request select sub bank

    /**
     * Received from the intent and changed in place by onActivityResult and changeCard before
     * being sent as the request body; its account name is shown but never edited here.
     */
    private ChangeCardRequest request;

    @Override
    protected View getContentView() {
        binding = ActivityChangeCardBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        request = intent.getParcelableExtra("CHANGE_CARD_REQUEST");
        binding.ivBack.setOnClickListener(this);
        binding.tvBankName.setOnClickListener(this);
        binding.tvSubBankName.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);

        binding.tvAccountName.setText(request.getAccountName());
        // Only BANK_TYPE 1 switches the labels to the licence wording; 0, a missing extra or any
        // other value shows the bank card wording. Only the labels change, and submission is the
        // same either way.
        if (intent.getIntExtra("BANK_TYPE", 0) == 1) {
            binding.tvTitleBankNumber.setText("开户许可证号");
            binding.etBankCardNo.setHint("请输入新开户许可证号");
        } else {
            binding.tvTitleBankNumber.setText("新银行卡号");
            binding.etBankCardNo.setHint("请输入新的银行卡号");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bank_name:
                startActivityForResult(new Intent(this, SelectBankActivity.class), REQUEST_SELECT_BANK);
                break;
            case R.id.tv_sub_bank_name:
                // Needs both a shown bank name and a bankId. The id goes through Integer.parseInt
                // and throws unless numeric; ids set in onActivityResult always are.
                if (TextUtils.isEmpty(binding.tvBankName.getText().toString()) || TextUtils.isEmpty(request.getBankId())) {
                    ToastUtils.showShort("请先选择银行");
                    return;
                }
                Intent subBankIntent = new Intent(this, SelectSubBankActivity.class);
                subBankIntent.putExtra("INTENT_BANK_ID", Integer.parseInt(request.getBankId()));
                startActivityForResult(subBankIntent, REQUEST_SELECT_SUB_BANK);
                break;
            case R.id.tv_submit:
                changeCard();
                break;
        }
    }

    /**
     * Checks run in order (number, bank, branch, phone) and stop at the first failure with a
     * toast. Bank and branch are judged by their shown text, not by the ids in the request.
     */
    private void changeCard() {
        if (TextUtils.isEmpty(binding.etBankCardNo.getText())) {
            ToastUtils.showLong("请填写银行卡号");
            return;
        }

        if (TextUtils.isEmpty(binding.tvBankName.getText())) {
            ToastUtils.showLong("请选择银行");
            return;
        }

        if (TextUtils.isEmpty(binding.tvSubBankName.getText())) {
            ToastUtils.showLong("请选择支行");
            return;
        }

        if (!RegularExpressionUtil.isPhone(binding.etBankPhone.getText().toString())) {
            ToastUtils.showLong("请填写正确的手机号");
            return;
        }

        // Spaces are removed from the number, so "1234 5678 9012" is sent as "123456789012".
        request.setAccountNo(binding.etBankCardNo.getText().toString().replace(" ", ""));
        request.setBalanceAccountPhone(binding.etBankPhone.getText().toString());
        RxRetrofit.getInstance()
                .getService()
                .changeCard(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    // Opened in onSubscribe and closed in both onNext and onError, so the loading
                    // dialog does not outlive the request.
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(ChangeCardActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        super.onNext(stringBaseResponse);
                        CommonGrayDialog.closeDialog(dialog);
                        startActivity(new Intent(ChangeCardActivity.this, ChangeCardSuccessActivity.class));
                        // 关闭认证界面
                        EventBus.getDefault().post(new Event<>(Event.FINISH_CHANGE_CARD_AUTH, null));
                        finish();
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the shown names and the request unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_SELECT_BANK:
                binding.tvBankName.setText(data.getStringExtra("INTENT_BANK_NAME"));
                // A missing id extra stores "0". A different bank drops the branch chosen for the
                // old one, so it has to be picked again.
                String bankId = data.getIntExtra("INTENT_BANK_ID", 0) + "";
                if (!bankId.equals(request.getBankId())) {
                    binding.tvSubBankName.setText("");
                    request.setBankBranchId("");
                }
                // The id is stored only after the comparison above, which needs the previous bank
                // id.
                request.setBankId(bankId);
                break;
            case REQUEST_SELECT_SUB_BANK:
                binding.tvSubBankName.setText(data.getStringExtra("INTENT_SUB_BANK_NAME"));
                // A missing id extra stores "0", in the same way as for the bank.
                request.setBankBranchId(data.getIntExtra("INTENT_SUB_BANK_ID", 0) + "");
                break;
            default:
                break;
        }
    }
}
