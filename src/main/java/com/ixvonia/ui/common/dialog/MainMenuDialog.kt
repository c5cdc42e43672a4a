/*
 * Builds a wrap-sized dialog pinned to the top end of the window that closes when tapped outside,
 * and routes taps on its entries through ClickUtils to the caller's callback.
 */
package com.ixvonia.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.util.ClickUtils

/**
 * 首页右上角的菜单：添加设备（0）、消息（1）。点击任一项先关闭菜单，再把序号交给 click。
 */
class MainMenuDialog constructor(context: Context, private val click: (Int) -> Unit) :
    Dialog(context, R.style.dialog_default) {

    init {
        setContentView(R.layout.comm_dialog_main_menu)
        window?.apply {
            setGravity(Gravity.TOP or Gravity.END)
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        // The icon and its label are one entry, so both views share a single handler and report
        // the same index.
        val addDevice = arrayOf<View>(findViewById(R.id.iv_add_device), findViewById(R.id.tv_add_device))
        ClickUtils.applySingleDebouncing(addDevice) {
            // Dismissing before the callback means the menu is already closing when the caller
            // acts on the index.
            dismiss()
            click(0)
        }
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.tv_message)) {
            dismiss()
            click(1)
        }
    }
}
