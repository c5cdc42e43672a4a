/*
 * Lists the OTA SIM extension offers, with a radio button, a name and a price on each row. A tap
 * on a row unchecks every entry, checks the tapped one, redraws the whole list and hands the entry
 * to the registered listener. The activity uses that listener to store the selection. After any
 * tap exactly one row is checked.
 */
package com.ixvonia.ui.personal.card.extension

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R

class OtaSimExtensionAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data = ArrayList<OtaSimExtensionSalesBean>()
    private var listener: OnItemClickListener? = null
    private var price = HashMap<String,String>();

    interface OnItemClickListener {
        fun onItemClick(item: OtaSimExtensionSalesBean?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.ui_personal_ota_sim_extension_pkg_item, parent, false
        )
        return ExtensionHolder(view)
    }

    fun updateData(data: ArrayList<OtaSimExtensionSalesBean>) {
        // Swaps the list reference, unlike the activity, which edits the existing list in place.
        this.data = data
        notifyDataSetChanged()
    }

    fun setPrice(price: HashMap<String, String>) {
        this.price = price
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val extensionHolder = holder as ExtensionHolder
        extensionHolder.setData(data[position],position)
        // The checked state lives on the bean, not on the view, so recycled holders show the
        // correct radio state.
        extensionHolder.rbPkg.isChecked = data[position].isChecked
        val salesBean = data[position].salesBean

        // A null bean or name still assigns, which clears any text left over from a recycled row.
        salesBean?.goodsName.also { extensionHolder.tvGoodsName.text = it }
        salesBean?.let {
            val price = it.currencyType + " " + PriceUtil.formatPrice((it.goodsPrice?:0.0) / 100,it.currencyType)
            extensionHolder.tvPrice.text = price
        }

        // Every row except the last shows a divider. Because every change here redraws the whole
        // list, the divider follows the current last row.
        if (position != itemCount - 1) {
            extensionHolder.viewLine.visibility = View.VISIBLE
        } else {
            extensionHolder.viewLine.visibility = View.GONE
        }

        // The handler captures the position from this bind. Every tap triggers a full rebind, so
        // the captured index is refreshed each time.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            for (activeBean in data) {
                activeBean.isChecked = false
            }
            data[position].isChecked = true
            notifyDataSetChanged()
            listener?.onItemClick(data[position])
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    inner class ExtensionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(activeBean: OtaSimExtensionSalesBean, position: Int) {
        }

        val tvGoodsName: TextView = itemView.findViewById(R.id.tv_name)
        val viewLine: View = itemView.findViewById(R.id.view_line)
        val rbPkg: RadioButton = itemView.findViewById(R.id.rb_pkg)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_pk_price)
    }
}
