/*
 * Runs arithmetic on doubles through BigDecimal.valueOf, which starts from each double's shortest
 * decimal string. That way 0.1 + 0.2 comes out as 0.3 rather than 0.30000000000000004.
 */
package com.wd.topon.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的小数运算
 */
public class DoubleUtil {
    private static final int DEF_DIV_SCALE = 2;

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 除法，保留 2 位小数
     */
    public static double div(double v1, double v2) {
        // A zero divisor throws ArithmeticException. For example, 1 / 3 gives 0.33.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 除法，结果保留 scale 位小数的字符串，如 "1.50"
     */
    public static String divs(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).toPlainString();
    }
}
