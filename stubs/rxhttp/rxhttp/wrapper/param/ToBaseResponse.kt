// Stand-in for the extension rxhttp-compiler generates from the app's @Parser class ResponseParser.
package rxhttp.wrapper.param

import com.telmetor.common.rxhttp.ResponseParser
import rxhttp.IAwait
import rxhttp.toParser

/** The data of the BaseResponse<T> envelope; a non-zero code throws ParseException (code, msg). */
inline fun <reified T> RxHttp<*>.toBaseResponse(): IAwait<T> = toParser(object : ResponseParser<T>() {})
