/*
 * Runs the checkout for one selected goods item: it keeps the goods, order and goods type, chosen
 * devices, promotion codes and counts, and from them builds the OrderItemVo lists sent for coupon
 * lookup, price calculation and order creation. The usual path is getDetail, which posts a PayBean
 * and starts queryCoupons and the easy-buy queries. User choices (day/month count, transfer, VIP
 * or easy-buy goods) then rebuild preCalGoodsList and query coupons again, and preCalcOrder prices
 * the result. submit picks a currency for the pay method, createOrder sends preCalGoodsList, and
 * payInBackground runs the provider SDK and reports through result, resultUrl or an event-bus key.
 * Easy-buy goods come from two independent queries whose volatile results are merged only once
 * both are non-null. Airline/aircraft loading and the invalidation of unsigned agreement goods
 * also live here.
 */
package com.ixvonia.ui.common.pay

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.service.bss.entity.response.CreateOrder
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.pay.PayManager
import com.ixvonia.sdk.service.pay.entity.response.OnlinePayBase
import com.ixvonia.sdk.service.pay.entity.response.PaypalWapCredential
import com.ixvonia.sdk.service.pay.entity.response.StripePayCredential
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.view_status.SnackStatus
import com.ixvonia.ui.common.repository.PayRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.lanrotor.lansatra.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.math.BigDecimal
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.client.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.client.bss.entity.response.CodeExchangeCoupon
import com.ixvonia.sdk.client.bss.entity.response.CouponByOrder
import com.ixvonia.sdk.client.bss.entity.response.GoodsAgreement
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import com.ixvonia.sdk.client.bss.entity.response.SalesPromotionList
import com.ixvonia.sdk.client.bss.entity.response.TransferGoods
import com.ixvonia.sdk.client.bss.entity.response.calc_order.Goods
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.user.LastUserBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.appsflyer.AFEventManager
import com.ixvonia.ui.common.base.appsflyer.BindDeviceType
import com.ixvonia.ui.common.base.appsflyer.PayConfirmEventInfo
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.pay.adapter.FlightInfoBean
import com.ixvonia.ui.common.pay.adapter.PayEasyBuyGoodsBean
import com.ixvonia.ui.common.pay.dialog.InvalidAgreementGoodWarnTipDialog
import com.ixvonia.ui.common.repository.AirlineRepository
import com.ixvonia.ui.common.repository.BalanceRepository
import com.ixvonia.ui.common.repository.CouponByOrderRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.util.DeviceUtil
import com.therouter.TheRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Declared open so subclasses can override pay; start is a no-op, so every query begins from an
 * explicit call by the screen.
 */
open class PayViewModel : BaseViewModel() {
    companion object {
        /**
         * Caps the recommendation results kept by queryEasyBuyRecommendGoods: only the first goods
         * of the response is used.
         */
        private const val MAX_EASY_BUY_SENSORS_COUNT = 1
        /**
         * getTransferGoods keeps at most this many transfer goods from the response, both in
         * transferList and in the easy-buy merge.
         */
        private const val MAX_TRANSFER_COUNT = 4
    }

    /**
     * 当前订单类型
     */
    var orderType = "BUYPKG"

    /**
     * 商品类型
     */
    var goodsType = "GOODS_NORMAL"

    /**
     * 商品是否为签约套餐
     */
    fun isLxcxPkg(salesBean: SalesBean?) =
        salesBean != null && TextUtils.equals(salesBean.payAgreeFlag, "1")

    /**
     * Result: true only for BUYPKG orders that are not GOODS_LXCX and whose goods category is none
     * of the four listed codes. A null salesBean passes the category test, because null differs
     * from every code. Example: BUYPKG, GOODS_NORMAL, categoryCode ESIM_PACKAGE gives false.
     */
    fun supportsMultiDevicePurchase(): Boolean {
        return (orderType == "BUYPKG") && (goodsType != "GOODS_LXCX") && (salesBean?.categoryCode != "ZZCP"
                && salesBean?.categoryCode != "ESIM_PACKAGE"
                && salesBean?.categoryCode != "OTASIM_PACKAGE"
                && salesBean?.categoryCode != "OTASIM_DELAY")
    }

    var mSelectVipPackage: Boolean = false
    /**
     * Forwarded unchanged as the upgrade flag to both preCalcOrder and createOrder.
     */
    var mUpgradeFlag : String? = null

    /**
     *  pay interface activityCode
     */
    var selectActCode: String? = null

    /**
     * 新付款方式
     */
    private var showNewPayType: Boolean = false

    /**
     * On those builds the web config is read again on every call, so showNewPayType only holds the
     * value from the latest call.
     */
    fun getShowNewPayType(): Boolean {
        // Non-Lansatra builds always return false and never read the web config.
        if (DeviceUtil.isLansatra()) {
            showNewPayType = WebAppConfig.getOnLinePay()
            return showNewPayType
        }
        return false
    }

    /**
     * 当前商品
     */
    var salesBean: SalesBean? = null

    /**
     * 子商品
     */
    var subSalesBean: SalesBean? = null

    /**
     * 推荐商品详情
     */
    var reCommendSalesBean: SalesBean? = null

    /**
     * 主商品编码
     */
    var mainGoodsCode: String? = null

    /**
     * 设备信息
     */
    var mDeviceBean: DeviceBean? = null

    /**
     * 优惠方式
     */
    var promotionMethod: Int = 0

    /** A manual promotion choice: 2 asks again for a direct-reduction coupon instead of a query. */
    var promotionsManulFlag: Int? = null


    /**
     * 已选择的设备列表
     */
    var selectedDeviceList: MutableList<DeviceBean> = ArrayList()

    /**
     * 设备列表信息
     */
    var deviceList = ArrayList<DeviceBean>()

    /**
     * 当前设备IMEI
     */
    var deviceImei: String? = null

    /**
     * sim卡列表信息
     */
    var simList = ArrayList<OtaSimBean>()

    /**
     * ota信息
     */
    var otaSimBean: OtaSimBean? = null

    /**
     * 设备 repo
     */
    protected val deviceRepository: DeviceRepository = DeviceRepository()

    /**
     * user repo
     */
    private val userRepository: UserRepository = UserRepository()

    /**
     * Backs the sims LiveData below. The property may be null, so observers must handle a missing
     * source.
     */
    private val simRepository = SimRepository()

    /**
     * Casts the device repository's LiveData to a list of DeviceBean; each read of the getter asks
     * the repository again.
     */
    val devices: LiveData<List<DeviceBean>> get() = deviceRepository.deviceListLiveData() as LiveData<List<DeviceBean>>
    val userLiveData: LiveData<UserBean?> get() = userRepository.userLiveData()
    val sims: LiveData<List<SimCardBean>>? get() = simRepository.simLiveData()

    private val personalRepository = PersonalRepository()

    /**
     * 会员商品列表
     */
    var vipSalesDataListLiveData = MutableLiveData<List<SalesBean>>()

    /**
     * pay repo
     */
    internal val payRepository: PayRepository = PayRepository()

    /**
     * airline repo
     */
    private val airlineRepository = AirlineRepository()


    /**
     * 推广码
     */
    var promotionCode: String? = null

    /**
     * 推广id
     */
    var promotionId: String? = null

    /**
     * 推广类型
     */
    var promotionInstType: String? = null

    /** The e-mail an eSIM is sent to (the pay screen's eSIM e-mail field); null when none is typed. */
    var esimEmail: String? = null

    /**
     * 当前币种
     */
    var mCurrencyType: String = "CNY"

    /**
     * 支付结果
     */
    val result = MutableLiveData<String>()

    /**
     * 支付结果地址
     * Holds the online-pay response when the gateway does not return resultCode "00000000".
     */
    val resultUrl = MutableLiveData<ResultUrlBean>()

    //在线支付结果
    val editSMSStatus = MutableLiveData<Boolean>()

    /**
     * 当前购买数量
     */
    var buyCount = 1

    /**
     * 当前中转列表数据LiveData
     */
    var transferList = MutableLiveData<List<TransferGoods>>()

    /**
     * 轻易购商品结果，包含中转的与顺手买神策的。
     */
    @Volatile private var mEasyBuyTransferGoodsList: List<TransferGoods>? = null
    /**
     * Null means the recommendation query is still pending and an empty list means it finished
     * with nothing. updateEasyBuyGoodsList waits until both this list and
     * mEasyBuyTransferGoodsList are non-null.
     */
    @Volatile private var mEasyBuySensorRecommendGoodsList: List<SalesBean>? = null

    /**
     * 轻易购混合商品（有商品详情的和没有的放一起）LiveData
     */
    var mEasyBuyGoodsListLiveData = MutableLiveData<List<PayEasyBuyGoodsBean>>()

    /**
     * 顺手买查询商品仓库
     */
    private val mEasyBuySalesRepository: SalesRepository by lazy {
        // One lazily created repository serves both getTransferGoods and
        // queryEasyBuyRecommendGoods. getTransferGoods calls close() on it before each new
        // transfer query.
        SalesRepository()
    }

    /**
     * 顺手买查询任务
     */
    private var mEasyBuySalseJob: Job? = null

