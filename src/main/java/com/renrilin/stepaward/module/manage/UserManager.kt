/*
 * Tracks launch and conversion state in preferences. The overall first-start flag and a separate
 * flag per calendar day default to true until recordDailyStart writes false. checkConversion
 * answers from the stored conversion flag when it is set. Otherwise it asks the server, and
 * ConversionCallback reports the answer and saves it.
 */
package com.renrilin.stepaward.module.manage

import com.renrilin.stepaward.business.net.bean.UserConversion
import com.blizzard.tool.network.response.IResponse
import com.blankj.utilcode.util.TimeUtils

import java.util.Date

import unnamed.CalendarUtils
import unnamed.PreferenceStore
import unnamed.RequestBuilder
import unnamed.RequestKeys
import unnamed.StringDecryptor

internal object UserManager {
    /**
     * Lazy, so the flag is read once per process. A later recordDailyStart does not change what
     * isFirstStart returns after that first read.
     */
    private val firstStartApp: Boolean by lazy {
        PreferenceStore.getBoolean(StringDecryptor.decrypt(""), true)
    }

    /**
     * The key is a prefix plus today's formatted date, so each day has its own flag. The date is
     * taken at first access and then cached for the rest of the process.
     */
    private val dailyFirstStartApp: Boolean by lazy {
        val currentDay = TimeUtils.getSafeDateFormat(StringDecryptor.decrypt("")).format(Date())
        PreferenceStore.getBoolean(StringDecryptor.decrypt("") + currentDay, true)
    }

    fun isDailyFirstStart() = dailyFirstStartApp

    fun recordDailyStart() {
        CalendarUtils.checkArgs(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

        // 记录当日启动
        val dateKey = TimeUtils.getSafeDateFormat(StringDecryptor.decrypt("")).format(Date())
        // Writes false to both flags, so a later process on the same day reads neither as a first
        // start.
        PreferenceStore.putBoolean(StringDecryptor.decrypt(""), false)
        PreferenceStore.putBoolean(StringDecryptor.decrypt("") + dateKey, false)
    }

    fun isFirstStart() = firstStartApp

    fun hasConverted(): Boolean = PreferenceStore.getBoolean(StringDecryptor.decrypt(""))

    fun checkConversion(
        onResult: (Boolean) -> Unit
    ) {
        val converted = hasConverted()
        // A request is sent only when no true value is stored. Once true is saved, later calls
        // answer without the network.
        if (!converted) {
            RequestBuilder.create(RequestKeys.buildUrl(StringDecryptor.decrypt("")))
                .request(ConversionCallback(onResult))
        } else {
            CalendarUtils.checkArgs(StringDecryptor.decrypt("") + converted, StringDecryptor.decrypt(""))
            onResult(converted)
        }
    }

    class ConversionCallback(
        private val callback: (Boolean) -> Unit,
    ) : IResponse<UserConversion> {
        override fun onSuccess(data: UserConversion?) {
            handleConversion(data)
        }

        /**
         * Nothing is stored on failure, so the next checkConversion call sends the request again.
         */
        override fun onFailure(code: String?, msg: String?) {
            CalendarUtils.checkArgs(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            callback(false)
        }

        /**
         * A null body or a null conversion field gives false and stores nothing. Otherwise the
         * caller is told first and the value is saved afterwards, so hasConverted called inside
         * the callback still returns the old value.
         */
        private fun handleConversion(conversion: UserConversion?) {
            conversion?.conversion?.let {
                CalendarUtils.checkArgs(StringDecryptor.decrypt("") + it, StringDecryptor.decrypt(""))
                callback(it)
                PreferenceStore.putBoolean(StringDecryptor.decrypt(""), it)
            } ?: callback(false)
        }
    }
}
