/*
 * Adapter for a replaceable list of promotions, each row showing a type icon and a localized name.
 * Callers push a new list through setData, which swaps the reference and redraws every row;
 * getData hands back that same list. Binding picks the icon from the VIP flag and the action-type
 * codes, then the name from the language entries, preferring the current request language over
 * en-US.
 */
package com.ixvonia.ui.main.goods_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.connect.databinding.CommItemPromotionBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.utils.RequestUtil
import com.lanrotor.lansatra.R

class PromotionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val MODE_P01 = "P01"
        const val MODE_P02 = "P02"
        const val MODE_P03 = "P03"
        const val MODE_P04 = "P04"
        const val MODE_P05 = "P05"
        const val MODE_04 = "04"
    }

    /**
     * Empty until setData is called, so the list shows no rows before then.
     */
    private var mList: List<SalesPromotionList> = listOf()

    fun setData(couponList: List<SalesPromotionList>) {
        mList = couponList
        // Full refresh, since no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }

    fun getData(): List<SalesPromotionList> = mList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.comm_item_promotion, parent, false)
        val binding = CommItemPromotionBinding.bind(inflate)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        (holder as MyViewHolder).setViewHolderData(item)
    }

    override fun getItemCount(): Int {
        if (mList.isNotEmpty()) {
            return mList.size
        }
        return 0
    }

    inner class MyViewHolder(itemView: CommItemPromotionBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val imgActType = itemView.imgActType
        private val tvActName = itemView.tvActName

        fun setViewHolderData(item: SalesPromotionList) {
            ULog.i("-->setData()_item: $item")
            // Precedence is the VIP flag first, then P01/P03, then P02/P04, then any "04"; so
            // "P04" gets the minus icon and never gift, and "P02,P03" gets sales.
            if (item.isVipDay == "1") {
                imgActType.setImageResource(R.drawable.icon_act_type_vip)
            } else if (item.actionType.contains(MODE_P01) || item.actionType.contains(MODE_P03)) {
                imgActType.setImageResource(R.drawable.icon_act_type_sales)
            } else if (item.actionType.contains(MODE_P02) || item.actionType.contains(MODE_P04)) {
                imgActType.setImageResource(R.drawable.icon_act_type_minus)
            } else if (item.actionType.contains("04")) {
                imgActType.setImageResource(R.drawable.icon_act_type_gift)
            } else {
                imgActType.setImageResource(R.drawable.icon_act_type_lxcx)
            }

            // Reset because holders are reused; a promotion with no usable language entry would
            // otherwise show the last bound name.
            tvActName.text = ""
            // en-US is the fallback until an entry for the current language is found
            val tempList = item.actLanguageList ?: return
            // An en-US name only holds until an entry matching langType appears; an en-US entry
            // after that match is never read.
            for (dto in tempList) {
                if (dto.languageType == "en-US") {
                    tvActName.text = dto.name
                }
                if (dto.languageType == RequestUtil.langType) {
                    tvActName.text = dto.name
                    return
                }
            }
        }
    }
}
