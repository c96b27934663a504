/*
 * Serializable item type that supplies its label text to an IPickerViewData picker.
 */
package com.evvaren.housekeeper.bean.emergencies;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class Bean implements Serializable, IPickerViewData {
    @Override
    public String getPickerViewText() {
        return "";
    }
}
