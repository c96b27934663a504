// Stand-in for the unserved RxHttp 2.x library: a parser that reads its result type off its subclass.
package rxhttp.wrapper.parse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.HttpStatusCodeException

/**
 * Subclass with a concrete type argument (`object : SimpleParser<Foo<Bar>>() {}` or
 * `class P : SomeParser<String>()`); [type] is that argument, as Gson reads it.
 */
abstract class TypeParser<T> : Parser<T> {
    val type: Type = findType(javaClass)

    /** The body as text; a non-2xx status throws [HttpStatusCodeException]. */
    protected fun bodyString(response: Response): String {
        val text = response.body?.string() ?: ""
        if (!response.isSuccessful) throw HttpStatusCodeException(response, text)
        return text
    }

    private companion object {
        fun findType(start: Class<*>): Type {
            var c: Class<*> = start
            while (c != TypeParser::class.java) {
                val sup = c.genericSuperclass
                if (sup is ParameterizedType) return sup.actualTypeArguments[0]
                c = c.superclass
            }
            throw IllegalStateException("${start.name} does not give its parser a type argument")
        }
    }
}
