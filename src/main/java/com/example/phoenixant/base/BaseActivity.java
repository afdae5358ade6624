/*
 * Base for the app's pages. It registers each page with EventBus for the page's whole life and
 * ties network subscriptions to the page so that onDestroy cancels them. It also provides a shared
 * SMS code request that moves a GetAuthCodeTextView through its states, and a helper that hides
 * the keyboard. Subclasses override onClick for clicks and handleEvent for events, and override
 * getProvinceData where they need region data.
 */
package com.example.phoenixant.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.phoenixant.base.http.BaseException;
import com.example.phoenixant.base.http.BaseObserver;
import com.example.phoenixant.base.http.RxRetrofit;
import com.example.phoenixant.model.AuthCodeRequest;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.Event;
import com.example.phoenixant.util.RegularExpressionUtil;
import com.example.phoenixant.util.ToastUtils;
import com.example.phoenixant.util.UIUtil;
import com.example.phoenixant.widget.GetAuthCodeTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 页面基类: onCreate 依次调用 initWindow、initStatusBar、getContentView、init;
 * 从创建到销毁都接收 EventBus 事件(下层页面停止时也能收到)。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 随页面销毁一起取消的订阅,包括 BaseObserver 的请求
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        initStatusBar();
        // getContentView runs after initStatusBar, and the subclasses shown create their binding
        // there, so the binding is ready when init runs.
        setContentView(getContentView());
        // Registration comes before init, so handleEvent can receive events from init onward.
        EventBus.getDefault().register(this);
        init(getIntent());
    }

    protected void initWindow() {
    }

    /**
     * The default is a full-screen light status bar; the pages shown override it with a white bar
     * instead.
     */
    protected void initStatusBar() {
        UIUtil.setLightStatusBarWithFullScreen(this);
    }

    protected abstract View getContentView();

    protected abstract void init(Intent intent);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Event event) {
    }

    /**
     * BaseObserver 把请求加入这里,页面销毁时一并取消
     */
    public void addDisposable(Disposable d) {
        compositeDisposable.add(d);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 省市数据,需要的页面自己实现
     */
    public void getProvinceData() {
    }

    protected void getAuthCode(AuthCodeRequest request, GetAuthCodeTextView view) {
        // An invalid phone number shows a toast and sends no request, leaving the view in its
        // current state.
        if (!RegularExpressionUtil.isPhone(request.getPhone())) {
            ToastUtils.showLong("请输入正确的手机号码");
            return;
        }
        RxRetrofit.getInstance().getService().getAuthCode(request)
                .compose(new RxRetrofit.CommonTransformer<>())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The view goes to SENDING on subscribe, SENDED on success, and back to
                        // NORMAL on error so the user can request again.
                        view.setState(GetAuthCodeTextView.State.SENDING);
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        super.onNext(response);
                        view.setState(GetAuthCodeTextView.State.SENDED);
                    }

                    @Override
                    public void onError(BaseException e) {
                        super.onError(e);
                        view.setState(GetAuthCodeTextView.State.NORMAL);
                    }
                });
    }

    protected void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // Unregistering mirrors the register call in onCreate. Disposing the composite cancels
        // pending requests and also disposes anything added to it later.
        EventBus.getDefault().unregister(this);
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
