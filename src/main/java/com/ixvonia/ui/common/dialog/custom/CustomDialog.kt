/*
 * Shows a caller-supplied view in a dialog that fills the screen width, sits at the bottom and
 * uses the dialogBottom window animation. CustomDialogBuilder collects the options and passes them
 * in; each flag left null keeps the Dialog default.
 */
package com.ixvonia.ui.common.dialog.custom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.databinding.CommDialogCustomBinding

class CustomDialog constructor(context: Context,customView: View,
                               canceledOnTouchOutside: Boolean?,
                               cancelable: Boolean?,
                               dismiss: (() -> Unit)?) : Dialog(context, R.style.dialog_default) {

    private val binding = CommDialogCustomBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.attributes?.apply {
            // The factor 1f keeps the full screen width, so a 1080-pixel screen gives 1080.
            width = (ScreenUtils.getScreenWidth() * 1f).toInt()
        }
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialogBottom)
        binding.flCustom.run {
            // The container is emptied first so it holds only customView, which must not already
            // have a parent or addView will throw.
            removeAllViews()
            addView(customView)
        }
        canceledOnTouchOutside?.run { setCanceledOnTouchOutside(this) }
        cancelable?.run { setCancelable(this) }
        // The dismiss callback runs every time the dialog is dismissed.
        dismiss?.run { setOnDismissListener { this@run.invoke() } }
    }

    companion object {
        fun builder(context: Context): CustomDialogBuilder { return CustomDialogBuilder(context) }
    }

}
