// Stand-in for the unserved RxHttp 2.x library: a request whose add() fields form a JSON object body.
package rxhttp.wrapper.param

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RxHttpJsonParam internal constructor(method: String, url: String) :
    RxHttp<RxHttpJsonParam>(method, url) {
    private val fields = LinkedHashMap<String, Any?>()

    override fun add(key: String, value: Any?): RxHttpJsonParam {
        fields[key] = value
        return this
    }

    override fun buildBody(): RequestBody =
        Gson().toJson(fields).toRequestBody(JSON)

    internal companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
