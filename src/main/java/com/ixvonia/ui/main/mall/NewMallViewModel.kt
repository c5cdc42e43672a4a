/*
 * Backs the new mall home page: it builds the ordered section list the screen shows from fixed
 * cards, two sales queries and the bottom banner, keeps a grouped device list for a device picker,
 * and routes card and goods clicks to other screens. The two load methods store their results in
 * fields and then call addData, which rebuilds the whole list from whichever fields are set, so
 * sections appear as each query returns, in any order. showVipZone changes the shortcut cards and
 * also triggers a rebuild. The selected device, set from outside, drives the terminal type for
 * traffic offers, the IMEI sent to goods detail and the location-service parameters. Guest
 * configuration is fetched on the first click that needs it, and that click is then replayed.
 */
package com.ixvonia.ui.main.mall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.therouter.TheRouter
import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseMessageViewModel
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GuestRepository
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.main.guest.bean.MainGuestData
import com.ixvonia.ui.main.mall.adapter.NewMallBean
import com.ixvonia.ui.main.mall.adapter.view_holder.NewMallCardBean
import com.ixvonia.ui.main.mall.adapter.view_holder.NewMallTitleViewHolder
import com.ixvonia.ui.personal.device.page.bean.DeviceDisplayBean
import com.ixvonia.ui.personal.device.page.bean.TerminalGroupInfo
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * desc   : 商城新首页的ViewModel
 */
class NewMallViewModel : BaseMessageViewModel() {
    /**
     * Holds the latest list-building coroutine so that addData can cancel a build still running
     * before it starts a new one; only the most recent rebuild assigns mListLiveData.
     */
    private var mRefreshDataJob: Job? = null
    /**
     * Whether the shortcut cards include the VIP card (type 2); it changes only through
     * showVipZone, which rebuilds the list when the value flips.
     */
    private var mShowVipZone = false
    private val mBannerRepository = BannerRepository()
    private val mDeviceRepository = DeviceRepository()
    /**
     * Separate repository instances for eSIM and hot traffic queries, so each loader calls close()
     * only on its own repository before it queries again.
     */
    private val mEsimSalesRepository = SalesRepository()
    private val mSalesRepository = SalesRepository()
    private val mUserRepository = UserRepository()

    /**
     * Re-queries the unread message count each time the user LiveData emits; switchMap drops the
     * previous count source, so only the current user's count reaches observers.
     */
    val homeMessageRedPoint = mUserRepository.userLiveData().switchMap { bean ->
        ULog.d("homeMessageRedPoint user = ${bean}")
        MessageRepository().queryUnReadMessageCount(bean)
    }

    val mDeviceListLiveData = getDeviceLiveData()

    /**
     * Posted true when hot traffic offers load and false when that query fails; only
     * loadHotRecommendTrafficData sets it.
     */
    val mRefreshLiveData = MutableLiveData<Boolean>()
    /**
     * The chosen device. An IMEI of "all" marks the all-devices entry, which getDeviceImei sends
     * as no IMEI. Its type filters the hot traffic offers, and its IMEI, type and scenes feed card
     * 7.
     */
    var mSelectedDeviceBean: DeviceBean? = null
    /**
     * Picker rows, rebuilt by refreshDeviceDisplay on the main thread whenever the device table
     * changes; the list is cleared and refilled rather than replaced, so holders of this reference
     * see the new rows.
     */
    val mDeviceDisplayBeans = mutableListOf<DeviceDisplayBean>()
    /**
     * Posted by checkHasDevice only when the newly computed value differs from the current one.
     */
    var mHasDevice = MutableLiveData(false)
    val mUserVip = UserRepository().vipInfoLiveData()
    val mListLiveData = MutableLiveData<List<NewMallBean>>()
    private val mGuestRepository = GuestRepository()
    /**
     * Cached guest configuration. It stays null until queryGuestData parses a non-empty reply, and
     * cards 5 and 7 fetch it on first use.
     */
    private var mGuestConfig: MainGuestData? = null

    /**
     * Starts the banner and VIP queries as soon as the view model is created, so the first screen
     * does not wait for an explicit refresh call.
     */
    init {
        refresh()
    }

