/*
 * Shows a tip dialog anchored to the bottom of the screen. Both of its buttons pass their view id
 * to one optional click callback, and only the confirm button also closes the dialog. Each
 * nullable constructor option is applied only when it is given.
 */
package com.ixvonia.ui.personal.dialog.real_name

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import com.ixvonia.connect.databinding.CommDialogTipRealNameVerifyBinding
import com.ixvonia.sdk.utils.ScreenUtils
import com.lanrotor.lansatra.R

class RealNameVerifyTipDialog(
    context: Context,
    click: ((RealNameVerifyTipDialog, Int) -> Unit)?,
    canceledOnTouchOutside: Boolean?,
    cancelable: Boolean?,
    dismiss: (() -> Unit)?
) :
    Dialog(context, R.style.dialog_default) {

    companion object {
        fun builder(context: Context) = RealNameVerifyTipDialogBuilder(context)
    }

    init {
        val binding = CommDialogTipRealNameVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Multiplying by 1.0f leaves the width unchanged, so the dialog spans the full screen
        // width.
        window?.attributes?.width = (ScreenUtils.getScreenWidth()*1.0f).toInt()
        window?.setGravity(Gravity.BOTTOM)

        // A null option skips its setter, so the Dialog default stays in effect.
        canceledOnTouchOutside?.let { setCanceledOnTouchOutside(it) }
        cancelable?.let { setCancelable(it) }
        dismiss?.let { setOnDismissListener { _ -> it() } }

        binding.run {
            btnCopy.setOnClickListener {
                click?.invoke(this@RealNameVerifyTipDialog, it.id)
            }
            btnConfirm.setOnClickListener {
                click?.invoke(this@RealNameVerifyTipDialog, it.id)
                this@RealNameVerifyTipDialog.dismiss()
            }
        }

    }

}
