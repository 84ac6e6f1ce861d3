/*
 * Tests StageRouter against configs from a local HttpServer. fetch serves one reply, waits for
 * fetchPlaqueConfigs to call back, then stops the server. The stage read back afterwards decides
 * the meal code, the stage predicates, the preloads and the routes. Each fetch overwrites the
 * stored stage, so one test can fetch several times and check the results after each.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.arouter.exception.HandlerException
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StageRouterTest {
    private fun fetch(reply: String) {
        val server = serve(reply)
        var done = false
        StageRouter.fetchPlaqueConfigs { done = true }
        awaitMain { done }
        server.stop(0)
        // This fails if awaitMain ran out its ten seconds before the callback came.
        assertTrue(done)
    }

    @Test
    fun fetchedStagesDecideTheRoute() {
        // moduleType 20 with functionType 1402 is expected to make 1402 the current stage.
        fetch("""[{"moduleType":20,"functionType":1402}]""")
        // The hidden keys are all "": every stage reads the last value written.
        assertEquals(1402, StageRouter.getCurrentStage())
        assertTrue(StageRouter.isStage1402())
        assertTrue(StageRouter.isAnyInitialStage())
        assertFalse(StageRouter.isWaitingOrLaunch())
        assertEquals(0, StageRouter.getMealCode())
        assertEquals("", StageRouter.getChickenStageText())
        // Cleared first, because the list is shared across handlers and may already hold
        // positions.
        XYAdHandler.preloadedPositions.clear()
        StageRouter.routeByCurrentStage()
        // For stage 1402, six positions are expected to be preloaded.
        assertEquals(6, XYAdHandler.preloadedPositions.size)
        // ARouter refuses the empty path that the hidden route strings give.
        assertThrows(HandlerException::class.java) { StageRouter.routeByStage() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertThrows(HandlerException::class.java) { StageRouter.navigateToPage(activity) }
    }

    @Test
    fun mealCodesFollowTheCinemaStage() {
        // moduleType 21 with 1803 is expected to give meal code 1, and moduleType 34 with 1801 to
        // give 6.
        fetch("""[{"moduleType":21,"functionType":1803}]""")
        assertEquals(1, StageRouter.getMealCode())
        assertTrue(StageRouter.isStage1801Or1803Or1805())
        assertTrue(StageRouter.isCinemaStage())
        fetch("""[{"moduleType":34,"functionType":1801}]""")
        assertEquals(6, StageRouter.getMealCode())
        // An empty list is expected to leave loadCounter at 0.
        fetch("[]")
        assertEquals(0, StageRouter.loadCounter())
    }

    @Test
    fun anUnreachableServerStillCallsBack() {
        // With no listener on the port, the callback still fires, and the stage is expected to be
        // 1701.
        serveNothing()
        var done = false
        StageRouter.fetchPlaqueConfigs { done = true }
        awaitMain { done }
        assertTrue(done)
        assertEquals(1701, StageRouter.getCurrentStage())
    }
}
