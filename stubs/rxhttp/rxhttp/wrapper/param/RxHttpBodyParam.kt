// Stand-in for the unserved RxHttp 2.x library: a request with one whole body (setJsonBody), empty when none is set.
package rxhttp.wrapper.param

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RxHttpBodyParam internal constructor(method: String, url: String) :
    RxHttp<RxHttpBodyParam>(method, url) {
    private var body: RequestBody? = null

    /** Sends the object, serialized by Gson, as the JSON body. */
    fun setJsonBody(value: Any?): RxHttpBodyParam {
        body = Gson().toJson(value).toRequestBody(RxHttpJsonParam.JSON)
        return this
    }

    override fun buildBody(): RequestBody = body ?: ByteArray(0).toRequestBody(null)
}
