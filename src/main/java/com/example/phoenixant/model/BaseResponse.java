/*
 * Generic wrapper for API replies, holding a code, a message and a data payload of type T.
 */
package com.example.phoenixant.model;

/**
 * 接口统一返回数据
 * {"code":"0000","message":"成功","data":{}}
 */
public class BaseResponse<T> {
    public static final String SUCCESS = "0000";

    private String code;
    private String message;
    private T data;

    /**
     * Calling SUCCESS.equals means a null code gives false instead of throwing. Any code other
     * than 0000 counts as a failure.
     */
    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
