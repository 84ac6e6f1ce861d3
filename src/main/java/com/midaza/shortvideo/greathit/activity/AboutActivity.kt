/*
 * Shows the about screen with the version label, entries that open the user agreement and privacy
 * policy dialogs, and a hidden diagnostics line. onCreate inflates the layout and calls
 * showAppVersion, which fills in the version text and then wires every click listener. Tapping the
 * app name counts down tapCountdown; at zero the app_info view is revealed with channel, activity
 * channel, device and SDK details. Tapping that view copies its text to the clipboard.
 */
package com.midaza.shortvideo.greathit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.midaza.shortvideo.greathit.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.xiang.yun.common.base.services.IModuleSceneAdService
import unnamed.AgreementManager
import unnamed.ActivityChannel
import unnamed.ChannelUtils
import unnamed.ClipboardUtils
import unnamed.DeviceUtils
import unnamed.ServiceManager

/**
 * @Description: 关于我们
 */
class AboutActivity : Activity() {
    /**
     * Taps on the app name still needed before diagnostics appear; it stops at zero, so every tap
     * after the reveal rebuilds the same text.
     */
    var tapCountdown = 8

    fun onAppNameClick(view: View) {
        if (tapCountdown > 0) {
            tapCountdown--
        }
        if (tapCountdown == 0) {
            findViewById<TextView>(R.id.app_info).visibility = View.VISIBLE
            // getService returns a nullable result; the !! throws NullPointerException if it is
            // null.
            val sdkVersion: String =
                ServiceManager.getService(IModuleSceneAdService::class.java)!!.getSDKVersionName()
            val channel: String = ChannelUtils.getChannel(this)
            val channelId: String = ChannelUtils.getChannelId(this)
            val activityChannel: String = ActivityChannel.getActivityChannel()
            val deviceName: String = DeviceUtils.getDeviceName(this)
            findViewById<TextView>(R.id.app_info).text = String.format(
                "渠道：%s===%s 活动渠道：%s 设备:%s sdk版本:%s ",
                channel, channelId, activityChannel, deviceName, sdkVersion
            )
        } else {
            // Hints appear only near the end: starting from 8, taps five, six and seven show 3, 2
            // and 1 remaining, and tap eight reveals the info.
            if (tapCountdown <= 3) {
                ToastUtils.showShort(String.format("还有%s展示设备信息", tapCountdown))
            }
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onAppInfoClick(view: View) {
        copyText(findViewById<TextView>(R.id.app_info))
    }

    fun onPrivacyClick(view: View) {
        // Both agreement handlers throw through !! if AgreementManager has no dialog helper.
        AgreementManager.getInstance().getDialogHelper()!!.showPrivacyPolicy(this)
    }

    fun onProtoClick(view: View) {
        AgreementManager.getInstance().getDialogHelper()!!.showUserProtocol(this)
    }

    /**
     * Does nothing for a null view or empty text, so nothing is copied and no success toast
     * appears before the info line is filled.
     */
    fun copyText(textView: TextView?) {
        if (textView != null) {
            if (!TextUtils.isEmpty(textView.text)) {
                ClipboardUtils.copyText(this, textView.text.toString())
                ToastUtils.showShort("复制成功")
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // Listener wiring happens inside showAppVersion, so it must run after setContentView or
        // the findViewById calls return null.
        showAppVersion()
    }

    fun setupClickListeners() {
        // 返回按钮点击事件
        findViewById<ImageView>(R.id.about_back)
            .setOnClickListener(View.OnClickListener { view: View -> onBackClick(view) })

        // 用户协议点击事件
        findViewById<LinearLayout>(R.id.about_proto)
            .setOnClickListener(View.OnClickListener { view: View -> onProtoClick(view) })

        // 隐私政策点击事件
        findViewById<LinearLayout>(R.id.about_privacy)
            .setOnClickListener(View.OnClickListener { view: View -> onPrivacyClick(view) })

        // 应用名称点击事件
        findViewById<TextView>(R.id.about_app_name)
            .setOnClickListener(View.OnClickListener { view: View -> onAppNameClick(view) })

        // 应用信息点击事件
        findViewById<TextView>(R.id.app_info).setOnClickListener(View.OnClickListener { view: View ->
            onAppInfoClick(
                view
            )
        })
    }

    fun showAppVersion() {
        val textView: TextView = findViewById<TextView>(R.id.about_app_version)
        val versionName: String = AppUtils.getAppVersionName()
        textView.text = String.format("Version %s", versionName)
        // Called last so the version text is set before any handler can run.
        setupClickListeners()
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Hands the new intent to the Sensors Analytics push tracker after the framework has
        // processed it.
        PushAutoTrackHelper.onNewIntent(this, intent)
    }
}
