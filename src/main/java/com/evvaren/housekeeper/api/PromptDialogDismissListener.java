/*
 * Single no-argument callback that carries no data about the dialog.
 */
package com.evvaren.housekeeper.api;

/**
 * 对话框dismiss监听器
 *
 */
public interface PromptDialogDismissListener {

    void onDismiss();
}
