/*
 * Keeps one merged, sorted list of mall rows in salesLiveData: banner rows (type 0), a network tag
 * row (type 1), offer rows per tag value (type 2) and a no-data row (type 3). refreshOffers calls
 * refreshOffer once per tag value of offerTag, and sortSalesData replaces that tag's rows each
 * time. Once every tag has called back, refreshNoData and refreshNetType tidy the list. Each
 * update changes the current list in place, re-sorts it by type and by the order in tagValueKeys,
 * and assigns it back, so setTagValueKeys and offerTag must be set before refreshing. Separately,
 * the roaming country is resolved through getCountry's fallback chain and posted to
 * roamingCountryBeanLiveData.
 */
package com.ixvonia.ui.main.mall.goods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.ixvonia.sdk.client.bss.entity.response.OfferTag
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.sdk.db.data.offer_tag.OfferTagBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.ExclusiveGoodsRepository
import com.ixvonia.ui.common.repository.GlobalRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SearchHistoryRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.mall.goods.navigation.NavigationBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoodsViewModel: BaseViewModel() {
    private val globalRepository = GlobalRepository()
    private val countryRepository = CountryRepository()
    private val salesRepository = SalesRepository()
    /**
     * Shared by every refresh path. Writers take the current value, remove their own row type or
     * tag, add new rows, sort, and assign; LiveData.setValue must run on the main thread.
     */
    val salesLiveData = MediatorLiveData<ArrayList<GoodsBean>>()
    val roamingCountryBeanLiveData = MediatorLiveData<RoamingCountryBean>()
    /**
     * Cached selection. refreshOffersScope fills it only once from getCountry, and skips posting
     * when a manual pick matches its iso2 or regionKey.
     */
    var curRoamingCountryBean: RoamingCountryBean? = null
    var offerTag: OfferTagBean? = null
    /**
     * Insertion order gives the sort rank of each tag key; duplicates keep their first position,
     * and unknown keys get index -1, so they sort before every known key.
     */
    private val tagValueKeys = LinkedHashSet<String>()
    private val bannerRepository = BannerRepository()
    private val exclusiveGoodsRepository = ExclusiveGoodsRepository()

    /**
     * Keeps at most 7 entries and then appends a "more" entry: 10 stored entries give 8 items, and
     * 3 give 4.
     */
    private fun getGlobalLiveData(location: String): LiveData<List<GlobalBean>> =
        UiDataBase.getInstance().globalDao().queryWithoutLocationLiveData(location).map { data ->
            var list = data
            // 最多取前7个，末尾追加"more"入口
            if (list.size > 7) {
                list = ArrayList(list.subList(0, 7))
            }
            if (list.size < 8) {
                (list as ArrayList<GlobalBean>).add(GlobalBean("more"))
            }
            list
        }

    fun getDevicesLiveData() = UiDataBase.getInstance().deviceDao().queryDeviceLiveData()

    fun getGlobalLiveFullData(location: String) = globalRepository.createGlobalWithoutLocationLiveData(location)

    fun getGlobalRegionLiveFullData() = globalRepository.createGlobalRegionLiveData()

    /**
     * A null iso2 writes nothing; otherwise the search history row is updated on the IO
     * dispatcher.
     */
    fun updateSelectCountry(iso2: String?, isRegion: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            iso2?.let {
                UiDataBase.getInstance().searchHistoryDao().update(it, isRegion)
            }
        }
    }

    fun getSearchCountryHistory() = SearchHistoryRepository().searchCountryHistoryLiveData()

    /**
     * Fallback order: the most recent search history entry, then the device's country ISO from
     * RequestUtil, then the first stored global entry. A candidate equal to the user's current
     * ISO2 is skipped. Returns null when no step yields a name.
     */
    suspend fun getCountry(): RoamingCountryBean? {
        val currentISO2 = UserRepository().currentUserISO2()
        val recentBean = UiDataBase.getInstance().searchHistoryDao().queryRecentCountry()

        // 用户最近切换过的国家
        val recentCountryBean = if (null != recentBean) {
            // A region entry needs a non-empty region name, and a country entry needs a known
            // country. Otherwise this step yields null and the location step is tried.
            if (recentBean.iso2 == currentISO2) null else if (recentBean.isRegion) {
                val regionKey = recentBean.iso2
                val regionName = GlobalRepository().queryGlobalRegion(regionKey)?.regionName
                if (regionName.isNullOrEmpty()) null else RoamingCountryBean(null, regionName, regionKey, true)
            } else {
                val country = countryRepository.countryByIso(recentBean.iso2)
                if (country == null) null else RoamingCountryBean(recentBean.iso2, country.countryName)
            }
        } else null
        if (null != recentCountryBean) {
            return recentCountryBean
        }

        // 用户当前所在国家
        val locationCountryBean = RequestUtil.getCountryIso()?.let {
            if (it != currentISO2) {
                countryRepository.countryByIso(it)?.let { country ->
                    RoamingCountryBean(it, country.countryName)
                }
            } else null
        }
        if (null != locationCountryBean) {
            return locationCountryBean
        }

        // 取第一个非当前的国家
        val roamingCountryBean = UiDataBase.getInstance().globalDao().query()?.find {
            it.location != currentISO2
        }?.let { globalBean ->
            countryRepository.countryByIso(globalBean.location)?.let { country->
                RoamingCountryBean(globalBean.location, country.countryName)
            }
        }
        if (null != roamingCountryBean) {
            return roamingCountryBean
        }

        return null
    }

    /**
     * Null entries are skipped. The call order fixes the ranks that sortData and
     * sortNavigationBean use.
     */
    fun setTagValueKeys(tagValueKey: Array<String?>) {
        tagValueKey.forEach {
            if (null != it) tagValueKeys.add(it)
        }
    }

    /**
     * Each path below calls function exactly once, either directly or through onSuccess or
     * onError, which refreshOffers relies on to count completions.
     */
    fun refreshOffer(tagValue: OfferTag.TagValue,
                     iso2: String?,
                     deviceBean: DeviceBean?,
                     tagValueNetKey: String = "All",
                     regionKey: String? = null,
                     function: ((RefreshOfferBean) -> Unit)? = null) {
        // A tag value with a null or empty name gets no request. Its old rows are removed without
        // a placeholder, and a size of 0 is reported.
        if (tagValue.tagValueName?.isNotEmpty() != true) {
            viewModelScope.launch(Dispatchers.Main) {
                sortSalesData(tagValue.tagValueKey ?: "", null, false, deviceBean?.imei)
                function?.invoke(RefreshOfferBean(0))
            }
            return
        }

        var region: MutableMap<String, String>? = null
        if (null != regionKey) {
            // The region key is sent with value "1". For non-VIP tags, the tag's own
            // extendValueMap is merged in below, and equal keys are overwritten by the tag's
            // values.
            region = mutableMapOf(Pair(regionKey, "1"))
        }
        // A non-empty result replaces the tag's rows and reports their count and zone5g flag. An
        // empty result inserts a type-2 placeholder with null data, which refreshNoData later
        // removes.
        val onSuccess: (List<SalesBean>?) -> Unit = { salesBeanList ->
            if (null != salesBeanList && salesBeanList.isNotEmpty()) {
                sortSalesData(tagValue.tagValueKey ?: "", salesBeanList, false, deviceBean?.imei)
                function?.invoke(RefreshOfferBean(salesBeanList.size, hasZone5G(salesBeanList)))
            } else {
                sortSalesData(tagValue.tagValueKey ?: "", null, true, deviceBean?.imei)
                function?.invoke(RefreshOfferBean(0))
            }
        }
        val onError: (ResponseThrowable?) -> Unit = {
            sortSalesData(tagValue.tagValueKey ?: "", null, true, deviceBean?.imei)
            function?.invoke(RefreshOfferBean(0))
        }
        // VIP专属
        if (tagValue.tagValueKey == "VIPZONE") {
            exclusiveGoodsRepository.queryExclusiveGoods(
                iso2,
                extendValueMap = region,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_ZONE_5G_BASE_LIST_IMAGE,
                success = onSuccess,
                error = onError)
        } else {
            // region is still null when no regionKey was given, so the tag map is copied instead
            // of merged.
            tagValue.extendValueMap?.let {
                if (null == region) {
                    region = it.toMutableMap()
                } else {
                    region?.putAll(it)
                }
            }
            viewModelScope.launch(Dispatchers.IO) {
                // The section key is built from tagKey and tagValueKey in lowercase, for example
                // "mall_local_data" for LOCAL and Data. A null offerTag puts "null" in the key.
                val sectionId = SectionRepository().getSectionId(
                    "mall_${offerTag?.tagKey}_${tagValue.tagValueKey}".lowercase())
                // The query is started on Main, so the success and error callbacks can assign
                // salesLiveData.
                withContext(Dispatchers.Main) {
                    salesRepository.queryOfferList(iso2,
                        perPageCount = 1000,
                        extendValueMap = region,
                        terminalType = deviceBean?.type,
                        goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_ZONE_5G_BASE_LIST_IMAGE,
                        section_id = sectionId,
                        success = onSuccess,
                        error = onError)
                }
            }
        }
    }

    /**
     * 刷新所有offers
     */
    fun refreshOffers(iso2: String?,
                      deviceBean: DeviceBean?,
                      tagValueNetKey: String = "All",
                      regionKey: String? = null,
                      onEachOfferRefresh: ((NavigationBean) -> Unit)? = null,
                      onComplete: ((RefreshOfferCompleteBean) -> Unit)? = null) {
        // The loops share counters. dataSize adds up the goods counts, loadCount counts callbacks,
        // and completion runs when loadCount reaches tagList.size. Nothing happens when offerTag
        // or its list is null.
        val tagList = offerTag?.tagValueList
        var dataSize = 0
        var hasZone5g = false
        if (null != tagList) {
            val noEmptyTags = ArrayList<OfferTag.TagValue>()
            var loadCount = 0
            tagList.forEach {
                refreshOffer(it, iso2, deviceBean, tagValueNetKey, regionKey) { offerSale ->
                    if (offerSale.goodsSize > 0 && !noEmptyTags.contains(it)) {
                        noEmptyTags.add(it)
                        val tagKey = it.tagValueKey
                        val name = it.tagValueName
                        if (!tagKey.isNullOrEmpty() && !name.isNullOrEmpty()) {
                            onEachOfferRefresh?.invoke(NavigationBean(tagKey, name))
                        }
                    }
                    dataSize += offerSale.goodsSize
                    loadCount++
                    if (loadCount == tagList.size) {
                        // The flag is recomputed from every type-2 row still in the list, not only
                        // from this refresh's results.
                        hasZone5g = hasZone5G(salesLiveData.value
                            ?.filter { bean -> bean.viewModelType == 2 }
                            ?.mapNotNull { bean -> bean.data as? SalesBean })
                        refreshNoData()
                        // The network tag row is only rebuilt for the "All" net key.
                        if (tagValueNetKey == "All") {
                            refreshNetType(hasZone5g)
                        }
                        onComplete?.invoke(RefreshOfferCompleteBean(dataSize, hasZone5g, noEmptyTags))
                    }
                }
            }
        }
    }

    // 刷新国家标签
    fun refreshOffersScope(iso2: String? = null, isLocalTag: Boolean = isLocalTag(),
                           isRegion: Boolean = false,
                           isAutoRefresh: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            if (isLocalTag) {
                // todo 本地标签的请求
            } else {
                if (isAutoRefresh) {
                    // 获取默认国家
                    if (null == curRoamingCountryBean) {
                        val country = getCountry()
                        if (null != country) {
                            curRoamingCountryBean = country
                        }
                    }
                    // This may post null when getCountry found nothing and no earlier selection
                    // exists.
                    roamingCountryBeanLiveData.postValue(curRoamingCountryBean)
                } else if (iso2 != null) {
                    // The name may be null if the lookup fails; the bean is still built with that
                    // name.
                    val name = if (isRegion) {
                        GlobalRepository().queryGlobalRegion(iso2)?.regionName
                    } else {
                        CountryRepository().countryByIso(iso2)?.countryName
                    }
                    val currentISO2 = UserRepository().currentUserISO2()
                    // Picking the user's own current country posts nothing.
                    if (currentISO2 != iso2) {
                        val roamingCountryBean: RoamingCountryBean
                        if (isRegion) {
                            // Returning here ends the coroutine, so reselecting the same region or
                            // country does not post again.
                            if (curRoamingCountryBean?.regionKey == iso2) return@launch
                            roamingCountryBean = RoamingCountryBean(null, name, iso2, true)
                        } else {
                            if (curRoamingCountryBean?.iso2 == iso2) return@launch
                            roamingCountryBean = RoamingCountryBean(iso2, name, null, false)
                        }
                        curRoamingCountryBean = roamingCountryBean
                        roamingCountryBeanLiveData.postValue(curRoamingCountryBean)
                    }

                }
            }
        }
    }

    // 刷新热门国家
    fun refreshHot() {
        globalRepository.queryGlobal(null, null)
        globalRepository.queryGlobalRegion(null, null)
    }

    fun refreshBanner(iso2: String?) {
        // The local tag uses the "banner_mall" section; every other tag uses "banner_mall_global".
        val sectionKey = if (isLocalTag()) "banner_mall" else "banner_mall_global"
        // A null or empty banner result clears the existing banner row.
        bannerRepository.queryBanner(sectionKey, iso2, false, success = { banners ->
            if (null != banners && banners.isNotEmpty()) {
                sortBannerData(banners)
            } else {
                sortBannerData(null)
            }
        })
    }

    /**
     * Removes the first type-1 row, then adds a new one only when hasZone5G is true. So false
     * removes the network tag.
     */
    fun refreshNetType(hasZone5G: Boolean) {
        val goodsNetBean = GoodsNetBean(netName = "NET_ALL", hasZone5G)
        // 类型1：网络标签
        val tagBanner = GoodsBean(1, null, goodsNetBean)

        val goodsBeanList = ArrayList<GoodsBean>()
        val list = salesLiveData.value?:ArrayList()

        val it = list.iterator()
        while (it.hasNext()) {
            val currentData = it.next()
            if (currentData.viewModelType == 1) {
                it.remove()
                break
            }
        }
        if (hasZone5G) {
            list.add(tagBanner)
        }
        sortData(list)
        goodsBeanList.addAll(list)
        salesLiveData.value = list
    }

    /**
     * Removes type-2 rows with null data and all old type-3 rows. One type-3 row is added back if
     * no type-2 row with data remains. Example: [banner, placeholder A] becomes [banner, no-data].
     * A null list becomes just [no-data].
     */
    fun refreshNoData() {
        // 类型3：暂无数据
        val tabNoData = GoodsBean(3, "", null, "")
        var requestNoDataList = arrayListOf(tabNoData)
        val list = salesLiveData.value
        if (list != null) {
            var hasData = false
            val it = list.iterator()
            while (it.hasNext()) {
                val currentData = it.next()
                // 删除data为空的套餐数据
                if (currentData.viewModelType == 2 && currentData.data == null) {
                    it.remove()
                }

                if (3 == currentData.viewModelType) {
                    it.remove()
                }

                if (currentData.viewModelType == 2 && currentData.data != null) {
                    hasData = true
                }
            }
            if (!hasData) {
                list.add(tabNoData)
            }
            requestNoDataList = list
        }

        sortData(requestNoDataList)
        salesLiveData.value = requestNoDataList
    }

    /**
     * Only the first type-0 row is removed. With null data, no row is added and the list is not
     * re-sorted.
     */
    private fun sortBannerData(data: List<BannerBean>?) {
        val site = salesLiveData.value?:ArrayList<GoodsBean>()
        site.let {
            val it = site.iterator()
            while (it.hasNext()) {
                val currentData = it.next()
                // 类型0：轮播图
                if (currentData.viewModelType == 0) {
                    it.remove()
                    break
                }
            }
        }

        data?.let {
            site.add(GoodsBean(0, null, data))
            sortData(site)
        }

        salesLiveData.value = site
    }

    /**
     * Replaces every row whose tagValueKey matches, whatever its type, with the new rows. Example:
     * 3 rows for "A" and 2 new results leave 2 rows for "A". isAddEmptyData adds one null-data
     * placeholder when there are no results.
     */
    private fun sortSalesData(tagValueKey: String, data: List<SalesBean>?, isAddEmptyData: Boolean, imei: String? = null) {
        val list = ArrayList<GoodsBean>()
        data?.let {
            data.forEach {
                // 类型2：套餐数据
                list.add(GoodsBean(2, tagValueKey, it, imei))
            }
        }
        // 该标签下无产品时，需要展示暂无数据
        if (list.isEmpty() && isAddEmptyData) {
            list.add(GoodsBean(2, tagValueKey, null, imei))
        }
        var site = list
        // With no current list, the new rows alone become the value.
        salesLiveData.value?.let { value ->
            val it = value.iterator()
            while (it.hasNext()) {
                val currentData = it.next()
                if (currentData.tagValueKey == tagValueKey) {
                    it.remove()
                }
            }
            value.addAll(list)
            site = value
        }

        sortData(site)
        salesLiveData.value = site
    }

    // 按类型排序，同为套餐数据时按标签顺序排序
    private fun sortData(data: ArrayList<GoodsBean>) {
        data.sortWith(kotlin.Comparator { o1, o2 ->
            when {
                o1.viewModelType != o2.viewModelType ->
                    o1.viewModelType.minus(o2.viewModelType)
                o1.viewModelType == 2 ->
                    tagValueKeys.indexOf(o1.tagValueKey).minus(tagValueKeys.indexOf(o2.tagValueKey))
                else -> 0
            }
        })
    }

    /**
     * Entries whose key is not in tagValueKeys get -1 and sort first.
     */
    fun sortNavigationBean(data: ArrayList<NavigationBean>) {
        data.sortWith(kotlin.Comparator { o1, o2 ->
                    tagValueKeys.indexOf(o1.tagValueKey).minus(tagValueKeys.indexOf(o2.tagValueKey))
        })
    }

    /**
     * Orders by position in offerTag's tag list. A missing item ranks -1, and a null offerTag
     * gives every item rank 0, leaving the order unchanged.
     */
    fun sortTagValue(data: ArrayList<OfferTag.TagValue>) {
        data.sortWith(kotlin.Comparator { o1, o2 ->
            (offerTag?.tagValueList?.indexOf(o1) ?: 0).minus(offerTag?.tagValueList?.indexOf(o2) ?: 0)
        })
    }

    /**
     * Case-insensitive; a null offerTag or tagKey gives false.
     */
    fun isLocalTag() = offerTag?.tagKey.equals("LOCAL", true)

    /**
     * True when any sales bean has an extend attribute "zone5g" with a value "1". A null or empty
     * list gives false.
     */
    private fun hasZone5G(salesBeanList: List<SalesBean>?): Boolean {
        var zone5g = false
        if (!salesBeanList.isNullOrEmpty()) {
            salesBeanList.forEach {
                val extendValVos = it.extendValVos
                if (!extendValVos.isNullOrEmpty()) {
                    for(extendValVo in extendValVos) {
                        if (extendValVo.attrCode == "zone5g") {
                            extendValVo.attrValueList?.run {
                                forEach { value ->
                                    if (value == "1") {
                                        zone5g = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return zone5g
    }

    override fun start() {
    }

    /**
     * @param location 国家code、或地区名称
     * @param isDefault 是否是默认选择国家
     * @param isRegion 是否是地区
     * @param isMore 是否是更多国家
     */
    fun chooseACountryStatistics(location: String? = null, isDefault: Boolean = false, isRegion: Boolean = false, isMore: Boolean = false) {
        // click_location checks isDefault first (null), then isMore, then isRegion, and otherwise
        // marks a direct country click. Default is sent as a yes or no label.
        StatisticsManagerImpl().Builder("ChooseACountry")
            .addProp("click_location",
                if (isDefault) null else if (isMore) "更多选择国家" else if (isRegion) "直接点击区域" else "直接点击国家")
            .addProp("Default", if (isDefault) "是" else "否")
            .addProp("country_name", location)
            .track()
    }
}
