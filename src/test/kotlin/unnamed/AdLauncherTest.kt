/*
 * Checks how AdLauncher wraps the ad SDK. Each load call returns an XYAdHandler, and the test
 * calls that handler's listener by hand, recording which of the given callbacks fire in calls. The
 * container's visibility is read around close and load-failure events. preloadAd is observed
 * through XYAdHandler.preloadedPositions, and isSplash through the source type of an AdInfo.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.xiang.yun.major.adcore.core.XYAdHandler
import com.xiang.yun.major.adcore.global.AdSourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdLauncherTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh container.
     */
    private val container = FrameLayout(activity)
    private val calls = mutableListOf<String>()

    /**
     * Builds a callback that appends its own name, so the order of calls can be asserted as one
     * list.
     */
    private fun call(name: String): () -> Unit = { calls += name }

    @Test
    fun loadAdWiresEachCallback() {
        val handler = AdLauncher.loadAd(
            activity, "pos-1", container, call("load"), call("close"), { calls += "error $it" },
            call("show"), call("click"), call("skip"), call("reward"), call("loadFailed"), call("video")
        )
        assertEquals("pos-1", handler.request.getPositionId())
        // The listener is expected to be non-null; otherwise the !! fails the test.
        val listener = handler.listener!!
        listener.onAdLoaded()
        listener.onAdShow()
        listener.onAdClicked()
        listener.onSkippedVideo()
        listener.onAdReward()
        listener.onAdVideoComplete()
        listener.onAdFailed("no fill")
        // A null message is expected to reach no callback, which is why the final list has only
        // one error entry.
        listener.onAdFailed(null)
        // The container is expected to stay visible through every event except close.
        assertEquals(View.VISIBLE, container.visibility)
        listener.onAdClosed()
        assertEquals(View.GONE, container.visibility)
        assertEquals(listOf("load", "show", "click", "skip", "reward", "video", "error no fill", "close"), calls)
    }

    @Test
    fun aLoadFailureHidesTheContainer() {
        // Only onLoadFailed is passed here; every other callback keeps its default.
        AdLauncher.loadAdSimple(activity, "pos-2", container, onLoadFailed = call("loadFailed")).listener!!
            .onAdLoadFailed(AdFailure("timeout"))
        assertEquals(View.GONE, container.visibility)
        // Reset, because the load failure above left the container GONE.
        container.visibility = View.VISIBLE
        val basic = AdLauncher.loadAdBasic(activity, "pos-3", container, closeCallback = call("close"))
        basic.listener!!.onAdClosed()
        assertEquals(View.GONE, container.visibility)
        // A load with only an activity and a position adds nothing on close, so calls ends with
        // the basic load's close.
        AdLauncher.loadAd(activity, "pos-4").listener!!.onAdClosed()
        assertEquals(listOf("loadFailed", "close"), calls)
    }

    @Test
    fun preloadAndSplash() {
        AdLauncher.preloadAd("pos-5")
        // The position is expected among the positions the handler has recorded as preloaded.
        assertTrue("pos-5" in XYAdHandler.preloadedPositions)
        assertTrue(AdLauncher.isSplash(AdInfo(AdSourceType.SPLASH)))
        assertFalse(AdLauncher.isSplash(AdInfo(AdSourceType.REWARD_VIDEO)))
        // A null AdInfo is not counted as a splash.
        assertFalse(AdLauncher.isSplash(null))
    }
}
