// Stand-in for the xiang.yun ad SDK: the kinds of ad.
package com.xiang.yun.major.adcore.global

enum class AdSourceType {
    SPLASH,
    REWARD_VIDEO
}
