// Stand-in for the unserved RxHttp 2.x library: a form request, multipart once a file is added.
package rxhttp.wrapper.param

import java.io.File
import java.net.URLConnection
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class RxHttpFormParam internal constructor(method: String, url: String) :
    RxHttp<RxHttpFormParam>(method, url) {
    private val fields = ArrayList<Pair<String, String>>()
    private val files = ArrayList<Pair<String, File>>()

    override fun add(key: String, value: Any?): RxHttpFormParam {
        fields.add(key to (value?.toString() ?: ""))
        return this
    }

    fun addFile(key: String, file: File): RxHttpFormParam {
        files.add(key to file)
        return this
    }

    fun addFile(key: String, fileList: List<File>): RxHttpFormParam {
        fileList.forEach { addFile(key, it) }
        return this
    }

    override fun buildBody(): RequestBody {
        if (files.isEmpty()) {
            val form = FormBody.Builder()
            fields.forEach { (k, v) -> form.add(k, v) }
            return form.build()
        }
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        fields.forEach { (k, v) -> multipart.addFormDataPart(k, v) }
        files.forEach { (k, f) ->
            val type = (URLConnection.guessContentTypeFromName(f.name) ?: "application/octet-stream").toMediaTypeOrNull()
            multipart.addFormDataPart(k, f.name, f.asRequestBody(type))
        }
        return multipart.build()
    }
}
