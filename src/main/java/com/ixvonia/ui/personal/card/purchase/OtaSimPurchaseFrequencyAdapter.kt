/*
 * Displays a single-choice list of download-count offers, each row showing the count, a formatted
 * price and a radio button. The list is replaced wholesale through updateData, which redraws every
 * row. Selection lives in each bean's isChecked flag rather than in the views, so binding copies
 * the flag onto the radio button, and a tap rewrites the flags before notifying the listener.
 */
package com.ixvonia.ui.personal.card.purchase

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.personal.card.extension.OtaSimExtensionSalesBean
import com.lanrotor.lansatra.R

class OtaSimPurchaseFrequencyAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the reference passed to updateData, so changes made by the caller to that list show up
     * on the next redraw.
     */
    var data = arrayListOf<OtaSimExtensionSalesBean>()

    private var listener:OnItemClickListener?=null

    interface OnItemClickListener{
        fun onItemClick(item: OtaSimExtensionSalesBean)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?){
        this.listener =listener
    }

    private var price = HashMap<String, String>()

    fun updateData(data: ArrayList<OtaSimExtensionSalesBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setPrice(price: HashMap<String, String>){
        this@OtaSimPurchaseFrequencyAdapter.price = price
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_ota_sim_purchase_frequency_item, parent, false)
        return ExtensionHolder(view)
    }


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ExtensionHolder).setData(data[position], position)
        // Recycled holders keep their old checked state, so the flag must be copied on every bind.
        holder.rbPkg.isChecked = data[position].isChecked

        val attr = data[position].salesBean?.attrMap
        // Falls back to "0" when the bean, its attributes or the value is missing or empty; for
        // example "5" becomes "5 " followed by the localized times label.
        var times = "0"
        if(attr?.getESIMDownloadTimes()?.isNotEmpty() == true){
            times = attr.getESIMDownloadTimes()!!
        }
        holder.tvPurchaseFrequency.text =  times + " " + mContext.getString(R.string.ui_common_ota_sim_number_of_times)
        data[position].salesBean?.let {
            // goodsPrice is divided by 100 before formatting, with null treated as 0.0; for
            // example 1999.0 becomes 19.99, shown after the currency code.
            holder.tvPurchaseFrequencyPrice.text = it.currencyType + " " + PriceUtil.formatPrice((it.goodsPrice ?: 0.0) / 100, it.currencyType)
        }

        // Only the last row hides its divider.
        if(position != (itemCount -1)){
            holder.viewLine.visibility = View.VISIBLE
        }else{
            holder.viewLine.visibility = View.GONE
        }
        // Clearing every flag and then setting this row's flag leaves exactly one checked bean;
        // the full redraw updates all radio buttons before the listener receives the chosen bean.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            data.forEach { simBean ->
                simBean.isChecked = false
            }
            data[position].isChecked = true
            notifyDataSetChanged()
            listener?.onItemClick(data[position])
        }
    }

    inner class ExtensionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPurchaseFrequency: TextView = itemView.findViewById(R.id.tv_purchase_frequency)
        val tvPurchaseFrequencyPrice: TextView = itemView.findViewById(R.id.tv_purchase_frequency_price)
        val rbPkg: RadioButton = itemView.findViewById(R.id.rb_purchase_frequency)
        val viewLine: View = itemView.findViewById(R.id.view_line)
        // Binding is done in onBindViewHolder
        fun setData(activeBean: OtaSimExtensionSalesBean, position: Int) {
        }

    }


}
