package com.evvaren.housekeeper.ui.dialog;

import android.graphics.Color;

import com.evvaren.housekeeper.api.PromptButtonListener;

/**
 * A button of a PromptDialog sheet: its id, text, colour and what a tap does.
 */
public class PromptButton {

    private final int id;
    private final String text;
    private final PromptButtonListener listener;
    private int textColor = Color.BLACK;

    public PromptButton(int id, String text, PromptButtonListener listener) {
        this.id = id;
        this.text = text;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
