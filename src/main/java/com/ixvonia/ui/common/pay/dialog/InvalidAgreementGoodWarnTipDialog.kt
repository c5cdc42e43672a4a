/*
 * Wraps a DarkTipDialog built around an inflated warning layout that has confirm and cancel text
 * buttons, and reports the user's choice through the optional callback. The constructor builds the
 * dialog and wires the clicks, so show and dismiss can be called right after construction.
 */
package com.ixvonia.ui.common.pay.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

/**
 * 警告提示弹框，点击确认或取消时回调 confirm 结果
 */
class InvalidAgreementGoodWarnTipDialog(val mContext: Context, callback: ((dialog: InvalidAgreementGoodWarnTipDialog, confirm: Boolean) -> Unit)? = null) {
    /**
     * Built once in init; show and dismiss only forward to it.
     */
    val dialog: DarkTipDialog

    init {
        val contentView =
                View.inflate(mContext, R.layout.comm_dialog_invalid_agreement_good_warn_tip, null)

        val tvWarnTipConfirm = contentView.findViewById<TextView>(R.id.tv_warn_tip_confirm)
        val tvWarnTipCancel = contentView.findViewById<TextView>(R.id.tv_warn_tip_cancel)

        val builder = DarkTipDialog.builder(mContext)
            .customView(contentView)
            .noSpacing(true)
        dialog = builder.build()

        // Both buttons share one handler registered through ClickUtils single debouncing, and each
        // handled click is also reported to Sensors analytics.
        ClickUtils.applySingleDebouncing(arrayOf(tvWarnTipConfirm, tvWarnTipCancel)) { v ->
            when (v.id) {
                // Confirm leaves the dialog open: the callback gets this wrapper and true, and
                // must call dismiss itself if the dialog should close.
                R.id.tv_warn_tip_confirm -> callback?.invoke(this,true)
                R.id.tv_warn_tip_cancel -> {
                    dismiss()
                    callback?.invoke(this,false)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }
}
