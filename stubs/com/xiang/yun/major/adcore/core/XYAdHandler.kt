// Stand-in for the xiang.yun ad SDK, which can't be had here: a handler keeps its request, container
// and listener, and the positions preloaded; no ad is ever fetched or shown.
package com.xiang.yun.major.adcore.core

import android.content.Context
import com.xiang.yun.common.base.common.ad.XYAdRequest
import unnamed.AdListener
import unnamed.ContainerHolder

class XYAdHandler @JvmOverloads constructor(
    val context: Context,
    val request: XYAdRequest,
    val containerHolder: ContainerHolder? = null,
    val listener: AdListener? = null
) {
    fun loadPushCacheSafe() {
        preloadedPositions.add(request.getPositionId())
    }

    companion object {
        @JvmField
        val preloadedPositions: MutableList<String> = mutableListOf()
    }
}
