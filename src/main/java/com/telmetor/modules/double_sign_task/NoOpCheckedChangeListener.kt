/*
 * A single shared radio-group listener that ignores every checked-state change.
 */
package com.telmetor.modules.double_sign_task

import android.widget.RadioGroup

internal object NoOpCheckedChangeListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) = Unit
    }
