/*
 * Drives the screen shown after a payment while the order settles. queryOrder polls the order
 * repeatedly and publishes pending, finish or fail through state. When the order finishes, it
 * keeps the order in mOrderData, which matchSceneService, isPayAgreeFlag and hasOnlineTimePackage
 * then read. A separate chain starts in queryUserRealnameVerify on the IO dispatcher and checks HK
 * verification, then mainland ID binding, then whether offers exist for the goods. It posts a
 * RealNameBean to updateRealNameVerify when the UI should prompt for verification.
 * showMultiPackageTip and showGooglePlayReview are independent follow-ups that touch none of this
 * state.
 */
package com.ixvonia.ui.common.pay.pending

import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos
import com.ixvonia.sdk.client.bss.entity.response.OfferData
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.user.RealNameBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.uservice.utils.ConfigUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.OrderRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.main.util.GooglePlayReviewHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PendingViewModel : BaseViewModel() {

    /**
     * Values posted to state: pending while polling, finish once a FINISHED order arrives, and
     * fail when the timer runs out first.
     */
    companion object {
        const val STATE_PENDING = 0
        const val STATE_FINISH = 1
        const val STATE_FAIL = 2
    }

    /**
     * Kept in a field so onCleared can stop the polling.
     */
    private var timer: CountDownTimer? = null

    private val orderRepository = OrderRepository()
    private var mGoodsRepository = GoodsRepository()
    private val userRepository = UserRepository()
    val salesRepository = SalesRepository()
    var state = MutableLiveData<Int>()
    var mOrderData: OrderData? = null
    /**
     * Attribute codes requested with the order details. The scene array leaves out onlineTime,
     * which hasOnlineTimePackage checks on its own.
     */
    private val mGoodsExtendAttrCodeArray: Array<String> by lazy { arrayOf("petService", "locationService", "humanService", "onlineTime") }
    private val mSceneGoodsExtendArray: Array<String> by lazy { arrayOf("petService", "locationService", "humanService") }
    var showMultiPackage = MutableLiveData(false)

    var realNameBean: RealNameBean? = null
    var updateRealNameVerify = MutableLiveData<RealNameBean>()

    fun queryOrder(orderId: String) {
        state.postValue(STATE_PENDING)
        // Total time is twenty seconds with a five-second interval, so onTick sends a query at
        // start and about every five seconds, a few queries in all, before onFinish runs.
        timer = object : CountDownTimer(20 * 1000, 5 * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                orderRepository.queryOrderDetails(
                    orderId,
                    listOf("FINISHED"),
                    mGoodsExtendAttrCodeArray,
                    {
                        // Only the first returned order is examined, and its status is checked
                        // again here even though FINISHED is also passed as a filter.
                        if ((it) != null && it.isNotEmpty()) {
                            val orderData = it[0]
                            val status = orderData.orderStatus
                            if (status == "FINISHED") {
                                mOrderData = orderData
                                ConfigUtils.updateSoftsim(null)
                                state.postValue(STATE_FINISH)
                                // Inside the object expression, this is the CountDownTimer, so
                                // cancelling stops further ticks and keeps onFinish from posting
                                // STATE_FAIL after STATE_FINISH.
                                this.cancel()
                                refreshUserVipState(orderData.offerList?.toMutableList())
                            }
                        }
                    }, {
                    })
            }

            // Reached only when no tick saw a FINISHED order within the twenty seconds.
            override fun onFinish() {
                state.postValue(STATE_FAIL)
            }
        }
        timer?.start()
    }

    /**
     * Vip info is queried at most once: the first offer with categoryCode MBCP triggers it, and
     * return@run leaves the whole loop, so duplicate MBCP offers add nothing.
     */
    private fun refreshUserVipState(offerListList: MutableList<OfferData>?) {
        offerListList?.run {
            forEach { data ->
                if (data?.categoryCode == "MBCP") {
                    UserRepository().queryUserVipInfo()
                    return@run
                }
            }
        }
    }

    var deviceLiveData: LiveData<DeviceBean>? = null
    /**
     * The first LiveData built is cached and returned on every later call, so the imei passed to
     * later calls is not used.
     */
    fun deviceLiveData(imei: String): LiveData<DeviceBean>? {
        if (deviceLiveData == null) {
            deviceLiveData = UiDataBase.getInstance().deviceDao().queryLiveData(imei)
        }
        return deviceLiveData
    }

    override fun start() {
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here keeps ticks from sending queries or posting state after the ViewModel is
        // cleared.
        timer?.cancel()
    }

    /**
     * Only users registered in CN, or any user when realnameVerifyHK is enabled, enter the
     * verification chain. Other users log and return, as does a null user.
     */
    override fun queryUserRealnameVerify(goodsCode: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.user()?.let { user ->
                if (user.registerCountry == "CN" || WebAppConfig.realnameVerifyHK) {
                    queryHkRealNameVerify(user, goodsCode)
               }else{
                    ULog.d("initData queryUserRealnameVerify return")
                    return@launch
                }
            }
        }
    }

    private fun queryHkRealNameVerify(user: UserBean, goodsCode: String?) {
        // A successful HK check goes straight to requestHkRealNameComplete. An error continues
        // only for subCode 02000006, an accountType other than 1 and a non-null goodsCode. Any
        // other error ends the chain here.
        userRepository.queryUserRealnameVerify(false, user.userId, user.accessToken
                ?: "", {
            requestHkRealNameComplete(user, goodsCode)
        }, { err ->
            if (err?.subCode == "02000006" && user.accountType != 1 && goodsCode != null) {
                // A non-empty HK offer list for goodsCode triggers the HK prompt, which carries
                // realnameVerifyHKUrl. An empty list or a failed query falls back to
                // requestHkRealNameComplete.
                salesRepository.queryOfferList("HK", null, null, null, goodsCode, null,
                        null, null, null, null,null,null,false,
                        null,null,null,null,null,null,null,null,null,null,{
                            ULog.d("queryHkRealNameVerify queryOfferList.dataList size = " + it?.size)
                            if (it?.isNotEmpty() == true) {
                                dismissLoading()
                                realNameBean = RealNameBean(
                                        isShow = true,
                                        url = WebAppConfig.realnameVerifyHKUrl
                                )
                                updateRealNameVerify.postValue(realNameBean)
                            } else {
                                requestHkRealNameComplete(user, goodsCode)
                            }
                        },{
                            requestHkRealNameComplete(user, goodsCode)
                        })
            }
        })
    }

    /**
     * Continues with the mainland check for users registered in CN, otherwise stops loading
     */
    private fun requestHkRealNameComplete(user: UserBean, goodsCode: String?) {
        if (user.registerCountry == "CN") {
            queryMainlandRealNameVerify(user, goodsCode)
        } else {
            dismissLoading()
        }
    }

    /**
     * If not bound to ID number, query whether mainland goods can be purchased
     */
    private fun queryMainlandRealNameVerify(user: UserBean, goodsCode: String?) {
        // Zero binding records, including a null list, lead to the mainland goods check. One or
        // more records, or a failed query, end the chain with loading dismissed.
        userRepository.queryIotRealNameBindInfo(user.userId, user.accessToken
                ?: "", true, "CN", user.imei ?: "", {
            val realNameBindInfos = it?.realNameBindInfos
            val size: Int = realNameBindInfos?.size ?: 0
            if (size == 0) {
                queryMainlandGoods(goodsCode)
            } else {
                dismissLoading()
            }
        }, {
            dismissLoading()
        })
    }

    private fun queryMainlandGoods(goodsCode: String?) {
        salesRepository.queryOfferList("CN", null, null, null, goodsCode, null, null,
                    null,null,null,null, null,false,null,null,
                    null,null,null,null,null,null,null,null,  {
            dismissLoading()
            ULog.d("queryMainlandRealNameVerify queryOfferList.dataList size = " + it?.size)
            if (it?.isNotEmpty() == true) {
                // The mainland prompt has a null url and countryCode CN, unlike the HK prompt,
                // which has a url and no country code.
                realNameBean = RealNameBean(isShow = true, url = null, countryCode = "CN")
                updateRealNameVerify.postValue(realNameBean)
            }
        }, {
            dismissLoading()
        })
    }

    /**
     * return true if any ordered offer carries one of the scene service extensions
     *
     */
    fun matchSceneService(): Boolean {
        // An offer matches when GoodsUtil finds one of petService, locationService or humanService
        // in its extensions. An order whose only extension is onlineTime returns false.
        mOrderData?.offerList?.let {
            for (pack: OfferData? in it) {
                pack?.extendValVos?.let {
                    if (GoodsUtil.matchOnePackage(it, mSceneGoodsExtendArray)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns false when there is no order or no offer list. Otherwise it returns true as soon as
     * any offer's payAgreeFlag equals "1".
     */
    fun isPayAgreeFlag(): Boolean {
        var payAgreeFlag = false
        mOrderData?.let { orderData ->
            orderData.offerList?.let {
                for (offerData in it) {
                    payAgreeFlag = offerData?.attrMap?.payAgreeFlag == "1"
                    // The break keeps a later offer without the flag from overwriting a true
                    // already found.
                    if (payAgreeFlag) {
                        break
                    }
                }
            }
        }
        return payAgreeFlag
    }

    fun hasOnlineTimePackage(): Boolean {
        mOrderData?.offerList?.let {
            it.forEach { data ->
                data?.extendValVos?.forEach {
                    // Only onlineTime extensions with a meaningful value count. Values ["", "0",
                    // "30"] give true because of "30", while ["0"] gives false.
                    if (it.attrCode == "onlineTime" && containAttrCode(it)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun containAttrCode(extend: ExtendValVos): Boolean {
        extend.attrValueList?.let {
            // Empty strings and "0" are skipped, so a list made only of those returns false.
            if (it != null && it.isNotEmpty()) {
                for (value in it) {
                    if (value.isNotEmpty() && value != "0") {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun showGooglePlayReview(activity: PendingActivity) {
        // verifyRules runs on the IO dispatcher with a fresh list. The review request is shown on
        // the main thread only when verifyRules returns true.
        viewModelScope.launch(Dispatchers.IO) {
            val reviewRequestList = ArrayList<Any>()
            if (GooglePlayReviewHelper.verifyRules(reviewRequestList)) {
                withContext(Dispatchers.Main) {
                    ULog.d("showReviewRequest>>>" + reviewRequestList.joinToString(",") { it.toString() })
                    showReviewRequest(activity, reviewRequestList)
                }
            }

        }
    }

    /**
     * Does nothing when no user is stored. Otherwise it asks for every offer of the device and
     * turns showMultiPackage on when more than one is returned.
     */
    fun showMultiPackageTip(imei: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = userRepository.user()
            if (user != null) {
                queryUserOfferList(user, imei)
            }
        }
    }

    private fun queryUserOfferList(user: UserBean, deviceImei: String) {
        // Loading is shown before the request, and both the success and the failure callback
        // dismiss it.
        showLoading()
        mGoodsRepository.queryUserOfferListWithoutInsert2Db(user.registerCountry,
                user.userId, user.accessToken ?: "", deviceImei, null, null, "ALL", "0",
                null, null,{
                  val size = it?.dataList?.size ?: 0
                    // The flag is only ever set to true here. A result with one offer or none
                    // leaves the earlier value unchanged.
                    if (size > 1) {
                        showMultiPackage.postValue(true)
                    }
                    dismissLoading()
                }, {
            dismissLoading()
        })
    }

}
