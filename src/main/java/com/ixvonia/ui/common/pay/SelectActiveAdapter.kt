/*
 * Lists sales promotions, each row showing a name, a price text looked up by the promotion's code,
 * and a check box that mirrors the row's check flag. Tapping an unchecked row checks it alone,
 * unchecks every other row, redraws the list and tells the listener. Tapping the checked row does
 * nothing. Prices arrive separately through setPrice.
 */
package com.ixvonia.ui.common.pay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.utils.RequestUtil
import com.lanrotor.lansatra.R

/**
 * The activities a goods can be bought under, one to pick (the checked item): each row shows the
 * activity's name in the app language (en-US otherwise) and the discount it gives, once the price
 * has been calculated for it.
 */
class SelectActiveAdapter : RecyclerView.Adapter<SelectActiveAdapter.ActiveViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(actItem: SalesPromotionList?)
    }

    private var data: List<SalesPromotionList> = emptyList()
    /**
     * setPrice only adds or replaces entries and never removes any, so prices survive later
     * setData calls.
     */
    private val prices = HashMap<String, String>()
    private var listener: OnItemClickListener? = null

    fun setData(list: List<SalesPromotionList>) {
        // The list is stored as given, not copied, and taps change the check flags on these same
        // objects.
        data = list
        notifyDataSetChanged()
    }

    /** Discount texts by activity code. */
    fun setPrice(price: Map<String, String>) {
        prices.putAll(price)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    inner class ActiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        private val cbCheck: CheckBox = itemView.findViewById(R.id.cb_check)

        fun bind(item: SalesPromotionList) {
            val names = item.actLanguageList
            // The name is taken in the app language first, then in en-US, then the code itself.
            tvName.text = (names?.firstOrNull { it.languageType == RequestUtil.langType }
                ?: names?.firstOrNull { it.languageType == "en-US" })?.name ?: item.code
            tvPrice.text = prices[item.code] ?: ""
            cbCheck.isChecked = item.check
            itemView.setOnClickListener {
                if (item.check) return@setOnClickListener
                // Identity comparison (===) ensures exactly this object is checked, even if other
                // items are equal to it.
                data.forEach { it.check = it === item }
                notifyDataSetChanged()
                listener?.onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ActiveViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.comm_item_select_active, parent, false)
    )

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ActiveViewHolder, position: Int) = holder.bind(data[position])
}
