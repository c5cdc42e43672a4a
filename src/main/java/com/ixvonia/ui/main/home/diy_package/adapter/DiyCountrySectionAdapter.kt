/*
 * Flattens the continent groups into one list in which each group gives a header row followed by
 * its countries. locate maps a flat position back to a section and an index, and the view type,
 * the binding and SectionedSpanSizeLookup's span size all go through it. Taps change the
 * isSelected flags of the shared group and country objects in place, redraw every row and send the
 * new total of chosen countries to SelectCountryDiyViewModel. setData reports that total at once,
 * so the view model has a count before any row is tapped.
 */
package com.ixvonia.ui.main.home.diy_package.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.main.home.diy_package.SelectCountryDiyViewModel
import com.ixvonia.ui.main.home.diy_package.bean.CountryGroupListData
import com.lanrotor.lansatra.R

/**
 * The DIY country picker: one section per continent, a header row with a select-all box and one
 * cell per country. Every change tells the view model how many countries are chosen.
 */
class DiyCountrySectionAdapter(
    private val context: Context,
    private val viewModel: SelectCountryDiyViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData stores the caller's list itself, so the flags changed by taps are seen by whoever
     * handed the list in.
     */
    var mList: ArrayList<CountryGroupListData> = arrayListOf()

    fun setData(list: ArrayList<CountryGroupListData>) {
        mList = list
        notifyDataSetChanged()
        updateSelectCount()
    }

    /** Section of each adapter position and the position inside it (-1 for the header row). */
    private fun locate(position: Int): Pair<Int, Int> {
        // Walks the sections in order, counting each as one header plus its countries. With groups
        // of 2 and 3 countries, the headers sit at 0 and 3, so position 5 gives start 3 and
        // returns (1, 5 - 3 - 1) = (1, 1).
        var start = 0
        mList.forEachIndexed { section, group ->
            val size = 1 + group.countryList.size
            if (position < start + size) return Pair(section, position - start - 1)
            start += size
        }
        // A position past every section gives (-1, -1), which isSectionHeaderPosition reports as
        // not a header.
        return Pair(-1, -1)
    }

    fun isSectionHeaderPosition(position: Int): Boolean = locate(position).let { it.first >= 0 && it.second == -1 }

    fun isSectionFooterPosition(position: Int): Boolean = false

    /** A country cell's place inside its continent. */
    fun getItemPosition(position: Int): Int = locate(position).second

    /**
     * Must count the same way locate does, one header per continent plus one row per country, or
     * positions and rows drift apart.
     */
    override fun getItemCount(): Int = mList.sumOf { 1 + it.countryList.size }

    override fun getItemViewType(position: Int): Int = if (isSectionHeaderPosition(position)) TYPE_HEADER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_HEADER) {
            HeaderHolder(inflater.inflate(R.layout.item_diy_country_group, parent, false))
        } else {
            ItemHolder(inflater.inflate(R.layout.item_diy_country_child, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, index) = locate(position)
        val group = mList[section]
        if (holder is HeaderHolder) {
            holder.continent.text = group.continent
            // The change listener is cleared before isChecked is set, so setting the state for
            // this row fires no callback; the toggle itself runs in the click listener.
            holder.cbSelectAll.setOnCheckedChangeListener(null)
            holder.cbSelectAll.isChecked = group.isSelected
            holder.cbSelectAll.setOnClickListener {
                // Select-all flips the group flag and copies it to every country, so unticking a
                // fully chosen continent clears all of its countries.
                group.isSelected = !group.isSelected
                group.countryList.forEach { it.isSelected = group.isSelected }
                notifyDataSetChanged()
                updateSelectCount()
            }
        } else if (holder is ItemHolder) {
            val child = group.countryList[index]
            holder.cbCountry.text = child.country
            holder.cbCountry.isChecked = child.isSelected
            holder.imgSelected.visibility = if (child.isSelected) View.VISIBLE else View.GONE
            // Shared by the checkbox and the row so a tap on either flips the same country. The
            // header flag then follows, true only when every country of the continent is chosen.
            val toggle = View.OnClickListener {
                child.isSelected = !child.isSelected
                group.isSelected = group.countryList.all { it.isSelected }
                // The whole list is redrawn because the header row of this country's section may
                // change as well.
                notifyDataSetChanged()
                updateSelectCount()
            }
            holder.cbCountry.setOnClickListener(toggle)
            holder.layoutCountry.setOnClickListener(toggle)
        }
    }

    private fun updateSelectCount() {
        // Sums the chosen countries over every continent; 2 chosen in one and 1 in another report
        // 3.
        viewModel.updateSelectCount(mList.sumOf { group -> group.countryList.count { it.isSelected } })
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cbSelectAll: CheckBox = itemView.findViewById(R.id.cb_select_all)
        val continent: TextView = itemView.findViewById(R.id.continent)
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cbCountry: CheckBox = itemView.findViewById(R.id.cb_country)
        val imgSelected: View = itemView.findViewById(R.id.img_selected)
        val layoutCountry: View = itemView.findViewById(R.id.layout_country)
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }
}
