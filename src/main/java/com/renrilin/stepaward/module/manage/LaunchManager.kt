/*
 * Decides whether a splash ad may be shown at launch by combining a ROM check, per-day flags in
 * Prefs whose keys end with the current date string, a 15-minute gap since a stored timestamp, and
 * an in-memory cooldown held in lastLaunchMillis. canLaunch is the entry point: it asks
 * canLaunchOnRom or isRomSupported, which on MIUI, EMUI, Oppo or Vivo defer to shouldShowSplash or
 * shouldShowAdByFrequency, and then requires isOutsideCooldown. The date-keyed flags are read
 * through checkAndRecord and written by markTodayShown, recordLaunchTime, saveLaunchMillis and
 * saveLaunchDate, so the readers give a different answer on the same day only after those writers
 * have run. The doubleOpenSplash methods report through callbacks, in the non-first-start case
 * from inside UserManager.checkConversion's callback.
 */
package com.renrilin.stepaward.module.manage

import android.content.Context
import android.os.Build
import com.renrilin.stepaward.base.utils.Rom
import com.renrilin.stepaward.base.utils.Timer
import com.blankj.utilcode.util.TimeUtils
import com.heytap.msp.push.HeytapPushManager
import unnamed.AppConfig
import unnamed.CalendarUtils
import unnamed.ConfigMatcher
import unnamed.DateParser
import unnamed.Flags
import unnamed.Prefs
import unnamed.StringLookup
import unnamed.Tracker

object LaunchManager {
    /**
     * Zero means no launch has been accepted yet in this process; isOutsideCooldown always accepts
     * in that case and overwrites the zero with the current time.
     */
    @JvmField
    var lastLaunchMillis = 0L
    /**
     * Cooldown length, 10 000 ms by default; the comparison is strict, so after an accepted launch
     * at t=0 a call at t=10 000 is refused and one at t=10 001 is accepted.
     */
    @JvmField
    var windowMillis: Long = 10 * 1000L

    /**
     * Returns false at once when isAlreadyLaunched is set. Otherwise an ad is due when today's
     * stored timestamp is empty or Timer.hasElapsed reports 15 minutes since it, and even then
     * checkAndRecord must also pass. When it is not due and today's viewed flag is unset, that
     * flag is set and a Tracker event is sent, so the event fires at most once per date key.
     */
    fun shouldShowAdByFrequency(): Boolean {
        if (isAlreadyLaunched()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return false
        }
        val lastDate = Prefs.getString(StringLookup.lookup("") + getCurrentDate())
        // 记录为空或距记录时间已满15分钟时需要展示
        val elapsed = Timer.hasElapsed(
            DateParser.toMillis(lastDate),
            15 * 60 * 1000L
        )
        // An empty stored string means nothing was saved under today's key; it makes the ad due
        // whatever hasElapsed returned for the parsed value.
        val neverRecorded = lastDate.isEmpty()
        val shouldShow = neverRecorded || elapsed

        val key = StringLookup.lookup("") + getCurrentDate()
        val viewed = Prefs.getBoolean(key)

        // The flag is written only in the not-due case; when the ad is due it is left unset here.
        val markNow = !viewed && !shouldShow
        if (markNow) {
            Prefs.setBoolean(key, true)
            Tracker.record(StringLookup.lookup(""), StringLookup.lookup(""))
        }
        // The && short-circuits, so checkAndRecord runs only when shouldShow is true.
        val result = shouldShow && checkAndRecord(
            StringLookup.lookup(""),
            StringLookup.lookup(""),
            StringLookup.lookup(""),
            StringLookup.lookup("")
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    /**
     * Formats now with the pattern from StringLookup; every per-day key appends this string, so
     * all of them roll over together whenever the formatted value changes.
     */
    fun getCurrentDate(): String {
        val nowString = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringLookup.lookup("")))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return nowString
    }

