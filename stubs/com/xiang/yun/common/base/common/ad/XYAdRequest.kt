// Stand-in for the xiang.yun ad SDK: a request for the ad at one position.
package com.xiang.yun.common.base.common.ad

class XYAdRequest(private val positionId: String) {
    fun getPositionId(): String = positionId
}
