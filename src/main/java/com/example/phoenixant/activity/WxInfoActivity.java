/*
 * Read-only view of a vendor's submitted Wx registration data. getWxRegisterInfo runs when the
 * screen opens and on every pull-to-refresh; the refresh spinner shows while the request is
 * pending and hides on reply or error. updateUI copies the submitted text fields into the layout
 * and loads each returned image into the view chosen by its file index. onClick handles only
 * iv_back.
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
import com.example.phoenixant.databinding.ActivityWxInfoBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.CloudPayFile;
import com.example.phoenixant.model.QueryWxRegisterDataRequest;
import com.example.phoenixant.model.QueryWxResponse;
import com.example.phoenixant.util.DensityUtils;
import com.example.phoenixant.util.GlideApp;
import com.example.phoenixant.util.UIUtil;

import io.reactivex.disposables.Disposable;

public class WxInfoActivity extends BaseActivity {
    private ActivityWxInfoBinding binding;
    @Override
    protected View getContentView() {
        binding = ActivityWxInfoBinding.inflate(LayoutInflater.from(this));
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
        // Pull-to-refresh repeats the same request as the initial load below, so both paths update
        // the screen the same way.
        binding.srlRefresh.setOnRefreshListener(() -> getWxRegisterInfo());
        getWxRegisterInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Every text field reads from response.getSubmit(), while getFileParams supplies the images.
     */
    private void updateUI(QueryWxResponse response){
        binding.tvVendorName.setText(response.getSubmit().getVendorOffcialName());
        binding.tvVendorAlias.setText(response.getSubmit().getVendorShortName());
        binding.tvEmail.setText(response.getSubmit().getEmail());
        binding.tvBussinessLicense.setText(response.getSubmit().getSocialCreditCode());
        // Province, city and county are combined through the province_city_county format string
        // instead of being shown in separate views.
        binding.tvRegion.setText(getString(R.string.province_city_county,
                response.getSubmit().getLinkmanProvinceName(),
                response.getSubmit().getLinkmanCityName(),
                response.getSubmit().getLinkmanCountyName()));
        binding.tvAddress.setText(response.getSubmit().getCompanyAddress());
        binding.tvServicePhone.setText(response.getSubmit().getServicePhone());
        binding.tvWxPhone.setText(response.getSubmit().getBalanceAccountPhone());
        binding.tvLegalPerson.setText(response.getSubmit().getLpIdName());
        binding.tvLegalPersonIdcard.setText(response.getSubmit().getLpIdNo());
        binding.tvBankAccount.setText(response.getSubmit().getBalanceAccountNo());
        binding.tvBankName.setText(response.getSubmit().getBalanceBank());
        binding.tvSubBank.setText(response.getSubmit().getBalanceSubbankName());
        // Images are matched by getFileIndex, and an index not listed in the chain below is
        // ignored. If two files share an index, the later one is the last loaded into that view.
        for (CloudPayFile file : response.getFileParams()){
            if (file.getFileIndex() == 41){//身份证人像面
                // Memory and disk caching are both turned off, so each refresh loads the image
                // again from getSmallShowUrl instead of showing a stored copy. CenterInside fits
                // the image inside the view first, then RoundedCorners rounds it with a radius of
                // 4 dp converted by DensityUtils.dp2px. Every branch below uses the same options.
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(), new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivIdcardFace);
            }else if (file.getFileIndex() == 42){//身份证国徽面
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(), new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivIdcardBack);
            }else if (file.getFileIndex() == 59){//门店地图
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(), new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivMap);
            }else if (file.getFileIndex() == 45){//营业执照
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(), new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivBusinessLicense);
            }else if (file.getFileIndex() == 43){//门店门口照片
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(), new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivStoreExit);
            }else if (file.getFileIndex() == 44){//门店内部照片
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(), new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivStoreInside);
            }else if (file.getFileIndex() == 58){
                // Index 58 fills ivCash with the same loading options as the other branches.
                GlideApp.with(this)
                        .load(file.getSmallShowUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .transforms(new CenterInside(), new RoundedCorners(DensityUtils.dp2px(this, 4))))
                        .into(binding.ivCash);
            }
        }
    }

    private void getWxRegisterInfo(){
        // No setters are called on the request before it is sent, so only its default contents go
        // out.
        QueryWxRegisterDataRequest request = new QueryWxRegisterDataRequest();
        RxRetrofit.getInstance().getService().queryWxRegisterData(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<QueryWxResponse>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The spinner is turned on here as well, so the first load shows it too
                        // and not only a pull by the user.
                        binding.srlRefresh.setRefreshing(true);
                    }

                    @Override
                    public void onNext(BaseResponse<QueryWxResponse> response) {
                        super.onNext(response);
                        // The spinner stops before updateUI, so it ends even if filling the views
                        // fails.
                        binding.srlRefresh.setRefreshing(false);
                        updateUI(response.getData());
                    }

                    @Override
                    public void onError(BaseException ex) {
                        super.onError(ex);
                        // On error only the spinner is reset after the base handling. The views
                        // keep whatever the last successful load showed.
                        binding.srlRefresh.setRefreshing(false);
                    }
                });
    }
}
