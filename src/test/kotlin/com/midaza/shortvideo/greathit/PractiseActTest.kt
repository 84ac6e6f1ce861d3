/*
 * Drives the practise screen under Robolectric with two songs passed in its intent. It checks the
 * title and song text shown, that tapping the CD starts and stops playback, and that playback
 * ending clears the playing state. It also checks that next stops at the last song with a toast,
 * and that marking a song learned counts it in shared preferences only once. A last test measures
 * the gaps SpaceItemDecoration puts between RecyclerView rows. Playback runs on Robolectric's
 * shadow media player, which accepts only data sources registered before use.
 */
package com.midaza.shortvideo.greathit

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.activity.PractiseAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.SpUtils

@RunWith(RobolectricTestRunner::class)
class PractiseActTest {
    /**
     * The shadow player serves these URLs from registered media info instead of the network.
     */
    private val songs = arrayListOf(
        VideoBean(1, "First", "la la", "http://127.0.0.1/1.mp3"),
        VideoBean(2, "Second", "do re mi", "http://127.0.0.1/2.mp3")
    )

    private fun open(position: Int): PractiseAct {
        songs.forEach {
            // MediaInfo(1000, 0) gives each song a 1000 ms duration and no preparation delay, so
            // an async prepare completes the next time the main looper idles.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.sourceUrl), ShadowMediaPlayer.MediaInfo(1000, 0))
        }
        // ArrayList and VideoBean are both Serializable, so the whole list fits in one extra.
        val intent = Intent().putExtra("bean", songs).putExtra("position", position)
        return Robolectric.buildActivity(PractiseAct::class.java, intent).setup().get()
    }

    private fun PractiseAct.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun PractiseAct.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun showsTheSongPlaysItAndMovesToTheNext() {
        val activity = open(0)
        assertEquals("First", activity.text(R.id.title_text))
        assertEquals("la la", activity.text(R.id.song_text))
        assertEquals("已学会", activity.text(R.id.learned_button))
        activity.click(R.id.cd_image)
        // Idling the main looper delivers the pending prepare, so playback has started before the
        // assertion.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isPlaying)
        activity.click(R.id.cd_image)
        // A second tap on the CD must turn playback off.
        assertFalse(activity.isPlaying)
        activity.click(R.id.next_button)
        assertEquals("Second", activity.text(R.id.title_text))
        activity.click(R.id.back_button)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun completionResetsThePlayState() {
        val activity = open(0)
        activity.click(R.id.cd_image)
        ShadowLooper.idleMainLooper()
        // Advancing the clock two seconds passes the 1000 ms song length, so completion fires and
        // must clear isPlaying.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(activity.isPlaying)
    }

    @Test
    fun nextOnTheLastSongToastsAndStays() {
        // Position 1 is the last of the two songs.
        val activity = open(1)
        activity.click(R.id.next_button)
        assertEquals("Second", activity.text(R.id.title_text))
        assertEquals("当前已是最大练习题数", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSongIsLearnedOnce() {
        // Preferences persist across both activities within one test, so the counter and learned
        // state carry over to the reopened screen.
        open(0).click(R.id.learned_button)
        assertEquals(1, SpUtils.getInt("key_greathit_practise_answer_num", 0))
        val again = open(0)
        assertEquals("已完成", again.text(R.id.learned_button))
        // Once the song is done, the button's background must be built from that drawable
        // resource.
        assertEquals(R.drawable.shape_e7d8ff_crn28, shadowOf(again.findViewById<View>(R.id.learned_button).background).createdFromResId)
        again.click(R.id.learned_button)
        // The repeat click must leave the counter at 1, only toast, and keep the screen open.
        assertEquals(1, SpUtils.getInt("key_greathit_practise_answer_num", 0))
        assertEquals("您已学会该歌曲", ShadowToast.getTextOfLatestToast())
        assertFalse(again.isFinishing)
    }

    @Test
    fun spacingOnARecyclerView() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        val decoration = SpaceItemDecoration()
        list.layoutManager = LinearLayoutManager(activity)
        list.addItemDecoration(decoration)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 50) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

            override fun getItemCount() = 3
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, -1, 2000) })
        // Measuring and laying out by hand at 500 by 2000 px puts all three 50 px rows on screen,
        // so the list has three children.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 2000)
        // spacing is read from the decoration itself, so the assertions hold for whatever value it
        // uses.
        val spacing = decoration.spacing
        val offsets = (0 until list.childCount).map { i ->
            Rect().also { decoration.getItemOffsets(it, list.getChildAt(i), list, RecyclerView.State()) }
        }
        assertEquals(3, offsets.size)
        // The first row gets spacing above and below, the second only below; the third is left
        // unchecked.
        assertEquals(Rect(0, spacing, 0, spacing), offsets[0])
        assertEquals(Rect(0, 0, 0, spacing), offsets[1])
        // The gap is the first row's bottom offset plus the second row's top offset: spacing plus
        // 0.
        assertEquals(spacing, list.getChildAt(1).top - list.getChildAt(0).bottom)
    }
}
