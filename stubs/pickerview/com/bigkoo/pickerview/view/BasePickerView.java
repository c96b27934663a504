// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): the dialog frame (cancel, title, confirm, wheels) shared by the pickers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private final Dialog mDialog;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    protected final LinearLayout wheelsLayout;
    private final TextView tvTitle;
    private final TextView btnSubmit;
    private final TextView btnCancel;
    /** The view given to show(View); handed back to the select listener. */
    protected View clickView;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        int pad = dp(12);

        rootView = new FrameLayout(context);
        if (options.backgroundId != 0) rootView.setBackgroundResource(options.backgroundId);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelable) dismiss();
            }
        });

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true); // clicks inside do not reach the dismissing root
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, options.isDialog ? Gravity.CENTER : Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.bgColorTitle);
        btnCancel = textView(options.textContentCancel, options.textColorCancel, options.textSizeSubmitCancel);
        btnCancel.setPadding(pad, pad, pad, pad);
        tvTitle = textView(options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        tvTitle.setGravity(Gravity.CENTER);
        btnSubmit = textView(options.textContentConfirm, options.textColorConfirm, options.textSizeSubmitCancel);
        btnSubmit.setPadding(pad, pad, pad, pad);
        titleBar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(options.dividerColor);
        contentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        wheelsLayout.setBackgroundColor(options.bgColorWheel);
        wheelsLayout.setPadding(pad, 0, pad, 0);
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelListener != null) mPickerOptions.cancelListener.onClick(v);
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(rootView);
        mDialog.setCancelable(options.cancelable);
        mDialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    /** Reports the current choice to the select listener (the confirm button). */
    protected abstract void returnData();

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void show() {
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    /**
     * withAnim is ignored here, as in show(View, boolean); the library animates the panel in when
     * it is true.
     */
    public void show(boolean withAnim) {
        show();
    }

    public void show(View v, boolean withAnim) {
        show(v);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) mDialog.dismiss();
    }

    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    public Dialog getDialog() {
        // Never null in this stub; the library creates a Dialog only when isDialog is set, and
        // otherwise adds the picker to the activity's decor view.
        return mDialog;
    }

    /** The panel holding the title bar and the wheels; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** A new wheel styled from the builder settings and added to the wheel row. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Wheel text colour and size apply only from API 29 in this stub; the library styles its
        // wheels on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(mPickerOptions.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private TextView textView(String text, int color, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setSingleLine(true);
        return tv;
    }

    protected int dp(float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
