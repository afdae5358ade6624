/*
 * Shows toasts from any caller using the application instance as context, and skips null or empty
 * messages.
 */
package com.example.phoenixant.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.example.phoenixant.base.App;

public class ToastUtils {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // 服务器返回的 message 可能为空
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context means no Activity is needed to show the toast.
        Toast.makeText(App.getInstance(), msg, duration).show();
    }
}
