/*
 * Drives the start flow of StartHandler, and of a BaseStartHandler subclass, on a Robolectric
 * activity. The first test gives the package a signing key that is not listed and expects the flow
 * to report false at once, with no dialog. The second test replaces the signature check and the
 * privacy dialog, then taps the dialog's buttons. It idles the main looper after each tap so that
 * the result reaches notifyResult.
 */
package com.renrilin.stepaward.module.manage

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.renrilin.stepaward.module.lauch.dialog.RallyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.BaseStartHandler
import unnamed.PrivacyResultCallback

@RunWith(RobolectricTestRunner::class)
class StartHandlerTest {
    /**
     * Taken through setup, so the activity is resumed and can host a RallyDialog.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun anUnknownSignatureEndsTheStartAtOnce() {
        // Installed apps are signed: this one with a key that the app does not list.
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        // Any key the app does not list will do here.
        shadowOf(signing).setSignatures(arrayOf(Signature("0a0b0c")))
        // Written into the shadow's package info, so packageManager returns this signing info for
        // the activity's package.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).signingInfo = signing
        var result: Boolean? = null
        // The result is expected to be set before start returns, without idling the looper.
        StartHandler(activity) { result = it }.start()
        assertEquals(false, result)
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** A signature that passes: the flow then asks in a privacy dialog. */
    private class SignedHandler(val activity: Activity) : BaseStartHandler() {
        var adsLoaded = 0
        val results = mutableListOf<Boolean>()

        override fun loadAd() {
            adsLoaded++
        }

        override fun notifyResult(success: Boolean) {
            results += success
        }

        /**
         * Always passes, so the flow goes on to the privacy dialog.
         */
        override fun isSignValid() = true

        override fun showBusinessPrivacyDialog(resultCallback: PrivacyResultCallback?) {
            RallyDialog(activity).apply {
                show()
                // resultCallback may be null, and then the tap's result is dropped.
                setOnResultListener { resultCallback?.onResult(it) }
            }
        }
    }

    @Test
    fun agreeingLoadsTheAdAndDisagreeingDoesNot() {
        val handler = SignedHandler(activity)
        handler.start()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling delivers the negative tap's result before the next start opens a new dialog.
        ShadowLooper.idleMainLooper()
        // After this, getLatestDialog returns the dialog that this second start opened.
        handler.start()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Disagreeing and then agreeing gives false, then true. Only the agreement is expected to
        // load an ad, so the count is one.
        assertEquals(listOf(false, true), handler.results)
        assertEquals(1, handler.adsLoaded)
    }
}
