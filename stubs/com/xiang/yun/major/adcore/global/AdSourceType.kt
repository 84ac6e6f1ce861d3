// Stand-in for the xiang.yun ad SDK: the kinds of ad.
package com.xiang.yun.major.adcore.global

enum class AdSourceType(val desc: String) {
    SPLASH("splash"),
    REWARD_VIDEO("reward video")
}
