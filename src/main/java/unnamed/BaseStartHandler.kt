package unnamed

/**
 * The start checks: the signature check, then the business privacy dialog, where agreeing loads
 * the ad; the result goes to [notifyResult]. A failed check notifies false at once.
 */
abstract class BaseStartHandler {
    abstract fun loadAd()

    abstract fun notifyResult(success: Boolean)

    abstract fun isSignValid(): Boolean

    abstract fun showBusinessPrivacyDialog(resultCallback: PrivacyResultCallback?)

    fun start() {
        if (!isSignValid()) {
            notifyResult(false)
            return
        }
        showBusinessPrivacyDialog { agreed ->
            if (agreed) {
                loadAd()
            }
            notifyResult(agreed)
        }
    }
}

fun interface PrivacyResultCallback {
    fun onResult(agreed: Boolean)
}
