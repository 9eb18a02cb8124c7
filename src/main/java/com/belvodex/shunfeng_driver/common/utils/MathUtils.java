/*
 * Decimal arithmetic through BigDecimal.
 */
package com.belvodex.shunfeng_driver.common.utils;

import java.math.BigDecimal;

/**
 * 精确的十进制运算
 */
public class MathUtils {
    private static final int DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        // Converting through Double.toString makes 0.1 + 0.2 give 0.3, not 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double div(double v1, double v2) {
        // Keeps 10 decimals, rounding half up, so div(1, 3) gives 0.3333333333. A zero divisor
        // throws ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留scale位小数
     */
    public static String round(String v, int scale) {
        // round("2.345", 2) gives "2.35"; text that is not a number throws NumberFormatException.
        return new BigDecimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
