/*
 * Picker screen that loads a list of vendor codes from the server and returns the one the user
 * taps. init builds a RecyclerView over the list field and then calls vendorCodeList, whose reply
 * refills that same list and refreshes the adapter. A tap returns RESULT_OK with the row's
 * property value and short code; closing through iv_close returns no data.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.phoenixant.R;
import com.example.phoenixant.adapter.BaseRecyclerViewAdapter;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityVendorCodeBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.VendorCodeResponse;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.widget.CollectPassDecoration;

import java.util.ArrayList;
import java.util.List;

public class VendorCodeActivity extends BaseActivity {
    private ActivityVendorCodeBinding binding;
    private ImageView ivClose;
    private RecyclerView rvContent;
    private BaseRecyclerViewAdapter<VendorCodeResponse> adapter;
    /**
     * The list is shared with the adapter, the row binder and the click handler. vendorCodeList
     * changes it in place rather than replacing it, so all of them keep working on the same list.
     */
    private List<VendorCodeResponse> list = new ArrayList<>();

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected View getContentView() {
        binding = ActivityVendorCodeBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void init(Intent intent) {
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new CollectPassDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new BaseRecyclerViewAdapter<VendorCodeResponse>(this, list, R.layout.recycler_item_vendor_code) {
            @Override
            public void setValueForItem(ViewHolder holder, int position) {
                // Each row reads its entry from the outer list by position and shows the property
                // value as the type and the short code as the code.
                VendorCodeResponse response = list.get(position);
                ((TextView) holder.getViewById(R.id.tv_type)).setText(response.getPropertyValue());
                ((TextView) holder.getViewById(R.id.tv_code)).setText(response.getShortCode());
            }
        };
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener((baseRecyclerViewAdapter, position) -> {
            // Both extras come from the tapped row, so the caller gets a matching pair of type and
            // code; finish then delivers the result.
            setResult(RESULT_OK, new Intent()
                    .putExtra("INTENT_VENDOR_TYPE", list.get(position).getPropertyValue())
                    .putExtra("INTENT_VENDOR_CODE", list.get(position).getShortCode()));
            finish();
        });
        // Called after the adapter is set, so onNext can notify it when the reply arrives.
        vendorCodeList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_close:
                // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller
                // receives no vendor code.
                finish();
                break;
        }
    }

    public void vendorCodeList(){
        RxRetrofit.getInstance().getService().vendorCodeList()
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<List<VendorCodeResponse>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<VendorCodeResponse>> response) {
                        super.onNext(response);
                        // Clearing before adding means a repeated call replaces the rows instead
                        // of appending duplicates.
                        list.clear();
                        list.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
