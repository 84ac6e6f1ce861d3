/*
 * Builds XYAdHandler instances for an ad position and routes the ad listener's events to optional
 * caller lambdas. loadAdBasic goes through loadAd, and loadAd and loadAdSimple each go to
 * loadAdWithRequest. That method wraps the callbacks in one AdListener and constructs the handler
 * with the request, an optional ContainerHolder and that listener. A non-null container is wrapped
 * in a ContainerHolder so that close and load-failure events can hide it. preloadAd builds a
 * handler from the application context rather than a caller context, and isSplash checks an
 * AdInfo's source type.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import com.renrilin.stepaward.base.utils.CommonApp
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import com.xiang.yun.major.adcore.global.AdSourceType

/**
 * 广告预载与加载入口
 *
 * 封装了广告加载、展示及回调处理的逻辑
 */
object AdLauncher {

    /**
     * 预加载广告并缓存
     *
     * @param posId 广告位 ID
     */
    fun preloadAd(posId: String) {
        // Takes its context from CommonApp, so preloading needs no caller-supplied Context or
        // container.
        val handler = XYAdHandler(
            CommonApp.getInstance().getContext(),
            XYAdRequest(posId)
        )
        // The handler is not kept or returned; only the effect of loadPushCacheSafe matters to
        // callers.
        handler.loadPushCacheSafe()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 基础版广告加载方法
     *
     * @param act 上下文对象
     * @param adPosId 广告位 ID
     * @param container 承载广告视图的容器
     * @param loadCallback 广告加载成功回调
     * @param closeCallback 广告关闭回调
     * @param errorCallback 广告错误回调，携带具体错误信息
     * @param showCallback 广告展示回调
     * @param clickCallback 广告点击回调
     * @return XYAdHandler 实例
     */
    @JvmStatic
    @JvmOverloads
    fun loadAdBasic(
        act: Context,
        adPosId: String,
        container: ViewGroup?,
        loadCallback: (() -> Unit)? = null,
        closeCallback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null,
        showCallback: (() -> Unit)? = null,
        clickCallback: (() -> Unit)? = null
    ): XYAdHandler {
        // Skip, reward, load-failed and video-complete are passed as null, so those events reach
        // no caller lambda; loadAd still wraps the container.
        val handler = loadAd(
            act, adPosId, container,
            loadCallback, closeCallback, errorCallback,
            showCallback, clickCallback, null, null, null, null
        )
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return handler
    }

    /**
     * 快捷加载广告
     *
     * @param onLoadFailed 加载失败回调
     */
    @JvmStatic
    @JvmOverloads
    fun loadAdSimple(
        act: Context,
        adPosId: String,
        container: ViewGroup? = null,
        loadCallback: (() -> Unit)? = null,
        closeCallback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null,
        showCallback: (() -> Unit)? = null,
        onLoadFailed: (() -> Unit)? = null
    ): XYAdHandler {
        // A non-null container is wrapped so the listener can hide it on close or load failure; a
        // null container leaves containerHolder null, and both hide calls are then skipped.
        val containerHolder = if (container != null) {
            ContainerHolder().also { it.container = container }
        } else {
            null
        }
        // Click, skip, reward and video-complete are passed as null, but onLoadFailed is
        // forwarded, which loadAdBasic does not do.
        val handler = loadAdWithRequest(
            act, XYAdRequest(adPosId), containerHolder,
            loadCallback, closeCallback, errorCallback,
            showCallback, null, null, null, onLoadFailed, null
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return handler
    }

    /**
     * 全量功能版广告加载方法
     *
     * @param onSkip 视频跳过回调
     * @param rewardArrived 激励达成回调
     * @param onLoadFailed 加载失败回调
     * @param onVideoCompleted 视频播放完成回调
     */
    @JvmStatic
    @JvmOverloads
    fun loadAd(
        act: Context,
        adPosId: String,
        container: ViewGroup? = null,
        loadCallback: (() -> Unit)? = null,
        closeCallback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null,
        showCallback: (() -> Unit)? = null,
        clickCallback: (() -> Unit)? = null,
        onSkip: (() -> Unit)? = null,
        rewardArrived: (() -> Unit)? = null,
        onLoadFailed: (() -> Unit)? = null,
        onVideoCompleted: (() -> Unit)? = null,
    ): XYAdHandler {
        // 有容器时包装容器引用，再构建广告请求对象
        val containerHolder = if (container != null) {
            ContainerHolder().also { it.container = container }
        } else {
            null
        }
        // A new request is built from the position ID on every call.
        val adRequest = XYAdRequest(adPosId)
        val handler = loadAdWithRequest(
            act,
            adRequest,
            containerHolder,
            loadCallback,
            closeCallback,
            errorCallback,
            showCallback,
            clickCallback,
            onSkip,
            rewardArrived,
            onLoadFailed,
            onVideoCompleted
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return handler
    }

    /**
     * 使用自定义请求对象加载广告
     *
     * @param req 自定义广告请求配置
     */
    @JvmStatic
    @JvmOverloads
    fun loadAdWithRequest(
        act: Context,
        req: XYAdRequest,
        containerHolder: ContainerHolder? = null,
        loadCallback: (() -> Unit)? = null,
        closeCallback: (() -> Unit)? = null,
        errorCallback: ((String) -> Unit)? = null,
        showCallback: (() -> Unit)? = null,
        clickCallback: (() -> Unit)? = null,
        onSkip: (() -> Unit)? = null,
        rewardArrived: (() -> Unit)? = null,
        onLoadFailed: (() -> Unit)? = null,
        onVideoCompleted: (() -> Unit)? = null,
    ): XYAdHandler {
        // Builds one listener per handler. Every override except onAdError and onAdResponse calls
        // its superclass method first and then the matching lambda, if one is set. A null lambda
        // means that event is handled only by the superclass.
        val adCallback = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                clickCallback?.invoke()
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // The caller's close lambda runs before the container is hidden, so it still sees
                // the container in its shown state.
                closeCallback?.invoke()
                containerHolder?.container?.hideView()
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            // Neither the superclass nor any caller lambda is invoked here; errorCallback is
            // driven only by onAdFailed.
            override fun onAdError(error: AdErrorInfo?) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            // Exposure has no caller lambda; only the superclass handling runs.
            override fun onAdExposure() {
                super.onAdExposure()
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                // A null message is dropped rather than passed on, so errorCallback only ever
                // receives a non-null string and is not called at all for a null one.
                if (msg != null) {
                    errorCallback?.invoke(msg)
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                loadCallback?.invoke()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdLoadFailed(info: AdFailure?) {
                super.onAdLoadFailed(info)
                // Passes no failure details to the caller, unlike onAdFailed, and then hides the
                // container the same way onAdClosed does.
                onLoadFailed?.invoke()
                containerHolder?.container?.hideView()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdResponse(info: AdFailure?) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAdReward() {
                super.onAdReward()
                // The reward lambda is independent of onVideoCompleted; each fires only on its own
                // listener event.
                rewardArrived?.invoke()
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onAdShow() {
                super.onAdShow()
                // Distinct from onAdExposure, which has no caller hook.
                showCallback?.invoke()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAdVideoComplete() {
                super.onAdVideoComplete()
                onVideoCompleted?.invoke()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onSkippedVideo() {
                super.onSkippedVideo()
                // Skip is reported separately from close, so a skipped video may also trigger
                // closeCallback later through onAdClosed.
                onSkip?.invoke()
                for (i in 0 until 10) {
                }
            }
        }
        // 绑定容器与请求创建广告处理器
        val handler = XYAdHandler(act, req, containerHolder, adCallback)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return handler
    }

    /**
     * 辅助判定广告物料信息是否属于开屏广告
     */
    fun isSplash(info: AdInfo?): Boolean {
        // A null info makes the left side null, which never equals AdSourceType.SPLASH, so the
        // result is false.
        val splash = info?.getSourceType() == AdSourceType.SPLASH
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return splash
    }
}
