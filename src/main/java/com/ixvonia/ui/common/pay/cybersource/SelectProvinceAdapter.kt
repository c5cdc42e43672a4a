/*
 * Shows province names from CysCountryBean items as a tappable list and hands the tapped name and
 * code to a listener. Here the selection is keyed by adapter position. A tap stores the row's
 * position, rebinds all rows so only the row at that position is highlighted, and then notifies
 * the listener. updateData swaps in a new list and clears the selection.
 */
package com.ixvonia.ui.common.pay.cybersource

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanrotor.lansatra.R

class SelectProvinceAdapter(private val mContext: Context) : RecyclerView.Adapter<SelectProvinceAdapter.MyViewHolder>() {

    private val mDatas: ArrayList<CysCountryBean> = ArrayList()
    private var mCheckedItemID: Long = 0
    private var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.comm_item_select_province, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = mDatas[position]
        holder.bind(data,position)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun updateData(newDatas: List<CysCountryBean>) {
        mDatas.clear()
        // Positions start at 0, so -1 matches no row and nothing is highlighted after a reload.
        mCheckedItemID = -1
        mDatas.addAll(newDatas)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(name: String, code: String)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvProvinceName: TextView? = itemView.findViewById(R.id.tv_province_name)
        fun bind(data: CysCountryBean, i: Int) {
            tvProvinceName!!.text = data.provinceName

            // Only the name text reacts to taps. The listener is replaced on each bind, so it
            // captures this bind's data and position rather than those of an item the holder
            // showed earlier.
            tvProvinceName!!.setOnClickListener { v: View? ->
                mCheckedItemID = i.toLong()
                notifyDataSetChanged()
                listener?.onItemClick(data.provinceName,data.provinceCode)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // For example, after tapping the third row mCheckedItemID is 2, so only the holder
            // bound at position 2 turns selected.
            if (i.toLong() == mCheckedItemID) {
                itemView.isSelected = true
                tvProvinceName!!.setTextColor(ContextCompat.getColor(mContext, com.ixvonia.ui.common.R.color.ui_common_color_cys_theme_color))
            } else {
                itemView.isSelected = false
                tvProvinceName!!.setTextColor(ContextCompat.getColor(mContext, com.ixvonia.ui.common.R.color.ui_common_color_gray_text))
            }
        }
    }
}
