/*
 * Builds the home screen's card list and shop sections. Device rows come from the local database
 * and from a group-list query, and are turned into DeviceInfo cards in mDeviceInfos. SIM rows
 * observed from the SIM repository are kept in mSimCardBeans. realRefreshCardData merges both,
 * attaches in-use orders by ICCID, appends an add-device card, and posts the result to
 * mDeviceInfoLiveData. The same device and SIM lists also feed mSceneGuideList, which has one
 * entry per scene. Banner, recommendation and package queries run on viewModelScope, several
 * through imported top-level helpers, and their results reach the UI through LiveData fields.
 */
package com.ixvonia.ui.main.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ixvonia.core.database.sim.SimCardBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.client.device.entity.QueryUsingGoodsInfoBean
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.device.DeviceLocation
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.util.GoogleServiceUtil
import com.ixvonia.ui.common.view.device_card.DeviceCardType
import com.ixvonia.ui.common.view.device_card.bean.DeviceData
import com.ixvonia.ui.common.view.device_card.bean.DeviceInfo
import com.ixvonia.ui.common.view.device_card.bean.MifiInfo
import com.ixvonia.ui.common.view.device_card.bean.OrderBean
import com.ixvonia.ui.common.view.device_card.bean.SimCardInfo
import com.ixvonia.ui.common.view.device_card.bean.TrackerInfo
import com.ixvonia.ui.personal.device.page.bean.SceneEntryInfo
import com.ixvonia.ui.personal.device.page.bean.SceneInfo
import com.ixvonia.ui.personal.device.vpn.connect_status.MainConnectStatusManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import com.ixvonia.ui.main.main.getDeviceList as loadDeviceListBody
import com.ixvonia.ui.main.main.jump2ServiceMall as jump2ServiceMallBody
import com.ixvonia.ui.main.main.loadGuessLikeData as loadGuessLikeOnMain
import com.ixvonia.ui.main.main.loadHotRecommendData as loadHotRecommendBody

/**
 * Holds mutable state shared between LiveData map transforms and repository callbacks started from
 * IO coroutines. The order in which refresh paths write the lists below decides what
 * realRefreshCardData sees.
 */
class NewMainViewModel : BaseViewModel() {
    private val mDeviceRepository = DeviceRepository()
    private val simRepository = SimRepository()
    internal val mSalesRepository = SalesRepository()
    private val bannerRepository = BannerRepository()
    internal val trackerRepository = TrackerRepository()
    /**
     * Last card list posted to the UI. realRefreshCardData compares against its value, and
     * getDeviceStatus, wifiStateChange and handleDeviceInfo index into it by card position.
     */
    internal val mDeviceInfoLiveData = MutableLiveData<List<DeviceInfo>>()
    /**
     * Latest device rows from getDeviceLiveData, kept so that a SIM emission can rebuild the scene
     * guides without a new device query.
     */
    private val mDeviceBeans: ArrayList<DeviceBean> = ArrayList<DeviceBean>()
    /**
     * Latest SIM rows from getSimLiveDataLiveData. realRefreshCardData turns each one into a SIM
     * card placed after the device cards.
     */
    internal val mSimCardBeans = ArrayList<SimCardBean>()
    /**
     * Device cards only (MIFI and tracker), without SIM or add-device cards. changeMifiDeviceInfo
     * replaces the whole list and carries old MIFI battery values into the new one.
     */
    private val mDeviceInfos = ArrayList<DeviceInfo>()
    var mCurrentDevice: DeviceBean? = null
    /**
     * Aggregated tracker data matched by IMEI. changeDeviceInfo copies location and battery from
     * here into the matching new cards.
     */
    internal val mTrackDeviceAggregationInfos = ArrayList<TrackDeviceAggregationInfo>()

    // 是否初始化加载完成
    private var isFirst = false

    internal val mUserRepository by lazy {
        UserRepository()
    }
    /**
     * In-use order per ICCID. realRefreshCardData attaches the entry whose key equals a SIM card's
     * ICCID.
     */
    internal val mOrderRelationInUsings = HashMap<String, OrderBean>()
    /**
     * ICCID of the selected SIM. It is set from the first observed SIM list and when a SIM card is
     * selected, and queryOrderRelationInUsing uses it as its default.
     */
    internal var mIccid: String? = null
    var mEid: String? = null
    /**
     * Card position last passed to getDeviceStatus, -1 until then. The EID callback forwards it to
     * refreshThirdEsim.
     */
    internal var mPosition: Int = -1
    /**
     * Set when the first non-empty SIM list starts the package query and the forced EID read, so
     * later SIM emissions don't repeat them.
     */
    private var isLoadMyPkgList = false
    /**
     * Created on the first getEid call and reused afterwards. Its callback captures that first
     * call's forceRefresh and result, so later calls with other arguments still run with the first
     * ones in onResult.
     */
    private var mCallbacks: SimCallback<String>? = null

    /**
     * Observable of all device rows read straight from the DAO, without the card and scene-guide
     * side effects of getDeviceLiveData.
     */
    val mDeviceLiveData: LiveData<List<DeviceBean>> =
        UiDataBase.getInstance().deviceDao().queryAllDeviceLiveData()

    var mLastnetworkState = true

    // Whether a user was stored at the last isOpenPersonalizedService check.
    var mHasUserInfo = false

    /**
     * Starts two banner queries as soon as the model is created. The guess-like banner is queried
     * only through queryGuessLikeBanner.
     */
    init {
        refreshBanner()
    }

