/*
 * Adds vertical gaps between RecyclerView items: each item gets spacing pixels below it, and the
 * first item also gets the same gap above, so the list starts and ends with equal padding.
 */
package com.midaza.shortvideo.greathit

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    var spacing: Int = dpToPx(20f) // 默认间距值

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildLayoutPosition(view)

        outRect.bottom = spacing
        if (position == 0) {
            outRect.top = spacing
        }


    }

    /**
     * 将dp转换为px
     *
     * @param dp dp值
     * @return px值
     */
    fun dpToPx(dp: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 20 dp at density 2.625
        // gives 52.5 + 0.5 = 53 px; density comes from the system display metrics, not from a
        // particular context.
        return (dp * metrics.density + 0.5f).toInt()
    }
}
