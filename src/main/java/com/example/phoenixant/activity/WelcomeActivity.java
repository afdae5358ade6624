/*
 * Splash screen that waits two seconds and then opens the next screen according to the stored
 * login state. It finishes itself so that back does not return to it.
 */
package com.example.phoenixant.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.phoenixant.R;
import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.databinding.ActivityWelcomeBinding;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.util.UserUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {
    private ActivityWelcomeBinding binding;
    @Override
    protected View getContentView() {
        binding = ActivityWelcomeBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initStatusBar() {
        UIUtil.setLightStatusBar(this);
        UIUtil.setStatusBarColor(this, R.color.colorWhite);
    }

    @Override
    protected void init(Intent intent) {
        // The timer is added to the base compositeDisposable, so it is tracked with the activity's
        // other subscriptions.
        compositeDisposable.add(Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    if (UserUtils.isLogin()) {
                        // A logged-in user whose store list is null or empty goes to
                        // AddStoreActivity with FIRST_ADD_STORE set to true. One or more stores
                        // lead to HomeActivity, and no login leads to LoginActivity.
                        if (UserUtils.getLoginInfo().getStoreInfo() == null || UserUtils.getLoginInfo().getStoreInfo().size() <= 0) {//未接入门店
                            startActivity(new Intent(this, AddStoreActivity.class).putExtra("FIRST_ADD_STORE", true));
                        } else {//已接入门店
                            startActivity(new Intent(this, HomeActivity.class));
                        }
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                    finish();
                }));
    }
}
