// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): called with the chosen date on confirm.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
