package com.ixvonia.ui.common.pay.cybersource

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.lanrotor.lansatra.R

/**
 * Pickers of the card payment form.
 */
object DiyDateDialog {

    interface OnClickSelectedProvinceListener {
        fun onClickYes(proName: String, code: String)
    }

    /**
     * The provinces of [list] to pick one from; OK hands the picked name and code to [listener]
     * (empty when none was picked), Cancel only closes.
     */
    fun selectProvinceDialog(context: Context, list: List<CysCountryBean>, listener: OnClickSelectedProvinceListener) {
        var pickedName = ""
        var pickedCode = ""
        val adapter = SelectProvinceAdapter(context)
        adapter.updateData(list)
        adapter.setOnItemClickListener(object : SelectProvinceAdapter.OnItemClickListener {
            override fun onItemClick(name: String, code: String) {
                pickedName = name
                pickedCode = code
            }
        })
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (context.resources.displayMetrics.density * 300).toInt()
            )
        }
        TipDialog.builder(context)
            .title(context.getString(R.string.ui_common_cys_province))
            .customView(recyclerView)
            .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_ok))
            .click { dialog, realIndex ->
                if (realIndex == R.string.ui_common_ok) {
                    listener.onClickYes(pickedName, pickedCode)
                }
                dialog.dismiss()
            }.build()
            .show()
    }
}
