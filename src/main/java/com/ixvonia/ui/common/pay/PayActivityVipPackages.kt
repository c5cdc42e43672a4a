/*
 * Builds the VIP package grid on the pay screen and handles taps on it. The panel is visible only
 * to non-VIP users. Tapping a new package stores its goods id and promotion code, sets method 3
 * and updates coupons. Tapping the selected position again clears these and restores the default
 * promotion method.
 */
package com.ixvonia.ui.common.pay

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.user.VipBean
import com.ixvonia.ui.common.R

internal fun PayActivity.setUpVipPackages(vipInfo: VipBean?, vipSalesDataList: List<SalesBean>) {
    if(vipInfo?.vipFlag != true){
        binding.layoutVipPackages.visibility = View.VISIBLE
        showUpdateVipText(vipSalesDataList, vipInfo?.saveUpTo)
    }else{
        //会员隐藏套餐
        binding.layoutVipPackages.visibility = View.GONE
    }
    // A new adapter and layout manager are created on every call, replacing any earlier ones.
    vipPackagesAdapter = VipPackagesApdater()
    binding.rvVipPackages.layoutManager = GridLayoutManager(this,2)
    binding.rvVipPackages.isNestedScrollingEnabled = false
    binding.rvVipPackages.setAdapter(vipPackagesAdapter)
    vipPackagesAdapter?.setOnItemClickListener(object : VipPackagesApdater.OnItemClickListener{
        override fun onItemClick(vipSales: SalesBean?, position: Int): Boolean {
            val size = mViewModel?.selectedDeviceList?.size ?: 0
            // With more than one selected device, the tap is refused with a toast and no state
            // changes.
            if(size > 1){
                showToast(getString(R.string.ui_common_packagedevice_not_support_multi_device))
                return false
            }
            //多次点击同1个sales 取消会员权益，setPromotionInfo为null
            mViewModel?.mSelectVipPackage = if(position == vipPackagesAdapter?.position){
                false
            }else{
                true
            }
            // This runs after mSelectVipPackage is set, so the refresh sees the new selection
            // state.
            if(!salesPromotionListString.isNullOrEmpty()){
                updateSalesPromotion()
            }

            if(position != vipPackagesAdapter?.position){
                vipGoodsId = vipSales?.goodsId
                mViewModel?.mVipPromotionActivityCode = vipSales?.promotionActivityCode
                mViewModel?.promotionMethod = 3
                mViewModel?.addVipGoodsUpdateCoupon(vipSales)
            }else{
                vipGoodsId = null
                mViewModel?.mVipPromotionActivityCode = null
                mViewModel?.setDefaultPromotionMethod()
                // Clearing both promotion values drops the VIP benefit tied to the package.
                mViewModel?.setPromotionInfo(null,null)
                mViewModel?.addVipGoodsUpdateCoupon(null)
                //没有套餐的时候显示VIP会员提示文案
                binding.tvVipEnjoyDiscount.text = getString(R.string.ui_common_regist_vip_enjoy_discount_simple)
            }
            return true
        }
    })
    vipPackagesAdapter?.setData(vipSalesDataList)
}
