/*
 * Keeps a copy of the chosen countries and, on a tap of a row's remove area, only reports that
 * row's position; it removes nothing itself. The position fits
 * DiyPackageViewModel.removeCountryItem, which indexes the chosen list the same way, as long as
 * updateData was last called with that list.
 */
package com.ixvonia.ui.main.home.diy_package.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.main.home.diy_package.bean.CountryChildData
import com.lanrotor.lansatra.R

/** The countries chosen for a DIY package; each one's remove mark drops it from the choice. */
class DiySelectedCountryAdapter(private val context: Context) :
    RecyclerView.Adapter<DiySelectedCountryAdapter.ViewHolder>() {
    private val data = ArrayList<CountryChildData>()
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Copies the items, so later changes to the caller's list show only after the next updateData.
     */
    fun updateData(childDataList: List<CountryChildData>) {
        data.clear()
        data.addAll(childDataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.main_item_diy_selected_country, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCountry.text = data[position].country
        holder.layoutRemove.setOnClickListener {
            // Uses the current position so the index matches the shown row after earlier removals;
            // NO_POSITION, for a row already leaving the list, is ignored.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) listener?.onItemClick(current)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCountry: TextView = itemView.findViewById(R.id.tv_country)
        val layoutRemove: View = itemView.findViewById(R.id.layout_remove)
    }
}
