/*
 * Lists an order's discounts, one row per DiscountInfoBean showing its name and a negated amount.
 * Each row is built in convert from a single bean, and setNewData swaps the backing list.
 */
package com.ixvonia.ui.personal.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.personal.data.DiscountInfoBean
import com.lanrotor.lansatra.R

class OrderDetailsDiscountAdapter(
    private var mData: MutableList<DiscountInfoBean> = mutableListOf()
) : RecyclerView.Adapter<BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_item_order_details_discount, parent, false)
        return BaseViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, mData[position], position)
    }

    @SuppressLint("SetTextI18n")
    private fun convert(holder: BaseViewHolder, item: DiscountInfoBean, position: Int) {
        holder.getView<TextView>(R.id.tvTitle)?.apply {
            this.text = item.name
        }

        holder.getView<TextView>(R.id.tvContent)?.apply {
            // The discount is in hundredths: 250 becomes 2.5 before formatPrice, giving "- " plus
            // currency plus the formatted price. A null discount shows a fixed 0.00.
            this.text = item.discount?.toDouble()?.let {
                "- ${item.currencyType} ${PriceUtil.formatPrice(it / 100, item.currencyType)}"
            } ?: "- ${item.currencyType} 0.00"
        }

    }

    /**
     * Only the list reference changes; no notify method is called here, so the caller must trigger
     * the refresh.
     */
    fun setNewData(data: MutableList<DiscountInfoBean>) {
        this.mData = data
    }
}
