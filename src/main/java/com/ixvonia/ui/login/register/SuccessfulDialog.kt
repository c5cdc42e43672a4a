/*
 * Shows a bottom-aligned dialog as wide as the screen, with an optional title. The companion
 * builder method returns a SuccessfulDialogBuilder for the given context.
 */
package com.ixvonia.ui.login.register

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import com.ixvonia.connect.databinding.LoginDialogRegisSuccBinding
import com.ixvonia.sdk.utils.ScreenUtils
import com.lanrotor.lansatra.R

/**
 * 登陆成功Dialog
 */
class SuccessfulDialog  constructor(context: Context, title: String?) : Dialog(context, R.style.dialog_default) {
    private val binding by lazy { LoginDialogRegisSuccBinding.inflate(layoutInflater) }
    init {
        setContentView(binding.root)
        // Multiplying by 1f keeps the full screen width, for example 1080 px gives 1080.
        window?.attributes?.width = (ScreenUtils.getScreenWidth() * 1f).toInt()
        window?.setGravity(Gravity.BOTTOM)
        // A null title leaves the title view with the visibility set in the layout.
        title?.let {
            binding.dialogLoginSuccessTitle.visibility = View.VISIBLE
            binding.dialogLoginSuccessTitle.text = it
        }
    }

    companion object{
        fun builder(context: Context):SuccessfulDialogBuilder{
            return SuccessfulDialogBuilder(context)
        }
    }
}
