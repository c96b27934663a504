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
 * A wait dialog (spinner + text) that stays until dismissed; it shares one slot with TipDialog, so
 * a tip shown later replaces it and TipDialog.dismiss() closes it too.
 */
public class WaitDialog extends BaseDialog {
    private CharSequence message;
    private final TextView[] messageView = new TextView[1];
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            doDismiss();
        }
    };

    private WaitDialog(Context context, CharSequence message) {
        super(context);
        this.message = message;
    }

    public static WaitDialog show(Context context, String message) {
        WaitDialog d = new WaitDialog(context, message);
        Tips.replaceWith(d);
        d.showDialog();
        return d;
    }

    public static WaitDialog show(Context context, int messageResId) {
        return show(context, context.getString(messageResId));
    }

    /** Closes the wait or tip dialog open now. */
    public static void dismiss() {
        Tips.closeAll(0);
    }

    /** Closes the wait or tip dialog open now, after the given milliseconds. */
    public static void dismiss(int millis) {
        Tips.closeAll(millis);
    }

    public WaitDialog setTipTime(int millis) {
        Tips.MAIN.removeCallbacks(autoDismiss);
        if (!dismissed) Tips.MAIN.postDelayed(autoDismiss, Math.max(0, millis));
        return this;
    }

    public WaitDialog setMessage(String message) {
        this.message = message;
        if (messageView[0] != null) {
            messageView[0].setText(message);
            messageView[0].setVisibility(isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public WaitDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public WaitDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public CharSequence getMessage() {
        return message;
    }

    @Override
    protected View buildView() {
        return Tips.build(context, true, null, 0, message, DialogSettings.tipTheme, messageView);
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
