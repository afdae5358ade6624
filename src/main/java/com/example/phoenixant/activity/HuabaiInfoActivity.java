/*
 * Shows a read-only view of face-to-face pay registration details fetched from the server. The
 * same request runs once from init and again on each pull-to-refresh. The refresh indicator is on
 * while the request is in flight. A non-null response body is passed to updateUI, which picks the
 * person labels, fills the text fields and loads up to four images chosen by their index.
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
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityHuabaiInfoBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.FaceRegisterRequest;
import com.example.phoenixant.model.QueryFaceToFacePayRequest;
import com.example.phoenixant.util.DensityUtils;
import com.example.phoenixant.util.GlideApp;
import com.example.phoenixant.util.UIUtil;

import io.reactivex.disposables.Disposable;

public class HuabaiInfoActivity extends BaseActivity {

    private ActivityHuabaiInfoBinding binding;

    @Override
    protected View getContentView() {
        binding = ActivityHuabaiInfoBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        binding.ivBack.setOnClickListener(this);
        // Pull-to-refresh reuses the same request as the first load, so a refresh repaints the
        // whole screen.
        binding.srlRefresh.setOnRefreshListener(()->{
            getHuabaiRegisterData();
        });

        // First load; onSubscribe turns on the refresh indicator, so it shows without a swipe.
        getHuabaiRegisterData();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void updateUI(FaceRegisterRequest registerRequest) {
        // Company nature 1 means a legal entity; otherwise labels refer to the operator
        if (registerRequest.getCompanyNature() == 1) {
            binding.tvTitleName.setText("法人姓名");
            binding.tvTitlePhone.setText("法人手机");
            binding.tvTitleId.setText("法人身份证");
        } else {
            binding.tvTitleName.setText("经营者姓名");
            binding.tvTitlePhone.setText("经营者手机");
            binding.tvTitleId.setText("经营者身份证");
        }

        // Each text field is set straight from the matching getter, with no formatting or null
        // substitution.
        binding.tvVendorName.setText(registerRequest.getVendorName());
        binding.tvChannelCode.setText(registerRequest.getChannelCode());
        binding.tvBussinessLicense.setText(registerRequest.getBusinessLicenseNo());
        // The region line is built from a string resource that takes three arguments, in the order
        // province, city, county.
        binding.tvRegion.setText(getString(R.string.province_city_county, registerRequest.getProvinceName(), registerRequest.getCityName(), registerRequest.getCountyName()));
        binding.tvAddress.setText(registerRequest.getAddress());
        // The contact name, mobile and lpIdNo fill the rows whose titles were chosen above.
        binding.tvLegalPerson.setText(registerRequest.getContactName());
        binding.tvLegalPersonPhone.setText(registerRequest.getContactMobile());
        binding.tvLegalPersonIdcard.setText(registerRequest.getLpIdNo());
        binding.tvAlipayName.setText(registerRequest.getAccountName());
        binding.tvAlipayAccount.setText(registerRequest.getAccount());

        // A null list leaves every image view unchanged. Entries whose index is not 1 to 4 are
        // skipped. If two entries share an index, both load into the same view, and the later
        // request replaces the earlier one.
        if (registerRequest.getImageDataList() != null) {
            for (FaceRegisterRequest.ImageData imageData : registerRequest.getImageDataList()) {
                if (imageData.getImageIndex() == 1) {
                    // Each image bypasses both the memory and disk caches, so a refresh always
                    // fetches again. It is fitted with CenterInside and then given corners of 4
                    // dp, converted to pixels by DensityUtils.dp2px.
                    GlideApp.with(this).load(imageData.getShowUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().transforms(new CenterInside(),new RoundedCorners(DensityUtils.dp2px(this,4)))).into(binding.ivBusinessLicense);
                } else if (imageData.getImageIndex() == 2) {
                    GlideApp.with(this).load(imageData.getShowUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().transforms(new CenterInside(),new RoundedCorners(DensityUtils.dp2px(this,4)))).into(binding.ivStoreHead);
                } else if (imageData.getImageIndex() == 3) {
                    GlideApp.with(this).load(imageData.getShowUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().transforms(new CenterInside(),new RoundedCorners(DensityUtils.dp2px(this,4)))).into(binding.ivStoreInside);
                } else if (imageData.getImageIndex() == 4) {
                    GlideApp.with(this).load(imageData.getShowUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().transforms(new CenterInside(),new RoundedCorners(DensityUtils.dp2px(this,4)))).into(binding.ivSpecific);
                }
            }
        }
    }

    private void getHuabaiRegisterData() {
        // The request object is created empty; the response body is a FaceRegisterRequest, which
        // updateUI reads as display data.
        RxRetrofit.getInstance().getService().queryFaceToFacePay(new QueryFaceToFacePayRequest()).compose(new RxRetrofit.CommonTransformer<>()).subscribe(new BaseObserver<BaseResponse<FaceRegisterRequest>>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                binding.srlRefresh.setRefreshing(true);
            }

            @Override
            public void onNext(BaseResponse<FaceRegisterRequest> faceRegisterRequestBaseResponse) {
                super.onNext(faceRegisterRequestBaseResponse);
                // The indicator is stopped before the null check, so an empty body still ends the
                // refresh and leaves the previous contents on screen.
                binding.srlRefresh.setRefreshing(false);
                if(faceRegisterRequestBaseResponse.getData() != null){
                    updateUI(faceRegisterRequestBaseResponse.getData());
                }
            }

            @Override
            public void onError(BaseException baseException) {
                super.onError(baseException);
                // On failure only the indicator is stopped; whatever was shown before stays
                // visible.
                binding.srlRefresh.setRefreshing(false);
            }
        });
    }
}
