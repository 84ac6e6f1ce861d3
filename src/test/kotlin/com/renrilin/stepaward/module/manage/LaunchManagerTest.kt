/*
 * Exercises LaunchManager's daily launch records, its splash-ad frequency rule, its launch
 * cooldown, its maker and ROM checks, and its push start, under Robolectric's application. In the
 * first test the order of calls matters: each daily check is read once before saveLaunchMillis and
 * once after, and the test expects the answers to flip. The push test toggles notifications
 * through the NotificationManager shadow and reads HeytapPushManager.permissionRequested to see
 * whether initPush asked for permission.
 */
package com.renrilin.stepaward.module.manage

import android.app.Application
import android.app.NotificationManager
import com.heytap.msp.push.HeytapPushManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import unnamed.AccountStore
import unnamed.Prefs
import unnamed.PreferenceStore
import unnamed.serveNothing

@RunWith(RobolectricTestRunner::class)
class LaunchManagerTest {
    /**
     * Passed to initPush, and used to reach the NotificationManager shadow.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun decidesOnTheSplashAdAndRecordsTheDay() {
        // The hidden keys are all "", so every record of the day shares one entry.
        Prefs.setString("", "")
        // Before any launch time is saved, all three daily checks are expected to read true.
        assertTrue(LaunchManager.hasLaunchedToday())
        assertTrue(LaunchManager.claimDailyOpen())
        assertTrue(LaunchManager.shouldShowAdByFrequency())
        // After the current time is saved, the same three checks are expected to read false.
        LaunchManager.saveLaunchMillis()
        assertFalse(LaunchManager.hasLaunchedToday())
        assertFalse(LaunchManager.claimDailyOpen())
        assertFalse(LaunchManager.shouldShowAdByFrequency())
        // After recordLaunchTime, the launch counts as done and no splash is expected.
        LaunchManager.recordLaunchTime()
        assertTrue(LaunchManager.isAlreadyLaunched())
        assertFalse(LaunchManager.shouldShowSplash())
        // The default Robolectric maker passes both ROM checks, while theMakersRomsAreChecked sets
        // a maker that fails them.
        assertTrue(LaunchManager.canLaunchOnRom())
        assertTrue(LaunchManager.isRomSupported())
    }

    @Test
    fun theFrequencyRuleMarksTheDayOnlyWithinFifteenMinutes() {
        // Twenty minutes is outside the fifteen-minute window, so the stored string is expected to
        // stay exactly as written.
        val twentyMinutesAgo = (System.currentTimeMillis() - 20 * 60_000).toString()
        Prefs.setString("", twentyMinutesAgo)
        assertFalse(LaunchManager.shouldShowAdByFrequency())
        assertEquals(twentyMinutesAgo, Prefs.getRaw(""))
        // Ten minutes is inside the window. The check still returns false, but it is expected to
        // replace the entry with Boolean true, so getRaw then gives a Boolean instead of the time
        // string.
        Prefs.setString("", (System.currentTimeMillis() - 10 * 60_000).toString())
        assertFalse(LaunchManager.shouldShowAdByFrequency())
        assertEquals(true, Prefs.getRaw(""))
    }

    @Test
    fun theCooldownHoldsWithinItsWindow() {
        LaunchManager.lastLaunchMillis = 0L
        assertTrue(LaunchManager.canLaunch())
        assertFalse(LaunchManager.isOutsideCooldown())
        // This is one millisecond past the window. If windowMillis were 1000, lastLaunchMillis
        // would be now minus 1001.
        LaunchManager.lastLaunchMillis = System.currentTimeMillis() - LaunchManager.windowMillis - 1
        assertTrue(LaunchManager.isOutsideCooldown())
    }

    @Test
    fun theMakersRomsAreChecked() {
        // This maker string is expected to fail both ROM checks and checkDeviceInfo.
        ShadowBuild.setManufacturer("Xiaomi")
        assertFalse(LaunchManager.canLaunchOnRom())
        assertFalse(LaunchManager.isRomSupported())
        assertFalse(LaunchManager.checkDeviceInfo())
        // A second maker is accepted by checkDeviceInfo even though no account has been saved.
        ShadowBuild.setManufacturer("samsung")
        assertTrue(LaunchManager.checkDeviceInfo())
        // Back on the default maker, a saved account is expected to make checkDeviceInfo pass.
        ShadowBuild.setManufacturer("robolectric")
        AccountStore.saveAccount("token", "uid", "name")
        assertTrue(LaunchManager.checkDeviceInfo())
    }

    @Test
    fun pushStartsForARegisteredUserWithNotificationsOn() {
        // The flag is a field of an object, so it is set to false first. That way it reflects only
        // this test's calls.
        HeytapPushManager.permissionRequested = false
        // No account has been saved yet, so no permission request is expected.
        LaunchManager.initPush(app)
        assertFalse(HeytapPushManager.permissionRequested)
        AccountStore.saveAccount("token", "uid", "name")
        // With notifications off, shouldSkipLaunch is true and initPush still makes no request.
        // Only after they are turned on does it request permission.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertTrue(LaunchManager.shouldSkipLaunch())
        LaunchManager.initPush(app)
        assertFalse(HeytapPushManager.permissionRequested)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        LaunchManager.initPush(app)
        assertTrue(HeytapPushManager.permissionRequested)
    }

    @Test
    fun firstStartCountsTheSplashAdTwice() {
        // Every request fails here, so the true from doubleOpenSplashAd can only come from the
        // first-start path. It is expected synchronously, without awaitMain.
        serveNothing()
        assertTrue(UserManager.isFirstStart())
        assertTrue(UserManager.isDailyFirstStart())
        UserManager.recordDailyStart()
        // After recordDailyStart the flag is expected to read false, even with true given as the
        // default.
        assertFalse(PreferenceStore.getBoolean("", true))
        var shown: Boolean? = null
        LaunchManager.doubleOpenSplashAd { shown = it }
        assertEquals(true, shown)
        var id: String? = null
        LaunchManager.doubleOpenSplashAdId { id = it }
        assertEquals("", id)
    }
}
