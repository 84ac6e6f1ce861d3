/*
 * Starts the about and practise screens under Robolectric and prints the text each one shows. It
 * then taps the practise screen's CD, runs the looper and prints whether a song is playing. It
 * makes no assertions, so it fails only if a screen throws while being built or tapped.
 */
package com.midaza.shortvideo.greathit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midaza.shortvideo.greathit.activity.AboutActivity
import com.midaza.shortvideo.greathit.activity.PractiseAct
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Starts the app under Robolectric as Android would, and prints what each screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Collects texts depth-first in child order. A view that is not visible drops its whole
     * subtree, and a view that is neither a TextView nor a ViewGroup, such as an image, adds
     * nothing.
     */
    private fun shown(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * android.R.id.content holds only the screen's own layout, so text in the window decor is left
     * out.
     */
    private fun print(screen: Activity) = println(screen.javaClass.simpleName + ": " + shown(screen.findViewById(android.R.id.content)))

    @Test
    fun start() {
        println("Application: " + RuntimeEnvironment.getApplication().javaClass.name)
        print(Robolectric.buildActivity(AboutActivity::class.java).setup().get())
        val songs = arrayListOf(
            VideoBean(1, "Little Star", "Twinkle, twinkle, little star", "http://127.0.0.1/star.mp3"),
            VideoBean(2, "Row Your Boat", "Row, row, row your boat", "http://127.0.0.1/boat.mp3")
        )
        songs.forEach {
            // Registers 3000 ms songs with no preparation delay so the shadow player accepts their
            // URLs.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.sourceUrl), ShadowMediaPlayer.MediaInfo(3000, 0))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), PractiseAct::class.java)
            .putExtra("bean", songs).putExtra("position", 1)
        val practise = Robolectric.buildActivity(PractiseAct::class.java, intent).setup().get()
        print(practise)
        practise.findViewById<View>(R.id.cd_image).performClick()
        // Idling the main looper lets the async prepare finish before the playing state is
        // printed.
        ShadowLooper.idleMainLooper()
        println("PractiseAct after a tap on the CD: playing=" + practise.isPlaying)
    }
}
