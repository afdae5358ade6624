/*
 * Lists the merchant's payment channels with a status label for each. init attaches a
 * single-layout adapter over the list field and then requests the channel list. The response
 * replaces the list contents in place and notifies the adapter, which reads each row's name and
 * status code from that same list.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.phoenixant.R;
import com.example.phoenixant.adapter.BaseRecyclerViewAdapter;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityPassageBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.PassageRequest;
import com.example.phoenixant.model.PassageResponse;
import com.example.phoenixant.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付通道:商户各收款通道及其开通状态
 */
public class PassageActivity extends BaseActivity {

    private ActivityPassageBinding binding;
    /**
     * Shared by reference with the adapter, so it must be changed in place, as onNext does with
     * clear and addAll. If it were reassigned, the adapter would keep showing the old object.
     */
    private final List<PassageResponse> list = new ArrayList<>();
    private BaseRecyclerViewAdapter<PassageResponse> adapter;

    @Override
    protected View getContentView() {
        binding = ActivityPassageBinding.inflate(LayoutInflater.from(this));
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
        binding.rvPassage.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is stored as it is created so that onNext can notify it after the data
        // arrives.
        binding.rvPassage.setAdapter(adapter = new BaseRecyclerViewAdapter<PassageResponse>(this, list, R.layout.item_passage) {
            @Override
            public void setValueForItem(ViewHolder holder, int position) {
                ((TextView) holder.getViewById(R.id.tv_channel_name)).setText(list.get(position).getChannelName());
                ((TextView) holder.getViewById(R.id.tv_channel_status)).setText(statusName(list.get(position).getStatus()));
            }
        });
        RxRetrofit.getInstance().getService()
                .passageList(new PassageRequest())
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<List<PassageResponse>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<PassageResponse>> response) {
                        super.onNext(response);
                        // Clearing first means a response fully replaces the rows instead of
                        // adding to them.
                        list.clear();
                        list.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Maps status "1" to opened, "2" to under review and "3" to disabled. Any other value,
     * including null (TextUtils.equals accepts null), falls through to not opened; for example,
     * "0" shows not opened.
     */
    private static String statusName(String status) {
        if (TextUtils.equals(status, "1")) {
            return "已开通";
        } else if (TextUtils.equals(status, "2")) {
            return "审核中";
        } else if (TextUtils.equals(status, "3")) {
            return "已停用";
        }
        return "未开通";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
