package app.download

import app.reflect.v
import k.a.b.l_2
import k.a.b.n_2
import k.a.b.o_2
import k.a.b.q_2
import k.c.d.i_2
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Collections

class GsonRequest<T>(
        url: String,
        private val responseClass: Class<T>,
        headers: Map<String, String>?,
        private val listener: q_2.b<T>,
        errorListener: q_2.a
) : o_2<T>(0 /* GET */, url, errorListener) {

    // The headers argument is not applied; requests go out without extra headers.
    private val headers: Map<String, String>? = null

    /**
     * One parser instance is reused for every response of this request.
     */
    private val gson = i_2()

    /**
     * Delivers the parsed object to the success listener.
     */
    override fun b(response: T) {
        listener.a(response)
    }

    /**
     * Always returns a non-null map, empty when no headers are set.
     */
    override fun g(): Map<String, String> = headers ?: Collections.emptyMap()

    override fun r(response: l_2): q_2<T> {
        try {
            val json = String(
                    response.a ?: ByteArray(0),
                    Charset.forName(v.o(response.b))
            )

            return q_2(
                    gson.b(json, responseClass),
                    v.n(response)
            )
        } catch (e: UnsupportedEncodingException) {
            // Failures are returned as an error result rather than thrown, so the error listener
            // gets them.
            return q_2(n_2(e))
        } catch (e: k.c.d.v) {
            return q_2(n_2(e))
        }
    }
}
