/*
 * Backs a goods detail screen: it loads a main offer by goods code, and it loads a secondary offer
 * from the "AGREE_RECOMMOND" list, then requests pre-calculated orders for them and publishes
 * every result through LiveData. querySalesData fills salesBean. querySalesNormalData fills
 * subSalesBean and triggers subPreCalcOrder, which only runs while the main offer's payAgreeFlag
 * is "1". preCalcOrder prices whichever offer getCurrentSalesBean picks through isSubSalesMode.
 * The quantity stepper clamps the count, shows it at once through countViewRefresh, and emits it
 * to purchaseDayOrMonth through handler runnables 500 ms later.
 */
package com.ixvonia.ui.main.goods_detail

import android.os.Handler
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.client.bss.entity.response.calc_order.CalcOrder
import com.ixvonia.sdk.db.data.country.CountryBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.db.data.user.VipBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.store.StoreViewModel
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Relies on StoreViewModel for salesRepository, countryRepository, showLoading/dismissLoading and
 * commonProcessError.
 */
class GoodsDetailViewModel : StoreViewModel() {

    private val userRepository = UserRepository()
    private val goodsRepository = GoodsRepository()

    var goodsCode: String? = null

    // 主商品套餐/充值包
    var salesBean: SalesBean? = null
    /**
     * Only written when a pre-calculation succeeds outside sub-sales mode.
     */
    var preCalcOrderData: CalcOrder? = null// 主商品订单算费信息

    /**
     * Decides which offer getCurrentSalesBean returns, and while true it stops subPreCalcOrder
     * from sending anything.
     */
    var isSubSalesMode: Boolean = false // 是否副商品为购买商品，默认false
    var subSalesBean: SalesBean? = null// 副商品信息
    /**
     * Once non-null, subPreCalcOrder does not request again; a failed request leaves it null so a
     * later call retries.
     */
    var subPreCalcOrderData: CalcOrder? = null// 副商品算费信息

    /**
     * Receives the chosen quantity 500 ms after each plus or minus tap; the runnables read the
     * count when they run, not when they were posted.
     */
    val purchaseDayOrMonth = MutableLiveData<Int>()
    var salesPromotionInfo: MutableLiveData<Pair<String, List<SalesPromotionList>?>> = MutableLiveData()// 商品优惠信息

    var salesDataLiveData: MutableLiveData<SalesBean> = MutableLiveData()
    var subSalesDataLiveData: MutableLiveData<SalesBean> = MutableLiveData()
    var countryISO2LiveData: MutableLiveData<List<CountryBean>> = MutableLiveData()
    // countryRepository: the one inherited from StoreViewModel
    var payInfoData: MutableLiveData<CalcOrder> = MutableLiveData()
    var mainPreOrderLiveData: MutableLiveData<CalcOrder> = MutableLiveData()
    var subPreOrderLiveData: MutableLiveData<CalcOrder> = MutableLiveData()

    /**
     * Gets the clamped quantity immediately so the counter view updates before purchaseDayOrMonth
     * does.
     */
    var countViewRefresh: MutableLiveData<Int> = MutableLiveData()
    /**
     * A value above 1 replaces the default caps of 30 days or 12 months; 0 or 1 keeps the
     * defaults.
     */
    var maxCount: Int = 0
    var curCount : Int = 1
    /**
     * Kept apart from curCount, so plus and minus each post their own last result.
     */
    var curCountMinus : Int = 1
    /**
     * The no-argument Handler binds to the looper of the thread that builds this ViewModel, and
     * both runnables run there.
     */
    val handler = Handler()

    val plusCountRunable : Runnable = Runnable {
        purchaseDayOrMonth.postValue(curCount)
    }

    val minusCountRunable : Runnable = Runnable {
        ULog.d("goodsPlusCountMinus = $curCount")
        // Falls back to 1 so a non-positive count is never emitted.
        if (curCountMinus > 0) {
            purchaseDayOrMonth.postValue(curCountMinus)
        } else {
            purchaseDayOrMonth.postValue(1)
        }
    }

    var iconInfoLiveData: MutableLiveData<List<IconInfos>> = MutableLiveData()
    var querySalesState: MutableLiveData<NetworkState> = MutableLiveData()

