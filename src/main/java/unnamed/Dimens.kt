package unnamed

import android.content.res.Resources

/** A dp number written as text, in pixels at the display's density. */
val String.dp: Float
    get() = toFloat() * Resources.getSystem().displayMetrics.density
