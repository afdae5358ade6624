/*
 * Lets the user name a store, pick a province and city from a two-level picker, and submit it. The
 * picker is fed by a province list fetched once in init. After a successful add, it fetches the
 * store list again and writes it into the saved login info. It then makes the first returned store
 * the current one, posts an event to close the login page, opens HomeActivity and finishes.
 * provinceCode and cityCode are set only by the picker callback, and addStore refuses to submit
 * until cityCode is set, so the region must be chosen first.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityAddStoreBinding;
import com.example.phoenixant.model.AddStoreRequest;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.Event;
import com.example.phoenixant.model.LoginResponse;
import com.example.phoenixant.model.Province;
import com.example.phoenixant.model.StoreListRequest;
import com.example.phoenixant.util.GsonUtil;
import com.example.phoenixant.util.SharedPreferencesUtils;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.CommonGrayDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 添加门店;保存后刷新门店列表,选第一家为当前门店并进入首页
 */
public class AddStoreActivity extends BaseActivity {
    private ActivityAddStoreBinding binding;

    /**
     * Filled by getProvinceData; the picker's first-level index options1 maps straight to an
     * element of this list.
     */
    private final List<Province> provinceList = new ArrayList<>();
    /**
     * Both region codes stay null until the picker's confirm callback runs, and they are always
     * set together.
     */
    private String provinceCode;
    private String cityCode;

    @Override
    protected View getContentView() {
        binding = ActivityAddStoreBinding.inflate(LayoutInflater.from(this));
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
        binding.tvRegion.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        // The province list is requested once per page; the picker shows whatever has arrived by
        // the time it is opened.
        getProvinceData();
    }

    @Override
    public void getProvinceData() {
        RxRetrofit.getInstance().getService().getProvince()
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<List<Province>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<Province>> response) {
                        super.onNext(response);
                        // Cleared before adding so that a response replaces the list rather than
                        // appending to it.
                        provinceList.clear();
                        provinceList.addAll(response.getData());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_region:
                // Closes the soft keyboard left open by the text fields before the picker appears.
                hideKeyboard(binding.tvRegion);
                showRegionPicker();
                break;
            case R.id.tv_submit:
                addStore();
                break;
        }
    }

    private void showRegionPicker() {
        // Builds the second level in the same order as provinceList, so index i of cityList holds
        // the cities of province i. For example, options1 = 2 and options2 = 0 selects the first
        // city of the third province.
        List<List<Object>> cityList = new ArrayList<>();
        for (Province province : provinceList) {
            cityList.add(new ArrayList<>(province.getCityList()));
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, view) -> {
            Province province = provinceList.get(options1);
            provinceCode = province.getProvinceCode();
            cityCode = province.getCityList().get(options2).getCityCode();
            // Shows the province name followed directly by the city name, with no separator.
            binding.tvRegion.setText(province.getProvinceName() + province.getCityList().get(options2).getCityName());
        }).build();
        pvOptions.setPicker(provinceList, cityList);
        pvOptions.show();
    }

    private void addStore() {
        // The name is trimmed first, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(binding.etStoreName.getText().toString().trim())) {
            ToastUtils.showShort("请输入门店名称");
            return;
        }
        // Only cityCode is checked, because the picker sets it in the same callback as
        // provinceCode.
        if (TextUtils.isEmpty(cityCode)) {
            ToastUtils.showShort("请选择所在地区");
            return;
        }
        // The address may be empty; the last two arguments are always an empty string and an empty
        // list.
        AddStoreRequest request = new AddStoreRequest(binding.etStoreName.getText().toString().trim(),
                binding.etAddress.getText().toString().trim(), provinceCode, cityCode, "", new ArrayList<>());
        RxRetrofit.getInstance().getService().addStore(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    // The loading dialog is created when the subscription starts and is closed on
                    // either success or error.
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(AddStoreActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        // The refresh runs only after the add succeeds, so the list it fetches
                        // includes the new store.
                        refreshStoreList();
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }

    /**
     * 刷新登录信息里的门店列表并默认选择第一家
     */
    private void refreshStoreList() {
        // The login info is read once here; the same object is updated in the callback and then
        // saved back.
        LoginResponse loginInfo = UserUtils.getLoginInfo();
        RxRetrofit.getInstance().getService()
                .storeList(new StoreListRequest(loginInfo.getVendorinfo().getId(), loginInfo.getUserInfo().getUserId()))
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<List<LoginResponse.StoreInfo>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<LoginResponse.StoreInfo>> response) {
                        super.onNext(response);
                        loginInfo.setStoreInfo(response.getData());
                        // Persists the updated login info as JSON under the key "USER_LOGIN_INFO".
                        SharedPreferencesUtils.put(AddStoreActivity.this, "USER_LOGIN_INFO", GsonUtil.getInstance().toJson(loginInfo));
                        // The first element of the returned list becomes the current store.
                        UserUtils.saveUserAtStore(response.getData().get(0));
                        EventBus.getDefault().post(new Event<>(Event.FINISH_LOGIN_ACTIVITY, null));
                        // Home is started before this page finishes, so back does not return to
                        // the add form.
                        startActivity(new Intent(AddStoreActivity.this, HomeActivity.class));
                        finish();
                    }
                });
    }
}
