/*
 * Maps a response code to a user-facing message and shows it with Tools.showTip. A BaseResponse
 * overload forwards that response's code and msg.
 */
package com.evvaren.housekeeper.net

import com.telmetor.utils.Tools
import com.evvaren.housekeeper.base.BaseResponse

object RspCodeTip {

    fun codeTip(code: Int, msg: String?) {
        @Suppress("NAME_SHADOWING") var msg = msg
        if(code == 401) {
            msg = "token失效，请重新登录"
        }else if(code == 10004){
            msg = "帐号或密码错误"
        } else if(code == 403) {
            msg = "没有操作权限，请联系上级管理员"
        } else if(code == 404) {
            msg = "找不到资源"
        } else if(code == 500) {
            // A 500 keeps the server's text unless it is null or contains "Exception". For
            // example, a msg of "NullPointerException" is shown as 系统繁忙.
            if(msg != null && msg.indexOf("Exception") > -1 || msg == null) {
                msg = "系统繁忙"
            }
        } else if(code == 503 || code == 3) {
            msg = "系统繁忙"
        } else if(msg.isNullOrEmpty()) {
            msg = ""
        }

        Tools.showTip(msg)
    }

    fun codeTip(baseResponse: BaseResponse<*>) {
        codeTip(baseResponse.code, baseResponse.msg)
    }
}
