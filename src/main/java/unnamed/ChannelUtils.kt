/*
 * Reads named values from the application's meta-data in the manifest, querying the package
 * manager on every call.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** The channel that the manifest's meta-data names. */
object ChannelUtils {
    @JvmStatic
    fun getChannel(context: Context): String = metaData(context, "CHANNEL")

    @JvmStatic
    fun getChannelId(context: Context): String = metaData(context, "CHANNEL_ID")

    /**
     * Gives "" when the meta-data bundle or the key is missing. Any other value goes through
     * toString, so a numeric id comes back as decimal text.
     */
    internal fun metaData(context: Context, name: String): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(name)?.toString() ?: ""
}
