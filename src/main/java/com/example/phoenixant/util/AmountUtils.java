/*
 * Converts amounts between fen and yuan as strings using BigDecimal, rounding half-up, so no
 * binary floating-point error creeps in.
 */
package com.example.phoenixant.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额换算:分 <-> 元
 */
public class AmountUtils {
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /**
     * 分转元,保留两位小数,如 "1234" -> "12.34"
     */
    public static String changeF2Y(String fen) {
        // The input is trimmed before parsing. A null or non-numeric value throws here, while
        // changeY2F returns null for empty input.
        return new BigDecimal(fen.trim()).divide(HUNDRED, 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 元转分,如 "12.34" -> "1234";未输入金额时返回 null
     */
    public static String changeY2F(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return null;
        }
        // Scale 0 rounds input finer than one fen: "12.345" becomes 1234.5, which rounds to 1235.
        return new BigDecimal(yuan.trim()).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
