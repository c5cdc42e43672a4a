/*
 * Shows one row per sales promotion, each listing that promotion's gift goods names one per line.
 * setData swaps in a new list and redraws every row.
 */
package com.ixvonia.ui.common.pay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.lanrotor.lansatra.R

class DiscountAdapter(private var data: MutableList<SalesPromotionList>? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class DiscountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        /**
         * Joins the names with newlines. For example, gifts A and B give "A\nB". A null promotion
         * or null gift list gives empty text.
         */
        fun bind(activeBean: SalesPromotionList?) {
            val text = StringBuilder()
            activeBean?.giftGoodsList?.forEachIndexed { index, sp ->
                if (index == 0) {
                    text.append(sp.goodsName)
                } else {
                    text.append("\n")
                    text.append(sp.goodsName)
                }
            }
            tvName.text = text.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DiscountViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.comm_item_pay_discount, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A null list shows zero rows.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates DiscountViewHolder,
        // whatever the viewType.
        val viewHolder = holder as DiscountViewHolder
        viewHolder.bind(data?.get(position))
    }

    fun setData(data: MutableList<SalesPromotionList>) {
        // The caller's list is kept by reference. Later changes to it show only after another
        // notify call.
        this.data = data
        notifyDataSetChanged()
    }
}
