// Stand-in for the unserved DialogV3 (com.kongzue.dialog 3.x) library: plain dialogs built on android.app.Dialog.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * A dialog holding the caller's layout: show() inflates it, shows it and calls onBind(dialog, view)
 * before returning. Alignment, layout params and full-screen may be changed after show().
 */
public class CustomDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final int layoutResId;
    private View customView;
    private final OnBindView onBindView;
    private ALIGN align = ALIGN.DEFAULT;
    private RelativeLayout.LayoutParams customLayoutParams;
    private boolean fullScreen;
    private RelativeLayout root;

    private CustomDialog(Context context, int layoutResId, View customView, OnBindView onBindView) {
        super(context);
        this.layoutResId = layoutResId;
        this.customView = customView;
        this.onBindView = onBindView;
    }

    public static CustomDialog show(Context context, int layoutResId, OnBindView onBindView) {
        CustomDialog d = new CustomDialog(context, layoutResId, null, onBindView);
        d.showDialog();
        return d;
    }

    public static CustomDialog show(Context context, View customView, OnBindView onBindView) {
        CustomDialog d = new CustomDialog(context, 0, customView, onBindView);
        d.showDialog();
        return d;
    }

    public static CustomDialog show(Context context, View customView) {
        return show(context, customView, null);
    }

    @Override
    protected View buildView() {
        root = new RelativeLayout(context);
        if (customView == null) {
            customView = LayoutInflater.from(context).inflate(layoutResId, root, false);
        } else if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        ViewGroup.LayoutParams lp = customLayoutParams;
        if (lp == null) lp = customView.getLayoutParams();
        if (lp == null) lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(customView, lp);
        if (onBindView != null) onBindView.onBind(this, customView);
        return root;
    }

    @Override
    protected void applyWindow(Window w) {
        place(w, align, fullScreen);
    }

    private void relayout() {
        if (dialog != null && dialog.getWindow() != null) applyWindow(dialog.getWindow());
    }

    public View getCustomView() {
        return customView;
    }

    public ALIGN getAlign() {
        return align;
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align;
        relayout();
        return this;
    }

    public RelativeLayout.LayoutParams getCustomLayoutParams() {
        return customLayoutParams;
    }

    public CustomDialog setCustomLayoutParams(RelativeLayout.LayoutParams params) {
        this.customLayoutParams = params;
        if (customView != null && params != null) customView.setLayoutParams(params);
        return this;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        relayout();
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public CustomDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }
}
