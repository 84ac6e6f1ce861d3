package unnamed

import com.renrilin.stepaward.base.utils.CommonApp

object ActivityChannel {
    /** The promotion channel that the manifest's meta-data names. */
    @JvmStatic
    fun getActivityChannel(): String = ChannelUtils.metaData(CommonApp.getInstance(), "ACTIVITY_CHANNEL")
}
