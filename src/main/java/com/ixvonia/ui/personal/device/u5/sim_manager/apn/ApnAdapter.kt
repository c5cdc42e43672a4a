/*
 * Renders one row per APN entry followed by a single trailing add row, and starts ApnSetActivity
 * to edit an entry or add one. setData replaces the whole list and redraws it, while
 * getItemViewType and getItemCount together put the add row at index dataList.size. Binding an APN
 * row stores its numeric in curImsi, and both the edit and add intents send that value as the
 * "imsi" extra. Selecting a row goes back through the hosting ApnActivity, and the adapter does
 * not change its own data.
 */
package com.ixvonia.ui.personal.device.u5.sim_manager.apn

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.service.wifi.entity.local.response.GetApnInfoRsp.ApnData.ApnInfo
import com.ixvonia.ui.common.app
import com.ixvonia.ui.personal.device.u5.sim_manager.apn.apn_set.ApnSetActivity
import com.lanrotor.lansatra.R
import java.util.Locale

/**
 * context must be an ApnActivity, because the check-area click casts it without checking.
 */
class ApnAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList: MutableList<ApnInfo> = mutableListOf()
    /**
     * Each bind of an APN row overwrites this, so it holds the numeric of the row bound most
     * recently. It stays null until an APN row has been bound, for example while the list is
     * empty.
     */
    private var curImsi:String? = null

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * change what is shown. A null argument gives an empty list, and only the add row is shown.
     */
    fun setData(data: MutableList<ApnInfo>?) {
        dataList.clear()
        if (data != null) {
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_APN -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.personal_item_apn, parent, false)
                holder = ApnHolder(view)
            }
            TYPE_ADD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.personal_item_apn_add, parent, false)
                holder = AddHolder(view)
            }
        }
        // getItemViewType only returns TYPE_APN or TYPE_ADD, so holder is always set here. Any
        // other view type would make the non-null assertion throw.
        return holder!!
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        when(type){
            TYPE_APN -> {
                val info = dataList[position]
                holder as ApnHolder
                curImsi = info.numeric
                // The extras are read when the row is tapped. isEdit is true only when preferred
                // is 0, and imsi is whatever curImsi holds at that moment.
                holder.tv_apn_name.setOnClickListener(View.OnClickListener {
                    val preferred = info.preferred
                    val intent = Intent(holder.itemView.context, ApnSetActivity::class.java)
                    // This row sends type 1 with its index, while the add row sends type 0 and no
                    // index.
                    intent.putExtra("type", 1)
                    intent.putExtra("imsi", curImsi)
                    intent.putExtra("isEdit", preferred == 0)
                    intent.putExtra("index", info.index)
                    holder.itemView.context.startActivity(intent)
                })
                holder.tv_apn_name.text = info.name.uppercase(Locale.ENGLISH)
                holder.tv_apn_apn.text = info.name
                // rb_apn is not clickable (see ApnHolder), so its checked state only follows
                // preferred: a value of 1 checks it, and 0 or any other value leaves it unchecked.
                holder.rb_apn.isChecked = info.preferred == 1
                // Only entries whose type contains "default", ignoring case, can be selected. For
                // example, "default,supl" enables the check area while "mms" disables it, and a
                // disabled view does not deliver the click set below.
                if (info.type.lowercase(Locale.ENGLISH).contains("default")) {
                    holder.fl_apn_check.isEnabled = true
                    holder.rb_apn.isEnabled = true
                } else {
                    holder.fl_apn_check.isEnabled = false
                    holder.rb_apn.isEnabled = false
                }
                // Sends a new ApnInfo built from this row's fields, with 1 as the last argument.
                // The adapter's list stays as it is until setData is called again.
                holder.fl_apn_check.setOnClickListener {
                    (context as ApnActivity).selectApn(
                        ApnInfo(
                            info.index,
                            info.numeric,
                            info.name,
                            info.apnUserName,
                            info.apnPassword,
                            info.apnAuth,
                            info.type,
                            1
                        )
                    )
                }
            }
            TYPE_ADD -> {
                holder as AddHolder
                holder.cl_add_apn.setOnClickListener {
                    // With 10 or more entries, the add screen does not open and a limit toast is
                    // shown instead.
                    if (dataList.size >= 10){
                        showToast(app.getString(R.string.ui_personal_add_apn_limit))
                    }else{
                        val intent = Intent(holder.itemView.context, ApnSetActivity::class.java)
                        intent.putExtra("type", 0)
                        intent.putExtra("imsi", curImsi)
                        holder.itemView.context.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Positions 0 to size-1 are APN rows and position size is the add row. With 3 entries,
     * positions 0 to 2 are TYPE_APN and position 3 is TYPE_ADD.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < dataList.size) {
            return TYPE_APN
        }
        return TYPE_ADD
    }

    override fun getItemCount(): Int {
        // The extra item is the trailing add row, so an empty list still has a count of 1.
        return dataList.size + 1
    }

    inner class ApnHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_apn_name: TextView
        val tv_apn_apn: TextView
        val rb_apn: RadioButton
        val fl_apn_check: FrameLayout

        init {
            tv_apn_name = itemView.findViewById(R.id.tv_apn_name)
            tv_apn_apn = itemView.findViewById(R.id.tv_apn_apn)
            rb_apn = itemView.findViewById(R.id.rb_apn)
            fl_apn_check = itemView.findViewById(R.id.fl_apn_check)
            // Stops a tap on the radio button from toggling it by itself, since selection goes
            // through fl_apn_check.
            rb_apn.isClickable = false
        }
    }

    inner class AddHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cl_add_apn:ViewGroup

        init {
            cl_add_apn = itemView.findViewById(R.id.cl_add_apn)
        }
    }

    companion object {
        const val TYPE_APN = 0
        const val TYPE_ADD = 1
    }
}
