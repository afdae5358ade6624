/*
 * Shared confirm page that binds a scanned device or code to a store and an installment plan.
 * Subclasses supply the title, the scanned code and an unsubscribed bind request; this class shows
 * them and preselects the current store from the login info. The user can change the store from
 * the saved store list, and picks a plan fetched from the server each time the plan field is
 * tapped. confirm sends the subclass request only after both store and plan are set, and it closes
 * the page only on success.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityConfirmBindBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.HuabaiStage;
import com.example.phoenixant.model.LoginResponse;
import com.example.phoenixant.model.StageRequest;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.ActionSheetDialog;
import com.example.phoenixant.widget.CommonGrayDialog;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 扫码后的确认绑定页:选择门店(默认当前门店)和分期方案后绑定,成功后关闭。
 * 各设备页面给出标题、扫到的编号和绑定接口
 */
public abstract class ConfirmBindActivity extends BaseActivity {
    private ActivityConfirmBindBinding binding;
    /**
     * Starts as the current store from the login info, which may be null, and is replaced by a
     * choice in showStores.
     */
    private LoginResponse.StoreInfo store;
    /**
     * Null until the user picks from the fetched plan list; confirm refuses to proceed while it is
     * null.
     */
    private HuabaiStage stage;

    protected abstract String getBindTitle();

    /**
     * 扫码页传来的设备 sn 或码牌 key
     */
    protected abstract String getCode();

    /**
     * Returns the request that binds getCode() to the given store id and plan id; confirm adds the
     * transformer and subscribes to it.
     */
    protected abstract Observable<BaseResponse<String>> bind(int storeId, String fqId);

    @Override
    protected View getContentView() {
        binding = ActivityConfirmBindBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        binding.tvTitle.setText(getBindTitle());
        binding.tvCode.setText("编号:" + getCode());
        store = UserUtils.getLoginInfo().getUserAtStore();
        // With no current store the field stays blank, and confirm asks the user to choose one.
        if (store != null) {
            binding.tvStore.setText(store.getStoreName());
        }
        binding.ivBack.setOnClickListener(this);
        binding.tvStore.setOnClickListener(this);
        binding.tvStage.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_store:
                showStores();
                break;
            case R.id.tv_stage:
                getStageList();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    private void showStores() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true);
        // The options come from the store list saved in the login info, not from a fresh request.
        for (LoginResponse.StoreInfo storeInfo : UserUtils.getLoginInfo().getStoreInfo()) {
            // Each item's lambda captures its own storeInfo, so a tap selects exactly the store
            // that was shown.
            dialog.addSheetItem(storeInfo.getStoreName(), ActionSheetDialog.SheetItemColor.Black, which -> {
                store = storeInfo;
                binding.tvStore.setText(storeInfo.getStoreName());
            });
        }
        dialog.show();
    }

    private void getStageList() {
        // The plan list is fetched again on every tap of the plan field; nothing is cached between
        // taps.
        RxRetrofit.getInstance().getService().stageList(new StageRequest())
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<List<HuabaiStage>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<HuabaiStage>> response) {
                        super.onNext(response);
                        // Null or empty data shows a long toast and opens no sheet, so any earlier
                        // stage choice is kept.
                        if (response.getData() == null || response.getData().isEmpty()) {
                            ToastUtils.showLong("商家没有金融产品,请联系客服");
                            return;
                        }
                        ActionSheetDialog dialog = new ActionSheetDialog(ConfirmBindActivity.this).builder().setCancelable(true);
                        for (HuabaiStage huabaiStage : response.getData()) {
                            // As with stores, each lambda captures its own plan, and that plan
                            // becomes stage when tapped.
                            dialog.addSheetItem(huabaiStage.getFqShowName(), ActionSheetDialog.SheetItemColor.Black, which -> {
                                stage = huabaiStage;
                                binding.tvStage.setText(huabaiStage.getFqShowName());
                            });
                        }
                        dialog.show();
                    }
                });
    }

    private void confirm() {
        // The store is checked before the plan, so with neither chosen only the store message
        // appears.
        if (store == null) {
            ToastUtils.showShort("请选择门店");
            return;
        }
        if (stage == null) {
            ToastUtils.showShort("请选择分期方案");
            return;
        }
        // The store id is passed as an int; each subclass converts it as its request requires.
        bind(store.getStoreId(), stage.getFqId())
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    // Shown from subscription until the first result, and closed on both success
                    // and error.
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(ConfirmBindActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        ToastUtils.showShort("绑定成功");
                        // The page finishes only on success; after an error it stays open with the
                        // same choices so the user can retry.
                        finish();
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }
}
