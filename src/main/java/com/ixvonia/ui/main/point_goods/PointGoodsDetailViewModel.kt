/*
 * Backs a screen for redeeming one points item: it holds the chosen item, tracks a purchase
 * quantity in days or months, loads the matching sales offer and images, reads the user's point
 * balance, and places an order paid in points. A quantity change posts the new value at once to
 * countViewRefresh and again 500 ms later to purchaseDayOrMonth through the shared Handler. start
 * triggers getPointInfo, which fills userPoint. updateRedeemBtn and redeem then compare that
 * balance with the item's amountIntegral times the quantity, so the item must be set before they
 * run. redeem creates the order and passes it to pay, which reports the order id or "error"
 * through result.
 */
package com.ixvonia.ui.main.point_goods

import android.os.Handler
import android.text.SpannableStringBuilder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.request.IntegralGoodsVo
import com.ixvonia.sdk.service.bss.entity.response.CreateOrder
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import com.ixvonia.sdk.client.bss.entity.response.PointGoods
import com.ixvonia.sdk.client.bss.entity.response.personal_info.PointsInfo
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseGetDeviceViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.PayRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.lanrotor.lansatra.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PointGoodsDetailViewModel : BaseGetDeviceViewModel() {

    /**
     * Set from outside through setPointGoods. While it is null, the points needed count as 0.
     */
    private var pointGoods: PointGoods?=null
    private var salesBean: SalesBean?=null
    /**
     * A value above 1 caps the quantity. Otherwise plusDayOrMonth falls back to 30 days or 12
     * months.
     */
    private var maxCount:Int=0
    var purchaseDayOrMonth = MutableLiveData<Int>()
        private set
    internal var countViewRefresh = MutableLiveData<Int>()

    private val salesRepository = SalesRepository()
    private val goodsRepository = GoodsRepository()
    private val payRepository = PayRepository()
    private val userRepository = UserRepository()

    /**
     * curCount keeps the last result of plusDayOrMonth and curCountMinus the last result of
     * minusDayOrMonth. The runnables read these fields when they fire, not when they are
     * scheduled.
     */
    private var curCount=1
    private var curCountMinus=1

    val result = MutableLiveData<String>()

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view model.
     */
    val handler = Handler()
    val plusCountRunable = Runnable { purchaseDayOrMonth.postValue(curCount) }
    /**
     * Posts 1 in place of a quantity that is not positive.
     */
    val minusCountRunable = Runnable {
        ULog.d("goodsPlusCountMinus = $curCount")
        if (curCountMinus > 0)
            purchaseDayOrMonth.postValue(curCountMinus)
        else
            purchaseDayOrMonth.postValue(1)
    }
    private var salesDataLiveData = MutableLiveData<SalesBean>()
    private var querySalesState = MutableLiveData<NetworkState>()
    private var userPoint: PointsInfo?=null
    internal var redeemBtnEnable = MutableLiveData<Boolean>()
    internal var iconInfoLiveData=MutableLiveData<List<IconInfos>>()

    override fun start() {
        getPointInfo()
    }

    /**
     * Adds one and clamps for "DAY" and "MONTH" only; other units are not limited. For example,
     * buyCount 30 with "DAY" and maxCount 0 gives 31, which is clamped to 30; with maxCount 45 it
     * stays 31. Earlier callbacks are not removed, so each tap queues another delayed post, and
     * each one posts whatever curCount holds when it runs.
     */
    fun plusDayOrMonth(buyCount: Int, mPeriodUnit:String) {
        curCount = buyCount + 1
        if (mPeriodUnit=="DAY"){
            if (maxCount>1){
                if (curCount>maxCount) {
                    curCount=maxCount
                }
            }else {
                if (curCount>30&&mPeriodUnit=="DAY") {
                    curCount=30
                }
            }
        }else if (mPeriodUnit=="MONTH"){
            if (maxCount>1){
                if (curCount>maxCount) {
                    curCount=maxCount
                }
            }else {
                if (curCount>12&&mPeriodUnit=="MONTH") {
                    curCount=12
                }
            }
        }
        countViewRefresh.postValue(curCount)
        handler.postDelayed(plusCountRunable, 500)
    }

    /**
     * Never goes below 1. For example, buyCount 1 gives 0, which is reset to 1. Both branches
     * refresh the view and schedule the delayed post.
     */
    fun minusDayOrMonth(buyCount: Int) {
        curCountMinus = buyCount - 1
        if (curCountMinus > 0) {
            countViewRefresh.postValue(curCountMinus)
            handler.postDelayed(minusCountRunable, 500)
        } else {
            curCountMinus = 1
            countViewRefresh.postValue(curCountMinus)
            handler.postDelayed(minusCountRunable, 500)
        }
    }

    /**
     * A newline follows every piece, including the last. "a<br>b" becomes "a\nb\n", and an empty
     * notice becomes a single newline.
     */
    fun formatPkDesc(notice: String): SpannableStringBuilder {
        val pkDescArray = notice.split("<br>")
        val pkDescSb = StringBuilder()
        pkDescArray.forEach {
            pkDescSb.append(it).append("\n")
        }
        return SpannableStringBuilder(pkDescSb)
    }

    /**
     * Filters by goodsCode and the fixed flags and attribute code. Only the first returned offer
     * is used.
     */
    fun querySalesData(goodsCode: String) {
        showLoading()
        salesRepository.queryOfferList(
            null,
            null,
            null,
            null,
            goodsCode,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            true,
            null,
            null,
            null,
            ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE_EXCLUDE_SERVICE_TYPE,
            null,
            null,
            null,
            null,
            null,
            {
                dismissLoading()
                // On a match, the first offer goes both to observers and to salesBean. A null or
                // empty list reports the empty state.
                if (!it.isNullOrEmpty()) {
                    salesDataLiveData.postValue(it[0])
                    salesBean=it[0]
                    querySalesState.postValue(NetworkState.success())
                }else{
                    querySalesState.postValue(NetworkState.empty())
                }
            },
            {
                dismissLoading()
                commonProcessError(it)
                querySalesState.postValue(NetworkState.error(it?.msg, it))
            }
        )
    }

    /**
     * No failure callback is passed, so a failed load never calls success.
     */
    fun getGoodsImage(goodsId: String, success: ((Any?) -> Unit)? = null) {
        goodsRepository.getGoodsImage(goodsId, {
            success?.invoke(it)
        })
    }

    fun queryGoodsImageFromBss(goodsId: String){
        // Reads the stored user on the IO dispatcher. A failed query posts null so observers can
        // clear the icons.
        viewModelScope.launch(Dispatchers.IO) {
            val user = UiDataBase.getInstance().userDao().query()
            salesRepository.queryGoodsImage(goodsId, user, {
                iconInfoLiveData.postValue(it)
            }, {
                iconInfoLiveData.postValue(null)
            })
        }
    }

    private fun getPointInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val user=userRepository.user()
            // If there is no stored user, nothing is queried and the redeem button state is never
            // posted.
            user?.apply {
                // A missing access token is sent as an empty string. A failed points query is
                // reported, leaving userPoint as it was.
                userRepository.queryUserPoint(accessToken ?: "", userId, {
                    userPoint = it
                    // The first button check assumes a quantity of 1.
                    updateRedeemBtn(1)
                }, {
                    commonProcessError(it)
                })
            }
        }
    }

    /**
     * For example, sumIntegral 500 and amountIntegral 120 enable the button at a count of 4 (480
     * needed) and disable it at 5 (600 needed). With no balance loaded the button is disabled.
     */
    fun updateRedeemBtn(currentCount:Int){
        if (userPoint != null) {
            // Throws if the loaded balance has no sumIntegral.
            val ownPoints = userPoint?.sumIntegral!!
            val needPoints=pointGoods?.amountIntegral?.times(currentCount) ?: 0
            if (ownPoints >= needPoints) {
                redeemBtnEnable.postValue(true)
                return
            }
        }
        redeemBtnEnable.postValue(false)
    }

    fun redeem(
        buyCount: Int,
        deviceId: String? = null,
    ) {
        // Repeats the balance check, so a button enabled for an earlier count cannot place an
        // order that exceeds the balance.
        if (userPoint != null) {
            val ownPoints = userPoint?.sumIntegral!!
            val needPoints=pointGoods?.amountIntegral?.times(buyCount) ?: 0
            if (ownPoints >= needPoints) {
                showLoading()
                val integralGoods=ArrayList<IntegralGoodsVo>()
                integralGoods.add(IntegralGoodsVo(pointGoods?.id,buyCount))
                // Maps the item type to an order type. Any other type is sent as an empty string.
                val orderType=when(pointGoods?.type){
                    "GOODS" -> "BUYPKG"
                    "RECHARGE" -> "TOPUP"
                    "PROMOTION" -> "PROMOTION"
                    else -> ""
                }
                // Payment method "INTEGRAL". A non-null order goes to pay, which keeps the loading
                // indicator shown. A null order dismisses it and shows the pay-failed message.
                payRepository.createOrder(orderType,
                    null,
                    integralGoods,
                    null,
                    null,
                    "INTEGRAL",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    deviceId,
                    success = {
                        it?.apply {
                            pay(it,deviceId)
                        }?: run {
                            dismissLoading()
                            status.postValue(SnackStatus(R.string.ui_common_pay_fail))
                        }
                    },
                    fail = {
                        dismissLoading()
                        commonProcessError(it)
                    })
                // Skips the insufficient-points error below once an order has been started.
                return
            }
        }
        // Wraps the message in a ResponseThrowable so the common error path can show it.
        commonProcessError(ResponseThrowable(Throwable(), null, MyApplication.getInstance().getString(R.string.ui_main_insufficient_points)))
    }

    fun pay(order: CreateOrder, deviceId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // If there is no user, no payment is made and the loading indicator is not dismissed.
            val user=UserRepository().user()
            if (user!=null) {
                // The orderSN, orderDesc and orderId values are unwrapped with !! and throw if the
                // server left them out.
                payRepository.doPayByPoints(user, deviceId, order.orderSN!!,order.orderDesc!!, {
                    // Tells other observers to reload the user's points after a successful
                    // payment.
                    LiveEventBus.get("refresh_user_points", Boolean::class.java).post(true)
                    result.postValue(order.orderId!!)
                    dismissLoading()
                }, {
                    result.postValue("error")
                    dismissLoading()
                    commonProcessError(it)
                })
            }
        }
    }

    /**
     * The setters below replace the field itself, so later posts go to the new instance. Observers
     * of the replaced LiveData receive nothing further.
     */
    fun getSalesDataLiveData(): MutableLiveData<SalesBean> {
        return salesDataLiveData
    }

    fun setSalesDataLiveData(liveData: MutableLiveData<SalesBean>) {
        this.salesDataLiveData = liveData
    }

    fun getCountViewRefresh(): MutableLiveData<Int> {
        return countViewRefresh
    }

    fun setCountViewRefresh(countView: MutableLiveData<Int>) {
        this.countViewRefresh = countView
    }

    fun getPointGoods(): PointGoods?{
        return pointGoods
    }
    fun setPointGoods(bean: PointGoods?) {
        this.pointGoods=bean
    }

    fun getSalesBean(): SalesBean? {
        return salesBean
    }

    fun setSalesBean(bean: SalesBean?){
        this.salesBean=bean
    }
    fun getMaxCount():Int{
        return maxCount
    }

    fun setMaxCount(maxCount: Int){
        this.maxCount =maxCount
    }

    fun getCurCount(): Int {
        return curCount
    }

    fun setCurCount(curCount: Int) {
        this.curCount = curCount
    }

    fun getCurCountMinus(): Int {
        return curCountMinus
    }

    fun setCurCountMinus(curCountMinus: Int) {
        this.curCountMinus = curCountMinus
    }

    fun getQuerySalesState(): MutableLiveData<NetworkState>{
        return querySalesState
    }
    fun setQuerySalesState(liveData: MutableLiveData<NetworkState>){
        querySalesState =liveData
    }

    fun getRedeemBtnEnable():MutableLiveData<Boolean>{
        return redeemBtnEnable
    }
    fun setRedeemBtnEnable(liveData: MutableLiveData<Boolean>){
        redeemBtnEnable=liveData
    }

    fun getIconInfoLiveData():MutableLiveData<List<IconInfos>>{
        return iconInfoLiveData
    }

    fun setIconInfoLiveData(liveData: MutableLiveData<List<IconInfos>>){
        iconInfoLiveData=liveData
    }

    companion object {
        const val QUERY_SALES_STATE_SUCCESS ="1020"
        const val QUERY_SALES_STATE_EMPTY ="1021"
        const val QUERY_SALES_STATE_ERROR ="1022"
    }
}
