/*
 * Builds two picker dialogs. selectProvinceDialog puts a province list in a TipDialog and, only on
 * OK, hands the last tapped name and code to its listener. createSelectPeriodDialog shows periods
 * in a four-column grid inside a plain Dialog and returns it already shown. Each dialog keeps its
 * last tap in local variables captured by the adapter's listener, so nothing carries over between
 * dialogs.
 */
package com.ixvonia.ui.common.pay.cybersource

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.connect.databinding.CommDialogTimePickerBinding
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.lanrotor.lansatra.R

/**
 * Pickers of the card payment form (the province) and of the DIY package screen (the period: the
 * offered periods in a grid under the given title; "next" answers the tapped period, 0 when none was
 * tapped, "cancel" closes).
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
        // Both start empty, so pressing OK without a tap passes two empty strings.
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
            // The height is 300 dp converted to pixels, for example 900 px at density 3.0, so a
            // long list scrolls inside the dialog.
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
                    // Reached only when the clicked value equals the OK string resource. The other
                    // button just falls through to dismiss.
                    listener.onClickYes(pickedName, pickedCode)
                }
                dialog.dismiss()
            }.build()
            .show()
    }


    interface OnClickSelectedTimeListener {
        fun onClickYes(selectedTime: Int)
    }

    fun createSelectPeriodDialog(
        activity: Activity,
        title: String,
        periodList: List<Int>,
        listener: OnClickSelectedTimeListener
    ): Dialog {
        val binding = CommDialogTimePickerBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        binding.tvTitleTime.text = title
        // Stays 0 until a period is tapped, so Next without a tap reports 0.
        var selectedTime = 0
        val adapter = DiyPackageTimeAdapter(activity)
        adapter.setOnItemClickListener(object : DiyPackageTimeAdapter.OnItemClickListener {
            override fun onItemClick(timeValue: Int) {
                selectedTime = timeValue
            }
        })
        binding.rvTimeList.layoutManager = GridLayoutManager(activity, 4)
        binding.rvTimeList.adapter = adapter
        adapter.updateData(periodList)
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnNext.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing.
            listener.onClickYes(selectedTime)
            dialog.dismiss()
        }
        dialog.show()
        // The dialog is returned already shown, so the caller can dismiss it.
        return dialog
    }
}
