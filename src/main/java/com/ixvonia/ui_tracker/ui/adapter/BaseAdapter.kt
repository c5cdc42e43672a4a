/*
 * Abstract RecyclerView adapter that inflates each row from the layout a subclass chooses per view
 * type and wraps it in an ItemViewHolder. Subclasses still supply the item count and the binding.
 */
package com.ixvonia.ui_tracker.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.ui.common.base.adapter.BaseViewHolder

abstract class BaseAdapter(val context: Context) :
    RecyclerView.Adapter<BaseAdapter.ItemViewHolder>() {
    inner class ItemViewHolder(view: View) :
        BaseViewHolder(view)
    public interface OnItemClickListener<M> {
        fun onItemClick(view: View?, data: M?)
    }
    abstract fun getLayoutId(viewType: Int): Int
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // Passing parent gives the row its layout params, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false)
        return ItemViewHolder(view)
    }
}
