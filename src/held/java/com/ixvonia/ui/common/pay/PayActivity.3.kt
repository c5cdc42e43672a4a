package com.ixvonia.ui.common.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.config.WebAppConfig
import com.ixvonia.ui.common.databinding.CommActivityPayBinding
import com.ixvonia.ui.common.pay.adapter.FlightInfoBean
import com.ixvonia.ui.common.pay.adapter.PayEasyBuyGoodsBean
import com.ixvonia.ui.common.pay.device.SelectFlightInfoDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.util.TextTypeUtil
import com.ixvonia.ui.common.view.pay.PayView
import com.ixvonia.ui.main.good_list.FlowLayoutManager

open class PayActivity : CommonActivity<CommActivityPayBinding, PayViewModel>() {

    private var method: String? = null

    var vipGoodsId: String? = null

    //支付入口
    var referrer: String? = null

    private var salesBean: SalesBean? = null
    var preCalActCode: String? = null

    private var goodsType: String? = null

    private var orderType: String? = null
    private var tvUnitDesc: String? = null

    private var mPeriodUnit: String? = null
    private var mViewModel: PayViewModel? = null

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(R.string.ui_common_pay_order)
        val color: Int = SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_bg_default)
        setStatusBarColor(color)
        setTopColor(color)
        addToolBarImgRight(com.lanrotor.lansatra.R.drawable.comm_icon_customer_service) {
            toOnlineService()
        }

        binding.rvSelectedDevices.layoutManager = FlowLayoutManager()
        binding.rvSelectedDevices.adapter = selectedDeviceChipAdapter

        initSelectActRv()
        initPayEasyBuyRecyclerView()

        ClickUtils.applySingleDebouncing(binding.tvPayment) {
            // The statistics event is reported on every tap, even when no payment method is
            // selected.
            mViewModel?.let {
                it.reportStatisticsEvent(referrer)
            }
            method = binding.vPay.selectedType
            if (method != null) {
                // The flight check runs before the method is dispatched, so an unset flight blocks
                // every payment type.
                if (checkIfNeedShowFlightInfoDialog()) {
                    return@applySingleDebouncing
                }

                // Account balance payment goes through a confirmation instead of submitting
                // directly.
                if (binding.vPay.selectedType == "ACCOUNT_AMOUNT") {
                    showConfirm()
                } else {
                    if (method == "WEIXIN") {
                        val wxApi: IWXAPI =
                            WXAPIFactory.createWXAPI(this@PayActivity, null)
                        // WeChat payment needs the app installed; without it the tap ends with a
                        // toast and no submit.
                        if (!wxApi.isWXAppInstalled()) {
                            toast(com.lanrotor.lansatra.R.string.ui_common_uninstall_wechat)
                            return@applySingleDebouncing
                        }
                    }
                    submit()
                }
            } else {
                //请选择支付方式
                toast(R.string.ui_common_choose_payment_method, null)
            }
        }
        binding.vPay.setOnItemClickListener(object : PayView.OnItemClickListener {
            override fun onItemClick(type: String) {
                setMethod(type)
                if (checkIfNeedShowFlightInfoDialog()) {
                    return
                }

                // When a device still has to be chosen, the pay button is enabled and the order is
                // left for the pay button.
                if (isNeedChooseDevice()) {
                    setClickPayButton(true)
                    return
                }
                placeOrder()
            }
        })

        //去购买LXCX产品
        ClickUtils.applySingleDebouncing(binding.layoutBuyLxcx) {
            TheRouter.build(MyApplication.getInstance().routeManager.payActivity)
                .withParcelable("sales", mViewModel?.subSalesBean)
                .withString("type", "BUYPKG")
                .withString("goods_type", "GOODS_LXCX")
                .withInt("buyCount", 1)
                .navigation()
        }
        ClickUtils.applySingleDebouncing(binding.flCoupons) {
            val bundle = Bundle()
            val easyBuyGoodsList =
                mPayEasyBuyGoodsAdapter.selectedGoodsList.toMutableList() as ArrayList<PayEasyBuyGoodsBean>
            // The goods list is only put into the bundle when something is selected.
            if (easyBuyGoodsList.isNotEmpty()) {
                bundle.putParcelableArrayList(
                    "intent_key_pay_easy_buy_goods_list",
                    easyBuyGoodsList
                )
            }

            // Request code 1 here is matched in onActivityResult.
            TheRouter.build(MyApplication.getInstance().routeManager.couponActivity)
                .withString("goodsId", mViewModel?.salesBean?.goodsId)
                .withString("promotionId", mViewModel?.promotionId)
                .withInt("buyCount", mViewModel?.buyCount ?: 1)
                .withBundle("INTENT_KEY_BUNDLE", bundle)
                .withString("vipGoodsId", vipGoodsId)
                .navigation(this@PayActivity, 1)
        }

        //减号
        binding.ivDetailMinus.setOnClickListener { v: View? ->
            viewModel.minusDayOrMonth(
                binding.tvCount.text
                    .toString()
                    .toInt()
            )
        }
        //加号
        binding.ivDetailPlus.setOnClickListener { v: View? ->
            viewModel.plusDayOrMonth(
                binding.tvCount.text
                    .toString()
                    .toInt(),
                mPeriodUnit
            )
        }
        ClickUtils.applySingleDebouncing(binding.layoutRecommendSales) {
            mViewModel?.let { viewModel ->
                val recommendSales = viewModel.reCommendSalesBean
                if (null != recommendSales) {
                    val orderType = mViewModel!!.getOrderType(recommendSales)
                    val goodsType = mViewModel!!.getGoodsType(recommendSales)
                    TheRouter.build(MyApplication.getInstance().routeManager.payActivity)
                        .withParcelable("sales", recommendSales)
                        .withString("type", orderType)
                        .withString("goods_type", goodsType)
                        .withString("view_referrer", referrer)
                        .withString("pay_imei", intent.getStringExtra("pay_imei"))
                        .navigation()
                    // The current pay page is closed so the recommended goods replace it rather
                    // than stack on top; pay_imei is carried over to the new page.
                    finish()
                }
            }
        }
        // Tapping anywhere on the agreement row toggles the checkbox.
        binding.layoutAgreement.setOnClickListener {
            binding.cbPlicy.setChecked(!binding.cbPlicy.isChecked())
        }
        binding.tvPolicy.setOnClickListener {
            //协议钩子点击
            TheRouter.build(MyApplication.getInstance().routeManager.privacyAgreementActivity)
                .withInt("pageType", 5)
                .navigation()
        }
        ClickUtils.applySingleDebouncing(binding.clFlightInfo) {
            showFlightInfoDialogAndUpdateUI()
        }

    }

    private fun checkIfNeedShowFlightInfoDialog(): Boolean {
        // A visible flight row still showing the placeholder text means no flight was chosen; the
        // dialog is opened and the caller stops, so neither payment nor order proceeds. The check
        // compares against the localized string, so both must use the same resource.
        if (binding.clFlightInfo.visibility == View.VISIBLE &&
            binding.tvFlightInfo.text.toString() == getString(R.string.ui_personal_no_package)
        ) {
            showFlightInfoDialogAndUpdateUI()
            return true
        }

        return false
    }

    private fun showFlightInfoDialogAndUpdateUI() {
        mViewModel?.queryAirlineInfoFromDbPriority { flightInfoList, flightModelInfoList ->
            showFlightInfoDialog(flightInfoList, flightModelInfoList) { airlineCompanyInfo,
                                                                        flightModelInfo,
                                                                        airlineFlightsNumberInfo ->
                val defaultFlightInfo = getString(R.string.ui_personal_no_package)
                val flightInfo =
                    if (airlineCompanyInfo != null && flightModelInfo != null) {
                        "$airlineCompanyInfo/$flightModelInfo"
                    } else {
                        defaultFlightInfo
                    }
                binding.tvFlightInfo.text = flightInfo
                // A missing flight number falls back to the placeholder for display, but the map
                // below gets null for it so the placeholder text is never stored as a flight
                // number.
                val flightNumber = airlineFlightsNumberInfo?.fightNumber ?: defaultFlightInfo
                binding.tvFlightNumber.text = flightNumber
                mViewModel?.let {
                    it.mainExtendedPropertiesMap = getAirlineMap(
                        airlineCompanyInfo,
                        flightModelInfo,
                        if (flightNumber == defaultFlightInfo) null else flightNumber
                    )
                }
                // Runs after mainExtendedPropertiesMap is set so the recalculated goods list uses
                // the newly chosen flight.
                mViewModel?.let { it.updatePreCalGoodsList() }
                ULog.d("当前选择的航班信息：$flightInfo/$flightNumber")
            }
        }
    }

    private fun showFlightInfoDialog(
        flightInfoList: List<FlightInfoBean>,
        flightModelInfoList: Map<String, List<FlightInfoBean>>,
        result: (airlineCompanyInfo: FlightInfoBean?, flightModelInfo: FlightInfoBean?, flightNumberInfo:FlightInfoBean?) -> Unit
    ) {
        SelectFlightInfoDialog(this, flightInfoList, flightModelInfoList) { airlineCompanyInfo,
                                                                            flightModelInfo,
                                                                            airlineFlightsNumberInfo ->
            result.invoke(airlineCompanyInfo, flightModelInfo, airlineFlightsNumberInfo)
        }.show()
    }

    @Deprecated("V3.34 需求 #129949：PayAgreeTipsDialog弹窗显示协议")
    private fun setLxcxAgreeText() {
        val agreeTextOne = getString(R.string.ui_common_agreement_of_lxcx_one)
        val agreeTextTwo = getString(R.string.ui_common_agreement_of_lxcx_two)

        SpanUtils.with(binding.tvCheckAgreementOfLxcx)
            .append(agreeTextOne)
            .setForegroundColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_title_normal))
            .append(agreeTextTwo)
            .setClickSpan(LxcxAgreeClickSpan())
            .create()
    }

    private fun showLxPrice(sales: SalesBean) {
        var price: Double? = null
        var discountPrice: Double? = null
        var originalPrice: Double? = null
        var lxGoodsDesc7Text: String? = null

        var lxGoodsDesc4Text: String? = null
        var lxGoodsDesc5Text: String? = null
        var lxGoodsDesc6Text: String? = null
        sales.deductionInfo?.also {
            if (sales.deductionInfo?.autoRenewActCode != null) {
                // Stored amounts are divided by 100 for display, e.g. 1990 becomes 19.9.
                discountPrice = sales.deductionInfo!!.autoRenewFirstPrice?.div(100)
                price = sales.deductionInfo?.autoRenewPrice?.div(100)
                originalPrice = sales.goodsPrice?.div(100)

                if (discountPrice != null && price != null && originalPrice != null) {
                    // Three cases: original > renewal > first-period price, original > renewal ==
                    // first-period price, or all three equal. Any other combination sets no text
                    // here, and tvUnitDesc, being a field, keeps whatever an earlier call left in
                    // it.
                    when {
                        originalPrice!! > price!! && price!! > discountPrice!! -> {
                            //1.有活动折扣信息且不是试用产品
                            lxGoodsDesc4Text = getString(R.string.ui_common_lx_goods_desc_4)
                            lxGoodsDesc7Text = getString(
                                R.string.ui_common_lx_goods_desc_7,
                                sales.currencyType + " " + PriceUtil.formatPrice(
                                    price!!,
                                    sales.currencyType
                                )
                            )
                            tvUnitDesc = getString(
                                R.string.ui_common_lx_goods_desc_1,
                                sales.currencyType + " " + PriceUtil.formatPrice(
                                    discountPrice!!,
                                    sales.currencyType
                                ),
                                sales.currencyType + " " + PriceUtil.formatPrice(
                                    price!!,
                                    sales.currencyType
                                )
                            )
                        }

                        // Shows the saving as original minus first-period price, e.g. 30 - 20
                        // gives 10.
                        originalPrice!! > price!! && price!! == discountPrice -> {
                            lxGoodsDesc5Text = getString(R.string.ui_common_lx_goods_desc_5)
                            lxGoodsDesc7Text = getString(R.string.ui_common_lx_goods_desc_8)
                            tvUnitDesc = getString(
                                R.string.ui_common_lx_goods_desc_2,
                                sales.currencyType + " " + PriceUtil.formatPrice(
                                    originalPrice!! - discountPrice!!,
                                    sales.currencyType
                                )
                            )
                        }

                        originalPrice == price && price == discountPrice -> {
                            //3.未加入活动和试用产品
                            lxGoodsDesc6Text = getString(R.string.ui_common_lx_goods_desc_6)
                            lxGoodsDesc7Text = getString(R.string.ui_common_lx_goods_desc_3)
                            tvUnitDesc = getString(R.string.ui_common_lx_goods_desc_3)
                            // Only this case hides tvLxcxPrice; no branch here makes it visible
                            // again.
                            binding.tvLxcxPrice.visibility = View.GONE
                        }
                    }
                }
                binding.tvUnit.text = tvUnitDesc
                // Each branch sets at most one of the three names, so this picks whichever was
                // set.
                binding.tvLxcxGoodsName.text = lxGoodsDesc4Text ?: lxGoodsDesc5Text ?: lxGoodsDesc6Text
                binding.tvLxcxPrice.setTypeface(TextTypeUtil.getTypefaceDIN())
                binding.tvLxcxPrice.text =
                    sales.currencyType + " " + discountPrice?.let { PriceUtil.formatPrice(it, sales.currencyType) }
                binding.tvLxPriceDesc.text = lxGoodsDesc7Text
                // Returning here skips the original-price fallback below, which only runs when
                // deductionInfo or its autoRenewActCode is null.
                return
            }
        }
        // deductionInfo/autoRenewActCode 为空时,按原价显示
        originalPrice = sales.goodsPrice?.div(100)
        binding.tvUnit.text = getString(R.string.ui_common_lx_goods_desc_3)
        binding.tvLxcxGoodsName.text = getString(R.string.ui_common_lx_goods_desc_6)
        binding.tvLxcxPrice.typeface = TextTypeUtil.getTypefaceDIN()
        binding.tvLxcxPrice.text =
            sales.currencyType + " " + originalPrice?.let { PriceUtil.formatPrice(it, sales.currencyType) }
        binding.tvLxPriceDesc.text = getString(R.string.ui_common_lx_goods_desc_3)
    }

    // 返回刷新优惠卷Item， 重新计算金额
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the one used when opening the coupon screen, so only that screen's OK
        // result recalculates the price.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val fromPreCal: String? = preCalActCode
            var activityCode: String? = null

            val promotionCode = data?.getStringExtra("promotionCode")
            val promotionInstType = data?.getStringExtra("promotionInstType")

            viewModel.setPromotionInfo(promotionCode, data?.getStringExtra("promotionId"), promotionInstType)

            val quota: String? = data?.getStringExtra("quota")
            // 仅限优惠券和兑换码
            if (data?.getBooleanExtra("isExchangeCode",false) == true) {
                // 兑换码
                mViewModel?.promotionMethod = 4
            } else if (promotionCode.isNullOrEmpty()) {
                // 默认
                mViewModel?.promotionMethod = 0
            } else if (promotionInstType == "VIP") {
                // VIP优惠券
                mViewModel?.promotionMethod = 3
            } else {
                // 普通优惠券
                mViewModel?.promotionMethod = 2
            }

            setCouponItem(quota)
            // With a coupon quota and couponAct off, the pre-calculated activity code is dropped
            // so the coupon is not combined with the activity; otherwise the earlier activity code
            // is kept.
            activityCode = if (!quota.isNullOrEmpty() && !WebAppConfig.couponAct) {
                null
            } else {
                fromPreCal
            }
            viewModel.preCalcOrder(mViewModel?.payAgreeFlag ?: null, activityCode)
        }
    }

}
