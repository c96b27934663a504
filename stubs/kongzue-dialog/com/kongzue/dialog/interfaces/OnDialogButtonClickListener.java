// Stand-in for the unserved DialogV3 (com.kongzue.dialog 3.x) library: plain dialogs built on android.app.Dialog.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

/** A dialog button's click: return true to keep the dialog open, false to let it close. */
public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