    /**
     * 首页卡片数据
     */
    val deviceInfo: LiveData<List<DeviceInfo>>
        get() = mDeviceInfoLiveData

    fun getCurrentDevice(imei:String) : DeviceBean? {
        return mDeviceRepository.queryLocalDeviceInfo(imei)
    }

    suspend fun updateDevice(deviceBean: DeviceBean?){
         mDeviceRepository.updateDevice(deviceBean)
    }

    /**
     * 刷新首页各板块信息
     */
    fun refresh() {
        // Reloads every home section. This is only the launch order: most of these calls start
        // their own coroutines and finish independently.
        refreshBanner()
        loadHotRecommendData(showLoading = true)
        queryDeviceGroupList()
        queryOtaSimInfo()
        // Uses the default ICCID mIccid, so nothing is queried until a SIM has been selected.
        queryOrderRelationInUsing(isReacquire = true)
    }

    fun getDeviceLiveData(): LiveData<List<DeviceBean>> {
        // Each emission runs inside map on the main thread. It builds local cards (only until the
        // first non-empty list), clears every scene guide, and rebuilds the guides from these
        // devices plus the cached SIMs, because both kinds share the same guide lists.
        return mDeviceRepository.queryAllDeviceListLiveData().map { devices ->
            loadDBDeviceCard(devices)
            for (sceneEntryInfo in mSceneGuideList) {
                sceneEntryInfo.deviceList.clear()
            }
            mDeviceBeans.clear()
            mDeviceBeans.addAll(devices)
            ULog.d(
                "NewMainViewModel getDeviceLiveData device size=${devices.size} simData size=${mSimCardBeans.size}"
            )
            // Devices go in first, then SIMs, so SIM entries follow the devices in the FLOW guide
            // at index 0.
            refreshDeviceBeans(devices)
            refreshSimCardBeans(mSimCardBeans)

            // The rows pass through unchanged; the transform exists for its effects on the shared
            // state.
            devices
        }
    }

    /**
     * Returns null when the repository has no SIM observable. Otherwise each emission replaces
     * mSimCardBeans, rebuilds the scene guides from it and the cached devices, and refreshes the
     * card list.
     */
    fun getSimLiveDataLiveData(): LiveData<List<SimCardBean>>? {
        val simLiveData = simRepository.simLiveData()
        return simLiveData?.let { liveData ->
            liveData.map { sims ->
                for (sceneEntryInfo in mSceneGuideList) {
                    sceneEntryInfo.deviceList.clear()
                }
                mSimCardBeans.clear()
                for (simCardBean in sims) {
                    mSimCardBeans.add(simCardBean)
                }
                ULog.d(
                    "NewMainViewModel getSimLiveDataLiveData device size=${mDeviceBeans.size} simData size=${mSimCardBeans.size} isLoadMyPkgList=$isLoadMyPkgList"
                )
                refreshDeviceBeans(mDeviceBeans)
                refreshSimCardBeans(mSimCardBeans)
                // 不管 SIM 卡改变或者删除，都刷新一下卡片展示的数据
                refreshCardData()
                // Runs once per view model. The first non-empty SIM list makes its first ICCID
                // current, loads packages for all SIMs on IO, and forces an EID read. An empty
                // list leaves the flag unset, so the next non-empty emission still triggers this.
                if (!isLoadMyPkgList) {
                    if (sims.isNotEmpty()) {
                        isLoadMyPkgList = true
                        mIccid = sims[0].iccid
                        viewModelScope.launch(Dispatchers.IO) {
                            queryPkgListForSims(sims)
                        }
                        //初始化的时候强制刷新3rd esim数据
                        getEid(
                            forceRefresh = true
                        )
                    }
                }
                sims
            }
        }
    }

    /**
     * Adds a device once to each guide whose scene tag appears in its sceneList. For example, a
     * device tagged FLOW and PET lands in guides 0 and 3. The indexes follow the order of
     * mSceneGuideList.
     */
    private fun refreshDeviceBeans(deviceBeans: List<DeviceBean>?) {
        if ( deviceBeans.isNullOrEmpty()) return

        for (bean in deviceBeans) {
            if (bean.imei == null || bean.imei == "all" ) {
                // 跳过无imei或imei为"all"的设备
                continue
            }
            val sceneList = bean.sceneList
            if (sceneList.isNullOrEmpty()) {
                continue
            }
            if (sceneList.contains("FLOW")) {
                updateSceneGuideInfo(0, "FLOW", bean)
             } //MIFI卡片
            if (sceneList.contains("ITEM")) {
                updateSceneGuideInfo(1, "ITEM", bean)
            } //TRACKER卡片
            if (sceneList.contains("HUMAN")) {
                updateSceneGuideInfo(2, "HUMAN", bean)
            } //TRACKER卡片
            if (sceneList.contains("PET")) {
                updateSceneGuideInfo(3, "PET", bean)
            } //TRACKER卡片
        }
    }

    /**
     * Every SIM goes into the FLOW guide at index 0 with the type "SIM".
     */
    private fun refreshSimCardBeans(simCardBeans: List<SimCardBean>?) {
        if (simCardBeans.isNullOrEmpty()) return
        for (simCardBean in simCardBeans) {
            updateSimInfo(0, simCardBean)
        }
    }

