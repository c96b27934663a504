// Stand-in for the unserved DialogV3 (com.kongzue.dialog 3.x) library: plain dialogs built on android.app.Dialog.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

/**
 * A short tip (sign or image + text) that closes itself after its tip time (1500 ms unless set),
 * or a wait tip (spinner + text) from {@link #showWait} that stays until dismissed. Showing a tip
 * closes the tip or wait dialog shown before it.
 */
public class TipDialog extends BaseDialog {
    public enum TYPE { WARNING, SUCCESS, ERROR, OTHER }

    public static final int SHOW_TIME_SHORT = 0;
    public static final int SHOW_TIME_LONG = 1;
    private static final int DEFAULT_TIP_TIME = 1500;

    private CharSequence message;
    private TYPE type;
    private int iconRes;
    private final boolean wait;
    private DialogSettings.THEME theme = DialogSettings.tipTheme;
    private final TextView[] messageView = new TextView[1];
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            doDismiss();
        }
    };

    private TipDialog(Context context, CharSequence message, TYPE type, int iconRes, boolean wait) {
        super(context);
        this.message = message;
        this.type = type;
        this.iconRes = iconRes;
        this.wait = wait;
    }

    private static TipDialog open(Context context, CharSequence message, TYPE type, int iconRes, boolean wait) {
        TipDialog d = new TipDialog(context, message, type, iconRes, wait);
        Tips.replaceWith(d);
        d.showDialog();
        if (!wait) d.setTipTime(DEFAULT_TIP_TIME);
        return d;
    }

    public static TipDialog show(Context context, String message, TYPE type) {
        return open(context, message, type, 0, false);
    }

    public static TipDialog show(Context context, String message, int iconResId) {
        return open(context, message, null, iconResId, false);
    }

    public static TipDialog show(Context context, int messageResId, TYPE type) {
        return show(context, context.getString(messageResId), type);
    }

    public static TipDialog showWait(Context context, String message) {
        return open(context, message, null, 0, true);
    }

    public static TipDialog showWait(Context context, int messageResId) {
        return showWait(context, context.getString(messageResId));
    }

    /** Closes the tip or wait dialog open now. */
    public static void dismiss() {
        Tips.closeAll(0);
    }

    /** Closes the tip or wait dialog open now, after the given milliseconds. */
    public static void dismiss(int millis) {
        Tips.closeAll(millis);
    }

    /** Closes this tip the given milliseconds from now (replacing an earlier time). */
    public TipDialog setTipTime(int millis) {
        Tips.MAIN.removeCallbacks(autoDismiss);
        if (!dismissed) Tips.MAIN.postDelayed(autoDismiss, Math.max(0, millis));
        return this;
    }

    public TipDialog setTheme(DialogSettings.THEME theme) {
        this.theme = theme;
        if (dialog != null && !dismissed) dialog.setContentView(buildView());
        return this;
    }

    public TipDialog setMessage(String message) {
        this.message = message;
        if (messageView[0] != null) {
            messageView[0].setText(message);
            messageView[0].setVisibility(isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public TipDialog setTip(TYPE type) {
        this.type = type;
        this.iconRes = 0;
        if (dialog != null && !dismissed) dialog.setContentView(buildView());
        return this;
    }

    public TipDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public TipDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public CharSequence getMessage() {
        return message;
    }

    public TYPE getType() {
        return type;
    }

    @Override
    protected View buildView() {
        return Tips.build(context, wait, type, iconRes, message, theme, messageView);
    }

    @Override
    protected void applyWindow(Window w) {
        place(w, ALIGN.DEFAULT, false);
        w.setDimAmount(0f);
    }

    @Override
    protected void onDismissed() {
        Tips.MAIN.removeCallbacks(autoDismiss);
        Tips.forget(this);
        super.onDismissed();
    }

}
