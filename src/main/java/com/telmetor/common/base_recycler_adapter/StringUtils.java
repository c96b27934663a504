package com.telmetor.common.base_recycler_adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Text helpers for list rows.
 */
public class StringUtils {

    /** Null text becomes "". */
    public static String obtainNoNullText(String text) {
        return obtainNoNullText(text, "");
    }

    /** Null or empty text becomes defaultText. */
    public static String obtainNoNullText(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    /** text with every occurrence of key drawn in color. Null text becomes "". */
    public static SpannableString setSpannable(String text, String key, int color) {
        return setSpannable(text, key, color, 0);
    }

    /**
     * text with every occurrence of key drawn in color and, when sizeSp is above 0, at that size
     * in sp. Null text becomes "".
     */
    public static SpannableString setSpannable(String text, String key, int color, int sizeSp) {
        String source = text == null ? "" : text;
        SpannableString spannable = new SpannableString(source);
        // An empty key would match at every index without advancing, so the loop would never end.
        if (TextUtils.isEmpty(key)) {
            return spannable;
        }
        int start = source.indexOf(key);
        while (start >= 0) {
            int end = start + key.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (sizeSp > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Search resumes after the match, so matches do not overlap: key "aa" in "aaaa" marks
            // two, at 0 and 2.
            start = source.indexOf(key, end);
        }
        return spannable;
    }
}
