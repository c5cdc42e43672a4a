/*
 * A popup menu with a connect entry and an unbind entry, whose actions are supplied by the caller
 * as lambdas. All setup happens in init: the layout is inflated and bound, the window is sized to
 * its content, and it closes on touches outside it. Each entry runs its callback first, then
 * dismisses the popup, then reports the click to analytics.
 */
package com.ixvonia.ui.personal.card.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.PopwindowSimMoreBinding
import com.lanrotor.lansatra.R

class SimSelectMoreWindow(
    context: Context,
    isShowConnect: Boolean,
    connectClick: () -> Unit,
    unbindSimClick: () -> Unit
) : PopupWindow() {

    init {
        val binding = PopwindowSimMoreBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.popwindow_sim_more, null)
        )
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = binding.root
        binding.apply {
            // When the connect entry is hidden, its divider is hidden with it, so the menu shows
            // only the unbind entry with no stray line.
            if (isShowConnect) {
                tvSimConnect.visibility = View.VISIBLE
                vLine.visibility = View.VISIBLE
            } else {
                tvSimConnect.visibility = View.GONE
                vLine.visibility = View.GONE
            }
            tvSimConnect.setOnClickListener {
                connectClick()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            tvUnbindSim.setOnClickListener {
                unbindSimClick()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }


}
