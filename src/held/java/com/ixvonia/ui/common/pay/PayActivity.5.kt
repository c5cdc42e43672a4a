package com.ixvonia.ui.common.pay

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.pay.PayManager
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.config.WebAppConfig
import com.ixvonia.ui.common.pay.cybersource.CbsWebParamsBean
import com.ixvonia.ui.common.pay.retention.PayRetentionManager
import com.ixvonia.ui.common.util.PriceUtil

class PayActivity : CommonActivity() {
    var activeAdapter: SelectActiveAdapter? = null

    private var deviceImei: String? = null

    private var mViewModel: PayViewModel? = null

    var payState: Boolean? = null
        private set

    private var mainGoodsCode: String? = null

    private var iconList: List<IconInfos>? = null

    private var referrer: String? = null

    private var isDetailJump = false

    private var mUpgradeFlag: String? = null

    private var payRetentionManager: PayRetentionManager? = null

    var preCalActCode: String? = null

    private var salesBean: SalesBean? = null

    var salesPromotionListString: String? = null

    var promotionList: List<SalesPromotionList> = emptyList()

    override fun doBusiness() {
        mViewModel?.userLiveData?.observe(this) {
            if (mViewModel?.orderType != "TOPUP") {
                // Runs on every user emission and replaces any earlier manager, so the enter time
                // is marked again. TOPUP orders never get one, which makes the later
                // markPaymentAction call a no-op for them. The lambdas read the view model when
                // called, so the snapshot reflects state at that moment, not at creation.
                payRetentionManager = PayRetentionManager(
                    type = PayRetentionManager.PageType.PAY,
                    getDeviceImei = { mViewModel?.deviceImei ?: intent.getStringExtra("pay_imei") },
                    getGoodsCode = { mViewModel?.salesBean?.goodsCode ?: mViewModel?.mainGoodsCode },
                    getGoodsId = { mViewModel?.salesBean?.goodsId },
                    getSnapshot = {
                        PayRetentionManager.RetentionRequestSnapshot(
                            salesBean = mViewModel?.salesBean,
                            subSalesBean = mViewModel?.subSalesBean,
                            otaSimBean = mViewModel?.otaSimBean,
                            orderType = mViewModel?.orderType,
                            goodsType = mViewModel?.goodsType,
                            salesPromotionListString = salesPromotionListString,
                            preCalActCode = preCalActCode,
                            deviceImei = mViewModel?.deviceImei,
                            referrer = referrer,
                            isDetailJump = isDetailJump,
                            mainGoodsCode = mViewModel?.mainGoodsCode,
                            mUpgradeFlag = mViewModel?.mUpgradeFlag
                        )
                    },
                    userId = it?.userId
                ).also { manager -> manager.markEnterTime() }
            }
        }

        /**
         * 重复vip优惠券
         */
        mViewModel?.showRepeatVipCoupon?.observe(this){ isRepeat ->
            if(isRepeat){
                showVipCouponRepeatDialog()
            }
        }

        (getViewModel() as PayViewModel).resultUrl.observe(this) { r ->
            r?.apply {
                ULog.d("resultUrl order=$orderId")
                // Any code other than "00000000" is treated as a failure and shows both the error
                // dialog and the description.
                if (resultCode != "00000000") {
                    showPayErrorDialog()
                    resultDesc.showLongToast()
                }
            }
        }

        (getViewModel() as PayViewModel).submitLiveData.observe(this) {
            if (it) {
                payRetentionManager?.markPaymentAction()
            }
        }

        (getViewModel() as PayViewModel).vipSalesDataListLiveData.observe(this) {
            if (it != null&&WebAppConfig.orderVipSales) {
                initVipPackagesRv(it)
            }
        }

        (getViewModel() as PayViewModel).result.observe(this) {
            if (it != null) {
                ULog.i("common pay success , activity result = $it")
                payResultHandle(it)
            }
        }

        // Strip and online payment results arrive through the event bus instead of the view model
        // and go to the same handler.
        LiveEventBus.get("PAY_STRIP_STATE", String::class.java).observe(this) {
            ULog.i("strip/online pay success , activity result = $it")
            if (it != null) {
                payResultHandle(it)
            }
        }

        (getViewModel() as PayViewModel).payInfoData.observe(this) {
            it?.apply {
                if (!this.name.isNullOrEmpty()) {
                    binding.tvName.visibility = View.VISIBLE
                    binding.tvName.text = this.name
                } else {
                    binding.tvName.visibility = View.GONE
                }

                if (mViewModel?.goodsType != "GOODS_LXCX"){
                    binding.tvUnit.visibility = View.GONE
                }

                if (this.realPrice == null) {
                    binding.tvRealPrice.visibility = View.GONE
                    if (mViewModel?.orderType == "TOPUP") {
                        binding.flTopUp.visibility = View.GONE
                    }
                } else {
                    // Prices arrive in minor units and are divided by 100 for display; a realPrice
                    // of 1999 shows as 19.99 after the currency code.
                    val realPriceText =
                        this.currencyType + " " + PriceUtil.formatPrice(
                            (this.realPrice ?: 0.0) / 100,
                            this.currencyType
                        )
                    binding.tvRealPrice.visibility = View.VISIBLE
                    binding.tvRealPrice.text = realPriceText
                    if (mViewModel?.orderType == "TOPUP") {
                        binding.flTopUp.visibility = View.VISIBLE
                        binding.tvTopUp.text = realPriceText
                    }
                    realPrice?.toDouble()?.let { realPriceD ->
                        binding.vPay.setAmount(realPriceD)
                    }

                    if (mViewModel?.salesBean?.categoryCode == "ZZCP") {
                        binding.flRealPrice.visibility = View.GONE
                    }
                }

                setVipDiscountPrice(this)

                val discountGoodsList = this.discount
                if(discount?.size?:0 > 0) {
                    if (discountGoodsList != null) {
                        // Prefers the discount entry matching the current goods and falls back to
                        // the first one; the list is known to be non-empty here.
                        val bean = mViewModel?.matchCurrentDiscountGoods(discountGoodsList) ?: discountGoodsList[0]

                        val discountPrice =
                            "-" + this.currencyType + " " + PriceUtil.formatPrice(
                                (bean.mktInfo?.discount ?: 0.0) / 100,
                                this.currencyType
                            )
                        // 2个及以上套餐折扣
                        if (promotionList.size >= 2) {
                            val salesPrice: HashMap<String, String> = hashMapOf()
                            bean.mktInfo?.actCode?.let {
                                salesPrice[it] = discountPrice
                            }
                            activeAdapter?.setPrice(salesPrice)
                            binding.layoutAct.visibility = View.GONE
                        } else if (promotionList.size == 1) {
                            // 普通套餐折扣
                            binding.layoutAct.visibility = View.VISIBLE
                            binding.tvActSalePrice.text = discountPrice
                            binding.tvActName.text = bean.mktInfo?.actName
                        } else {
                            binding.layoutAct.visibility = View.GONE
                        }
                    }
                }else{
                    binding.layoutAct.visibility = View.GONE
                    // 无优惠码且仅有一个含 04 项的活动时，展示赠送商品
                    if (mViewModel?.promotionCode.isNullOrEmpty()){
                        if (promotionList.size == 1){
                            if (promotionList[0].actionType.contains("04")){
                                // 设置 活动 visible
                                binding.layoutAct.visibility = View.VISIBLE
                                // 获取赠送商品列表
                                val buildList = java.lang.StringBuilder()
                                // Gift names are joined one per line, with no leading newline
                                // before the first.
                                promotionList[0].giftGoodsList?.forEachIndexed{ index, goods ->
                                    if(index == 0) {
                                        buildList.append(goods.goodsName)
                                    }else{
                                        buildList.append("\n").append(goods.goodsName)
                                    }
                                }
                                binding.tvActName.text = buildList.toString()
                                // preCalcOrder从这里传 preActCode
                                preCalActCode = promotionList[0].code
                            }
                        }
                    }
                }

                // A zero, negative or missing bonus hides the bonus row. For TOPUP the
                // actual-to-account row keeps whatever visibility it already had.
                if ((this.givenAmount ?: 0.0) <= 0) {
                    binding.flAmountGiven.visibility = View.GONE
                    if (mViewModel?.orderType != "TOPUP") {
                        binding.flActualToAccount.visibility = View.GONE
                    }
                } else {
                    binding.flAmountGiven.visibility = View.VISIBLE
                    if (mViewModel?.orderType != "TOPUP") {
                        binding.flActualToAccount.visibility = View.VISIBLE
                    }
                }
                binding.tvAmountGiven.text =
                    this.currencyType + " " + PriceUtil.formatPrice(
                        (this.givenAmount ?: 0.0) / 100,
                        this.currencyType
                    )
                // Amount credited is the paid price plus the bonus, both in minor units; realPrice
                // 10000 and givenAmount 500 show 105.00.
                binding.tvActualToAccount.text =
                    this.currencyType + " " + PriceUtil.formatPrice(
                        (this.realPrice ?: 0.0) / 100 + (this.givenAmount ?: 0.0) / 100,
                        this.currencyType
                    )
                // 解析upgradeParam中的upgradeAmount
                val upgradeParam=this.upgradeParam
                if (upgradeParam != null && upgradeParam.containsKey("upgradeAmount")) {
                    val upgradeItem = upgradeParam["upgradeAmount"]
                    // Only a Double above zero counts as an upgrade amount; any other type or
                    // value hides the deduction row and shows no dialog.
                    if (upgradeItem is Double && upgradeItem > 0) {

                        showBaseServicePackageConvertTipsDialog()
                        val upgradeAmount = PriceUtil.formatPrice(upgradeItem / 100, this.currencyType)
                        binding.tvDeductionAmount?.text =
                            "- ${currencyType} ${upgradeAmount}"
                        binding.flDeduction?.visibility=View.VISIBLE
                    } else {
                        binding.flDeduction?.visibility=View.GONE
                    }
                }else{
                    binding.flDeduction?.visibility=View.GONE

                }
            }
            showCurrentPromotion(mViewModel?.promotionMethod)
        }


        (getViewModel() as PayViewModel).payState.observe(this) {
            // A null state is treated as false.
            payState = it == true
            checkPayState()
        }
        // Coupons are observed only if the order type is BUYPKG or BUY_DIY_PKG when this method
        // runs; a type set later by sales data does not add the observer.
        if (mViewModel?.orderType == "BUYPKG" || mViewModel?.orderType == "BUY_DIY_PKG") {
            (getViewModel() as PayViewModel).couponsData?.observe(this) {
                if (it != null) {
                    ULog.d("pay----coupons=" + it + "--------promotionMethod=" + mViewModel?.promotionMethod)
                    refreshCoupon(it)
                }
            }
        }
        LiveEventBus.get("notify_cbs_pay_start_webview", CbsWebParamsBean::class.java)
            .observe(this) {
                val cbsPay: CbsWebParamsBean = it
                // The web payment outcome is posted to result, so it reaches payResultHandle
                // through the result observer above. A failure posts the non-null string "error",
                // which is also passed to payResultHandle.
                PayManager.cbsPay.payWap(
                    MyApplication.instance,
                    cbsPay.formInput,
                    cbsPay.formAction
                ) {
                    if (it == true) {
                        ULog.i("strip pay success")
                        (getViewModel() as PayViewModel).result.postValue(cbsPay.orderId)
                    } else {
                        ULog.i("strip pay fail")
                        (getViewModel() as PayViewModel).result.postValue("error")
                    }
                }
            }

        // A promotion list already held as JSON is applied directly. Otherwise it is fetched by
        // goods code, except for TOPUP or when no goods code is known.
        if (!salesPromotionListString.isNullOrEmpty()) {
            updateSalesPromotion()
        } else if (mViewModel?.orderType != "TOPUP") {
            mViewModel?.salesBean?.goodsCode?.let { (getViewModel() as PayViewModel).getSalesPromotion(it) }
        }

        // 加载易购包圈存商品
        mViewModel?.mEasyBuyGoodsListLiveData?.observe(this) {
            mPayEasyBuyGoodsAdapter.setTransferGoodsList(it)
            binding.llEasyBuy.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }

        (getViewModel() as PayViewModel).codeExchangeCoupon.observe(this) {
            // A null coupon clears the promotion info and resets promotionMethod to 1. The order
            // is recalculated in every case.
            if (it == null) {
                (getViewModel() as PayViewModel).setPromotionInfo(null, null)
                setCouponCount()
                mViewModel?.promotionMethod = 1
            }
            (getViewModel() as PayViewModel).preCalcOrder(mViewModel?.payAgreeFlag, preCalActCode)
        }

        (getViewModel() as PayViewModel).iconInfoLiveData.observe(this) {
            iconList = it
        }

        (getViewModel() as PayViewModel).payAgreementLiveData.observe(this) {
            val goodsName = StringBuilder()
            var count = 0
            // Agreement goods names are joined with "、", with no separator before the first.
            it.payAgreements?.forEach {
                if (count == 0) {
                    goodsName.append(it.goodsName)
                } else {
                    goodsName.append("、").append(it.goodsName)
                }
                count++
            }
            showAgreementDialog(goodsName.toString())
        }

        (getViewModel() as PayViewModel).purchaseDayOrMonth.observe(this) {
            binding.tvCount.text = it.toString()
            // Plus/minus buttons are switched only when more than one unit can be bought. A count
            // of 1 disables minus, a count equal to maxCount disables plus.
            if (mViewModel?.maxCount!! > 1) {
                if (it != null && it == 1) {
                    binding.ivDetailMinusDisable.visibility = View.VISIBLE
                    binding.ivDetailMinus.visibility = View.GONE
                    binding.ivDetailPlus.visibility = View.VISIBLE
                    binding.ivDetailPlusDisable.visibility = View.GONE
                } else if (it == mViewModel?.maxCount) {
                    binding.ivDetailMinusDisable.visibility = View.GONE
                    binding.ivDetailMinus.visibility = View.VISIBLE
                    binding.ivDetailPlus.visibility = View.GONE
                    binding.ivDetailPlusDisable.visibility = View.VISIBLE
                } else {
                    binding.ivDetailMinusDisable.visibility = View.GONE
                    binding.ivDetailMinus.visibility = View.VISIBLE
                    binding.ivDetailPlus.visibility = View.VISIBLE
                    binding.ivDetailPlusDisable.visibility = View.GONE
                }
            }
            // Counts of zero or below leave buyCount and the original price unchanged.
            if (it > 0) {
                mViewModel?.buyCount = it
                // DIY packages show the unit price regardless of count. Other orders multiply it,
                // so goodsPrice 1500 with count 3 shows 45.00.
                binding.tvOriginalPrice.text = if (mViewModel?.orderType == "BUY_DIY_PKG") {
                    String.format(
                        mViewModel?.salesBean?.currencyType + " " + PriceUtil.formatPrice(
                            (mViewModel?.salesBean?.goodsPrice ?: 0.0) / 100, mViewModel?.salesBean?.currencyType
                        )
                    )
                } else {
                    String.format(
                        mViewModel?.salesBean?.currencyType + " " + PriceUtil.formatPrice(
                            (mViewModel?.salesBean?.goodsPrice ?: 0.0) * mViewModel?.buyCount!! / 100, mViewModel?.salesBean?.currencyType
                        )
                    )
                }
            }
        }

        (getViewModel() as PayViewModel).salesPromotion.observe(this) {
            it?.let {
                if (it.isNotEmpty()) {
                    // An empty result keeps the earlier JSON, and the promotion view is refreshed
                    // from whatever JSON is held.
                    salesPromotionListString = GsonUtils.toJson(it)
                }
                if (!salesPromotionListString.isNullOrEmpty()) {
                    updateSalesPromotion(true)
                }
            }
            // Sales data is queried by mainGoodsCode whenever salesBean is null after promotions
            // arrive.
            if (salesBean == null) {
                mViewModel?.querySalesData(mViewModel?.mainGoodsCode!!)
            }
        }

        (getViewModel() as PayViewModel).preCalActCode.observe(this) {
            preCalActCode = it
        }

        (getViewModel() as PayViewModel).salesDataLiveData.observe(this) {
            dismissLoading()
            it?.apply {
                // goodsType and orderType are derived from the new bean before the view updates
                // run, so those updates see types that match it.
                mViewModel?.salesBean = this
                mViewModel?.goodsType = mViewModel?.getGoodsType(it)
                mViewModel?.orderType = mViewModel?.getOrderType(it)
                updateViewBySales()
                updateView()
                querySupportVpnDeviceType(it)
                selectPkgLinkedMode()
            }
        }

        (getViewModel() as PayViewModel).reCommendSalesDataLiveData.observe(this){
            dismissLoading()
            it?.apply {
                mViewModel?.reCommendSalesBean = this
                updateReCommendView()
            }
        }
    }

}
