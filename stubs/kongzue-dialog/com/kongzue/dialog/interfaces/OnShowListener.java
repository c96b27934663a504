// Stand-in for the unserved DialogV3 (com.kongzue.dialog 3.x) library: plain dialogs built on android.app.Dialog.
package com.kongzue.dialog.interfaces;

import com.kongzue.dialog.util.BaseDialog;

/** Called when a dialog has been shown. */
public interface OnShowListener {
    void onShow(BaseDialog dialog);
}
