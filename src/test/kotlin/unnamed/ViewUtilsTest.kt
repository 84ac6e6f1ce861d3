/*
 * Robolectric tests of View extension helpers. They cover rounded solid, gradient and stroke
 * backgrounds built from colour and radius strings, and the show, hide and click helpers. Radius
 * strings are expected to be scaled by display density into GradientDrawable corner radii. A
 * colour string that cannot be parsed is expected to leave the current background in place.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {
    private val view = View(RuntimeEnvironment.getApplication())
    /**
     * Used to turn the expected radii into pixels.
     */
    private val density = view.resources.displayMetrics.density

    @Test
    fun backgroundsAreBuiltAndABadColourIsCaught() {
        view.setRoundedSolidBackground("#FF0000", "1", "2", "3", "4")
        val solid = view.background as GradientDrawable
        assertEquals(0xFFFF0000.toInt(), solid.color!!.defaultColor)
        // Each radius becomes an x and y pair in cornerRadii order, scaled by density. With a
        // density of 2, the array would be 2, 2, 4, 4, 6, 6, 8, 8.
        assertArrayEquals(floatArrayOf(1f, 1f, 2f, 2f, 3f, 3f, 4f, 4f).map { it * density }.toFloatArray(), solid.cornerRadii, 0.01f)
        view.setRoundedGradientBackground("#000000", "#FFFFFF", "2", "2", "2", "2", "1")
        // -1 is 0xFFFFFFFF, opaque white.
        assertArrayEquals(intArrayOf(0xFF000000.toInt(), -1), (view.background as GradientDrawable).colors)
        view.setRoundedStrokeBackground("#00FF00", "2", "2", "2", "2", "1")
        val stroke = view.background as GradientDrawable
        // A stroke background has no fill colour set, so color reads null.
        assertEquals(null, stroke.color)
        val plain = ColorDrawable(0)
        view.background = plain
        // The colour cannot be parsed, and the stroke call with no width argument is also expected
        // to leave the ColorDrawable in place.
        view.setRoundedSolidBackground("red-ish", "1", "1", "1", "1")
        view.setRoundedStrokeBackground("#00FF00", "1", "1", "1", "1")
        assertSame(plain, view.background)
    }

    @Test
    fun showHideAndClickActions() {
        view.hideView()
        assertEquals(View.GONE, view.visibility)
        view.showView()
        assertEquals(View.VISIBLE, view.visibility)
        var clicks = 0
        // The block is expected to run once for each performClick.
        view.setClickAction { clicks++ }
        view.performClick()
        assertEquals(1, clicks)
    }
}
