/*
 * Shows the store's QR code and a live list of trades. On start it binds the views and requests a
 * code with id "-1". It also starts a 5-second poll whose results are diffed into the RecyclerView
 * through the shared list. Tapping the stage label loads the stage list if none is cached, or
 * reuses the cache, and shows an action sheet; picking a stage requests a new code with that
 * stage's fqId. The refresh label requests "-1" again. Each code request shows a loading dialog
 * until its response or error arrives.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.phoenixant.R;
import com.example.phoenixant.adapter.BaseRecyclerViewAdapter;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivitySuperQrcodeBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.CreateSuperQrcodeRequest;
import com.example.phoenixant.model.CreateSuperQrcodeResponse;
import com.example.phoenixant.model.HuabaiStage;
import com.example.phoenixant.model.StageRequest;
import com.example.phoenixant.model.SuperQrcodeTradeListRequest;
import com.example.phoenixant.model.SuperQrcodeTradeListResponse;
import com.example.phoenixant.util.BigDecimalUtils;
import com.example.phoenixant.util.DensityUtils;
import com.example.phoenixant.util.QrCodeUtils;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;
import com.example.phoenixant.widget.ActionSheetDialog;
import com.example.phoenixant.widget.CommonGrayDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SuperQrcodeActivity extends BaseActivity {

    private ActivitySuperQrcodeBinding binding;
    /**
     * Backing list for the adapter and the "old" side of the diff; notifyDiff replaces its
     * contents in place, so the adapter keeps the same reference.
     */
    private List<SuperQrcodeTradeListResponse> list = new ArrayList<>();
    private BaseRecyclerViewAdapter<SuperQrcodeTradeListResponse> adapter;
    /**
     * Cached stages from stageList; while empty, every tap on tv_fq_info goes back to the server
     * instead of opening the sheet.
     */
    private List<HuabaiStage> huabaiList = new ArrayList<>();

    @Override
    protected View getContentView() {
        binding = ActivitySuperQrcodeBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void init(Intent intent) {
        binding.tvFqInfo.setOnClickListener(this);
        binding.tvStoreName.setText(UserUtils.getLoginInfo().getUserAtStore().getStoreName());
        binding.ivBack.setOnClickListener(this);
        binding.tvRefresh.setOnClickListener(this);
        binding.rvOrder.setLayoutManager(new LinearLayoutManager(this));
        binding.rvOrder.setAdapter(adapter = new BaseRecyclerViewAdapter<SuperQrcodeTradeListResponse>(this, list, R.layout.item_super_qrcode_order) {
            // The amount is passed to BigDecimalUtils.div with 100.0 and 2, so a stored 1234 is
            // shown as "￥ 12.34"; the phone line shows the buyer logon id as given.
            @Override
            public void setValueForItem(ViewHolder holder, int position) {
                ((TextView) holder.getViewById(R.id.tv_amount)).setText("￥ " + BigDecimalUtils.div(list.get(position).getAmount(), 100.0, 2));
                ((TextView) holder.getViewById(R.id.tv_phone)).setText(list.get(position).getBuyerLogonId());
            }
        });
        UIUtil.adapteToolbar(findViewById(R.id.rl_toolbar));
        // interval(0, 5, SECONDS) fires at once and then every 5 seconds, so the first fetch needs
        // no separate call; each tick starts a new request whether or not the previous one has
        // answered.
        Disposable disposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribe(aLong -> getTradeList());
        // Registering with compositeDisposable ties the polling to whatever disposes that
        // container in BaseActivity.
        compositeDisposable.add(disposable);
        // The first code uses id "-1", the same id the refresh button sends; chosen stages send
        // their fqId instead.
        updateQrcode("-1");
    }

    /**
     * Fetches stages with an empty StageRequest, then fills the cache and opens the sheet. The
     * loading dialog opens on subscribe and closes on either result.
     */
    private void loadHuabaiList() {
        StageRequest request = new StageRequest();
        RxRetrofit.getInstance().getService()
                .stageList(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<List<HuabaiStage>>>(this) {

                    // Held per subscription so onNext and onError close the same dialog that
                    // onSubscribe opened.
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(SuperQrcodeActivity.this, "");

                    }

                    @Override
                    public void onNext(BaseResponse<List<HuabaiStage>> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        // Clear then addAll replaces the cache rather than appending, so repeated
                        // loads do not duplicate sheet items.
                        huabaiList.clear();
                        huabaiList.addAll(response.getData());
                        // An empty answer only shows a toast; the cache stays empty, so the next
                        // tap retries the request.
                        if (huabaiList.isEmpty()) {
                            ToastUtils.showLong("商家没有金融产品,请联系客服");
                        } else {
                            // This local dialog is the action sheet and shadows the loading-dialog
                            // field, which was already closed above.
                            ActionSheetDialog dialog = new ActionSheetDialog(SuperQrcodeActivity.this).builder().setCancelable(true);
                            for (HuabaiStage huabaiStage : huabaiList) {
                                // Each item's lambda captures its own stage, so the chosen row
                                // requests a code for exactly that fqId.
                                dialog.addSheetItem(huabaiStage.getFqShowName(), ActionSheetDialog.SheetItemColor.Black, which -> updateQrcode(huabaiStage.getFqId()));
                            }
                            dialog.show();
                        }
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }

    /**
     * Runs on every poll tick; success feeds notifyDiff, while failures are left to BaseObserver
     * and the next tick simply tries again.
     */
    private void getTradeList() {
        SuperQrcodeTradeListRequest request = new SuperQrcodeTradeListRequest();
        RxRetrofit.getInstance().getService()
                .superQrcodeTradeList(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<List<SuperQrcodeTradeListResponse>>>(this) {

                    @Override
                    public void onNext(BaseResponse<List<SuperQrcodeTradeListResponse>> response) {
                        super.onNext(response);
                        notifyDiff(response.getData());
                    }
                });
    }

    /**
     * Diffs the current list against newList, dispatches the changes to the adapter, and only then
     * copies newList in. The callback reads list while the diff is computed, so list must still
     * hold the old rows until calculateDiff returns.
     */
    public void notifyDiff(List<SuperQrcodeTradeListResponse> newList) {
        DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return list.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Rows are identified by outTradeNo; TextUtils.equals also counts two null numbers
                // as the same item.
                return TextUtils.equals(list.get(oldItemPosition).getOutTradeNo(), newList.get(newItemPosition).getOutTradeNo());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Contents use the same key, so a row whose outTradeNo is unchanged counts as
                // unchanged and is not rebound even if its amount or phone differ.
                return TextUtils.equals(list.get(oldItemPosition).getOutTradeNo(), newList.get(newItemPosition).getOutTradeNo());
            }
        }).dispatchUpdatesTo(adapter);
        // Copying the elements instead of assigning newList keeps the adapter bound to this list
        // object.
        list.clear();
        list.addAll(newList);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_fq_info:
                // The same sheet building as in loadHuabaiList, reusing the cached stages.
                if (huabaiList.isEmpty()) {
                    // The load opens the sheet itself on success, so the user does not need to tap
                    // again.
                    loadHuabaiList();
                } else {
                    ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(true);
                    for (HuabaiStage huabaiStage : huabaiList) {
                        dialog.addSheetItem(huabaiStage.getFqShowName(), ActionSheetDialog.SheetItemColor.Black, which -> updateQrcode(huabaiStage.getFqId()));
                    }
                    dialog.show();
                }
                break;
            case R.id.tv_refresh:
                // Sends "-1" like init, replacing any stage-specific code currently shown.
                updateQrcode("-1");
                break;
        }
    }

    /**
     * Creates a code for the given stage id. On success it shows the returned solution name in
     * tv_fq_info and renders codeUrl as a QR bitmap. The loading dialog closes on both success and
     * error.
     */
    private void updateQrcode(String id) {
        CreateSuperQrcodeRequest request = new CreateSuperQrcodeRequest(id);
        RxRetrofit.getInstance().getService()
                .createSuperQrcode(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<CreateSuperQrcodeResponse>>(this) {

                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(SuperQrcodeActivity.this, "");

                    }

                    @Override
                    public void onNext(BaseResponse<CreateSuperQrcodeResponse> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        // If the response or its data is missing, the previous label and image
                        // stay as they are.
                        if (null != response && null != response.getData()) {
                            binding.tvFqInfo.setText(response.getData().getFqSulotionShowName());
                            // Width and height are both 180dp converted to pixels, e.g. 540px on a
                            // density-3 screen, giving a square code.
                            binding.ivSuperQrcode.setImageBitmap(QrCodeUtils.generateBitmap(response.getData().getCodeUrl(), DensityUtils.dp2px(SuperQrcodeActivity.this, 180), DensityUtils.dp2px(SuperQrcodeActivity.this, 180)));
                        }
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }
}
