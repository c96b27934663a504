/*
 * Wraps payloads in android.os.Message objects tagged by their what code and posts them through
 * Tools.eventBusPost. Receivers use the matching is* checks to tell the message kinds apart by
 * that code.
 */
package com.evvaren.housekeeper.util

import android.os.Message
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.bean.emergencies.PushMailModel

object EventBusUtils {
    /**
     * The codes are mutable vars that the post and check methods read at call time, so a sender
     * and a receiver only match while both see the same value.
     */
    var TEST_OBJ = 9999
    fun post_obj(obj: Any?) {
        val msg = Message()
        msg.what = TEST_OBJ
        msg.obj = obj
        Tools.eventBusPost(msg)
    }

    fun isTest_obj(message: Message?): Boolean {
        // This check is null-safe, but isKey_contact has no null check and needs a non-null
        // Message.
        return message != null && message.what == TEST_OBJ
    }

    fun post_msg(test: String?) {
        val msg = Message()
        msg.what = TEST_MSG
        msg.obj = test
        Tools.eventBusPost(msg)
    }

    var TEST_MSG = 1001

    fun isTest_msg(message: Message?): Boolean {
        return message != null && message.what == TEST_MSG
    }

    var KEY_CONTACT = 1002
    fun post_contact(list: List<PushMailModel>) {
        val msg = Message()
        msg.what = KEY_CONTACT
        // The message holds a reference to the caller's list, not a copy.
        msg.obj = list
        Tools.eventBusPost(msg)
    }

    fun isKey_contact(message: Message): Boolean {
        return message.what == KEY_CONTACT
    }
}
