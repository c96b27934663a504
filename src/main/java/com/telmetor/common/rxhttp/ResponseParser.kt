package com.telmetor.common.rxhttp

import com.evvaren.housekeeper.base.BaseResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

/**
 * Reads the body as BaseResponse<T> and returns its data (null when the server sends none).
 * A code other than 0 throws ParseException carrying the code and the server's msg (or errorMsg);
 * a non-2xx HTTP status throws HttpStatusCodeException.
 * Use with a concrete type: `object : ResponseParser<Foo>() {}` or `class P : ResponseParser<Foo>()`.
 */
abstract class ResponseParser<T> : TypeParser<T>() {
    override fun onParse(response: Response): T {
        val text = bodyString(response)
        val envelope = TypeToken.getParameterized(BaseResponse::class.java, type).type
        val res: BaseResponse<T> = Gson().fromJson(text, envelope)
            ?: throw ParseException("-1", "empty response", response)
        if (res.code != 0) {
            throw ParseException(res.code.toString(), res.msg ?: res.errorMsg, response)
        }
        return res.data
    }
}
