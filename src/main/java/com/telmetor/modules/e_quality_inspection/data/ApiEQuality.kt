/*
 * Suspends on a shared GET request and returns the custom parser's String result.
 */
package com.telmetor.modules.e_quality_inspection.data

import com.telmetor.common.rxhttp.http.Api
import rxhttp.toParser

object ApiEQuality {
    suspend fun get(): String {
        return Api.get("")
            .toParser(GetBaseResponseParser())
            .await()
    }
}