    /**
     * Skips the add when the guide already has an entry of this type with the same IMEI, which
     * prevents duplicates between clears. The type check runs first, so the cast is reached only
     * for entries that were added here with a DeviceBean.
     */
    private fun updateSceneGuideInfo(index: Int, type: String, device: DeviceBean) {
        val deviceList = mSceneGuideList[index].deviceList
        for (point in deviceList) {
           if(point.type == type && point.data != null && (point.data as DeviceBean).imei == device.imei){
               return;
           }
        }
        mSceneGuideList[index].deviceList.add(SceneInfo(type, device))
    }

    /**
     * Same duplicate check for SIM entries, matched by ICCID. refreshSimCardBeans always passes
     * index 0.
     */
    private fun updateSimInfo(index: Int, simCardBean: SimCardBean) {
        val deviceList = mSceneGuideList[index].deviceList
        if (!deviceList.isNullOrEmpty()){
            for (point in deviceList) {
                if (point.type == "SIM" && point.data != null && (point.data as SimCardBean).iccid == simCardBean.iccid){
                    return;
                }
            }
        }
        deviceList.add(SceneInfo("SIM", simCardBean))
    }

    /**
     * Four fixed guides whose positions 0 to 3 are the indexes used by refreshDeviceBeans, so
     * reordering this list moves devices into the wrong guide. It is initialized after the init
     * block, so init must not read it.
     */
    val mSceneGuideList: List<SceneEntryInfo> = mutableListOf(
        SceneEntryInfo("FLOW") ,
        SceneEntryInfo("ITEM"),
        SceneEntryInfo("HUMAN"),
        SceneEntryInfo("PET"),
    )

        /**
         * Recommendation lists for the home shop sections. loadGuessLikeData fills mGuessLikeList.
         */
        val mHotRecommendList = MutableLiveData<List<SalesBean>>()
        val mGuessLikeList = MutableLiveData<List<SalesBean>>()
        /**
         * True after a successful guess-like load, and false after an error or a non-empty reset.
         */
        val mLoadGuessLikeLiveData = MutableLiveData<Boolean>()
        val mLoadHotRecommendLiveData = MutableLiveData<Boolean>()

        /**
         * The personalized path needs a stored user whose per-user switch is on (on by default).
         * It requests 50 offers per page for the home_guess_like section, passing the current
         * device type when one is set. Otherwise it runs the imported helper on the main thread.
         */
        fun loadGuessLikeData(showLoading: Boolean = false) {
            viewModelScope.launch(Dispatchers.IO) {
                if (isOpenPersonalizedService()) {
                    if (showLoading) {
                        this@NewMainViewModel.showLoading()
                    }
                    // The user was checked in isOpenPersonalizedService but is read again here, so
                    // the empty-token fallback below covers a user removed in between.
                    val user = UiDataBase.getInstance().userDao().query()
                    val guestOrgInfo = MyApplication.getInstance().getBackgroundManager().getGuestOrgInfo()
                    val lastUserBean = UiDataBase.getInstance().lastUserDao().query()
                    val sectionId = SectionRepository().getSectionId("home_guess_like")
                    mSalesRepository.queryHomeRecommendOfferList(
                        user = user,
                        guest =  guestOrgInfo,
                        lastUserBean = lastUserBean,
                        terminalType = mCurrentDevice?.type,
                        goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                        accessToken = user?.accessToken ?: "",
                        perPageCount = 50 ,
                        section_id = sectionId,
                        success = {
                            mGuessLikeList.postValue(it)
                            dismissLoading()
                            mLoadGuessLikeLiveData.postValue(true)
                        },
                        error = {
                            ULog.e("loadGuessLikeData fail: $it")
                            // 接口请求失败有缓存则使用缓存数据
                            if (mGuessLikeList.value.isNullOrEmpty()) {
                                // An earlier non-empty list is kept on failure. Only a missing or
                                // empty list is replaced with an empty one, so observers still
                                // receive a value.
                                mGuessLikeList.value = emptyList()
                            }
                            dismissLoading()
                            mLoadGuessLikeLiveData.value = false
                            commonProcessError(it)
                        },
                        groupDefaultFlag = "1"
                    )
            } else  {
                // 未开启个性化服务时在主线程处理
                withContext(Dispatchers.Main) {
                    // Calls the imported top-level function under its alias, not this member; the
                    // alias keeps the member's name from shadowing it.
                    loadGuessLikeOnMain()

                }
            }
        }
    }

