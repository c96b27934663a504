// Stand-in for the unserved RxHttp 2.x library: thrown when a response is not the expected success envelope.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

/** [errorCode] is the server's code, [message] its text (what onError handlers show). */
class ParseException(val errorCode: String, message: String?, response: Response? = null) : IOException(message) {
    val requestUrl: String? = response?.request?.url?.toString()
}
