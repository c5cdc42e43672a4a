/*
 * A full-width popup with a transparent background that offers two ways to add a device. One row
 * opens the device guide web page with type 1, and the other opens the scan screen with manual
 * binding allowed. Each of these rows navigates first and then dismisses the popup, while tapping
 * the lower view only closes it.
 */
package com.ixvonia.ui.personal.device

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.PopwindowDeviceBinding
import com.ixvonia.ui.common.MyApplication
import com.lanrotor.lansatra.R

class DeviceAddDeviceWindow(context: Context): PopupWindow() {

    init {
        // The constructor context is only used to get the inflater for the popup layout.
        var mContext = context
        val bind = PopwindowDeviceBinding.bind(
            LayoutInflater.from(mContext).inflate(R.layout.popwindow_device, null)
        )
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = bind.root
        // Setting a background drawable, even a transparent one, lets PopupWindow dismiss on
        // outside touches together with isOutsideTouchable.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bind.popLlModel.setOnClickListener {
            TheRouter.build(MyApplication.instance.routeManager.deviceGuideWebActivity).withInt("INTENT_KEY_TYPE", 1)
                .navigation()
            this@DeviceAddDeviceWindow.dismiss()
        }
        bind.popLlScan.setOnClickListener {
            toBingDevice()
            this@DeviceAddDeviceWindow.dismiss()
        }
        bind.popDownView.setOnClickListener {
            dismiss()
        }
    }

    private fun toBingDevice() {
        TheRouter.build(MyApplication.instance.myRouteManager.universalScanActivity).withBoolean("NEED_MANUAL_BIND",true)
            .navigation()
    }
}
