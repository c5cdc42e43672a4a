/*
 * Shows a list of GlobalRegionBean items as a four-column grid inside one list row. The holder
 * creates its adapter once and hands it the click listener. Each bindData call passes the new list
 * to the adapter's updateData.
 */
package com.ixvonia.ui.main.flow.view_holder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.lanrotor.lansatra.R

class RegionViewHolder(
    val view: View,
    onRegionClickListener: ((GlobalRegionBean) -> Unit)?,
) : RecyclerView.ViewHolder(view) {
    val recyclerView: RecyclerView = view.findViewById(R.id.rv_country)
    val mAdapter: FlowMallHotRegionAdapter = FlowMallHotRegionAdapter(onRegionClickListener = onRegionClickListener)

    init {
        recyclerView.layoutManager = GridLayoutManager(itemView.context, 4)
        recyclerView.adapter = mAdapter
    }

    fun bindData(list: List<GlobalRegionBean>) {
        mAdapter.updateData(list)
    }
}
