/*
 * A shared dialog button handler whose onClick does nothing and returns false for every click.
 */
package com.telmetor.modules.double_sign_task

import android.view.View
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

object DoubleSignPointButtonClickListener: OnDialogButtonClickListener {
    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        return false
    }

}
