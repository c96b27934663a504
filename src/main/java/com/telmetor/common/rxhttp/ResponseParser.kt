package com.telmetor.common.rxhttp

import com.evvaren.housekeeper.base.BaseResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

/**
 * Reads the body as BaseResponse<T> and returns its data (null when the server sends none).
 * A code other than 0 throws ParseException carrying the code and the server's msg (or errorMsg);
 * a non-2xx HTTP status throws HttpStatusCodeException. As a String, data may be any JSON: an
 * object comes as its JSON text (a count endpoint's, read by field in ToDoFragment).
 * Use with a concrete type: `object : ResponseParser<Foo>() {}` or `class P : ResponseParser<Foo>()`.
 */
abstract class ResponseParser<T> : TypeParser<T>() {
    /**
     * For String data a JSON string or number comes as its text, so 5 gives "5"; an object or
     * array comes as its JSON text.
     */
    private val anyAsText = JsonDeserializer { e, _, _ -> if (e.isJsonPrimitive) e.asString else e.toString() }

    override fun onParse(response: Response): T {
        val text = bodyString(response)
        // type is T as read from the concrete subclass.
        val envelope = TypeToken.getParameterized(BaseResponse::class.java, type).type
        val gson = if (type == String::class.java) GsonBuilder().registerTypeAdapter(type, anyAsText).create() else Gson()
        // Gson gives null for an empty body, which is reported as code -1.
        val res: BaseResponse<T> = gson.fromJson(text, envelope)
            ?: throw ParseException("-1", "empty response", response)
        if (res.code != 0) {
            throw ParseException(res.code.toString(), res.msg ?: res.errorMsg, response)
        }
        return res.data
    }
}
