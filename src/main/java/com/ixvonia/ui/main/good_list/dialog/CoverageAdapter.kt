/*
 * Shows coverage names as a list with alternating row backgrounds. It maps an index letter to the
 * first row whose firstLetter matches that letter, so a letter sidebar can jump to that row.
 */
package com.ixvonia.ui.main.good_list.dialog

import android.content.Context
import android.widget.TextView

import androidx.collection.ArrayMap

import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.main.good_list.bean.Mcc
import com.ixvonia.ui_tracker.ui.adapter.BaseAdapter
import com.lanrotor.lansatra.R

class CoverageAdapter(
    context: Context,
    val coverageList: List<Mcc> = ArrayList(),
) : BaseAdapter(context) {
    // caches the first position found for each letter
    private val positionMap = ArrayMap<String, Int>()

    /**
     * Returns the index of the first row whose firstLetter equals the letter, ignoring case, or -1
     * if none does. Rows with a null firstLetter never match. Only hits are cached, so each miss
     * scans the whole list again. The cache is never cleared, so it assumes coverageList does not
     * change.
     */
    public fun getRealSectionForPosition(letter: String): Int {
        val realPosition = positionMap[letter]
        if (realPosition!=null) {
            return realPosition
        }
        for (index in coverageList.indices) {
            if (coverageList[index].firstLetter.equals(letter, true)) {
                positionMap[letter]=index
                return index
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val mccInfo = coverageList[position]
        val tvCoverageName = holder.getView<TextView>(R.id.tv_coverage_name)
        // Even rows are transparent and odd rows are white. For example, rows 0 and 2 are
        // transparent and row 1 is white.
        if (position % 2 == 0){
            tvCoverageName.setBackgroundColor(ColorUtils.getColor(R.color.color_transparent))
        }else {
            tvCoverageName.setBackgroundColor(ColorUtils.getColor(R.color.color_white))
        }
        tvCoverageName.text = mccInfo.name
    }

    override fun getItemCount(): Int = coverageList.size

    override fun getLayoutId(viewType: Int): Int = R.layout.main_item_coverage_name

}