    /**
     * Banner LiveData. addBottomBanner reads mBottomBanner's current value at rebuild time, so a
     * bottom banner that arrives later shows only after the next addData.
     */
    val mTopBanner = mBannerRepository.createBannerLiveData()
    val mBottomBanner = mBannerRepository.createBannerMallBottom()
    /**
     * Last successful results of the two sales queries. Null means not loaded yet; addData skips
     * the section when the list is null and also when it is empty.
     */
    private var mHotRecommendTrafficList: List<SalesBean>? = null
    private var mESIMList: List<SalesBean>? = null

    /**
     * Four product cards. The third argument is the type passed to clickCardCallback: 4 opens the
     * traffic mall, 5 the SIM mall flow, 6 the device mall and 7 the location service flow.
     */
    private val mProductMallList by lazy {
        listOf(
            NewMallCardBean(
                R.drawable.main_bg_new_mall_traffic_mall,
                R.string.ui_main_new_mall_traffic_mall,
                4
            ),
            NewMallCardBean(
                R.drawable.main_bg_new_mall_sim_mall,
                R.string.ui_main_new_mall_sim_mall,
                5
            ),
            NewMallCardBean(
                R.drawable.main_bg_new_mall_device_mall,
                R.string.ui_main_new_mall_device_mall,
                6
            ),
            NewMallCardBean(
                R.drawable.main_bg_new_mall_service_mall,
                R.string.ui_main_new_mall_service_mall,
                7
            ),
        )
    }

    /**
     * Maps the device table's LiveData. Each emission also starts refreshDeviceDisplay to rebuild
     * the picker rows and passes the raw list on unchanged; as with any mapped LiveData, this runs
     * only while the result has an active observer.
     */
    fun getDeviceLiveData() = UiDataBase.getInstance().deviceDao().queryAllDeviceLiveData().map {
        ULog.d("NewDeviceListViewModel getDeviceLiveData changed size=${it.size}")
        refreshDeviceDisplay(it)
        it
    }

    /**
     * 加载热门ESIM数据
     */
    fun loadESIMData(showLoading:Boolean = false) {
        // On IO, reads the user, the guest organisation and the last user, and resolves the
        // section id for the eSIM area, then asks for up to 1000 offers. Success stores the full
        // list with no cap and rebuilds the page. Failure keeps the previous list and goes through
        // the common error handling.
        viewModelScope.launch(Dispatchers.IO) {
            if (showLoading) {
                showLoading()
            }
            val user = UiDataBase.getInstance().userDao().query()
            val organizationBean = MyApplication.getInstance().getBackgroundManager().getGuestOrgInfo()
            val lastUserBean = UiDataBase.getInstance().lastUserDao().query()
            val sectionId = SectionRepository().getSectionId("mall_esim_area")
            // Closes any earlier eSIM request on this repository before a new one is issued.
            mEsimSalesRepository.close()
            mEsimSalesRepository.queryHomeRecommendOfferList(
                user = user,
                guest = organizationBean,
                lastUserBean = lastUserBean,
                perPageCount = 1000,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                success = {
                    mESIMList = it
                    if (showLoading) {
                        dismissLoading()
                    }
                    addData()
                },
                error = {
                    ULog.e("loadESIMData fail: $it")
                    commonProcessError(it)
                    if (showLoading) {
                        dismissLoading()
                    }
                },
                groupDefaultFlag = "1",
                accessToken = user?.accessToken ?: "",
                section_id = sectionId
            )
        }
    }


    /**
     * 加载热门推荐流量数据
     */
    fun loadHotRecommendTrafficData(showLoading:Boolean = false) {
        // Same flow as loadESIMData, but for the recommend-flow section. It is filtered by the
        // selected device's type (null when no device is chosen) and keeps only the first four
        // offers, so 10 returned offers give 4 rows.
        viewModelScope.launch(Dispatchers.IO) {
            if (showLoading) {
                showLoading()
            }
            val user = UiDataBase.getInstance().userDao().query()
            val organizationBean = MyApplication.getInstance().getBackgroundManager().getGuestOrgInfo()
            val lastUserBean = UiDataBase.getInstance().lastUserDao().query()
            val sectionId = SectionRepository().getSectionId("mall_recommend_flow")
            mSalesRepository.close()
            // The refresh flag is posted before the list is stored, on success and on failure
            // alike, so a pull-to-refresh indicator can stop either way.
            mSalesRepository.queryHomeRecommendOfferList(
                user = user,
                guest = organizationBean,
                lastUserBean = lastUserBean,
                perPageCount = 1000,
                terminalType = mSelectedDeviceBean?.type,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                success = {
                    mRefreshLiveData.postValue(true)
                    mHotRecommendTrafficList = it?.take(4)
                    if (showLoading) {
                        dismissLoading()
                    }
                    addData()
                },
                error = {
                    mRefreshLiveData.postValue(false)
                    ULog.e("loadHotRecommendTrafficData fail: $it")
                    commonProcessError(it)
                    if (showLoading) {
                        dismissLoading()
                    }
                },
                groupDefaultFlag = "1",
                accessToken = user?.accessToken ?: "",
                section_id = sectionId
            )
        }
    }

