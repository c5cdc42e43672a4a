/*
 * Pages daily data-usage records into a RecyclerView. Each FlowDetailDayEntity's itemType selects
 * one of four row layouts: title, empty month, footer or daily content. getItemViewType reads the
 * type from the item, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills
 * only title rows (a year/month label from dayTime) and content rows (a day label and a usage
 * bar), so empty-month and footer rows stay static. POST_COMPARATOR lets the paged list diff
 * incoming pages.
 */
package com.ixvonia.ui.personal.adapter.flow

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.ixvonia.sdk.client.bss.entity.response.FlowDetailDayEntity
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.util.FlowUtil
import com.ixvonia.ui.personal.view.PacketRateView
import com.lanrotor.lansatra.R

/**
 * description :流量使用记录Adapter
 */
class FlowManagerAdapter : PagedListAdapter<FlowDetailDayEntity, BaseViewHolder>(
    POST_COMPARATOR
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val rootView: View
        // Any type not listed here gets the content layout, including FLOW_MANAGER_TYPE_CONTENT
        // (0). Every branch inflates with the application context from Utils.getApp rather than
        // parent.context.
        when (viewType) {
            FLOW_MANAGER_TYPE_TITLE -> {
                rootView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.ui_personal_item_flow_remark_title, parent, false)
                return BaseViewHolder(rootView)
            }
            FLOW_MANAGER_TYPE_MONTH_EMPTY -> {
                rootView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.ui_personal_item_flow_remark_month_empty, parent, false)
                return BaseViewHolder(rootView)
            }
            FLOW_MANAGER_TYPE_FOOTER ->{
                rootView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.ui_personal_item_flow_remark_footer, parent, false)
                return BaseViewHolder(rootView)
            }
            else -> {
                rootView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.ui_personal_item_flow_remark, parent, false)
                return BaseViewHolder(rootView)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getItem may return null for an item not yet loaded. getItemViewType then reports
        // content, and convert leaves the date text unchanged and computes usage from 0.0.
        var entity = getItem(position)
        val itemType = getItemViewType(position)
        when (itemType) {
            FLOW_MANAGER_TYPE_TITLE -> {
                covertTitle(holder, entity, position)
            }
            FLOW_MANAGER_TYPE_CONTENT -> {
                convert(holder,entity,position)
            }
            else -> {
            }
        }
    }

    private fun covertTitle(holder: BaseViewHolder, item: FlowDetailDayEntity?, position: Int) {
        var textView = holder.getView<TextView>(R.id.tvTitle)
        item?.dayTime?.let {
            // The length check keeps substring(0, 7) in range. For a "yyyy-MM-dd" value this
            // yields "yyyy/MM", and shorter strings leave the title untouched.
            if (it.isNotEmpty() && it.length > 6 && textView != null) {
                val substring = it.substring(0, 7).replace("-", "/")
                textView.text = substring
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun convert(holder: BaseViewHolder, item: FlowDetailDayEntity?, position: Int) {
        val tvDate = holder.getView<TextView>(R.id.tvDate)
        val customPacketProcess = holder.getView<PacketRateView>(R.id.customPacketProcess)
        // 日期处理
        item?.dayTime?.let {
            // For "yyyy-MM-dd" the first five characters ("yyyy-") are dropped, giving "MM/dd". A
            // string of exactly five characters yields an empty label, and shorter strings are
            // shown whole with dashes replaced.
            if (it.length >= 5){
                val substring = it.substring(5, it.length)
                tvDate.text = substring.replace("-", "/")
            }else{
                tvDate.text = it.replace("-", "/")
            }
        }

        // 计算比例
        val itemFlow = item?.dayFlowSize ?: 0.0
        // The second bar argument is maxFlow / 9 * 10, so the month's largest day equals nine
        // tenths of it. For example, a maximum of 900.0 gives 1000. Both values are truncated to
        // Int, so fractional usage is dropped.
        var maxFlow = item?.maxFlowInCurrentMonth ?: 0.0
        // 单位换算处理
        FlowUtil.formatOnlyFlowManager(itemFlow,2 ) { used, usedUnit ->
            // 流量展示
            customPacketProcess.setText(itemFlow.toInt(), (maxFlow / 9 * 10).toInt(), "$used$usedUnit")
        }
    }

    /**
     * The row type comes from the entity itself, and a null item falls back to content.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val itemTpye = item?.itemType ?: FLOW_MANAGER_TYPE_CONTENT
        return itemTpye
    }

    companion object {
        const val FLOW_MANAGER_TYPE_CONTENT = 0
        const val FLOW_MANAGER_TYPE_TITLE = 1
        const val FLOW_MANAGER_TYPE_MONTH_EMPTY = 2
        const val FLOW_MANAGER_TYPE_FOOTER = 3
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<FlowDetailDayEntity>() {
            // Contents compare only dayTime and itemType, so a change in dayFlowSize or
            // maxFlowInCurrentMonth alone does not rebind the row. Identity uses equals on the
            // whole entity.
            override fun areContentsTheSame(oldItem: FlowDetailDayEntity, newItem: FlowDetailDayEntity): Boolean =
                oldItem.dayTime == newItem.dayTime
                    && oldItem.itemType == newItem.itemType

            override fun areItemsTheSame(oldItem: FlowDetailDayEntity, newItem: FlowDetailDayEntity): Boolean =
                oldItem == newItem
        }

    }
}
