package com.ixvonia.ui.common.pay

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.databinding.CommActivityPayBinding
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil

open class PayActivity : CommonActivity<CommActivityPayBinding, PayViewModel>() {
    private var mViewModel: PayViewModel? = null
    private var mainGoodsCode: String? = null
    private var otaSimBean: OtaSimBean? = null
    var preCalActCode: String? = null
    private var sp_vpn_category_code: String? = null
    private var isAgreeVpnPlicy: Boolean? = null
    private var mPeriodUnit: String? = null

    override fun bindViewModel(): PayViewModel {
        return ViewModelProvider(this).get(PayViewModel::class.java)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    private fun updateViewBySales() {
        val salesBean= mViewModel?.salesBean
        mViewModel?.mainGoodsCode = salesBean?.goodsCode
        // Sales data is queried only when the sales bean has a goods code.
        mViewModel?.mainGoodsCode?.let {
            mViewModel?.querySalesNormalData(it)
        }
        /*支持VPN服务，是否同意vpn服务政策*/
        if (salesBean?.categoryCode == "ZZCP") {
            //是否为vpn套餐
            isAgreeVpnPlicy =
                TextUtils.equals(sp_vpn_category_code, salesBean.categoryCode)
            // The `!!` cannot fail because `TextUtils.equals` has just produced a non-null value.
            // The box starts checked only when the stored category code equals the current one.
            binding.cbPlicy.isChecked = isAgreeVpnPlicy!!
            binding.viewPlicy.visibility = View.VISIBLE
            binding.flPrilcy.visibility = View.VISIBLE
            binding.uiCommonPayAmount.text = app.getString(R.string.ui_common_vpn_price_label)
            //生效时长
            binding.flEffectiveTime.visibility = View.VISIBLE
            if (!salesBean.period.isNullOrEmpty()) {
                binding.tvEffectiveTime.text =
                    GoodsUtil.getUnitFormatPeriod(salesBean.period, salesBean.periodUnit)
            }
        } else {
            // Within BUYPKG orders the category decides which block is visible: eSIM hides devices
            // and SIMs, OTA SIM shows the ICCID, and anything else shows devices.
            if(mViewModel?.orderType == "BUYPKG") {
                //区分esim和ota
                if(salesBean?.categoryCode == "ESIM_PACKAGE") {
                    //ESIM
                    binding.llDevices.visibility = View.GONE
                    binding.llSims.visibility = View.GONE
                }else if(salesBean?.categoryCode == "OTASIM_PACKAGE" || salesBean?.categoryCode == "OTASIM_DELAY") {
                    //OTASIM
                    binding.llEsimEmail.visibility = View.GONE
                    binding.llDevices.visibility = View.GONE
                    binding.llSims.visibility = View.VISIBLE
                    val simBean = mViewModel?.otaSimBean
                    // The ICCID is split into groups of 4 characters for display.
                    simBean?.iccid?.let { iccid ->
                        binding.tvSimIccid.text = NumberFormatUtil.addSpaceToText(4, iccid)
                    }
                }else {
                    binding.llSims.visibility = View.GONE
                    binding.llEsimEmail.visibility = View.GONE
                    binding.llDevices.visibility = View.VISIBLE
                }
                binding.viewPlicy.visibility = View.GONE
            } else {
                binding.flEffectiveTime.visibility = View.GONE
                binding.flPrilcy.visibility = View.GONE
                binding.viewPlicy.visibility = View.GONE
                binding.uiCommonPayAmount.text = getString(R.string.ui_common_pay_amount)
            }
        }
        val isInFlightWiFi = GoodsUtil.isInFlightWiFi(salesBean?.extendValVos)
        binding.clFlightInfo.visibility = if(isInFlightWiFi) View.VISIBLE else View.GONE
        if (isInFlightWiFi){
            showFlightInfoDialogAndUpdateUI()
        }
        binding.tvOriginalPrice.text = if (mViewModel?.orderType == "BUY_DIY_PKG"){
            // Prices are kept in hundredths. A DIY package shows its own price without a quantity,
            // so a goodsPrice of 1250 reads as 12.50.
            String.format("${salesBean?.currencyType} ${PriceUtil.formatPrice((salesBean?.goodsPrice ?: 0.0) / 100,salesBean?.currencyType)}")
        }else{
            // The other order types multiply by the purchase count first. A goodsPrice of 1250
            // with a buyCount of 2 gives 2500 / 100 = 25.00.
            String.format("${salesBean?.currencyType} ${PriceUtil.formatPrice((salesBean?.goodsPrice?:0.0)*mViewModel?.buyCount!! / 100,salesBean?.currencyType)}")
        }
        //获取产品最大购买数量
        mViewModel?.maxCount = salesBean?.attrMap?.maxCount?.toInt() ?: 0

        //展示 加减 工具
        if (mViewModel?.maxCount!! > 1) {
            // The quantity stepper appears only when maxCount is above 1, the order is not TOPUP
            // and the goods type is not GOODS_LXCX.
            if (mViewModel?.orderType != "TOPUP") {
                if (mViewModel?.goodsType != "GOODS_LXCX") {
                    binding.vCount.visibility = View.VISIBLE
                    binding.llCount.visibility = View.VISIBLE
                } else {
                    binding.vCount.visibility = View.GONE
                    binding.llCount.visibility = View.GONE
                }
            } else {
                binding.vCount.visibility = View.GONE
                binding.llCount.visibility = View.GONE
            }
        } else {
            binding.vCount.visibility = View.GONE
            binding.llCount.visibility = View.GONE
        }
        val periodUnit=salesBean?.periodUnit
        // An empty period unit leaves the previously stored unit unchanged.
        if(!periodUnit.isNullOrEmpty())
        {
            mPeriodUnit ="${salesBean?.periodUnit}"
        }
        (getViewModel() as PayViewModel).getDetail()
        showPhoneNotSupportESimTipsDialog()
        (getViewModel() as PayViewModel).selectActCode = preCalActCode
    }

    @SuppressLint("SetTextI18n")
    private fun updateReCommendView(){
        binding.layoutRecommendSales.visibility = if (mViewModel?.reCommendSalesBean != null) View.VISIBLE else View.GONE
        binding.tvRecommendOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        mViewModel?.let {
            it.reCommendSalesBean?.let { bean->
                val originalPrice =
                    bean.currencyType + " " + PriceUtil.formatPrice(((bean.goodsPrice?: 0.0) / 100),bean.currencyType)
                var realPrice: String? =
                    bean.discountPrice?.let {discount-> bean.currencyType + " " + PriceUtil.formatPrice(discount.toDouble() / 100,bean.currencyType) }
                if (mViewModel!!.isLxcxPkg(bean)) {
                    if (bean.deductionInfo?.autoRenewActCode != null) {
                        var firstPrice = bean.deductionInfo?.autoRenewFirstPrice ?: 0.0
                        // A missing or zero first auto-renew price leaves the discount price, if
                        // any, as the shown price.
                        if (firstPrice > 0.0) {
                            // The first auto-renew price never exceeds a positive discount price
                            if ((bean.discountPrice?.toDouble() ?: 0.0) > 0.0) {
                                // With a firstPrice of 500 and a discountPrice of 300 the capped
                                // value is 300, shown as 3.00.
                                firstPrice = firstPrice.coerceAtMost(bean.discountPrice?.toDouble() ?: 0.0)
                            }
                            realPrice =
                                bean.currencyType + " " + PriceUtil.formatPrice(firstPrice / 100, bean.currencyType)
                        }
                    }
                }
                // With no discount and no auto-renew price, the real price equals the original, so
                // no struck-through price is added.
                realPrice = realPrice ?: originalPrice
                // The struck-through original price is shown only when a lower real price differs
                // from it.
                if (realPrice != originalPrice) {
                    binding.tvRecommendOriginalPrice.visibility = View.VISIBLE
                }

                binding.tvRecommendRealPrice.text = realPrice
                binding.tvRecommendOriginalPrice.text = originalPrice
                binding.tvRecommendPkgName.text = bean.goodsName
            }
        }
    }

}
