// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): a dialog with one to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<? extends T> options1Items;
    private List<? extends List<? extends T>> options2Items;
    private List<? extends List<? extends List<? extends T>>> options3Items;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        if (pickerOptions.textContentTitle != null) setTitleText(pickerOptions.textContentTitle);
    }

    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Lists are read as given (element types may be narrower than T). The second list holds, per first-level item, its options; the third, per first and second level. */
    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheelsLayout.removeAllViews();
        wheel1 = addWheel();
        wheel2 = options2Items != null ? addWheel() : null;
        wheel3 = options3Items != null && options2Items != null ? addWheel() : null;
        fill(wheel1, options1Items, mPickerOptions.option1);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refillSecond(0, 0);
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refillThird(0);
                }
            });
        }
        refillSecond(mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (wheel1 == null) return;
        fill(wheel1, options1Items, option1);
        refillSecond(option2, option3);
    }

    private void refillSecond(int select, int selectThird) {
        if (wheel2 == null) return;
        int i1 = wheel1.getValue();
        List<? extends T> second = options2Items != null && i1 < options2Items.size() ? options2Items.get(i1) : null;
        fill(wheel2, second, select);
        refillThird(selectThird);
    }

    private void refillThird(int select) {
        if (wheel3 == null) return;
        int i1 = wheel1.getValue(), i2 = wheel2.getValue();
        List<? extends T> third = null;
        if (options3Items != null && i1 < options3Items.size()) {
            List<? extends List<? extends T>> byFirst = options3Items.get(i1);
            if (byFirst != null && i2 < byFirst.size()) third = byFirst.get(i2);
        }
        fill(wheel3, third, select);
    }

    private void fill(NumberPicker wheel, List<? extends T> items, int select) {
        int n = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, n)];
        labels[0] = "";
        for (int i = 0; i < n; i++) labels[i] = label(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(select, labels.length - 1)));
    }

    private static String label(Object item) {
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return String.valueOf(item);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener == null || wheel1 == null) return;
        int o1 = wheel1.getValue();
        int o2 = wheel2 != null ? wheel2.getValue() : 0;
        int o3 = wheel3 != null ? wheel3.getValue() : 0;
        View v = clickView;
        mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, o3, v);
    }
}
