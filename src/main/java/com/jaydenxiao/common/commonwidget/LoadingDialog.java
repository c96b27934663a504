/*
 * Shows a spinning ProgressDialog over an activity and hides it later; the caller keeps the
 * returned Dialog and passes it back to cancel it.
 */
package com.jaydenxiao.common.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * The "loading" dialog shown while a request runs.
 */
public class LoadingDialog {

    public static Dialog showDialogForLoading(Activity context) {
        // Uses the message "加载中..." and lets the back key dismiss the dialog.
        return showDialogForLoading(context, "加载中...", true);
    }

    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static void cancelDialogForLoading(Dialog dialog) {
        // Null or already hidden dialogs are skipped, so a second call does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
