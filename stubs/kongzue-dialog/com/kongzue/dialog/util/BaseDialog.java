// Stand-in for the unserved DialogV3 (com.kongzue.dialog 3.x) library: plain dialogs built on android.app.Dialog.
package com.kongzue.dialog.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;

/**
 * Common part of the stand-in dialogs: one android.app.Dialog, its dismiss listener, alignment and
 * the "listener returns false, so close" rule of the buttons.
 */
public abstract class BaseDialog {
    public enum ALIGN { DEFAULT, TOP, BOTTOM, LEFT, RIGHT }

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;
    protected Dialog dialog;
    protected OnDismissListener onDismissListener;
    protected boolean cancelable = DialogSettings.cancelable;
    protected boolean dismissed;

    protected BaseDialog(Context context) {
        this.context = context;
    }

    /** Builds the content view; called once by {@link #showDialog()}. */
    protected abstract View buildView();

    /** Creates and shows the dialog (if the context can still show one). */
    protected void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildView());
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onDismissed();
            }
        });
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            applyWindow(w);
        }
        if (context instanceof Activity && (((Activity) context).isFinishing())) {
            onDismissed();
            return;
        }
        dialog.show();
    }

    /** Lets subclasses size and place the window. */
    protected void applyWindow(Window w) {
    }

    protected static void place(Window w, ALIGN align, boolean fullScreen) {
        int gravity;
        switch (align == null ? ALIGN.DEFAULT : align) {
            case TOP: gravity = Gravity.TOP; break;
            case BOTTOM: gravity = Gravity.BOTTOM; break;
            case LEFT: gravity = Gravity.START | Gravity.CENTER_VERTICAL; break;
            case RIGHT: gravity = Gravity.END | Gravity.CENTER_VERTICAL; break;
            default: gravity = Gravity.CENTER; break;
        }
        w.setGravity(gravity);
        boolean wide = fullScreen || align == ALIGN.BOTTOM || align == ALIGN.TOP;
        w.setLayout(wide ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                fullScreen ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /** Runs once when the dialog has closed. */
    protected void onDismissed() {
        if (dismissed) return;
        dismissed = true;
        OnDismissListener l = onDismissListener;
        if (l != null) {
            onDismissListener = null;
            l.onDismiss();
        }
    }

    /** Closes the dialog. */
    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (!dismissed) {
            onDismissed();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Context getContext() {
        return context;
    }

    protected void applyCancelable(boolean c) {
        cancelable = c;
        if (dialog != null) {
            dialog.setCancelable(c);
            dialog.setCanceledOnTouchOutside(c);
        }
    }

    /** A button click: no listener, or a listener returning false, closes the dialog. */
    protected void click(OnDialogButtonClickListener l, View v) {
        if (l == null || !l.onClick(this, v)) doDismiss();
    }

    // ---- small view helpers ----

    protected int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    protected TextView text(CharSequence s, float sp, int color) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(color);
        return t;
    }

    protected GradientDrawable round(int color, float radiusDp) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setCornerRadius(dp(radiusDp));
        return g;
    }

    protected boolean dark() {
        return DialogSettings.theme == DialogSettings.THEME.DARK;
    }

    protected static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
