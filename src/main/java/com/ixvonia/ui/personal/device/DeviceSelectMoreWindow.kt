/*
 * Shows a small transparent popup with two actions: one opens the common web page with url_type 9,
 * and the other tells the caller that the user asked to unbind, by passing true to the click
 * callback. Either action then dismisses the popup, and an accessibility focus event is sent for
 * the first action after the content view is set up.
 */
package com.ixvonia.ui.personal.device

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.therouter.TheRouter
import com.ixvonia.connect.databinding.PopwindowMoreBinding
import com.ixvonia.ui.common.MyApplication
import com.lanrotor.lansatra.R

class DeviceSelectMoreWindow(context: Context, click: (dismissFlag: Boolean) -> Unit) :
    PopupWindow() {
    private var binding: PopwindowMoreBinding =
        PopwindowMoreBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.popwindow_more, null)
        )

    init {
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        // Touches outside the window dismiss it, and being focusable lets it take key and
        // accessibility focus away from the screen beneath.
        isOutsideTouchable = true
        isFocusable = true
        contentView = binding.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvDeviceManual.setOnClickListener {
            TheRouter.build(
                MyApplication.instance.routeManager.getCommonWebActivity()
            )
                .withInt("url_type", 9)
                .navigation()
            dismiss()
        }
        binding.tvUnbindDevice.setOnClickListener {
            click.invoke(true)
            dismiss()
        }
        setOnDismissListener {
        }
        // Deferred with post so that the focus event is sent after the window's content is
        // attached, not while the constructor is still running.
        binding.root.post {
            binding.tvDeviceManual.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
