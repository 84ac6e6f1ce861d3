/*
 * Tells the device maker by comparing Build's manufacturer or brand, ignoring case, against a list
 * of names. Each isX call reads those Build fields afresh.
 */
package com.renrilin.stepaward.base.utils

import android.os.Build

/** The phone maker's system, told from Build's manufacturer and brand. */
object Rom {
    /**
     * True as soon as any name equals either field, and false for an empty list.
     */
    private fun isMadeBy(vararg makers: String): Boolean =
        makers.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }

    fun isMiui() = isMadeBy("xiaomi", "redmi")

    fun isEmui() = isMadeBy("huawei", "honor")

    fun isOppo() = isMadeBy("oppo", "realme", "oneplus")

    fun isVivo() = isMadeBy("vivo", "iqoo")

    fun isFlyme() = isMadeBy("meizu")

    fun isSmartisan() = isMadeBy("smartisan")

    fun isSamsung() = isMadeBy("samsung")
}
