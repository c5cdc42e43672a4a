package com.ixvonia.ui.login.register

import android.os.CountDownTimer
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R

/**
 * Resend countdown of the verification code screen: while running, the resend line shows
 * "[oriTip] (Ns)"; when done it shows "[oriTip][tip]" with [tip] clickable through [ResendCodeSpan].
 */
class TimeCounter(
    millisInFuture: Long,
    private val activity: VerificationCodeActivity,
    private val oriTip: String,
    private val tip: String
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        SpanUtils.with(activity.binding.tvResend)
            .append(oriTip)
            .append(" (" + millisUntilFinished / 1000 + "s)")
            .setForegroundColor(SkinManager.getInstance().getColor(R.color.colorAccent))
            .create()
    }

    override fun onFinish() {
        SpanUtils.with(activity.binding.tvResend)
            .append(oriTip)
            .append(tip)
            .setClickSpan(ResendCodeSpan(activity))
            .setForegroundColor(SkinManager.getInstance().getColor(R.color.colorAccent))
            .create()
    }
}
