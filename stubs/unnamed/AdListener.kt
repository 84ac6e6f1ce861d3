// Stand-in for the xiang.yun ad SDK: the listener and the types that it hands on.
package unnamed

import android.view.ViewGroup
import com.xiang.yun.major.adcore.global.AdSourceType

/**
 * Every AdListener callback is empty, so only overridden ones act.
 */
open class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdError(error: AdErrorInfo?) {}
    open fun onAdExposure() {}
    open fun onAdFailed(msg: String?) {}
    open fun onAdLoaded() {}
    open fun onAdLoadFailed(info: AdFailure?) {}
    open fun onAdResponse(info: AdFailure?) {}
    open fun onAdReward() {}
    open fun onAdShow() {}
    open fun onAdVideoComplete() {}
    open fun onSkippedVideo() {}
}

class AdErrorInfo(val message: String?)

class AdFailure(val message: String?)

class AdInfo(private val sourceType: AdSourceType?) {
    fun getSourceType(): AdSourceType? = sourceType
}

class ContainerHolder {
    var container: ViewGroup? = null
}
