package com.ixvonia.ui.common.pay

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.CouponByOrder
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.config.WebAppConfig
import com.ixvonia.ui.common.constants.AppConstants
import com.ixvonia.ui.common.pay.device.AddDeviceDialog
import com.ixvonia.ui.common.pay.device.SelectDeviceDialog
import com.ixvonia.ui.common.pay.device.SelectMultiDeviceDialog
import com.ixvonia.ui.common.pay.sim.SelectSimDialog
import com.ixvonia.ui.common.skin.SkinManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNUSED_EXPRESSION")
open class PayActivity : CommonActivity() {
    private var mViewModel: PayViewModel? = null
    private var selectDeviceDialog: SelectDeviceDialog? = null
    private var selectMultiDeviceDialog: SelectMultiDeviceDialog? = null
    lateinit var salesPromotionListString: String
    lateinit var promotionList: List<SalesPromotionList>
    var preCalActCode: String? = null
    private var couponCount: Int? = null
    private val isChooseOrNotNeedDevice = MutableLiveData<Boolean>()
    var vipGoodsId: String? = null

    private var salesBean: SalesBean? = null
    private var otaSimBean: OtaSimBean? = null
    private var method: String? = null
    private var referrer: String? = null

    fun showSelectDeviceDialog() {
        // Each dialog type is checked, so a tap while either is open is only logged.
        if (selectDeviceDialog?.isShowing != true && selectMultiDeviceDialog?.isShowing != true) {
            if (mViewModel?.supportsMultiDevicePurchase() == true) {
                // The cast throws ClassCastException unless this activity is a
                // LansatraPayActivity.
                selectMultiDeviceDialog = SelectMultiDeviceDialog(
                    this as LansatraPayActivity,
                    getViewModel<LansatraPayViewModel>(),
                    mViewModel?.salesBean?.attrMap?.buyTerminalType,
                    vipGoodsId != null,
                    mViewModel?.selectedDeviceList?.mapNotNull {
                        // Only the IMEIs of devices already chosen are passed. Null IMEIs are
                        // dropped, and a missing view model gives an empty list.
                        it.imei
                    } ?: emptyList(),
                    deviceBeans = ::setDeviceInfo2BuyGoods
                )
                selectMultiDeviceDialog?.show()
            } else {
                selectDeviceDialog = SelectDeviceDialog(
                    this as LansatraPayActivity,
                    mViewModel?.mDeviceBean,
                    getViewModel<LansatraPayViewModel>(),
                    null,
                    mViewModel?.salesBean?.attrMap?.buyTerminalType
                ) {
                    setDeviceInfo2BuyGoods(it)
                }
                selectDeviceDialog?.show()
            }
        } else ULog.d("选择设备弹窗已在显示中，忽略重复展示")
    }

    fun addDeviceDialog() {
        AddDeviceDialog(this).show()
    }

    fun showSelectSimDialog() {
        SelectSimDialog(
            this as LansatraPayActivity,
            mViewModel?.otaSimBean,
            (getViewModel<PayViewModel>()).salesBean,
            getViewModel<LansatraPayViewModel>()
        ) {
            mViewModel?.otaSimBean = it
            isChooseOrNotNeedDevice.postValue(true)
            (this as LansatraPayActivity).checkPayState()
            binding.tvSimIccid.visibility = View.VISIBLE
            mViewModel?.otaSimBean?.iccid?.let { iccid ->
                binding.tvSimIccid.text = NumberFormatUtil.addSpaceToText(4, iccid)
            }
        }.show()
    }

