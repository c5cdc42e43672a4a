/*
 * Shows a bottom-anchored, non-cancelable dialog that offers a retention coupon. Only the claim or
 * decline buttons can close it, and each one dismisses the dialog and then runs its optional
 * callback. Overriding show starts a 30-minute countdown that rewrites the remaining-time text
 * every second. Overriding dismiss cancels that countdown. The timer lives in countDownTimer,
 * which startCountdown creates and stopCountdown cancels and clears.
 */
package com.ixvonia.ui.common.pay.dialog

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import com.ixvonia.connect.databinding.CommDialogPayRetentionBinding
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.pay.retention.RetentionCouponDisplayData
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

/**
 * The countdown length in milliseconds: 1000 × 60 × 30 = 1,800,000, which is 30 minutes.
 */
private const val DISPLAY_TIME = 1000 * 60 * 30L

public class PayRetentionDialog(
    mContext: Context,
    private val couponDisplayData: RetentionCouponDisplayData? = null,
    private val claimNow: (() -> Unit)? = null,
    private val noThanks: (() -> Unit)? = null
) :
    Dialog(mContext, R.style.dialog_default) {
    internal val binding by lazy {
        CommDialogPayRetentionBinding.inflate(layoutInflater)
    }
    /**
     * This is non-null only between show and dismiss, while a countdown is running.
     */
    private var countDownTimer: CountDownTimer? = null

    init {//初始化界面布局和属性
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialogBottom)
        window?.attributes?.let {
            it.width = (ScreenUtils.getScreenWidth() * 1f).toInt()
        }
        // Back presses and outside taps cannot close the dialog, so the two buttons are the only
        // way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        bindCouponInfo()
        ClickUtils.applySingleDebouncing(arrayOf(binding.tvClaimNow, binding.tvNoThanks)) {
            when (it.id) {
                R.id.tv_claim_now -> {
                    dismiss()
                    claimNow?.invoke()
                }
                R.id.tv_no_thanks -> {
                    dismiss()
                    noThanks?.invoke()
                }
            }
        }
    }

    /**
     * Every call to show restarts the countdown from a full 30 minutes.
     */
    override fun show() {
        super.show()
        startCountdown()
    }

    override fun dismiss() {
        super.dismiss()
        stopCountdown()
    }

    private fun startCountdown() {
        // Any earlier timer is cancelled first, so two timers never write to the same text view.
        stopCountdown()
        countDownTimer = object : CountDownTimer(DISPLAY_TIME, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 1,799,000 ms gives 1799 s, which splits into 29 minutes and 59
                // seconds and is shown as "29:59".
                val second = millisUntilFinished / 1000
                val minute = second / 60
                val secondRemain = second % 60
                val timeText = String.format("%02d:%02d", minute, secondRemain)
                binding.tvRestTime.text =
                    context.getString(com.ixvonia.ui.common.R.string.ui_common_retention_expire, timeText)
            }

            // Nothing happens at the end, so the text keeps the value from the last tick.
            override fun onFinish() {

            }

        }
        countDownTimer?.start()
    }

    private fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun bindCouponInfo() {
        // When no coupon data is given, both tip views keep the text from the layout.
        val data = couponDisplayData ?: return
        binding.tvCouponTip1.text = data.tip1Text
        binding.tvCouponTip2.text = data.tip2Text
    }

}
