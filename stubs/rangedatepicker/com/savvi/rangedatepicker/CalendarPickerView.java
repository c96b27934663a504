// Stand-in for the unserved range date picker library (com.savvi.rangedatepicker): a plain month list.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * A vertical list of months between the dates given to {@link #init}; days outside
 * [minDate, maxDate) are disabled. In {@link SelectionMode#RANGE} the first tap picks the start,
 * a later day the end (an earlier day restarts the range); {@link #getSelectedDates()} returns
 * every day of the range in order.
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode { SINGLE, MULTIPLE, RANGE }

    private static final int SELECTED_COLOR = Color.parseColor("#2A7FF0");
    private static final int IN_RANGE_COLOR = Color.parseColor("#D6E6FC");

    private final List<Calendar> months = new ArrayList<>();
    private final TreeSet<Long> picked = new TreeSet<>();
    private final MonthAdapter adapter = new MonthAdapter();
    private Calendar minDay;
    private Calendar maxDay;
    private DateFormat monthFormat;
    private SelectionMode mode = SelectionMode.SINGLE;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setAdapter(adapter);
    }

    public FluentInitializer init(Date minDate, Date maxDate, DateFormat monthNameFormat) {
        if (minDate == null || maxDate == null || !minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate: " + minDate + " " + maxDate);
        }
        minDay = day(minDate);
        maxDay = day(maxDate);
        monthFormat = monthNameFormat;
        mode = SelectionMode.SINGLE;
        picked.clear();
        months.clear();
        Calendar m = (Calendar) minDay.clone();
        m.set(Calendar.DAY_OF_MONTH, 1);
        while (m.before(maxDay)) {
            months.add((Calendar) m.clone());
            m.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode selectionMode) {
            mode = selectionMode;
            picked.clear();
            adapter.notifyDataSetChanged();
            return this;
        }

    }

    /** The selected days in order; in RANGE mode every day from start to end. */
    public List<Date> getSelectedDates() {
        List<Date> out = new ArrayList<>();
        if (mode == SelectionMode.RANGE && picked.size() == 2) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(picked.first());
            while (c.getTimeInMillis() <= picked.last()) {
                out.add(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            for (long t : picked) {
                out.add(new Date(t));
            }
        }
        return out;
    }

    /** Scrolls the list to the month holding the date, if shown. */
    public void scrollToDate(Date date) {
        Calendar d = day(date);
        for (int i = 0; i < months.size(); i++) {
            Calendar m = months.get(i);
            if (m.get(Calendar.YEAR) == d.get(Calendar.YEAR) && m.get(Calendar.MONTH) == d.get(Calendar.MONTH)) {
                final int position = i;
                post(() -> setSelection(position));
                setSelection(position);
                return;
            }
        }
    }

    private void onDayClicked(long t) {
        switch (mode) {
            case MULTIPLE:
                if (!picked.remove(t)) {
                    picked.add(t);
                }
                break;
            case RANGE:
                if (picked.size() == 1 && t > picked.first()) {
                    picked.add(t);
                } else {
                    picked.clear();
                    picked.add(t);
                }
                break;
            default:
                picked.clear();
                picked.add(t);
        }
        adapter.notifyDataSetChanged();
    }

    private boolean isSelectable(Calendar d) {
        return minDay != null && !d.before(minDay) && d.before(maxDay);
    }

    private boolean isInRange(long t) {
        return mode == SelectionMode.RANGE && picked.size() == 2 && t > picked.first() && t < picked.last();
    }

    private static Calendar day(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context ctx = getContext();
            Calendar month = months.get(position);
            LinearLayout box = new LinearLayout(ctx);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(16, 24, 16, 24);

            TextView title = new TextView(ctx);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(16);
            title.setText(monthFormat == null ? "" : monthFormat.format(month.getTime()));
            box.addView(title);

            int firstDow = month.getFirstDayOfWeek();
            String[] weekdays = new DateFormatSymbols().getShortWeekdays();
            LinearLayout header = row(ctx);
            for (int i = 0; i < 7; i++) {
                header.addView(cell(ctx, weekdays[(firstDow - 1 + i) % 7 + 1]), cellParams());
            }
            box.addView(header);

            Calendar c = (Calendar) month.clone();
            int lead = (c.get(Calendar.DAY_OF_WEEK) - firstDow + 7) % 7;
            int daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout week = row(ctx);
            for (int i = 0; i < lead; i++) {
                week.addView(cell(ctx, ""), cellParams());
            }
            for (int d = 1; d <= daysInMonth; d++) {
                c.set(Calendar.DAY_OF_MONTH, d);
                final long t = c.getTimeInMillis();
                TextView tv = cell(ctx, String.valueOf(d));
                if (isSelectable(c)) {
                    tv.setOnClickListener(v -> onDayClicked(t));
                    if (picked.contains(t)) {
                        tv.setBackgroundColor(SELECTED_COLOR);
                        tv.setTextColor(Color.WHITE);
                    } else if (isInRange(t)) {
                        tv.setBackgroundColor(IN_RANGE_COLOR);
                    }
                } else {
                    tv.setTextColor(Color.LTGRAY);
                }
                week.addView(tv, cellParams());
                if (week.getChildCount() == 7) {
                    box.addView(week);
                    week = row(ctx);
                }
            }
            if (week.getChildCount() > 0) {
                while (week.getChildCount() < 7) {
                    week.addView(cell(ctx, ""), cellParams());
                }
                box.addView(week);
            }
            return box;
        }

        private LinearLayout row(Context ctx) {
            LinearLayout r = new LinearLayout(ctx);
            r.setOrientation(LinearLayout.HORIZONTAL);
            return r;
        }

        private TextView cell(Context ctx, String text) {
            TextView tv = new TextView(ctx);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 16, 0, 16);
            tv.setText(text);
            return tv;
        }

        private LinearLayout.LayoutParams cellParams() {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        }
    }
}
