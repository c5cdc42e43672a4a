/*
 * Shows the device picker as a full-width drop-down whose init block inflates the layout, places
 * NewDeviceSelectAdapter in a three-column grid and sets up dismissal. Tapping a card passes the
 * row's data object to the caller's click and then closes the popup. Releasing a touch below the
 * visible panel also closes it.
 */
package com.ixvonia.ui.common.dialog.device_select

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.device.page.bean.DeviceDisplayBean
import com.lanrotor.lansatra.R

class NewDeviceSelectPopupWindow(
    val context: Activity,
    dataList: List<DeviceDisplayBean>,
    outsideTouchable: Boolean = true,
    click: (Any?) -> Unit
) : PopupWindow() {

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.ui_comm_new_device_list, null)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setOutsideTouchable(outsideTouchable)
        contentView = view
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ViewCompat.setAccessibilityPaneTitle(view, " ")
        val llBg = view.findViewById<View>(R.id.ll_bg)
        // An ACTION_UP below ll_bg's bottom edge dismisses the popup and consumes the event, for
        // example a release at y 700 when the bottom is at 600. Any other touch returns false and
        // is handled normally.
        setTouchInterceptor(View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.y > llBg.bottom) {
                    dismiss()
                    return@OnTouchListener true
                }
            }
            false
        })
        val rvList = view.findViewById<RecyclerView>(R.id.rv_list)
        val gridLayoutManager =
            GridLayoutManager(context, 3)
        rvList.setLayoutManager(gridLayoutManager)

        // Types 1, 6, 12, 3 and 4 are the ones the adapter gives title layouts, so each title
        // spans all three columns while cards take one. Spans are read from the constructor's
        // list, so they match the adapter only while setData has not replaced its list.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 根据条目类型设置不同的 SpanSize
                val viewType = dataList[position].deviceDisplayType
                return when (viewType) {
                    1, 6, 12, 3, 4 -> 3 // 标题布局类型占用 3 列
                    else -> 1 // 其他布局类型占用 1 列
                }
            }
        })
        rvList.setItemAnimator(null)
        rvList.addItemDecoration(
            DeviceSelectDecoration()
        )
        // The adapter passes this callback the whole row, but the caller's click receives only
        // row.data, which is a DeviceBean or an OtaSimBean for card types.
        val deviceSelectAdapter =
            NewDeviceSelectAdapter(context,
                dataList,
                click = {
                    ULog.d("initSelectDevicePop", "ShowDeviceAdapter=${it}")
                    click.invoke(it.data)
                    dismiss()
                }
            )
        rvList.adapter = deviceSelectAdapter
        val vSpace = view.findViewById<View>(R.id.v_space)
        vSpace.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO;
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
    }

    override fun dismiss() {
        super.dismiss()
    }

}
