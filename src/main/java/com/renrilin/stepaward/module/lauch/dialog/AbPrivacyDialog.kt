/*
 * Shows the privacy policy in an AlertDialog that only its two buttons can close. Agreeing reports
 * true and disagreeing reports false to the one listener given. The listener is looked up when a
 * button is clicked, so it may be set any time before the tap. Every subclass below inherits this
 * behaviour unchanged.
 */
package com.renrilin.stepaward.module.lauch.dialog

import android.app.AlertDialog
import android.content.Context
import com.midaza.shortvideo.greathit.R

/** The business privacy dialog: agree or disagree, reported to [setOnResultListener]. */
open class AbPrivacyDialog(context: Context) : AlertDialog(context) {
    /**
     * Holds one listener. A later setOnResultListener replaces it, and with none set a tap only
     * dismisses the dialog.
     */
    private var onResult: ((Boolean) -> Unit)? = null

    init {
        setTitle(R.string.privacy_policy)
        setMessage(context.getString(R.string.privacy_policy_text))
        // Back presses and outside touches cannot close it, so the result always comes from one of
        // the two buttons.
        setCancelable(false)
        setButton(BUTTON_POSITIVE, context.getString(R.string.agree)) { _, _ -> onResult?.invoke(true) }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.disagree)) { _, _ -> onResult?.invoke(false) }
    }

    fun setOnResultListener(listener: (Boolean) -> Unit) {
        onResult = listener
    }
}

/**
 * These twelve dialogs add nothing, so each behaves exactly like AbPrivacyDialog.
 */
class AllianceDialog(context: Context) : AbPrivacyDialog(context)
class GeologyDialog(context: Context) : AbPrivacyDialog(context)
class GuiGangDialog(context: Context) : AbPrivacyDialog(context)
class HaiYuanYuDialog(context: Context) : AbPrivacyDialog(context)
class IndignantDialog(context: Context) : AbPrivacyDialog(context)
class LongLongDialog(context: Context) : AbPrivacyDialog(context)
class OffSpringDialog(context: Context) : AbPrivacyDialog(context)
class RallyDialog(context: Context) : AbPrivacyDialog(context)
class RefugeeDialog(context: Context) : AbPrivacyDialog(context)
class YouYuDialog(context: Context) : AbPrivacyDialog(context)
class YuHoAliasDialog(context: Context) : AbPrivacyDialog(context)
class ZhenZhenDialog(context: Context) : AbPrivacyDialog(context)
