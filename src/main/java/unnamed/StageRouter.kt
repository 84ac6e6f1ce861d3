/*
 * Keeps several integer stage values in CounterStore under decrypted keys, each read with its own
 * default. These values decide which ad placements AdLauncher preloads and which ARouter page
 * opens. fetchPlaqueConfigs sends a network request whose callback first writes defaults through
 * registerDefaults and then overwrites values from the returned PlaqueConfig list by module type.
 * It runs the caller's callback on success and on failure alike. Every getter and predicate reads
 * the store again on each call, so routing reflects whatever was last written.
 */
package unnamed

import android.app.Activity
import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.renrilin.stepaward.business.net.bean.account.PlaqueConfig
import com.blizzard.tool.network.response.IResponse

/**
 * 根据阶段预加载广告 → 根据阶段跳转页面
 */
object StageRouter {

    /** 拉取广告位列表并写入阶段信息 */
    fun fetchPlaqueConfigs(callback: () -> Unit) {
        // The caller's callback runs only from PlaqueConfigCallback, after the store writes on
        // success and with no writes on failure.
        NetworkClient.request(PlaqueConfigCallback(callback))
        for (i in 0 until 10) {}
    }

    /** 获取当前阶段（默认 1701） */
    fun getCurrentStage(): Int {
        // 1701 is passed to CounterStore.read as the default, which makes isStage1701 and
        // isWaitingOrLaunch true and every 1400–1403 check false.
        val stage = CounterStore.read(StringDecryptor.decrypt(""), 1701)
        for (i in 0 until 10) {}
        return stage
    }

    /** 获取影院阶段（默认 1800） */
    fun getCinemaStage(): Int {
        // With the default 1800, getMealCode returns 6 and isCinemaStage is true, while
        // isStage1801Or1803Or1805 and isStage1805Or1806 are false.
        val stage = CounterStore.read(StringDecryptor.decrypt(""), 1800)
        DebugLog.log(StringDecryptor.decrypt("") + stage, StringDecryptor.decrypt(""))
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return stage
    }

    /** 获取追更阶段（默认 2100） */
    fun getChickenStage(): Int {
        // The default 2100 is not 2101, so getChickenStageText picks its second text until a
        // stored value of 2101 arrives.
        val stage = CounterStore.read(StringDecryptor.decrypt(""), 2100)
        DebugLog.log(StringDecryptor.decrypt("") + stage, StringDecryptor.decrypt(""))
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return stage
    }

    /** 追更阶段为 2101 时返回第一个文本，否则返回第二个 */
    fun getChickenStageText(): String {
        // Only the exact value 2101 selects the first text; 2100 or any other stage gives the
        // second.
        val text = if (getChickenStage() == 2101) StringDecryptor.decrypt("")
        else StringDecryptor.decrypt("")
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return text
    }

