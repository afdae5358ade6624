/*
 * Stores the login record as Gson JSON in preferences under one key. Because every read parses the
 * stored JSON again, the save methods read the record, change one field and write the whole record
 * back.
 */
package com.example.phoenixant.util;

import android.text.TextUtils;

import com.example.phoenixant.base.App;
import com.example.phoenixant.model.LoginResponse;

/**
 * 登录信息存于 USER_LOGIN_INFO,每次都从 SharedPreferences 读取,不做缓存
 */
public class UserUtils {
    private static final String USER_LOGIN_INFO = "USER_LOGIN_INFO";

    public static LoginResponse getLoginInfo() {
        // The empty-string default makes a missing key count as logged out, the same as a stored
        // empty value.
        String json = (String) SharedPreferencesUtils.get(App.getInstance(), USER_LOGIN_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.getInstance().fromJson(json, LoginResponse.class);
    }

    public static boolean isLogin() {
        // Parses the full stored JSON just to check whether a login exists.
        return getLoginInfo() != null;
    }

    public static void clearLoginInfo() {
        SharedPreferencesUtils.remove(App.getInstance(), USER_LOGIN_INFO);
    }

    public static void saveUserAtStore(LoginResponse.StoreInfo store) {
        // Requires a stored login; otherwise getLoginInfo returns null and the setter call below
        // throws.
        LoginResponse loginInfo = getLoginInfo();
        loginInfo.setUserAtStore(store);
        save(loginInfo);
    }

    public static void saveUserInfo(LoginResponse.UserInfo userInfo) {
        // Same read-modify-write as saveUserAtStore, so other fields of the stored login survive
        // the update.
        LoginResponse loginInfo = getLoginInfo();
        loginInfo.setUserInfo(userInfo);
        save(loginInfo);
    }

    private static void save(LoginResponse loginInfo) {
        SharedPreferencesUtils.put(App.getInstance(), USER_LOGIN_INFO, GsonUtil.getInstance().toJson(loginInfo));
    }
}
