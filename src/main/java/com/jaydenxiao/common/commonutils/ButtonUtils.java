package com.jaydenxiao.common.commonutils;

/**
 * Guards against double taps: a click counts as "fast" when the same button was clicked less than
 * the interval before.
 */
public class ButtonUtils {

    /** Interval of the guard when none is given, in milliseconds. */
    private static final long DEFAULT_DIFF = 1000L;
    /** Key of clicks that name no button. */
    private static final int NO_ID = -1;

    /**
     * One record for the whole app, so a click on any other button in between resets the guard.
     */
    private static long lastClickTime;
    private static int lastButtonId = NO_ID;

    /** A click of no particular button, within the default interval of the last one. */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(NO_ID, DEFAULT_DIFF);
    }

    /**
     * With a view id (aapt ids have a non-zero package byte, e.g. 0x7f0a0123): a click of that
     * button within the default interval of its last one. A smaller value is taken as the
     * interval in milliseconds for a click of no particular button, so isFastDoubleClick(5000)
     * is a five-second guard.
     */
    public static boolean isFastDoubleClick(int buttonIdOrDiff) {
        // A value above zero with a zero top byte is an interval. View ids and NO_ID (-1, top byte
        // 0xFF) take the per-button path, so no interval of 16777216 ms or more can be given here.
        if ((buttonIdOrDiff & 0xFF000000) == 0 && buttonIdOrDiff > 0) {
            return isFastDoubleClick(NO_ID, buttonIdOrDiff);
        }
        return isFastDoubleClick(buttonIdOrDiff, DEFAULT_DIFF);
    }

    /** A click of no particular button within diff milliseconds of the last one. */
    public static boolean isFastDoubleClick(long diff) {
        return isFastDoubleClick(NO_ID, diff);
    }

    /**
     * A click of buttonId within diff milliseconds of that button's last click. Every click,
     * fast or not, is recorded as the last one.
     */
    public static synchronized boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // lastClickTime > 0 keeps the very first click from being fast, and timeD >= 0 keeps a
        // clock set back from counting as fast.
        boolean fast = lastButtonId == buttonId && lastClickTime > 0 && timeD >= 0 && timeD < diff;
        // Recorded even when fast, so steady tapping keeps being refused until a gap of diff
        // passes.
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
