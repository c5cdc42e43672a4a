/*
 * Shows a bottom-aligned, full-screen-width dialog with verify and cancel buttons, each wrapped in
 * single-click debouncing. Cancel dismisses the dialog, and both taps are reported to Sensors
 * Analytics. Back press and outside touches do not close it, because setCancelable(false) is set.
 */
package com.ixvonia.ui.common.verify

import android.app.Activity
import android.app.Dialog
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.util.ClickUtils

/**
 * 当前设备验证的dialog
 */
class DeviceVerifyDialog(
    mContext: Activity, imei: String
) : Dialog(
    mContext, R.style.dialog_default
) {

    init {
        setContentView(R.layout.comm_dialog_device_verify)
        val windowWidth = ScreenUtils.getScreenWidth()
        // If the dialog has no window, the null-safe calls skip setting the width and gravity.
        val params = window?.attributes
        params?.width = windowWidth
        window?.setGravity(Gravity.BOTTOM)
        setCancelable(false)

        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tv_verify)) { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        ClickUtils.applySingleDebouncing(findViewById<AppCompatTextView>(R.id.tv_cancel)) { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
