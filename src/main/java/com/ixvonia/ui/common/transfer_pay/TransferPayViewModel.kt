/*
 * Drives the purchase of one sales package, from showing its price to starting payment. getDetail
 * stores the SalesBean, posts a first PayBean at list price and queries coupons. The plus and
 * minus methods change the purchase count at once and post it again after a 500 ms delay.
 * preCalcOrder asks the sales repository for the payable price and stores the single order item
 * and the promotion code. submit then picks a currency for the chosen pay method, and createOrder
 * reuses those stored values before pay hands the order to PayTask, so getDetail and preCalcOrder
 * must run before submit.
 */
package com.ixvonia.ui.common.transfer_pay

import android.os.Handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.client.bss.entity.response.CouponByOrder
import com.ixvonia.sdk.service.bss.entity.response.CreateOrder
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.pay.PayBean
import com.ixvonia.ui.common.pay.ResultUrlBean
import com.ixvonia.ui.common.repository.BalanceRepository
import com.ixvonia.ui.common.repository.CouponByOrderRepository
import com.ixvonia.ui.common.repository.PayRepository
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.DeviceUtil

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class TransferPayViewModel: BaseViewModel() {

     internal var showNewPayType = false // 是否显示新的支付订单页面
     /**
      * Upper bound for plusDayOrMonth, applied only when greater than 1, so 0 or 1 means no cap;
      * minusDayOrMonth never reads it.
      */
     var transferMaxCount =0
     set(value) {
         field =value
     }

    private val couponByOrderRepository =
        CouponByOrderRepository()
    val userRepository = UserRepository()
    val personalRepository = PersonalRepository()
    val payRepository = PayRepository()
    /**
     * Set by getDetail from the sales currency, with CNY when that is null; only the PAYONLINE
     * branch of submit reads it.
     */
    private var mCurrencyType: String = "CNY"
    val result = MutableLiveData<String>()
    val resultUrl = MutableLiveData<ResultUrlBean>()
    /**
     * Gets the new count at once on every tap, while purchaseDayOrMonth gets it only after the 500
     * ms delay.
     */
    var countViewRefresh = MutableLiveData<Int>()
    var purchaseDayOrMonth= MutableLiveData<Int>()
        private set
    var curCount = 1
    var curCountMinus = 1
    val handler = Handler()
    /**
     * Reads curCount when it runs, not when it is posted, so it sends the latest value reached
     * during the delay.
     */
    val plusCountRunable = Runnable { purchaseDayOrMonth.postValue(curCount) }
    val minusCountRunable = Runnable {
        ULog.d("goodsPlusCountMinus = $curCount")
        // Falls back to 1 when the count is zero or below.
        if (curCountMinus>0) {
            purchaseDayOrMonth.postValue(curCountMinus)
        }else {
            purchaseDayOrMonth.postValue(1)
        }
    }
    /**
     * Holds exactly one item after preCalcOrder runs and stays empty before that; createOrder
     * sends this list as it is.
     */
    private var preCalGoodsList: ArrayList<OrderItemVo> = ArrayList()
    override fun start() {

    }

    var salesBean: SalesBean? = null

    private val salesRepository: SalesRepository = SalesRepository()

    var payInfoData: MutableLiveData<PayBean> = MutableLiveData()

    /**
     * Runs on GlobalScope, which is why values are set with postValue; realPrice equals the list
     * price until preCalcOrder replaces it, and coupons are first queried for a count of 1.
     */
    fun getDetail(sales: SalesBean) {
        GlobalScope.launch {
            salesBean = sales
            salesBean?.let {
                // A missing goods price counts as 0.0.
                val originalPrice = it.goodsPrice ?: 0.0
                PayBean().apply {
                    this.originalPrice = originalPrice
                    this.name = it.goodsName
                    this.currencyType = it.currencyType
                    mCurrencyType = it.currencyType?:"CNY"
                    this.realPrice = originalPrice
                    payInfoData.postValue(this)
                }
                queryCoupons(1)
            }
        }
    }

    /**
     * Does nothing while salesBean is null; the repository publishes the result through the
     * LiveData from getCouponsData.
     */
    fun queryCoupons(buyCount: Int) {
        salesBean?.let {
            val orderItems: ArrayList<OrderItemVo> = ArrayList()
            orderItems.add(
                OrderItemVo(
                    it.goodsId,
                    buyCount,
                    0,
                    0,
                    null,
                    null
                )
            )
            couponByOrderRepository.queryCoupons(orderItems, null, null)
        }
    }

    fun getCouponsData(): LiveData<CouponByOrder>? {
        return couponByOrderRepository.couponsData
    }


    /**
     * Only Lansatra devices read the online-pay flag. All other devices always get false.
     */
    fun getShowNewPayType(): Boolean {
        if (DeviceUtil.isLansatra()) {
            // Keeps the fetched flag in showNewPayType as well as returning it.
            showNewPayType = WebAppConfig.getOnLinePay()
            return showNewPayType
        } else {
            return false
        }
    }

    /**
     * Adds one to the given count, then caps it. Example: count 5 with transferMaxCount 5 gives 6,
     * capped to 5; with transferMaxCount 0 it stays 6.
     */
    fun plusDayOrMonth(count: Int) {
        curCount = count
        ++curCount
        if (transferMaxCount>1) {
            if (curCount > transferMaxCount) {
                curCount = transferMaxCount
            }
        }
        countViewRefresh.postValue(curCount)
        handler.postDelayed(plusCountRunable, 500)
    }


    /**
     * Takes one from the given count and never goes below 1. Example: 3 becomes 2; 2 becomes 1 and
     * 1 becomes 0, and both go through the else branch, which posts 1. Both branches schedule the
     * delayed post.
     */
    fun minusDayOrMonth(count: Int) {
        curCountMinus = count
        --curCountMinus
        if (curCountMinus>1){
            countViewRefresh.postValue(curCountMinus)
            handler.postDelayed(minusCountRunable, 500)
        }else{
            curCountMinus = 1
            countViewRefresh.postValue(1)
            handler.postDelayed(minusCountRunable, 500)
        }
    }

    private var promotionCode:String?= null
    private var promotionId:String?= null

    /**
     * Pre-calculate order
     *
     * @param buyCount    number of products to buy
     */
    fun preCalcOrder(promotionCode:String?,promotionId:String?,buyCount: Int) {
        showLoading()
        this.promotionCode = promotionCode
        this.promotionId = promotionId
        // Resets payState so it becomes true only after a successful pre-calculation.
        payState.postValue(false)
        if (salesBean == null) {
            dismissLoading()
            return
        }
        salesBean?.let { sales ->
            val currencyType = sales.currencyType ?: run {
                dismissLoading()
                return
            }
            val orderItemVo =
                OrderItemVo(
                    sales.goodsId,
                    buyCount,
                    0,
                    0,
                    null,
                    null
                )
            // Clearing first keeps the list at one item, so repeated calls do not add up old
            // counts.
            if (!preCalGoodsList.isEmpty()) {
                preCalGoodsList.clear()
            }
            preCalGoodsList.add(orderItemVo)
            salesRepository.preCalcOrder(
                preCalGoodsList,
                currencyType,
                promotionCode,
                null,
                null,
                null,
                success = { calcOrder ->
                    dismissLoading()
                    val originalPrice = (sales.goodsPrice ?: 0.0) * buyCount
                    PayBean().apply {
                        this.originalPrice = originalPrice
                        this.name = sales.goodsName
                        this.currencyType = currencyType
                        // Uses the server's payPrice, else the list total. Example: goodsPrice 9.9
                        // and buyCount 3 give originalPrice 29.7, which shows when payPrice is
                        // null.
                        this.realPrice = calcOrder?.payPrice ?: originalPrice
                        payInfoData.postValue(this)
                    }
                    payState.postValue(true)
                },
                error = {
                    dismissLoading()
                    commonProcessError(it)
                }
            )
        }
    }


    /**
     * Tells observers whether the last pre-calculation succeeded; preCalcOrder sets it false
     * first.
     */
    var payState = MutableLiveData<Boolean>()

    /**
     * Each method decides its own currency. STRIPE and PAYPAL-WAP ask the pay repository,
     * PAYONLINE uses the sales currency, MIDTRANS uses IDR, ACCOUNT_AMOUNT uses the user's
     * currency, and any other method uses CNY.
     */
    fun submit(buyCount: Int ,payMethod: String) {
        showLoading(false)
        when (val type = payMethod) {
            "STRIPE" -> {
                // Both a missing currency and a failed request end with the pay-fail snack.
                payRepository.getStripeCurrencyType({
                    it.currencyType?.let { currencyType ->
                        createOrder(buyCount, type,currencyType)
                    } ?: run {
                        dismissLoading()
                        status.postValue(SnackStatus(R.string.ui_common_pay_fail))
                    }
                }, {
                    dismissLoading()
                    status.postValue(SnackStatus(R.string.ui_common_pay_fail))
                })
            }
            "CYBERSOURCE" -> {
                // No order is created here; the sales item, count and method go to a separate
                // payment screen.
                dismissLoading()
                ARouter.getInstance()
                    .build(MyApplication.instance.routeManager.getCysPayActivity())
                    .withParcelable("sales",salesBean)
                    .withString("type", "BUYPKG")
                    .withInt("buyCount",buyCount)
                    .withString("pay_type", payMethod)
                    .navigation()
            }
            "PAYONLINE" -> {
                ULog.d("TYPE_PAYONLINE mCurrencyType = $mCurrencyType")
                createOrder(buyCount, type,mCurrencyType)
            }
            "MIDTRANS" -> {
                // Loading is dismissed before the order request, unlike the other branches, which
                // keep it until pay or an error.
                dismissLoading()
                createOrder(buyCount, type,"IDR")
            }
            "PAYPAL-WAP" -> {
                payRepository.getPayPalCurrencyType({
                    it.currencyType?.let { currencyType ->
                        createOrder(buyCount, type,currencyType)
                    } ?: run {
                        dismissLoading()
                        status.postValue(SnackStatus(R.string.ui_common_pay_fail))
                    }
                }, {
                    dismissLoading()
                    status.postValue(SnackStatus(R.string.ui_common_pay_fail))
                })
            }
            "ACCOUNT_AMOUNT" -> {
                // Loads the user in a coroutine; a null user or a null currency ends with the
                // pay-fail snack.
                GlobalScope.launch {
                    val userRepository = UserRepository()
                    userRepository.user()?.let {
                        it.currencyType?.let { currencyType ->
                            createOrder(buyCount, type,currencyType)
                        } ?: run {
                            dismissLoading()
                            status.postValue(SnackStatus(R.string.ui_common_pay_fail))
                        }
                    } ?: run {
                        dismissLoading()
                        status.postValue(SnackStatus(R.string.ui_common_pay_fail))
                    }
                }
            }
            else -> createOrder(buyCount, type,"CNY")
        }
    }

    fun createOrder(buyCount: Int, payMethod: String, currencyType: String) {
        // Without a sales item there is nothing to order, so loading stops and nothing is sent.
        if (salesBean == null) {
            dismissLoading()
            return
        }
        var type = payMethod
        // The order request gets ALIPAY or PAYPAL for these two methods, but pay is still given
        // the original payMethod.
        if (payMethod == "AGREEMENT_ALIPAY") {
            type = "ALIPAY"
        } else if (type == "PAYPAL-WAP") {
            type = "PAYPAL"
        }
        // Order items and the promotion code come from the last preCalcOrder, so that call must
        // come first.
        payRepository.createOrder(
            "BUYPKG",
            preCalGoodsList,
            null,
            null,
            currencyType,
            type,
            null,
            promotionCode,
            promotionId,
            null,
            null,
            null,
            null,
            null,
            success = { order ->
                if (order is CreateOrder) {
                    // Any result that is not a CreateOrder is treated as a payment failure.
                    pay(currencyType, payMethod, order)
                } else {
                    dismissLoading()
                    status.postValue(SnackStatus(R.string.ui_common_pay_fail))
                }
            },
            fail = {
                dismissLoading()
                commonProcessError(it)
            })
    }

    /**
     * Clears the promotion code so the next order has none, then refreshes the coupon count and
     * the coupon list for the new count.
     */
    fun updateCouponAndPayInfo(buyCount: Int){
        promotionCode = null
        getUserCouponDataFromNetwork()
        queryCoupons(buyCount)
    }

    private fun getUserCouponDataFromNetwork(){
        // Uses viewModelScope, so the fetch is cancelled when this ViewModel is cleared.
        viewModelScope.launch {
            CouponCountFetcher(this@TransferPayViewModel).fetch()
        }
    }

    /**
     * Open so that a subclass can change how payment starts; it checks the order fields before
     * PayTask runs.
     */
    open fun pay(currencyType: String, payMethod: String, order: CreateOrder) {
        // Any missing amount, order number, order currency or goods name stops payment with the
        // fail snack.
        if (order.amount == null || order.orderSN.isNullOrEmpty() || order.currencyType.isNullOrEmpty() || salesBean?.goodsName.isNullOrEmpty()) {
            dismissLoading()
            status.postValue(SnackStatus(R.string.ui_common_pay_fail))
            return
        }
        GlobalScope.launch{
            PayTask(this@TransferPayViewModel, payMethod, order).pay()
        }
    }

    /**
     * Each call uses a new BalanceRepository, so no repository state carries over between calls.
     */
    fun refreshBalance() {
        BalanceRepository().queryBalance()
    }

    fun refreshData() {
        // Fetches the user again and ignores the result here.
        GlobalScope.launch{
            UserRepository().user()
        }
    }
}