    /**
     * Records the chosen device type for statistics at once, then saves the device through the
     * repository off the main thread.
     */
    fun updateDevice(device: DeviceBean) {
        StatisticsManagerImpl().apply {
            registerDynamicChosenDevice(device.type)
        }
        viewModelScope.launch(Dispatchers.IO) {
            mDeviceRepository.updateDevice(device)
        }
    }

    /**
     * Re-queries the home top banner, the mall bottom banner and, when a user exists, VIP info;
     * the results reach observers through the repositories' LiveData rather than through a return
     * value.
     */
    fun refresh() {
        mBannerRepository.queryBanner(BannerRepository.POSITION_CODE_HOME, null, false, BannerRepository.POSITION_CODE_HOME)
        mBannerRepository.queryBanner("banner_mall_bottom", null, false, "banner_mall_bottom")
        queryUserVipInfo()
    }

    /**
     * 获取默认的Data数据
     */
    private fun getFastWindowData(): List<NewMallCardBean> {
        // Builds the shortcut cards: usage scene (type 1), the VIP card (type 2) only when
        // mShowVipZone is set, and my orders (type 3), so the list holds either 2 or 3 cards.
        val data = arrayListOf<NewMallCardBean>()
        data.add(
            NewMallCardBean(
                R.drawable.main_icon_mall_usage_scene,
                R.string.ui_main_new_mall_usage_scene,
                1
            )
        )
        if (mShowVipZone) {
            data.add(
                NewMallCardBean(R.drawable.main_icon_mall_vip, R.string.ui_main_goods_vip_service, 2)
            )
        }
        data.add(
            NewMallCardBean(
                R.drawable.main_icon_mall_my_order,
                R.string.ui_main_new_mall_my_order,
                3
            )
        )
        return data
    }

    /**
     * 加载数据
     * 其中FastWindow 和 ProduceMall 总是加载，HotRecommendTraffic、EsimMall、底部banner在有数据时才加载
     */
    fun addData() {
        // Builds the list on Default and assigns it on Main. The order is shortcuts, product mall,
        // hot traffic, eSIM, bottom banner, and only the first two always appear. When two loaders
        // finish close together, the earlier build is cancelled and only the later one assigns the
        // list.
        mRefreshDataJob?.cancel()
        mRefreshDataJob = viewModelScope.launch(Dispatchers.Default) {
            val list = arrayListOf<NewMallBean>()
            addFastWindow(list)
            addProduceMall(list)
            addHotRecommendTraffic(list)
            addESIM(list)
            addBottomBanner(list)
            // 在新协程中，切换回主线程
            withContext(Dispatchers.Main) {
                mListLiveData.value = list
            }
        }
    }

    /**
     * 添加快捷功能窗口
     */
    private fun addFastWindow(list: ArrayList<NewMallBean>) {
        // In this list builder, every section title is paired with kind 2; the shortcut cards
        // follow as a single kind-0 row.
        val data = NewMallTitleViewHolder.NewMallTitle(R.string.ui_main_new_mall_fast_window, false)
        list.add(NewMallBean(2, data))
        list.add(NewMallBean(0, getFastWindowData()))
    }

    /**
     * 添加产品商城
     */
    private fun addProduceMall(list: ArrayList<NewMallBean>) {
        // The product cards go in as a single kind-1 row after their title.
        val data = NewMallTitleViewHolder.NewMallTitle(R.string.ui_main_new_mall_product_mall, false)
        list.add(NewMallBean(2, data))
        list.add(NewMallBean(1, mProductMallList))
    }

