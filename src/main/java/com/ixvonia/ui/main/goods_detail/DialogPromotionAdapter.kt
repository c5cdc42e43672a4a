/*
 * Binds each promotion from a fixed list to a row showing a type icon, a name and a description,
 * for the promotion dialog. The list is given at construction and never replaced here, so the rows
 * reflect it as passed. Each bind picks the icon from the VIP flag and the action-type codes, then
 * fills the text from the promotion's language entries.
 */
package com.ixvonia.ui.main.goods_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.connect.databinding.MainDialogItemPromotionBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.utils.RequestUtil
import com.lanrotor.lansatra.R

class DialogPromotionAdapter(private var mList: List<SalesPromotionList>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These codes are matched as substrings of actionType, so a value carrying several codes takes
     * the first branch that matches.
     */
    private val MODE_P01 = "P01"
    private val MODE_P02 = "P02"
    private val MODE_P03 = "P03"
    private val MODE_P04 = "P04"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_dialog_item_promotion, parent, false)
        val binding = MainDialogItemPromotionBinding.bind(inflate)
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

    inner class MyViewHolder(itemView: MainDialogItemPromotionBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private val imgActType = itemView.imgActType
        private val tvActName = itemView.tvActName
        private val tvActMark = itemView.tvActMark

        fun setViewHolderData(item: SalesPromotionList) {
            ULog.i("-->setData()_item: $item")
            // Order decides the icon: the VIP flag beats any code, and "P04" hits the minus branch
            // before the "04" check, so "P01,P04" shows sales, "P04" shows minus and a bare "04"
            // shows gift.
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

            // Cleared first because holders are recycled; without this, a promotion with no
            // matching language entry would keep the previous row's text.
            tvActName.text = ""
            tvActMark.text = ""
            // en-US is the fallback until an entry for the current language is found
            val tempList = item.actLanguageList ?: return
            // With langType "fr-FR" and entries [zh-CN, en-US] the row shows en-US; with langType
            // "zh-CN" the zh-CN entry is shown and the loop returns at once.
            for (dto in tempList) {
                if (dto.languageType == "en-US") {
                    tvActName.text = dto.name
                    tvActMark.text = dto.description
                }
                if (dto.languageType == RequestUtil.langType) {
                    tvActName.text = dto.name
                    tvActMark.text = dto.description
                    return
                }
            }
        }
    }
}
