/*
 * Shows a dark tip dialog saying the device is not supported, with a close icon and a single green
 * button. The init block builds the dialog first. It then formats the message for the chosen type
 * and turns the embedded phrase into an underlined link that opens the common web page. The
 * optional callback runs only when the close icon is tapped, and every click closes the dialog.
 */
package com.ixvonia.ui.common.pay.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.dialog.tip.DarkGreenBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.lanrotor.lansatra.R

/**
 * ESim不能支持的弹框
 */
class NotSupportESimDialog(
    val mContext: Context,
    private val notSupportType: Int = NOT_SUPPORT_ESIM,
    callback: (() -> Unit)? = null
) {
    /**
     * Values for notSupportType; any value other than NOT_SUPPORT_MIFI falls back to the eSIM
     * message.
     */
    companion object {
        const val NOT_SUPPORT_ESIM = 0
        const val NOT_SUPPORT_MIFI = 1
    }
    val dialog: DarkTipDialog
    val isShowing: Boolean get() = dialog.isShowing

    init {
        val contentView = View.inflate(mContext, R.layout.comm_pay_dialog_not_support_esim, null)

        val tvNotSupport = contentView.findViewById<TextView>(R.id.tv_not_support_esim)

        val builder = DarkTipDialog.builder(mContext)
            .customView(contentView)
            .showClose()
        builder.selects(DarkGreenBtnBean(com.ixvonia.ui.common.R.string.comm_pay_esim_buy_continue))
            .click { dialog, which ->
                if (which as Int == R.id.iv_close) {
                    callback?.invoke()
                }
                dismiss()
            }
        dialog = builder.build()


        val esimStandardPreferTips = mContext.getString(com.ixvonia.ui.common.R.string.ui_main_esim_standard_prefer_tips_click)
        val tips = when(notSupportType) {
            NOT_SUPPORT_MIFI -> {
                mContext.getString(com.ixvonia.ui.common.R.string.ui_common_phone_not_support_esim_tips2, esimStandardPreferTips)
            }
            else -> {
                mContext.getString(com.ixvonia.ui.common.R.string.ui_common_phone_not_support_esim_tips1, esimStandardPreferTips)
            }
        }

        val spannableString = SpannableString(tips)

        // Without a LinkMovementMethod the TextView does not pass taps to the ClickableSpan below.
        // A movement method that is already set is kept.
        if (tvNotSupport.movementMethod == null) {
            tvNotSupport.movementMethod = LinkMovementMethod.getInstance()
        }

        //设置点击事件的span
        val what = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(mContext, R.color.colorAccentDark)
                ds.isUnderlineText = true//下划线
            }

            override fun onClick(widget: View) {
                TheRouter.build(MyApplication.getInstance().routeManager.getCommonWebActivity())
                    .withInt("url_type", 19)
                    .navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }

        // The span covers exactly the phrase inside the formatted message. For example, a phrase
        // at index 12 with length 8 gives the range 12 to 20. Both format strings must contain the
        // phrase so that indexOf finds it.
        val start = tips.indexOf(esimStandardPreferTips) // 开始位置
        val end = start + esimStandardPreferTips.length 	// 结束位置

        spannableString.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvNotSupport.text = spannableString

    }

    /**
     * The isShowing check means a call after the dialog has closed does nothing.
     */
    fun dismiss() {
        if (isShowing)
            dialog.dismiss()
    }

    fun show() {
        dialog.show()
    }

}
