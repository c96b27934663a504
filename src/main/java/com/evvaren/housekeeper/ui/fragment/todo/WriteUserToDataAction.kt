/*
 * An RxJava action run after UserInfo rows are written; it logs a fixed message and ignores the
 * rows.
 */
package com.evvaren.housekeeper.ui.fragment.todo

import com.jaydenxiao.common.commonutils.LogUtils
import com.evvaren.housekeeper.bean.UserInfo
import rx.functions.Action1

internal object WriteUserToDataAction : Action1<Iterable<UserInfo>> {
    override fun call(iterable: Iterable<UserInfo>) {
        LogUtils.logi("插入成功")
    }
}
