// Stand-in for the unserved RxHttp 2.x library: thrown for a non-2xx HTTP status.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

class HttpStatusCodeException(response: Response, val result: String) :
    IOException("${response.code} ${response.message}: ${response.request.method} ${response.request.url}") {
    val statusCode: Int = response.code
    val requestUrl: String = response.request.url.toString()
}
