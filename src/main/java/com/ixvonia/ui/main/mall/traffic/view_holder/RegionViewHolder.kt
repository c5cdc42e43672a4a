/*
 * Shows regions as a four-column grid nested inside a mall row, using the same rv_country view as
 * the country row. The TrafficMallHotRegionAdapter is built once per holder with an empty list and
 * the click callback. Each bindData passes the new list to its updateData.
 */
package com.ixvonia.ui.main.mall.traffic.view_holder

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.lanrotor.lansatra.R

class RegionViewHolder(
    val view: View,
    onRegionClickListener: ((GlobalRegionBean) -> Unit)?
) :
    RecyclerView.ViewHolder(view) {
    val recyclerView: RecyclerView = view.findViewById(R.id.rv_country)
    val mAdapter: TrafficMallHotRegionAdapter

    init {
        recyclerView.layoutManager = GridLayoutManager(view.context, 4)
        mAdapter = TrafficMallHotRegionAdapter(mutableListOf(), onRegionClickListener)
        recyclerView.adapter = mAdapter
    }

    fun bindData(list: List<GlobalRegionBean>) {
        mAdapter.updateData(list)
    }
}
