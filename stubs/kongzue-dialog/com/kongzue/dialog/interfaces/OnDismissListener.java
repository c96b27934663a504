// Stand-in for the unserved DialogV3 (com.kongzue.dialog 3.x) library: plain dialogs built on android.app.Dialog.
package com.kongzue.dialog.interfaces;

/** Called once when a dialog has closed. */
public interface OnDismissListener {
    void onDismiss();
}
