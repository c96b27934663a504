// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): called each time a date field is turned.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
