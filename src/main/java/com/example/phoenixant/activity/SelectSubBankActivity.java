/*
 * Lets the user find a branch of one bank by typing a keyword and, optionally, narrowing it to a
 * province and city, then hands the chosen branch back to the calling screen. init wires up the
 * views and a debounced stream on the search box that calls getAllSubBank. It also sets up the
 * result list and starts loading region data, which comes from a SharedPreferences cache or from
 * the server. fillProvince builds the two parallel lists the region picker needs, and a pick there
 * stores provinceCode and cityCode, which every later search sends. Search results replace the
 * contents of the shared list, and tapping a row returns the branch name and id through setResult.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.phoenixant.R;
import com.example.phoenixant.adapter.BaseRecyclerViewAdapter;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivitySelectSubBankBinding;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.City;
import com.example.phoenixant.model.Province;
import com.example.phoenixant.model.QuerySubBankRequest;
import com.example.phoenixant.model.SubBankResponse;
import com.example.phoenixant.util.GsonUtil;
import com.example.phoenixant.util.NoSpaceFilter;
import com.example.phoenixant.util.SharedPreferencesUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.widget.SelectBankDecoration;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectSubBankActivity extends BaseActivity {
    private ActivitySelectSubBankBinding binding;

    private EditText etSearchContent;
    private TextView tvSubBankRegion;
    private RecyclerView rvSubBank;
    private ImageView ivBack;


    /**
     * Shared by the adapter and the search callback; getAllSubBank clears and refills this same
     * instance, so the adapter never needs a new list.
     */
    private List<SubBankResponse> list = new ArrayList<>();
    private BaseRecyclerViewAdapter<SubBankResponse> adapter;

    @Override
    protected View getContentView() {
        binding = ActivitySelectSubBankBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
        UIUtil.setLightStatusBar(this);
    }

    @Override
    protected void init(Intent intent) {
        tvSubBankRegion = findViewById(R.id.tv_sub_bank_region);
        tvSubBankRegion.setOnClickListener(this);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        etSearchContent = findViewById(R.id.et_search_content);
        etSearchContent.setFilters(new InputFilter[]{new NoSpaceFilter()});

        // The search fires only after typing pauses for 500 ms, so typing "abc" quickly sends one
        // request for "abc" and not three. An empty box sends nothing and leaves the previous
        // results on screen. The subscription goes into the base class's compositeDisposable.
        Disposable disposable = RxTextView.afterTextChangeEvents(etSearchContent).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (TextUtils.isEmpty(etSearchContent.getText().toString()))
                        return;
                    getAllSubBank();
                });
        compositeDisposable.add(disposable);

        rvSubBank = findViewById(R.id.rv_sub_bank);
        rvSubBank.setLayoutManager(new LinearLayoutManager(this));
        rvSubBank.addItemDecoration(new SelectBankDecoration(this, DividerItemDecoration.VERTICAL));
        // Rows read from the activity's list by position, so what each row shows always follows
        // the latest in-place refill.
        rvSubBank.setAdapter(adapter = new BaseRecyclerViewAdapter<SubBankResponse>(this, list, R.layout.recyclerview_item_bank_data) {
            @Override
            public void setValueForItem(ViewHolder viewHolder, int position) {

                TextView tvBankName = (TextView) viewHolder.getViewById(R.id.tv_bank_name);

                tvBankName.setText(SelectSubBankActivity.this.list.get(position).getBankBranchName());
            }
        });
        // Returns the tapped branch's name and id under the INTENT_SUB_BANK_* keys with RESULT_OK,
        // then closes the screen.
        adapter.setOnItemClickListener((baseRecyclerViewAdapter, position) -> {
            setResult(RESULT_OK, new Intent().putExtra("INTENT_SUB_BANK_NAME", list.get(position).getBankBranchName())
                    .putExtra("INTENT_SUB_BANK_ID", list.get(position).getId()));
            finish();
        });

        // Until this load fills provinceList, taps on the region label are ignored in onClick.
        getProvinceData();

    }

    /**
     * Both stay null until the user confirms a region in the picker; getAllSubBank sends whatever
     * they hold, including null.
     */
    private String provinceCode;
    private String cityCode;
    private List<Province> provinceList = new ArrayList<>();
    /**
     * Kept parallel to provinceList: entry i holds the cities of province i, which is the
     * two-level shape setPicker expects.
     */
    private List<List<City>> cityList = new ArrayList<>();

    /**
     * A non-empty JSON string under PROVINCE_DATA is parsed with a TypeToken for List<Province>,
     * and no request is made. Otherwise the list is fetched, and the cache is written only for a
     * non-null, non-empty list. So an empty or failed response leaves the cache empty, and the
     * next visit asks the server again.
     */
    @Override
    public void getProvinceData() {
        //从本地拿数据
        if (!TextUtils.isEmpty((String) SharedPreferencesUtils.get(this, "PROVINCE_DATA", ""))) {
            String provinceData = (String) SharedPreferencesUtils.get(this, "PROVINCE_DATA", "");
            Type type = new TypeToken<List<Province>>() {
            }.getType();
            List<Province> provinces = GsonUtil.getInstance().fromJson(provinceData, type);
            fillProvince(provinces);
            return;
        }
        RxRetrofit.getInstance().getService().getProvince().compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<List<Province>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<Province>> response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        List<Province> provinces = response.getData();
                        if (provinces == null || provinces.size() == 0)
                            return;
                        fillProvince(provinces);
                        String provinceData = GsonUtil.getInstance().toJson(provinces);
                        SharedPreferencesUtils.put(SelectSubBankActivity.this, "PROVINCE_DATA", provinceData);
                    }
                });
    }

    /**
     * Replaces provinceList and copies each province's cities into a new row of cityList. A
     * province with no cities gets one City("", "") placeholder, so the picker's second column
     * always has an entry and index 0 resolves to an empty code and name.
     */
    private void fillProvince(List<Province> provinces) {
        provinceList.clear();
        provinceList.addAll(provinces);
        for (int i = 0; i < provinceList.size(); i++) {
            List<City> itemList = new ArrayList<>();
            for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                if (provinceList.get(i).getCityList().size() == 0)
                    itemList.add(new City("", ""));
                else
                    itemList.add(provinceList.get(i).getCityList().get(j));
            }
            if (provinceList.get(i).getCityList().size() == 0)
                itemList.add(new City("", ""));
            cityList.add(itemList);
        }
    }


    /**
     * The keyword is captured now so the callback can tell whether the box still holds it. The
     * bank id comes from the launching intent, with 0 if it is absent.
     */
    private void getAllSubBank() {
        String keyword = etSearchContent.getText().toString();
        QuerySubBankRequest request = new QuerySubBankRequest(keyword,
                getIntent().getIntExtra("INTENT_BANK_ID", 0), provinceCode, cityCode);
        RxRetrofit.getInstance().getService().getAllSubBank(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<List<SubBankResponse>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<SubBankResponse>> baseResponse) {
                        super.onNext(baseResponse);
                        // An answer for a keyword no longer in the box came in late and is dropped.
                        if (!TextUtils.equals(keyword, etSearchContent.getText().toString())) {
                            return;
                        }
                        // The results are swapped into the same list instance that the adapter
                        // holds.
                        list.clear();
                        list.addAll(baseResponse.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_sub_bank_region:
                // Without loaded province data the picker would have nothing to show, so the tap
                // does nothing.
                if (provinceList.size() == 0)
                    return;
                // The keyboard is hidden so it does not cover the bottom picker.
                hideKeyboard(tvSubBankRegion);
                setCitySelectorDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void setCitySelectorDialog() {
        // options1 is the province index and options2 the city index within it. For example,
        // options1 = 2 and options2 = 0 take the codes from provinceList.get(2) and
        // cityList.get(2).get(0), and the label joins the two names with no separator. A search
        // runs again only if the box has a keyword.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            provinceCode = provinceList.get(options1).getProvinceCode();
            cityCode = cityList.get(options1).get(options2).getCityCode();
            tvSubBankRegion.setText(provinceList.get(options1).getProvinceName() + cityList.get(options1).get(options2).getCityName());
            if (TextUtils.isEmpty(etSearchContent.getText().toString()))
                return;
            getAllSubBank();
        })
                .setDividerColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Only two levels are supplied, so options3 is not used in the callback.
        pvOptions.setPicker(provinceList, cityList);
        pvOptions.show();
    }
}
