/*
 * Sets the spacing around each row of a device list based on the row's deviceDisplayType. It casts
 * the RecyclerView's adapter to NewDeviceSelectAdapter and each item to DeviceDisplayBean, so it
 * only works with that adapter and item type. Any other setup throws ClassCastException. Display
 * types not listed in the when block get no offsets.
 */
package com.ixvonia.ui.common.dialog.device_select

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.personal.device.page.bean.DeviceDisplayBean

class DeviceSelectDecoration(tempSpace: Float = 8f) : RecyclerView.ItemDecoration() {
    private var space: Int? = SizeUtils.dp2px(tempSpace)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The layout position indexes straight into the adapter's dataList, so the list and the
        // adapter's positions must match.
        val position = parent.getChildLayoutPosition(view)
        val adapter = parent.adapter as NewDeviceSelectAdapter
        val deviceDisplayBean = adapter.dataList[position] as DeviceDisplayBean
        // Spacing depends on the display type; some types add a bottom margin to the last item
        when (deviceDisplayBean.deviceDisplayType) {
            1 -> {
                outRect.top = SizeUtils.dp2px(16f)
                outRect.bottom = SizeUtils.dp2px(4f)
            }
            2 -> {
                outRect.top = SizeUtils.dp2px(8f)
                // Example: with 5 items, position 4 gives 4 + 1 == 5, so only the last row gets
                // the 24dp bottom gap. Earlier rows of this type get only the 8dp top.
                if ((position + 1) == adapter.itemCount) {
                    outRect.bottom = SizeUtils.dp2px(24f)
                }
            }

            3 -> {
                outRect.top = SizeUtils.dp2px(24f)
                outRect.bottom = SizeUtils.dp2px(4f)
            }
            4 -> {
                outRect.top = SizeUtils.dp2px(24f)
            }

            5 -> {
                outRect.top = SizeUtils.dp2px(8f)
                if ((position + 1) == adapter.itemCount) {
                    outRect.bottom = SizeUtils.dp2px(24f)
                }
            }

            6 -> {
                outRect.top = SizeUtils.dp2px(24f)
                outRect.bottom = SizeUtils.dp2px(4f)
            }
            7 -> {
                outRect.top = SizeUtils.dp2px(8f)
                if ((position + 1) == adapter.itemCount) {
                    outRect.bottom = SizeUtils.dp2px(24f)
                }
            }

            // This is the only type that always sets a 24dp bottom, whatever its position.
            11 -> {
                outRect.top = SizeUtils.dp2px(12f)
                outRect.bottom = SizeUtils.dp2px(24f)
            }

            12 -> {
                outRect.top = SizeUtils.dp2px(16f)
            }
        }
    }
}
