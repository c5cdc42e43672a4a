/*
 * Keeps its own copy of the goods and the index of the chosen row. updateData resets the choice to
 * index 0 without calling the listener; a tap on another row moves the choice, redraws and hands
 * that goods to the listener. A tap on the row already chosen does nothing.
 */
package com.ixvonia.ui.main.home.diy_package.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.lanrotor.lansatra.R

/** The DIY goods to choose from, by name; the first is chosen until another is tapped. */
class DiyPackageDataAdapter(private val context: Context) : RecyclerView.Adapter<DiyPackageDataAdapter.ViewHolder>() {
    private val data = ArrayList<SalesBean>()
    /**
     * Reset to 0 on every updateData; with an empty list it matches no row.
     */
    private var selectedPosition = 0
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(goodVo: SalesBean?)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun updateData(goodVos: List<SalesBean>?) {
        data.clear()
        goodVos?.let { data.addAll(it) }
        selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.main_item_diy_pkg_data, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goods = data[position]
        holder.tvGoodsName.text = goods.goodsName
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            // Reads the holder's current position, not the one it was bound at, so a tap after the
            // list shifted still picks the goods shown.
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION || current == selectedPosition) return@setOnClickListener
            selectedPosition = current
            // A full redraw clears the old row's selected state as well as setting the new one.
            notifyDataSetChanged()
            listener?.onItemClick(data[current])
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvGoodsName: TextView = itemView.findViewById(R.id.tv_goods_name)
    }
}
