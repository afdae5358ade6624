/*
 * Decimal division helper that returns a plain string, never scientific notation.
 */
package com.example.phoenixant.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {

    /**
     * v1 / v2,四舍五入保留 scale 位小数,如 div(1200, 100, 2) -> "12.00"
     */
    public static String div(double v1, double v2, int scale) {
        // valueOf goes through Double.toString, so 0.1 stays 0.1. A v2 of 0 throws
        // ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).toPlainString();
    }
}
