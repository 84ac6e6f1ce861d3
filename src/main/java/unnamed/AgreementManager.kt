/*
 * Keeps a single, eagerly created AgreementManager whose helper shows either the user protocol or
 * the privacy policy over an activity. Each call shows the title and text string resources in a
 * fresh AlertDialog with one OK button.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.midaza.shortvideo.greathit.R

class AgreementManager private constructor() {
    private val dialogHelper = AgreementDialogHelper()

    /**
     * The return type is nullable, but the value returned is never null.
     */
    fun getDialogHelper(): AgreementDialogHelper? = dialogHelper

    companion object {
        private val instance = AgreementManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Opens the user protocol and the privacy policy over an activity. */
class AgreementDialogHelper {
    fun showUserProtocol(activity: Activity) = show(activity, R.string.user_protocol, R.string.user_protocol_text)

    fun showPrivacyPolicy(activity: Activity) = show(activity, R.string.privacy_policy, R.string.privacy_policy_text)

    /**
     * Both arguments are string resource ids. The OK button has no listener, so tapping it only
     * dismisses the dialog.
     */
    private fun show(activity: Activity, title: Int, text: Int) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(text)
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
