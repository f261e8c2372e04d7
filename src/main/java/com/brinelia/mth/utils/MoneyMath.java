/*
 * Compares decimal amount strings exactly with BigDecimal. For example, "0.10" vs "0.1" is not
 * greater. Null, blank or non-numeric input gives false.
 */
package com.brinelia.mth.utils;

import java.math.BigDecimal;

/**
 * 金额比较（按十进制计算，避免浮点误差）
 */
public class MoneyMath {

    /**
     * a 大于 b；任一无法解析时返回 false
     */
    public static boolean gt(String a, String b) {
        try {
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
