/*
 * Decides whether the app passes a signing-certificate check and which privacy dialog to show,
 * based on the app's signature digest. The base class drives it through the overrides. isSignValid
 * looks up the digest text in a fixed list of accepted values. showBusinessPrivacyDialog maps the
 * same text to one dialog subclass and passes the user's answer back. notifyResult hands the final
 * outcome to the callback given at construction.
 */
package com.renrilin.stepaward.module.manage

import android.content.Context

import com.renrilin.stepaward.module.lauch.dialog.AbPrivacyDialog
import com.renrilin.stepaward.module.lauch.dialog.AllianceDialog
import com.renrilin.stepaward.module.lauch.dialog.GeologyDialog
import com.renrilin.stepaward.module.lauch.dialog.GuiGangDialog
import com.renrilin.stepaward.module.lauch.dialog.HaiYuanYuDialog
import com.renrilin.stepaward.module.lauch.dialog.IndignantDialog
import com.renrilin.stepaward.module.lauch.dialog.LongLongDialog
import com.renrilin.stepaward.module.lauch.dialog.OffSpringDialog
import com.renrilin.stepaward.module.lauch.dialog.RallyDialog
import com.renrilin.stepaward.module.lauch.dialog.RefugeeDialog
import com.renrilin.stepaward.module.lauch.dialog.YouYuDialog
import com.renrilin.stepaward.module.lauch.dialog.YuHoAliasDialog
import com.renrilin.stepaward.module.lauch.dialog.ZhenZhenDialog

import com.blankj.utilcode.util.AppUtils

import unnamed.BaseStartHandler
import unnamed.PrivacyResultCallback
import unnamed.StringDecryptor

internal class StartHandler(private val context: Context, private val callback: (Boolean) -> Unit) :
    BaseStartHandler() {
    /**
     * Built once, on first access. It holds twelve decrypted digests, and isSignValid accepts the
     * app only when the exact signMd5 text appears among them.
     */
    private val signMd5s: List<String> by lazy {
        mutableListOf<String>().apply {
            add(StringDecryptor.decrypt(""))
            add(StringDecryptor.decrypt(""))
            add(StringDecryptor.decrypt(""))
            add(StringDecryptor.decrypt(""))
            add(StringDecryptor.decrypt(""))
            add(StringDecryptor.decrypt(""))
            add(StringDecryptor.decrypt(""))
            add(StringDecryptor.decrypt(""))
            add(StringDecryptor.decrypt(""))
            add(StringDecryptor.decrypt(""))
            add(StringDecryptor.decrypt(""))
            add(StringDecryptor.decrypt(""))
        }
    }
    /**
     * AppUtils returns a list of digests, so this value is that list's string form. Every
     * comparison in this class uses this whole text, and it is computed once per instance.
     */
    private val signMd5: String by lazy {
        AppUtils.getAppSignaturesMD5().toString()
    }

    /**
     * Left empty, so nothing is loaded when the base class calls this.
     */
    override fun loadAd() {

    }

    /**
     * Passes the base class's outcome to the constructor callback unchanged.
     */
    override fun notifyResult(success: Boolean) {
        callback(success)
    }

    override fun isSignValid(): Boolean {
        return signMd5s.contains(signMd5)
    }

    override fun showBusinessPrivacyDialog(resultCallback: PrivacyResultCallback?) {
        var dialog: AbPrivacyDialog? = null
        // Branches are tried from top to bottom, and the first decrypted value equal to signMd5
        // picks the dialog. If no branch matches, dialog stays null, nothing is shown, and
        // resultCallback is never called.
        when (signMd5) {
            StringDecryptor.decrypt("") -> {
                dialog = HaiYuanYuDialog(context)
            }

            StringDecryptor.decrypt("") -> {
                dialog = RallyDialog(context)
            }

            StringDecryptor.decrypt("") -> {
                dialog = RefugeeDialog(context)
            }

            StringDecryptor.decrypt("") -> {
                dialog = IndignantDialog(context)
            }

            StringDecryptor.decrypt("") -> {
                dialog = AllianceDialog(context)
            }

            StringDecryptor.decrypt("") -> {
                dialog = ZhenZhenDialog(context)
            }

            StringDecryptor.decrypt("") -> {
                dialog = OffSpringDialog(context)
            }

            StringDecryptor.decrypt("") -> {
                dialog = GuiGangDialog(context)
            }

            StringDecryptor.decrypt("") -> {
                dialog = GeologyDialog(context)
            }

            StringDecryptor.decrypt("") -> {
                dialog = LongLongDialog(context)
            }

            StringDecryptor.decrypt("") -> {
                dialog = YouYuDialog(context)
            }

            StringDecryptor.decrypt("") -> {
                dialog = YuHoAliasDialog(context)
            }
        }

        dialog?.show()
        // Forwards the dialog's result to resultCallback. If resultCallback is null, the result is
        // dropped.
        dialog?.setOnResultListener {
            resultCallback?.onResult(it)
        }
    }

}
