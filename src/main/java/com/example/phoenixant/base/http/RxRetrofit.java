/*
 * Lazily builds one shared ApiService backed by OkHttp, Gson and the RxJava2 call adapter, reached
 * through getInstance().getService(). CommonTransformer is applied with compose to a service
 * Observable whose item is a BaseResponse. It moves the request onto the io scheduler, turns an
 * unsuccessful response into a BaseException and delivers the result on the main thread, where a
 * BaseObserver can receive it.
 */
package com.example.phoenixant.base.http;

import com.example.phoenixant.BuildConfig;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.util.GsonUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口地址取系统属性 phoenixant.host,没有时用 BuildConfig.HOST
 */
public class RxRetrofit {
    /**
     * volatile so that a thread which sees a non-null reference in the unlocked check also sees
     * the fully built service.
     */
    private static volatile RxRetrofit instance;

    private final ApiService service;

    private RxRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("phoenixant.host", BuildConfig.HOST) + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getInstance()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static RxRetrofit getInstance() {
        if (instance == null) {
            synchronized (RxRetrofit.class) {
                if (instance == null) {
                    instance = new RxRetrofit();
                }
            }
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }

    /**
     * 在 io 线程请求、主线程回调;返回码不是成功时转成 BaseException
     */
    public static class CommonTransformer<T extends BaseResponse<?>> implements ObservableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // observeOn comes after flatMap, so both the passed-through response and the
            // BaseException reach the subscriber on the main thread.
            return upstream.subscribeOn(Schedulers.io())
                    .flatMap(response -> response.isSuccess()
                            ? Observable.just(response)
                            : Observable.<T>error(new BaseException(response.getCode(), response.getMessage())))
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
