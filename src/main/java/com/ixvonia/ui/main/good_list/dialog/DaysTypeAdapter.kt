/*
 * Shows day-option tags as a single-choice list. selectTagKey decides which row is highlighted. A
 * tap reports the tag to the caller, stores it as the selection and redraws every row.
 */
package com.ixvonia.ui.main.good_list.dialog

import android.content.Context
import android.widget.TextView

import com.ixvonia.sdk.client.bss.entity.response.search.TagValue
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui_tracker.ui.adapter.BaseAdapter
import com.lanrotor.lansatra.R

class DaysTypeAdapter(
    context: Context,
    val tagValueList: List<TagValue> = ArrayList(),
    val click: ((TagValue)->Unit)? = null
) : BaseAdapter(context) {
    /**
     * The highlight follows the tag key, not the row index, so it can move with the data.
     * selectPosition only blocks repeat taps.
     */
    var selectTagKey:String? = null
    var selectPosition:Int = -1

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val tagValue = tagValueList[position]
        val tvDaysInfo = holder.getView<TextView>(R.id.tv_days_info)
        tvDaysInfo.text = tagValue.tagValueName

        val isSelect = tagValue.tagValueKey == selectTagKey
        tvDaysInfo.setTextColor(SkinManager.getInstance().getColor(if (isSelect)R.color.colorAccent else R.color.color_black_85))
        holder.itemView.setBackground(if (isSelect) SkinManager.getInstance().getDrawable(R.drawable.main_selected_bg_light_green_round4)
           else SkinManager.getInstance().getDrawable(R.drawable.main_unselected_bg_light_grey_round4))
        holder.itemView.isSelected = isSelect
        holder.itemView.setOnClickListener{
            // Tapping the row that is already selected does nothing, so the callback does not fire
            // twice for it.
            if (position == selectPosition) {
                return@setOnClickListener
            }
            click?.invoke(tagValue)
            selectTagKey = tagValue.tagValueKey
            selectPosition = position
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the rows in place, so tagValueList must be a mutable list. selectPosition is reset
     * but selectTagKey is kept, so a new tag with the same key stays highlighted and can still be
     * tapped again.
     */
    fun updateData(daysTypeList: List<TagValue>) {
        (tagValueList as MutableList<TagValue>).clear()
        tagValueList.addAll(daysTypeList)
        selectPosition = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tagValueList.size

    override fun getLayoutId(viewType: Int): Int = R.layout.main_item_days_type

}