    /**
     * 添加底部banner
     */
    private fun addBottomBanner(list: ArrayList<NewMallBean>) {
        // A null or empty banner list adds no row; otherwise the whole banner list goes into one
        // kind-4 row.
        val bannerList = mBottomBanner.value ?: return
        if (bannerList.isNotEmpty()) {
            list.add(NewMallBean(4, bannerList))
        }
    }


    /**
     * 添加ESIM数据
     */
    private fun addESIM(list: ArrayList<NewMallBean>) {
        // The eSIM section is one kind-5 row holding the whole list, after a title whose flag is
        // true; only this title uses true.
        val hotESIMList = mESIMList ?: return
        if (hotESIMList.isNotEmpty()) {
            val data = NewMallTitleViewHolder.NewMallTitle(R.string.ui_main_new_mall_hot_esim, true)
            list.add(NewMallBean(2, data))
            list.add(NewMallBean(5, hotESIMList))
        }
    }

    /**
     * 添加热门推荐流量数据
     */
    private fun addHotRecommendTraffic(list: ArrayList<NewMallBean>) {
        // Unlike eSIM, each traffic offer gets its own kind-3 row, so 4 offers add 5 rows counting
        // the title.
        val hotRecommendTrafficList = mHotRecommendTrafficList ?: return
        if (hotRecommendTrafficList.isNotEmpty()) {
            val data = NewMallTitleViewHolder.NewMallTitle(R.string.ui_main_new_mall_hot_recommend_traffic, false)
            list.add(NewMallBean(2, data))
            hotRecommendTrafficList.forEach {
                list.add(NewMallBean(3, it))
            }
        }
    }


    /**
     * 跳转到商品详情
     */
    fun click2GoodDetail(saleGood: SalesBean, sourceFrom: String) {
        // Opens goods detail with the offer, the selected device's IMEI (null for the all entry or
        // when nothing is selected), a fixed "home" referrer and the caller's source tag.
        val activity = TheRouter.build(MyApplication.getInstance().getRouteManager().getGoodsDetailActivity())
            .withParcelable("sales", saleGood)
            .withString("pay_imei", getDeviceImei())
            .withString("view_referrer", "home")
            .withString("source_from", sourceFrom)
        activity.navigation()
    }

    /**
     * Returns null both when no device is selected and when the all-devices entry is selected, so
     * only a real device's IMEI is passed on.
     */
    private fun getDeviceImei(): String? {
        return if("all" == mSelectedDeviceBean?.imei){
            null
        }else{
            mSelectedDeviceBean?.imei
        }
    }

