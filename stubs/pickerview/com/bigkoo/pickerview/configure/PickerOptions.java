// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = Color.rgb(0x05, 0x7d, 0xff);
    public int textColorCancel = Color.rgb(0x05, 0x7d, 0xff);
    public int textColorTitle = Color.BLACK;
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int textColorCenter = Color.rgb(0x2a, 0x2a, 0x2a);
    public int textColorOut = Color.rgb(0xa8, 0xa8, 0xa8);
    public int dividerColor = Color.rgb(0xd5, 0xd5, 0xd5);
    public int bgColorWheel = Color.WHITE;
    public int bgColorTitle = Color.rgb(0xf5, 0xf5, 0xf5);
    public int backgroundId = 0;
    /**
     * itemsVisibleCount, lineSpacingMultiplier, isAlphaGradient and textColorOut are never read in
     * this stub; the library applies them to its wheels.
     */
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient = false;
    public boolean isDialog = false;
    public boolean cancelable = true;

    // options picker
    public int option1, option2, option3;

    // time picker: year, month, day, hour, minute, second
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int startYear = 1900;
    public int endYear = 2100;

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
