// Stand-in for the unserved UpdateAppUtils library: shows the update dialog only, no download.
package update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import listener.OnInitUiListener;
import model.UiConfig;
import model.UpdateConfig;

/**
 * update() shows a dialog with the update title and content, an update button and, unless the
 * config forces the update, a cancel button (a forced dialog cannot be cancelled). For a CUSTOM
 * UiConfig the custom layout is inflated; its views named tv_update_title, tv_update_content,
 * btn_update_sure and btn_update_cancel get the texts and clicks. Nothing is downloaded: the update
 * button only closes the dialog (a forced one stays). The dialog goes on the context given to
 * init(), else on the app's resumed activity.
 */
public final class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private Context context;
    /**
     * The library downloads the APK from this URL when updating; this stub only stores it, and
     * nothing reads it but getApkUrl.
     */
    private String apkUrl = "";
    private CharSequence updateTitle = "";
    private CharSequence updateContent = "";
    private UpdateConfig updateConfig = new UpdateConfig();
    private UiConfig uiConfig = new UiConfig();
    private OnInitUiListener onInitUiListener;

    private UpdateAppUtils() {
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context;
    }

    public UpdateAppUtils apkUrl(String url) {
        apkUrl = url == null ? "" : url;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence title) {
        updateTitle = title == null ? "" : title;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        updateContent = content == null ? "" : content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        updateConfig = config == null ? new UpdateConfig() : config;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig config) {
        uiConfig = config == null ? new UiConfig() : config;
        return this;
    }

    public UpdateAppUtils setOnInitUiListener(OnInitUiListener listener) {
        onInitUiListener = listener;
        return this;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    /** Shows the update dialog. */
    public void update() {
        // The library starts its own activity to show the dialog; this stub needs an Activity to
        // attach a Dialog to. A non-Activity context given to init() therefore falls back to the
        // resumed activity, and without one the update is only logged and skipped.
        Activity activity = context instanceof Activity ? (Activity) context : resumedActivity();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no activity to show the update dialog on");
            return;
        }
        final boolean force = updateConfig.isForce();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);

        View content = null;
        Integer layout = uiConfig.getCustomLayoutId();
        // The library has a separate layout for SIMPLE and for PLENTIFUL; here both, and a CUSTOM
        // config whose layout id is null or zero, get the same plain box built below.
        if (UiConfig.CUSTOM.equals(uiConfig.getUiType()) && layout != null && layout != 0) {
            content = LayoutInflater.from(activity).inflate(layout, null, false);
        }
        TextView title, body;
        View sure, cancel;
        if (content != null) {
            title = find(content, "tv_update_title", TextView.class);
            body = find(content, "tv_update_content", TextView.class);
            sure = find(content, "btn_update_sure", View.class);
            cancel = find(content, "btn_update_cancel", View.class);
        } else {
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            int pad = dp(activity, 20);
            box.setPadding(pad, pad, pad, pad);
            title = text(activity, 18, Color.BLACK);
            body = text(activity, 15, Color.DKGRAY);
            body.setPadding(0, dp(activity, 12), 0, dp(activity, 12));
            LinearLayout buttons = new LinearLayout(activity);
            buttons.setGravity(Gravity.END);
            TextView c = text(activity, 16, Color.GRAY);
            c.setText("暂不更新");
            c.setPadding(pad, dp(activity, 8), pad, dp(activity, 8));
            TextView s = text(activity, 16, 0xFF3478F6);
            s.setText("立即更新");
            s.setPadding(pad, dp(activity, 8), 0, dp(activity, 8));
            buttons.addView(c);
            buttons.addView(s);
            box.addView(title);
            box.addView(body);
            box.addView(buttons);
            content = box;
            sure = s;
            cancel = c;
        }
        if (title != null) title.setText(updateTitle);
        if (body != null) body.setText(updateContent);
        if (cancel != null) {
            cancel.setVisibility(force ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (sure != null) {
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No download in the stand-in; a forced update keeps the dialog up.
                    if (!force) dialog.dismiss();
                }
            });
        }
        if (onInitUiListener != null) onInitUiListener.onInitUpdateUi(content, updateConfig, uiConfig);
        dialog.setContentView(content);
        Window w = dialog.getWindow();
        if (w != null) w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    // ---- helpers ----

    /** The first view in the tree whose id has the given resource name and that is of the type. */
    private static <T extends View> T find(View v, String idName, Class<T> type) {
        if (v.getId() != View.NO_ID && type.isInstance(v)) {
            try {
                if (idName.equals(v.getResources().getResourceEntryName(v.getId()))) return type.cast(v);
            } catch (Resources.NotFoundException ignored) {
                // an id made at run time
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), idName, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int dp(Context c, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
    }

    private static TextView text(Context c, float sp, int color) {
        TextView t = new TextView(c);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(color);
        return t;
    }

    /** The activity in the resumed state, read from the framework's ActivityThread. */
    private static Activity resumedActivity() {
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Method current = at.getMethod("currentActivityThread");
            Object thread = current.invoke(null);
            if (thread == null) return null;
            Field f = at.getDeclaredField("mActivities");
            f.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) f.get(thread);
            Activity fallback = null;
            for (Object r : records.values()) {
                Field af = r.getClass().getDeclaredField("activity");
                af.setAccessible(true);
                Activity a = (Activity) af.get(r);
                if (a == null || a.isFinishing()) continue;
                Field pf = r.getClass().getDeclaredField("paused");
                pf.setAccessible(true);
                if (!pf.getBoolean(r)) return a;
                fallback = a;
            }
            return fallback;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "cannot find the resumed activity", e);
            return null;
        }
    }
}
