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
 * outside closes it, whether it takes focus, and whether the screen behind it is dimmed while it
 * shows.
 */
public class CustomPopWindow {
    private final PopupWindow popupWindow;
    private final Window dimmed;
    private final float bgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchableDismiss);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        dimmed = builder.enableBackgroundDark && builder.context instanceof Activity
                ? ((Activity) builder.context).getWindow() : null;
        bgDarkAlpha = builder.bgDarkAlpha;
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        setBackgroundAlpha(bgDarkAlpha);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        setBackgroundAlpha(bgDarkAlpha);
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void setBackgroundAlpha(float alpha) {
        if (dimmed != null) {
            WindowManager.LayoutParams params = dimmed.getAttributes();
            params.alpha = alpha;
            dimmed.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchableDismiss = true;
        private boolean focusable = true;
        private boolean enableBackgroundDark;
        private float bgDarkAlpha = 1f;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            this.outsideTouchableDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            return enableOutsideTouchableDissmiss(touchable);
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /** Dims the activity behind the window to {@link #setBgDarkAlpha} while it shows. */
        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.enableBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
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
