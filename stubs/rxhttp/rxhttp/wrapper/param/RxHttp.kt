// Stand-in for the unserved RxHttp 2.x library (rxhttp-compiler's generated RxHttp class): a plain OkHttp request builder.
package rxhttp.wrapper.param

import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

/** A request under construction; R is the concrete param type, returned by every builder call. */
abstract class RxHttp<R : RxHttp<R>> internal constructor(val method: String, val url: String) {
    private val headers = Headers.Builder()
    private val queries = ArrayList<Pair<String, String?>>()

    @Suppress("UNCHECKED_CAST")
    protected fun self(): R = this as R

    fun addHeader(key: String, value: String): R {
        headers.addUnsafeNonAscii(key, value)
        return self()
    }

    /** Adds a query parameter (a null value sends the bare name). */
    private fun addQuery(key: String, value: Any?): R {
        queries.add(key to value?.toString())
        return self()
    }

    fun addAllQuery(map: Map<String, *>): R {
        map.forEach { (k, v) -> addQuery(k, v) }
        return self()
    }

    /** A query parameter here; a body field in the JSON and form params. */
    open fun add(key: String, value: Any?): R = addQuery(key, value)

    fun add(key: String, value: Any?, isAdd: Boolean): R = if (isAdd) add(key, value) else self()

    fun addAll(map: Map<String, *>): R {
        map.forEach { (k, v) -> add(k, v) }
        return self()
    }

    /** The request body, or null for a request without one. */
    protected abstract fun buildBody(): RequestBody?

    fun buildRequest(): Request {
        val httpUrl = url.toHttpUrl().newBuilder()
        queries.forEach { (k, v) -> httpUrl.addQueryParameter(k, v) }
        return Request.Builder()
            .url(httpUrl.build())
            .headers(headers.build())
            .method(method, buildBody())
            .build()
    }

    companion object {
        private val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

        /** The client every request goes through. */
        internal val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build()
        }

        /** true logs each request and response with its body. */
        @JvmStatic
        fun setDebug(debug: Boolean) {
            logging.level = if (debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

        @JvmStatic
        fun get(url: String) = RxHttpNoBodyParam("GET", url)

        @JvmStatic
        fun postJson(url: String) = RxHttpJsonParam("POST", url)

        @JvmStatic
        fun deleteJson(url: String) = RxHttpJsonParam("DELETE", url)

        @JvmStatic
        fun postBody(url: String) = RxHttpBodyParam("POST", url)

        @JvmStatic
        fun postForm(url: String) = RxHttpFormParam("POST", url)
    }
}
