// Replacement for noober background's DrawableCreator (not served): builds a GradientDrawable.
package com.noober.background.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Stroke applies only at build, width truncated to whole pixels; each corner radius sets x and y.
 */
class DrawableCreator {
    class Builder {
        private val drawable = GradientDrawable()
        private var strokeWidth = 0f
        private var strokeColor = 0

        fun setCornersRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) = apply {
            drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        }

        fun setSolidColor(color: Int) = apply { drawable.setColor(color) }

        fun setGradientColor(startColor: Int, endColor: Int) = apply { drawable.colors = intArrayOf(startColor, endColor) }

        fun setStrokeWidth(width: Float) = apply { strokeWidth = width }

        fun setStrokeColor(color: Int) = apply { strokeColor = color }

        fun build(): Drawable {
            drawable.setStroke(strokeWidth.toInt(), strokeColor)
            return drawable
        }
    }
}
