// Stand-in for the unserved DialogV3 (com.kongzue.dialog 3.x) library: plain dialogs built on android.app.Dialog.
package com.kongzue.dialog.interfaces;

/** A menu item's click, with the item text and its index in the list. */
public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
