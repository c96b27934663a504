// Stand-in for the unserved ZXing wrapper library (com.uuzuche.lib_zxing): result keys and values.
package com.uuzuche.lib_zxing.activity;

/** Keys and values of the bundle that {@link CaptureActivity} returns. */
public final class CodeUtils {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private CodeUtils() {
    }
}