    /**
     * cardsCallback
     */
    fun clickCardCallback(type: Int) {
        // Dispatches on the card type from getFastWindowData (1 to 3) and mProductMallList (4 to
        // 7); any other type does nothing. Types 2 and 3 stop early when guestToLogin returns
        // true.
        when (type) {
            1 -> {
                TheRouter.build(MyApplication.getInstance().getRouteManager().getUsageSceneActivity()).navigation()
            }
            2 -> {
                if (MyApplication.getInstance().getBackgroundManager().guestToLogin()) {
                    return
                }
                // Reads VIP info off the main thread. VIP users go to the goods list with search
                // type 3, and everyone else goes to the web page with URL type 1.
                viewModelScope.launch(Dispatchers.IO) {
                    val vipBean = mUserRepository.vipInfo()
                    if (vipBean?.vipFlag == true) {
                        TheRouter.build(MyApplication.getInstance().getRouteManager().getGoodList())
                            .withInt("INTENT_KEY_SEARCH_TYPE", 3)
                            .navigation()
                    } else {
                        TheRouter.build(MyApplication.getInstance().getRouteManager().getCommonWebActivity())
                            .withInt("url_type", 1)
                            .navigation()
                    }
                }
            }
            3 -> {
                if (MyApplication.getInstance().getBackgroundManager().guestToLogin()) {
                    return
                }
                TheRouter.build(MyApplication.getInstance().getRouteManager().getOrderManagerActivity()).navigation()
            }
            4 -> {
                TheRouter.build(MyApplication.getInstance().getRouteManager().getTrafficMallActivity()).navigation()
            }
            5 -> {
                // Without guest config, the first tap only fetches it. queryGuestData then calls
                // this method again with the same type once the config is parsed, which opens the
                // tourist service page.
                if (mGuestConfig == null) {
                    ULog.d("点击商城单人便捷上网主页场景，请求配置数据:$type")
                    queryGuestData(type)
                } else {
                    TheRouter.build(MyApplication.getInstance().getRouteManager().getTouristServiceActivity())
                        .withInt("INTENT_KEY_TOURIST_SERVICE", 1)
                        .withParcelable("INTENT_KEY_GUEST_DATA", mGuestConfig)
                        .navigation()
                }
            }
            6 -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // One fixed mvno code opens the in-app mall through jump2YouZanMall; any other
                    // code, including null, opens the official website page with that code.
                    val mvnoCode = mUserRepository.currentUserMvnoCode()
                    if (mvnoCode == "LansaTraCN") {
                        jump2YouZanMall()
                    } else {
                        jumpOfficialWebsite(mvnoCode)
                    }
                }
            }
            7 -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // True when any device in the table lists an ITEM, HUMAN or PET scene; a null
                    // device list or a null scene list counts as false.
                    val hasScene = mDeviceListLiveData.value?.any { deviceBean ->
                        deviceBean.sceneList?.any { scene ->
                            scene == "ITEM"
                                    || scene == "HUMAN"
                                    || scene == "PET"
                        } == true
                    } == true
                    // With no tracking-capable device, the tap goes to the tourist service page,
                    // fetching the guest config first as card 5 does.
                    if (!hasScene) {
                        if (mGuestConfig == null) {
                            ULog.d("跳转至定位追踪页面时，先请求定位追踪场景数据")
                            queryGuestData(type)
                        } else {
                            TheRouter.build(MyApplication.getInstance().getRouteManager().getTouristServiceActivity())
                                .withInt("INTENT_KEY_TOURIST_SERVICE", 7)
                                .withParcelable("INTENT_KEY_GUEST_DATA", mGuestConfig)
                                .navigation()
                        }
                        return@launch
                    }

