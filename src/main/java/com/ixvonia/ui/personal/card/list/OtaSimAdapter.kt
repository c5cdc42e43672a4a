/*
 * Binds the user's OTA SIM entries into a RecyclerView with two row layouts chosen by each
 * entity's itemType. setNewData swaps the whole list but leaves notifying to the caller. Both row
 * kinds set their click handlers through ClickUtils.applySingleDebouncing on every bind. A card
 * click finds the matching SIM in the view model's list by ICCID and sends it, with the ICCID, to
 * the detail route.
 */
package com.ixvonia.ui.personal.card.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalViewOtaSimCardEmptyListBinding
import com.ixvonia.connect.databinding.UiPersonalViewOtaSimCardItemBinding
import com.ixvonia.sdk.service.bss.entity.OtaSimEntity
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.card.OtaSimViewModel
import com.lanrotor.lansatra.R

/**
 * The user's OTA SIM cards: a row of type 0 says there is none yet and offers to add one (the scan
 * screen), a row of type 1 shows a card and opens its detail.
 */
class OtaSimAdapter(
    private val context: Context,
    private var data: MutableList<OtaSimEntity>,
    private val viewModel: OtaSimViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class EmptyHolder(val binding: UiPersonalViewOtaSimCardEmptyListBinding) : RecyclerView.ViewHolder(binding.root)
    class CardHolder(val binding: UiPersonalViewOtaSimCardItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Null gives an empty list; toMutableList makes a new list, so later changes to the passed
     * list do not reach the adapter.
     */
    fun setNewData(list: List<OtaSimEntity>?) {
        data = list?.toMutableList() ?: mutableListOf()
    }

    override fun getItemViewType(position: Int): Int = data[position].itemType

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only 0 gets the empty layout; every other itemType value gets the card layout.
        return if (viewType == 0) {
            EmptyHolder(UiPersonalViewOtaSimCardEmptyListBinding.inflate(inflater, parent, false))
        } else {
            CardHolder(UiPersonalViewOtaSimCardItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read for both row kinds, though the empty row never uses it.
        val item = data[position]
        when (holder) {
            is EmptyHolder -> {
                holder.binding.btnAddOtaSim.text = context.getString(R.string.ui_common_add_ota_sim_card)
                // Opens the scan route with scan_type "OTA_SIM" and view_referrer "OtaSimList" as
                // extras.
                ClickUtils.applySingleDebouncing(holder.binding.btnAddOtaSim) {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.commonScanActivity)
                        .withString("scan_type", "OTA_SIM")
                        .withString("view_referrer", "OtaSimList")
                        .navigation()
                }
            }
            is CardHolder -> {
                val b = holder.binding
                // A null ICCID is formatted as an empty string.
                b.tvOtaSimIccid.text = context.getString(R.string.ui_common_ota_sim_esim_iccid, item.iccid ?: "")
                val time = item.effectiveTime
                // A null, zero or negative time shows "--/--/--"; any other value is formatted in
                // TimeUtils' date format.
                b.tvOtaSimEffectiveTime.text =
                    if (time == null || time <= 0) "--/--/--" else TimeUtils.millis2String(time, TimeUtils.getDateFormat())
                // expired is compared with true, so null counts as not expired and gets the normal
                // label and black text.
                b.tvOtaSimEffectiveStatus.text = context.getString(
                    if (item.expired == true) R.string.ui_personal_already_expired else R.string.ui_common_ota_sim_card
                )
                b.tvOtaSimEffectiveStatus.setTextColor(
                    ContextCompat.getColor(context, if (item.expired == true) R.color.color_ea4335 else R.color.black)
                )
                // The inserted-card mark shows only for the entry with selectSim set.
                b.ivCardInserted.visibility = if (item.selectSim) View.VISIBLE else View.GONE
                ClickUtils.applySingleDebouncing(b.root) {
                    // The lookup runs at click time against the list the view model holds then; if
                    // no ICCID matches, sim is null and only the ICCID extra identifies the card.
                    val sim = viewModel.mOtaSimListBean?.dataList?.firstOrNull { it.iccid == item.iccid }
                    TheRouter.build(MyApplication.getInstance().myRouteManager.otaSimDetailActivity)
                        .withParcelable("sim_info", sim)
                        .withString("sim_iccid", item.iccid)
                        .navigation()
                }
            }
        }
    }
}
