// Stand-in for the unserved DialogV3 (com.kongzue.dialog 3.x) library: plain dialogs built on android.app.Dialog.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Title, message and up to three buttons (cancel, other, ok). A button whose listener is absent or
 * returns false closes the dialog. Texts and listeners may be changed after show().
 */
public class MessageDialog extends BaseDialog {
    private CharSequence title, message;
    private String okText, cancelText, otherText;
    private OnDialogButtonClickListener okListener, cancelListener, otherListener;
    private TextView titleView, messageView, okView, cancelView, otherView;

    private MessageDialog(Context context) {
        super(context);
    }

    public static MessageDialog build(Context context) {
        return new MessageDialog(context);
    }

    public static MessageDialog show(Context context, String title, String message) {
        return show(context, title, message, "确定", null, null);
    }

    public static MessageDialog show(Context context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null, null);
    }

    public static MessageDialog show(Context context, String title, String message, String okButton, String cancelButton) {
        return show(context, title, message, okButton, cancelButton, null);
    }

    public static MessageDialog show(Context context, String title, String message, String okButton,
                                     String cancelButton, String otherButton) {
        MessageDialog d = new MessageDialog(context);
        d.title = title;
        d.message = message;
        d.okText = okButton;
        d.cancelText = cancelButton;
        d.otherText = otherButton;
        d.showDialog();
        return d;
    }

    public static MessageDialog show(Context context, int titleResId, int messageResId, int okButtonResId) {
        return show(context, context.getString(titleResId), context.getString(messageResId), context.getString(okButtonResId));
    }

    /** Shows a dialog made with {@link #build(Context)}. */
    public MessageDialog show() {
        if (dialog == null) showDialog();
        return this;
    }

    @Override
    protected View buildView() {
        // This stub builds the same plain layout whatever DialogSettings.style is set to, unlike
        // DialogV3, whose MessageDialog draws a different layout for each style.
        boolean dark = dark();
        int fg = dark ? Color.WHITE : Color.BLACK;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(round(dark ? 0xFF333333 : Color.WHITE, 12));
        box.setMinimumWidth(dp(270));
        int pad = dp(20);
        titleView = text(title, 17, fg);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        box.addView(titleView);
        messageView = text(message, 15, fg);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, dp(10), pad, pad);
        box.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = button(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(cancelListener, v);
            }
        }, 0xFF888888);
        otherView = button(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(otherListener, v);
            }
        }, 0xFF3478F6);
        okView = button(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(okListener, v);
            }
        }, 0xFF3478F6);
        buttons.addView(cancelView);
        buttons.addView(otherView);
        buttons.addView(okView);
        box.addView(buttons);
        refresh();
        return box;
    }

    private TextView button(View.OnClickListener l, int color) {
        TextView b = text("", 16, color);
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, dp(12), 0, dp(12));
        b.setClickable(true);
        b.setOnClickListener(l);
        b.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return b;
    }

    private void refresh() {
        if (titleView == null) return;
        titleView.setText(title);
        titleView.setVisibility(isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        messageView.setVisibility(isEmpty(message) ? View.GONE : View.VISIBLE);
        okView.setText(okText);
        okView.setVisibility(isEmpty(okText) ? View.GONE : View.VISIBLE);
        cancelView.setText(cancelText);
        cancelView.setVisibility(isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        otherView.setText(otherText);
        otherView.setVisibility(isEmpty(otherText) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void applyWindow(Window w) {
        place(w, ALIGN.DEFAULT, false);
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        refresh();
        return this;
    }

    public MessageDialog setOkButton(String text) {
        okText = text;
        refresh();
        return this;
    }

    public MessageDialog setOkButton(String text, OnDialogButtonClickListener listener) {
        okListener = listener;
        return setOkButton(text);
    }

    public MessageDialog setOkButton(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(String text) {
        cancelText = text;
        refresh();
        return this;
    }

    public MessageDialog setCancelButton(String text, OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return setCancelButton(text);
    }

    public MessageDialog setCancelButton(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public MessageDialog setOtherButton(String text) {
        otherText = text;
        refresh();
        return this;
    }

    public MessageDialog setOtherButton(String text, OnDialogButtonClickListener listener) {
        otherListener = listener;
        return setOtherButton(text);
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public MessageDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getMessage() {
        return message;
    }
}
