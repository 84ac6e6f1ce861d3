/*
 * Shows the message in a short-duration toast on the given context.
 */
package unnamed

import android.content.Context
import android.widget.Toast

object ToastHelper {
    @JvmStatic
    fun showShort(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
