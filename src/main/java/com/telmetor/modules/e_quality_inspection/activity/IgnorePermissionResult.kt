/*
 * Permission-result consumer that discards the flag, so refusal changes nothing.
 */
package com.telmetor.modules.e_quality_inspection.activity

import io.reactivex.functions.Consumer

internal object IgnorePermissionResult : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        // 忽略权限申请结果
    }
}
