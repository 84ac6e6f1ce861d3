package unnamed

import com.midaza.shortvideo.greathit.R
import com.renrilin.stepaward.base.utils.CommonApp

object UrlHelper {
    /** The app's server; when unset, the setting `server_address`, which points at this machine. */
    @JvmField
    var serverAddress: String? = null

    @JvmStatic
    fun buildUrl(path: String): String =
        (serverAddress ?: CommonApp.getInstance().getString(R.string.server_address)) + path
}

object RequestKeys {
    @JvmStatic
    fun buildUrl(path: String): String = UrlHelper.buildUrl(path)
}
