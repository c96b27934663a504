/*
 * Reads and writes typed values in MMKV's default instance. Objects go in as fastjson text and
 * come back by parsing that same text.
 */
package com.telmetor.data

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV

/**
 * The app's key-value cache on MMKV; objects are kept as JSON text.
 */
object CacheUtil {

    /**
     * Fetched on every access, so MMKV must have been initialised before the first call.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    /**
     * Null is stored as "", so gString cannot tell a stored null from an empty string or an absent
     * key.
     */
    fun sString(key: String, value: String?) {
        mmkv.encode(key, value ?: "")
    }

    fun gString(key: String): String = mmkv.decodeString(key, "") ?: ""

    fun sBool(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    fun isBool(key: String, defaultValue: Boolean = false): Boolean = mmkv.decodeBool(key, defaultValue)

    fun sLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun gLong(key: String): Long = mmkv.decodeLong(key, 0L)

    fun sObj(key: String, value: Any?) {
        mmkv.encode(key, JSON.toJSONString(value))
    }

    fun <T> gObj(key: String, clazz: Class<T>): T? = JSON.parseObject(gString(key), clazz)

    fun <T> gObjs(key: String, clazz: Class<T>): MutableList<T>? = JSON.parseArray(gString(key), clazz)
}
