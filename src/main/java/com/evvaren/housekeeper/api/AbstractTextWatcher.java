/*
 * Lets subclasses implement only textChanged: onTextChanged forwards its four arguments unchanged,
 * while beforeTextChanged and afterTextChanged do nothing.
 */
package com.evvaren.housekeeper.api;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 额外实现一个这样的文本监听类 来简化 监听时候实现的内容
 */
public abstract class AbstractTextWatcher implements TextWatcher {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textChanged(s,  start, before, count);
    }

    /**
     * Left empty on purpose; subclasses may still override it to react after the edit.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public abstract void textChanged(CharSequence s, int start, int before, int count);
}
