/*
 * Base for RecyclerView adapters whose subclass picks a row layout per view type through
 * getLayoutId. Each row is inflated with the Context given at construction and wrapped in an
 * ItemViewHolder built on BaseViewHolder.
 */
package com.ixvonia.ui.personal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.base.adapter.BaseViewHolder

abstract class BaseAdapter(val context: Context) :
    RecyclerView.Adapter<BaseAdapter.ItemViewHolder>() {

    abstract fun getLayoutId(viewType:Int):Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false))
    }


    inner class ItemViewHolder(view: View) :
            BaseViewHolder(view)


    interface OnItemClickListener<M> {
        fun onItemClick(view: View, data: M)
    }
}
