// Stand-in for the unserved RxHttp 2.x library: runs a built request on OkHttp and parses the response.
package rxhttp

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.wrapper.param.toBaseResponse as unwrapBaseResponse

/** The call runs on OkHttp's threads and is cancelled with the awaiting coroutine. */
fun <T> RxHttp<*>.toParser(parser: Parser<T>): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T {
        val request = buildRequest()
        return suspendCancellableCoroutine { cont ->
            val call = RxHttp.okHttpClient.newCall(request)
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

                override fun onResponse(call: Call, response: Response) {
                    val result = runCatching { response.use { parser.onParse(it) } }
                    result.onSuccess { cont.resume(it) }.onFailure { cont.resumeWithException(it) }
                }
            })
        }
    }
}

/** The JSON body parsed with Gson into T. */
inline fun <reified T> RxHttp<*>.toClass(): IAwait<T> = toParser(object : SimpleParser<T>() {})

/** The body decoded as an image. */
fun RxHttp<*>.toBitmap(): IAwait<Bitmap> = toParser(object : Parser<Bitmap> {
    override fun onParse(response: Response): Bitmap {
        if (!response.isSuccessful) throw HttpStatusCodeException(response, response.body?.string() ?: "")
        val stream = response.body?.byteStream() ?: throw IOException("empty body")
        return BitmapFactory.decodeStream(stream) ?: throw IOException("body is not an image")
    }
})

/** Same as rxhttp.wrapper.param.toBaseResponse: the data of a code-0 BaseResponse. */
inline fun <reified T> RxHttp<*>.toBaseResponse(): IAwait<T> = unwrapBaseResponse<T>()
