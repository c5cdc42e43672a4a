/*
 * Row holding a nested two-column grid of product cards. The adapter is created once in init with
 * the card click listener, and each bindData call passes a new card list to it.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotor.lansatra.R

class ProductMallViewHolder(
    val view: View,
    onCardClickListener: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(view) {

    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
        layoutManager = GridLayoutManager(view.context,2)
    }

    private lateinit var mAdapter: NewMallProductMallAdapter

    init {
        mAdapter = NewMallProductMallAdapter(onCardClickListener = onCardClickListener)
        recyclerView.adapter = mAdapter
    }

    fun bindData(list: List<NewMallCardBean>){
        mAdapter.updateData(list)
    }
}
