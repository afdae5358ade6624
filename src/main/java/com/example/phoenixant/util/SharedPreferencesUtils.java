/*
 * Thin wrapper over one private preferences file. The Object parameters are cast to String, so
 * passing another type throws ClassCastException.
 */
package com.example.phoenixant.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 所有页面共用一个文件,值都以字符串存取
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "phoenixant";

    private static SharedPreferences sp(Context context) {
        // Going through the application context means the same file is opened whatever context the
        // caller passes.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        // commit writes synchronously, so the caller waits until the file is saved.
        sp(context).edit().putString(key, (String) value).commit();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return sp(context).getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }
}
