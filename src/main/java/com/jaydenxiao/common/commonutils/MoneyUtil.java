package com.jaydenxiao.common.commonutils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money formatting.
 */
public class MoneyUtil {

    /** The amount with two decimals, rounded half up, e.g. 12.5 gives "12.50". */
    public static String MoneyFomatWithTwoPoint(double money) {
        // Going through String.valueOf rounds the shortest decimal form, so 1.005 gives "1.01" and
        // not the lower binary value.
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
