// Stand-in for the unserved SegmentedControlView library (com.dld.view): a row of selectable text segments.
package com.dld.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of equal segments; the first is selected at start. Tapping a segment selects
 * it and calls the {@link OnSegItemClickListener} with the item and its position.
 */
public class SegmentedControlView extends LinearLayout {

    public interface OnSegItemClickListener {
        void onItemClick(SegmentedControlItem item, int position);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#2A7FF0");

    private final List<SegmentedControlItem> items = new ArrayList<>();
    private final List<TextView> segments = new ArrayList<>();
    private int selected = 0;
    private OnSegItemClickListener listener;

    public SegmentedControlView(Context context) {
        this(context, null);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItems(List<SegmentedControlItem> newItems) {
        if (newItems == null) {
            return;
        }
        for (SegmentedControlItem item : newItems) {
            addItem(item);
        }
    }

    public void addItem(SegmentedControlItem item) {
        final int position = items.size();
        items.add(item);
        TextView tv = new TextView(getContext());
        tv.setText(item == null ? "" : item.getName());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(8, 16, 8, 16);
        tv.setOnClickListener(v -> {
            setSelectedItem(position);
            if (listener != null) {
                listener.onItemClick(items.get(position), position);
            }
        });
        segments.add(tv);
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        refresh();
    }

    public void setOnSegItemClickListener(OnSegItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(int position) {
        if (position >= 0 && position < segments.size()) {
            selected = position;
            refresh();
        }
    }

    private void refresh() {
        for (int i = 0; i < segments.size(); i++) {
            TextView tv = segments.get(i);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(2, SELECTED_COLOR);
            bg.setColor(i == selected ? SELECTED_COLOR : Color.WHITE);
            tv.setBackground(bg);
            tv.setTextColor(i == selected ? Color.WHITE : SELECTED_COLOR);
        }
    }
}
