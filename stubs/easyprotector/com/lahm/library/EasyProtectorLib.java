// Stand-in for the unserved EasyProtector library: an emulator check from android.os.Build fields only.
package com.lahm.library;

import android.os.Build;

import java.util.Locale;

/** Emulator detection from the build properties (no file, sensor or telephony probes). */
public final class EasyProtectorLib {
    private static final String[] MARKERS = {
            "generic", "emulator", "goldfish", "ranchu", "robolectric", "vbox", "sdk_gphone",
            "google_sdk", "android sdk built for", "genymotion", "nox", "ttvm", "bluestacks"
    };

    private EasyProtectorLib() {
    }

    /** True when a Build field names an emulator (e.g. generic/goldfish/ranchu/robolectric). */
    public static boolean checkIsRunningInEmulator() {
        String[] fields = {
                Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.DEVICE,
                Build.PRODUCT, Build.HARDWARE, Build.BOARD
        };
        for (String f : fields) {
            if (f == null) continue;
            String v = f.toLowerCase(Locale.ROOT);
            for (String m : MARKERS) {
                if (v.contains(m)) return true;
            }
        }
        return "unknown".equalsIgnoreCase(Build.HARDWARE) && "unknown".equalsIgnoreCase(Build.BOARD);
    }
}
