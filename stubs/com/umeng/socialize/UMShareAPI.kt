// Stand-in for Umeng share's sign-in, which can't be had here. No platform account is signed in on
// this machine, so getPlatformInfo answers onError, unless a run has signed one in with signIn.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import com.umeng.socialize.bean.SHARE_MEDIA

class UMShareAPI private constructor() {
    fun getPlatformInfo(activity: Activity?, media: SHARE_MEDIA, listener: UMAuthListener) {
        listener.onStart(media)
        val account = accounts[media]
        if (account != null) {
            listener.onComplete(media, ACTION_GET_INFO, account)
        } else {
            listener.onError(media, ACTION_GET_INFO, IllegalStateException("no $media account is signed in"))
        }
    }

    companion object {
        private const val ACTION_GET_INFO = 2
        private val instance = UMShareAPI()
        private val accounts = mutableMapOf<SHARE_MEDIA, Map<String, String>>()

        @JvmStatic
        fun get(context: Context): UMShareAPI = instance

        /** Signs the account with [data] in on [media], or signs it out with null. */
        @JvmStatic
        fun signIn(media: SHARE_MEDIA, data: Map<String, String>?) {
            if (data == null) accounts.remove(media) else accounts[media] = data
        }
    }
}