    /**
     * Two independent background queries; neither waits for the other.
     */
    override fun start() {
        queryDeviceGroupList()
        queryDeviceCountForVipDiscount()
    }

    // 有设备或sim卡时查询vip优惠描述
    private fun queryDeviceCountForVipDiscount() {
        // Devices are counted first and SIM cards only when there are none; the VIP hint is
        // requested only if either count is positive.
        viewModelScope.launch (Dispatchers.IO) {
            var count : Int = DeviceRepository().queryDeviceCount()
            if (count <= 0) {
                val simCardList = DataBaseDaoManager.instance.simCardDao.queryAll()
                count = simCardList?.size ?: 0
                ULog.d("未查询到设备，获取SIM卡数量："+count)
            }
            if (count > 0) {
                // queryVipDiscount sets mVipDiscountHint.value directly, which must happen on the
                // main thread.
                withContext(Dispatchers.Main) {
                    queryVipDiscount()
                }
            }
        }
    }

    private fun queryDeviceGroupList() {
        viewModelScope.launch(Dispatchers.IO) {
            val userBean = UserRepository().user()
            // Without a token nothing is queried; on success the goods list is reloaded through
            // the background manager.
            userBean?.accessToken?.let { token ->
                DeviceRepository().queryDeviceGroupList(userBean.userId, true, token, true, {
                    val bManager = MyApplication.instance.backgroundManager
                    bManager.getGoods()
                }, {})
            }
        }
    }

    suspend fun getVipInfo() : VipBean? {
        return userRepository.vipInfo()
    }

    val userLiveData: LiveData<UserBean?>
        get() {
            return userRepository.userLiveData()
        }

    /**
     * Adds one and clamps by unit, e.g. count 30 with "DAY" and maxCount 0 gives 31, capped to 30;
     * count 20 with maxCount 20 gives 21, capped to 20. Any other unit is not clamped.
     */
    fun plusDayOrMonth(count: Int, mPeriodUnit: String) {
        curCount = count + 1
        if (mPeriodUnit == "DAY") {
            if (maxCount > 1) {
                if (curCount > maxCount) {
                    curCount = maxCount
                }
            } else {
                if (curCount > 30 && mPeriodUnit == "DAY") {
                    curCount = 30
                }
            }
        } else if (mPeriodUnit == "MONTH") {
            if (maxCount > 1) {
                if (curCount > maxCount) {
                    curCount = maxCount
                }
            } else {
                if (curCount > 12 && mPeriodUnit == "MONTH") {
                    curCount = 12
                }
            }
        }

        countViewRefresh.postValue(curCount)
        handler.postDelayed(plusCountRunable, 500)
    }

    /**
     * Subtracts one and never goes below 1, e.g. count 1 gives 0, which is reset to 1 and posted
     * as 1.
     */
    fun minusDayOrMonth(count: Int, mPeriodUnit: String) {
        curCountMinus = count - 1
        if (curCountMinus > 0) {
            countViewRefresh.postValue(curCountMinus)
            handler.postDelayed(minusCountRunable, 500)
        } else {
            curCountMinus = 1
            countViewRefresh.postValue(1)
            handler.postDelayed(minusCountRunable, 500)
        }
    }

    // 商品优惠信息
    fun getSalesPromotion (goodsCode: String) {
        // The goods code travels with the result so observers can match it; a missing user or
        // token, or a failed query, posts a null list.
        viewModelScope.launch (Dispatchers.IO) {
            val userBean = userRepository.user()
            val token = userBean?.accessToken
            if (userBean == null || token == null) {
                salesPromotionInfo.postValue(Pair(goodsCode, null))
            } else {
                salesRepository.querySalesPromotion(userBean.userId, token, goodsCode, { list ->
                    salesPromotionInfo.postValue(Pair(goodsCode, list))
                }, {
                    salesPromotionInfo.postValue(Pair(goodsCode, null))
                })
            }
        }
    }

