/*
 * Shows OTA SIM beans as radio rows, each with its ICCID formatted by
 * NumberFormatUtil.addSpaceToText and an expiry line, and checks the row whose ICCID equals
 * selectBean's. setData replaces the whole list and redraws it. A row tap redraws every row and
 * then hands that bean to click.
 */
package com.ixvonia.ui.common.pay.sim

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.getApp
import com.lanrotor.lansatra.R

class SelectSimAdapter(var selectBean: OtaSimBean?=null,private var data: MutableList<OtaSimBean>?=null,private val click: ((OtaSimBean)->Unit)?=null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SimHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.comm_item_select_sim, parent, false)
        )
    }

    /**
     * This replaces the list reference rather than merging into it, and the full redraw rebinds
     * every visible row.
     */
    fun setData(data: MutableList<OtaSimBean>){
        this.data=data
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
      return  data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SimHolder).apply {
            val bean=data?.get(position) ?: return
            bean.iccid?.let {
                tvName.text = NumberFormatUtil.addSpaceToText(4,it)
            }
            bean.expireTime?.let {
                // TimeUtils.millis2String reads expireTime as milliseconds, and the formatted date
                // fills the placeholder of the localized expiry string.
                tvContent.text = getApp().getString(com.ixvonia.ui.common.R.string.ui_common_vpn_ackagelist_service_expiried).format(TimeUtils.millis2String(it.toLong(), TimeUtils.getDateFormat()))
            }
            // When selectBean is null, only rows with a null iccid match. The adapter never
            // reassigns selectBean, so which row is checked depends on what the owner sets.
            rbDevice.isChecked=bean.iccid == selectBean?.iccid
            holder.itemView.setOnClickListener {
                // The redraw runs before the callback, so a selectBean changed inside click is
                // reflected only by a later redraw.
                notifyDataSetChanged()
                click?.invoke(bean)
            }
        }
    }


    class SimHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rbDevice: RadioButton=itemView.findViewById(R.id.rb_device)
        val tvName: TextView=itemView.findViewById(R.id.tv_name)
        val tvContent: TextView=itemView.findViewById(R.id.tv_content)
   }
}
