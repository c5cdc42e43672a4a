/*
 * Backs a goods-list screen: it holds the current search state (search type, destination ISO2
 * code, keyword, selected device, destination history entry) and turns it into one of several
 * offer queries, publishing the results through LiveData. `queryGoodList` chooses a repository
 * call from `mSearchType` and passes along the filter values chosen in `mFilterParams`. Each query
 * shows loading, then posts the list, the NetworkState and dismisses loading. `updateGoodsInfo`
 * works out the destination and the `isLocal` flag for search type 1, and `queryGoodList` reads
 * both afterwards, so it should run first. A separate path watches the device table and rebuilds
 * `mDeviceDisplayBeans` on each change.
 */
package com.ixvonia.ui.main.good_list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.search.SearchGoodTagEntity
import com.ixvonia.sdk.client.bss.entity.response.search.TagValue
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.search_history.SearchHistoryBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.ExclusiveGoodsRepository
import com.ixvonia.ui.common.repository.GlobalRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.mall.goods.RoamingCountryBean
import com.ixvonia.ui.personal.device.page.bean.DeviceDisplayBean
import com.ixvonia.ui.personal.device.page.bean.TerminalGroupInfo
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoodListViewModel : BaseViewModel() {
    /**
     * Set by `updateGoodsInfo` for search type 1: true when the searched ISO2 equals the user's
     * own. `queryGoodList` reads it to choose the local query or the global query with the
     * local-service-global section.
     */
    var isLocal = false

    /**
     * Chooses the query in `queryGoodList` and the info in `updateGoodsInfo`: 0 keyword, 1 local,
     * 2 region, 3 VIP, 4 global, per the branch comments there. Any other value runs no query.
     */
    internal var mSearchType: Int = 0
    internal var mSearchIso2: String? = null
    internal var mSearchKeyword: String? = null
    internal var mCurrentDevice: DeviceBean? = null
    /**
     * Destination picked for global-style queries. `isRegion` decides whether `iso2` is sent as
     * the destination code or as a region key in the extend map.
     */
    private var mGlobalSearch: SearchHistoryBean? = null

    private val mGoodsRepository = GoodsRepository()
    private val mUserRepository = UserRepository()
    private val mSalesRepository = SalesRepository()
    private val mDeviceRepository = DeviceRepository()
    private val countryRepository = CountryRepository()
    private val globalRepository = GlobalRepository()
    private val mSectionRepository: SectionRepository by lazy {
        SectionRepository()
    }
    //专属套餐请求
    private val mExclusiveGoodsRepository: ExclusiveGoodsRepository by lazy {
        ExclusiveGoodsRepository()
    }

    /**
     * Receives success or error after every finished goods query. It is a `var`, so observers must
     * attach to the current instance.
     */
    var refreshComplete = MutableLiveData<NetworkState>()
    /**
     * Null from a repository is posted as an empty list. On error, the earlier non-empty list is
     * kept.
     */
    val mGoodList = MutableLiveData<List<SalesBean>?>()
    val mTagList = MutableLiveData<List<SearchGoodTagEntity>?>()

    fun getMSearchKeyword(): String? {
        return mSearchKeyword
    }

    fun setMSearchKeyword(searchKeyword: String?) {
        mSearchKeyword = searchKeyword
    }

    fun getMSearchIso2(): String? {
        return mSearchIso2
    }

    fun setMSearchIso2(searchIso2: String?) {
        mSearchIso2 = searchIso2
    }

    fun getMGlobalSearch(): SearchHistoryBean? {
        return mGlobalSearch
    }

    fun setMGlobalSearch(globalSearch: SearchHistoryBean?) {
        mGlobalSearch = globalSearch
    }

    fun getMSearchType(): Int {
        return mSearchType
    }

    fun setMSearchType(searchType: Int) {
        mSearchType = searchType
    }

    fun getMCurrentDevice(): DeviceBean? {
        return mCurrentDevice
    }

    fun setMCurrentDevice(currentDevice: DeviceBean?) {
        mCurrentDevice = currentDevice
    }

    override fun start() {
    }


    /**
     * VIP search (type 3) has no tags, so it returns before any request. Otherwise it reads the
     * stored user on IO and queries tags, using an empty access token when no user is stored.
     */
    fun queryTagList() {
        // VIP
        if (mSearchType == 3) {
            ULog.d("VIP不需要tag")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            val userId = user?.userId
            val accessToken = user?.accessToken ?: ""
            mGoodsRepository.queryTagList(
                accessToken = accessToken,
                loginCustomerId = userId,
                success = {
                    mTagList.value = it
                },
                error = {
                    ULog.d("queryTagList Error: $it")
                }
            )
        }
    }

    /**
     * Builds a local "SORT" tag with three options (comprehensive, low price, high price),
     * labelled from string resources. The key "SORT" is the same one `queryGoodList` strips from
     * `mFilterParams`, so the chosen sort option is never turned into a server filter value.
     */
    fun getDefaultSearchGoodTagEntity(context: Context): SearchGoodTagEntity {
        val valueSortList = arrayListOf<TagValue>()
        //排序Fake TagValue
        //综合
        valueSortList.add(
            TagValue(
                extendValueMap = mutableMapOf(),
                id = "sort_comprehensive",
                value = context.getString(R.string.ui_main_goods_sort_comprehensive)
            )
        )
        //价格从低到高
        valueSortList.add(
            TagValue(
                mutableMapOf<String, String>(),
                "sort_low_price",
                context.getString(R.string.ui_main_goods_sort_low_price)
            )
        )
        //价格从高到低
        valueSortList.add(
            TagValue(
                mutableMapOf<String, String>(),
                "sort_high_price",
                context.getString(R.string.ui_main_goods_sort_high_price)
            )
        )
        val entityFake = SearchGoodTagEntity(
            "SORT",
            context.getString(R.string.ui_main_goods_sort_comprehensive),
            valueSortList
        )

        return entityFake
    }

    /**
     * 更新设备信息
     */
    fun updateDevice(device: DeviceBean) {
        // The statistics call runs at once on the caller's thread. The database update goes to IO
        // afterwards, so the event is logged even before the device row is written.
        StatisticsManagerImpl().registerDynamicChosenDevice(device.type)
        viewModelScope.launch(Dispatchers.IO) {
            mDeviceRepository.updateDevice(device)
        }
    }

    /**
     * Holds the chosen TagValue for each tag key, including the "SORT" entry. Null values are
     * allowed and are skipped when filter values are built.
     */
    val mFilterParams = HashMap<String, TagValue?>()

    fun queryCountryGoodList() {
        // `queryGoodList` starts its own IO coroutines, so this outer launch only moves the
        // dispatching step off the caller's thread.
        viewModelScope.launch(Dispatchers.IO) {
            queryGoodList()
        }
    }

    fun queryGoodList() {
        // Copies every filter except "SORT". For example, {SORT: low price, NET: 5G value} becomes
        // {NET: 5G value} before it reaches `getFilterValueMap`.
        val tagValueMap = hashMapOf<String, TagValue?>()
        for ((key, value) in mFilterParams) {
            //排除对排序的处理
            if (key != "SORT") {
                tagValueMap[key] = value
            }
        }

        when (mSearchType) {
            // 关键字
            0 -> {
                queryGoodListByKeyword(tagValueMap)
            }
            // 本地
            1 -> {
                // `isLocal` is only current once `updateGoodsInfo` has finished. Calling this
                // earlier takes whichever branch the previous value picks.
                if (this.isLocal) {
                    queryLocalTrafficPackage(tagValueMap)
                } else {
                    queryGlobalTrafficPackage(tagValueMap,"flow_mall_local_service_global")
                }

            }
            // 区域
            2 -> {
                queryRegionTrafficPackage(tagValueMap)
            }
            // 全球
            4 -> {
                queryGlobalTrafficPackage(tagValueMap,"flow_mall_global_service")
            }
            // VIP
            3 -> {
                queryVIPTrafficPackage(tagValueMap)
            }
            else -> {

            }
        }
    }

    /**
     * A null keyword exits before loading is shown, so no NetworkState is posted. Otherwise it
     * loads the user, guest organisation and last user on IO and sends the keyword, device type
     * and merged filter values.
     */
    fun queryGoodListByKeyword(params: HashMap<String, TagValue?>?) {
        val keyword = mSearchKeyword
        if (keyword == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            val user = UiDataBase.getInstance().userDao().query()
            val guestOrg = MyApplication.getInstance().getBackgroundManager().getGuestOrgInfo()
            val lastUser = UiDataBase.getInstance().lastUserDao().query()
            mSalesRepository.queryNameOfferList(
                user, guestOrg,
                lastUser,
                null,
                null,
                null,
                null,
                null,
                null,
                1000,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                mCurrentDevice?.type,
                null,
                null,
                ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                {
                    mGoodList.postValue(it ?: emptyList())
                    callbackSucceed()
                    dismissLoading()
                },
                {
                    // An empty list is set only when nothing is shown yet, so a failed refresh
                    // leaves earlier results on screen.
                    if (mGoodList.value.isNullOrEmpty()) {
                        mGoodList.value = emptyList()
                    }
                    callbackException(it)
                    dismissLoading()
                },
                keyword,
                filterValueMap = getFilterValueMap(params),
                accessToken = user?.accessToken ?: ""
            )
        }
    }

    private fun callbackException(throwable: ResponseThrowable?) {
        // A null throwable still posts an error state, with a null message.
        refreshComplete.postValue(NetworkState.error(throwable?.msg, throwable))
    }

    private fun callbackSucceed() {
        refreshComplete.postValue(NetworkState.success())
    }

    /**
     * Flattens the extend maps of all selected TagValues into one map of request parameters. For
     * example, values with {"net":"5G"} and {"days":"7"} give {"net":"5G","days":"7"}. Null
     * TagValues and null extend maps add nothing. When two tags share a key, the later entry in
     * HashMap iteration order wins, and that order is not defined.
     */
    private fun getFilterValueMap(params: HashMap<String, TagValue?>?): HashMap<String, String> {
        val paramsMap = hashMapOf<String, String>()
        params?.let {
            for ((key, value) in it) {
                value?.extendValueMap?.let { extendValueMap ->
                    paramsMap.putAll(extendValueMap)
                }
            }
        }
        return paramsMap
    }

    fun click2GoodDetail(saleGood: SalesBean) {
        // Opens the detail page given by the route manager. It passes the sale item, the device
        // IMEI (or null for the "all" device) and a fixed referrer of "home_search".
        TheRouter.build(MyApplication.getInstance().getRouteManager().getGoodsDetailActivity())
            .withParcelable("sales", saleGood)
            .withString("pay_imei", getDeviceImei())
            .withString("view_referrer", "home_search")
            .navigation()
    }

    private fun getDeviceImei(): String? {
        // An IMEI of "all" marks the synthetic all-devices entry built in `refreshDeviceDisplay`,
        // so no real device IMEI is passed in that case.
        return if("all" == mCurrentDevice?.imei) {
            null
        } else {
            mCurrentDevice?.imei
        }
    }

    /**
     * Uses the user's own ISO2 and the local-service section to request LOCAL offers (page 1, up
     * to 1000 items, SIM filter "1"). It writes the ISO2 back into `mSearchIso2` on the main
     * thread before the request starts.
     */
    fun queryLocalTrafficPackage(params: HashMap<String, TagValue?>?) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            val iso2 = mUserRepository.currentUserISO2()
            val sectionId = mSectionRepository.getSectionId("flow_mall_local_service")
            withContext(Dispatchers.Main) {
                setMSearchIso2(iso2)
            }
            mSalesRepository.queryOfferList(iso2 = iso2,
                perPageCount = 1000,
                areaFlag = "LOCAL",
                currentPage = 1,
                extendValueMap = null,
                terminalType = mCurrentDevice?.type,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                filterSimFlag = "1",
                section_id = sectionId,
                success = {
                    mGoodList.postValue(it ?: emptyList())
                    callbackSucceed()
                    dismissLoading()
                },
                error = {
                    ULog.e("queryLocalTrafficPackage fail: $it")
                    if (mGoodList.value.isNullOrEmpty()) {
                        mGoodList.value = emptyList()
                    }
                    callbackException(it)
                    dismissLoading()
                },
                filterValueMap = getFilterValueMap(params)
            )
        }
    }

    fun queryRegionTrafficPackage(params: HashMap<String, TagValue?>?) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            val sectionId = mSectionRepository.getSectionId("flow_mall_region_service")
            // The destination code is null here. The "crossRegionZone" = "1" extend value selects
            // cross-region ROAMING offers instead of a single country.
            mSalesRepository.queryOfferList(null,
                perPageCount = 1000,
                areaFlag = "ROAMING",
                currentPage = 1,
                extendValueMap = mapOf("crossRegionZone" to "1"),
                terminalType = mCurrentDevice?.type,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                filterSimFlag = "1",
                section_id = sectionId,
                success = {
                    mGoodList.postValue(it ?: emptyList())
                    callbackSucceed()
                    dismissLoading()
                },
                error =  {
                    ULog.e("queryRegionTrafficPackage fail: $it")
                    if (mGoodList.value.isNullOrEmpty()) {
                        mGoodList.value = emptyList()
                    }
                    callbackException(it)
                    dismissLoading()
                },
                filterValueMap = getFilterValueMap(params)
            )
        }
    }

    /**
     * `sectionId` is a section key, resolved to an id on IO. `mSearchIso2` is set right away on
     * the caller's thread from `mGlobalSearch`, which `updateGoodsInfo` sets.
     */
    fun queryGlobalTrafficPackage(params: HashMap<String, TagValue?>?, sectionId: String) {
        setMSearchIso2(getMGlobalSearch()?.iso2)
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            val querySectionId = mSectionRepository.getSectionId(sectionId)
            // For a country, the code goes as the destination (for example "JP" gives destMcc "JP"
            // and no extend map). For a region, destMcc is null and the extend map is {regionCode:
            // "1"}. If `mGlobalSearch` is null, both are null.
            val destMcc = getMGlobalSearch()?.let {
                if (it.isRegion) {
                    return@let null
                } else {
                    return@let it.iso2
                }
            }
            val regionIso2 = getMGlobalSearch()?.let {
                if (it.isRegion) {
                    return@let mapOf(it.iso2 to "1")
                } else {
                    return@let null
                }
            }
            mSalesRepository.queryOfferList(destMcc,
                 perPageCount = 1000,
                 areaFlag = "ROAMING",
                 currentPage = 1,
                 extendValueMap = regionIso2,
                terminalType = mCurrentDevice?.type ?: null,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                filterSimFlag = "1",
                section_id = querySectionId,
                success =  {
                    mGoodList.postValue(it ?: emptyList())
                    callbackSucceed()
                    dismissLoading()
                },
                error = {
                    ULog.e("queryGlobalTrafficPackage fail: $it")
                    if (mGoodList.value.isNullOrEmpty()) {
                        mGoodList.value = emptyList()
                    }
                    callbackException(it)
                    dismissLoading()
                },
                filterValueMap = getFilterValueMap(params)
            )
        }
    }

    /**
     * VIP offers come from the exclusive-goods repository with sort flag 1, at most 1000 items and
     * the zone/5G attribute set. `params` is accepted but never sent.
     */
    fun queryVIPTrafficPackage(params: HashMap<String, TagValue?>?) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            mExclusiveGoodsRepository.queryExclusiveGoods(
                mcc = null,
                areaFlag = null,
                extendValueMap = null,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_ZONE_5G_BASE_LIST_IMAGE_SQUARE,
                sortFlag = 1,
                perPageCount = 1000,
                success = {
                    mGoodList.postValue(it ?: emptyList())
                    callbackSucceed()
                    dismissLoading()
                },
                error = {
                    ULog.e("queryVIPTrafficPackage fail: $it")
                    if (mGoodList.value.isNullOrEmpty()) {
                        mGoodList.value = emptyList()
                    }
                    callbackException(it)
                    dismissLoading()
                }
            )
        }
    }

    /**
     * LiveData `map` runs only while something observes the result. Each emission of the device
     * table starts `refreshDeviceDisplay` and passes the list on unchanged.
     */
    internal val mDeviceLiveData: LiveData<List<DeviceBean>> =
            UiDataBase.getInstance().deviceDao().queryAllDeviceLiveData().map { deviceBeanList ->
                ULog.d("GoodListViewModel getDeviceLiveData changed size=" + deviceBeanList.size)
                refreshDeviceDisplay(deviceBeanList)
                deviceBeanList
            }

    fun getMDeviceLiveData(): LiveData<List<DeviceBean>> {
        return mDeviceLiveData
    }

    /**
     * Replaced as a whole on the main thread at the end of `refreshDeviceDisplay`. Readers on the
     * main thread see either the old list or the new one.
     */
    val mDeviceDisplayBeans: MutableList<DeviceDisplayBean> = mutableListOf()

    internal var goodsTypeInfoLiveData = MutableLiveData<GoodsTypeInfo>()
    fun getGoodsTypeInfoLiveData() = goodsTypeInfoLiveData

    /**
     * Replaces the LiveData instance itself. Observers still attached to the old instance no
     * longer receive posts from `updateGoodsInfo`.
     */
    fun setGoodsTypeInfoLiveData(goodsTypeInfoLiveData: MutableLiveData<GoodsTypeInfo>) {
        this.goodsTypeInfoLiveData = goodsTypeInfoLiveData
    }

    /**
     * Builds the display rows on IO. The order is: a leading type-12 entry, then each non-empty
     * group after its marker entry (1 for FLOW devices, 3 for EASYGO-listed FLOW devices, 6 for
     * trackers), then an optional type-4 entry, and always an "all devices" entry (type 11) last.
     */
    private fun refreshDeviceDisplay(deviceInfoList: List<DeviceBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = mutableListOf<DeviceDisplayBean>()
            //添加设备Btn按钮和标题
            list.add(DeviceDisplayBean(12))
            var hasMallSelect = false
            if (deviceInfoList.isNotEmpty()) {
                var allDeviceBean: DeviceBean? = null
                //当前mall需要显示的设备列表
                val groups: List<TerminalGroupInfo>? =
                    GsonUtils.fromJson(
                        SPUtils.getInstance().getString("TERMINAL_GROUP_DISPLAY"),
                        object : TypeToken<List<TerminalGroupInfo?>?>() {}.type
                    )
                var listFilterTypes: List<String>? = null
                groups?.let {
                    it.forEach { group ->
                        if ("EASYGO" == group.key) {
                            try {
                                listFilterTypes = group.value?.split(",")
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
                //通用位置
                val mifiList = mutableListOf<DeviceDisplayBean>()
                val easyGoList = mutableListOf<DeviceDisplayBean>()
                val trackingList = mutableListOf<DeviceDisplayBean>()
                // A device with IMEI "all" is held back for the last entry. FLOW devices whose
                // type is in the EASYGO list go in the EASYGO group (5), other FLOW devices in the
                // general group (2). Devices with HUMAN, PET or ITEM scenes go in the tracking
                // group (7). Devices with none of these scenes are left out.
                for (deviceBean in deviceInfoList) {
                    //判断是否有置灰标题
                    if (deviceBean?.mallSelect == true) {
                        hasMallSelect = true
                        ULog.d("mallSelect deviceBean=" + deviceBean)
                    }
                    if ("all" == deviceBean.imei) {
                        allDeviceBean = deviceBean
                        continue
                    }
                    if (deviceBean.sceneList?.contains("FLOW") == true) {
                        // A FLOW device goes to the general group when the list is missing or
                        // empty. For example, with the list ["A","B"], a type "B" device goes to
                        // the EASYGO group and a type "C" device to the general group.
                        if (listFilterTypes != null) {
                            if (listFilterTypes!!.isNotEmpty()) {
                                if (listFilterTypes!!.contains(deviceBean.type)) {
                                    easyGoList.add(
                                        DeviceDisplayBean(
                                            5,
                                            deviceBean
                                        )
                                    )
                                    continue
                                }
                            }
                        }
                        mifiList.add(
                            DeviceDisplayBean(
                                2,
                                deviceBean
                            )
                        )
                        continue
                    }
                    if (deviceBean.sceneList
                            ?.contains("HUMAN") == true || deviceBean.sceneList
                            ?.contains("PET") == true || deviceBean.sceneList
                            ?.contains("ITEM") == true
                    ) {
                        trackingList.add(
                            DeviceDisplayBean(
                                7,
                                deviceBean
                            )
                        )
                    }
                }
                ULog.d(
                    "mifiDevices size=" + mifiList.size + " easyGoDevices size=" + easyGoList.size
                            + " trackings size=" + trackingList.size + " hasMallSelect=" + hasMallSelect
                )
                if (mifiList.isNotEmpty()) {
                    list.add(DeviceDisplayBean(1))
                    list.addAll(mifiList)
                }
                if (easyGoList.isNotEmpty()) {
                    list.add(DeviceDisplayBean(3))
                    list.addAll(easyGoList)
                }
                if (trackingList.isNotEmpty()) {
                    list.add(DeviceDisplayBean(6))
                    list.addAll(trackingList)
                }
                withContext(Dispatchers.Main) {
                    // The type-4 entry is skipped only when the stored "all" row is the sole
                    // device. For example, one stored "all" row gives no type-4 entry, while that
                    // row plus one modem gives one.
                    if (deviceInfoList.isNotEmpty()
                        && (allDeviceBean == null
                                || deviceInfoList.size != 1)
                    ) {
                        //插入标题
                        list.add(DeviceDisplayBean(4))
                    }
                    // With no stored "all" row, a synthetic one is made with createTime
                    // Long.MAX_VALUE. `getDeviceImei` recognises the IMEI "all" as this entry.
                    if (allDeviceBean == null) {
                        allDeviceBean = DeviceBean(
                            nickname = MyApplication.getInstance().getString(R.string.ui_common_all_devices),
                            imei = "all",
                            createTime = Long.MAX_VALUE
                        )
                    }
                    list.add(DeviceDisplayBean(11, allDeviceBean))
                    mDeviceDisplayBeans.clear()
                    mDeviceDisplayBeans.addAll(list)
                }
            } else {
                // With an empty device table, the list is just the leading entry and the synthetic
                // all-devices entry.
                withContext(Dispatchers.Main) {
                    val allDeviceBean = DeviceBean(
                        nickname = MyApplication.getInstance().getString(R.string.ui_common_all_devices),
                        imei = "all",
                        createTime = Long.MAX_VALUE
                    )
                    list.add(DeviceDisplayBean(11, allDeviceBean))
                    mDeviceDisplayBeans.clear()
                    mDeviceDisplayBeans.addAll(list)
                }
            }
        }
    }

    /**
     * Picks a roaming destination other than the user's own ISO2, trying three sources in turn:
     * the latest search history entry, the telephony country code, and the first global-table
     * location. The first source that gives a named result wins. It returns null if all three
     * fail.
     */
    private suspend fun getCountry(): RoamingCountryBean? {
        val iso2 = UserRepository().currentUserISO2()
        var roamingCountryBean: RoamingCountryBean? = null

        roamingCountryBean = UiDataBase.getInstance()
            .searchHistoryDao()
            .queryRecentCountryWithoutIso2(iso2 = iso2)
            ?.let { h ->
                ULog.d("getCountry 查询历史, h.iso2 = ${h.iso2}, localIso2 = $iso2")
                // The history lookup can still return the local ISO2, so that case is dropped here
                // and the telephony step runs next.
                if (h.iso2 == iso2) {
                    return@let null
                }
                if (h.isRegion) {
                    val regionBean =
                        GlobalRepository().queryGlobalRegion(iso2 = h.iso2)
                    val globalRegionName = regionBean?.regionName
                    ULog.d("getCountry 查询GlobalRegionDao, globalRegionName = $globalRegionName")
                    // A region without a stored name is dropped in the same way, so the search
                    // falls through to the telephony code.
                    if (globalRegionName.isNullOrEmpty()) {
                        return@let null
                    }
                    return@let RoamingCountryBean(
                        h.iso2,
                        globalRegionName,
                        h.iso2,
                        true
                    )
                } else {
                    val countryBean = countryRepository.countryByIso(h.iso2)
                    ULog.d("getCountry 查询历史, countryBean = $countryBean")
                    return@let countryBean?.let {
                        RoamingCountryBean(h.iso2, it.countryName)
                    }
                }
            }

        roamingCountryBean?.let {
            return it
        }

        roamingCountryBean = RequestUtil.getCountryIso()?.let { iso ->
            ULog.d("getCountry 查询TELEPHONY iso = $iso")
            // For example, with local "FR" and telephony "ES", "ES" is kept if the country table
            // knows it. A telephony code equal to "FR" is ignored.
            if (iso == iso2) return@let null
            val countryBean = countryRepository.countryByIso(iso)
            ULog.d("getCountry 查询TELEPHONY countryBean = $countryBean")
            return@let countryBean?.let {
                RoamingCountryBean(iso, it.countryName)
            }
        }

        roamingCountryBean?.let {
            return it
        }

        // If the global table returns null, the method returns null and the summary log line below
        // is not written.
        val globalList = UiDataBase.getInstance().globalDao().query() ?: return null
        roamingCountryBean = globalList.let {
            //去掉本地的Iso
            val findLocation = it.find { locationBean ->
                locationBean.location != iso2
            }
            return@let findLocation?.let { location ->
                return@let countryRepository.countryByIso(location.location)?.let {
                    return@let RoamingCountryBean(
                        location.location,
                        it.countryName
                    )
                }
            }
        }

        ULog.d("getCountry 查询globalDao simpleCountryBean = $roamingCountryBean")

        return roamingCountryBean
    }
    /**
     * Sets up the header info for the current search type. Only type 1 does work on IO: it sets
     * `isLocal` and `mGlobalSearch`, which `queryGoodList` needs afterwards. The other types post
     * a fixed GoodsTypeInfo code at once: 4 gives 3, 2 gives 4, 3 gives 5, and any other type
     * gives 0.
     */
    fun updateGoodsInfo() {
        ULog.d("mSearchType = $mSearchType, mSearchIso2 = $mSearchIso2, mSearchKeyword = $mSearchKeyword")
        when (mSearchType) {
            // 本地
            1 -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val localIso = mUserRepository.currentUserISO2()
                    val searchIso = getMSearchIso2()

                    // For example, with local "FR": searchIso "FR" gives goodsType 1 and isLocal
                    // true, while searchIso "JP" or null gives goodsType 2 and isLocal false.
                    val goodsType = if (searchIso == localIso) {
                        isLocal = true
                        1
                    } else {
                        isLocal = false
                        2
                    }
                    val countryName = countryRepository.countryByIso(localIso)?.countryName

                    // When the search is local or unset, the destination comes from `getCountry`'s
                    // fallback chain. Otherwise the searched code is used as is.
                    val iso = if (searchIso.isNullOrEmpty() || searchIso == localIso) {
                        getCountry()?.iso2
                    } else {
                        searchIso
                    }

                    ULog.d("global Iso2 = $iso")
                    var name: String? = null
                    iso?.let {
                        val globalCountryName = countryRepository.countryByIso(it)?.countryName
                        // A code found in the country table is stored as a country. Any other code
                        // is stored as a region and named from the global region table, so a code
                        // unknown to both still sets a region search, with a null name.
                        if (globalCountryName != null) {
                            setMGlobalSearch(SearchHistoryBean(it, false))
                            name = globalCountryName
                        } else {
                            name = globalRepository.queryGlobalRegion(iso2 = it)?.regionName
                            setMGlobalSearch(SearchHistoryBean(it, true))
                        }
                    }
                    goodsTypeInfoLiveData.postValue(GoodsTypeInfo(goodsType, localIso, iso, name, countryName))
                }
            }
            // 全球
            4 -> {
                goodsTypeInfoLiveData.postValue(GoodsTypeInfo(3))
            }
            // 区域
            2 -> {
                goodsTypeInfoLiveData.postValue(GoodsTypeInfo(4))
            }
            // VIP
            3 -> {
                goodsTypeInfoLiveData.postValue(GoodsTypeInfo(5))
            }
            else -> {
                goodsTypeInfoLiveData.postValue(GoodsTypeInfo(0))
            }
        }
    }

    companion object {
        /**
         * Constant of -1, declared for callers outside this class.
         */
        const val UNSELECTED_POSITION = -1
    }

}
