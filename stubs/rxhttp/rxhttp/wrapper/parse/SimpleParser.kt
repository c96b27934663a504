// Stand-in for the unserved RxHttp 2.x library: parses the whole JSON body with Gson into T (String: the raw text).
package rxhttp.wrapper.parse

import com.google.gson.Gson
import okhttp3.Response

abstract class SimpleParser<T> : TypeParser<T>() {
    override fun onParse(response: Response): T {
        val text = bodyString(response)
        @Suppress("UNCHECKED_CAST")
        if (type == String::class.java) return text as T
        return Gson().fromJson<T>(text, type)
    }
}
