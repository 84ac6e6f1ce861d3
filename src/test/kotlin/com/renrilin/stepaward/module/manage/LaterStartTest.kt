/*
 * Checks how UserManager and LaunchManager act once a start has already been recorded; the @Before
 * step calls recordDailyStart before each test. Replies come either from a local HttpServer
 * started by serve or from serveNothing, which points requests at a port with no listener.
 * awaitMain idles the main looper for up to ten seconds, until the callback's variable has been
 * set.
 */
package com.renrilin.stepaward.module.manage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PreferenceStore
import unnamed.awaitMain
import unnamed.serve
import unnamed.serveNothing

/** A start after the first: the app recorded its start before, so this process reads false. */
@RunWith(RobolectricTestRunner::class)
class LaterStartTest {
    @Before
    fun recordedBefore() {
        UserManager.recordDailyStart()
    }

    @Test
    fun laterStartsAskTheServerWhetherTheUserConverted() {
        assertFalse(UserManager.isFirstStart())
        assertFalse(UserManager.isDailyFirstStart())
        val server = serve("""{"conversion":true}""")
        var shown: Boolean? = null
        // The callback may fire later, on the main looper, so shown starts as null and the wait
        // ends at the first non-null value.
        LaunchManager.doubleOpenSplashAd { shown = it }
        awaitMain { shown != null }
        // The server is stopped only after the reply has arrived. Stopping it earlier could leave
        // the request with no answer.
        server.stop(0)
        assertEquals(true, shown)
        // A true reply is expected to be stored as well, and aConversionOnceStoredSkipsTheServer
        // depends on that stored flag.
        assertEquals(true, PreferenceStore.getBoolean(""))
        var id: String? = null
        LaunchManager.doubleOpenSplashAdId { id = it }
        assertEquals("", id)
    }

    @Test
    fun aServerFailureCountsAsNotConverted() {
        // No server listens, so the request fails. The test expects false to be passed on, rather
        // than no callback at all.
        serveNothing()
        var shown: Boolean? = null
        LaunchManager.doubleOpenSplashAd { shown = it }
        awaitMain { shown != null }
        assertEquals(false, shown)
    }

    @Test
    fun aReplyWithoutAConversionCountsAsNotConverted() {
        // An empty JSON object has no conversion field, and the test expects it to be read as
        // false.
        val server = serve("{}")
        var converted: Boolean? = null
        UserManager.checkConversion { converted = it }
        awaitMain { converted != null }
        server.stop(0)
        assertEquals(false, converted)
    }

    @Test
    fun aConversionOnceStoredSkipsTheServer() {
        // Every request fails here, so a true result can only come from the stored flag. There is
        // no awaitMain, so the callback must run before checkConversion returns.
        serveNothing()
        PreferenceStore.putBoolean("", true)
        var converted: Boolean? = null
        UserManager.checkConversion { converted = it }
        assertEquals(true, converted)
    }
}