    /**
     * 当前天/月分段购买
     */
    internal var purchaseDayOrMonth = MutableLiveData<Int>()

    /**
     * 提交
     */
    var submitLiveData = MutableLiveData(false)

    /**
     * 天/月最大购买数量
     */
    var maxCount = 0
        set(value) {
            // A stored value of 1 or less makes plusDayOrMonth use its fixed caps of 30 days or 12
            // months instead.
            field = value
        }

    /**
     * 天月 + 操作
     */
    var curCount = 1

    /**
     * 天月 - 操作
     */
    var curCountMinus = 1
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view model, and
     * getDetailTask runs on that looper.
     */
    val handler = Handler()

    /**
     * Debounced refresh for day/month changes. Passing isNeedGetTransfer=false makes getDetail
     * query coupons again without reposting payInfoData or querying easy-buy goods, and the null
     * imei leaves the chosen transfer goods in place.
     */
    private val getDetailTask = Runnable {
        getDetail(isNeedGetTransfer = false)
    }

    /**
     * 优惠价格计算所需商品列表
     */
    private var preCalGoodsList = ArrayList<OrderItemVo>()

    /**
     * 主商品列表
     */
    private var mainGoodsList = ArrayList<OrderItemVo>()

    /**
     * 中转商品列表
     */
    private var transferGoodsList = ArrayList<OrderItemVo>()

    /**
     * 会员商品列表
     */
    private var vipGoodsList = ArrayList<OrderItemVo>()

    /**
     * Holds the coroutine of the latest getDetail call; each new call and onCleared cancel it.
     */
    var job: Job? = null
    var iconInfoLiveData = MutableLiveData<List<IconInfos>>()
    var salesPromotion = MutableLiveData<List<SalesPromotionList>>()
    var preCalActCode = MutableLiveData<String>()
    var salesDataLiveData = MutableLiveData<SalesBean>()
    var reCommendSalesDataLiveData = MutableLiveData<SalesBean>()
    var querySalesState = MutableLiveData<NetworkState>()
    /**
     * Set to true by createOrder when the order fails with one specific subCode; the generic error
     * handling is skipped in that case.
     */
    var showRepeatVipCoupon = MutableLiveData<Boolean>()
    /**
     * Appended after "##" by appendActCode to every activity code sent with price calculation and
     * with non-agreement orders.
     */
    var mVipPromotionActivityCode: String? = null

    private val mGoodsRepository: GoodsRepository by lazy {
        GoodsRepository()
    }
    /**
     * Posted by queryUserOfferList with the user's goods whose goodsCode equals the goods being
     * bought; it is posted only when at least one matches.
     */
    val mValidUnSignedAgreementGoodsList: MutableLiveData<List<GoodsData>> = MutableLiveData()

    private val couponByOrderRepository = CouponByOrderRepository()

    /**
     * Answers for queryCoupons arrive here from the coupon repository, not through a callback in
     * this class.
     */
    val couponsData: LiveData<CouponByOrder> get() = couponByOrderRepository.couponsData

    private val salesRepository = SalesRepository()
    var payInfoData = MutableLiveData<PayBean>()
    /**
     * preCalcOrder posts false before each price request, so observers can tell that a new
     * calculation has started.
     */
    var payState = MutableLiveData<Boolean>()
    //是否自动续费 0-否 1-是
    var payAgreeFlag: String? = null
    /**
     * Attached as extended properties to the main OrderItemVo built by updatePreCalGoodsList, for
     * both normal and DIY orders.
     */
    var mainExtendedPropertiesMap: Map<String, Any>? = null
    /**
     * Receives the coupon found by queryCouponByCode, or null when that query fails.
     */
    var codeExchangeCoupon = MutableLiveData<CodeExchangeCoupon>()

    /**
     * Builds the price summary from salesBean and buyCount. DIY packages keep the unit price, and
     * every other type multiplies it. Example: goodsPrice 9.9 and buyCount 3 on BUYPKG give about
     * 29.7 as a double for both originalPrice and realPrice, with unit "x 3". Package orders then
     * query coupons (and, unless the call is the debounced one, easy-buy goods). Any other type
     * posts the bean and seeds the calculation list with the main goods only.
     */
    fun getDetail(imei: String? = null, isNeedGetTransfer: Boolean? = null) {
        if (salesBean == null) {
            return
        }
        job?.cancel()
        // Reset on every call: "1" for GOODS_LXCX goods, otherwise null. This clears an agreement
        // flag left by an earlier goods type.
        payAgreeFlag = if (goodsType == "GOODS_LXCX") "1" else null
        job = viewModelScope.launch {
            salesBean?.apply {
                // A missing price counts as 0.0, so the summary shows zero rather than failing.
                var price = this.goodsPrice ?: 0.0
                if (orderType != "BUY_DIY_PKG") {
                    price *= buyCount
                }
                val bean = PayBean()
                // TOPUP fills only givenAmount, so its bean has no name, unit or originalPrice.
                // Types not listed get none of these fields.
                when (orderType) {
                    "TOPUP" -> {
                        bean.givenAmount = this.attrMap?.giveAmount
                    }
                    "BUYPKG", "BUY_DIY_PKG" -> {
                        bean.originalPrice = price
                        bean.name = this.goodsName
                        bean.unit = "x $buyCount"
                    }
                }
                bean.currencyType = this.currencyType
                // Kept for submit, which uses it as the currency of PAYONLINE orders; goods
                // without a currency fall back to CNY.
                mCurrencyType = this.currencyType ?: "CNY"
                bean.realPrice = price

                if (orderType == "BUYPKG" || orderType == "BUY_DIY_PKG") {
                    // Only the imei argument is checked here. A non-empty value drops the transfer
                    // goods chosen for the previous device before the coupon list is rebuilt,
                    // while queryEasyBuySales below reads the deviceImei field.
                    if (!imei.isNullOrEmpty()) {
                        transferGoodsList.clear()
                    }
                    // Rebuilds preCalGoodsList from the main, transfer and VIP lists and then
                    // queries coupons for it.
                    queryCoupons()
                    // Both null and true count as a full refresh; only the debounced call passes
                    // false.
                    if (isNeedGetTransfer != false) {
                        payInfoData.postValue(bean)
                        if (this@PayViewModel.goodsType != "GOODS_LXCX") {
                            queryEasyBuySales(deviceImei, this, attrMap?.areaFlag)
                        }
                    }
                } else {
                    // This branch never queries coupons. mainGoodsList is seeded only when empty,
                    // so an existing main item keeps its earlier count, and preCalGoodsList
                    // becomes a copy of it without transfer or VIP items.
                    payInfoData.postValue(bean)
                    val orderItemVo =
                        OrderItemVo(goodsId, buyCount, 0, 0, null, null, null)
                    if (mainGoodsList.isEmpty()) {
                        mainGoodsList.add(orderItemVo)
                    }
                    if (preCalGoodsList.isNotEmpty()) {
                        preCalGoodsList.clear()
                    }
                    preCalGoodsList.addAll(mainGoodsList)
                }
            }
        }
    }

    /**
     * Feeds the transfer query and the recommendation query with the device that matches the IMEI.
     * Any earlier local device lookup still running is cancelled first, so only the latest request
     * reaches the two queries.
     */
    private fun queryEasyBuySales(
        imei: String?,
        sales: SalesBean?,
        areaFlag: String?
    ) {
        mEasyBuySalseJob?.cancel()
        // 无IMEI或已有设备信息时直接查询，否则先查询本地设备信息
        when {
            // With no IMEI, or with a device already known, both queries start at once with
            // mDeviceBean, which may be null.
            imei.isNullOrEmpty() || (mDeviceBean != null) -> {
                getTransferGoods(mDeviceBean)
                queryEasyBuyRecommendGoods(mDeviceBean, sales, areaFlag)
            }
            else -> {
                mEasyBuySalseJob = viewModelScope.launch(Dispatchers.IO) {
                    // Local database lookup on the IO dispatcher; the result may be null. Both
                    // queries are then started back on the main thread.
                    val imeiDevice = deviceRepository.queryLocalDeviceInfo(imei)
                    withContext(Dispatchers.Main) {
                        getTransferGoods(imeiDevice)
                        queryEasyBuyRecommendGoods(imeiDevice, sales, areaFlag)
                    }
                }
            }
        }
    }

