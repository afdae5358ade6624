/*
 * Maps an error code string to a display message. Known local codes and common HTTP statuses are
 * matched exactly first, then any other 4xx or 5xx by pattern, and anything else falls through to
 * the generic unknown-error text.
 */
package com.example.phoenixant.util;

/**
 * 错误码转提示语。2222~9999 是本地网络异常码,其余按 HTTP 状态码处理
 */
public class ErrorMessageFactory {

    public static String create(String code) {
        if (code == null) {
            return "未知错误";
        }
        // A String switch compares with equals and throws on null, which is why the null check
        // above must come first.
        switch (code) {
            case "2222":
                return "网络连接异常,请检查网络";
            case "3333":
                return "网络不可用,请检查网络设置";
            case "4444":
                return "无法连接服务器,请稍后重试";
            case "5555":
                return "连接超时,请稍后重试";
            case "6666":
                return "数据解析错误";
            case "9999":
                return "未知错误";
            case "400":
                return "请求参数错误";
            case "401":
                return "登录已失效,请重新登录";
            case "403":
                return "服务器拒绝访问";
            case "404":
                return "请求的地址不存在";
            case "408":
                return "请求超时,请稍后重试";
            case "500":
                return "服务器内部错误";
            case "502":
                return "网关错误";
            case "503":
                return "服务器暂不可用,请稍后重试";
            case "504":
                return "网关超时,请稍后重试";
        }
        // Fallback for statuses not listed above: "418" gives the request-error text with the code
        // appended. matches needs the whole string to fit, so "4000" does not match.
        if (code.matches("4\\d\\d")) {
            return "请求错误(" + code + ")";
        }
        if (code.matches("5\\d\\d")) {
            return "服务器错误(" + code + ")";
        }
        // Anything else ends here, for example "200" or "abc".
        return "未知错误";
    }
}
