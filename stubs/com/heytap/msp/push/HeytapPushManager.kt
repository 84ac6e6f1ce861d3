// Stand-in for Heytap push, which can't be had here: no push service is on this machine.
package com.heytap.msp.push

import android.content.Context

object HeytapPushManager {
    @JvmField
    var permissionRequested = false

    @JvmStatic
    fun isSupportPush(context: Context): Boolean = false

    @JvmStatic
    fun requestNotificationPermission() {
        permissionRequested = true
    }
}
