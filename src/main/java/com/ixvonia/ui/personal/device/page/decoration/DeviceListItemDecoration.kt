/*
 * Sets the spacing around each item in a RecyclerView that uses a DeviceListAdapter. For each
 * child view it finds the item's entry in deviceInfoList by its layout position. It then picks top
 * and bottom offsets in dp from the entry's deviceDisplayType and converts them to pixels with
 * SizeUtils.dp2px.
 */
package com.ixvonia.ui.personal.device.page.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.personal.device.page.adapter.DeviceListAdapter

class DeviceListItemDecoration(tempSpace: Float = 8f) : RecyclerView.ItemDecoration() {

    private var space: Int? = SizeUtils.dp2px(tempSpace)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        var position = parent.getChildLayoutPosition(view)
        val layoutManager = parent.adapter as (DeviceListAdapter)
        // The adapter must be a DeviceListAdapter, and the layout position must be a valid index
        // into deviceInfoList, or this line throws.
        val displayBean = (parent.adapter as (DeviceListAdapter)).deviceInfoList[position]
        // Spacing depends on the display type; the last item of a list group also gets a bottom margin
        when(displayBean.deviceDisplayType){
            1 -> {
                outRect.top = SizeUtils.dp2px(12f)
                outRect.bottom = SizeUtils.dp2px(4f)
            }

            2 -> {
                outRect.top = SizeUtils.dp2px(8f)
                // Only the last item in the adapter gets the 12dp bottom margin; for example, with
                // itemCount 10, position 9 matches because 9+1 == 10.
                if(position+1 == layoutManager.itemCount)outRect.bottom = SizeUtils.dp2px(12f)
            }

            // Types 3, 6 and 8 get the same spacing: 24dp above and 4dp below.
            3 -> {
                outRect.top = SizeUtils.dp2px(24f)
                outRect.bottom = SizeUtils.dp2px(4f)
            }

            5 -> {
                outRect.top = SizeUtils.dp2px(8f)
                if(position+1 == layoutManager.itemCount)outRect.bottom = SizeUtils.dp2px(12f)
            }

            6 -> {
                outRect.top = SizeUtils.dp2px(24f)
                outRect.bottom = SizeUtils.dp2px(4f)
            }

            7 -> {
                outRect.top = SizeUtils.dp2px(8f)
                if(position+1 == layoutManager.itemCount)outRect.bottom = SizeUtils.dp2px(12f)
            }

            8 -> {
                outRect.top = SizeUtils.dp2px(24f)
                outRect.bottom = SizeUtils.dp2px(4f)
            }

            9 -> {
                outRect.top = SizeUtils.dp2px(8f)
                if(position+1 == layoutManager.itemCount)outRect.bottom =
                    SizeUtils.dp2px(12f)//上下间距
            }

            // Type 10 gets the largest gaps, 32dp above and 29dp below; any other type falls to
            // the else branch and leaves outRect unchanged.
            10 -> {
                outRect.top = SizeUtils.dp2px(32f)
                outRect.bottom = SizeUtils.dp2px(29f)
            }

            else->{}
        }
    }

}
