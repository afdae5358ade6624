/*
 * Lets a user add an employee to the store given by the STORE_ID and STORE_NAME extras, using a
 * name, a role and a phone number. The role comes from a fixed two-entry wheel picker, and the
 * chosen role's id is stored in roleId, where -1 means none has been picked. Confirm checks the
 * name, then the role, then the phone, and stops at the first failure with a toast; only when all
 * pass does addEmployee send the request. On success the activity returns RESULT_OK and closes.
 */
package com.example.phoenixant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivityAddEmployeeBinding;
import com.example.phoenixant.model.AddEmployeeRequest;
import com.example.phoenixant.model.AddEmployeeResponse;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.util.RegularExpressionUtil;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.widget.CommonGrayDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加员工的实现类
 */
public class AddEmployeeActivity extends BaseActivity {

    private ActivityAddEmployeeBinding binding;
    /**
     * Picker entries filled in init; the picker's first option index is used directly as the
     * position in this list.
     */
    private List<EmployeeRole> roleList = new ArrayList<>();
    /**
     * -1 means no role picked yet; confirm rejects the form until the picker sets a real id.
     */
    private int roleId = -1;
    private String storeId;
    @Override
    protected View getContentView() {
        binding = ActivityAddEmployeeBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        // The store id comes from the STORE_ID extra and is passed into the request unchanged,
        // including null if the extra is missing.
        storeId = getIntent().getStringExtra("STORE_ID");
        // Picker index 0 maps to duty id 5 and index 1 to duty id 6; the id, not the label, is
        // what the request sends.
        roleList.add(new EmployeeRole("店长", 5));
        roleList.add(new EmployeeRole("店员", 6));
        binding.ivBack.setOnClickListener(this);
        binding.tvStoreName.setText(intent.getStringExtra("STORE_NAME"));
        binding.tvEmployeeRole.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_employee_role:
                // Hides the soft keyboard first so it does not cover the picker.
                hideKeyboard(binding.tvEmployeeRole);
                OptionsPickerView pvRole = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The label and the id come from the same list entry, so the text shown
                        // and the id sent always match.
                        binding.tvEmployeeRole.setText(roleList.get(options1).getDutyName());
                        roleId = roleList.get(options1).getDutyId();
                    }
                }).build();
                // The picker labels each row with getPickerViewText from EmployeeRole.
                pvRole.setPicker(roleList);//职务数据
                pvRole.show();
                break;
            case R.id.tv_confirm:
                // The checks run in this order, and each failure returns before any request is
                // made.
                if (TextUtils.isEmpty(binding.etEmployeeName.getText().toString())) {
                    ToastUtils.showShort("姓名不能为空");
                    return;
                }
                if (roleId == -1) {
                    ToastUtils.showShort("职务不能为空");
                    return;
                }
                if (!RegularExpressionUtil.isPhone(binding.etEmployeePhone.getText().toString())) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                addEmployee();

                break;
        }
    }

    /**
     * 添加店员
     */
    private void addEmployee() {
        // Arguments are store id, phone, role and name; the role id is turned into a string by
        // concatenation, so 6 becomes "6".
        AddEmployeeRequest employeeRequest = new AddEmployeeRequest(storeId,binding.etEmployeePhone.getText().toString(),roleId+"",binding.etEmployeeName.getText().toString());
        RxRetrofit.getInstance().getService().addEmployee(employeeRequest)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<AddEmployeeResponse>>(this) {
                    Dialog dialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        dialog = CommonGrayDialog.createLoadingDialog(AddEmployeeActivity.this, "");
                    }

                    @Override
                    public void onNext(BaseResponse<AddEmployeeResponse> response) {
                        super.onNext(response);
                        CommonGrayDialog.closeDialog(dialog);
                       ToastUtils.showShort(response.getMessage());
                       // Signals success to the activity that launched this screen before closing
                       // it.
                       setResult(RESULT_OK);
                       finish();
                    }

                    @Override
                    public void onError(BaseException ex) {
                        super.onError(ex);
                        // On failure only the loading dialog is closed; the form stays open with
                        // its input, so the user can confirm again.
                        CommonGrayDialog.closeDialog(dialog);
                    }
                });
    }

    //滚轮Item
    static class EmployeeRole implements IPickerViewData {
        /**
         * Wheel item that pairs a role's display name with the duty id sent to the server;
         * getPickerViewText supplies the label.
         */
        private String dutyName;
        private int dutyId;

        public EmployeeRole(String dutyName, int dutyId) {
            this.dutyName = dutyName;
            this.dutyId = dutyId;
        }

        public String getDutyName() {
            return dutyName;
        }

        public void setDutyName(String dutyName) {
            this.dutyName = dutyName;
        }

        public int getDutyId() {
            return dutyId;
        }

        public void setDutyId(int dutyId) {
            this.dutyId = dutyId;
        }

        @Override
        public String getPickerViewText() {
            return dutyName;
        }
    }

}
