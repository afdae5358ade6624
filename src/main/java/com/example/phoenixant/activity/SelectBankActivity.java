/*
 * Shows a searchable list of banks and returns the tapped one to the caller. After each change to
 * the search text, once 500 ms pass without another change, getAllBank sends the current keyword
 * and refills the list that backs the adapter. A tap on an item reads that same list, sets
 * RESULT_OK with the bank's name and id, and closes the screen. One load also runs at startup.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.phoenixant.R;
import com.example.phoenixant.adapter.BaseRecyclerViewAdapter;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.databinding.ActivitySelectBankBinding;
import com.example.phoenixant.model.BankDataResponseBody;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.QueryBankRequest;
import com.example.phoenixant.util.NoSpaceFilter;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.widget.SelectBankDecoration;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectBankActivity extends BaseActivity {
    private ActivitySelectBankBinding binding;
    private ImageButton ibBack;
    private EditText etSearchContent;
    private RecyclerView rvBank;
    private BaseRecyclerViewAdapter<BankDataResponseBody> adapter;
    /**
     * Shared with the adapter and refilled in place, never reassigned, so the adapter always sees
     * the current rows.
     */
    private List<BankDataResponseBody> list = new ArrayList<>();

    @Override
    protected View getContentView() {
        binding = ActivitySelectBankBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
        UIUtil.setLightStatusBar(this);
    }

    @Override
    protected void init(Intent intent) {
        ibBack = findViewById(R.id.ib_back);
        ibBack.setOnClickListener(this);
        etSearchContent = findViewById(R.id.et_search_content);
        // Typed text passes through NoSpaceFilter before it becomes the keyword.
        etSearchContent.setFilters(new InputFilter[]{new NoSpaceFilter()});
        // Debounce waits until 500 ms pass with no change. For example, typing three letters
        // quickly sends one query, for the final text. observeOn keeps getAllBank on the main
        // thread, where it reads the EditText.
        final Disposable searchDisposable = RxTextView.afterTextChangeEvents(etSearchContent)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textViewAfterTextChangeEvent -> {
                    getAllBank();
                });
        // Held in the inherited compositeDisposable instead of being dropped.
        compositeDisposable.add(searchDisposable);
        rvBank = findViewById(R.id.rv_bank);
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        rvBank.addItemDecoration(new SelectBankDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new BaseRecyclerViewAdapter<BankDataResponseBody>(this, list, R.layout.recyclerview_item_bank_data) {
            @Override
            public void setValueForItem(ViewHolder holder, int position) {
                TextView tvBankName = (TextView) holder.getViewById(R.id.tv_bank_name);
                // Each row shows only the bank name.
                tvBankName.setText(list.get(position).getBankName());
            }
        };
        adapter.setOnItemClickListener((baseRecyclerViewAdapter, position) -> {
            // The position indexes the same list the rows were bound from, so the returned name
            // and id belong to the tapped row.
            setResult(RESULT_OK, new Intent().putExtra("INTENT_BANK_NAME",list.get(position).getBankName())
                    .putExtra("INTENT_BANK_ID",list.get(position).getId()));
            finish();
        });
        rvBank.setAdapter(adapter);
        // Initial load with whatever text the field holds at this point.
        getAllBank();
    }

    private void getAllBank() {
        // The keyword is captured before sending so the answer can later be matched against the
        // text in the box.
        String keyword = etSearchContent.getText().toString();
        QueryBankRequest request = new QueryBankRequest(keyword);
        RxRetrofit.getInstance().getService().getAllBank(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<List<BankDataResponseBody>>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<BankDataResponseBody>> response) {
                        super.onNext(response);
                        // An answer for a keyword no longer in the box came in late and is
                        // dropped, so it cannot replace the rows for the current one.
                        if (!TextUtils.equals(keyword, etSearchContent.getText().toString())) {
                            return;
                        }
                        // Cleared and refilled in place, then the whole adapter is refreshed.
                        list.clear();
                        list.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
