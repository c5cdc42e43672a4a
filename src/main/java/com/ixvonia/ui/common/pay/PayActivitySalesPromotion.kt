/*
 * Filters the activity's promotion list for the current VIP state and splits it into gift offers,
 * shown in the discount list, and selectable promotions. It then picks which promotion code stays
 * preselected and sets the view model's promotion method. promotionList, giftActList and
 * preCalActCode are activity fields overwritten here, so later readers see the filtered results.
 */
package com.ixvonia.ui.common.pay

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.sdk.db.data.user.VipBean

internal fun PayActivity.updateSalesPromotionForVip(vipInfo: VipBean?) {
    //移除会员券
    if(vipInfo?.vipFlag != true && mViewModel?.mSelectVipPackage != true){
        // Items with isVipDay "1" are kept only for VIP users or while a VIP package is selected.
        promotionList = promotionList.filter { it.isVipDay != "1" }.toMutableList()
    }

    //移除运营品券
    promotionList = promotionList.filter { !it.actionType.contains("P05") }.toMutableList()

    //礼品券
    giftActList = promotionList.filter {
        // Gift offers are non-exclusive items whose actionType contains "04". The next statement
        // removes exactly these from promotionList.
        it.exclusiveMkt == false && it.actionType.contains("04") }.toMutableList()
    //移除礼品券
    promotionList = promotionList.filter { !(it.exclusiveMkt == false && it.actionType.contains("04")) }.toMutableList()
    if (!giftActList.isNullOrEmpty()) {
        if(binding.rvDiscount.adapter == null) {
            binding.rvDiscount.layoutManager = LinearLayoutManager(this)
            binding.rvDiscount.setAdapter(DiscountAdapter())
        }
        (binding.rvDiscount.adapter as DiscountAdapter).setData(giftActList)
    } else {
        (binding.rvDiscount.adapter as? DiscountAdapter)?.setData(giftActList)
    }

    // The selector appears only with two or more promotions. With a single promotion the layout
    // hides, but the last block still preselects its code.
    if(promotionList.size >= 2){
        binding.layoutSelectAct.visibility = View.VISIBLE
        if(preCalActCode.isNullOrEmpty()
            || mViewModel?.containPromotion(preCalActCode, promotionList) == false){
            preCalActCode = promotionList[0]?.code
        }
        promotionList.forEach { item->
            item.check = item.code == preCalActCode
        }
        activeAdapter?.setData(promotionList)
    }else{
        binding.layoutSelectAct.visibility = View.GONE
    }

    // Method 3 while a VIP package is selected. Otherwise it is 1 when promotions remain and 2
    // when none do.
    if(mViewModel?.mSelectVipPackage != true){
        if(promotionList.isNotEmpty()){
            mViewModel?.promotionMethod = 1
        }else{
            mViewModel?.promotionMethod = 2
        }
    }else{
        mViewModel?.promotionMethod = 3
    }

    if (mViewModel?.containPromotion(preCalActCode, promotionList) == false
        || preCalActCode.isNullOrEmpty()) {
        if (!promotionList.isNullOrEmpty()) {
            preCalActCode = promotionList[0]?.code
        }
    }
}
