package com.jaydenxiao.common.commonutils;

/**
 * Formats values for display.
 */
public class FormatUtil {

    /** Null becomes an empty string. */
    public static String checkValue(String value) {
        return value == null ? "" : value;
    }

    /** Null becomes an empty string; longer text is cut to maxLength characters and "...". */
    public static String checkValue(String value, int maxLength) {
        String text = checkValue(value);
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }
}
