/*
 * Turns a Boolean result callback into a fixed short toast on success; the Boolean value itself is
 * never read, and errors are silently dropped.
 */
package com.evvaren.housekeeper.ui.fragment.todo

import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.api.ResultCallBack

class DownloadEquipmentCallback : ResultCallBack<Boolean?> {
    override fun success(`object`: Boolean?) {
        // Throws if the result is null.
        success(`object` as Boolean)
    }

    /**
     * Overload that the override above dispatches to after the cast.
     */
    fun success(aBoolean: Boolean) {
        ToastUtil.showShort("离线成功")
    }

    override fun error(msg: String) {

    }
}
