/*
 * A single shared click listener whose handler does nothing at all.
 */
package com.telmetor.modules.double_sign_task

import android.view.View

internal object NoOpClickListener : View.OnClickListener{
    override fun onClick(view: View?) = Unit
}
