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
        // The result can be maxLength + 3 characters long, e.g. ("abcdef", 4) gives "abcd...". A
        // negative maxLength makes substring throw.
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    /** A mainland mobile number: 11 digits starting with 1 and a digit from 3 to 9. */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string, so spaces or a +86 prefix fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** A strong enough password: 8 to 20 characters with both letters and digits. */
    public static boolean checkPwd(String pwd) {
        return pwd != null && pwd.matches("(?=.*[A-Za-z])(?=.*\\d).{8,20}");
    }
}
