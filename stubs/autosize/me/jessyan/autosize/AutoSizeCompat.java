// Stand-in for the unserved AndroidAutoSize library: no-op, density adaptation is not needed off-device.
package me.jessyan.autosize;

import android.content.res.Resources;

/** Keeps the resources' density as it is (the library would rescale it to the design width). */
public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** No-op: leaves the global density unchanged. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }

    /** No-op: leaves the density unchanged. */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
    }
}
