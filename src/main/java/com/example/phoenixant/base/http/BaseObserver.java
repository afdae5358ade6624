/*
 * Receives request results as an RxJava Observer. Every error is funnelled through toBaseException
 * into one BaseException, which is shown as a toast unless a subclass overrides
 * onError(BaseException). onFinish runs after either completion or error. When the context is a
 * BaseActivity, the subscription's Disposable is handed to it on subscribe.
 */
package com.example.phoenixant.base.http;

import android.content.Context;

import com.example.phoenixant.base.BaseActivity;
import com.example.phoenixant.util.ErrorMessageFactory;
import com.example.phoenixant.util.ToastUtils;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 请求回调:错误统一转成 BaseException 并默认 toast,结束(成功或失败)时调用 onFinish。
 */
public class BaseObserver<T> implements Observer<T> {
    private final Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Any other Context, such as an application context, gets no Disposable registration.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public final void onError(Throwable e) {
        // Final, so subclasses only ever see errors as a BaseException; the overload runs before
        // onFinish, so a subclass handles the error before its finish hook runs.
        onError(toBaseException(e));
        onFinish();
    }

    public void onError(BaseException e) {
        ToastUtils.showShort(e.getDisplayMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    protected void onFinish() {
    }

    private static BaseException toBaseException(Throwable e) {
        // A BaseException, such as one from CommonTransformer, keeps its server code and message
        // and never goes through ErrorMessageFactory.
        if (e instanceof BaseException) {
            return (BaseException) e;
        }
        BaseException exception = new BaseException();
        // ConnectException 是 SocketException 的子类,要先判断
        if (e instanceof HttpException) {
            // For HTTP errors the code is the HTTP status, so a 404 response becomes "404".
            exception.setCode(String.valueOf(((HttpException) e).code()));
        } else if (e instanceof JsonParseException) {
            exception.setCode("6666");
        } else if (e instanceof ConnectException) {
            exception.setCode("4444");
        } else if (e instanceof SocketTimeoutException) {
            exception.setCode("5555");
        } else if (e instanceof SocketException) {
            exception.setCode("2222");
        } else if (e instanceof NetworkErrorException) {
            exception.setCode("3333");
        } else {
            // Any exception not matched above falls through to this catch-all code.
            exception.setCode("9999");
        }
        exception.setDisplayMessage(ErrorMessageFactory.create(exception.getCode()));
        return exception;
    }
}
