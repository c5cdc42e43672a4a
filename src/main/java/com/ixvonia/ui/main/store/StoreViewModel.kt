/*
 * Merges many repository LiveData streams into one MediatorLiveData of HomeBean values for the
 * store page, and tracks when a refresh cycle is finished. addSource() has to run first: it
 * creates homeData and calls start(). start() attaches the global, sales, location, tool,
 * recommend, exclusive and low-price sources, each through a map function. Most of these map
 * functions post either a filled bean or a HomeBean(n, true) placeholder. refresh() fires the
 * repository queries behind those sources. Each query clears its own completion flag and sets it
 * again on success or error, and checkRefresh() posts true to refreshState once all seven flags
 * are set.
 */
package com.ixvonia.ui.main.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.sdk.db.data.goods.ExclusiveGoodsBean
import com.ixvonia.sdk.db.data.goods.RecommendGoodsBean
import com.ixvonia.sdk.db.data.low_price.RecommendLowPriceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.ifBothNotNull
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.ExclusiveGoodsRepository
import com.ixvonia.ui.common.repository.GlobalRepository
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.RecommendGoodsRepository
import com.ixvonia.ui.common.repository.RecommendLowPriceRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.main.home.bean.HomeBean
import com.ixvonia.ui.main.home.bean.HomeConnectBean
import com.ixvonia.ui.main.home.bean.HomeExclusiveBean
import com.ixvonia.ui.main.home.bean.HomeGlobalBean
import com.ixvonia.ui.main.home.bean.HomeLocationBean
import com.ixvonia.ui.main.home.bean.HomeRecommendBean
import com.ixvonia.ui.main.home.bean.HomeRegionBean
import com.ixvonia.ui.main.home.bean.HomeSalesBean
import com.ixvonia.ui.main.home.bean.HomeToolBean

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class StoreViewModel : BaseViewModel() {

    /**
     * Last located code that addSourceLocation attached a source for. start() clears it so that
     * the next call attaches again, even if the code has not changed.
     */
    private var currentLocationIso: String? = null
    val salesRepository: SalesRepository = SalesRepository()
    /**
     * A second SalesRepository, separate from salesRepository. addSourceLocation and
     * removeSourceLocation attach and detach its salesLiveData.
     */
    private val locationRepository: SalesRepository = SalesRepository()
    private val bannerRepository: BannerRepository = BannerRepository()
    internal val globalRepository: GlobalRepository = GlobalRepository()
    internal val recommendGoodsRepository: RecommendGoodsRepository = RecommendGoodsRepository()
    private val exclusiveGoodsRepository: ExclusiveGoodsRepository = ExclusiveGoodsRepository()
    private val recommendLowPriceRepository: RecommendLowPriceRepository = RecommendLowPriceRepository()
    internal val countryRepository: CountryRepository = CountryRepository()

    /**
     * Null until addSource() runs, and every use here is null-safe, so anything published before
     * then is dropped. Each addSource() call replaces the mediator, so observers must fetch it
     * again through getHomeLiveData().
     */
    var homeData: MediatorLiveData<HomeBean>? = null

    /**
     * Cached by getRegisterCountry(). refresh() and guestNotShowModule() reload it only when it is
     * null or empty.
     */
    internal var registerCountry: String? = null

    /**
     * Each flag is cleared when its query starts and set true in both the success and error
     * callbacks, so a failed query still lets checkRefresh() finish.
     */
    private var bannerRefreshComplete = false
    private var locationRefreshComplete = false
    private var salesRefreshComplete = false
    internal var globalRefreshComplete = false
    internal var recommendRefreshComplete = false
    private var lowPriceRefreshComplete = false
    private var exclusiveRefreshComplete = false

    /**
     * This class only ever posts true here; nothing in it posts false.
     */
    val refreshState = MutableLiveData<Boolean>()

    /**
     * switchMap moves to a fresh unread-count LiveData from a new MessageRepository each time the
     * user LiveData emits, and drops the previous count source.
     */
    val homeMessageRedPoint = UserRepository().userLiveData()
        .switchMap { bean ->
            ULog.d("homeMessageRedPoint user = $bean")
            MessageRepository().queryUnReadMessageCount(bean)
        }

    private val homeActDialogLiveData = MutableLiveData<List<BannerBean>>()

    fun getHomeLiveData(): MediatorLiveData<HomeBean>? {
        return homeData
    }

    fun getBanner(): LiveData<List<BannerBean>> {
        return bannerRepository.createBannerLiveData()
    }

    /**
     * Unlike getBanner(), builds the LiveData from a new BannerRepository on every call.
     */
    fun getXGJData(): LiveData<List<BannerBean>> {
        return BannerRepository().createBannerXGJLiveData()
    }
    fun getBannerDeviceShopDetail(): LiveData<List<BannerBean>> {
        return bannerRepository.createBannerDeviceShopDetail()
    }

    fun getHomeActDialog(): LiveData<List<BannerBean>> {
        return homeActDialogLiveData
    }

    /**
     * Must run on the main thread, because it calls setValue and addSource directly. The sales and
     * location sources are attached later, after the register country has loaded.
     */
    override fun start() {
        currentLocationIso = null
        homeData?.value = HomeConnectBean(0)
        val globalLiveData = globalRepository.createGlobalLiveData()
        if (globalLiveData != null) {
            homeData?.addSource(globalLiveData) { globals ->
                mapGlobalData(globals!!)
            }
        }
        // Loads the register country off the main thread, then switches to Main, because
        // MediatorLiveData.addSource must be called there. If no register country is found,
        // neither the sales source nor the location source is attached.
        GlobalScope.launch {
            getRegisterCountry()
            registerCountry?.let {
                withContext(Dispatchers.Main) {
                    val salesLiveData = salesRepository.createSalesByIso2LiveData(it)
                    if (salesLiveData != null) {
                        homeData?.addSource(salesLiveData) { sales ->
                            mapSalesData(sales!!)
                        }
                    }
                    // Passes the located code from RequestUtil; a location source is added only
                    // when it differs from the register country.
                    addSourceLocation(it, RequestUtil.getCountryIso())
                }
            }
        }
        //小工具
        val xgjLiveData = getXGJData()
        if (null != xgjLiveData) {
            homeData?.addSource(xgjLiveData) {
                mapToolDate(it)
            }
        }

        val recommendGoodsLiveData = recommendGoodsRepository.createRecommendGoodsLiveData()
        if (recommendGoodsLiveData != null) {
            ULog.d("query recommendGoodsLiveData, dataSize = ${recommendGoodsLiveData.value?.size}")
            homeData?.addSource(recommendGoodsLiveData) { list ->
                mapRecommendGoods(list)
            }
        }

        val exclusiveGoodsLiveData = exclusiveGoodsRepository.createExclusiveGoodsLiveData()
        if (exclusiveGoodsLiveData != null) {
            ULog.d("query exclusiveGoodsLiveData, dataSize = ${exclusiveGoodsLiveData.value?.size}")
            homeData?.addSource(exclusiveGoodsLiveData) { list ->
                mapExclusiveGoods(list)
            }
        }

        val recommendLowPriceLiveData = recommendLowPriceRepository.createRecommendLowPriceLiveData()
        if (recommendLowPriceLiveData != null) {
            ULog.d("query recommendLowPriceLiveData, dataSize = ${recommendLowPriceLiveData.value?.size}")
            homeData?.addSource(recommendLowPriceLiveData) { list ->
                mapLowPrice(list!!)
            }
        }
    }

    /**
     * Replaces homeData with a new empty mediator before start() attaches sources, so nothing
     * attached to an earlier mediator carries over.
     */
    fun addSource() {
        homeData = MediatorLiveData()
        start()
    }

    /**
     * 判断各个接口请求是否完成，全部完成后通知刷新结束。
     */
    internal fun checkRefresh() {
        // Example: in a guest refresh, the exclusive and location flags are already true, so this
        // waits only on banner, sales, global, recommend and low price. Once every flag is true,
        // each later call posts true again.
        if (bannerRefreshComplete
            && locationRefreshComplete
            && salesRefreshComplete
            && globalRefreshComplete
            && recommendRefreshComplete
            && lowPriceRefreshComplete
            && exclusiveRefreshComplete
        ) {
            refreshState.postValue(true)
        }
    }

    fun queryHomeActDialog() {
        // User rows are read from Room on the IO dispatcher, and the result is posted with
        // postValue, which works from any thread. The error callback is empty, so the dialog
        // LiveData keeps its previous value.
        viewModelScope.launch(Dispatchers.IO) {
            val user = UiDataBase.instance.userDao().query()
            val lastUser = UiDataBase.instance.lastUserDao().query()
            val guestOrgInfo = MyApplication.instance.getBackgroundManager().getGuestOrgInfo()
            bannerRepository.queryHomeActDialog(
                user,
                lastUser,
                guestOrgInfo,
                success = {
                    homeActDialogLiveData.postValue(it)
                },
                error = {
                }
            )
        }
    }

    /**
     * 设备门店banner
     */
    fun queryVipShopBanner() {
        // This flag is shared with the home banner query that refresh() issues right after this
        // one. Both queries clear it, and the first of the two callbacks to arrive sets it true.
        bannerRefreshComplete = false
        bannerRepository.queryBanner(
            "shop_detail_banner",
            section_id = "shop_detail_banner",
            success = {
                bannerRefreshComplete = true
                checkRefresh()
            }, error = {
                bannerRefreshComplete = true
                checkRefresh()
            }
        )
    }

    /**
     * 刷新页面各模块数据
     */
    open fun refresh() {
        ULog.d("home fragment refresh")
        queryVipShopBanner()

        bannerRefreshComplete = false
        bannerRepository.queryBanner(
            BannerRepository.POSITION_CODE_HOME,
            success = {
                bannerRefreshComplete = true
                checkRefresh()
            }, error = {
                bannerRefreshComplete = true
                checkRefresh()
            }
        )

        // Loads the register country on IO only when it is not cached yet. If it is still empty,
        // refreshSales marks sales done at once.
        viewModelScope.launch(Dispatchers.IO) {
            if (registerCountry.isNullOrEmpty()) {
                getRegisterCountry()
            }
            withContext(Dispatchers.Main) {
                refreshSales(registerCountry)
            }
        }

        // The flag is cleared inside the coroutine before the query is issued on Main, so the
        // clear always comes before that query's callbacks.
        viewModelScope.launch(Dispatchers.IO) {
            globalRefreshComplete = false
            withContext(Dispatchers.Main) {
                globalRepository.queryGlobal(
                    success = {
                        globalRefreshComplete = true
                        checkRefresh()
                    },
                    error = {
                        globalRefreshComplete = true
                        checkRefresh()
                    })
            }
        }

        // Issued directly on the calling thread, not inside a coroutine.
        lowPriceRefreshComplete = false
        recommendLowPriceRepository.queryRecommendLowPrice(
            success = {
                lowPriceRefreshComplete = true
                checkRefresh()
            },
            error = {
                lowPriceRefreshComplete = true
                checkRefresh()
            }
        )

        viewModelScope.launch(Dispatchers.IO) {
            recommendRefreshComplete = false
            withContext(Dispatchers.Main) {
                recommendGoodsRepository.queryRecommendGoods(null, null,
                    success = {
                        recommendRefreshComplete = true
                        checkRefresh()
                    }, error = {
                        recommendRefreshComplete = true
                        checkRefresh()
                    }, writeToRoom = true
                )
            }
        }

        // Runs last. For a guest, it presets the exclusive and location flags instead of querying.
        guestNotShowModule()
    }

    private fun guestNotShowModule() {
        // The home_toolbar query touches no completion flag, so checkRefresh() never waits on it.
        if (!MyApplication.instance.getBackgroundManager().isGuestLogin()) {
            //如果是游客登录时，则不刷新小工具，定位商品和独家选品，并不显示对应的模块
            //小工具
            bannerRepository.queryBanner("home_toolbar", success = {
                ULog.d(" queryBanner POSITION_CODE_XGJ it=$it")
            })
            //定位商品
            viewModelScope.launch(Dispatchers.IO) {
                if (registerCountry.isNullOrEmpty()) {
                    getRegisterCountry()
                }
                // An empty string from getLocationIso() makes refreshLocationSales mark location
                // done with nothing queried.
                val iso2 = getLocationIso()
                withContext(Dispatchers.Main) {
                    refreshLocationSales(registerCountry, iso2)
                }
            }
            //独家选品
            exclusiveRefreshComplete = false
            exclusiveGoodsRepository.queryExclusiveGoods(
                success = {
                    exclusiveRefreshComplete = true
                    checkRefresh()
                },
                error = {
                    exclusiveRefreshComplete = true
                    checkRefresh()
                },
                true
            )
        } else {
            //保证exclusiveRefreshComplete和locationRefreshComplete都完成之后才取消转圈
            exclusiveRefreshComplete = true
            locationRefreshComplete = true
        }

    }

    /**
     * 获取定位国家码
     */
    open suspend fun getLocationIso(): String {
        // A null code from RequestUtil becomes an empty string.
        return RequestUtil.getCountryIso() ?: ""
    }

    /**
     * The parameter hides the registerCountry field; refresh() passes the field's current value.
     */
    internal fun refreshSales(registerCountry: String?) {
        // With no register country, sales is marked done and the completion check runs at once.
        if (registerCountry.isNullOrEmpty()) {
            salesRefreshComplete = true
            checkRefresh()
            return
        }

        salesRefreshComplete = false
        //热销商品
        salesRepository.queryOfferList(
            iso2 = registerCountry,
            categoryCodes = null,
            currentPage = 1,
            perPageCount = 1000,
            sortFlag = 1,
            writeToRoom = true,
            success = {
                salesRefreshComplete = true
                checkRefresh()
            }, error = {
                salesRefreshComplete = true
                checkRefresh()
            })
    }

    internal fun refreshLocationSales(registerCountry: String?, iso2: String?) {
        // If either code is missing, the location part of the cycle ends without a query and
        // without changing any source.
        if (registerCountry.isNullOrEmpty() || iso2.isNullOrEmpty()) {
            locationRefreshComplete = true
            checkRefresh()
            return
        }

        // The comparison ignores case: register "CN" and located "cn" count as the same country,
        // so the module is hidden instead of queried.
        if (iso2.equals(registerCountry, true)) {
            //定位的国家与注册国家相同
            locationRefreshComplete = true
            checkRefresh()
            //隐藏定位商品模块
            removeSourceLocation()
        } else {
            //定位商品
            locationRefreshComplete = false
            // The query goes through salesRepository. The location source is attached only on
            // success, through addSourceLocation; an error leaves the current source in place.
            salesRepository.queryOfferList(
                iso2 = iso2,
                categoryCodes = null,
                currentPage = 1,
                perPageCount = 1000,
                sortFlag = 1,
                writeToRoom = true,
                success = {
                    locationRefreshComplete = true
                    checkRefresh()
                    addSourceLocation(registerCountry, iso2)
                }, error = {
                    locationRefreshComplete = true
                    checkRefresh()
                })
        }
    }

    /**
     * 隐藏定位商品模块
     */
    private fun removeSourceLocation() {
        // Detaches the current location source before posting the placeholder, so further
        // emissions from that source no longer reach homeData.
        locationRepository.salesLiveData?.let {
            homeData?.removeSource(it)
        }
        //隐藏定位商品模块
        homeData?.setValue(HomeBean(6, true))
    }

    /**
     * 监听定位商品
     */
    internal fun addSourceLocation(registerCountry: String?, iso2: String?) {
        ifBothNotNull(registerCountry, iso2) {homeRegisterCountry,homeIso2->
            //添加定位商品liveData监听
            if (homeIso2 != currentLocationIso) {
                currentLocationIso = homeIso2
                locationRepository.salesLiveData?.let {
                    homeData?.removeSource(it)
                }
                // If the codes match ignoring case, no new source is added, but currentLocationIso
                // still records the new code.
                if (!homeIso2.equals(homeRegisterCountry, true)) {
                    val salesLiveData = locationRepository.createSalesByIso2LiveData(
                        homeIso2
                    )
                    if (salesLiveData != null) {
                        homeData?.addSource(salesLiveData) { list: List<SalesBean>? ->
                            mapLocationData(list!!)
                        }
                    }
                }
            }
        }
    }

    private fun mapLocationData(sales: List<SalesBean>?) {
        // Null or empty input posts the placeholder at once on the calling thread.
        if (sales.isNullOrEmpty()){
            //隐藏定位商品模块
            homeData?.setValue(HomeBean(6, true))
            return
        }
        GlobalScope.launch {
            // Only an ArrayList is filtered and published; any other List type leaves homeData
            // unchanged.
            if (sales is ArrayList){
                GoodsUtil.filterOutGoodsListData(sales)//筛选过滤报名中，未开售商品

                // Keeps at most four items: 10 remaining goods become a subList view of the first
                // 4, while 3 stay as 3.
                val salesList = if (sales.size > 4) sales.subList(0, 4)
                else sales

                // The size is read after the GoodsUtil call, so a list left empty ends here
                // without posting a placeholder.
                if (salesList.size == 0) return@launch

                val dataBean = HomeLocationBean(6)

                // The country shown comes from the first kept item's iso.
                val iso2 = salesList[0].iso
                dataBean.iso2 = iso2
                if (iso2.isNotEmpty()) {
                    // If countryRepository has no name for the code, uses java.util.Locale's
                    // display name, which is given in the device's default language.
                    val displayCountry = countryRepository.countryByIso(iso2)?.countryName
                        ?: Locale("", iso2).displayCountry
                    dataBean.displayCountry = displayCountry
                }
                dataBean.salesList = salesList
                // Switches back to Main for setValue after building the bean in the background.
                withContext(Dispatchers.Main) {
                    homeData?.setValue(dataBean)
                }
            }
        }
    }

    private fun mapGlobalData(globals: List<GlobalBean>?) {
        // The placeholder uses 4, the same number passed to HomeGlobalBean below.
        if (globals.isNullOrEmpty()){
            val dataBean = HomeBean(4,true)
            homeData?.setValue(dataBean)
            return
        }
        GlobalScope.launch {
            val dataBean = HomeGlobalBean(4)

            // Example: with 10 globals, the first 7 are kept, giving 7 country entries plus one
            // LocationBean(1) appended after them, 8 entries in all.
            val globalList = if (globals.size > 7) globals.subList(0, 7)
            else globals

            val locations = ArrayList<HomeGlobalBean.Companion.LocationBean>()
            for (global in globalList) {
                val location = HomeGlobalBean.Companion.LocationBean(0)
                location.iso2 = global.location
                // Stays null when the repository has no entry for the code; unlike the sales
                // mappers, there is no Locale fallback here.
                location.countryName = countryRepository.countryByIso(global.location)?.countryName
                locations.add(location)
            }
            if (locations.size <= 7) {
                locations.add(HomeGlobalBean.Companion.LocationBean(1))
            }
            dataBean.locations = locations
            withContext(Dispatchers.Main) {
                homeData?.setValue(dataBean)
            }
        }
    }

    internal fun mapSalesData(sales: List<SalesBean>?) {
        // Works like mapLocationData but with 7: null or empty posts the placeholder at once, only
        // an ArrayList is filtered, at most 4 items are kept, and an emptied list posts nothing.
        if (sales.isNullOrEmpty()){
            //隐藏本地热销商品模块
            homeData?.setValue(HomeBean(7, true))
            return
        }
        GlobalScope.launch {
            if (sales is ArrayList){
                GoodsUtil.filterOutGoodsListData(sales)//筛选过滤报名中，未开售商品
                val salesList = if (sales.size > 4) sales.subList(0, 4)
                else sales
                if (salesList.size == 0) return@launch

                val dataBean = HomeSalesBean(7)

                val iso2 = salesList!![0].iso
                dataBean.iso2 = iso2
                if (iso2.isNotEmpty()) {
                    dataBean.displayCountry = countryRepository.countryByIso(iso2)?.countryName
                        ?: Locale("", iso2).displayCountry
                }
                dataBean.salesList = salesList
                withContext(Dispatchers.Main){
                    homeData?.setValue(dataBean)
                }
            }
        }
    }

    private fun mapLowPrice(data: List<RecommendLowPriceBean>?) {
        // The whole list is published with no trimming or filtering, unlike the goods mappers.
        if (!data.isNullOrEmpty()) {
            val homeRegionBean = HomeRegionBean(8)
            homeRegionBean.regionList = (data)
            homeData?.setValue(homeRegionBean)
        } else {
            homeData?.setValue(HomeBean(8, true))
        }
    }
    private fun mapRecommendGoods(data: List<RecommendGoodsBean>?) {
        // Filtering runs before the emptiness check, so a list that GoodsUtil leaves empty posts
        // the HomeBean(9, true) placeholder.
        GoodsUtil.filterDsOutRecommendGoodsListData(data as MutableList<RecommendGoodsBean>?)//筛选下架商品
        if (!data.isNullOrEmpty()){
            val dataBean = HomeRecommendBean(9)
            dataBean.recommendList = data
            homeData?.setValue(dataBean)
        }else{
            homeData?.setValue(HomeBean(9, true))
        }
    }

    private fun mapExclusiveGoods(data: List<ExclusiveGoodsBean>?) {
        ULog.d("mapExclusiveGoods list = $data")
        // The list is published as received, with no GoodsUtil filtering.
        if(!data.isNullOrEmpty()){
            val exclusiveBean = HomeExclusiveBean(3)
            exclusiveBean.exclusivelst = (data)
            homeData?.setValue(exclusiveBean)
        }else{
            homeData?.setValue(HomeBean(3, true))
        }

    }

    private fun mapToolDate(bean: List<BannerBean>?) {
        // Null leaves the tool module untouched, but an empty list still publishes a HomeToolBean
        // with no entries.
        if (null != bean) {
            ULog.d("query mapToolDate, bean = $bean")
            val homeToolBean = HomeToolBean(1)
            homeToolBean.bannerToolList = bean
            homeData?.setValue(homeToolBean)
        }
    }

    internal suspend fun getRegisterCountry() {
        // The elvis covers the whole chain. So both a missing user and a user without a register
        // country fall back to the KVUtils value stored under GUEST_STATE_ISO2.
        val user = UserRepository().user()
        registerCountry = user?.registerCountry ?: KVUtils.getInstance().getString("GUEST_STATE_ISO2")
    }

}