    /**
     * Runs the imported body on an IO coroutine and passes showLoading through.
     */
    fun loadHotRecommendData(showLoading: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            loadHotRecommendBody(showLoading)
        }
    }

    /**
     * 首页场景底部banner
     */
    val homeSceneBottomBanner: LiveData<List<BannerBean>>
        get() = bannerRepository.createBannerHomeSceneBottom()

    /**
     * 猜你喜欢顶部banner
     */
    val homeGuessLikeTopBanner: LiveData<List<BannerBean>>
        get() = bannerRepository.createBannerHomeGuessLikeTop()

    /**
     * 猜你喜欢专区广告
     */
    val homeGuessLikeBanner: LiveData<List<BannerBean>>
        get() = bannerRepository.createBannerHomeGuessLike()

    /**
     * 刷新banner
     */
    private fun refreshBanner() {
        // Each query uses the same string as slot and section id. Only the scene-bottom and
        // guess-like-top slots are queried here.
        bannerRepository.queryBanner(
            "banner_home_scene_bottom",
            section_id = "banner_home_scene_bottom"
        )
        bannerRepository.queryBanner(
            "banner_home_guess_like_top",
            section_id = "banner_home_guess_like_top"
        )
    }

    /**
     * 猜你喜欢模块下的广告图
     */
    fun queryGuessLikeBanner() {
        bannerRepository.queryBanner(
            "banner_home_guess_like",
            section_id = "banner_home_guess_like"
        )
    }

    /**
     * Looks up the current mall device on IO, then calls the three-argument click2GoodDetail on
     * the main thread with that device.
     */
    fun click2GoodDetail(saleGood: SalesBean, sourceFrom: String){
        viewModelScope.launch(Dispatchers.IO) {
            val currentMallDevice = mDeviceRepository.queryCurrentMallDevice()
            withContext(Dispatchers.Main){
                click2GoodDetail(saleGood, currentMallDevice, sourceFrom)
            }
        }

    }

    /**
     * 获取设备imei，imei为"all"时返回null
     */
    internal fun getDeviceImei(device: DeviceBean?): String? {
        // A null device also gives null, through the safe call below.
        if ("all" == device?.imei) {
            return null
        }
        return device?.imei
    }

    /**
     * Starts from map type 2 and keeps it when Google services are missing or the current device
     * stores 0. The result is true only for type 1. Example: services present and curMap 1 gives
     * true; curMap 0 keeps 2 and gives false.
     */
    fun showGoogleMap(): Boolean {
        var curMap = 2
        if (isSupportGoogle()) {
            val deviceMap = queryCurDeviceMap()
            // 0 表示设备未设置地图类型
            if (deviceMap != 0) {
                curMap = deviceMap
            }
        }
        // 1 为谷歌地图
        return curMap == 1
    }

    private fun isSupportGoogle(): Boolean {
        return GoogleServiceUtil.hasGoogleService()
    }

    /**
     * 获取当前设备绑定的地图类型
     */
    private fun queryCurDeviceMap(): Int {
        // A missing current device counts as 0, meaning no map type is set.
        val currentDevice = mDeviceRepository.queryCurrentDevice()
        return currentDevice?.curMap ?: 0
    }

    /**
     * Requests the online group list with expiry, using-goods and share-group info and writes it
     * to the database. The success callback builds server-backed cards through loadDeviceCard. A
     * missing user sends an empty id and token.
     */
    fun queryDeviceGroupList() {
        ULog.d("queryDeviceGroupList")
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserRepository().user()
            // buy 购买过滤
            mDeviceRepository.queryDeviceGroupListAndGoodsInfo(user?.userId ?: "",onlineFlag = true, user?.accessToken ?: "",writeToRoom = true,queryServiceExpiryFlag = "1",queryUsingGoodFlag = "1",queryShareGroup = "1",
                success = { deviceDataBeen ->
                    loadDeviceCard(deviceDataBeen)
                },
                error = {
                    ULog.d("queryDeviceGroupList throwable=$it")
                })
        }
    }


    /**
     * Gives each device one card, chosen by the first scene that matches in the order ITEM, HUMAN,
     * PET, and otherwise MIFI. For example, a device tagged PET and FLOW becomes a PET tracker.
     * Devices without an IMEI, with IMEI "all", or with an empty sceneList get no card.
     */
    private fun loadDeviceCard(deviceBean: List<DeviceData>?) {
        ULog.d("loadDeviceCard")
        var deviceInfos: ArrayList<DeviceInfo> = ArrayList<DeviceInfo>()
        val trackerImeis = ArrayList<String>()

        deviceBean?.forEach { data->
            val bean = data.deviceBean
            val imei = bean.imei
            if (imei == null || imei == "all" )  {
                // 跳过无imei或imei为"all"的设备
                return@forEach
            }
            val sceneList = bean.sceneList
            if (sceneList.isNullOrEmpty()) return@forEach

            if (sceneList.contains("ITEM")) {
                trackerImeis.add(imei)
                val trackerInfo = TrackerInfo(bean.location)
                // Expiry days stay null when the response has no service-expiry part.
                trackerInfo.day = data.queryServiceExpiryVO?.day
                deviceInfos.add(
                    creatDeviceInfo(
                        DeviceCardType.TRACKER,
                        bean,
                        "ITEM",
                        trackerInfo = trackerInfo
                    )
                )

            } else if (sceneList.contains("HUMAN")) {
                trackerImeis.add(imei)
                val trackerInfo = TrackerInfo(bean.location)
                trackerInfo.day = data.queryServiceExpiryVO?.day
                deviceInfos.add(
                    creatDeviceInfo(
                        DeviceCardType.TRACKER,
                        bean,
                        "HUMAN",
                        trackerInfo = trackerInfo
                    )
                )

            } else if (sceneList.contains("PET")) {
                trackerImeis.add(imei)
                val trackerInfo = TrackerInfo(bean.location)
                trackerInfo.day = data.queryServiceExpiryVO?.day
                deviceInfos.add(
                    creatDeviceInfo(
                        DeviceCardType.TRACKER,
                        bean,
                        "PET",
                        trackerInfo = trackerInfo
                    )
                )
            } else {
                // MIFI info is built only when using-goods data came back; otherwise the card's
                // mifiInfo is null.
                val mifiInfo = data.queryUsingGoodsInfoVO?.run {
                    MifiInfo().apply {
                        goodsState = getGoodsState(data.queryUsingGoodsInfoVO)
                        usingGoodsBean = data.queryUsingGoodsInfoVO
                    }
                }
                deviceInfos.add(
                    creatDeviceInfo(
                        DeviceCardType.MIFI,
                        bean,
                        "FLOW",
                        mifiInfo = mifiInfo
                    )
                )
            } //MIFI卡片
        }

        // Cards are merged and shown first. The tracker list query starts afterwards and receives
        // the same deviceInfos list.
        changeDeviceInfo(deviceInfos)
        if (trackerImeis.isNotEmpty()) {
            getDeviceList(trackerImeis.toList(), deviceInfos)
        }
    }

    /**
     * 根据QueryUsingGoodsInfoVO获取Mifi设备使用状态
     */
    private fun getGoodsState(queryUsingGoodsInfoVO: QueryUsingGoodsInfoBean?): Int {
        // Maps the goods type to a state. No data or no type gives 6, DDTC gives 4, BASE gives 1,
        // and any other type gives 3. DISC gives 3, or 2 when any accumulated flow has limitFlag
        // true; for example, flags [false, true] stop at the second and return 2.
        var goodsState = 6
        queryUsingGoodsInfoVO?.goodsType?.let {
            when (it) {
                "DDTC" -> goodsState = 4
                "BASE" -> goodsState = 1
                "DISC" -> {
                    goodsState = 3
                    loop@ for (accumulated in queryUsingGoodsInfoVO.accumulatedFlowList ?: listOf()) {
                        if (accumulated.limitFlag == true) {
                            goodsState = 2
                            break@loop
                        }
                    }
                }
                else -> {
                    goodsState = 3
                }
            }
        }
        return goodsState
    }

    /**
     * Builds cards from local rows only until the first non-empty list has been handled; after
     * that, isFirst makes it return at once, and loadDeviceCard's server-backed cards take over. A
     * null or empty list still empties mDeviceInfos and refreshes, but leaves isFirst false.
     */
    private fun loadDBDeviceCard(deviceBean: List<DeviceBean>?) {
        ULog.d("loadDBDeviceCard isFirst=$isFirst size=${deviceBean?.size}")

        if (isFirst) {
            return
        }

        val deviceInfos: ArrayList<DeviceInfo> = ArrayList<DeviceInfo>()
        val trackerImeis = ArrayList<String>()

        deviceBean?.forEach { bean->
            val imei = bean.imei
            if (imei == null || imei == "all") {
                // 跳过无imei或imei为"all"的设备
                return@forEach
            }
            val sceneList = bean.sceneList
            if (sceneList.isNullOrEmpty()) {
                return@forEach
            }
            if (sceneList.contains("ITEM")) {
                trackerImeis.add(imei)
                val trackerInfo = TrackerInfo(bean.location)
                deviceInfos.add(
                    creatDeviceInfo(
                        DeviceCardType.TRACKER,
                        bean,
                        "ITEM",
                        trackerInfo = trackerInfo
                    )
                )

            } else if (sceneList.contains("HUMAN")) {
                trackerImeis.add(imei)
                val trackerInfo = TrackerInfo(bean.location)
                deviceInfos.add(
                    creatDeviceInfo(
                        DeviceCardType.TRACKER,
                        bean,
                        "HUMAN",
                        trackerInfo = trackerInfo
                    )
                )

            } else if (sceneList.contains("PET")) {
                trackerImeis.add(imei)
                val trackerInfo = TrackerInfo(bean.location)
                deviceInfos.add(
                    creatDeviceInfo(
                        DeviceCardType.TRACKER,
                        bean,
                        "PET",
                        trackerInfo = trackerInfo
                    )
                )
            } else {
                // Local MIFI cards carry no goods info, and local tracker cards carry no expiry
                // days.
                deviceInfos.add(creatDeviceInfo(DeviceCardType.MIFI, bean, "FLOW"))
            } //MIFI卡片
        }

        // Local cards keep earlier MIFI battery values through changeMifiDeviceInfo. Tracker
        // aggregation data is not applied on this path.
        changeMifiDeviceInfo(deviceInfos)
        refreshCardData()

        // 当有设备信息的时候更新isFirst
        if (!deviceBean.isNullOrEmpty()) {
            isFirst = true
        }
    }


    /**
     * The card's IMEI is copied from the bean. trackerInfo and mifiInfo default to null for card
     * types that don't use them.
     */
    fun creatDeviceInfo(
        deviceType: DeviceCardType,
        deviceBean: DeviceBean,
        sceneType: String,
        trackerInfo: TrackerInfo? = null,
        mifiInfo: MifiInfo? = null
    ): DeviceInfo {
        var deviceInfo = DeviceInfo(
            deviceType,
            deviceBean.imei,
            deviceBean = deviceBean,
            sceneType= sceneType,
            trackerInfo = trackerInfo,
            mifiInfo = mifiInfo
        )
        return deviceInfo
    }

    /**
     * Runs the imported body on IO with the IMEI list and card list built by the caller.
     */
    fun getDeviceList(imeiList: List<String>, deviceInfos: List<DeviceInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            loadDeviceListBody(imeiList, deviceInfos)
        }
    }

    /**
     * 保留Mifi设备已有的电量信息并更新设备卡片列表
     */
    private fun changeMifiDeviceInfo(deviceInfos: List<DeviceInfo>) {
        // Any old MIFI card passes its battery to every new card with the same IMEI, whatever the
        // new card's type, and the new list then replaces the old. Example: old MIFI card A at 80
        // and a new card A give the new A a battery of 80.
        for (deviceInfo in mDeviceInfos) {
            if (deviceInfo.deviceType == DeviceCardType.MIFI) {
                for (info in deviceInfos) {
                    if (info.imei == deviceInfo.imei) {
                        info.battery = deviceInfo.battery
                    }
                }
            }
        }
        ULog.d("changeDeviceInfo mDeviceInfos size=${mDeviceInfos.size} deviceInfos size=${deviceInfos.size}")
        mDeviceInfos.clear()
        mDeviceInfos.addAll(deviceInfos)
    }

    internal fun changeDeviceInfo(deviceInfos: List<DeviceInfo>) {
        // For each new card whose IMEI matches an aggregation entry, copies that entry's location
        // and battery into the card. forceRefresh turns true when the card is new to mDeviceInfos
        // or its stored location or battery differs, so realRefreshCardData posts even when the
        // lists compare equal.
        var forceRefresh = false
        for (deviceInfo in deviceInfos) {
            for (deviceData in mTrackDeviceAggregationInfos) {
                if (deviceInfo.imei == deviceData.imei) {
                    val info = mDeviceInfos.find { it.imei == deviceInfo.imei }
                    if (info == null) {
                        // deviceBean 变更时强制刷新卡片
                        forceRefresh = true
                    }
                    val location = deviceData.positionResponse?.info?.run {
                        DeviceLocation(
                            latitude?.toDouble(), longitude?.toDouble(),
                            time, address = address
                        )
                    }
                    if (location != null) {
                        // Compared with the stored card; a card seen for the first time has
                        // already forced a refresh above.
                        if (info != null && info.trackerInfo?.location != location) {
                            // 位置信息变更时强制刷新卡片
                            forceRefresh = true
                        }
                        deviceInfo.trackerInfo?.location = location
                    }
                    // The value under key "1" is read as an integer battery level. Text that
                    // doesn't parse throws, and the empty catch swallows it, leaving this card's
                    // battery as it was.
                    try {
                        deviceData.propertyResponse?.info?.let { properties ->
                            if (properties.containsKey("1") && properties["1"] != null && properties["1"].toString().isNotEmpty()) {
                                val battery = properties["1"].toString().toInt()
                                if (info != null && info.battery != battery) {
                                    // 电池信息变更时强制刷新卡片
                                    forceRefresh = true
                                }
                                deviceInfo.battery = battery
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // Runs after the tracker data is applied, so the stored list keeps the new locations and
        // batteries plus any MIFI batteries from the previous list.
        changeMifiDeviceInfo(deviceInfos)
        refreshCardData(forceRefresh)
    }

    private fun refreshCardData(forceRefresh: Boolean = false) {
        realRefreshCardData(forceRefresh)
    }

    /**
     * Refreshes the cards at once only when SimManager holds no EID yet, then asks SimManager for
     * the EID through the shared callback. On the success code, the callback stores the EID,
     * refreshes the cards and the third-party eSIM for the current non-expired SIM, and passes the
     * EID to result. Any other code clears mEid and passes null.
     */
    fun getEid(
        forceRefresh: Boolean = false,
        result: ((String?) -> Unit)? = null
    ) {
        if (mCallbacks == null) {
            mCallbacks = object : SimCallback<String> {
                override fun onResult(code: String, msg: String?, data: String?) {
                    if (code == "13010000") {
                        mEid = data
                        ULog.d("NewMainViewModel getEid mEid=${mEid}")
                        realRefreshCardData(forceRefresh)
                        val simBean = mSimCardBeans.find { it.iccid == mIccid && it.expired == false }
                        // Uses mPosition from the last getDeviceStatus call, or -1. simBean is
                        // null when the current ICCID is unknown or its SIM is not marked
                        // unexpired.
                        refreshThirdEsim(true, mPosition, simBean)
                        result?.let {
                            it(mEid)
                        }
                    } else {
                        ULog.d("NewMainViewModel getEid onFailure:${msg}")
                        mEid = null

                        realRefreshCardData(forceRefresh)
                        result?.let {
                            it(null)
                        }
                    }
                }
            }
        }
        val sEid = SimManager.getInstance().getEid()
        if (sEid.isNullOrEmpty()) {
            realRefreshCardData(forceRefresh)
        }
        // The non-null assertion holds because the block above creates mCallbacks on first use.
        SimManager.getInstance().getEidCallback(null, mCallbacks!!)
    }

    /**
     * 列表刷新数据
     */
    internal fun realRefreshCardData(forceRefresh: Boolean = false) {
        // Builds the full list on the main coroutine: a copy of mDeviceInfos, one SIM card per
        // cached SIM in order, then one ADD_DEVICE card. Example: two device cards and one SIM
        // give four cards. A SIM is marked current when SimManager's EID is non-empty and equals
        // that SIM's eid.
        viewModelScope.launch(Dispatchers.Main) {
            val deviceInfos = ArrayList<DeviceInfo>()
            deviceInfos.addAll(mDeviceInfos)
            val eid = SimManager.getInstance().getEid()
            for (simCardBean in mSimCardBeans) {
                val deviceInfo = DeviceInfo(
                    deviceType = DeviceCardType.SIM,
                    mSimCardInfo = SimCardInfo(
                        simCardBean.iccid, simCardBean.expireTime,
                        simCardBean.expired, simCardBean.stkSimType,
                        simCardBean.eid,
                        !eid.isNullOrEmpty() && eid == simCardBean.eid,
                        simCardBean.stkInUseStatus,
                        simCardBean.btName,
                        simCardBean.pin,
                        simCardBean.rootKey
                    )
                )
                deviceInfos.add(deviceInfo)
                // Attaches the in-use order whose key equals this SIM's ICCID; with no match,
                // orderBean stays as built.
                for (entry in mOrderRelationInUsings.entries) {
                    if (deviceInfo.mSimCardInfo?.iccid == entry.key) {
                        deviceInfo.mSimCardInfo?.orderBean = entry.value
                    }
                }
            }

            deviceInfos.add(DeviceInfo(deviceType = DeviceCardType.ADD_DEVICE))

            // Skips posting when the new list equals the shown one, unless forceRefresh is set;
            // the comparison uses DeviceInfo's equals.
            val isEquals = mDeviceInfoLiveData.value == deviceInfos
            if (!isEquals || forceRefresh) {
                ULog.d("refreshCardData isEquals=$isEquals eid=$mEid deviceInfos=$deviceInfos mDeviceInfos=${mDeviceInfoLiveData.value}")
                mDeviceInfoLiveData.postValue(deviceInfos)
            }
        }
    }

    /**
     * 获取当前卡片设备状态
     * @param position 当前设备位置
     * @param stopVpnStatusTimer 为true时停止Mifi状态获取
     */
    fun getDeviceStatus(position: Int, stopVpnStatusTimer: Boolean = false) {
        // Records the position even when it is out of range. MIFI cards start or stop the
        // socket-only VPN status timer. SIM cards stop it, become the current ICCID, and query
        // their in-use order. Any other card stops it.
        mPosition = position
        val deviceInfoList = mDeviceInfoLiveData.value
        if (deviceInfoList == null || deviceInfoList.size <= position) {
            return
        }
        val deviceInfo = deviceInfoList[position]
        when (deviceInfo.deviceType) {
            DeviceCardType.MIFI -> {
                ULog.d("getDeviceStatus hasMifi networkAnomaly=$stopVpnStatusTimer")
                if (!stopVpnStatusTimer) {
                    MainConnectStatusManager.instance
                        .startVpnStatusTimer(SocketClientWrap.ChannelPriority.ONLY_SOCKET)
                } else {
                    MainConnectStatusManager.instance.stopVpnStatusTimer()
                }
            }

            DeviceCardType.SIM -> {
                MainConnectStatusManager.instance.stopVpnStatusTimer()
                mIccid = deviceInfo.mSimCardInfo?.iccid
                queryOrderRelationInUsing(deviceInfo.mSimCardInfo?.iccid, position = position)
            }

            else -> {
                MainConnectStatusManager.instance.stopVpnStatusTimer()
            }
        }
    }

    /**
     * Mifi网络状态变化强制刷新卡片
     */
    fun wifiStateChange(position: Int) {
        val deviceInfoList = mDeviceInfoLiveData.value
        if (deviceInfoList == null || deviceInfoList.size <= position) {
            return
        }
        val deviceInfo = deviceInfoList[position]
        val hasMifi = deviceInfo.deviceType == DeviceCardType.MIFI
        ULog.d("wifiStateChange hasMifi=$hasMifi")
        // Every card type stops the timer; only a MIFI card also has its battery cleared and the
        // list reposted.
        if (!hasMifi) {
            MainConnectStatusManager.instance.stopVpnStatusTimer()
        } else {
            MainConnectStatusManager.instance.stopVpnStatusTimer()
            // A stored card with this IMEI may be missing from mDeviceInfos, and is then skipped.
            // The battery is cleared in both the stored list and the shown
            // list, and the same list is then posted again.
            val info = mDeviceInfos.firstOrNull { it.imei == deviceInfo.imei }
            info?.battery = null
            deviceInfo.battery = null
            mDeviceInfoLiveData.postValue(deviceInfoList)
        }
    }

    /**
     * 停止当前设备状态获取
     */
    fun stopGetDeviceStatus() {
        MainConnectStatusManager.instance.stopVpnStatusTimer()
    }

    /**
     * Applies the reported battery to the stored and shown cards with the response's IMEI, and
     * reposts the shown list once per match. Shown positions start with the stored device cards,
     * so when nothing stored matched, the stored card at position loses its battery and the list
     * is rebuilt. Nothing happens before a list has been shown.
     */
    fun handleDeviceInfo(position: Int, deviceInfoRsp: G2DeviceInfoRsp) {
        ULog.d("handleDeviceInfo deviceInfoRsp=$deviceInfoRsp")
        val deviceInfoList = mDeviceInfoLiveData.value
        var isExit = false
        if (deviceInfoList != null) {
            for (info in mDeviceInfos) {
                if (info.imei == deviceInfoRsp.deviceIMEI) {
                    info.battery = deviceInfoRsp.batteryLevel
                    isExit = true
                }
            }
            for (deviceInfo in deviceInfoList) {
                if (deviceInfo.imei == deviceInfoRsp.deviceIMEI) {
                    deviceInfo.battery = deviceInfoRsp.batteryLevel
                    mDeviceInfoLiveData.postValue(deviceInfoList)
                }
            }
            if (!isExit) {
                if (mDeviceInfos.isNotEmpty()) {
                    if (mDeviceInfos.size > position) {
                        mDeviceInfos.get(position).battery = null
                    }
                }
                realRefreshCardData()
            }
        }
    }

    override fun start() {

    }

    /**
     * Marks the bean as mall-selected and saves it only when no mall device is set or the mall
     * device has another IMEI. A null bean does nothing.
     */
    fun updateMallDevice(bean: DeviceBean?) {
        if (bean != null) {
            viewModelScope.launch(Dispatchers.IO) {
                val mallDevice = mDeviceRepository.queryCurrentMallDevice()
                ULog.d("updateMallDevice bean = $bean, mallDevice = $mallDevice")
                if (mallDevice == null || bean.imei != mallDevice.imei) {
                    bean.mallSelect = true
                    mDeviceRepository.updateDevice(bean)
                }
            }
        }
    }

    /**
     * 查询3rd Esim可使用的内容
     */
    private fun queryOtaSimInfo() {
        // Uses a new SimRepository instead of the field. On success the result goes to
        // queryOtaSimInfoLoop in a new IO coroutine; the error callback does nothing.
        viewModelScope.launch(Dispatchers.IO) {
            val simRepository = SimRepository()
            simRepository.queryOtaSimList(
                success = { otaSimListBean ->
                    viewModelScope.launch(Dispatchers.IO) {
                        queryOtaSimInfoLoop(otaSimListBean)
                    }
                },
                error = {
                }
            )
        }
    }

    /**
     * Runs the imported body on IO for the given card.
     */
    fun jump2ServiceMall(deviceInfo: DeviceInfo)  {
        viewModelScope.launch(Dispatchers.IO) {
            jump2ServiceMallBody(deviceInfo)
        }
    }

    /**
     * True only when eid is non-empty and some stored SIM has exactly that eid. An empty table, or
     * a null or empty eid, gives false.
     */
    suspend fun hasSimCardToDB(eid: String?): Boolean {
        val simCards = UiDataBase.getInstance().simCardDao().queryAll()
        if (simCards.isNullOrEmpty()) {
            return false
        }
        for (simCard in simCards) {
            if (!eid.isNullOrEmpty()) {
                if (simCard.eid == eid) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 查询正在使用中的套餐
     */
    fun queryOrderRelationInUsing(iccid: String? = mIccid, isReacquire: Boolean = false, position: Int = -1) {
        // Returns without work when the ICCID is null or empty. Only a SIM whose expired flag is
        // false matches; otherwise null goes to the check, which runs on IO.
        if (iccid.isNullOrEmpty()) {
            return
        }
        val simCardBean = mSimCardBeans.find { it.iccid == iccid && it.expired == false  }

        viewModelScope.launch(Dispatchers.IO) {
            queryOrderRelationInUsingCheck(simCardBean, isReacquire, position)
        }
    }

    /**
     * 显示非使用中套餐
     */
    internal fun showNotInUsePacket(
        simCardInfo: SimCardInfo?,
        isReacquire: Boolean,
        position : Int
    ) {
        // The body takes position before isReacquire, the reverse of this method's parameter
        // order.
        viewModelScope.launch(Dispatchers.IO){
            showNotInUsePacketBody(simCardInfo, position, isReacquire)
        }
    }

    internal fun refreshThirdEsim(isReacquire: Boolean, position:Int = -1, simCardBean: SimCardBean? = null  ) {
        // Passes simCardBean first, then position and isReacquire, to the check on IO.
        viewModelScope.launch(Dispatchers.IO) {
            refreshThirdEsimCheck(simCardBean, position, isReacquire)
        }
    }

    /**
     * Suspends until the package list for the ICCID arrives. An empty ICCID or a missing user
     * resumes at once with an empty list. The success path drops null entries before the callback,
     * and errors go to MyPkgErrorHandler with the same continuation. The isActive checks stop a
     * cancelled caller from being resumed.
     */
    internal suspend fun queryMyPkgListForResult(iccid: String?): List<QueryOtaSimSalesVO> = suspendCancellableCoroutine { continuation->
        if (!iccid.isNullOrEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                val user = mUserRepository.user()
                if (user == null) {
                    ULog.d("NewMainViewModel refresh but user is null")
                    if (continuation.isActive) {
                        continuation.resume(ArrayList())
                    }
                    return@launch
                }

                simRepository.queryOtaSimOfferList(
                    iccid,
                    { queryMyPkgListForResultCallback(continuation as kotlinx.coroutines.CancellableContinuation<List<QueryOtaSimSalesVO>?>, it?.filterNotNull()) },
                    MyPkgErrorHandler(this@NewMainViewModel, iccid,continuation,user)
                )
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(ArrayList())
            }
        }
    }

    /**
     * Also records in mHasUserInfo whether a user exists. For a user, the per-user switch is read
     * with a default of true, so a switch that was never set counts as on.
     */
    suspend fun isOpenPersonalizedService(): Boolean {
        val user = mUserRepository.user()
        mHasUserInfo = user != null

        return if (user == null) false
        else KVUtils.getInstance().getBoolean("switch_personalized_service_" + user.userId, true)
    }

    /**
     * 清空猜你喜欢数据
     */
    fun resetGuessLikeData() {
        // 清空旧数据
        if (!mGuessLikeList.value.isNullOrEmpty()) {
            // Only a non-empty list is cleared. Setting value directly means this must be called
            // on the main thread.
            mGuessLikeList.value = null
            mLoadGuessLikeLiveData.value = false
        }
    }

}
