/*
 * Carries a failed request's code and user-facing text as an unchecked exception; BaseObserver
 * builds one or passes it through, and RxRetrofit's CommonTransformer emits one when a response is
 * not successful.
 */
package com.example.phoenixant.base.http;

/**
 * 请求失败:code 为服务端返回码或本地错误码(见 BaseObserver),displayMessage 为给用户看的文字
 */
public class BaseException extends RuntimeException {
    private String code;
    private String displayMessage;

    public BaseException() {
    }

    public BaseException(String code, String displayMessage) {
        // Only this constructor sets the Throwable message; an instance built with the no-arg
        // constructor and then the setters keeps getMessage() null.
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
