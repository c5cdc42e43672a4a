/*
 * A clickable text span that asks the hosting VerificationCodeActivity's view model to resend the
 * code, using that activity's current country code, phone number and business type.
 */
package com.ixvonia.ui.login.register

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ixvonia.ui.common.skin.SkinManager
import com.lanrotor.lansatra.R

class ResendCodeSpan(private val activity: VerificationCodeActivity) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        activity.viewModel.resendVerCode(activity.countryCode, activity.phoneNumber, activity.vercodeBusinessType)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Drawn in the current skin's accent color, with the default link underline removed.
        ds.color = SkinManager.getInstance().getColor(R.color.colorAccent)
        ds.isUnderlineText = false
    }
}
