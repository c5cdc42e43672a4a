/*
 * A bottom-sheet dialog with year and month pickers limited to the current month and the five
 * before it. On confirm it builds a Date in the chosen month and passes it to refresh. The init
 * block sets the first ranges, and the year listener rebuilds the month range when the year
 * changes. offsetMinMonth is shared by the listener and the confirm handler. It turns a
 * month-picker index back into a zero-based month, because some ranges display a slice of the
 * month labels starting at index 0.
 */
package com.ixvonia.ui.personal.view

import android.content.Context
import android.graphics.Color
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvonia.connect.databinding.UiPersonalBottomDateSelectorBinding
import com.ixvonia.sdk.utils.Utils
import java.util.Calendar
import java.util.Date

/**
 * refresh may be null. Cancel only dismisses the dialog and reports nothing.
 */
class BottomDaTeSelector(context: Context, val refresh: ((Date) -> Unit)?) : BottomSheetDialog(context) {

    private val binding by lazy {
        UiPersonalBottomDateSelectorBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)
        // This is the Material bottom-sheet container. Its background is set to the transparent
        // color resource.
        val bottomSheet = delegate.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(Utils.getApp().resources.getColor(com.lanrotor.lansatra.R.color.color_transparent))
        binding.numberPickerMonth.setNumberPickerDividerColor(Color.TRANSPARENT)
        binding.numberPickerYear.setNumberPickerDividerColor(Color.TRANSPARENT)
        val calendar = Calendar.getInstance()
        val nowYear = calendar.get(Calendar.YEAR)
        val nowMonth = calendar.get(Calendar.MONTH)
        // Calendar.MONTH is zero-based. Going back 5 months from March (2) gives October (9) of
        // the previous year, so minYear then differs from nowYear.
        calendar.add(Calendar.MONTH,-5)
        val minYear = calendar.get(Calendar.YEAR)
        val minMonth = calendar.get(Calendar.MONTH)
        binding.numberPickerYear.setFormatter()
        val monthArrayAll = arrayOf("01","02","03","04","05","06","07","08","09","10","11","12")
        binding.numberPickerMonth.displayedValues = monthArrayAll
        binding.numberPickerYear.maxValue = nowYear
        binding.numberPickerYear.minValue = minYear
        var offsetMinMonth = 0
        // The two years are equal only when nowMonth is at least 5.
        if (nowYear == minYear) {
            if (nowMonth > 5) {
                // For example, with nowMonth 8 the offset is 3, the slice shows "04" to "09", the
                // picker indices run 0 to 5, and index plus offset gives the month.
                offsetMinMonth = nowMonth - 5
                // 年月范围 minYear,offsetMinMonth ~ nowYear,nowMonth
                val monthArrayPart = monthArrayAll.sliceArray(offsetMinMonth..nowMonth)
                binding.numberPickerMonth.minValue = 0
                binding.numberPickerMonth.maxValue = monthArrayPart.size - 1
                binding.numberPickerMonth.displayedValues = monthArrayPart
                binding.numberPickerMonth.value = monthArrayPart.size - 1
            } else {
                // 年月范围 nowYear,minMonth ~ nowYear,nowMonth
                binding.numberPickerMonth.minValue = minMonth
                // Reached only when nowMonth is 5, so minMonth is 0, picker values are the months
                // themselves, and offsetMinMonth stays 0.
                binding.numberPickerMonth.maxValue = nowMonth
                binding.numberPickerMonth.value = nowMonth
            }
        } else {
            // The range spans two years and the current year is shown first, so picker values
            // equal months directly through the full label array.
            binding.numberPickerMonth.minValue = 0
            binding.numberPickerMonth.maxValue = nowMonth
            binding.numberPickerMonth.value = nowMonth
        }
        binding.numberPickerYear.value = nowYear
        binding.numberPickerYear.setOnValueChangedListener { picker, oldVal, newVal ->
            if (newVal == nowYear) {
                // Back in the current year the full labels are shown, so picker values are real
                // months and no offset applies.
                offsetMinMonth = 0
                binding.numberPickerMonth.displayedValues = monthArrayAll
                if (nowMonth >= 6) {
                    binding.numberPickerMonth.minValue = nowMonth - 6
                } else {
                    binding.numberPickerMonth.minValue = 0
                }
                binding.numberPickerMonth.maxValue = nowMonth
                binding.numberPickerMonth.value = nowMonth
            } else {
                // 年月范围 minYear,minMonth ~ minYear,12
                offsetMinMonth = nowMonth + 7 // nowMonth+1+6
                val monthArrayPart = monthArrayAll.sliceArray(offsetMinMonth..11)
                binding.numberPickerMonth.minValue = 0
                binding.numberPickerMonth.maxValue = monthArrayPart.size - 1
                binding.numberPickerMonth.displayedValues = monthArrayPart
                binding.numberPickerMonth.value = 0
            }
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            dismiss()
            val selectYear = binding.numberPickerYear.value
            // Gives the zero-based month. Only year and month change; time stays that of now, and
            // the day too unless the chosen month is shorter.
            var selectMonth = offsetMinMonth + binding.numberPickerMonth.value
            if (selectMonth < 0) {
                selectMonth = 0
            }
            val calendar = Calendar.getInstance()
            val nowDay = calendar.get(Calendar.DAY_OF_MONTH)
            // The day is set to 1 before the year and month change. Otherwise a day such as the
            // 31st would roll a shorter chosen month into the next one when Calendar resolves the
            // fields. The day is then clamped to that month's length, so choosing February from
            // the 31st gives the 28th or 29th.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, selectYear)
            calendar.set(Calendar.MONTH, selectMonth)
            calendar.set(Calendar.DAY_OF_MONTH, minOf(nowDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
            refresh?.invoke(calendar.time)
        }
    }
}
