package com.example.phoenixant.util;

import java.util.regex.Pattern;

/**
 * Validates phone numbers and phone-or-email account strings with precompiled patterns; null input
 * is rejected.
 */
public class RegularExpressionUtil {
    // 大陆 11 位手机号
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isPhone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    /**
     * 支付宝账号:手机号或邮箱
     */
    public static boolean isAlipayAccount(String s) {
        return s != null && (PHONE.matcher(s).matches() || EMAIL.matcher(s).matches());
    }
}