    /**
     * Reads the stored user on the IO dispatcher and posts the icons it finds. The failure
     * callback is empty, so iconInfoLiveData keeps its earlier value on error.
     */
    fun queryGoodsImageFromBss(goodsId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UiDataBase.getInstance().userDao().query()
            salesRepository.queryGoodsImage(goodsId, user, { list ->
                iconInfoLiveData.postValue(list)
            }, {})
        }
    }

    /**
     * Does nothing until salesBean is set. It passes the rebuilt preCalGoodsList itself, with the
     * other two arguments null.
     */
    fun queryCoupons() {
        salesBean?.let {
            updatePreCalGoodsList()
            couponByOrderRepository.queryCoupons(preCalGoodsList, null, null)
        }
    }

    /**
     * Rebuilds the calculation list in a fixed order: one main item, then transfer items, then VIP
     * items. Example: main A with buyCount 2, transfer B×1 and VIP V gives [A×2, B×1, V×1]. DIY
     * packages also carry iso2List and flowByte as a Long.
     */
    fun updatePreCalGoodsList() {
        salesBean?.apply {
            val orderItemVo = if(orderType == "BUY_DIY_PKG") {
                OrderItemVo(goodsId, buyCount, 0, 0, this.iso2List,this.flowByte?.toLong(), mainExtendedPropertiesMap)

            }else {
                OrderItemVo(goodsId, buyCount, 0, 0, null, null, mainExtendedPropertiesMap)
            }


            // Both lists are cleared before refilling, so there is exactly one main item and no
            // duplicate transfer or VIP entries however often this runs.
            if (mainGoodsList.isNotEmpty()) {
                mainGoodsList.clear()
            }
            if (preCalGoodsList.isNotEmpty()) {
                preCalGoodsList.clear()
            }

            // 商品 | 中转 | vip
            mainGoodsList.add(orderItemVo)

            preCalGoodsList.addAll(mainGoodsList)
            preCalGoodsList.addAll(transferGoodsList)
            preCalGoodsList.addAll(vipGoodsList)
        }
    }

    /**
     * 获取中转信息
     */
    internal fun getTransferGoods(device: DeviceBean?) {
        // Needs salesBean and returns without a query otherwise. Setting the transfer result to
        // null marks it as pending, so updateEasyBuyGoodsList cannot merge a stale transfer list
        // with a new recommendation.
        val sales = salesBean ?: return
        val recommendType = 1
        mEasyBuySalesRepository.close()
        mEasyBuyTransferGoodsList = null
        mEasyBuySalesRepository.queryTransferOfferList(
            goodsCode = sales.goodsCode,
            imei = device?.imei,
            buyTerminalType = device?.type,
            queryListFlag = recommendType,
            goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE,
            success = {
                it?.let {
                    // Only the first MAX_TRANSFER_COUNT goods are kept. If the response list
                    // itself is null, nothing is set, the field stays null and no merge is
                    // attempted. A failed query counts as an empty list so the merge can still
                    // post.
                    it.take(MAX_TRANSFER_COUNT).let {
                        transferList.postValue(it)
                        mEasyBuyTransferGoodsList = it
                        updateEasyBuyGoodsList()
                    }
                }
            },
            error = {
                mEasyBuyTransferGoodsList = emptyList()
                updateEasyBuyGoodsList()
            }
        )
    }

    /**
     * Sets curCount to count + 1. The cap is maxCount when it is above 1, otherwise 30 for DAY and
     * 12 for MONTH; other units have no cap. Example: count 30, DAY, maxCount 0 gives 31, capped
     * to 30. Example: maxCount 7, count 7 gives 8, capped to 7. The value is posted and a
     * debounced detail refresh is scheduled.
     */
    fun plusDayOrMonth(count: Int, mPeriodUnit: String) {
        curCount = count + 1
        if (mPeriodUnit == "DAY") {
            if (maxCount > 1) {
                if (curCount > maxCount) {
                    curCount = maxCount
                }
            } else {
                if (curCount > 30 && (mPeriodUnit == "DAY")) {
                    curCount = 30
                }
            }
        } else if (mPeriodUnit == "MONTH") {
            if (maxCount > 1) {
                if (curCount > maxCount) {
                    curCount = maxCount
                }
            } else {
                if (curCount > 12 && (mPeriodUnit == "MONTH")) {
                    curCount = 12
                }
            }
        }
        purchaseDayOrMonth.postValue(curCount)
        delay2GetDetailTask()
    }

    /**
     * Removing the pending task before posting again means a burst of taps causes one getDetail
     * call, 500 ms after the last tap.
     */
    private fun delay2GetDetailTask() {
        handler.removeCallbacks(getDetailTask)
        handler.postDelayed(getDetailTask, 500)
    }

    /**
     * Has a floor of 1 and no unit-based caps. Example: count 1 gives 0, which is raised to 1. The
     * refresh is debounced like the plus path.
     */
    fun minusDayOrMonth(count: Int) {
        curCountMinus = count - 1
        if (curCountMinus <= 0) {
            curCountMinus = 1
        }
        ULog.d("minusCount = $curCountMinus")
        purchaseDayOrMonth.postValue(curCountMinus)
        delay2GetDetailTask()
    }

    /**
     * Returns the same mutable instance the view model posts to, not a copy.
     */
    fun getPurchaseDayOrMonth(): MutableLiveData<Int> {
        return purchaseDayOrMonth
    }

    /**
     * 优惠价格计算
     */
    fun preCalcOrder(payAgreeFlag: String?, actCode: String?) {
        // selectActCode keeps the chosen activity code for createOrder, and the sent code also
        // carries the VIP code. When salesBean or its currencyType is null, the function returns
        // before any request is sent. preCalGoodsList must already be built by
        // updatePreCalGoodsList or getDetail.
        showLoading()
        selectActCode = actCode
        val act_code = appendActCode(actCode)
        payState.postValue(false)

        salesRepository.preCalcOrder(
            preCalGoodsList,
            salesBean?.currencyType ?: return,
            promotionCode,
            promotionInstType,
            payAgreeFlag,
            act_code,
            "orderPay",
            mUpgradeFlag,
            null,
            getSelectedDeviceImeis(),
            {
                // A successful result is applied on the IO dispatcher with this view model, and
                // loading is dismissed after that. A null result only dismisses loading.
                viewModelScope.launch(Dispatchers.IO) {
                    it?.apply {
                        applyPreCalcOrder(this, this@PayViewModel)
                    }
                    dismissLoading()
                }
            },
            {
                dismissLoading()
                commonProcessError(it)
            }
        )
    }
    /**
     * Joins the two codes with "##" and returns null instead of an empty string. Example: "A1"
     * with VIP code "V9" gives "A1##V9". Null with "V9" gives "V9". An empty code with no VIP code
     * gives null.
     */
    private fun appendActCode(actCode: String?): String? {
        // 拼接活动码与会员活动码
        val sb = StringBuilder()
        if (!actCode.isNullOrEmpty()) {
            sb.append(actCode)
        }
        val vipCode = mVipPromotionActivityCode

        if (!vipCode.isNullOrEmpty()) {
            if (sb.isNotEmpty()) {
                sb.append("##")
            }
            sb.append(mVipPromotionActivityCode)
        }
        return sb.toString().let {
            if (it.isEmpty())
                null
            else
                it
        }
    }

    /**
     * Replaces the transfer part of the calculation list with the first entry of transferList at
     * quantity transferCount. A count of 0 clears it. It stays empty when transferList has no
     * value or that goods has no goodsId. Coupons are queried again in every case.
     */
    fun addTransferGoodsUpdateCoupon(transferCount: Int) {
        if (transferGoodsList.isNotEmpty()) {
            transferGoodsList.clear()
        }
        val trafficList = transferList.value
        val trafficGoods = trafficList?.get(0)
        when {
            transferCount == 0 -> {
                transferGoodsList.clear()
            }
            trafficGoods != null -> {
                trafficGoods.goodsId?.let {
                    transferGoodsList.add(
                        OrderItemVo(
                            it,
                            transferCount,
                            0,
                            0,
                            null,
                            null,
                            null
                        )
                    )
                }
            }
        }
        queryCoupons()
    }

    /**
     * Debounce job for queryEasyBuyGoodsCoupons; onCleared cancels it.
     */
    private var mQueryEasyBuyGoodsCouponsDelayJob: Job? = null

    /**
     * Waits 500 ms, cancelling any earlier pending run, then replaces transferGoodsList with every
     * easy-buy item whose count is above 0. Example: [recommended S count 0, transfer T count 2]
     * gives [T×2]. This shares transferGoodsList with addTransferGoodsUpdateCoupon, so whichever
     * runs last decides the transfer part.
     */
    fun queryEasyBuyGoodsCoupons(list: List<PayEasyBuyGoodsBean>) {
        // 轻易购混合商品计算优惠券使用延时。
        mQueryEasyBuyGoodsCouponsDelayJob?.cancel()
        mQueryEasyBuyGoodsCouponsDelayJob = viewModelScope.launch {
            delay(500)
            if (transferGoodsList.isNotEmpty()) {
                transferGoodsList.clear()
            }
            list.forEach {
                // 套餐包 or 中转包
                val goodsId: String = it.salesBean?.goodsId ?: it.transferGoods?.goodsId ?: return@forEach
                val selectGoodsCount = it.selectGoodsCount
                if (selectGoodsCount > 0) {
                    transferGoodsList.add(OrderItemVo(goodsId, selectGoodsCount, 0, 0, null, null, it.extendedPropertiesMap))
                }
            }
            queryCoupons()
        }
    }

    /**
     * Keeps at most one VIP item, always with quantity 1. A null goods or goodsId leaves the VIP
     * part empty. Coupons are queried again afterwards.
     */
    fun addVipGoodsUpdateCoupon(sales: SalesBean?) {
        if (vipGoodsList.isNotEmpty()) {
            vipGoodsList.clear()
        }
        sales?.goodsId?.let {
            vipGoodsList.add(
                OrderItemVo(
                    it,
                    1,
                    0,
                    0,
                    null,
                    null,
                    null
                )
            )
        }
        queryCoupons()
    }

    /**
     * payAgreementLiveData receives agreements that already exist for the device;
     * showBalanceDialog is posted true when there are none.
     */
    val payAgreementLiveData = MediatorLiveData<GoodsAgreement>()
    val showBalanceDialog = MediatorLiveData<Boolean>()
    /**
     * Needs deviceImei and otherwise only dismisses loading. It queries the device's pay
     * agreements for the stored user. A non-empty payAgreements list goes to payAgreementLiveData,
     * and a null or empty one shows the balance dialog.
     */
    fun checkPayAgreements(buyCount: Int, payMethod: String) {
        showLoading()
        deviceImei?.let {
            viewModelScope.launch(Dispatchers.IO) {
                val user = userRepository.user() ?: run {
                    dismissLoading()
                    return@launch
                }
                userRepository.queryAgreement(
                    loginCustomerId = user.userId,
                    accessToken = user.accessToken!!,
                    imei = deviceImei,
                    responseWithParams = true,
                    success = {
                        dismissLoading()
                        if (!it?.payAgreements.isNullOrEmpty()) {
                            payAgreementLiveData.postValue(it)
                        } else {
                            showBalanceDialog.postValue(true)
                        }
                    },
                    error = {
                        dismissLoading()
                        commonProcessError(it)
                    })
            }
        } ?: dismissLoading()
    }

    /**
     * Reports the purchase-confirm event and marks the submit as started, then picks the currency
     * for the method. STRIPE and PAYPAL-WAP ask the repository. PAYONLINE uses mCurrencyType,
     * MIDTRANS uses IDR, ACCOUNT_AMOUNT uses the user's currency and every other method uses CNY.
     * CYBERSOURCE creates no order here and opens its own screen instead.
     */
    fun submit(buyCount: Int, payMethod: String) {
        showLoading(false)
        reportPurchaseConfirmEvent()
        submitLiveData.postValue(true)
        when (payMethod) {
            "STRIPE" -> {
                // A response without currencyType creates no order. A failure shows the generic
                // pay-failed snack.
                payRepository.getStripeCurrencyType({
                    it.currencyType?.let { createOrder(payMethod, it) }
                }, {
                    dismissLoading()
                    getStatus().postValue(
                        SnackStatus(R.string.ui_common_pay_fail)
                    )
                })
            }
            "CYBERSOURCE" -> {
                dismissLoading()
                // goods_code carries the main goods code only while transfer goods are selected;
                // otherwise it is null.
                val trafficGoods = if (transferGoodsList.isNotEmpty()) salesBean?.goodsCode else null
                TheRouter.build(MyApplication.getInstance().routeManager.getCysPayActivity())
                    .withParcelable("sales", salesBean).withString("type", orderType)
                    .withInt("buyCount", buyCount).withString("pay_type", payMethod)
                    .withString("pay_imei", deviceImei).withString("goods_code", trafficGoods).navigation()
            }
            "PAYONLINE" -> {
                ULog.d("TYPE_PAYONLINE mCurrencyType = $mCurrencyType")
                createOrder(payMethod, mCurrencyType)
            }
            "MIDTRANS" -> {
                dismissLoading()
                createOrder(payMethod, "IDR")
            }
            "PAYPAL-WAP" -> {
                payRepository.getPayPalCurrencyType({
                    it.currencyType?.let { createOrder(payMethod, it) }
                }, {
                    dismissLoading()
                    getStatus().postValue(
                        SnackStatus(R.string.ui_common_pay_fail)
                    )
                })
            }
            "ACCOUNT_AMOUNT" -> {
                // Reads a new repository's user on the IO dispatcher. With no user or no user
                // currency, no order is created.
                viewModelScope.launch(Dispatchers.IO) {
                    UserRepository().user()?.apply {
                        currencyType?.let { createOrder(payMethod, it) }
                    }
                }
            }
            else -> {
                createOrder(payMethod, "CNY")
            }
        }
    }

    /**
     * 创建订单
     */
    fun createOrder(payMethod: String, currencyType: String) {
        // Maps names for the server. BUY_DIY_PKG is sent as BUYPKG, AGREEMENT_ALIPAY as ALIPAY and
        // PAYPAL-WAP as PAYPAL. pay still receives the unmapped payMethod, which payInBackground
        // branches on. Example: AGREEMENT_ALIPAY makes the server see ALIPAY while payInBackground
        // takes its AGREEMENT_ALIPAY branch.
        salesBean ?: return dismissLoading()
        val orderType = if (this.orderType == "BUY_DIY_PKG") {
            "BUYPKG"
        } else {
            this.orderType
        }
        val payType = if (payMethod == "AGREEMENT_ALIPAY") "ALIPAY" else payMethod
        val payTypeTemp: String = if (payType == "PAYPAL-WAP") "PAYPAL" else payType

        val iccId = otaSimBean?.iccid
        val simType = otaSimBean?.stkSimType
        val mUpgradeFlag = this.mUpgradeFlag
        // Agreement orders (payAgreeFlag "1") send an empty activity code, which drops both the
        // selected and the VIP code. Other orders send the same join used by preCalcOrder.
        val actCode = if (payAgreeFlag == "1") "" else appendActCode(selectActCode)
        // The order items are preCalGoodsList itself, so the order holds exactly the items last
        // built for price calculation. It also carries the deduplicated selected IMEIs, the OTA
        // SIM iccid and type, the eSIM e-mail and the upgradeParam of the current PayBean.
        payRepository.createOrder(
            orderType,
            preCalGoodsList,
            null,
            null,
            currencyType,
            payTypeTemp,
            null,
            promotionCode,
            promotionId,
            promotionInstType,
            payAgreeFlag,
            actCode,
            null,
            null,
            null,
            getSelectedDeviceImeis(),
            iccId,
            email = esimEmail,
            upgradeFlag = mUpgradeFlag,
            upgradeParam = payInfoData.value?.upgradeParam,
            stkSimType = simType,
            success = { order ->
                if (order != null) {
                    // A created order goes on to pay; a null order shows the generic failure
                    // snack.
                    pay(currencyType, payMethod, order)
                } else {
                    dismissLoading()
                    getStatus().postValue(SnackStatus(R.string.ui_common_pay_fail))
                }
            },
            fail = {
                dismissLoading()
                if (it?.subCode == "01070304") {
                    showRepeatVipCoupon.postValue(true)
                } else {
                    commonProcessError(it)
                }
            })
    }

    /**
     * Tells other screens through the event bus to refresh user coupons, updates the stored
     * available-coupon count, and queries order coupons again.
     */
    fun updateCouponAndPayInfo() {
        LiveEventBus.get("refresh_user_coupon", Boolean::class.java).post(true)
        getUserCouponDataFromNetwork()
        queryCoupons()
    }

    /**
     * Stores the number of AVAILABLE coupons under "personal_coupon_count" followed by the userId.
     * A null list leaves the stored count unchanged. A missing access token is sent as an empty
     * string.
     */
    private fun getUserCouponDataFromNetwork() {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.user()?.apply {
                val userId = this.userId
                val accessToken = this.accessToken ?: ""

                personalRepository.queryPromotionInst(
                    userId = userId,
                    accessToken = accessToken,
                    status = "AVAILABLE",
                    success = {
                        if (it != null) {
                            KVUtils.getInstance().put("personal_coupon_count$userId", it.size)
                        }
                    },
                    failed = { commonProcessError(it) })
            }
        }
    }

    /**
     * The goods id list starts with the main goods id, followed by each easy-buy item's
     * recommended or transfer id; missing ids become "". Example: main G1 and easy-buy [S with G2,
     * T with no ids] give [G1, G2, ""]. With no stored user nothing is posted, and a failure posts
     * null.
     */
    fun queryCouponByCode(list: List<PayEasyBuyGoodsBean>) {
        val goodsIdsList: List<String> = if (list.isNotEmpty()) {
            ArrayList<String>().apply {
                add(salesBean?.goodsId ?: "")
                list.forEach { payEasyBuyBean ->
                    val goodsId: String = payEasyBuyBean.salesBean?.goodsId ?: payEasyBuyBean.transferGoods?.goodsId ?: ""
                    add(goodsId)
                }
            }
        } else {
            listOf(salesBean?.goodsId ?: "")
        }
        viewModelScope.launch {
            userRepository.user()?.apply {
                couponByOrderRepository.queryCouponByCode(
                    userId,
                    this@PayViewModel.promotionCode ?: "",
                    goodsIdsList,
                    accessToken ?: "",
                    {
                        codeExchangeCoupon.postValue(it)
                    },
                    {
                        codeExchangeCoupon.postValue(null)
                    })
            }

        }
    }

    /**
     * 支付
     */
    open fun pay(currencyType: String, payMethod: String, order: CreateOrder) {
        // Goes on only when the order has an amount, a non-empty orderSN and currencyType, and the
        // goods has a name; otherwise it shows the generic failure. The provider call then runs on
        // the IO dispatcher.
        if (order.amount != null && order.orderSN?.isNotEmpty() == true
            && order.currencyType?.isNotEmpty() == true && salesBean?.goodsName?.isNotEmpty() == true
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                payInBackground(payMethod, order)
            }
        } else {
            dismissLoading()
            getStatus().postValue(SnackStatus(R.string.ui_common_pay_fail))
        }
    }

    /**
     * Starts payment for a created order through the chosen provider and reports the outcome through
     * result, resultUrl or the Stripe event key.
     */
    //发起支付
    @SuppressLint("CheckResult")
    suspend fun payInBackground(payMethod: String, order: CreateOrder){
        // Amounts for ALIPAY, WEIXIN and PAYPAL-WAP are order.amount divided by 100 (1999 becomes
        // 19.99). Division by 100 always terminates, so divide without a scale does not throw.
        // STRIPE, UNIONPAY, PAYONLINE, MIDTRANS and AGREEMENT_ALIPAY send the integer value as a
        // string ("1999"). Unlisted methods start no payment. The block after ?: runs whenever the
        // let expression is null, including when no user is stored.
        UserRepository().user()?.let { user ->
            when (payMethod) {
                "ALIPAY" -> {
                    // Loading is dismissed right after the SDK is started, not when it answers. A
                    // null orderString skips the SDK call. Only resultStatus "9000" posts the
                    // order id; any other status posts "error".
                    payRepository.getAlipayCredential(
                            user,
                            order.orderSN!!,
                            BigDecimal(order.amount!!).divide(BigDecimal(100)).toDouble(),
                            order.currencyType!!,
                            order.orderDesc!!,
                            {
                                it.orderString?.let { orderString ->
                                    PayManager.alipay.pay(ActivityUtils.getTopActivity(),
                                            orderString) { result ->
                                        if (result.resultStatus == "9000") {
                                            ULog.i("alipay success")
                                            this@PayViewModel.result.postValue(order.orderId)
                                        } else {
                                            ULog.i("alipay fail")
                                            this@PayViewModel.result.postValue("error")
                                        }
                                    }
                                }
                                dismissLoading()
                            },
                            {
                                dismissLoading()
                                commonProcessError(it)
                            }
                    )
                }

                "WEIXIN" -> {
                    // Error code 0 posts the order id, and -1 or -2 post "error". Any other code,
                    // or a null response, posts nothing to result.
                    payRepository.getWeChatCredential(
                            user, order.orderSN!!,
                            BigDecimal(order.amount!!).divide(BigDecimal(100)).toDouble(),
                            order.currencyType!!,
                            order.orderDesc!!,
                            {
                                PayManager.wechatPay.pay(MyApplication.instance, it.appid, it.partnerid,
                                        it.prepayid, it.noncestr, it.timestamp, it.`package`, it.sign, salesBean?.goodsName) {
                                    when (it?.errCode) {
                                        0 -> {//支付成功
                                            ULog.i( "WeChat paySdk success")
                                            result.postValue(order.orderId)
                                        }
                                        -1 -> {//支付失败
                                            result.postValue("error")
                                            ULog.i( "WeChat paySdk error," + it.errStr)
                                        }
                                        -2 -> {//用户取消微信支付
                                            result.postValue("error")
                                            ULog.i( "WeChat paySdk cancel")
                                        }
                                    }
                                }
                                dismissLoading()
                            },
                            {
                                dismissLoading()
                                commonProcessError(it)
                            }
                    )

                }

                "STRIPE" ->{
                    // orderDesc fills both description arguments. The outcome goes to the
                    // "PAY_STRIP_STATE" event-bus key rather than result: the order id on true,
                    // otherwise "error". A response that is not a StripePayCredential only
                    // dismisses loading.
                    payRepository.getStripePayCredential (user, order.orderSN!!, order.orderDesc!!,
                            order.orderDesc!!,BigDecimal(order.amount!!).toInt().toString(),RequestUtil.getPayPlatformLangType(),order.currencyType!!,
                            {
                                if(it is StripePayCredential){
                                    PayManager.stripePay.payWap(MyApplication.instance,user.accessToken,user.userId,user.mvnoCode,it.outTradeNo,it.publishKey,it.sessionId,ServiceEnvironment.MP_BASE_URL +"pay/stripe?"){
                                        if(it == true){
                                            ULog.i( "strip pay success , order.orderId = " + order.orderId)
                                            LiveEventBus.get("PAY_STRIP_STATE", String::class.java).post(order.orderId)
                                        }else{
                                            ULog.i("strip pay fail")
                                            LiveEventBus.get("PAY_STRIP_STATE", String::class.java).post("error")
                                        }
                                    }
                                }
                                dismissLoading()
                            },{
                                dismissLoading()
                                commonProcessError(it)
                            }
                    )

                }
                //paypal支付
                "PAYPAL-WAP" ->{
                    // Only a PaypalWapCredential response starts the web payment. The SDK's true
                    // posts the order id, and anything else posts "error".
                    payRepository.getPaypalCredentialWeb(user, order.orderSN!!, BigDecimal(order.amount!!).divide(BigDecimal(100)).toDouble(), order.currencyType!!, order.orderDesc!!, {
                        if(it is PaypalWapCredential){

                            PayManager.paypal.payWap(MyApplication.instance,it.invoice,it.notify_url,it.charset,it.add,it.business,it.upload,it.`return`,it.amount,
                                    it.cmd,it.item_name,it.paypal_environment,it.currency_code,it.custom){
                                if (it == true) {
                                    ULog.i( "payPal paySdk " + "success")
                                    result.postValue(order.orderId)
                                } else {
                                    ULog.i("payPal paySdk " + "fail")
                                    result.postValue("error")
                                }
                            }
                        }

                        dismissLoading()
                    },{
                        dismissLoading()
                        commonProcessError(it)
                    })
                }

                //中国银联支付
                "UNIONPAY" -> {
                    // A null appPayTn skips the SDK call. Only the SDK result "success" posts the
                    // order id.
                    payRepository.getUnionTn(
                            user, order.orderSN!!,
                            order.orderDesc!!, order.orderDesc!!,
                            BigDecimal(order.amount!!).toInt().toString(),
                            order.currencyType!!,
                            { unionTn ->
                                unionTn.appPayTn?.let {
                                    PayManager.unionPay.pay(ActivityUtils.getTopActivity(),
                                            it) { result ->
                                        if (result == "success") {
                                            ULog.i("unionpay success")
                                            this@PayViewModel.result.postValue(order.orderId)
                                        } else {
                                            ULog.i("unionpay fail:" + this@PayViewModel.result)
                                            this@PayViewModel.result.postValue("error")
                                        }
                                    }
                                }
                                dismissLoading()
                            },
                            {
                                dismissLoading()
                                commonProcessError(it)
                            }
                    )
                }
                //余额抵扣
                "ACCOUNT_AMOUNT" -> {
                    // Pays from the account balance. Missing orderSN or description are sent as
                    // empty strings. A failure posts "error" and also runs the common error
                    // handling.
                    payRepository.doPayByBalance(
                        user, order.orderSN?:"", order.orderDesc?:"",
                        {
                            result.postValue(order.orderId)
                            dismissLoading()
                        }, {
                            result.postValue("error")
                            dismissLoading()
                            commonProcessError(it)
                        })
                }
                //线上支付
                "PAYONLINE" -> {
                    // The country comes from the request utilities and falls back to the user's
                    // registerCountry. Agreement orders send a DeductInfo whose amount comes from
                    // the goods' autoRenewPrice, then the order's deductAmount, then goodsPrice,
                    // then 0.0. Example: no autoRenewPrice and an order deductAmount of 5.0 give
                    // 5.0. The client tag is the app version name after "lansatra_android_v".
                    val countryIso = RequestUtil.getCountryIso()
                    ULog.d("TYPE_PAYONLINE order=${order.orderId},user=${user},currencyType=${order.currencyType},orderDesc=${order.orderDesc}")
                    val deductInfo = if("1" == payAgreeFlag){
                        CreateOrder.Companion.DeductInfo(deductPeriodUnit = order.deductInfo?.deductPeriodUnit?:"",
                                deductPeriodNumber = order.deductInfo?.deductPeriodNumber?:0,
                                deductAmount = this@PayViewModel.salesBean?.deductionInfo?.autoRenewPrice?:order.deductInfo?.deductAmount?:this@PayViewModel.salesBean?.goodsPrice?:0.0,
                                deductFirstTime = order.deductInfo?.deductFirstTime?:"")
                    }else{
                        null
                    }
                    payRepository.getPayOnlineUrl(
                        user, order.orderSN!!,
                        order.orderDesc ?: "",
                        order.orderDesc ?: "",
                        BigDecimal(order.amount!!).toInt().toString(),
                        order.currencyType!!,
                        "lansatra_android_v${AppUtils.getAppVersionName()}",
                        deductInfo,
                        countryIso ?: user.registerCountry,{
                            if(it is OnlinePayBase){
                                ULog.d("online order url=${it.cashierUrl}")
                                val resultUrlBean = ResultUrlBean().apply {
                                    orderId = order.orderId
                                    resultCode = it.resultCode
                                    url = it.cashierUrl
                                    resultDesc = it.resultDesc
                                }
                                // Only this resultCode opens the cashier URL, with
                                // clientMode=ANDROID and the platform locale appended. Every other
                                // code posts resultUrl so the screen can act on the response.
                                if(it.resultCode == "00000000"){
                                    ULog.d("order=${resultUrlBean.orderId}")
                                    PayManager.payonLine.payWeb(ActivityUtils.getTopActivity(),it.cashierUrl+"&clientMode=ANDROID"+"&localeCode="+RequestUtil.getPayPlatformLangType(),order.orderId){
                                        // GlobalScope is not tied to viewModelScope, so the result
                                        // handling still runs after the view model is cleared.
                                        GlobalScope.launch {
                                            handleOnlinePayResult(it, this@PayViewModel)
                                        }
                                    }
                                }else{
                                    resultUrl.postValue(resultUrlBean)
                                }
                            }
                        dismissLoading()
                    },
                        {
                            dismissLoading()
                            commonProcessError(it)
                        })
                }
                "MIDTRANS" -> {//MIDTRANS
                    // submit already dismissed loading for this method. An empty access token
                    // posts "error" and returns from payInBackground before any request. The same
                    // fixed return URL is sent to the server and given to the web view.
                    ULog.d("pay MIDTRANS start")
                    val amount = BigDecimal(order.amount!!).toInt().toString()
                    val accessToken:String? = user.accessToken
                    val userId:String? = user.userId
                    if(accessToken.isNullOrEmpty()){
                        ULog.e("pay MIDTRANS midtransPay webPay fail , accessToken is null or empty")
                        result.postValue("error")
                        return
                    }
                    payRepository.getMidtransPayUrl(accessToken, user.userId, order.orderSN!!,order.orderDesc ?: "",order.orderDesc ?: "",
                            amount,
                            order.currencyType!!,"http://www.midtranspay.net", null, {midtransBean ->
                        ULog.d("pay MIDTRANS getMidtransPayUrl = $midtransBean")
                        midtransBean?.let {
                            PayManager.midtransPay.payWeb(app,midtransBean.payUrl,"http://www.midtranspay.net"){
                                if(it == true){
                                    ULog.i( "pay MIDTRANS success")
                                    // On success the payment result is queried with the provider's
                                    // outTradeNo before the order id is posted.
                                    payRepository.getPayResult(accessToken, userId, order.orderSN!!, midtransBean.outTradeNo)
                                    result.postValue(order.orderId)
                                }else{
                                    ULog.i("pay MIDTRANS fail")
                                    result.postValue("error")
                                }
                            }
                        }
                        dismissLoading()
                    },{
                        dismissLoading()
                        commonProcessError(it)
                    })
                }
                "AGREEMENT_ALIPAY"-> {//支付宝代扣
                    // Requires order.deductInfo and otherwise posts "error". The deduction amount
                    // is an Int taken in the same order as PAYONLINE's and truncated, so an
                    // autoRenewPrice of 9.9 becomes 9. The period unit, number and first time come
                    // from the order.
                    val amount = BigDecimal(order.amount!!).toInt().toString()
                    if (order.deductInfo != null) {
                        payRepository.getAlipayAgreementCredential(
                                user, order.orderSN!!,
                                order.orderDesc!!,
                                order.orderDesc!!,
                                amount,
                                order.currencyType!!,
                                order.deductInfo!!.deductPeriodUnit,
                                order.deductInfo!!.deductPeriodNumber,
                                this@PayViewModel.salesBean?.deductionInfo?.autoRenewPrice?.toInt()?:order.deductInfo?.deductAmount?.toInt()?:this@PayViewModel.salesBean?.goodsPrice?.toInt()?:0,
                                order.deductInfo!!.deductFirstTime,
                                {
                                    PayManager.alipay.pay(ActivityUtils.getTopActivity(),
                                            it.orderString) { result ->
                                        if (result.resultStatus == "9000") {
                                            ULog.i("alipay success")
                                            this@PayViewModel.result.postValue(order.orderId)
                                        } else {
                                            ULog.i("alipay fail")
                                            this@PayViewModel.result.postValue("error")
                                        }
                                    }
                                    dismissLoading()
                                },
                                {
                                    dismissLoading()
                                    commonProcessError(it)
                                }
                        )
                    } else {
                        dismissLoading()
                        result.postValue("error")
                    }
                }
                else -> {
                }
            }
        }?:{
            dismissLoading()
            status.postValue(SnackStatus(R.string.ui_common_pay_fail))
        }.invoke()
    }

    /**
     * 刷新余额
     */
    fun refreshBalance() {
        // Creates a new BalanceRepository on each call and starts its balance query.
        BalanceRepository().queryBalance()
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        // Runs refreshDataInBackground on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            refreshDataInBackground()
        }
    }

    /**
     * 获取商品的营销标招
     */
    fun getSalesPromotion(goodsCode: String) {
        // Posts the goods' promotion list, or null on error. With no stored user the coroutine
        // ends without a query or a post.
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.user()?.apply {
                salesRepository.querySalesPromotion(
                    loginCustomerId = this.userId,
                    accessToken = this.accessToken!!,
                    goodsCode = goodsCode,
                    success = { list ->
                        ULog.d("salesPromotion: $list")
                        dismissLoading()
                        salesPromotion.postValue(list)
                    },
                    error = {
                        dismissLoading()
                        salesPromotion.postValue(null)
                    })
            }
        }
    }

    /**
     * 查询会员商品
     */
    fun queryVipSalesData() {
        // Queries the MBCP category with positional arguments. An empty or null result leaves
        // vipSalesDataListLiveData unchanged, and errors go to the common handler.
        showLoading()
        salesRepository.queryOfferList(
            null,
            "MBCP",
            null,
            "COMM",
            null,
            null,
            null,
            null,
            1,
            null,
            null,
            false,
            false,
            success = {
                dismissLoading()
                if (!it.isNullOrEmpty()) {
                    vipSalesDataListLiveData.postValue(it)
                }
            },
            error = {
                dismissLoading()
                commonProcessError(it)
            }
        )
    }

    /**
     * Overwrites all three fields. Leaving out promotionInstType sets it to null, which clears any
     * earlier type.
     */
    fun setPromotionInfo(promotionCode: String?, promotionId: String?, promotionInstType: String? = null) {
        this.promotionCode = promotionCode
        this.promotionId = promotionId
        this.promotionInstType = promotionInstType
    }

    /**
     * 判断并设置默认的优惠方式
     */
    fun setDefaultPromotionMethod() {
        // 1 when the goods carries promotionFlag true; 2 otherwise, including when salesBean is
        // null.
        promotionMethod = if (salesBean?.promotionFlag == true) {
            1
        } else {
            2
        }
    }

    /**
     * 数据统计
     */
    fun reportStatisticsEvent(referrer: String?) {
        // A null referrer tracks nothing. The goods id may be null when salesBean is not set.
        referrer?.let {
            val jsonObject = JSONObject()
            jsonObject.put("referrer_type", referrer)
            jsonObject.put("goods_id", salesBean?.goodsId)
            StatisticsManagerImpl().track("DataOrderClick", jsonObject)
        }
    }

    /**
     * The first result replaces salesBean as well as being posted. An empty result or an error
     * posts null but keeps the earlier salesBean.
     */
    fun querySalesData(goodsCode: String) {
        salesRepository.queryOfferList(
            null,
            writeToRoom = false,
            goodsCode = goodsCode,
            goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE,
            success = {
                dismissLoading()
                if (!it.isNullOrEmpty()) {
                    salesBean = it[0]
                    salesDataLiveData.postValue(it[0])
                } else {
                    salesDataLiveData.postValue(null)
                }
            },
            error = {
                dismissLoading()
                salesDataLiveData.postValue(null)
            })
    }

    /**
     * Only category CZME maps to TOPUP; every other category, including DIY goods, gives BUYPKG.
     */
    fun getOrderType(salesBean: SalesBean): String {
        return when (salesBean.categoryCode) {
            "CZME" -> {
                "TOPUP"
            }
            else -> {
                "BUYPKG"
            }
        }
    }

    /**
     * Agreement goods (payAgreeFlag "1") on a BUYPKG order become GOODS_LXCX. Otherwise the goods'
     * own type is used, defaulting to GOODS_NORMAL. Example: category CZME with payAgreeFlag "1"
     * keeps its own type, because its order type is TOPUP.
     */
    fun getGoodsType(salesBean: SalesBean): String {
        val goodsType: String = salesBean.goodsType ?: "GOODS_NORMAL"
        if (getOrderType(salesBean) == "BUYPKG" && isLxcxPkg(salesBean)) {
            return "GOODS_LXCX"
        }
        return goodsType
    }

    /**
     * Stores and posts the first PAY_RECOMMEND goods. An empty result leaves both unchanged, and
     * errors go to the common handler.
     */
    fun querySalesNormalData(goodsCode: String) {
        showLoading()
        salesRepository.queryAgreeOfferList(
            writeToRoom = false,
            baseCode = goodsCode, realType = "PAY_RECOMMEND",
            success = {
                dismissLoading()
                if (!it.isNullOrEmpty()) {
                    reCommendSalesBean = it[0]
                    reCommendSalesDataLiveData.postValue(it[0])
                }
            },
            error = {
                dismissLoading()
                commonProcessError(it)
            }
        )
    }

    /**
     * Returns the first goods whose id equals the current goods id, or null when none match.
     */
    fun matchCurrentDiscountGoods(discount: List<Goods>): Goods? {
        discount.forEach {
            if (it.goodsId == salesBean?.goodsId) {
                return it
            }
        }
        return null
    }

    /**
     * The coroutines started on viewModelScope are cancelled by the framework as well. These two
     * are cancelled explicitly.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        mQueryEasyBuyGoodsCouponsDelayJob?.cancel()
    }

    /**
     * True only for a non-empty code that equals the code of some promotion in the list.
     */
    fun containPromotion(code: String?, list: List<SalesPromotionList>): Boolean {
        if (!code.isNullOrEmpty() && list.isNotEmpty()) {
            list.forEach {
                if (code == it.code) {
                    return true
                }
            }
        }
        return false
    }

    override fun start() {
        // nothing
    }

    /**
     * The eUICC feature is only checked on API 28 and above; older versions always report false.
     */
    fun isSupportESim(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_EUICC)
        }
        return false
    }

    /**
     * 判断用户是否有流量设备或移动WiFi设备
     */
    fun hasMifiDevice(): Boolean {
        // Reads the local device list on the caller's thread and returns true at the first device
        // whose scenes include "FLOW".
        deviceRepository.queryLocalDeviceList()?.forEach {
            it.sceneList?.let { sceneList ->
                if (sceneList.contains("FLOW")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * VIP goods are queried only when all of these hold. Membership is enabled in the web config,
     * and deviceList is non-empty without the device whose imei equals the fixed literal. A goods
     * is set whose category is neither ZZCP nor GDIY and whose goodsCode is non-null. The goods
     * type is neither agreement type, and the order is not TOPUP.
     */
    fun queryVipSaleList() {
        val hasLxcx =
            deviceList.any { it.imei == "869714040006682" }

        if (WebAppConfig.getMerberShip()
            && !hasLxcx && deviceList.isNotEmpty()
            && salesBean != null && salesBean?.categoryCode != "ZZCP" && salesBean?.categoryCode != "GDIY"
            && goodsType != "GOODS_LXCX" && goodsType != "GOODS_NORMAL_WITH_LXCX_ENTRANCE"
            && orderType != "TOPUP"
        ) {
            if (salesBean?.goodsCode != null) {
                queryVipSalesData()
            }
        }
    }

    /**
     * 判断是否需要选择设备
     */
    fun needChooseDevice(): Boolean {
        // Returns false when the current deviceImei is in deviceList. Otherwise the answer is true
        // exactly when the list is non-empty. Example: an IMEI missing from a two-device list
        // gives true, and an empty list gives false.
        if (!deviceImei.isNullOrEmpty()) {
            deviceList.forEach {
                // 判断是否在列表中
                if (it.imei == deviceImei) {
                    return false
                }
            }
        }
        return deviceList.isNotEmpty()
    }


    /**
     * Picks the bind type for the event in order of precedence. No SIM and no device gives UNBIND,
     * any OTA SIM gives BIND_SIM, and a device with the FLOW scene gives BIND_FLOW; the rest get
     * BIND_MULTI_FIND_SCENE. Nothing is reported without salesBean.
     */
    private fun reportPurchaseConfirmEvent() {
        salesBean?.let {
            val deviceBindType = when {
                otaSimBean == null && mDeviceBean == null -> BindDeviceType.UNBIND
                otaSimBean != null -> BindDeviceType.BIND_SIM
                mDeviceBean?.sceneList?.contains("FLOW") == true -> BindDeviceType.BIND_FLOW
                else -> BindDeviceType.BIND_MULTI_FIND_SCENE
            }
            AFEventManager.purchaseConfirmEvent(
                PayConfirmEventInfo(
                    productName = it.goodsName,
                    price = it.goodsPrice,
                    contentId = it.goodsId,
                    currency = it.currencyType,
                    bindDevice = deviceBindType.eventValue
                )
            )
        }
    }

    /**
     * The goods' buyTerminalType is a comma-separated list matched exactly, without trimming, and
     * an empty or missing list allows every device. Example: "A,B" allows type "B", but "A, B"
     * does not, because the entry is " B".
     */
    fun checkGoodsSupportDevice(device: DeviceBean): Boolean {
        val supportDeviceList = salesBean?.attrMap?.buyTerminalType?.split(",")
        val isTypeValid = supportDeviceList?.contains(device.type) == true
        val buyTerminalType = salesBean?.attrMap?.buyTerminalType
        return buyTerminalType.isNullOrEmpty() || isTypeValid
    }

    /**
     * Needs deviceImei. If the device already has pay agreements the check stops. Otherwise the
     * user's goods are searched for unsigned copies of this goods, which queryUserOfferList posts
     * to mValidUnSignedAgreementGoodsList.
     */
    fun checkUnAgreementUnregisterGoods(salesBean: SalesBean) {
        showLoading()
        deviceImei?.let { imei ->
            viewModelScope.launch(Dispatchers.IO) {
                val user = userRepository.user() ?: run {
                    dismissLoading()
                    return@launch
                }
                userRepository.queryAgreement(
                    loginCustomerId = user.userId,
                    accessToken = user.accessToken!!,
                    imei = deviceImei,
                    responseWithParams = true,
                    success = {
                        if (it != null && !it.payAgreements.isNullOrEmpty()) {
                            ULog.d("已存在签约套餐:${it.payAgreements?.get(0)?.goodsCode}")
                            dismissLoading()
                        } else {
                            queryUserOfferList(salesBean, user, imei)
                        }
                    },
                    error = {
                        dismissLoading()
                        commonProcessError(it)
                    }
                )

            }
        } ?: dismissLoading()
    }

    /**
     * Keeps the user's goods whose goodsCode equals the goods being bought and posts them only
     * when there is at least one. The query uses flag "0" and the goods' type, or ALL when the
     * type is missing.
     */
    private fun queryUserOfferList(
        salesBean: SalesBean,
        user: UserBean,
        imei: String?
    ) {
        mGoodsRepository.queryUserOfferListWithoutInsert2Db(
            registerCountry = user.registerCountry, loginCustomerId = user.userId,
            accessToken = user.accessToken ?: "",
            imei = imei, queryType = null, goodsType = salesBean.goodsType
                ?: "ALL", flag = "0",
            success = {
                ULog.i("usingGoodsBean = $it")

                // 查询到未签约套餐，包含有效套餐
                val validUnSignedAgreementGoodsList: MutableList<GoodsData> =
                    emptyList<GoodsData>().toMutableList()
                it?.dataList?.forEach {
                    if (salesBean.goodsCode == it.goodsCode) {
                        validUnSignedAgreementGoodsList.add(it)
                    }
                }
                if (validUnSignedAgreementGoodsList.isNotEmpty()) {
                    ULog.d("未签约，包含有效套餐")
                    mValidUnSignedAgreementGoodsList.postValue(validUnSignedAgreementGoodsList)
                }
                dismissLoading()
            },
            error = {
                ULog.i("PacketViewModel usingGoodsRepository.queryUsingGoodsInfo error,message = ${it?.msg}")
                dismissLoading()
            })
    }

    /**
     * Loading stays shown until exchange2Point finishes the whole list or fails.
     */
    fun invalidAgreementGoods(
        dialog: InvalidAgreementGoodWarnTipDialog,
        goodsList: List<GoodsData>
    ) {
        showLoading()
        ULog.d("开始失效" + goodsList.size + "个套餐")
        exchange2Point(0, goodsList, dialog)


    }

    /**
     * Exchanges the goods one at a time, starting the next only after the previous success.
     * Example: three goods run 0, then 1, then 2, after which the dialog closes. A failure stops
     * the chain and closes the dialog only if at least one exchange already succeeded. Each goods
     * needs a relationId and goodsType.
     */
    private fun exchange2Point(
        index: Int,
        goodsList: List<GoodsData>,
        dialog: InvalidAgreementGoodWarnTipDialog
    ) {
        if (goodsList.size > index) {
            val goodsData = goodsList[index]
            val relationId = goodsData.relationId!!
            val goodsType = goodsData.goodsType!!
            salesRepository.exchangeToPoints(
                relationId,
                goodsType,
                success = {
                    val newIndex = index + 1
                    if (newIndex >= goodsList.size) {
                        ULog.d("已失效" + goodsList.size + "个套餐")
                        dialog.dismiss()
                        dismissLoading()
                    } else {
                        exchange2Point(newIndex, goodsList, dialog)
                        ULog.d("继续失效下一个套餐：$newIndex")
                    }
                },
                error = {
                    dismissLoading()
                    commonProcessError(it)
                    if (index > 0) dialog.dismiss()
                    ULog.d("立即失效失败：$it")
                }
            )
        } else {
            //直接关闭
            ULog.d("当前失效套餐数目：${goodsList.size} <= index:${index}")
            dialog.dismiss()
            dismissLoading()
        }
    }

    /**
     * 获取商品适用的设备
     */
    fun getSelectedDevice(it: List<DeviceBean>): DeviceBean? {
        // If the current IMEI is found and supported, that device alone is returned. If it is
        // found but not supported, the supported devices before it remain and the devices after it
        // are never checked. Without a match, a device is returned only when exactly one is
        // supported. Example: [A supported, B current but unsupported] gives A. [A, C both
        // supported] with no match gives null.
        val supportDeviceList = ArrayList<DeviceBean>()
        for (device in it) {
            if (deviceImei == device.imei) {
                if (checkGoodsSupportDevice(device)) {
                    supportDeviceList.clear()
                    supportDeviceList.add(device)
                }
                break
            } else if (checkGoodsSupportDevice(device)) {
                supportDeviceList.add(device)
            }
        }
        ULog.d("getSelectedDevice deviceImei:${deviceImei} supportDeviceListSize:${supportDeviceList.size}")

        return if (supportDeviceList.size == 1) supportDeviceList[0] else null
    }

    /**
     * Duplicates and null IMEIs are removed, so a device selected twice is sent once.
     */
    fun getSelectedDeviceImeis(): List<String> {
        return selectedDeviceList.mapNotNull { it.imei }.distinct()
    }

    /**
     * ZZCP, ESIM_PACKAGE and OTASIM_PACKAGE goods skip the query and mark the recommendation as
     * empty without merging, so the merge posts when the transfer answer arrives. Other goods read
     * the user, guest info, last user and the pay_easy_buy section on the IO dispatcher. They
     * query with the area flag swapped and the device type.
     */
    internal fun queryEasyBuyRecommendGoods(device: DeviceBean?, sales: SalesBean?, areaFlag: String?) {
        val categoryCode = sales?.categoryCode
        val noNeedSensorRecommendGoods: Boolean = categoryCode == "ZZCP" || categoryCode == "ESIM_PACKAGE" || categoryCode == "OTASIM_PACKAGE"
        if (!noNeedSensorRecommendGoods) {
            mEasyBuySensorRecommendGoodsList = null
            viewModelScope.launch(Dispatchers.IO) {
                val user: UserBean? = UiDataBase.getInstance().userDao().query()
                val guestOrgInfo = MyApplication.getInstance().backgroundManager.getGuestOrgInfo()
                val lastUser: LastUserBean? = UiDataBase.getInstance().lastUserDao().query()
                val sectionId = SectionRepository().getSectionId("pay_easy_buy")
                val recommendAreaFlag = getPayEasyBuyRecommendAreaFlag(areaFlag)
                mEasyBuySalesRepository.queryRecommendOfferList(
                    user = user, guest = guestOrgInfo, lastUserBean = lastUser,
                    goodsCode = null, goodsType = null, categoryCode = null,
                    areaFlag = recommendAreaFlag,
                    terminalType = device?.type,
                    goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                    success = { salesBeanList ->
                        val recommendList: List<SalesBean>? = salesBeanList?.take(MAX_EASY_BUY_SENSORS_COUNT)
                        if (recommendList.isNullOrEmpty()) {
                            mEasyBuySensorRecommendGoodsList = emptyList()
                        } else {
                            ULog.d("已查询到顺手买神策推荐套餐:$recommendList")
                            mEasyBuySensorRecommendGoodsList = recommendList
                        }
                        updateEasyBuyGoodsList()
                    },
                    error = { exception ->
                        ULog.e("未查询到顺手买神策推荐套餐: $exception")
                        mEasyBuySensorRecommendGoodsList = emptyList()
                        updateEasyBuyGoodsList()
                    }, accessToken = user?.accessToken ?: "", section_id = sectionId
                )
            }
        } else {
            ULog.d("无需查询顺手买推荐套餐，categoryCode：$categoryCode")
            mEasyBuySensorRecommendGoodsList = emptyList()
        }
    }

    /**
     * 更新缓存数据结果，如果中转和神策推荐套餐的数据都更新成功了，才会回调结果。
     */
    private fun updateEasyBuyGoodsList() {
        // Recommended goods (type 0) come first and transfer goods (type 1) after them. Example:
        // one recommendation and two transfers give three items in that order. When both lists are
        // empty, an empty list is still posted.
        if (mEasyBuyTransferGoodsList != null && mEasyBuySensorRecommendGoodsList != null) {
            val goodsList: MutableList<PayEasyBuyGoodsBean> = mutableListOf()
            mEasyBuySensorRecommendGoodsList?.takeIf { it.isNotEmpty() }?.forEach {
                goodsList.add(PayEasyBuyGoodsBean(salesBean = it, transferGoods = null, type = 0))
            }
            mEasyBuyTransferGoodsList?.takeIf { it.isNotEmpty() }?.forEach {
                goodsList.add(PayEasyBuyGoodsBean(salesBean = null, transferGoods = it, type = 1)
)
            }
            // postValue: the recommendation answers from the repository's background coroutine,
            // the transfer list on the main thread.
            mEasyBuyGoodsListLiveData.postValue(goodsList)
        }
    }

    /**
     * Swaps LOCAL and ROAMING; any other value, including null, gives ALL.
     */
    private fun getPayEasyBuyRecommendAreaFlag(areaFlag: String?): String {
        return when (areaFlag) {
            "LOCAL" -> "ROAMING"  /*国内查国外顺手买*/
            "ROAMING" -> "LOCAL"    /*国外查国内顺手买*/
            else -> "ALL"
        }
    }

    //region 飞行模式相关ViewModel业务初始化
    /**
     * 从本地 或者 服务器获取 航空公司及其机型的数据
     * @param fromServer 是否是从服务器获取，只有为false时才会在本地无数据时从服务器获取
     */
    fun queryAirlineInfoFromDbPriority(
        fromServer: Boolean = false,
        doNext: ((
            airlineList: List<FlightInfoBean>,
            airlineAircraftModelMapping: Map<String, List<FlightInfoBean>>
        ) -> Unit)? = null,
    ) {
        // Each airline is paired with the aircraft whose type equals its fullType. Airlines with
        // no such aircraft are left out of both results, and the LinkedHashMap keeps the airline
        // order. doNext runs on the main thread. When local data is missing, the server is tried
        // once and the retry passes fromServer=true, so it never loops.
        viewModelScope.launch(Dispatchers.IO) {
            val airlineList = airlineRepository.queryAirlineList()
            val aircraftList = airlineRepository.queryAircraftList()
            if (!airlineList.isNullOrEmpty() && !aircraftList.isNullOrEmpty()) {
                val flightList = ArrayList<FlightInfoBean>()
                val airlineAircraftModelMapping = LinkedHashMap<String, List<FlightInfoBean>>()
                for (airline in airlineList) {
                    var aircraftModels: List<FlightInfoBean>? = null
                    val airlineInfo = FlightInfoBean(
                        airline.id, airline.createTime, airline.key, airline.type, airline.description, airline.names
                    )
                    val fullType = airlineInfo.fullType
                    val matchedAircraftList = aircraftList.filter { it.type == fullType }
                    if (matchedAircraftList.isNotEmpty()) {
                        aircraftModels = matchedAircraftList.map {
                            FlightInfoBean(it.id, it.createTime, it.key, it.type, it.description, it.names)
                        }
                    }
                    if (!aircraftModels.isNullOrEmpty()) {
                        airlineAircraftModelMapping[fullType] = aircraftModels
                        flightList.add(airlineInfo)
                    } else {
                        ULog.d("未查询到航空公司[$fullType]对应的机型数据")
                    }
                }
                withContext(Dispatchers.Main) {
                    doNext?.invoke(flightList, airlineAircraftModelMapping)
                }
            } else if (!fromServer) {
                //优先从服务器中获取
                ULog.d("本地无航空公司或机型数据，开始从服务器获取")
                // The retry runs after the server fetch whatever the outcome, because
                // queryAirlineAndAircraftModel calls doNext in every case.
                queryAirlineAndAircraftModel {
                    queryAirlineInfoFromDbPriority(fromServer = true, doNext = doNext)
                }
            } else {
                ULog.d("航班信息数据为空")
            }
        }
    }
    /**
     * 从服务器获取 航空公司及其机型的数据
     */
    fun queryAirlineAndAircraftModel(
        doNext: (() -> Unit)? = null
    ) {
        // doNext is called on success, on error and when no user is stored, so a caller's
        // follow-up step always runs. Loading is shown only when a user exists.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.user()?.let {
                showLoading()
                airlineRepository.queryAirlineAndAircraftModelNew(
                    it.userId,
                    it.accessToken!!,
                    success = {
                        doNext?.invoke()
                        dismissLoading()
                    },
                    error = {
                        dismissLoading()
                        commonProcessError(it)
                        doNext?.invoke()

                    }
                )
            } ?: run {
                doNext?.invoke()
            }
        }
    }
    //endregion
}
