/*
 * Shows a full-width drop-down list of the tag values in a SearchGoodTagEntity and reports the row
 * the user picks. The constructor wires a ListPopupWindowAdapter whose callback forwards a pick to
 * click only when it changes the selection, then closes the popup; tapping the spacer view closes
 * it too.
 */
package com.ixvonia.ui.common.dialog.list

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.client.bss.entity.response.search.SearchGoodTagEntity
import com.ixvonia.sdk.client.bss.entity.response.search.TagValue
import com.ixvonia.ui.common.R

class ListPopupWindow(
    val context: Activity,
    dataList: SearchGoodTagEntity? = null,
    selectKey: String? = "",
    click: (value: TagValue?) -> Unit
) : PopupWindow() {
    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.ui_comm_popup_window_list, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = view

        // A background drawable is set so that, with isOutsideTouchable, touches outside the popup
        // dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val recyclerDevice = view.findViewById<RecyclerView>(R.id.rv_list)
        recyclerDevice.layoutManager = LinearLayoutManager(context)
        recyclerDevice.itemAnimator = null
        recyclerDevice.adapter = ListPopupWindowAdapter(
            context,
            dataList?.tagValueList,
            selectKey
        ) {
            // Tapping the row that is already selected only dismisses: with selectKey "b", picking
            // "b" skips click, and picking "c" calls it.
            if (it?.tagValueKey != selectKey) {
                click(it)
            }
            this.dismiss()
        }

        view.findViewById<View>(R.id.v_space).setOnClickListener {
            this.dismiss()
        }
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
    }

    override fun dismiss() {
        super.dismiss()
    }
}
