/*
 * Shows a bottom-anchored, full-width dialog that asks the user to tick an agreement checkbox
 * before payment continues. The agree button dismisses the dialog and runs the optional callback
 * only when the box is checked. Otherwise it shakes the checkbox and agreement text and shows a
 * toast. The agreement sentence carries a clickable span over the embedded agreement title, which
 * routes to the privacy agreement page. Everything is wired once in init: layout, window size,
 * agreement spans, click handling, then the skinned checkbox drawable.
 */
package com.ixvonia.ui.common.pay.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.CommPayDialogAgreeTipsBinding
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

public class PayAgreeTipsDialog(mContext: Context, callback: (() -> Unit)? = null) :
    Dialog(mContext, R.style.dialog_default) {
    /**
     * Inflated lazily on its first access inside init, using the dialog's own layoutInflater.
     */
    private val binding by lazy {
        CommPayDialogAgreeTipsBinding.inflate(layoutInflater)
    }

    init {//初始化界面布局和属性
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialogBottom)
        window?.attributes?.let {
            // Multiplying by 1f is a ratio of one, so the width equals the full screen width.
            it.width = (ScreenUtils.getScreenWidth() * 1f).toInt()
        }

        setAgreement()

        // Both views share one handler passed to ClickUtils.applySingleDebouncing, and the handler
        // branches on the clicked view's id.
        ClickUtils.applySingleDebouncing(arrayOf(binding.tvAgreePay, binding.ivClose)) {
            when (it.id) {
                R.id.tv_agree_pay -> {
                    if (binding.cbAgree.isChecked) {
                        // The dialog is dismissed before the callback runs, so the callback always
                        // starts with the dialog already closed.
                        dismiss()
                        callback?.invoke()
                    } else {
                        //加抖动动画
                        binding.cbAgree.startAnimation(shakeAnimation(3f))
                        // Each view gets its own animation instance from a separate shakeAnimation
                        // call rather than sharing one Animation object.
                        binding.tvAgreement.startAnimation(shakeAnimation(3f))

                        showToast(com.ixvonia.ui.common.R.string.ui_common_pay_dialog_agree_toast)
                    }
                }

                R.id.iv_close -> {
                    dismiss()
                }
            }
        }

        // The checkbox drawable comes from SkinManager, so it follows the active skin instead of
        // the layout's default.
        binding.cbAgree.buttonDrawable =
            SkinManager.instance.getDrawable(R.drawable.ui_pay_checkbox)
    }

    private fun shakeAnimation(cycle: Float): Animation {
        // The view moves only along x, from 0 to -8 pixels, and CycleInterpolator swings the
        // offset back and forth around the start.
        val translateAnimation = TranslateAnimation(0f, -8f, 0f, 0f)
        translateAnimation.interpolator = CycleInterpolator(cycle)//1表示循环一次，3表示抖动3次
        // The whole shake lasts 1000 ms, so with cycle 3 each swing takes about 333 ms.
        translateAnimation.duration = 1000
        return translateAnimation
    }


    private fun setAgreement() {
        val tvAgreement = binding.tvAgreement

        // 绑定URL跳转点击事件，需要写在 setText 之前
        val userAgree = StringUtils.getString(com.ixvonia.ui.common.R.string.ui_common_agreement_of_lxcx_two)
        val userAgreement =
            StringUtils.getString(com.ixvonia.ui.common.R.string.ui_common_agree_pay_agreement, userAgree)
        // The span range starts at the title's position in the formatted sentence. For example, a
        // title of length 6 found at index 10 gets a span over characters 10 to 16.
        val indexAgreement = userAgreement.indexOf(userAgree)
        val spannableString = SpannableString(userAgreement)
        val linkColor = SkinManager.instance.getColor(R.color.colorAccent)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // The link is drawn in the skin's accent color, and its underline is removed.
                ds.color = linkColor
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // The user is routed to the activity supplied by the route manager, with an int
                // extra named pageType set to 3.
                TheRouter.build(MyApplication.instance.routeManager.getPrivacyAgreementActivity())
                    .withInt("pageType", 3)
                    .navigation()
                // The tap is reported to the Sensors Data auto-track helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }, indexAgreement, indexAgreement + userAgree.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod. One is
        // installed only if no movement method is set yet.
        if (tvAgreement.movementMethod == null) {
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        }
        tvAgreement.text = spannableString
    }
}
