/*
 * Implementations receive the clicked PromptButton as the only argument.
 */
package com.evvaren.housekeeper.api;

import com.evvaren.housekeeper.ui.dialog.PromptButton;

/**
 * 提示框按钮点击事件监听器
 *
 */
public interface PromptButtonListener {

    void onClick(PromptButton button);
}
