package com.project.shuzihulian.lezhanggui.utils;

import java.math.BigDecimal;

public class NumberUtils {
    /** An amount with two decimals, e.g. "12.5" → "12.50". */
    public static String changeNumber(String number) {
        // Rounds half up, e.g. "2.345" becomes "2.35". Non-numeric text throws. toPlainString
        // avoids exponent notation.
        return new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
