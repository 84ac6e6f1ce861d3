package unnamed

import android.os.Handler
import android.os.Looper
import com.blizzard.tool.network.response.IResponse
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Posts the added params to a URL off the main thread, reads the JSON reply into the callback's
 * type argument and calls it back on the main thread: onFailure on an HTTP error, an unreadable
 * reply or a server that can't be reached.
 */
class RequestBuilder private constructor(private val url: String) {
    private val params = LinkedHashMap<String, Any?>()

    fun add(key: String, value: Any?): RequestBuilder = apply { params[key] = value }

    fun <T> execute(callback: IResponse<T>) {
        val type = callback.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
            .first { it.rawType == IResponse::class.java }.actualTypeArguments[0]
        val body = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value?.toString() ?: "", "UTF-8")
        }
        Thread {
            val reply: () -> Unit = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(body.toByteArray()) }
                val code = connection.responseCode
                if (code !in 200..299) {
                    { callback.onFailure(code.toString(), connection.responseMessage.orEmpty()) }
                } else {
                    val data: T = connection.inputStream.reader().use { Gson().fromJson(it, type) }
                    ({ callback.onSuccess(data) })
                }
            } catch (e: Exception) {
                { callback.onFailure("-1", e.toString()) }
            }
            Handler(Looper.getMainLooper()).post(reply)
        }.start()
    }

    fun <T> request(callback: IResponse<T>) = execute(callback)

    companion object {
        @JvmStatic
        fun of(url: String) = RequestBuilder(url)

        @JvmStatic
        fun create(url: String) = of(url)
    }
}
