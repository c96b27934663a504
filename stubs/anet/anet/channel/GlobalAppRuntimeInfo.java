// Stand-in for the push SDK's network layer (anet.channel), which no registry here serves.
package anet.channel;

import android.content.Context;

/** Holds the application context; the push stand-in's init sets it. */
public final class GlobalAppRuntimeInfo {

    private static volatile Context context;

    private GlobalAppRuntimeInfo() {
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** The context set by the push init, else the running Application (null if none is running yet). */
    public static Context getContext() {
        Context c = context;
        if (c == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    c = (Context) app;
                    context = c;
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // no running application
            }
        }
        return c;
    }
}
