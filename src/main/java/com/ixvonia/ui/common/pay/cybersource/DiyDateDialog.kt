package com.ixvonia.ui.common.pay.cybersource

import android.app.Activity
import android.app.Dialog
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvonia.connect.databinding.CommDialogTimePickerBinding

/**
 * The period picker of the DIY package screen: the offered periods in a grid under the given
 * title; "next" answers the tapped period (0 when none was tapped), "cancel" closes.
 */
object DiyDateDialog {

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
            listener.onClickYes(selectedTime)
            dialog.dismiss()
        }
        dialog.show()
        return dialog
    }
}
