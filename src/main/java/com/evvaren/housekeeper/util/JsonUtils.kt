/*
 * Checks whether text is valid JSON and looks up nodes with org.json, turns objects and lists into
 * JSON strings with fastjson, and parses strings into typed objects or lists with Gson. The lookup
 * and parse helpers return null or an empty list for null input. Malformed input throws the
 * parser's exception instead.
 */
package com.evvaren.housekeeper.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtils {
    /**
     * 是否是json格式
     * @param content
     * @return
     */
    fun isJson(content: String): Boolean {
        // Only a top-level object passes this check, so array text such as "[1]" makes the
        // JSONObject constructor throw and the method returns false.
        try {
            JSONObject(content)
        } catch (e: Exception) {
            return false
        }

        return true
    }

    /**
     * 取得jsonobject
     * @param name body节点 data节点
     * @return
     */
    @Throws(JSONException::class)
    fun getJsonObject(jsonData: String?, vararg name: String): JSONObject? {
        val jsonObject: JSONObject?
        if (TextUtils.isEmpty(jsonData) || jsonData == null) return null
        val json: JSONObject
        json = JSONObject(jsonData)
        // Only the first name is used and any others are ignored. A missing or non-object node
        // gives null.
        if (name.size > 0) {
            jsonObject = json.optJSONObject(name[0])
        } else {
            jsonObject = json
        }

        return jsonObject
    }

    @Throws(JSONException::class)
    fun getJsonArray(jsonObject: JSONObject?, name: String): JSONArray? {
        // Returns null for a null object, or when the key is missing or does not hold an array.
        return jsonObject?.optJSONArray(name)
    }

    fun jsonObject2Map(jsonObject: JsonObject) {

    }

    /**
     * 转化JSONArray
     * @param list
     * @return
     */
    fun <T> list2String(list: List<T>): String {
        return com.alibaba.fastjson.JSONArray.toJSONString(list)
    }

    /**
     * 转化JSONObject
     * @param t
     * @return
     */
    fun <T> obj2String(t: T): String {
        return com.alibaba.fastjson.JSONObject.toJSONString(t)
    }

    /**
     * Gson转换List<T>对象
     */
    fun <T> parseList(jsonData: String?, cls: Class<T>): List<T> {
        // Non-empty text must be a JSON array, otherwise asJsonArray throws IllegalStateException.
        if (jsonData == null || jsonData.isEmpty()) return ArrayList()
        val gson = Gson()
        val list = ArrayList<T>()
        val array = JsonParser().parse(jsonData).asJsonArray
        // Each element is converted with the class token, which supplies T at runtime despite type
        // erasure.
        for (elem in array) {
            list.add(gson.fromJson(elem, cls))
        }
        return list
    }

    /**
     * Gson转换T对象
     */
    fun <T> parseObject(jsonData: String?, cls: Class<T>): T? {
        val t: T
        // Only null text returns null here. Any other text goes to Gson, which throws
        // JsonSyntaxException if it is malformed.
        if (TextUtils.isEmpty(jsonData) && jsonData == null) {
            return null
        }
        val gson = Gson()
        t = gson.fromJson(jsonData, cls)
        return t
    }
}
