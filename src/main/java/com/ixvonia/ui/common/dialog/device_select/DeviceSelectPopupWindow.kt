/*
 * Shows a pop-up, the full width of the screen, with a three-column grid of devices built on
 * DeviceSelectAdapter. Tapping a device passes its bean to the caller and then closes the pop-up.
 * Tapping the v_space view also closes it. The tv_mall label is hidden for TYPE_DEVICE and shown
 * for any other type.
 */
package com.ixvonia.ui.common.dialog.device_select

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.lanrotor.lansatra.R

/**
 * dataList, isExitSelectDevice and type are passed unchanged to DeviceSelectAdapter. Unlike in the
 * adapter, the click callback is required here.
 */
class DeviceSelectPopupWindow(
    val context: Activity,
    val type: Int,
    dataList: List<DeviceBean>? = null,
    isExitSelectDevice: Boolean? = null,
    outsideTouchable: Boolean = true,
    click: (DeviceBean) -> Unit
) : PopupWindow() {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.ui_comm_new_device_list, null)
        // 设置弹窗的宽度和高度
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置弹窗的背景
        isOutsideTouchable = outsideTouchable
        contentView = view
        // A transparent drawable gives the window a background without painting over the inflated
        // layout's own backgrounds.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rvList = view.findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = GridLayoutManager(context, 3)
        // Removing the animator means rows redrawn by notifyDataSetChanged update in place instead
        // of animating.
        rvList.itemAnimator = null
        val deviceSelectAdapter = DeviceSelectAdapter(context, type, dataList, isExitSelectDevice) {
            ULog.d("initSelectDevicePop", "ShowDeviceAdapter=" + it)
            // The caller's callback runs before dismiss, so it still sees the pop-up showing.
            click.invoke(it)
            dismiss()
        }
        rvList.adapter = deviceSelectAdapter

        view.findViewById<View>(R.id.v_space).setOnClickListener {
            dismiss()
        }

        if (type == DeviceSelectAdapter.TYPE_DEVICE) {
            view.findViewById<View>(R.id.tv_mall).visibility = View.GONE;
        } else {
            // Any type other than TYPE_DEVICE shows the mall label, including values the adapter
            // itself does not recognise.
            view.findViewById<View>(R.id.tv_mall).visibility = View.VISIBLE;
        }

    }

    /**
     * Just passes through to PopupWindow and adds no behaviour.
     */
    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
    }

    override fun dismiss() {
        super.dismiss()
    }
}
