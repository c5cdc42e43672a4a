/*
 * Displays a list of integer time values as selectable rows and reports the tapped value to a
 * listener. The selection is stored as the value itself rather than a position, so bind compares
 * each row's value against it. A click stores the value, rebinds every row through
 * notifyDataSetChanged so the old highlight clears, and then calls the listener. updateData
 * replaces the list and resets the stored selection.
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

class DiyPackageTimeAdapter(private val mContext: Context) : RecyclerView.Adapter<DiyPackageTimeAdapter.MyViewHolder>() {

    private val mDatas: ArrayList<Int> = ArrayList()
    /**
     * Holds the selected value, not an index, so two rows with the same value are highlighted
     * together.
     */
    private var mCheckedItemID: Long = 0
    private var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.comm_item_diy_pkg_time, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = mDatas[position]
        holder.bind(data)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun updateData(newDatas: List<Int>) {
        mDatas.clear()
        mCheckedItemID = 0
        mDatas.addAll(newDatas)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(timeValue: Int)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTime: TextView? = itemView.findViewById(R.id.tv_time)
        private var timeValue = 0

        init {
            // Registered once per holder, so it reads timeValue, which bind refreshes whenever a
            // recycled holder gets a new item.
            itemView.setOnClickListener { v: View? ->
                mCheckedItemID = timeValue.toLong()
                // Rebinding every row is what moves the highlight from the previously chosen value
                // to this one.
                notifyDataSetChanged()
                listener?.onItemClick(timeValue)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        fun bind(good: Int) {
            timeValue = good
            tvTime!!.text = timeValue.toString()

            if (good.toLong() == mCheckedItemID) {
                itemView.isSelected = true
                tvTime!!.setTextColor(ContextCompat.getColor(mContext, com.ixvonia.ui.common.R.color.ui_common_color_cys_theme_color))
            } else {
                itemView.isSelected = false
                tvTime!!.setTextColor(ContextCompat.getColor(mContext, com.ixvonia.ui.common.R.color.ui_common_color_gray_text))
            }
        }
    }

    companion object {
        private const val TAG = "DiyPackageTimeAdapter"
    }
}
