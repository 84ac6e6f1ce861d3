// Stand-in for Umeng share: the platforms.
package com.umeng.socialize.bean

enum class SHARE_MEDIA {
    WEIXIN
}
