// Stand-in for the unserved Android-PickerView library (com.contrarywind): an option that gives its own display text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
