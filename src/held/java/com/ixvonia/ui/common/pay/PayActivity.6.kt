package com.ixvonia.ui.common.pay

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.config.WebAppConfig
import com.ixvonia.ui.common.constants.AppConstants
import com.ixvonia.ui.common.dialog.tip.DarkBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.pay.retention.PayRetentionManager
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.PriceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayActivity : CommonActivity() {

    var mViewModel: PayViewModel? = null

    private var method: String? = null
    private var couponCount:Int? = 0
    private var preCalActCode:String? = null
    private var payRetentionManager:PayRetentionManager? = null
    private var promotionList:MutableList<SalesPromotionList> = mutableListOf()
    private var isAgreeVpnPlicy: Boolean? = null

    /**
     * 设置Vip折扣立减金额
     */
    private fun setVipDiscountPrice(payBean: PayBean) {
        payBean.let { bean->
            bean.orderMktList?.find { data-> data.actDiscountType == "vipBaseRight" }?.let { vipActInfo->
                binding.tvVipDiscount.text = vipActInfo.actName
                // Discount is divided by 100 before formatting, so a discount of 1250 shows as
                // 12.5 in the bean's currency; a missing discount shows as 0.
                binding.tvPreferentialPrice.text ="- ${bean.currencyType} ${PriceUtil.formatPrice((vipActInfo.discount?:0.0)/100,bean.currencyType)}"
                binding.flVipDiscount.visibility = View.VISIBLE
            }  ?: kotlin.run {
                binding.flVipDiscount.visibility = View.GONE
            }
        }
    }


    //查询是否支持vpn
    fun querySupportVpnDeviceType(salesBean:SalesBean?) {
        // Only categoryCode "ZZCP" triggers the parameter query.
        if (salesBean?.categoryCode == "ZZCP") (viewModel as LansatraPayViewModel).queryParameterInfo()
    }

    /**开通协议弹窗 */
    private fun showAgreementDialog(goodsName:String){
        DarkTipDialog.builder(mActivity)
            .title(mActivity.resources.getString(R.string.ui_common_opened_lx_title))
            .content(
                String.format(
                    getString(R.string.ui_common_opened_lx_content),goodsName
                )
            )
            .selects(DarkBtnBean(R.string.ui_common_got_it))
            .click { dialog, i ->
                dialog.dismiss()
            }.build().show()
    }

    /**
     * After a failed payment, promotion and coupon info is cleared and recalculated before the
     * previous activity choice is shown again.
     */
    private fun payFailUpdate(){
        mViewModel?.setDefaultPromotionMethod()
        (viewModel as PayViewModel).setPromotionInfo(null,null)
        (viewModel as PayViewModel).updateCouponAndPayInfo()
        // Checks are only rewritten when at least two promotions are listed; the item whose code
        // matches the last one the user picked becomes the only checked one.
        if(promotionList.size >=2){
            promotionList.forEach {
                it.check = if(it.code == preCalActCode){
                    true
                }else{
                    false
                }
            }

            activeAdapter?.setData(promotionList)
        }
    }

    fun setCouponItem(quota: String?){
        //无优惠金额，无优惠券信息
        if(quota.isNullOrEmpty()){
            setCouponCount()
            if(promotionList.size >=2){
                promotionList.forEach {
                    it.check = if(it.code == preCalActCode){
                        true
                    }else{
                        false
                    }
                }

                activeAdapter?.setData(promotionList)
            }
            // With no coupon amount, the order falls back to activity pricing.
            mViewModel?.promotionMethod = 1
        }else{
            binding.tvCouponsSize.text = quota
            binding.tvCouponsSize.setTextColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_red))
            // When couponAct is off, a coupon and an activity are not combined, so applying a
            // coupon unchecks every listed activity.
            if(!WebAppConfig.couponAct){
                if(promotionList.size >=2){
                    promotionList.forEach {
                        it.check = false
                    }

                    activeAdapter?.setData(promotionList)
                }
                // A promotionMethod of 4 is kept as it is; any other value becomes 2 once a coupon
                // amount is present.
                if(mViewModel?.promotionMethod == 4) return

                mViewModel?.promotionMethod = 2
            }
        }
    }

    fun setCouponCount() {
        // A null count is treated as zero and shows the no-coupons text.
        if((couponCount?:0) > 0){
            binding.tvCouponsSize.setTextColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_red))
            binding.tvCouponsSize.text = mContext.getString(R.string.ui_common_coupon_not_used, couponCount.toString())
        }else{
            binding.tvCouponsSize.setTextColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_black_2))
            binding.tvCouponsSize.text = mContext.getString(R.string.ui_common_no_coupons)
        }
    }

    fun getQuotaInfo(promotionMode:String?,quota:Double?):String?{
        getQuotaBaseInfo(promotionMode,quota)?.let {
            // Prefixes the base text with a minus sign, e.g. "-USD5".
            return  "${"-"}$it"
        }
        return null
    }

    fun getQuotaBaseInfo(promotionMode:String?,quota:Double?):String?{
        val currencyType = (viewModel as PayViewModel).mCurrencyType
        return when(promotionMode){
            // P01 and P03 yield a percentage, P02 and P04 a currency-prefixed amount; any other
            // mode returns null, so getQuotaInfo returns null too.
            AppConstants.PromotionMode.MODE_P01,
            AppConstants.PromotionMode.MODE_P03->"${quota?.let { PriceUtil.formatPrice(it,currencyType,true) }}%"
            AppConstants.PromotionMode.MODE_P02,
            AppConstants.PromotionMode.MODE_P04->"$currencyType${quota?.let { PriceUtil.formatPrice(it,currencyType,true) }}"
            else->null
        }
    }

    /**初始化可选择的优惠*/
    private var activeAdapter: SelectActiveAdapter? = null
    private fun initSelectActRv(){
        binding.rvActive.layoutManager = LinearLayoutManager(this)
        activeAdapter = SelectActiveAdapter()
        binding.rvActive.adapter = activeAdapter
        activeAdapter?.setOnItemClickListener(object : SelectActiveAdapter.OnItemClickListener{
            override fun onItemClick(actItem: SalesPromotionList?) {
                // Kept so payFailUpdate and setCouponItem can re-check this item later.
                preCalActCode = actItem?.code
                // Picking an activity while a coupon is applied drops the coupon when couponAct is
                // off.
                if(!WebAppConfig.couponAct){
                    if(mViewModel?.promotionCode.isNullOrEmpty().not()){
                        (viewModel as PayViewModel).setPromotionInfo(null,null)
                        setCouponCount()
                    }
                }
                mViewModel?.promotionMethod = 1
                (viewModel as PayViewModel).preCalcOrder(mViewModel?.payAgreeFlag,preCalActCode)
            }
        })
    }

    private fun initVipPackagesRv(vipSalesDataList:List<SalesBean>?) {
        // The VIP info is fetched on the IO dispatcher and bound on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val vipInfo = UserRepository().vipInfo()
            withContext(Dispatchers.Main) {
                vipInfo.bindVipPackages(mActivity,vipSalesDataList)
            }
        }
    }

    /**应该立减金额 */
    fun showUpdateVipText(vipSalesDataList:List<SalesBean>?,saveUpto:Double?) {
        if(vipSalesDataList.isNullOrEmpty().not()){
            // For ja-JP the amount comes before the currency code; other languages put the
            // currency first. Both use the first entry's currency and divide saveUpto by 100.
            if(RequestUtil.getLangType() == "ja-JP"){
                binding.tvVipSaveUpMoney.text = java.lang.String.format(LanguageUtil.getSystemLocalToSupport(),app.getString(R.string.ui_common_update_to_vip),"${String.format("${saveUpto?.let { PriceUtil.formatPrice(it/100,vipSalesDataList!![0].currencyType) }} "+vipSalesDataList!![0].currencyType)}")

            }else{
                binding.tvVipSaveUpMoney.text = getString(R.string.ui_common_update_to_vip, String.format(" ${vipSalesDataList!![0].currencyType} ${saveUpto?.let { PriceUtil.formatPrice(it/100,vipSalesDataList[0].currencyType) }}"))
            }
        }
    }

    //是否勾选VPN协议
    fun isAgreeVpnPlicy(deviceImei:String?){
        // Submission stops here until the policy box is checked.
        if(!binding.cbPlicy.isChecked){
            app.getString(R.string.ui_common_vpn_please_confirm_plicy, app.getString(R.string.ui_common_vpn_plicy)).showToast()
            return
        }
        (viewModel as PayViewModel).submit(mViewModel?.buyCount!!, method!!)
    }

    override fun finish() {
        // Stay info is recorded before the activity finishes.
        payRetentionManager?.recordStayInfo()
        super.finish()
    }
}