    /**
     * True means a toast or dialog was shown and the order must wait. False means no device or SIM
     * choice is still needed. TOPUP orders are checked before the category.
     */
    private fun isNeedChooseDevice(): Boolean {
        if (mViewModel?.orderType == "TOPUP") return false
        when (mViewModel?.salesBean?.categoryCode) {
            "ESIM_PACKAGE" -> return false
            "OTASIM_DELAY",
            "OTASIM_PACKAGE" -> {
                // With no linked SIM, the toast alone blocks the order.
                if (mViewModel?.simList.isNullOrEmpty()) {
                    val string = getString(R.string.comm_please_link_sim)
                    this.toast(string)
                    return true
                }
                var simListSize = mViewModel?.simList?.size ?: 0
                // With exactly one linked SIM, no selection is needed and this returns false even
                // when otaSimBean is still null.
                if (simListSize > 1 && mViewModel?.otaSimBean?.iccid.isNullOrEmpty()) {
                    // showSelectSimDialog returns Unit, so run turns the call into true. This
                    // blocks the order until a SIM is picked in the dialog.
                    return showSelectSimDialog().run { true }
                } else {
                    return false
                }
            }
            else -> {}
        }
        // An empty device list leads to adding a device first. A list without a selected device
        // leads to choosing one.
        return if (mViewModel?.deviceList.isNullOrEmpty()) {
            addDeviceDialog()
            true
        } else if (mViewModel?.mDeviceBean == null) {
            showSelectDeviceDialog()
            true
        } else {
            false
        }
    }

    fun placeOrder() {
        mViewModel?.reportStatisticsEvent(referrer)
        // The new account-amount type is stored as ACCOUNT_AMOUNT before the confirm step reads
        // method.
        if (method == "TYPE_ACCOUNT_AMOUNT_NEW") {
            method = "ACCOUNT_AMOUNT"
            showConfirm()
        } else if (method == "PAYONLINE") {
            method = "PAYONLINE"
            submit()
        }
    }

