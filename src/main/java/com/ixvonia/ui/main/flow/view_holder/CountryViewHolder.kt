/*
 * Hosts the hot country grid inside one mall row, handing each bound list to a nested adapter that
 * is created once for this holder.
 */
package com.ixvonia.ui.main.flow.view_holder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.lanrotor.lansatra.R

class CountryViewHolder(val view: View, onClickListener: ((GlobalBean) -> Unit)? = null): RecyclerView.ViewHolder(view) {
    val recyclerView: RecyclerView = view.findViewById(R.id.rv_country)
    private val mAdapter: FlowMallHotCountryAdapter

    /**
     * The four-column grid, adapter and click callback are set once, so rebinding this holder only
     * diffs the new list against the one it held before.
     */
    init {
        recyclerView.layoutManager = GridLayoutManager(view.context, 4)
        mAdapter = FlowMallHotCountryAdapter(onClickListener = onClickListener)
        recyclerView.adapter = mAdapter
    }

    fun bindData(list: List<GlobalBean>) {
        mAdapter.updateData(list)
    }
}
