/*
 * Volley GET request that decodes the response body as JSON into the given class with Gson, then
 * passes the result to the listener. Volley calls parseNetworkResponse off the main thread and
 * then deliverResponse with the parsed object. Charset or JSON failures become a ParseError, which
 * goes to the error listener instead.
 */
package app.download

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Collections

class GsonRequest<T>(
        url: String,
        private val responseClass: Class<T>,
        headers: Map<String, String>?,
        private val listener: Response.Listener<T>,
        errorListener: Response.ErrorListener
) : Request<T>(Request.Method.GET, url, errorListener) {

    // The headers argument is not applied; requests go out without extra headers.
    private val headers: Map<String, String>? = null

    private val gson = Gson()

    override fun deliverResponse(response: T) {
        listener.onResponse(response)
    }

    override fun getHeaders(): Map<String, String> = headers ?: Collections.emptyMap()

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        try {
            // A null body decodes as an empty string. The charset comes from the Content-Type
            // header, and Volley's parser falls back to ISO-8859-1 when none is given.
            val json = String(
                    response.data ?: ByteArray(0),
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            )

            // Cache headers are attached so Volley's cache can store the response and reuse it
            // according to the server's caching headers.
            return Response.success(
                    gson.fromJson(json, responseClass),
                    HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        } catch (e: JsonSyntaxException) {
            return Response.error(ParseError(e))
        }
    }
}