    private fun updateSalesPromotion(recalculatedPrice: Boolean? = null) {
        // salesPromotionListString must be set before this runs. The list is parsed again on every
        // call, so each call sees the latest string.
        promotionList = GsonUtils.fromJson<List<SalesPromotionList>>(
            salesPromotionListString,
            GsonUtils.getListType(SalesPromotionList::class.java)
        )
        // The loop runs on IO, and every view update inside it switches to Main first.
        lifecycleScope.launch(Dispatchers.IO) {
            // The first entry that applies wins through break. A Coupon1 entry with empty
            // promotions still overwrites promotionCode and lets the loop go on, so a later entry
            // may replace it.
            for (salesPromotion in promotionList) {
                when (salesPromotion.promotionMethod) {
                    //立减模式
                    AppConstants.PromotionMethod.Coupon1 -> {
                        mViewModel?.promotionCode = salesPromotion.promotionCode
                        //web端promotions字段不为空，则展示带价格的文字
                        if (salesPromotion.promotions?.isNotEmpty() == true) {
                            mViewModel?.promotionMethod = AppConstants.PromotionMethod.Coupon1
                            withContext(Dispatchers.Main) {
                                setCouponItem(getQuotaInfo(salesPromotion.promotionMode, 1.0))
                            }
                            break
                        }
                    }
                    //优惠券
                    AppConstants.PromotionMethod.Coupon2 -> {
                        // No coupon query is made when WebAppConfig.couponAct is set or the manual
                        // flag is 2. The loop then does not break and continues with later
                        // entries.
                        var requestCouponFlag = !WebAppConfig.couponAct
                        mViewModel?.promotionsManulFlag?.let {
                            if (it == 2) {
                                showActAgainCoupon1(AppConstants.PromotionMethod.Coupon2)
                                requestCouponFlag = false
                            }
                        }
                        if (requestCouponFlag) {
                            if (WebAppConfig.useRsh) {
                                (getViewModel<PayViewModel>()).queryCouponByCode(
                                    mPayEasyBuyGoodsAdapter.selectedGoodsList
                                )
                            } else {
                                (getViewModel<PayViewModel>()).queryCoupon()
                            }
                            // break is reached only when a query was sent.
                            break
                        }
                    }
                    //sp规则模式
                    AppConstants.PromotionMethod.Coupon3, AppConstants.PromotionMethod.Coupon4 -> {
                        mViewModel?.promotionCode = salesPromotion.promotionCode
                        mViewModel?.promotionMethod = salesPromotion.promotionMethod
                        //web端promotions字段不为空，则展示带价格的文字
                        if (salesPromotion.promotions?.isNotEmpty() == true) {
                            withContext(Dispatchers.Main) {
                                setCouponItem(getQuotaBaseInfo(salesPromotion.promotionMode, 1.0))
                                binding.tvVipEnjoyDiscount.text =
                                    String.format(
                                        getString(R.string.ui_common_regist_vip_enjoy_discount),
                                        getQuotaBaseInfo(salesPromotion.promotionMode, 1.0)
                                    )
                            }
                            // The price is recalculated only when the caller passed true. Null and
                            // false both skip it.
                            recalculatedPrice?.takeIf { it }?.let {
                                (getViewModel<PayViewModel>()).preCalcOrder(
                                    mViewModel?.payAgreeFlag,
                                    preCalActCode
                                )
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Flag 1 uses tvActAgainCoupon, and any other flag uses tvCouponAgainAct. At most one of the
     * two is ever visible.
     */
    private fun showCurrentPromotion(promotionsManulFlag: Int?) {
        if (promotionsManulFlag == 1) {
            binding.tvActAgainCoupon.visibility =
                if (showActAgainCoupon1(promotionsManulFlag)) View.VISIBLE else View.GONE
            binding.tvCouponAgainAct.visibility =
                View.GONE
        } else {
            binding.tvActAgainCoupon.visibility = View.GONE
            binding.tvCouponAgainAct.visibility =
                if (showActAgainCoupon1(promotionsManulFlag)) View.VISIBLE else View.GONE
        }
    }

    private fun showActAgainCoupon1(promotionsManulFlag: Int?): Boolean {
        // With flag 1 and both activity layouts hidden there is nothing to act on again, so the
        // coupon list is not consulted.
        return if (promotionsManulFlag == 1 && binding.layoutAct.visibility == View.GONE && binding.layoutSelectAct.visibility == View.GONE) {
            false
        } else {
            // promotionList is lateinit. This throws if updateSalesPromotion has not parsed it
            // first.
            if (promotionList.isNotEmpty() && !WebAppConfig.couponAct && ((couponCount
                    ?: 0) > 0 || mViewModel?.promotionMethod == 4)
            ) {
                true
            } else {
                false
            }
        }

    }

    //刷新优惠组件
    private fun refreshCoupon(data: CouponByOrder) {
        val list = data.availableList
        // couponCount is set before any early return, because showActAgainCoupon1 reads it to
        // decide visibility.
        couponCount = list.size
        if (mViewModel?.promotionMethod == 1) {
            setCouponCount()
        }

        // Method 4 starts a fresh query by the selected goods and returns early. The price is
        // recalculated only when that result comes back.
        if (mViewModel?.promotionMethod == 4) {
            (getViewModel<PayViewModel>()).queryCouponByCode(
                mPayEasyBuyGoodsAdapter.selectedGoodsList
            )
            return
        }

        if (list.isNotEmpty() && mViewModel?.promotionMethod != 0) {
            // A VIP coupon takes precedence under method 3. Only the first one found is applied.
            if (mViewModel?.promotionMethod == 3 && list.any { it.promotionInstType == "VIP" }) {
                for (coupon in list) {
                    if (coupon.promotionInstType == "VIP") {
                        //vip账号支持
                        mViewModel?.setPromotionInfo(
                            coupon.promotionCode,
                            coupon.id,
                            "VIP"
                        )
                        setCouponItem(getQuotaInfo(coupon.promotionMode, coupon.quota))
                        this.getQuotaBaseInfo(
                            coupon.promotionMode,
                            coupon.quota
                        )?.let { count ->
                            if (coupon.promotionMode == AppConstants.PromotionMode.MODE_P01 || coupon.promotionMode == AppConstants.PromotionMode.MODE_P03) {
                                binding.tvVipEnjoyDiscount.text =
                                    String.format(
                                        getString(R.string.ui_common_regist_vip_enjoy_discount),
                                        count
                                    )
                                        .let { text ->
                                            val builder = SpannableStringBuilder(text)
                                            // The price colour is applied only when the formatted
                                            // amount actually appears in the text.
                                            val startIndex = text.indexOf(count)
                                            if (startIndex > -1) {
                                                builder.setSpan(
                                                    ForegroundColorSpan(
                                                        SkinManager.getInstance()
                                                            .getColor(com.lanrotor.lansatra.R.color.color_text_price_dynamic)
                                                    ),
                                                    startIndex, startIndex + count.length,
                                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                                )
                                            }
                                            builder  // 返回SpannableStringBuilder而不是CharSequence
                                        }
                            } else {
                                binding.tvVipEnjoyDiscount.text =
                                    getString(R.string.ui_common_regist_vip_enjoy_discount_simple)
                            }
                        }
                        break
                    }
                }
            }
            //这里不需要再重复查询
            if (mViewModel?.promotionCode?.isNotEmpty() == true) {
                // A coupon already chosen is kept only while its code is still in the available
                // list. Otherwise the choice is cleared and the order falls back to method 1
                // before recalculating.
                for (coupon in list) {
                    if (coupon.promotionCode == mViewModel?.promotionCode) {
                        (getViewModel<PayViewModel>()).preCalcOrder(
                            mViewModel?.payAgreeFlag,
                            preCalActCode
                        )
                        return
                    }
                }
                mViewModel?.setPromotionInfo(null, null)
                setCouponCount()
                mViewModel?.promotionMethod = 1
                (getViewModel<PayViewModel>()).preCalcOrder(mViewModel?.payAgreeFlag, preCalActCode)
                return
            }
            //未选择优惠券，默认选中第一张
            setDefaultCoupon(list)
            (getViewModel<PayViewModel>()).preCalcOrder(mViewModel?.payAgreeFlag, preCalActCode)
        } else {
            // An empty list or method 0 resets to method 1 with no promotion, then recalculates.
            setCouponCount()
            mViewModel?.promotionMethod = 1
            mViewModel?.setPromotionInfo(null, null)
            (getViewModel<PayViewModel>()).preCalcOrder(mViewModel?.payAgreeFlag, preCalActCode)
        }
    }

    private fun setDefaultCoupon(list: List<CouponByOrder.Companion.VO>) {
        // LXCX goods and top-ups never get a coupon picked by default.
        if (mViewModel?.goodsType == "GOODS_LXCX" || mViewModel?.orderType == "TOPUP") {
            return
        }
        // list[0] depends on the caller. refreshCoupon only reaches this method when the available
        // list is non-empty.
        if (mViewModel?.promotionMethod == 2
            && (mViewModel?.promotionCode.isNullOrEmpty()
                    ||
                    mViewModel?.promotionId.isNullOrEmpty())
        ) {
            // 未选择优惠券，默认选中第一张
            val firstItem = list[0]
            mViewModel?.setPromotionInfo(
                firstItem.promotionCode,
                firstItem.id,
                firstItem.promotionInstType
            )
            setCouponItem(getQuotaInfo(firstItem.promotionMode, firstItem.quota))
        }
    }

    class PayClickProxy : ClickProxy() {
        fun checkBox() {
            getActivity<PayActivity>().onClickCheckBox()
        }

        fun selectDevice() {
            getActivity<PayActivity>().showSelectDeviceDialog()
        }

        fun addDevice() {
            getActivity<PayActivity>().addDeviceDialog()
        }

        fun selectSim() {
            getActivity<PayActivity>().showSelectSimDialog()
        }

        fun changeDevice() {
            getActivity<PayActivity>().showSelectDeviceDialog()
        }
    }

    open fun onClickCheckBox() {}
    override fun onBackPressed() {
        // Back always leaves for the main screen or login, depending on whether user info exists,
        // instead of finishing this screen.
        if (GetInfoManager.getInstance().getUserInfo() != null) {
            ActivityUtils.startMain(this)
        } else {
            ActivityUtils.startLogin(this)
        }
    }
}