                    // From here the location service page always opens. The parameter map is
                    // filled only when the selected device has an IMEI and a tracking scene, and
                    // otherwise stays empty. For example, a selected device with an IMEI and the
                    // PET scene adds imei, deviceType if its type is set, and customerId if the
                    // user has one.
                    val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
                    val bean = mSelectedDeviceBean
                    if (bean == null) {
                        CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(params)
                        return@launch
                    }
                    val imei = bean.imei
                    if (imei == null) {
                        CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(params)
                        return@launch
                    }
                    val hasSelectDeviceScene = mSelectedDeviceBean?.sceneList?.any { scene ->
                        scene == "ITEM"
                                || scene == "HUMAN"
                                || scene == "PET"
                    }
                    if (hasSelectDeviceScene != true) {
                        CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(params)
                        return@launch
                    }
                    params["imei"] = imei
                    mSelectedDeviceBean?.type?.let {
                        params["deviceType"] = it
                    }
                    val user = mUserRepository.user()
                    user?.userId?.let {
                        params["customerId"] = it
                    }
                    CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(params)
                }
            }
        }
    }


    /**
     * 跳转官网
     */
    private fun jumpOfficialWebsite(mvnoCode: String?) {
        // URL type 21 carries the mvno code to the web page; the code may be null.
        TheRouter.build(MyApplication.getInstance().getRouteManager().getCommonWebActivity())
            .withInt("url_type", 21)
            .withString("INTENT_KEY_MVNO_CODE", mvnoCode)
            .navigation()
    }


    /**
     * 跳转有赞商城
     */
    private fun jump2YouZanMall() {
        // A guest is sent to log in and nothing else happens; an empty configured mall URL is only
        // logged.
        if (MyApplication.getInstance().getBackgroundManager().guestToLogin()) {
            ULog.d("jump2YouZanMall guestToLogin")
            return
        }
        val url = WebAppConfig.deviceMallCnUrl
        if (url.isNotEmpty()) {
            TheRouter.build(MyApplication.getInstance().getRouteManager().getYouZanActivity())
                .withString("you_zan_page_url", url)
                .navigation()
        } else {
            ULog.d("有赞商城地址:${WebAppConfig.deviceMallCnUrl}")
        }
    }


    /**
     * Overridden with an empty body; this view model loads data from init and through its public
     * load methods.
     */
    override fun start() {

    }

    /**
     * Fetches the guest-guide config for the current mvno code. A non-empty reply is parsed on IO,
     * then on Main it is stored in mGuestConfig and, when type is non-null,
     * clickCardCallback(type) is replayed so the original tap completes. A null or empty reply, or
     * a parse that yields null, leaves mGuestConfig null, so the next tap queries again.
     */
    private fun queryGuestData(type: Int?, showLoading: Boolean = true) {
        if (showLoading) {
            showLoading()
        }
        viewModelScope.launch(Dispatchers.IO) {
            val currentUserMvnoCode = UserRepository().currentUserMvnoCode()
            // Closes any earlier guest-config request on this repository before a new one starts.
            mGuestRepository.close()
            mGuestRepository.queryGuestConfig(
                "GUEST_GUIDE",
                currentUserMvnoCode,
                { result ->
                    if (!result.isNullOrEmpty()) {
                        viewModelScope.launch(Dispatchers.IO) {
                            val dataBean = GsonUtils.fromJson(result, MainGuestData::class.java)
                            dataBean?.let {
                                withContext(Dispatchers.Main){
                                    mGuestConfig = dataBean
                                    type?.let { it1 -> clickCardCallback(it1) }
                                }
                            }
                        }
                    }
                    if (showLoading) {
                        dismissLoading()
                    }
                },
                {
                    commonProcessError(it)
                    if (showLoading) {
                        dismissLoading()
                    }
                }
            )
        }
    }


    /**
     * 处理ui展示的设备列表
     */
    private fun refreshDeviceDisplay(deviceInfoList: List<DeviceBean>) {
        // Builds the picker rows on IO and swaps them into mDeviceDisplayBeans on Main. The order
        // is header 12, then the mifiDevices group (header 1, rows 2), the easyGoDevices group
        // (header 3, rows 5) and the trackings group (header 6, rows 7), then row 4 when it
        // applies, and finally the all-devices row 11.
        viewModelScope.launch(Dispatchers.IO) {
            val tempDeviceList = mutableListOf<DeviceDisplayBean>()
            //添加标题用
            tempDeviceList.add(DeviceDisplayBean(12))
            var hasMallSelect = false
            var allDeviceBean: DeviceBean? = null
            if (deviceInfoList.isNotEmpty()) {
                // The EasyGo types come from a comma-separated value stored under
                // TERMINAL_GROUP_DISPLAY with key EASYGO. If several entries use that key, the
                // last one wins. When nothing matches, the list stays null and every FLOW device
                // goes to mifiDevices.
                val deviceGroupBeanList = GsonUtils.fromJson<List<TerminalGroupInfo>>(
                    SPUtils.getInstance().getString("TERMINAL_GROUP_DISPLAY"),
                    object : TypeToken<List<TerminalGroupInfo>>() {}.type
                )
                var easyGoTypeList: List<String>? = null
                deviceGroupBeanList?.forEach { deviceGroupInfo ->
                    if ("EASYGO" == deviceGroupInfo.key) {
                        try {
                            easyGoTypeList = deviceGroupInfo.value?.split(",")
                        } catch (e: Exception) {
                            // 解析失败时保留之前的结果
                        }
                    }
                }
                val mifiDevices = arrayListOf<DeviceDisplayBean>()
                val easyGoDevices = arrayListOf<DeviceDisplayBean>()
                val trackings = arrayListOf<DeviceDisplayBean>()
                // A device flagged mallSelect sets hasMallSelect, which is only logged here. The
                // all entry is kept aside and not grouped. FLOW takes precedence over tracking
                // scenes, and a device with neither appears in no group. For example, FLOW with a
                // type in easyGoTypeList gives row 5, while FLOW with an unlisted or null type
                // gives row 2.
                deviceInfoList.forEach { deviceBean ->
                    if (deviceBean.mallSelect == true) {
                        hasMallSelect = true
                        ULog.d("mallSelect deviceBean=$deviceBean")
                    }
                    if ("all" == deviceBean.imei) {
                        allDeviceBean = deviceBean
                        return@forEach
                    }
                    val sceneList = deviceBean.sceneList
                    if (sceneList?.contains("FLOW") == true) {
                        val bean = deviceBean.type
                        if (bean !=null && easyGoTypeList?.contains(bean) == true) {
                            easyGoDevices.add(DeviceDisplayBean(5, deviceBean))
                        } else {
                            //没有查到的设备归纳为随身WiFi
                            mifiDevices.add(DeviceDisplayBean(2, deviceBean))
                        }
                    } else if (sceneList?.contains("HUMAN") == true
                        || sceneList?.contains("PET") == true
                        || sceneList?.contains("ITEM") == true) {
                        trackings.add(DeviceDisplayBean(7, deviceBean))
                    }
                }
                ULog.d("mifiDevices size=${mifiDevices.size} easyGoDevices size=${easyGoDevices.size} trackings size=${trackings.size} hasMallSelect=$hasMallSelect")
                if (mifiDevices.isNotEmpty()) {
                    tempDeviceList.add(DeviceDisplayBean(1))
                    tempDeviceList.addAll(mifiDevices)
                }
                if (easyGoDevices.isNotEmpty()) {
                    tempDeviceList.add(DeviceDisplayBean(3))
                    tempDeviceList.addAll(easyGoDevices)
                }
                if (trackings.isNotEmpty()) {
                    tempDeviceList.add(DeviceDisplayBean(6))
                    tempDeviceList.addAll(trackings)
                }
            }
            withContext(Dispatchers.Main) {
                // Row 4 is added when there are devices and the table is not just the all entry: a
                // lone all entry adds nothing, and one real device adds it.
                if (deviceInfoList.isNotEmpty() && (allDeviceBean == null || deviceInfoList.size != 1)) {
                    tempDeviceList.add(DeviceDisplayBean(4))
                }
                // When the table has no all entry, one is built here with imei "all", the
                // localized nickname and the maximum create time, so the picker always ends with
                // an all-devices row.
                val allDevice = allDeviceBean ?: DeviceBean(
                    imei = "all",
                    nickname = MyApplication.getInstance().getString(R.string.ui_common_all_devices),
                    createTime = java.lang.Long.MAX_VALUE,
                )
                tempDeviceList.add(DeviceDisplayBean(11, allDevice))
                mDeviceDisplayBeans.clear()
                mDeviceDisplayBeans.addAll(tempDeviceList)
            }
        }
    }


    /**
     * 查询用户是否为VIP用户
     */
    fun queryUserVipInfo() {
        // Queries VIP info only when a user record exists; with no user, nothing happens.
        viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            if (user != null) {
                mUserRepository.queryUserVipInfo()
            }
        }
    }

    /**
     * Ignores the all entry. A non-empty remainder counts as having a device unless it contains
     * the one fixed IMEI compared here, in which case it counts as none. With no device, any
     * stored SIM card makes the result true: [all] with 2 SIMs gives true, and [all] with 0 SIMs
     * gives false.
     */
    fun checkHasDevice(list: List<DeviceBean>?) {
        viewModelScope.launch(Dispatchers.IO) {
            val filter = list?.filter { deviceBean -> deviceBean.imei != "all" }
            var mHasDeviceBool =
                if (filter.isNullOrEmpty()) {
                    false
                } else {
                    filter.none { it.imei == "869714040006682" }
                }
            if (!mHasDeviceBool) {
                val queryAll = DataBaseDaoManager.getInstance().getSimCardDao().queryAll()
                val simCount = queryAll?.size ?: 0
                ULog.d("未查询到设备，获取SIM卡数量：$simCount")
                mHasDeviceBool = simCount > 0
            }
            if (mHasDeviceBool != mHasDevice.value) {
                mHasDevice.postValue(mHasDeviceBool)
            }
            ULog.d("queryDeviceCount deviceList=$filter")
        }
    }

    /**
     * Shows the VIP card only when WebAppConfig.merberShip is on and the user is VIP or has a
     * device. The list is rebuilt only when the value flips; for example, false to true adds the
     * VIP card as the second shortcut.
     */
    fun showVipZone(isVip: Boolean, hasDevice: Boolean) {
        val showVipZone = WebAppConfig.merberShip && (isVip || hasDevice)
        if (mShowVipZone != showVipZone) {
            mShowVipZone = showVipZone
            addData()
        }
    }
}
