/*
 * Shows one store, passed in as a parcelable, along with its employees, and lets the user remove
 * an employee or delete the whole store after a confirmation dialog. init copies the store's
 * salesman list into the list behind the adapter, and each row's delete button leads to
 * deleteEmployee. A successful employee removal drops that user from the list, redraws, and sets
 * RESULT_OK, while the screen stays open. A successful store deletion sets RESULT_OK and closes
 * the screen. Both requests show a loading dialog from subscription until success or error.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.phoenixant.R;
import com.example.phoenixant.adapter.BaseRecyclerViewAdapter;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityStoreInfoBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.DeleteEmployeeRequest;
import com.example.phoenixant.model.DeleteStoreRequest;
import com.example.phoenixant.model.StoreInfoWithEmployeeResponse;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.widget.CommonGrayDialog;
import com.example.phoenixant.widget.MarginDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoActivity extends BaseActivity {
    private ActivityStoreInfoBinding binding;

    private ImageView ivBack;
    private TextView tvDeleteStore;
    private TextView tvStoreName;
    private TextView tvRegion;
    private TextView tvAddress;
    private RecyclerView rvEmployee;
    private BaseRecyclerViewAdapter<StoreInfoWithEmployeeResponse.SalesmanList> adapter;
    /**
     * Filled once from storeInfo in init, then shrunk in place by deleteEmployee; the adapter
     * holds this same instance.
     */
    private List<StoreInfoWithEmployeeResponse.SalesmanList> list = new ArrayList<>();
    /**
     * Kept for the lifetime of the screen because both delete requests read the store id from it.
     */
    private StoreInfoWithEmployeeResponse storeInfo;

    @Override
    protected View getContentView() {
        binding = ActivityStoreInfoBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        // Read with getParcelableExtra under STORE_INFO; the next line reads its salesman list
        // right away.
        storeInfo = intent.getParcelableExtra("STORE_INFO");
        list.addAll(storeInfo.getSalesmanList());
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvDeleteStore = findViewById(R.id.tv_delete_store);
        tvDeleteStore.setOnClickListener(this);
        tvStoreName = findViewById(R.id.tv_store_name);
        tvStoreName.setText(storeInfo.getStoreName());
        tvRegion = findViewById(R.id.tv_region);
        // The province, city and county names fill a string resource format in that order.
        tvRegion.setText(getString(R.string.province_city_county, storeInfo.getProvinceName(), storeInfo.getCityName(), storeInfo.getCountyName()));
        tvAddress = findViewById(R.id.tv_address);
        tvAddress.setText(storeInfo.getStoreAddress());
        rvEmployee = findViewById(R.id.rv_employee);
        rvEmployee.setLayoutManager(new LinearLayoutManager(this));
        rvEmployee.addItemDecoration(new MarginDecoration(this));
        rvEmployee.setAdapter(adapter = new BaseRecyclerViewAdapter<StoreInfoWithEmployeeResponse.SalesmanList>(this, list, R.layout.item_employee_inside_store) {
            @Override
            public void setValueForItem(ViewHolder viewHolder, int position) {
                // The employee is read at bind time, and the click lambda captures it, so the
                // confirmation deletes the user that this row showed.
                StoreInfoWithEmployeeResponse.SalesmanList employee = StoreInfoActivity.this.list.get(position);
                TextView tvRoleName = (TextView) viewHolder.getViewById(R.id.tv_role_name);
                tvRoleName.setText(employee.getDutyName() + ":");
                TextView tvEmployeeNameAccount = (TextView) viewHolder.getViewById(R.id.tv_employee_name_account);
                tvEmployeeNameAccount.setText(getString(R.string.user_role, employee.getUserName(), employee.getLoginName()));
                View delete = viewHolder.getViewById(R.id.tv_delete);
                // Deletion waits for the positive button; the negative button only dismisses the
                // dialog.
                delete.setOnClickListener(view ->
                        new AlertDialog.Builder(StoreInfoActivity.this).setMessage("员工离职将同时解绑该员工登录的所有设备")
                                .setPositiveButton("确定", (dialogInterface, i) -> {
                                    deleteEmployee(employee.getUserId());
                                })
                                .setNegativeButton("取消", (dialogInterface, i) -> {

                                }).create().show()
                );
            }
        });
    }

    private void deleteEmployee(int userId) {
        // The numeric ids are turned into strings by concatenation with "" to fit the request's
        // fields.
        DeleteEmployeeRequest request = new DeleteEmployeeRequest(userId + "", storeInfo.getStoreId() + "");
        RxRetrofit.getInstance().getService().deleteEmployee(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(StoreInfoActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        ToastUtils.showShort(response.getMessage());
                        // Removes the first entry whose userId matches. The break right after the
                        // removal stops the for-each loop before it touches the modified list
                        // again, which would otherwise throw ConcurrentModificationException.
                        for (StoreInfoWithEmployeeResponse.SalesmanList item : list) {
                            if (item.getUserId() == userId) {
                                list.remove(item);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The result is set while the screen stays open, so the caller sees
                        // RESULT_OK whenever the user later leaves. That includes leaving through
                        // the back arrow.
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete_store:
                // Store deletion needs confirmation first; cancel only dismisses the dialog.
                new AlertDialog.Builder(this).setMessage("删除门店将同时解绑该门店登录的所有设备")
                        .setPositiveButton("确认删除", (dialogInterface, i) -> {
                            deleteStore();
                        })
                        .setNegativeButton("取消", (dialogInterface, i) -> {

                        }).create().show();
                break;
        }
    }

    private void deleteStore() {
        // Only the store id is sent, built the same way as in deleteEmployee.
        DeleteStoreRequest request = new DeleteStoreRequest(storeInfo.getStoreId() + "");
        RxRetrofit.getInstance().getService().deleteStore(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(StoreInfoActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                        ToastUtils.showShort(response.getMessage());
                        // setResult comes before finish so that the caller receives RESULT_OK with
                        // the closing screen.
                        setResult(RESULT_OK);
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
