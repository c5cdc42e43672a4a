/*
 * Shows countries as a four-column grid nested inside one mall row. The inner adapter is created
 * once per holder with the click callback. Each bindData passes the new list to that adapter's
 * updateData, which diffs it against the list shown before.
 */
package com.ixvonia.ui.main.mall.traffic.view_holder

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.db.data.global.GlobalBean
import com.lanrotor.lansatra.R

class CountryViewHolder(val view: View, onClickListener: ((GlobalBean) -> Unit)? = null) :
    RecyclerView.ViewHolder(view) {

    val recyclerView: RecyclerView = view.findViewById(R.id.rv_country)
    private val mAdapter: TrafficMallHotCountryAdapter

    init {
        recyclerView.layoutManager = GridLayoutManager(view.context, 4)
        mAdapter = TrafficMallHotCountryAdapter(onClickListener = onClickListener)
        recyclerView.adapter = mAdapter
    }

    fun bindData(list: List<GlobalBean>) {
        mAdapter.updateData(list)
    }
}
