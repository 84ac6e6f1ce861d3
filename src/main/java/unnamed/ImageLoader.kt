package unnamed

import android.app.Activity
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL

/** Puts the picture at a URL into a view; where it can't be fetched the view keeps what it shows. */
class ImageLoader private constructor(private val activity: Activity) {
    private var url: String? = null

    fun load(url: String): ImageLoader = apply { this.url = url }

    fun into(view: ImageView) {
        val source = url ?: return
        Thread {
            val bitmap = try {
                URL(source).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) {
                activity.runOnUiThread { view.setImageBitmap(bitmap) }
            }
        }.start()
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = ImageLoader(activity)
    }
}
