// Stand-in for the unserved DialogV3 (com.kongzue.dialog 3.x) library: plain dialogs built on android.app.Dialog.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * A window-filling dialog: a bar (cancel, title, ok) above the caller's layout. show() inflates the
 * layout, shows it and calls onBind(dialog, view) before returning. A bar button whose listener is
 * absent or returns false closes the dialog; the cancel button shows only once given a text.
 */
public class FullScreenDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(FullScreenDialog dialog, View v);
    }

    private final int layoutResId;
    private final OnBindView onBindView;
    private View customView;
    private String title, okText = "确定", cancelText;
    private OnDialogButtonClickListener okListener, cancelListener;
    private TextView titleView, okView, cancelView;

    private FullScreenDialog(Context context, int layoutResId, View customView, OnBindView onBindView) {
        super(context);
        this.layoutResId = layoutResId;
        this.customView = customView;
        this.onBindView = onBindView;
        this.cancelable = true;
    }

    public static FullScreenDialog show(Context context, int layoutResId, OnBindView onBindView) {
        FullScreenDialog d = new FullScreenDialog(context, layoutResId, null, onBindView);
        d.showDialog();
        return d;
    }

    public static FullScreenDialog show(Context context, View customView, OnBindView onBindView) {
        FullScreenDialog d = new FullScreenDialog(context, 0, customView, onBindView);
        d.showDialog();
        return d;
    }

    @Override
    protected View buildView() {
        int fg = dark() ? Color.WHITE : Color.BLACK;
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(dark() ? 0xFF222222 : Color.WHITE);
        FrameLayout bar = new FrameLayout(context);
        int pad = dp(14);
        bar.setPadding(pad, pad, pad, pad);
        cancelView = text("", 16, 0xFF888888);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(cancelListener, v);
            }
        });
        titleView = text("", 17, fg);
        okView = text("", 16, 0xFF3478F6);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(okListener, v);
            }
        });
        bar.addView(cancelView, new FrameLayout.LayoutParams(-2, -2, Gravity.START | Gravity.CENTER_VERTICAL));
        bar.addView(titleView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        bar.addView(okView, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL));
        page.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        refresh();
        if (customView == null) {
            customView = LayoutInflater.from(context).inflate(layoutResId, page, false);
        } else if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        page.addView(customView, new LinearLayout.LayoutParams(-1, 0, 1f));
        if (onBindView != null) onBindView.onBind(this, customView);
        return page;
    }

    private void refresh() {
        if (titleView == null) return;
        titleView.setText(title);
        okView.setText(okText);
        okView.setVisibility(isEmpty(okText) ? View.GONE : View.VISIBLE);
        cancelView.setText(cancelText);
        cancelView.setVisibility(isEmpty(cancelText) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void applyWindow(Window w) {
        place(w, ALIGN.BOTTOM, true);
    }

    public View getCustomView() {
        return customView;
    }

    public FullScreenDialog setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public String getTitle() {
        return title;
    }

    public FullScreenDialog setOkButton(String text) {
        okText = text;
        refresh();
        return this;
    }

    public FullScreenDialog setOkButton(String text, OnDialogButtonClickListener listener) {
        okListener = listener;
        return setOkButton(text);
    }

    public FullScreenDialog setCancelButton(String text) {
        cancelText = text;
        refresh();
        return this;
    }

    public FullScreenDialog setCancelButton(String text, OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return setCancelButton(text);
    }

    public FullScreenDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public FullScreenDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public FullScreenDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public FullScreenDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }
}
