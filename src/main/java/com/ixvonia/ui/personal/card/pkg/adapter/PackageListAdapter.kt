/*
 * Shows a list of SalesBean items in a RecyclerView, inflating one traffic-package item layout per
 * row and handing each row's view holder the optional click callback. setData replaces the list
 * contents in place and redraws every row.
 */
package com.ixvonia.ui.personal.card.pkg.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.main.mall.adapter.view_holder.NewMallTrafficPackageViewHolder
import com.lanrotor.lansatra.R

/**
 * 适配器
 * @property dataList MutableList<SalesBean>
 * @property onItemClick Function1<(SalesBean), Unit>?
 */
class PackageListAdapter(
    private var dataList: MutableList<SalesBean> = mutableListOf(),
    private val onItemClick: ((SalesBean) -> Unit)? = null
) : RecyclerView.Adapter<NewMallTrafficPackageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewMallTrafficPackageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_item_new_mall_traffic_package, parent, false)
        return NewMallTrafficPackageViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: NewMallTrafficPackageViewHolder, position: Int) {
        holder.bindData(dataList[position], position)
    }

    override fun getItemCount(): Int = dataList.size

    // 更新数据
    fun setData(newData: List<SalesBean>) {
        // The list given to the constructor is emptied and refilled in place, so any caller still
        // holding that list sees the new contents; notifyDataSetChanged then rebinds all rows.
        dataList.clear()
        dataList.addAll(newData)
        notifyDataSetChanged()
    }
}
