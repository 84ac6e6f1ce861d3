// Stand-in for Umeng share: the sign-in callback.
package com.umeng.socialize

import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Each callback receives the SHARE_MEDIA platform.
 */
interface UMAuthListener {
    fun onStart(media: SHARE_MEDIA)
    fun onComplete(media: SHARE_MEDIA, action: Int, data: Map<String, String>)
    fun onError(media: SHARE_MEDIA, action: Int, throwable: Throwable)
    fun onCancel(media: SHARE_MEDIA, action: Int)
}
