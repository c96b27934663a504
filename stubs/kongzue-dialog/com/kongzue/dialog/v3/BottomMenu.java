// Stand-in for the unserved DialogV3 (com.kongzue.dialog 3.x) library: plain dialogs built on android.app.Dialog.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bottom menu: an optional title, the items, and a cancel button. Tapping an item calls
 * onClick(text, index) and closes the menu; the cancel button closes it unless its listener
 * returns true.
 */
public class BottomMenu extends BaseDialog {
    private final List<String> items;
    private final OnMenuItemClickListener onMenuItemClickListener;
    private String title;
    private String cancelButtonText = "取消";
    private OnDialogButtonClickListener onCancelButtonClickListener;
    private TextView titleView, cancelView;

    private BottomMenu(Context context, List<String> items, OnMenuItemClickListener listener) {
        super(context);
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        this.onMenuItemClickListener = listener;
        this.cancelable = true;
    }

    public static BottomMenu show(Context context, List<String> menuTexts, OnMenuItemClickListener listener) {
        BottomMenu m = new BottomMenu(context, menuTexts, listener);
        m.showDialog();
        return m;
    }

    public static BottomMenu show(Context context, String[] menuTexts, OnMenuItemClickListener listener) {
        return show(context, menuTexts == null ? null : Arrays.asList(menuTexts), listener);
    }

    @Override
    protected View buildView() {
        int fg = dark() ? Color.WHITE : Color.BLACK;
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(dark() ? 0xFF222222 : Color.WHITE);
        titleView = row("", 0xFF888888);
        titleView.setClickable(false);
        page.addView(titleView);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final String text = items.get(i);
            TextView item = row(text, fg);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) onMenuItemClickListener.onClick(text, index);
                    doDismiss();
                }
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        page.addView(scroll, new LinearLayout.LayoutParams(-1, -2, 1f));
        cancelView = row("", 0xFF3478F6);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(onCancelButtonClickListener, v);
            }
        });
        page.addView(cancelView);
        refresh();
        return page;
    }

    private TextView row(String s, int color) {
        TextView t = text(s, 16, color);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(16), dp(14), dp(16), dp(14));
        t.setClickable(true);
        t.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return t;
    }

    private void refresh() {
        if (titleView == null) return;
        titleView.setText(title);
        titleView.setVisibility(isEmpty(title) ? View.GONE : View.VISIBLE);
        cancelView.setText(cancelButtonText);
        cancelView.setVisibility(isEmpty(cancelButtonText) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void applyWindow(Window w) {
        place(w, ALIGN.BOTTOM, false);
    }

    public String getTitle() {
        return title;
    }

    public BottomMenu setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }

    public BottomMenu setCancelButtonText(String text) {
        cancelButtonText = text;
        refresh();
        return this;
    }

    public BottomMenu setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }

    public BottomMenu setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public BottomMenu setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }
}
