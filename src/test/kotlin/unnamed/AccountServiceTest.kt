/*
 * Checks AccountService.authorizeWeChat, which goes through the UMShareAPI sign-in and then the
 * token request, and also checks its account-type parsing. authorize runs one authorization and
 * spins the main looper until token is set or failures has grown. signOut clears the WEIXIN
 * account after each test, so no sign-in carries over to the next one.
 */
package unnamed

import android.app.Activity
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountServiceTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var token: String? = null
    private var failures = 0

    private fun authorize() {
        // The count is compared with its value before this call, so repeated calls in one test
        // each wait for their own outcome.
        val before = failures
        AccountService().authorizeWeChat(activity, { token = it }, { failures++ })
        awaitMain { token != null || failures > before }
    }

    @After
    fun signOut() = UMShareAPI.signIn(SHARE_MEDIA.WEIXIN, null)

    @Test
    fun aSignedInAccountGetsItsTokenAndIsSaved() {
        // With an account signed in, getPlatformInfo completes with this data instead of reporting
        // an error.
        UMShareAPI.signIn(SHARE_MEDIA.WEIXIN, mapOf("" to "wx-user"))
        val server = serve("""{"token":"t-123"}""")
        authorize()
        server.stop(0)
        assertEquals("t-123", token)
        assertTrue(AppConfig.isRegistered())
    }

    @Test
    fun eachFailurePathEndsInOnFailure() {
        serveNothing()
        authorize()
        assertEquals(1, failures)
        UMShareAPI.signIn(SHARE_MEDIA.WEIXIN, mapOf("" to "wx-user"))
        authorize()
        assertEquals(2, failures)
        val server = serve("""{"token":""}""")
        authorize()
        assertEquals(3, failures)
        server.stop(0)
        val refusing = serve("busy", 503)
        authorize()
        refusing.stop(0)
        assertEquals(4, failures)
        assertEquals(null, token)
    }

    @Test
    fun accountTypes() {
        // Both null and an unrecognised name are expected to give 0.
        assertEquals(0, AccountService.parseAccountType(null))
        assertEquals(0, AccountService.parseAccountType("qq"))
    }
}
