/*
 * A spinner filled from any list and shown through the platform's plain drop-down item layout,
 * with a colour tint on its background.
 */
package com.me.spinner.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.ViewCompat;

import java.util.List;

/**
 * A drop-down list: the items handed to attachDataSource, the chosen one shown, tinted in the
 * given colour.
 */
public class NiceSpinner extends AppCompatSpinner {

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void attachDataSource(List<T> items) {
        // ArrayAdapter shows each item by its toString(), so items need a readable one.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, items));
    }

    public void setTintColor(int color) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color));
    }

    public void setArrowTintColor(int color) {
        // This tints the whole background, arrow included, exactly as setTintColor does.
        setTintColor(color);
    }
}