    /**
     * Sets up to two date-keyed flags, each guarded by its own ConfigMatcher test; if neither test
     * matches, nothing is written.
     */
    fun markTodayShown() {
        val today = getCurrentDate()
        if (ConfigMatcher.matches(StringLookup.lookup(""), StringLookup.lookup(""))) {
            Prefs.setBoolean(StringLookup.lookup("") + today, true)
        }
        if (ConfigMatcher.matches(StringLookup.lookup(""), StringLookup.lookup(""))) {
            Prefs.setBoolean(StringLookup.lookup("") + today, true)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun canLaunch(): Boolean {
        // isRomSupported runs only when canLaunchOnRom returns false. isOutsideCooldown is
        // evaluated last and only when the ROM part is true, because it stores the current time on
        // success; evaluating it first would start a cooldown even for launches the ROM check
        // refuses.
        val result = (canLaunchOnRom() || isRomSupported()) && isOutsideCooldown()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return result
    }

    fun shouldSkipLaunch(): Boolean {
        // True when AppConfig.isPushEnabled returns false.
        val skip = !AppConfig.isPushEnabled()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return skip
    }

    fun canLaunchOnRom(): Boolean {
        // On the four listed ROMs the answer comes from shouldShowSplash; every other ROM gets
        // true.
        val result = if (Rom.isMiui() ||
            Rom.isEmui() ||
            Rom.isOppo() ||
            Rom.isVivo()
        ) {
            shouldShowSplash()
        } else {
            true
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    /**
     * Returns true only when ConfigMatcher accepts the key/value pair and the flag under keyPrefix
     * + rawKey + today is still unset; a mismatch returns false without reading Prefs. Nothing is
     * written here.
     */
    fun checkAndRecord(rawKey: String, rawValue: String, keyPrefix: String, dataType:String = ""): Boolean {
        if (ConfigMatcher.matches(rawKey, rawValue)) {
            val prefsKey = keyPrefix + rawKey + getCurrentDate()
            val viewed = Prefs.getBoolean(prefsKey)
            return !viewed // true 就是展示过 说明已经满足条件了  false就是没有展示过 说明不满足条件需要展示
        }
        for (i in 0 until 10) {
            i * i
        }

        return false

    }

    fun isRomSupported(): Boolean {
        // Same ROM test as canLaunchOnRom, but it delegates to shouldShowAdByFrequency; every
        // other ROM gets true.
        if (Rom.isMiui() ||
            Rom.isEmui() ||
            Rom.isOppo() ||
            Rom.isVivo()
        ) {
            val result = shouldShowAdByFrequency()
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return result
        } else {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return true
        }
    }

    /**
     * Sets today's flag with no config check, unlike markTodayShown, which writes only on a
     * ConfigMatcher match.
     */
    fun recordLaunchTime() {
        val baseKey = StringLookup.lookup("") + getCurrentDate()
        Prefs.setBoolean(baseKey, true)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun checkDeviceInfo(): Boolean {
        // True on Flyme, Smartisan or Samsung ROMs, or when AppConfig.isRegistered is true; the
        // ROM checks short-circuit, so isRegistered is called only when none of them match.
        if (Rom.isFlyme() ||
            Rom.isSmartisan() ||
            Rom.isSamsung() ||
            AppConfig.isRegistered()
        ) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return true
        }
        for (i in 0 until 10) {
            i * i
        }

        return false
    }

    // 距上次启动超过 windowMillis 才允许再次启动
    fun isOutsideCooldown(): Boolean {
        val now = System.currentTimeMillis()
        val elapsed = now - lastLaunchMillis
        // The time is stored only on success, so refused calls do not extend the window: after an
        // accepted call at t=0, calls at t=5 000 and t=9 000 are both refused and lastLaunchMillis
        // stays 0's successor time.
        if (lastLaunchMillis == 0L || elapsed > windowMillis) {// 距离上次启动超过了最小间隔
            lastLaunchMillis = now
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return true
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return false
        }
    }

    /**
     * On a first start the block is called at once. Otherwise it is called from within
     * checkConversion's callback, and only when the start is not the daily first; the converted
     * argument has no effect on that choice.
     */
    fun doubleOpenSplashAdId(block:(String) ->Unit): Unit{
        if (UserManager.isFirstStart()) {// 首日启动，额外计入一次
            CalendarUtils.checkArgs(StringLookup.lookup("") + UserManager.isFirstStart() + StringLookup.lookup("") + UserManager.isDailyFirstStart() + StringLookup.lookup(""), StringLookup.lookup(""))
            block(StringLookup.lookup(""))
        } else {
            UserManager.checkConversion { converted ->
                if (!UserManager.isDailyFirstStart()) {// 单日首次计入一次
                    CalendarUtils.checkArgs(StringLookup.lookup("") + UserManager.isFirstStart() + StringLookup.lookup("") + UserManager.isDailyFirstStart() + StringLookup.lookup(""), StringLookup.lookup(""))
                    block(StringLookup.lookup(""))
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }


    /**
     * Logs both start flags through CalendarUtils.checkArgs before deciding. A first start passes
     * true at once; otherwise, inside checkConversion's callback, true is passed only when
     * converted is true and the start is not the daily first, and false is passed in every other
     * case.
     */
    fun doubleOpenSplashAd(block :(Boolean) -> Unit): Unit{
        val prefix = StringLookup.lookup("")
        val first = UserManager.isFirstStart()
        val dailyFirst = UserManager.isDailyFirstStart()

        val message = prefix + first + StringLookup.lookup("") + dailyFirst + " "

        CalendarUtils.checkArgs(message, StringLookup.lookup(""))

        if (UserManager.isFirstStart()) {// 首日启动，额外计入一次
            block(true)
        } else {// 非首日启动，先检测转化关系
            UserManager.checkConversion { converted ->
                if (converted && !UserManager.isDailyFirstStart()) {
                    block(true)
                }else {
                    block(false)
                }
                for (i in 0 until 10) {
                    i * i
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }


    fun initPush(context: Context){
        // The push support check and the notification permission request are made only when
        // AppConfig.shouldInitPush returns true.
        if (AppConfig.shouldInitPush()) {
            HeytapPushManager.isSupportPush(context)
            HeytapPushManager.requestNotificationPermission()
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    // 记录启动时间
    fun saveLaunchMillis() {
        // Stores the current epoch millis as a string under today's key, but only when
        // hasLaunchedToday returns true.
        val launched = hasLaunchedToday()

        if (launched) {
            val nowMills = TimeUtils.getNowMills().toString()
            Prefs.setString(StringLookup.lookup("") + getCurrentDate(), nowMills)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun hasLaunchedToday(): Boolean {
        // Returns true when the config matches and the string under today's key is empty, meaning
        // nothing is stored there yet; a config mismatch returns false without reading Prefs.
        if (ConfigMatcher.matches(StringLookup.lookup(""), StringLookup.lookup(""))) {
            val key = StringLookup.lookup("") + getCurrentDate()
            val launchedToday = Prefs.getString(key).isEmpty()

            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return launchedToday
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }

    fun isAlreadyLaunched(): Boolean {
        // Reads a raw Prefs value and defers to Flags.isSet; when it is true, shouldShowSplash and
        // shouldShowAdByFrequency both answer false before reading any date-keyed entry.
        val value = Prefs.getRaw(StringLookup.lookup(""))
        val result = Flags.isSet(value)
        for (i in 0 until 10) {
            i * i
        }
        return result

    }



    // 判断是否需要展示开屏广告
    fun shouldShowSplash(): Boolean {
        val alreadyLaunched = isAlreadyLaunched()
        // The second checkAndRecord runs only when the first returns false, so the result is true
        // if either config/key pair still has an unset flag for today.
        val result = if (alreadyLaunched) {
            false
        } else {
            checkAndRecord(
                StringLookup.lookup(""),
                StringLookup.lookup(""),
                StringLookup.lookup("")
            ) || checkAndRecord(
                StringLookup.lookup(""),
                StringLookup.lookup(""),
                StringLookup.lookup("")
            )
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }
    // 记录启动日期
    fun saveLaunchDate() {
        // Stores today's date string, not a timestamp, under up to two keys, each guarded by its
        // own ConfigMatcher test.
        val today = getCurrentDate()
        if (ConfigMatcher.matches(StringLookup.lookup(""), StringLookup.lookup(""))) {
            val key = StringLookup.lookup("") + today
            Prefs.setString(key, today)
        }
        if (ConfigMatcher.matches(StringLookup.lookup(""), StringLookup.lookup(""))) {
            val key = StringLookup.lookup("") + today
            Prefs.setString(key, today)
        }
        for (i in 0 until 10) {
            i * i
        }

    }
    /**
     * Reads only: it returns true when the first matching config's key for today holds an empty
     * string. The second config is checked only when the first does not match, and false is
     * returned when neither matches.
     */
    fun claimDailyOpen(): Boolean {
        val today = getCurrentDate()
        if (ConfigMatcher.matches(StringLookup.lookup(""), StringLookup.lookup(""))) {
            val firstOpenKey = StringLookup.lookup("") + today
            val lastOpen = Prefs.getString(firstOpenKey)
            val flag = lastOpen.isEmpty()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return flag
        }
        if (ConfigMatcher.matches(StringLookup.lookup(""), StringLookup.lookup(""))) {
            val firstOpenKey = StringLookup.lookup("") + today
            val lastOpen = Prefs.getString(firstOpenKey)
            val flag = lastOpen.isEmpty()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return flag
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }



}
