/*
 * Shows toasts from the application context through two reused static Toast instances. Text toasts
 * share one instance, so a new message replaces the current text and duration instead of queueing
 * a second toast; image and custom-view toasts share the other. setGravity stores a position that
 * is applied on every later show, with -1 in all three fields meaning none was set.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaydenxiao.common.R;
import com.jaydenxiao.common.baseapp.BaseApplication;

public class ToastUtil {

    private static Toast toast;
    /**
     * Because the check covers all three fields, setGravity(Gravity.BOTTOM, 0, -1) still applies;
     * setting all three back to -1 only stops later calls, and a toast already positioned keeps
     * its gravity.
     */
    private static int sGravity = -1;
    private static int sXOffset = -1;
    private static int sYOffset = -1;
    private static int sBgColor = -0x1000001;

    private static Toast toast2;

    private static Toast initToast(CharSequence text, int duration) {
        if (toast == null) {
            // Built once from the application context so it outlives any Activity; later calls
            // only update the text and duration.
            toast = Toast.makeText(BaseApplication.getAppContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        if (sGravity != -1 || sXOffset != -1 || sYOffset != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        return toast;
    }

    public static void setBg(int bgColor) {
        sBgColor = bgColor;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        initToast(text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int text) {
        // The resource id is resolved to text first; an unknown id throws
        // Resources.NotFoundException.
        initToast(BaseApplication.getAppContext().getResources().getText(text), Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        initToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int text) {
        initToast(BaseApplication.getAppContext().getResources().getText(text), Toast.LENGTH_LONG).show();
    }

    public static void show(CharSequence text, int duration) {
        initToast(text, duration).show();
    }

    public static void show(Context cxt, int text, int duration) {
        // The text comes from the given context, but the toast itself still uses the application
        // context.
        initToast(cxt.getResources().getText(text), duration).show();
    }

    public static Toast showToastWithImg(String text, int resId) {
        if (toast2 == null) {
            toast2 = new Toast(BaseApplication.getAppContext());
        }
        View layout = LayoutInflater.from(BaseApplication.getAppContext())
                .inflate(R.layout.toast_custom, null);
        TextView title = layout.findViewById(R.id.toast_custom_tv);
        title.setText(TextUtils.isEmpty(text) ? "" : text);
        ImageView img = layout.findViewById(R.id.toast_custom_iv);
        // A resId of 0 or below hides the image, e.g. showToastWithImg("Saved", 0) shows text
        // only.
        if (resId > 0) {
            img.setVisibility(View.VISIBLE);
            img.setImageResource(resId);
        } else {
            img.setVisibility(View.GONE);
        }
        toast2.setView(layout);
        if (sGravity != -1 || sXOffset != -1 || sYOffset != -1) {
            toast2.setGravity(sGravity, sXOffset, sYOffset);
        }
        toast2.show();
        return toast2;
    }

    public static Toast showCustomToast(View view) {
        if (toast2 == null) {
            toast2 = new Toast(BaseApplication.getAppContext());
        }
        // The caller's view replaces whatever view toast2 last showed, including one from
        // showToastWithImg.
        toast2.setView(view);
        if (sGravity != -1 || sXOffset != -1 || sYOffset != -1) {
            toast2.setGravity(sGravity, sXOffset, sYOffset);
        }
        toast2.show();
        return toast2;
    }


}