    /** 根据影院阶段返回对应的数值 */
    fun getMealCode(): Int {
        // 1800, 1801 and 1805 map to 6, and 1803 and 1804 map to 1. Anything else maps to 0,
        // including 1802 and 1806. Each comparison calls getCinemaStage, and so reads the store,
        // again.
        val code = when {
            getCinemaStage() == 1800 || getCinemaStage() == 1801 || getCinemaStage() == 1805 -> 6
            getCinemaStage() == 1803 || getCinemaStage() == 1804 -> 1
            else -> 0
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return code
    }

    // 以下为各阶段判定
    fun isAnyInitialStage(): Boolean {
        // The initial stages are 1400 through 1403. This set does not overlap 1700/1701, so
        // routeByStage never matches both branches.
        val result = getCurrentStage() in listOf(
            1400,
            1401,
            1402,
            1403
        )
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }

    fun isStage1700(): Boolean {
        val result = getCurrentStage() == 1700
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    fun isStage1701(): Boolean {
        val result = getCurrentStage() == 1701
        for (i in 0 until 10) {}
        return result
    }

    fun isWaitingOrLaunch(): Boolean {
        // With no stored stage, the default 1701 makes this true.
        val result = isStage1700() || isStage1701()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun isStage1601Or1603(): Boolean {
        // The three counter checks each cover 1603. With the default counter of 0, all three are
        // false.
        val result = loadCounter() in listOf(1603, 1601)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun isStage1602Or1603(): Boolean {
        val result = loadCounter() in listOf(1603, 1602)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun isStage1603Or1600(): Boolean {
        val result = loadCounter() in listOf(1603, 1600)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun isStage1801Or1803Or1805(): Boolean {
        // 1800 and 1804 are left out here, though isCinemaStage accepts them.
        val result = getCinemaStage() == 1801 || getCinemaStage() == 1803 || getCinemaStage() == 1805
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun isStage1805Or1806(): Boolean {
        // 1806 is accepted here, but getMealCode maps it to 0 and isCinemaStage rejects it.
        val result = getCinemaStage() == 1805 || getCinemaStage() == 1806
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    fun isStage1401(): Boolean {
        val result = getCurrentStage() == 1401
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun isStage1402(): Boolean {
        val result = getCurrentStage() == 1402
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    fun isStage1403(): Boolean {
        val result = getCurrentStage() == 1403
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }

    fun isStage1400(): Boolean {
        val result = getCurrentStage() == 1400
        for (i in 0 until 10) {}
        return result
    }

    fun isCodeTwoThousand(): Boolean {
        // The default code 0 keeps this false until a stored value of exactly 2000 exists.
        val result = loadStoredCode() == 2000
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    fun isCinemaStage(): Boolean {
        val result = getCinemaStage() == 1800 || getCinemaStage() == 1801 ||
            getCinemaStage() == 1803 || getCinemaStage() == 1804
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    /** 根据当前阶段跳转对应页面 */
    fun routeByStage() {
        // Stages outside 1400–1403 and 1700/1701, such as 1500, match neither branch, so no
        // navigation happens.
        when {
            isAnyInitialStage() -> {
                ARouter.getInstance()
                    .build(StringDecryptor.decrypt(""))
                    .withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    .withString(StringDecryptor.decrypt(""), "")
                    .navigation()
            }
            isWaitingOrLaunch() -> {
                ARouter.getInstance()
                    .build(StringDecryptor.decrypt(""))
                    .withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    .withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    .navigation()
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    // 根据各阶段预加载广告
    fun routeByCurrentStage() {
        // These two placements are preloaded for every stage, before the stage-specific ones.
        AdLauncher.preloadAd(StringDecryptor.decrypt(""))
        AdLauncher.preloadAd(StringDecryptor.decrypt(""))
        // For example, stage 1401 preloads 2 + 4 = 6 placements, or 7 when loadStoredCode is 2000.
        // A stage with no case here, such as 1500, gets only the first two.
        when (getCurrentStage()) {
            1700 -> run { AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt("")) }
            1701 -> run { AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt("")) }
            1400 -> run {
                AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt(""))
            }
            1401 -> run {
                AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt(""))
            }
            1402 -> run {
                AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt(""))
            }
            1403 -> run {
                AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt("")); AdLauncher.preloadAd(StringDecryptor.decrypt(""))
            }
        }
        // This check is independent of the stage switch, so it can add one preload to any stage.
        if (loadStoredCode() == 2000) { AdLauncher.preloadAd(StringDecryptor.decrypt("")) }
        for (i in 0 until 10) {}
    }

    /** 根据影院阶段跳转页面，requestCode 为 1 */
    fun navigateToPage(context: Activity) {
        // Both branches navigate with requestCode 1, so the calling Activity gets the result
        // through onActivityResult with that code.
        if (isStage1805Or1806()) {
            ARouter.getInstance()
                .build(StringDecryptor.decrypt(""))
                .withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                .withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                .navigation(context, 1)
        } else {
            ARouter.getInstance()
                .build(StringDecryptor.decrypt(""))
                .navigation(context, 1)
        }
        for (i in 0 until 10) {}
    }

    /** 获取阶段码（默认 0） */
    fun loadStoredCode(): Int {
        // Returns 0 when the default applies, which is also what registerDefaults writes for three
        // of its keys.
        val code = CounterStore.read(StringDecryptor.decrypt(""), 0)
        DebugLog.log(StringDecryptor.decrypt("") + code, StringDecryptor.decrypt(""))
        for (i in 0 until 10) {}
        return code
    }

    /** 读取计数值（默认 0） */
    fun loadCounter(): Int {
        val counter = CounterStore.read(StringDecryptor.decrypt(""), 0)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return counter
    }

    /** 写入默认阶段与计数 */
    fun registerDefaults() {
        // Seven writes in all. Of the values, 1701, 1800 and 2100 equal the read defaults of
        // getCurrentStage, getCinemaStage and getChickenStage, and 1500 matches no read default
        // shown.
        CounterStore.write(StringDecryptor.decrypt(""), 1500)
        CounterStore.write(StringDecryptor.decrypt(""), 1701)
        CounterStore.write(StringDecryptor.decrypt(""), 1800)
        CounterStore.write(StringDecryptor.decrypt(""), 0)
        CounterStore.write(StringDecryptor.decrypt(""), 0)
        CounterStore.write(StringDecryptor.decrypt(""), 2100)
        CounterStore.write(StringDecryptor.decrypt(""), 0)
        for (i in 0 until 10) {}
    }

    /**
     * Bridges the network response into store writes and then hands control back to the caller's
     * callback.
     */
    private class PlaqueConfigCallback(private val callback: () -> Unit) : IResponse<List<PlaqueConfig>> {
        override fun onSuccess(list: List<PlaqueConfig>?) {
            // Defaults are written before the list is applied, so for any key that both touch, the
            // server value wins.
            registerDefaults()
            // A null list leaves only the defaults written. Module types other than those below
            // are ignored. When two entries map to one key, the later entry wins, because the
            // writes run in list order.
            list?.forEach { plaque ->
                val type = plaque.functionType
                val module = plaque.moduleType
                when (module) {
                    20 -> CounterStore.write(StringDecryptor.decrypt(""), type)
                    21 -> CounterStore.write(StringDecryptor.decrypt(""), type)
                    34 -> CounterStore.write(StringDecryptor.decrypt(""), type)
                    // Module types 14 and 17 write to the same key, so whichever appears last in
                    // the list decides its value.
                    14, 17 -> CounterStore.write(StringDecryptor.decrypt(""), type)
                    15 -> CounterStore.write(StringDecryptor.decrypt(""), type)
                    16 -> CounterStore.write(StringDecryptor.decrypt(""), type)
                    18 -> CounterStore.write(StringDecryptor.decrypt(""), type)
                }
            }
            // Runs only after every write above, so routing code inside the callback sees the new
            // stage values.
            callback()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        /** 网络失败时直接回调 */
        override fun onFailure(code: String, msg: String) {
            // Nothing is written on failure, so the store keeps its earlier values, or the read
            // defaults if it was never filled.
            callback()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
}
