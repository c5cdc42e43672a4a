/*
 * Hosts a three-column grid of shortcut cards. The adapter is created once in init with the click
 * callback, and each bindData hands the new list to that adapter so it can diff against the
 * previous one.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotor.lansatra.R

class NewMallFastWindowViewHolder(
    val view: View, onCardClickListener: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(view) {

    val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
    private var mAdapter: NewMallFastWindowAdapter

    init {
        recyclerView.layoutManager = GridLayoutManager(view.context, 3)
        mAdapter = NewMallFastWindowAdapter(onCardClickListener = onCardClickListener)
        recyclerView.adapter = mAdapter

    }

    /**
     * Reusing the same adapter lets updateData compare against the last bound list, so unchanged
     * cards are not redrawn.
     */
    fun bindData(list: List<NewMallCardBean>){
        mAdapter.updateData(list)
    }

}
