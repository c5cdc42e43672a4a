/*
 * Builds the traffic mall page's data for one selected device. It loads three package lists in a
 * fixed chain: local, then region, then global. Each successful load calls refreshData, which only
 * builds the page once all three lists are non-null. That build adds the hot destination LiveData
 * values and the banner, then publishes everything through mData. Separately, the Room-backed
 * device LiveData regroups devices into mDeviceDisplayBeans. Click handlers route to goods detail,
 * goods lists or search, record search history and send tracking events.
 */
package com.ixvonia.ui.main.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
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
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.flow.view_holder.FlowMallTitleViewHolder
import com.ixvonia.ui.personal.device.page.bean.DeviceDisplayBean
import com.ixvonia.ui.personal.device.page.bean.TerminalGroupInfo
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlowMallViewModel : BaseViewModel() {

    /**
     * The map only runs while this LiveData has an observer, so mDeviceDisplayBeans is rebuilt
     * only while the page observes mDeviceLiveData. Each emission passes through unchanged after
     * starting the regroup.
     */
    val mDeviceLiveData = UiDataBase.instance.deviceDao().queryAllDeviceLiveData().map {
        ULog.d("TrafficMallViewModel getDeviceLiveData changed size=${it.size}")
        refreshDeviceDisplay(it)
        return@map it
    }
    /**
     * This is a plain list replaced in place by refreshDeviceDisplay. The replacement always
     * happens on the main thread, and readers should stay on that thread too.
     */
    val mDeviceDisplayBeans: MutableList<DeviceDisplayBean> = ArrayList()
    val mRefreshState = MutableLiveData<NetworkState>()
    /**
     * The three offer queries read this as terminalType, so it must be set before querying, as
     * requestWhenSelectedDevice does.
     */
    var mSelectedDevice: DeviceBean? = null
    /**
     * A list is null while its query is pending or has failed, and the page is not rebuilt until
     * it is non-null.
     */
    private var mGlobalTrafficPackageList: List<SalesBean>? = null
    internal var mLocalTrafficPackageList: List<SalesBean>? = null
    private var mRegionTrafficPackageList: List<SalesBean>? = null
    private val deviceRepository: DeviceRepository = DeviceRepository()
    private val globalRepository: GlobalRepository = GlobalRepository()
    private val countryRepository: CountryRepository = CountryRepository()
    internal val mSalesRepository: SalesRepository = SalesRepository()
    internal val mUserRepository by lazy {
        UserRepository()
    }
    private val bannerRepository: BannerRepository = BannerRepository()
    val mHotCountry = globalRepository.createGlobalLiveData(4)
    val mHotRegion =
        globalRepository.createGlobalRegionLiveData(4)
    val mTrafficMallBanner = bannerRepository.createBannerFlowMallBottom()
    val mData = MutableLiveData<List<FlowMallBean>>()
    /**
     * This holds the last page-building coroutine, so that a newer refresh can cancel a build
     * still in progress.
     */
    private var mRefreshDataJob: Job? = null

    /**
     * switchMap drops the previous count source and queries a fresh unread count each time the
     * user LiveData emits.
     */
    val mHomeMessageRedPoint = mUserRepository.userLiveData().switchMap {
        ULog.d("homeMessageRedPoint user = $it")
        MessageRepository().queryUnReadMessageCount(it)
    }

    /**
     * The statistic is recorded on the calling thread, and only the database write moves to IO.
     */
    fun updateDevice(device: DeviceBean) {
        StatisticsManagerImpl().registerDynamicChosenDevice(device.type)
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.updateDevice(device)
        }
    }

    fun refreshHot() {
        globalRepository.queryGlobal(null, null)
        globalRepository.queryGlobalRegion(null, null)
    }

    fun refreshBanner() {
        bannerRepository.queryBanner(
            "banner_flow_mall_bottom",
            null,
            writeToRoom = false,
            "banner_flow_mall_bottom"
        )
    }

    /**
     * The page is not built while any list is pending, for example after queryLocalTrafficPackage
     * has reset the local list. Once all three lists are non-null, local, region and global
     * sections appear in that order, whatever order the lists arrived in.
     */
    fun refreshData() {
        // Only build the page once all three package lists have been loaded
        if (mGlobalTrafficPackageList != null && mLocalTrafficPackageList != null && mRegionTrafficPackageList != null) {
            // Cancelling an active build means only the newest list set reaches mData. Two quick
            // calls would otherwise race to post results.
            if (mRefreshDataJob != null && mRefreshDataJob!!.isActive) {
                ULog.d("取消之前刷新数据协程")
                mRefreshDataJob?.cancel()
            }
            // The list is assembled off the main thread. It reads the LiveData values as they
            // stand at that moment, so hot destinations or a banner that arrive later are not
            // shown until the next refresh.
            mRefreshDataJob = viewModelScope.launch(Dispatchers.Default) {
                val list = ArrayList<FlowMallBean>()
                addHotRegion(list)
                addHotCountry(list)
                addLocalTrafficPackage(list)
                addRegionTrafficPackage(list)
                addGlobalTrafficPackage(list)
                addBannerList(list)
                // mData and mRefreshState are set with value, not postValue, so this must run on
                // Main.
                withContext(Dispatchers.Main) {
                    mData.value = list
                    mRefreshState.value = NetworkState.success()
                }
            }
        }
    }

    private fun addBannerList(list: MutableList<FlowMallBean>) {
        // The banner section is added last and only when the banner list is non-empty.
        val banner = mTrafficMallBanner.value
        if (banner.isNullOrEmpty().not()) {
            list.add(FlowMallBean(4, banner!!))
        }
    }

    /**
     * Each section is skipped entirely when its list is empty, so no header appears without items.
     * The last header argument and the item belongTo value differ by section. Here they are 1 and
     * 3; region uses 2 and 2, and local uses 0 and 1.
     */
    private fun addGlobalTrafficPackage(list: MutableList<FlowMallBean>) {
        mGlobalTrafficPackageList?.let {
            if (it.isNotEmpty()) {
                list.add(
                    FlowMallBean(
                        2,
                        FlowMallTitleViewHolder.FlowMallTitle(R.string.ui_main_mall_traffic_global, true, 1)
                    )
                )
                // belongTo 3 falls into the else branch of click2GoodDetail, which reports the
                // global source.
                convertSales2TrafficMallBean(it, list, 3)
            }
        }
    }

    private fun addRegionTrafficPackage(list: MutableList<FlowMallBean>) {
        mRegionTrafficPackageList?.let {
            if (it.isNotEmpty()) {
                list.add(
                    FlowMallBean(
                        2,
                        FlowMallTitleViewHolder.FlowMallTitle(R.string.ui_main_mall_traffic_region, true, 2)
                    )
                )
                convertSales2TrafficMallBean(it, list, 2)
            }
        }
    }

    private fun addLocalTrafficPackage(list: MutableList<FlowMallBean>) {
        mLocalTrafficPackageList?.let {
            if (it.isNotEmpty()) {
                list.add(
                    FlowMallBean(
                        2,
                        FlowMallTitleViewHolder.FlowMallTitle(R.string.ui_main_mall_traffic_local, true, 0)
                    )
                )
                convertSales2TrafficMallBean(it, list, 1)
            }
        }
    }

    /**
     * Only the first four packages of a list are shown, each as an item carrying belongTo. For
     * example, 10 local packages give one header plus 4 items, and 2 packages give a header plus 2
     * items.
     */
    private fun convertSales2TrafficMallBean(
        it: List<SalesBean>,
        list: MutableList<FlowMallBean>,
        belongTo: Int
    ) {
        val allData = it.take(4)
        for (bean in allData) {
            list.add(FlowMallBean(3, bean, belongTo))
        }
    }

    private fun addHotRegion(list: MutableList<FlowMallBean>) {
        val hotRegions = mHotRegion.value
        if (hotRegions.isNullOrEmpty().not()) {
            list.add(FlowMallBean(0, hotRegions!!))
        }
    }

    /**
     * This function is suspend because it looks up country names for each hot country before
     * adding the section.
     */
    private suspend fun addHotCountry(list: MutableList<FlowMallBean>) {
        val hotCountries = mHotCountry.value
        if (hotCountries.isNullOrEmpty()) {
            return
        }
        // Names are written into the LiveData's own beans in place. If a lookup finds no match for
        // the app language, the bean's countryName becomes null.
        for (beam in hotCountries) {
            beam.countryName =
                countryRepository.countryByIso(beam.location, RequestUtil.getAppLangType())?.countryName
        }
        list.add(FlowMallBean(1, hotCountries))
    }

    /**
     * The local list is reset to null synchronously, so any refreshData call made before the new
     * result arrives builds nothing.
     */
    fun queryLocalTrafficPackage(showLoading: Boolean) {
        mLocalTrafficPackageList = null
        viewModelScope.launch(Dispatchers.IO) {
            // The loading indicator is shown only on request; a silent refresh just swaps the data
            // when it arrives.
            if (showLoading) {
                showLoading()
            }
            // Local packages are filtered by the current user's ISO2 and the LOCAL area flag.
            val iso2 = mUserRepository.currentUserISO2()
            val sectionId = SectionRepository().getSectionId("flow_mall_local_service")
            // close is called on the shared repository before every new query in the chain.
            mSalesRepository.close()
            mSalesRepository.queryOfferList(
                iso2 = iso2,
                perPageCount = 1000,
                areaFlag = "LOCAL",
                currentPage = 1,
                terminalType = mSelectedDevice?.type,
                extendValueMap = null,
                goodsExtendAttrs = goodsExtendAttrs,
                filterSimFlag = "1",
                section_id = sectionId,
                success = {
                    mLocalTrafficPackageList = it
                    refreshData()
                    queryRegionTrafficPackage()
                },
                error = {
                    ULog.e("queryLocalTrafficPackage fail: $it")
                    commonProcessError(it)
                    mRefreshState.postValue(NetworkState.error(it?.msg, it))
                }
            )
        }
    }

    /**
     * Region packages use ROAMING plus the crossRegionZone extend value, with no ISO2. The global
     * query uses ROAMING without that extend value.
     */
    internal fun queryRegionTrafficPackage() {
        mRegionTrafficPackageList = null
        viewModelScope.launch(Dispatchers.IO) {
            val sectionId = SectionRepository().getSectionId("flow_mall_region_service")
            mSalesRepository.close()
            mSalesRepository.queryOfferList(
                iso2 = null,
                perPageCount = 1000,
                areaFlag = "ROAMING",
                currentPage = 1,
                terminalType = mSelectedDevice?.type,
                extendValueMap = mapOf("crossRegionZone" to "1"),
                goodsExtendAttrs = goodsExtendAttrs,
                filterSimFlag = "1",
                section_id = sectionId,
                success = {
                    mRegionTrafficPackageList = it
                    refreshData()
                    queryGlobalTrafficPackage()
                },
                error = {
                    ULog.e("queryRegionTrafficPackage fail: $it")
                    commonProcessError(it)
                    mRefreshState.postValue(NetworkState.error(it?.msg, it))
                }
            )
        }
    }

    /**
     * This is the last link of the chain and starts no further query.
     */
    private fun queryGlobalTrafficPackage() {
        mGlobalTrafficPackageList = null
        viewModelScope.launch(Dispatchers.IO) {
            val sectionId = SectionRepository().getSectionId("flow_mall_global_service")
            mSalesRepository.close()
            mSalesRepository.queryOfferList(
                iso2 = null,
                perPageCount = 1000,
                areaFlag = "ROAMING",
                currentPage = 1,
                terminalType = mSelectedDevice?.type,
                extendValueMap = null,
                goodsExtendAttrs = goodsExtendAttrs,
                filterSimFlag = "1",
                section_id = sectionId,
                success = {
                    mGlobalTrafficPackageList = it
                    refreshData()
                },
                error = {
                    ULog.e("queryGlobalTrafficPackage fail: $it")
                    commonProcessError(it)
                    mRefreshState.postValue(NetworkState.error(it?.msg, it))
                }
            )
        }
    }

    /**
     * All three offer queries request the same goods attributes from this getter.
     */
    internal val goodsExtendAttrs: Array<String>
        get() {
            return ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE
        }

    /**
     * belongTo 1 maps to the local source and 2 to the region source. Any other value, including 3
     * from the global section, maps to the global source.
     */
    fun click2GoodDetail(saleGood: SalesBean, belongTo: Int) {
        val sourceFrom = when(belongTo) {
            1 -> FieldType.FLOW_MALL_LOCAL.eventValue
            2 -> FieldType.FLOW_MALL_REGION.eventValue
            else -> FieldType.FLOW_MALL_GLOBAL.eventValue
        }
        TheRouter.build(MyApplication.instance.routeManager.getGoodsDetailActivity())
            .withParcelable("sales", saleGood)
            .withString("pay_imei", getDeviceImei())
            .withString("view_referrer", "home")
            .withString("source_from", sourceFrom)
            .navigation()
    }

    /**
     * The "all devices" pseudo entry has no real IMEI, so it yields null instead of the literal
     * "all".
     */
    private fun getDeviceImei(): String? {
        return when (mSelectedDevice?.imei) {
            "all" -> null
            else -> mSelectedDevice?.imei
        }
    }

    /**
     * The search history is written in the background and navigation happens at once, without
     * waiting for the write.
     */
    fun clickCountry(country: GlobalBean) {
        updateSearchHistory(
            iso2 = country.location,
            isRegion = false,
            keyType = "COUNTRY",
            value = country.countryName
        )
        jump2GoodListByIso2(country.location)
    }

    /**
     * Regions are recorded with isRegion set to true but the same COUNTRY key type as countries,
     * and they open the same list screen with search type 1.
     */
    fun clickRegion(region: GlobalRegionBean) {
        updateSearchHistory(
            iso2 = region.location,
            isRegion = true,
            keyType = "COUNTRY",
            value = region.regionName
        )
        jump2GoodListByIso2(region.location)
    }

    private fun jump2GoodListByIso2(iso2: String) {
        TheRouter.build(MyApplication.instance.routeManager.getGoodList())
            .withString("INTENT_KEY_SEARCH_ISO2", iso2)
            .withInt("INTENT_KEY_SEARCH_TYPE", 1)
            .navigation()
    }

    private fun updateSearchHistory(
        iso2: String,
        isRegion: Boolean = false,
        key: String? = null,
        keyType: String = "COUNTRY",
        value: String? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            UiDataBase.instance.searchHistoryDao()
                .update(iso2, isRegion, key, keyType, value)
        }
    }

    /**
     * type 0 reads the user's ISO2 on IO before navigating. For example, type 0 opens search type
     * 1 with the user's ISO2, type 1 opens search type 4, and any other type opens search type 2
     * with no ISO2.
     */
    fun clickMore(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val iso2: String? = when (type) {
                0 -> {
                    mUserRepository.currentUserISO2()
                }
                else -> null
            }
            // The screen is opened on Main after the IO lookup.
            withContext(Dispatchers.Main) {
                TheRouter.build(MyApplication.instance.routeManager.getGoodList())
                    .apply {
                        val searchType = when (type) {
                            0 -> 1
                            1 -> 4
                            else -> 2
                        }
                        withInt("INTENT_KEY_SEARCH_TYPE", searchType)
                        // A null or empty ISO2 is left out of the extras entirely.
                        if (!iso2.isNullOrEmpty()) {
                            withString("INTENT_KEY_SEARCH_ISO2", iso2)
                        }
                    }
                    .navigation()
            }
        }
    }

    /**
     * This regroups the device list into display entries. The output starts with entry 12, then
     * the non-empty groups each preceded by a header (1, 3, 6), then optional entry 4, and ends
     * with entry 11 holding the current selection.
     */
    private fun refreshDeviceDisplay(deviceInfoList: List<DeviceBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            val deviceDisplayList = ArrayList<DeviceDisplayBean>()
            deviceDisplayList.add(DeviceDisplayBean(12))
            var mallSelect = false
            var currentSelectDevice: DeviceBean? = null
            if (deviceInfoList.isNotEmpty()) {
                var easyGoTags: List<String>? = null

                // The EASYGO tags come from a JSON list stored in SPUtils under
                // TERMINAL_GROUP_DISPLAY. A missing or unparsable value leaves easyGoTags null, so
                // every FLOW device falls into the first group.
                val json = SPUtils.getInstance().getString("TERMINAL_GROUP_DISPLAY")
                val info: List<TerminalGroupInfo>? = GsonUtils.fromJson<List<TerminalGroupInfo>>(
                    json,
                    object : TypeToken<List<TerminalGroupInfo>?>() {
                    }.type
                )
                // Device types listed under the EASYGO group are shown in their own section
                info?.forEach {
                    if ("EASYGO" == it.key) {
                        try {
                            // The stored value is split on commas without trimming. A tag such as
                            // "A, B" therefore yields " B", which does not match type B.
                            easyGoTags = it.value?.split(",")
                        } catch (e: Exception) {
                        }
                    }

                }
                val mifiDevices = ArrayList<DeviceDisplayBean>()
                val easyGoDevices = ArrayList<DeviceDisplayBean>()
                val trackings = ArrayList<DeviceDisplayBean>()
                deviceInfoList.forEach { deviceBean ->
                    if (deviceBean.mallSelect == true) {
                        mallSelect = true
                        ULog.d("mallSelect deviceBean=${deviceBean}")
                    }
                    // The device with IMEI "all" becomes the current selection and is kept out of
                    // every group.
                    if ("all" == deviceBean.imei) {
                        currentSelectDevice = deviceBean
                        return@forEach
                    }
                    // FLOW takes precedence over the tracking scenes. Devices with none of FLOW,
                    // HUMAN, PET or ITEM appear in no group.
                    if (deviceBean.sceneList?.contains("FLOW") == true) {
                        if (!easyGoTags.isNullOrEmpty() && easyGoTags?.contains(deviceBean.type) == true) {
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
                ULog.d("mifiDevices size=${mifiDevices.size} easyGoDevices size=${easyGoDevices.size} trackings size=${trackings.size} hasMallSelect=$mallSelect")
                if (mifiDevices.isNotEmpty()) {
                    deviceDisplayList.add(DeviceDisplayBean(1))
                    deviceDisplayList.addAll(mifiDevices)
                }
                if (easyGoDevices.isNotEmpty()) {
                    deviceDisplayList.add(DeviceDisplayBean(3))
                    deviceDisplayList.addAll(easyGoDevices)
                }
                if (trackings.isNotEmpty()) {
                    deviceDisplayList.add(DeviceDisplayBean(6))
                    deviceDisplayList.addAll(trackings)
                }


            }

            withContext(Dispatchers.Main) {

                // Entry 4 is added when devices exist, unless the only device is the "all" entry.
                // For example, a one-item list holding just "all" gives no entry 4, while two
                // devices do.
                if (deviceInfoList.isNotEmpty() && (currentSelectDevice == null||deviceInfoList.size != 1 )) {
                    deviceDisplayList.add(DeviceDisplayBean(4))
                }
                // Fall back to a placeholder "all devices" entry
                if (currentSelectDevice==null) {
                    // With no stored "all" device, a placeholder is built with a localized
                    // nickname and a createTime of Long.MAX_VALUE.
                    currentSelectDevice =
                        DeviceBean(
                            imei = "all",
                            createTime = Long.MAX_VALUE,
                            nickname = MyApplication.instance.getString(R.string.ui_common_all_devices)
                        )
                }
                deviceDisplayList.add(DeviceDisplayBean(11, currentSelectDevice))


                // Clearing and refilling on Main swaps the shared list in a single main-thread
                // step.
                mDeviceDisplayBeans.clear()
                mDeviceDisplayBeans.addAll(deviceDisplayList)
            }
        }
    }

    override fun start() {

    }

    fun jump2Search() {
        TheRouter.build(MyApplication.instance.routeManager.getMallSearch()).navigation()
    }

    fun chooseACountryStatistics(
        location: String? = null,
        isDefault: Boolean = false,
        isRegion: Boolean = false,
        isMore: Boolean = false,
        sensorsMap: Map<String, String>? = null,
        sectionId: String? = null,
        streamNo: String? = null,
    ) {
        // The default flag is sent as a localized yes/no text, not a boolean.
        val default = if (isDefault) {
            "是"
        } else {
            "否"
        }
        // A default selection sends no click position. Otherwise isMore takes precedence over
        // isRegion.
        val clickPositionText = if (isDefault) {
            null
        } else if (isMore) {
            "更多选择国家"
        } else if (isRegion) {
            "直接点击区域"
        } else {
            "直接点击国家"
        }

        // 新的埋点 ChooseACountry
        uploadPopularDestinationsTrack(
            sensorsMap,
            StatisticsManagerImpl().Builder("ChooseACountry"),
            clickPositionText,
            default,
            location,
            sectionId,
            streamNo,
        )

        // 新的埋点 itemClick
        sensorsMap?.run {
            // The itemClick event is sent only when sensorsMap is non-null. The ChooseACountry
            // event above is always sent.
            uploadPopularDestinationsTrack(
                sensorsMap,
                StatisticsManagerImpl().Builder("itemClick"),
                clickPositionText,
                default,
                location,
                sectionId,
                streamNo,
            )
        }
    }

    private fun uploadPopularDestinationsTrack(
        sensorsMap: Map<String, String>?,
        builder: StatisticsManagerImpl.Builder,
        clickPositionText: String?,
        default: String,
        location: String?,
        sectionId: String?,
        streamNo: String?,
    ) {
        // Caller-supplied properties are added first and the fixed properties after them. location
        // is sent twice, as the country name and as the item id.
        sensorsMap?.forEach { (k, v) ->
            builder.addProp(k, v)
        }
        builder.addProp("click_location", clickPositionText)// 点击位置
            .addProp("Default", default) // 是否默认流量包位置
            .addProp("country_name", location)// 国家名称
            .addProp("section_id", sectionId)
            .addProp("log_id", streamNo)
            .addProp("item_type", "country")
            .addProp("item_id", location)
            .track()
    }

    /**
     * The device is stored before the chain starts because each of the three queries reads its
     * type.
     */
    fun requestWhenSelectedDevice(deviceBean: DeviceBean, showLoading: Boolean) {
        mSelectedDevice = deviceBean
        queryLocalTrafficPackage(showLoading)
    }
}
