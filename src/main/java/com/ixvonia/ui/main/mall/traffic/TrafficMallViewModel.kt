/*
 * Builds the traffic mall screen as one flat list of typed rows and handles its clicks, device
 * grouping and analytics. Three offer queries (local, region, global) each clear their cached list
 * and fill it on success, then call refreshData, which only builds rows once all three lists are
 * non-null. The rows are built on a background coroutine from those lists plus snapshots of the
 * hot-country, hot-region and banner LiveData, then published to mData on the main thread. A
 * separate path maps Room device updates into grouped DeviceDisplayBean rows, and the click
 * methods route to detail or list screens.
 */
package com.ixvonia.ui.main.mall.traffic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.appsflyer.FieldType
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GlobalRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.mall.traffic.view_holder.TrafficMallTitleViewHolder
import com.ixvonia.ui.personal.device.page.bean.DeviceDisplayBean
import com.ixvonia.ui.personal.device.page.bean.TerminalGroupInfo
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrafficMallViewModel : BaseViewModel() {

    /**
     * Device the offer queries filter by (its type) and whose IMEI is passed to goods detail; an
     * IMEI of "all" means no specific device.
     */
    var mSelectedDevice: DeviceBean? = null
    /**
     * Null means the local query has not yet succeeded since it was last started; refreshData
     * waits on this and the two lists below.
     */
    var mLocalTrafficPackageList : List<SalesBean>? = null
    private var mGlobalTrafficPackageList : List<SalesBean>? = null
    private var mRegionTrafficPackageList : List<SalesBean>? = null

    /** config */
    private val deviceRepository = DeviceRepository()
    private val globalRepository = GlobalRepository()
    private val countryRepository = CountryRepository()
    internal val mSalesRepository = SalesRepository()
    private val bannerRepository = BannerRepository()
    /**
     * Lazy, so it is created on first use by the local query or clickMore.
     */
    internal val mUserRepository by lazy { UserRepository() }

    /** data */
    val mDeviceLiveData = UiDataBase.getInstance().deviceDao().queryAllDeviceLiveData()
        .map {
            ULog.d("TrafficMallViewModel getDeviceLiveData changed size=${it.size}")
            // refreshDeviceDisplay only launches a coroutine, so the list goes to observers before
            // mDeviceDisplayBeans is rebuilt, and this runs only while mDeviceLiveData is
            // observed.
            refreshDeviceDisplay(it)
            return@map it
        }

    /**
     * Rebuilt on the main thread by refreshDeviceDisplay each time the device table changes.
     */
    val mDeviceDisplayBeans: MutableList<DeviceDisplayBean> = ArrayList()
    val mRefreshState = MutableLiveData<NetworkState>()

    val mHotCountry = globalRepository.createGlobalLiveData(4)

    val mHotRegion = globalRepository.createGlobalRegionLiveData(4)

    val mTrafficMallBanner = bannerRepository.createBannerFlowMallBottom()

    val mData = MutableLiveData<List<TrafficMallBean>>()

    fun updateDevice(device: DeviceBean) {
        // Records the chosen device type for statistics before the database write is queued on IO.
        StatisticsManagerImpl().registerDynamicChosenDevice(device.type)
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.updateDevice(device)
        }
    }

    fun refreshHot() {
        globalRepository.queryGlobal(null, null)
        globalRepository.queryGlobalRegion(null, null)
    }

    /**
     * Uses the same key for the first and fourth arguments.
     */
    fun refreshBanner() {
        bannerRepository.queryBanner("banner_flow_mall_bottom", null, false, "banner_flow_mall_bottom", null, null)
    }

    /**
     * Holds the latest row-building job so a newer refresh can cancel one still running.
     */
    private var mRefreshDataJob : Job? = null
    fun refreshData() {

        // Each offer query sets its list to null before it starts, so no rows are built until
        // every section has answered. If a query fails, its list stays null and the mall keeps its
        // last rows.
        if (mGlobalTrafficPackageList == null || mLocalTrafficPackageList == null || mRegionTrafficPackageList == null) {
            return
        }

        // If a new refresh starts while the old one is running, the old one is cancelled so a
        // stale list cannot reach mData.
        if (null != mRefreshDataJob &&  mRefreshDataJob?.isActive == true) {
            ULog.d("取消之前刷新数据协程")
            mRefreshDataJob?.cancel()
        }

        // The rows are built on Default, and only the finished list moves to Main. withContext is
        // cancellable, so a cancelled job never publishes.
        mRefreshDataJob = viewModelScope.launch(Dispatchers.Default) {
            val resultList = mutableListOf<TrafficMallBean>()

            // 热门地区 热门国家
            addHotRegion(resultList)
            // Suspends while country names are looked up, so it is the usual point where a
            // cancelled refresh stops.
            addHotCountry(resultList)

            // 本地流量套餐
            addLocalTrafficPackage(resultList)

            // 分区流量套餐
            addRegionTrafficPackage(resultList)

            // 全球流量套餐
            addGlobalTrafficPackage(resultList)

            // banner
            addBannerList(resultList)

            withContext(Dispatchers.Main) {
                // The whole list is replaced, in the fixed order: hot regions, hot countries,
                // local, region, global, banner.
                mData.value = (resultList)
                mRefreshState.value = NetworkState.success()
            }
        }
    }

    private fun addBannerList(resultList: MutableList<TrafficMallBean>) {
        // Reads the current value only, so a banner that arrives later shows up only at the next
        // refreshData.
        val bannerList = mTrafficMallBanner.value
        if (bannerList?.isNotEmpty() == true) {
            val trafficMallBeanBanner = TrafficMallBean(
                type = 4,
                data = bannerList
            )
            resultList.add(trafficMallBeanBanner)
        }
    }

    private fun addGlobalTrafficPackage(resultList: MutableList<TrafficMallBean>) {
        mGlobalTrafficPackageList?.run {
            if(isNotEmpty()){
                // Titles carry type 0 for local, 1 for global and 2 for region, the same values
                // clickMore branches on.
                val title = TrafficMallTitleViewHolder.TrafficMallTitle(
                    title = R.string.ui_main_mall_traffic_global,
                    showMore = true,
                    type = 1
                )
                val bean = TrafficMallBean(
                    type = 2,
                    data = title
                )
                resultList.add(bean)
                // Global products are tagged belongTo 3, which click2GoodDetail's else branch maps
                // to the global source.
                convertSales2TrafficMallBean(this,resultList,3)
            }
        }
    }

    private fun addRegionTrafficPackage(resultList: MutableList<TrafficMallBean>) {
        mRegionTrafficPackageList?.run {
            if(isNotEmpty()){
                val title = TrafficMallTitleViewHolder.TrafficMallTitle(
                    title = R.string.ui_main_mall_traffic_region,
                    showMore = true,
                    type = 2
                )
                val bean = TrafficMallBean(
                    type = 2,
                    data = title
                )
                resultList.add(bean)
                // Region products are tagged belongTo 2 for click2GoodDetail.
                convertSales2TrafficMallBean(this,resultList,2)
            }
        }
    }

    private fun addLocalTrafficPackage(resultList: MutableList<TrafficMallBean>) {
        mLocalTrafficPackageList?.run {
            if (isNotEmpty()) {
                val title = TrafficMallTitleViewHolder.TrafficMallTitle(
                    title = R.string.ui_main_mall_traffic_local,
                    showMore = true,
                    type = 0
                )
                val bean = TrafficMallBean(
                    type = 2,
                    data = title
                )
                resultList.add(bean)
                // Local products are tagged belongTo 1 for click2GoodDetail.
                convertSales2TrafficMallBean(this,resultList,1)
            }
        }
    }

    /**
     * Appends one type-3 row per offer, tagged with the section it belongs to.
     */
    private fun convertSales2TrafficMallBean(
        salesList: List<SalesBean>,
        resultList: MutableList<TrafficMallBean>,
        belongTo: Int
    ) {
        // At most four products per section. For example, 10 offers give 4 rows and 2 offers give
        // 2. The full list stays cached for nothing else in this class.
        salesList.take(4).forEach { sales ->
            val productData = TrafficMallBean(
                type = 3,
                data = sales,
                belongTo = belongTo
            )
            resultList.add(productData)
        }
    }

    private fun addHotRegion(resultList: MutableList<TrafficMallBean>) {
        // A null or empty hot-region value adds no row. The whole list becomes a single type-0
        // row.
        val hotRegionLiveData = mHotRegion.value
        if (hotRegionLiveData?.isNotEmpty() == true) {
            val regionData = TrafficMallBean(
                type = 0,
                data = hotRegionLiveData
            )
            resultList.add(regionData)
        }
    }

    private suspend fun addHotCountry(resultList: MutableList<TrafficMallBean>) {
        // Like hot regions, this is a snapshot, and the whole list becomes one type-1 row.
        val hotCountryLiveData = mHotCountry.value
        if (hotCountryLiveData?.isNotEmpty() == true) {
            for (g in hotCountryLiveData) {
                // Localised by the app language. When no country matches, countryName is set to
                // null, overwriting any earlier name.
                val countryName = countryRepository.countryByIso(g.location, RequestUtil.getAppLangType())?.countryName
                // Changes the objects held by mHotCountry in place, so its observers see the new
                // names too.
                g?.countryName = countryName
            }
            val countryData = TrafficMallBean(
                type = 1,
                data = hotCountryLiveData
            )
            resultList.add(countryData)
        }
    }

    /**
     * Page 1 with 1000 per page, so in practice one request fetches every local offer for the
     * user's ISO2 country.
     */
    fun queryLocalTrafficPackage(showLoading: Boolean) {
        // Cleared before the request so refreshData waits for this answer and does not build from
        // the old list.
        mLocalTrafficPackageList = null
        viewModelScope.launch(Dispatchers.IO) {
            if (showLoading) {
                showLoading()
            }
            val name = mUserRepository.currentUserISO2()
            val sectionId = SectionRepository().getSectionId("flow_mall_local_service")
            mSalesRepository.queryOfferList(
                iso2 = name,
                areaFlag = "LOCAL",
                currentPage = 1,
                perPageCount = 1000,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                terminalType = mSelectedDevice?.type,
                filterSimFlag = "1",
                section_id = sectionId,
                success = {
                    mLocalTrafficPackageList = it
                    refreshData()
                },
                error = {
                    ULog.e("queryLocalTrafficPackage fail: $it")
                    commonProcessError(it)
                    mRefreshState.value = NetworkState.error(it?.msg,it)
                },
            )
        }
    }

    /**
     * Same request as the global one, with areaFlag ROAMING, plus the crossRegionZone extend value
     * that sets the region section apart.
     */
    fun queryRegionTrafficPackage() {
        mRegionTrafficPackageList = null
        viewModelScope.launch(Dispatchers.IO) {
            val sectionId = SectionRepository().getSectionId("flow_mall_region_service")
            mSalesRepository.queryOfferList(
                extendValueMap = mapOf("crossRegionZone" to "1"),
                areaFlag = "ROAMING",
                currentPage = 1,
                perPageCount = 1000,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                terminalType = mSelectedDevice?.type,
                filterSimFlag = "1",
                section_id = sectionId,
                success = {
                    mRegionTrafficPackageList = it
                    refreshData()
                },
                error = {
                    ULog.e("queryRegionTrafficPackage fail: $it")
                    commonProcessError(it)
                    mRefreshState.value = NetworkState.error(it?.msg,it)
                },
            )
        }
    }

    fun queryGlobalTrafficPackage() {
        // Uses the device type as it stands when the query starts, so change mSelectedDevice
        // before calling.
        mGlobalTrafficPackageList = null
        viewModelScope.launch(Dispatchers.IO) {
            val sectionId = SectionRepository().getSectionId("flow_mall_global_service")
            mSalesRepository.queryOfferList(
                areaFlag = "ROAMING",
                currentPage = 1,
                perPageCount = 1000,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                terminalType = mSelectedDevice?.type,
                filterSimFlag = "1",
                section_id = sectionId,
                success = {
                    mGlobalTrafficPackageList = it
                    refreshData()
                },
                error = {
                    ULog.e("queryGlobalTrafficPackage fail: $it")
                    commonProcessError(it)
                    mRefreshState.value = NetworkState.error(it?.msg,it)
                },
            )
        }
    }


    fun click2GoodDetail(saleGood: SalesBean, belongTo: Int) {
        // belongTo picks the source_from value: 1 gives local, 2 gives region, and any other value
        // gives global.
        TheRouter.build(MyApplication.getInstance().routeManager.goodsDetailActivity)
            .withParcelable("sales", saleGood)
            .withString("pay_imei", getDeviceImei())
            .withString("view_referrer", "home")
            .withString("source_from", when(belongTo) {
                1 -> FieldType.FLOW_MALL_LOCAL.eventValue
                2 -> FieldType.FLOW_MALL_REGION.eventValue
                else -> FieldType.FLOW_MALL_GLOBAL.eventValue
            })
            .navigation()
    }

    private fun getDeviceImei(): String? {
        // The "all" pseudo-device gives a null IMEI, so no real device is tied to the purchase.
        if ("all" == mSelectedDevice?.imei) {
            return null
        }
        return mSelectedDevice?.imei
    }

    
    fun clickCountry(country: GlobalBean) {
        // Writes the search history and navigates in parallel. The history write runs on IO and is
        // not awaited.
        updateSearchHistory(country.location, keyType = "COUNTRY", value = country.countryName)
        jump2GoodListByIso2(country.location)
    }
    fun clickRegion(region: GlobalRegionBean) {
        // A region is stored with keyType "COUNTRY" too. Only isRegion tells it apart.
        updateSearchHistory(region.location, isRegion = true, keyType = "COUNTRY", value = region.regionName)
        jump2GoodListByIso2(region.location)
    }

    private fun jump2GoodListByIso2(iso2: String) {
        TheRouter.build(MyApplication.getInstance().routeManager.goodList)
            .withString("INTENT_KEY_SEARCH_ISO2", iso2)
            .withInt("INTENT_KEY_SEARCH_TYPE", 1)
            .navigation()
    }

    /**
     * A null iso2 is stored as an empty string, and a null keyType falls back to "COUNTRY".
     */
    private fun updateSearchHistory(
        iso2: String?, isRegion: Boolean = false, key: String? = null, keyType: String? = "COUNTRY", value: String? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            UiDataBase.getInstance().searchHistoryDao().update(iso2 = iso2 ?: "", isRegion = isRegion, searchKey = key, searchKeyType = keyType ?: "COUNTRY", searchValue = value)
        }
    }

    fun clickMore(type: Int){
        viewModelScope.launch(Dispatchers.IO) {
            // Only the local section (type 0) narrows the list to the user's country, because that
            // lookup may block and so runs on IO.
            val iso2 = if (type == 0) {
                mUserRepository.currentUserISO2()
            }else {
                null
            }
            // Maps title type to search type: 0 gives 1, 1 gives 4, and anything else gives 2. For
            // example, clickMore(2) opens search type 2 with no ISO2.
            val searchType = when (type) {
                0 -> 1
                1 -> 4
                else -> 2
            }
            withContext(Dispatchers.Main){
                val routerBuilder = TheRouter.build(MyApplication.getInstance().routeManager.goodList)
                    .withInt("INTENT_KEY_SEARCH_TYPE", searchType)
                // An empty or null ISO2 is left out rather than passed as a blank filter.
                if (iso2.isNullOrEmpty().not()) {
                    routerBuilder.withString("INTENT_KEY_SEARCH_ISO2", iso2)
                }
                routerBuilder.navigation()
            }
        }
    }

    override fun start() {
    }

    /**
     * Builds the device picker rows. The "All Devices" entry always comes first, then non-empty
     * groups each under their own header, then an optional header and the "all" device last.
     */
    private fun refreshDeviceDisplay(deviceInfoList: List<DeviceBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            /**无论怎样都最先显示All Devices*/
            val items: MutableList<DeviceDisplayBean> = mutableListOf(DeviceDisplayBean(12))
            var allDeviceBean: DeviceBean? = null
            var hasMallSelect = false
            if (deviceInfoList.isNotEmpty()) {
                /**处理设备显示*/
                //1.拿到配置终端分组信息设备类型列表
                val terminalGroups: List<TerminalGroupInfo>? = GsonUtils.fromJson(SPUtils.getInstance().getString("TERMINAL_GROUP_DISPLAY"), object : TypeToken<List<TerminalGroupInfo?>?>() {}.type)
                var terminalGroupDeviceTypes: List<String>? = null
                if (terminalGroups != null) {
                    for (terminalGroup in terminalGroups) {
                        // If several entries have this key, the last one wins.
                        if ("EASYGO" == terminalGroup.key) {
                            try {
                                terminalGroupDeviceTypes = terminalGroup.value?.split(",")
                            } catch (ignore: Exception) {
                            }
                        }
                    }
                }
                //2.生成列表
                val mifiDevices: MutableList<DeviceDisplayBean> = mutableListOf()
                val easyGoDevices: MutableList<DeviceDisplayBean> = mutableListOf()
                val trackings: MutableList<DeviceDisplayBean> = mutableListOf()
                for (deviceBean in deviceInfoList) {
                    if (deviceBean.mallSelect == true) {
                        hasMallSelect = true
                        ULog.d("mallSelect deviceBean=$deviceBean")
                    }
                    // The "all" pseudo-device is kept aside and never put into a group.
                    if ("all" == deviceBean.imei) {
                        allDeviceBean = deviceBean
                    } else {
                        // FLOW is checked first, so a device with both FLOW and PET scenes is
                        // listed only as a flow device. Devices with none of these scenes are
                        // dropped.
                        if (deviceBean.sceneList?.contains("FLOW") == true) {
                            if (terminalGroupDeviceTypes?.isNotEmpty() == true && terminalGroupDeviceTypes.contains(deviceBean.type)) {
                                easyGoDevices.add(DeviceDisplayBean(5, deviceBean))
                            } else {
                                mifiDevices.add(DeviceDisplayBean(2, deviceBean))
                            }
                        } else if (deviceBean.sceneList?.contains("HUMAN") == true
                            || deviceBean.sceneList?.contains("PET") == true
                            || deviceBean.sceneList?.contains("ITEM") == true
                        ) {
                            trackings.add(DeviceDisplayBean(7, deviceBean))
                        }
                    }
                }
                ULog.d("mifiDevices size=${mifiDevices.size} easyGoDevices size=${easyGoDevices.size} trackings size=${trackings.size} hasMallSelect=$hasMallSelect")
                // Each group gets its header row only when it has members, so empty groups leave
                // no stray headers.
                if (mifiDevices.isNotEmpty()) {
                    items.add(DeviceDisplayBean(1))
                    items.addAll(mifiDevices)
                }
                if (easyGoDevices.isNotEmpty()) {
                    items.add(DeviceDisplayBean(3))
                    items.addAll(easyGoDevices)
                }
                if (trackings.isNotEmpty()) {
                    items.add(DeviceDisplayBean(6))
                    items.addAll(trackings)
                }
            }
            withContext(Dispatchers.Main) {
                /**All Devices前面没有标题可显示 后面也没有设备可显示则删除All Devices标题头*/
                if (deviceInfoList.isNotEmpty() && (null == allDeviceBean || deviceInfoList.size != 1)) {
                    items.add(DeviceDisplayBean(4))
                }
                // If the table holds no "all" row, one is made up with the localised name and the
                // largest createTime.
                val deviceBean = allDeviceBean ?: DeviceBean(
                        nickname = MyApplication.getInstance().getString(R.string.ui_common_all_devices),
                        createTime = Long.MAX_VALUE,

                        imei = "all")
                items.add(DeviceDisplayBean(11, deviceBean))

                /**刷新列表*/
                mDeviceDisplayBeans.clear()
                mDeviceDisplayBeans.addAll(items)
            }
        }
    }

    fun jump2Search() {
        TheRouter.build(MyApplication.getInstance().routeManager.mallSearch)
            .navigation()
    }

    /**
     * isDefault 判断是否是自动选择的Default的国家
     * isRegion 判断是否是区域
     * isMore 判断是否是更多按钮
     * */
    fun chooseACountryStatistics(
        location: String? = null,
        isDefault: Boolean = false,
        isRegion: Boolean = false,
        isMore: Boolean = false,
        sensorsMap: Map<String, String>? = null,
        sectionId: String? = null,
        streamNo: String? = null
    ) {
        // isDefault takes precedence over isMore, which takes precedence over isRegion. A default
        // pick sends a null click position.
        val defaultText = if (isDefault) "是" else "否"
        val clickPositionText = when {
            isDefault -> null
            isMore -> "更多选择国家"
            isRegion -> "直接点击区域"
            else -> "直接点击国家"
        }
        // The ChooseACountry event is always sent. The itemClick event follows only when
        // sensorsMap is non-null.
        uploadPopularDestinationsTrack(sensorsMap, StatisticsManagerImpl().Builder("ChooseACountry"), clickPositionText, defaultText, location, sectionId, streamNo)
        sensorsMap?.apply {
            uploadPopularDestinationsTrack(sensorsMap, StatisticsManagerImpl().Builder("itemClick"), clickPositionText, defaultText, location, sectionId, streamNo)
        }
    }

    private fun uploadPopularDestinationsTrack(
        sensorsMap: Map<String, String>?,
        builder: StatisticsManagerImpl.Builder,
        clickPositionText: String?,
        defaultText: String,
        location: String?,
        sectionId: String?,
        streamNo: String?
    ) {
        // Caller-supplied props are added first, then the fixed props, which all events share.
        if (sensorsMap != null) {
            for (key in sensorsMap.keys) {
                val value = sensorsMap[key]
                builder.addProp(key, value)
            }
        }
        // location is sent both as country_name and as item_id.
        builder.addProp("click_location", clickPositionText)
            .addProp("Default", defaultText)
            .addProp("country_name", location)
            .addProp("section_id",sectionId)
            .addProp("log_id",streamNo)
            .addProp("item_type","country")
            .addProp("item_id",location)
            .track()
    }
}
