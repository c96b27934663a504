// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): a dialog with wheels for the date and time fields chosen by setType.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    /** The chosen moment; fields without a wheel keep the value last set. */
    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private boolean updating;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        if (pickerOptions.textContentTitle != null) setTitleText(pickerOptions.textContentTitle);
        // Only the year wheel is bounded by startDate and endDate in this stub. The library also
        // narrows the month, day and time wheels at both ends of the range, so here a moment
        // earlier than startDate or later than endDate within the same year can be chosen.
        int startYear = pickerOptions.startDate != null ? pickerOptions.startDate.get(Calendar.YEAR) : pickerOptions.startYear;
        int endYear = pickerOptions.endDate != null ? pickerOptions.endDate.get(Calendar.YEAR) : pickerOptions.endYear;
        boolean[] type = pickerOptions.type;
        for (int i = 0; i < 6; i++) {
            if (type == null || i >= type.length || !type[i]) continue;
            NumberPicker wheel = addWheel();
            final String label = LABELS[i];
            final boolean month = i == 1;
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (month ? value + 1 : value) + label;
                }
            });
            switch (i) {
                case 0: wheel.setMinValue(startYear); wheel.setMaxValue(endYear); break;
                case 1: wheel.setMinValue(0); wheel.setMaxValue(11); break;
                case 2: wheel.setMinValue(1); wheel.setMaxValue(31); break;
                case 3: wheel.setMinValue(0); wheel.setMaxValue(23); break;
                default: wheel.setMinValue(0); wheel.setMaxValue(59); break;
            }
            final int index = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (updating) return;
                    onWheelChanged(index, newVal);
                }
            });
            wheels[i] = wheel;
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    /** Turns the wheels to the given moment. */
    public void setDate(Calendar date) {
        if (date == null) date = Calendar.getInstance();
        current.setTimeInMillis(date.getTimeInMillis());
        syncWheels();
    }

    public Date getDate() {
        return current.getTime();
    }

    private void onWheelChanged(int index, int value) {
        if (index == 2) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(value, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (index <= 1) {
            // Keep the day inside the new month, e.g. 31 March -> February gives 28/29 February.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], value);
        }
        syncWheels();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void syncWheels() {
        updating = true;
        try {
            if (wheels[2] != null) wheels[2].setMaxValue(current.getActualMaximum(Calendar.DAY_OF_MONTH));
            for (int i = 0; i < 6; i++) {
                NumberPicker wheel = wheels[i];
                if (wheel == null) continue;
                int v = current.get(FIELDS[i]);
                wheel.setValue(Math.max(wheel.getMinValue(), Math.min(v, wheel.getMaxValue())));
            }
        } finally {
            updating = false;
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
