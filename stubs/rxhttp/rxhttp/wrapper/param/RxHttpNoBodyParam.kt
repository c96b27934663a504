// Stand-in for the unserved RxHttp 2.x library: a request without a body (add() goes to the query string).
package rxhttp.wrapper.param

import okhttp3.RequestBody

class RxHttpNoBodyParam internal constructor(method: String, url: String) :
    RxHttp<RxHttpNoBodyParam>(method, url) {
    override fun buildBody(): RequestBody? = null
}
