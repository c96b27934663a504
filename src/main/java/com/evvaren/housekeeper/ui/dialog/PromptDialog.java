package com.evvaren.housekeeper.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of choices at the bottom of the screen, the cancel button last.
 */
public class PromptDialog {

    private final Activity activity;
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows title (when not empty) over the buttons; a tap on one closes the sheet and runs it. */
    public void showAlertSheet(String title, boolean cancelable, PromptButton cancel, PromptButton... buttons) {
        dismiss();
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            sheet.addView(row(title, null));
        }
        for (PromptButton button : buttons) {
            sheet.addView(row(button.getText(), button));
        }
        if (cancel != null) {
            sheet.addView(row(cancel.getText(), cancel));
        }
        dialog = new Dialog(activity);
        dialog.setContentView(sheet);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView row(String text, PromptButton button) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, 36, 0, 36);
        row.setTextSize(16);
        if (button != null) {
            row.setTextColor(button.getTextColor());
            row.setOnClickListener(v -> {
                dismiss();
                if (button.getListener() != null) {
                    button.getListener().onClick(button);
                }
            });
        }
        return row;
    }
}
