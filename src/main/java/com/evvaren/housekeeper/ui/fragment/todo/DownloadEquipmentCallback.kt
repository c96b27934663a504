package com.evvaren.housekeeper.ui.fragment.todo

import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.api.ResultCallBack

/**
 * Shows a short toast when offline data succeeds; errors are ignored without any message.
 */
class DownloadEquipmentCallback : ResultCallBack {
    override fun success(`object`: Any?) {
        // Throws a ClassCastException if the result is null or not a Boolean.
        success(`object` as Boolean)
    }

    fun success(aBoolean: Boolean) {
        ToastUtil.showShort("离线成功")
    }

    override fun error(msg: String) {

    }
}
