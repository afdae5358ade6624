/*
 * Shows a merchant's registered cloud-pay profile (company details, legal person, settlement bank
 * account and uploaded document photos) fetched from the server, and lets the user start a change
 * of the settlement card. init wires the back button, the change link and pull-to-refresh, then
 * calls getCloudPayRegisterInfo. That method's observer stores the response in cloudPayResponse
 * and hands it to updateUI. Tapping the change link opens ChangeCardAuthActivity for a result, and
 * a RESULT_OK return under REQUEST_CHANGE_CARD re-runs the same query so the refreshed card status
 * is shown. The refresh spinner is switched on when a query subscribes and off in onNext and
 * onFinish.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityJdInfoBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.ChangeCardRequest;
import com.example.phoenixant.model.QueryCloudPayDataRequest;
import com.example.phoenixant.model.QueryCloudPayResponse;
import com.example.phoenixant.util.DensityUtils;
import com.example.phoenixant.util.GlideApp;
import com.example.phoenixant.util.UIUtil;

import io.reactivex.disposables.Disposable;

public class JdInfoActivity extends BaseActivity {

    /**
     * Set in getContentView and read by every other method, so init, updateUI and the observer
     * callbacks all assume getContentView has already run.
     */
    ActivityJdInfoBinding binding;

    @Override
    protected View getContentView() {
        // Inflated without a parent view; only the root is handed back to BaseActivity.
        binding = ActivityJdInfoBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        // A light status bar uses dark icons, which keeps them visible against the white colour
        // set on the next line.
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        // The activity itself is the listener for both clickable views, and onClick tells them
        // apart by view id.
        binding.ivBack.setOnClickListener(this);
        // Pull-to-refresh simply reissues the same query, and the observer turns the spinner off
        // again when the query completes.
        binding.srlRefresh.setOnRefreshListener(() -> {
            getCloudPayRegisterInfo();
        });
        binding.tvChangeCard.setOnClickListener(this);
        // The first load starts immediately. Until it returns, cloudPayResponse stays null and a
        // tap on the change link is ignored.
        getCloudPayRegisterInfo();
    }

    /**
     * The settle card status decides the text, colour and clickability of the change link and the
     * description line. Only the values 2, -1 and 1 are handled, so any other value leaves those
     * two views as the layout or the previous refresh left them. The remaining fields are copied
     * from response.getSubmit() unconditionally on every call.
     */
    private void updateUI(QueryCloudPayResponse response) {
        // Status 2 means a card can be changed. The link is enabled and the description shows the
        // same-name-only notice in the secondary text colour.
        if (response.getSubmit().getSettleCardStatus() == 2) {
            binding.tvChangeCard.setText("更改");
            binding.tvDesc.setText("* 仅支持同名结算账户更改，不可更改结算人");
            binding.tvDesc.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            binding.tvChangeCard.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.tvChangeCard.setClickable(true);
        } else if (response.getSubmit().getSettleCardStatus() == -1) {
            binding.tvChangeCard.setText("更改失败 请修改重新提交");
            binding.tvChangeCard.setTextColor(getResources().getColor(R.color.colorBgBindAlipay));
            binding.tvDesc.setText(response.getSubmit().getFailureReason());
            binding.tvDesc.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            binding.tvChangeCard.setClickable(true);
        } else if (response.getSubmit().getSettleCardStatus() == 1) {
            binding.tvChangeCard.setText("更改中");
            binding.tvChangeCard.setTextColor(getResources().getColor(R.color.colorBgBindAlipay));
            binding.tvChangeCard.setClickable(false);
            binding.tvDesc.setText("* 仅支持同名结算账户更改，不可更改结算人");
            binding.tvDesc.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        }
        binding.tvVendorName.setText(response.getSubmit().getVendorOffcialName());
        binding.tvVendorAlias.setText(response.getSubmit().getVendorShortName());
        binding.tvEmail.setText(response.getSubmit().getEmail());
        binding.tvBusinessDomain.setText(response.getSubmit().getBizScope());
        binding.tvBussinessLicense.setText(response.getSubmit().getSocialCreditCode());
        binding.tvTaxCode.setText(response.getSubmit().getTaxRegCode());
        binding.tvOrgCode.setText(response.getSubmit().getOrganCode());
        // The region line is built by the province_city_county string resource, which takes three
        // arguments: province, city and county, in that order.
        binding.tvRegion.setText(getString(R.string.province_city_county,
                response.getSubmit().getLinkmanProvinceName(),
                response.getSubmit().getLinkmanCityName(),
                response.getSubmit().getLinkmanCountyName()));
        binding.tvAddress.setText(response.getSubmit().getVendorAddress());
        binding.tvLegalPerson.setText(response.getSubmit().getLpIdName());
        binding.tvLegalPersonPhone.setText(response.getSubmit().getLinkmanPhone());
        binding.tvLegalPersonIdcard.setText(response.getSubmit().getLpIdNo());
        binding.tvBankAccount.setText(response.getSubmit().getBalanceAccountNo());
        binding.tvBankName.setText(response.getSubmit().getBalanceBank());
        binding.tvSubBank.setText(response.getSubmit().getBalanceSubbankName());
        binding.tvBankPhone.setText(response.getSubmit().getBalanceAccountPhone());
        // Each entry's fileIndex picks the ImageView it is drawn into. Indexes with no branch (for
        // example 7) are skipped. If two entries share an index, the load that starts later
        // replaces the earlier one in the same view.
        for (QueryCloudPayResponse.FileParamsBean file : response.getFileParams()) {
            if (file.getFileIndex() == 1) { // 营业执照
                // Every image load skips both the memory cache and the disk cache, so each refresh
                // fetches smallShowUrl again. The image is fitted with CenterInside first and then
                // given 4dp rounded corners, converted to pixels for the current screen density.
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivBusinessLicense);
            } else if (file.getFileIndex() == 2) {
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivTaxCode);
            } else if (file.getFileIndex() == 3) {
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivTaxCode);
            } else if (file.getFileIndex() == 4) { // 组织机构代码证
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivOrgCode);
            } else if (file.getFileIndex() == 8) { // 门头照
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivStoreGate);
            } else if (file.getFileIndex() == 9) { // 出口照
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivStoreExit);
            } else if (file.getFileIndex() == 10) { // 店内照
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivStoreInside);
            } else if (file.getFileIndex() == 5) { // 身份证正面-法人
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivLegalIdcardHead);
            } else if (file.getFileIndex() == 6) { // 身份证反面-法人
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivLegalIdcardBack);
            } else if (file.getFileIndex() == 12) { // 身份证正面-其他
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivOtherIdcardHead);
            } else if (file.getFileIndex() == 13) { // 身份证反面-其他
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivOtherIdcardBack);
            } else if (file.getFileIndex() == 15) { // 手持身份证-其他
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivOtherIdcardHand);
            } else if (file.getFileIndex() == 11) { // 银行卡正面
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivBankCardFace);
            } else if (file.getFileIndex() == 14) { // 银行卡反面
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivBankCardBack);
            }
        }
    }

    /**
     * Holds the result of the most recent successful query. It is null until the first onNext and
     * is replaced on each refresh. The change link reads the account type and account name from
     * it.
     */
    private QueryCloudPayResponse cloudPayResponse;

    @Override
    public void onClick(View v) {
        // BaseActivity receives the click before the id switch below handles it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_card:
                // Only the account name is carried over into the ChangeCardRequest, and its other
                // three fields start as empty strings. The bank type travels as a separate extra.
                // Until a query has returned there is no account to carry over, and the tap does
                // nothing.
                if (cloudPayResponse == null) {
                    break;
                }
                // Started for a result under REQUEST_CHANGE_CARD, so the activity can re-query the
                // card status when the change screen returns.
                startActivityForResult(new Intent(this, ChangeCardAuthActivity.class)
                        .putExtra("BANK_TYPE", cloudPayResponse.getSubmit().getBalanceAccountType())
                        .putExtra("CHANGE_CARD_REQUEST", new ChangeCardRequest("",
                                cloudPayResponse.getSubmit().getBalanceAccountName(), "", "")), REQUEST_CHANGE_CARD);
                break;
        }
    }

    private void getCloudPayRegisterInfo() {
        // The request is sent with no fields set; the query needs no parameters from this screen.
        QueryCloudPayDataRequest request = new QueryCloudPayDataRequest();
        // The response passes through RxRetrofit's CommonTransformer before it reaches the
        // observer. BaseObserver is given this activity as its context.
        RxRetrofit.getInstance().getService().queryCloudPayData(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<QueryCloudPayResponse>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The spinner is shown as soon as the subscription starts, so the first
                        // load and the post-result reload show it too, not only a user pull.
                        binding.srlRefresh.setRefreshing(true);
                    }

                    @Override
                    public void onNext(BaseResponse<QueryCloudPayResponse> response) {
                        super.onNext(response);
                        // The response is stored before updateUI runs, so a later tap on the
                        // change link uses the same data that is on screen.
                        binding.srlRefresh.setRefreshing(false);
                        cloudPayResponse = response.getData();
                        updateUI(cloudPayResponse);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Clearing the spinner again here does nothing harmful when onNext has
                        // already cleared it. It also turns the spinner off for any run where
                        // BaseObserver reaches onFinish without a prior onNext.
                        binding.srlRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * The value only has to match between startActivityForResult in onClick and the switch in
     * onActivityResult.
     */
    private static final int REQUEST_CHANGE_CARD = 41635;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or otherwise non-OK return leaves the shown data as it is. Only RESULT_OK
        // for this request code triggers a re-query, so after a submitted change the new status,
        // such as 1 (in progress), replaces the old one.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHANGE_CARD:
                getCloudPayRegisterInfo();
                break;
        }
    }
}
