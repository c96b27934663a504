package com.evvaren.housekeeper.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through {@link PopupWindowBuilder}: content view, size, whether a touch
 * outside closes it, and whether the screen behind dims while it shows.
 */
public class CustomPopWindow {
    private final PopupWindow popupWindow;
    /** The screen behind, dimmed to dimAlpha while the window shows (enableBackgroundDark). */
    private Window dimmed;
    private float dimAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchableDismiss);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (builder.backgroundDark && builder.context instanceof Activity) {
            dimmed = ((Activity) builder.context).getWindow();
            dimAlpha = builder.bgDarkAlpha;
            popupWindow.setOnDismissListener(() -> setAlpha(1f));
        }
    }

    private void setAlpha(float alpha) {
        if (dimmed != null) {
            WindowManager.LayoutParams params = dimmed.getAttributes();
            params.alpha = alpha;
            dimmed.setAttributes(params);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        setAlpha(dimAlpha);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        setAlpha(dimAlpha);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchableDismiss = true;
        private boolean focusable = true;
        private boolean backgroundDark;
        private float bgDarkAlpha = 0.7f;
        private final Context context;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            return enableOutsideTouchableDissmiss(touchable);
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            this.outsideTouchableDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
