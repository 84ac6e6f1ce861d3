/*
 * Extensions for Android views. They provide show and hide that tolerate null, click handling that
 * also reports each click to Sensors Data analytics, and three setters that build a rounded
 * background through DrawableCreator from colour strings and corner strings converted with dp. The
 * background setters catch any exception, so an unparsable colour leaves the existing background
 * in place.
 */
package unnamed

import android.graphics.Color
import android.view.View

import androidx.annotation.Size

import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 显示视图
 */
fun View?.showView() {
    // For a null receiver the check is null != VISIBLE, which is true, but the safe-call
    // assignment then does nothing. For a real view, visibility is written only when it differs.
    if (this?.visibility != View.VISIBLE) {
        this?.visibility = View.VISIBLE
    }
}

/**
 * 隐藏视图
 */
fun View?.hideView() {
    if (this?.visibility != View.GONE) {
        this?.visibility = View.GONE
    }
}

fun View.setRoundedSolidBackground(
    @Size(min = 1) color: String,
    corner1: String,
    corner2: String,
    corner3: String,
    corner4: String
) {
    // Color.parseColor throws for an unknown colour string, and that throw happens before
    // background is assigned, so the view keeps its old background.
    try {
        val drawable = DrawableCreator.Builder()
            .setCornersRadius(
                corner1.dp,
                corner2.dp,
                corner3.dp,
                corner4.dp
            )
            .setSolidColor(Color.parseColor(color))
            .build()
        this.background = drawable
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
}

fun <T : View> T?.setClickAction(action: () -> Unit) {
    // The listener routes through onViewClick, so the action runs and the click is tracked. A null
    // receiver registers nothing.
    this?.setOnClickListener { view ->
        onViewClick(action, view)
    }
}

fun View.setRoundedGradientBackground(
    @Size(min = 1) startColor: String,
    @Size(min = 1) endColor: String,
    corner1: String,
    corner2: String,
    corner3: String,
    corner4: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        val drawable = DrawableCreator.Builder()
            .setCornersRadius(
                corner1.dp,
                corner2.dp,
                corner3.dp,
                corner4.dp
            )
            .setStrokeWidth(strokeWidth.dp)
            .setGradientColor(Color.parseColor(startColor), Color.parseColor(endColor))
            .build()
        this.background = drawable
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
}

fun View.setRoundedStrokeBackground(
    @Size(min = 1) color: String,
    corner1: String,
    corner2: String,
    corner3: String,
    corner4: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        val drawable = DrawableCreator.Builder()
            .setCornersRadius(
                corner1.dp,
                corner2.dp,
                corner3.dp,
                corner4.dp
            )
            .setStrokeWidth(strokeWidth.dp)
            .setStrokeColor(Color.parseColor(color))
            .build()
        this.background = drawable
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
}

/**
 * The action runs before tracking, so an exception thrown by the action skips the trackViewOnClick
 * call.
 */
@SensorsDataInstrumented
public fun onViewClick(action: () -> Unit, view: View?) {
    action.invoke()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}