    fun querySalesData(goodsCode: String) {
        this.showLoading()
        // The long run of nulls leaves those filters unset; only the goods code and the list-image
        // attribute set narrow the query.
        salesRepository.queryOfferList(null, null, null, null,
            goodsCode, null, null, null, null, null, null, null, false, null, null, null, null,
            ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE, null,null, null, null,null,
            { salesBeans ->
                this.dismissLoading()
                // Only the first returned offer is used; an empty or null list reports an empty
                // state and leaves salesBean unchanged.
                if (!salesBeans.isNullOrEmpty()) {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            salesDataLiveData.postValue(salesBeans[0] as SalesBean)
                        }
                    }
                    salesBean = salesBeans[0] as SalesBean
                    querySalesState.postValue(NetworkState.success())
                } else {
                    querySalesState.postValue(NetworkState.empty())
                }
            }, { error ->
                this.dismissLoading()
                commonProcessError(error)
                // The error message and the error itself go into the state, after the shared error
                // handling has run.
                querySalesState.postValue(NetworkState.error(error?.msg, error))
            })
    }

    /**
     * Returns true only when the main offer's attrMap carries payAgreeFlag "1"; TextUtils.equals
     * also returns false for null.
     */
    fun isLxcxPkg() : Boolean {
        salesBean?.also {
            salesBean?.attrMap?.payAgreeFlag?.also {
                if (TextUtils.equals(it, "1")) {
                    return true
                }
            }
        }
        return false
    }

    // 是否vip优惠
    fun isVipAction(salesBean: SalesBean?) : Boolean {
        var isVipAct = false
        salesBean?.also {
            if (salesBean.vipAct == "1") {
                isVipAct = true
            }
        }
        return isVipAct
    }

    /**
     * Category "CZME" maps to "TOPUP" and every other category to "BUYPKG".
     */
    fun getOrderType(salesBean: SalesBean) : String {
        return if (salesBean.categoryCode == "CZME") {
            "TOPUP"
        } else {
            "BUYPKG"
        }
    }

    fun getCurrentSalesBean() : SalesBean? {
        if (isSubSalesMode) {
            return subSalesBean
        }
        return salesBean
    }

    /**
     * Only the first "AGREE_RECOMMOND" offer is kept; it is stored before subPreCalcOrder runs,
     * because that method reads subSalesBean. An empty result changes nothing.
     */
    fun querySalesNormalData(goodsCode: String) {
        this.showLoading()
        salesRepository.queryAgreeOfferList(null, null, null, null,
            null, null, null, false, null, null, null, null, null, null,
            goodsCode, "AGREE_RECOMMOND",
            { salesBeans ->
                this.dismissLoading()
                if (!salesBeans.isNullOrEmpty()) {
                    subSalesBean = salesBeans[0] as SalesBean
                    subPreCalcOrder()
                    subSalesDataLiveData.postValue(salesBeans[0] as SalesBean)
                }
            }, { error ->
                this.dismissLoading()
                commonProcessError(error)
            })
    }

    // 预先算费
    fun preCalcOrder(payAgreeFlag: String?, buyCount : Int ){
        // Guest logins skip pricing entirely.
        if (!MyApplication.instance.backgroundManager.isGuestLogin()) {
            showLoading()
            getCurrentSalesBean()?.apply {
                // Gives the secondary offer a chance to be priced alongside the current one;
                // subPreCalcOrder itself checks whether that applies.
                subPreCalcOrder()
                val currencyType = this.currencyType
                if (currencyType != null) {
                    val orderItemVoList = arrayListOf<OrderItemVo>()
                    // Prices a single item: the current offer's goodsId with the requested
                    // quantity.
                    orderItemVoList.add(OrderItemVo(this.goodsId, buyCount, 0,0,null, null,null))
                    // currencyType由商品价格返回
                    salesRepository.preCalcOrder(orderItemVoList,  currencyType,null, null,
                        payAgreeFlag, null, "pageDetail",null,null, null,{
                            // In sub-sales mode the result reaches payInfoData only, leaving the
                            // main pre-order data untouched.
                            if (!isSubSalesMode) {
                                preCalcOrderData = it
                                mainPreOrderLiveData.postValue(it)
                            }
                            payInfoData.postValue(it)
                            dismissLoading()
                        }, { error ->
                            dismissLoading()
                            commonProcessError(error)
                        })
                }
            }
        }
    }

    // 副商品算费，仅在未算费且主商品为连续包时请求
    fun subPreCalcOrder() {
        // Requests only once, only outside sub-sales mode, and only while the main offer's
        // payAgreeFlag is "1".
        if (subPreCalcOrderData == null && !isSubSalesMode && isLxcxPkg()) {
            subSalesBean?.apply {
                val currencyType = this.currencyType
                if (currencyType != null) {
                    val orderItemVoList = arrayListOf<OrderItemVo>()
                    // The secondary offer is always priced for quantity 1 with payAgreeFlag "0".
                    orderItemVoList.add(OrderItemVo(this.goodsId, 1, 0,0,null, null, null))
                    // currencyType由商品价格返回
                    salesRepository.preCalcOrder(orderItemVoList,  currencyType,null, null,
                        "0", null, "pageDetail",null,null, null,{
                            subPreCalcOrderData = it
                            subPreOrderLiveData.postValue(it)
                        }, {
                        })
                }
            }
        }
    }

    // 查询商品图片， 从bss拉取
    fun queryGoodsImageFromBss(goodsId: String) {
        viewModelScope.launch (Dispatchers.IO) {
            val user = userRepository.user()
            // The user is passed through even when no user is stored; results go to
            // iconInfoLiveData and failures are ignored.
            salesRepository.queryGoodsImage(goodsId, user, {
                iconInfoLiveData.postValue(it)
            }, {})
        }
    }

    // 查询商品图片from manager
    fun getGoodsImage(goodsId: String, success: ((Any?)->Unit)? = null) {
        // Forwards images untyped to the optional callback; nothing is posted to LiveData here.
        goodsRepository.getGoodsImage(goodsId, { images ->
            success?.invoke(images)
        })
    }

    // 根据国家ISO list, 查询对应country list
    fun queryCountryByIso2List(list: List<String>) {
        viewModelScope.launch (Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                val langTypes = RequestUtil.getLangType()
                val newList = arrayListOf<String>()
                // Entries equal to "ALL" are dropped before the lookup, so ["ALL","US"] queries
                // only "US".
                list.forEach {
                    if (it != "ALL") {
                        newList.add(it)
                    }
                }
                val list = countryRepository.queryCountryByIso2List(langTypes, newList)
                countryISO2LiveData.postValue(list)
            }
        }
    }

    // 获取Vip优惠描述
    internal fun queryVipDiscount() {
        // Uses the first entry whose key is "VIP_RIGHTS_DESC" and whose value is non-empty; if
        // none matches, null is published, and on error the hint is left as it was.
        goodsRepository.queryVipDiscount("VIP_RIGHTS_DESC","VIP_RIGHTS_DESC",
            success = {
                var hint : String? = null
                if (it != null && it.isNotEmpty()) {
                    for (info in it) {
                        if (info.key == "VIP_RIGHTS_DESC") {
                            val value = info.value
                            if (value != null && value.length > 0) {
                                hint = value
                                break
                            }
                        }
                    }
                }
                mVipDiscountHint.value = hint
            },
            error = {
                ULog.d("queryVipDiscount error："+it)
            })
    }

    val mVipDiscountHint = MutableLiveData<String>()

    /**
     * Picks the first value of the first "listImage" attribute that has values.
     */
    fun loadImage(sb: SalesBean, imageView: ImageView?) {
        var img: String? = null
        sb.let {
            if (!it.extendValVos.isNullOrEmpty()) {
                for (vo in it.extendValVos!!) {
                    if (vo.attrCode == "listImage") {
                        if (!vo.attrValueList.isNullOrEmpty()) {
                            img = vo.attrValueList?.get(0)
                            break
                        }
                    }
                }
            }
        }
        // The "PKAG" goods type gets its own default drawable, which serves as both placeholder
        // and error image, so a missing image URL still shows it; a null ImageView loads nothing.
        val defaultImgRes = if (sb.goodsType == "PKAG") R.drawable.main_bg_goods_detail_pkg else R.drawable.main_bg_goodsdetail
        imageView?.apply {
            Glide.with(this.context).load(img)
                .placeholder(defaultImgRes)
                .error(defaultImgRes)
                .into(this)
        }
    }
}
