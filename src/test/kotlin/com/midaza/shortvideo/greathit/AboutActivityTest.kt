/*
 * Drives the about screen under Robolectric. It checks the version text, that eight taps on the
 * app name reveal an info row while earlier taps only toast, that clicking the info copies it to
 * the clipboard, and that the protocol, privacy and back rows react. Each test gets a fresh
 * activity because JUnit creates a new instance, and with it these fields, for every test.
 */
package com.midaza.shortvideo.greathit

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.midaza.shortvideo.greathit.activity.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    /**
     * setup() runs create, start, resume and makes the activity visible, so its views exist before
     * any tap.
     */
    private val controller = Robolectric.buildActivity(AboutActivity::class.java).setup()
    private val activity = controller.get()
    private val info = activity.findViewById<TextView>(R.id.app_info)

    /**
     * performClick calls the listener synchronously, so each tap's effect is visible as soon as
     * this returns.
     */
    private fun tapName(times: Int) = repeat(times) { activity.findViewById<View>(R.id.about_app_name).performClick() }

    @Test
    fun eightTapsShowTheInfoAndATapCopiesIt() {
        assertEquals("Version 1.0.0", activity.findViewById<TextView>(R.id.about_app_version).text.toString())
        tapName(8)
        assertEquals(View.VISIBLE, info.visibility)
        // The whole info text serves as the failure message, so a mismatch shows what the row
        // held.
        assertTrue(info.text.toString(), info.text.contains("official===1001") && info.text.contains("stand-in 1.0"))
        info.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(info.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        controller.newIntent(Intent())
    }

    @Test
    fun toastsCountDownFromThree() {
        // Four taps show no toast and three more show three toasts, so the toasts begin on the
        // fifth tap. After seven taps the row is still hidden, one short of the eight the first
        // test uses.
        tapName(4)
        assertNull(ShadowToast.getLatestToast())
        tapName(3)
        assertEquals(3, ShadowToast.shownToastCount())
        assertEquals(View.GONE, info.visibility)
    }

    @Test
    fun anEmptyInfoCopiesNothing() {
        // Before any tap the info row is empty, so clicking it must leave the clipboard without a
        // clip and show no toast.
        info.performClick()
        assertTrue(activity.getSystemService(ClipboardManager::class.java).primaryClip == null)
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun rowsOpenTheirDocumentsAndBackCloses() {
        activity.findViewById<View>(R.id.about_proto).performClick()
        // The protocol row opens one dialog, and the privacy row adds a second to the list of
        // dialogs shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        activity.findViewById<View>(R.id.about_privacy).performClick()
        assertTrue(ShadowDialog.getShownDialogs().size == 2)
        activity.findViewById<View>(R.id.about_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
