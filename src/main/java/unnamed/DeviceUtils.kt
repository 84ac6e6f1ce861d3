/*
 * Names the device as its manufacturer and model, joined by a space.
 */
package unnamed

import android.content.Context
import android.os.Build

object DeviceUtils {
    @JvmStatic
    fun getDeviceName(context: Context): String = Build.MANUFACTURER + " " + Build.MODEL
}
