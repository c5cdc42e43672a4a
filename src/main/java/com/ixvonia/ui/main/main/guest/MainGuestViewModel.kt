/*
 * Builds the guest home screen's section list from fixed entries plus two asynchronous sources,
 * banner deals and recommended eSIM offers, and routes taps on guest entries to other screens.
 * getUIData starts both fetches, posts a first list at once and loads the guest configuration.
 * Each fetch's success callback replaces its cache under the view model's lock, then calls
 * refreshUIData, which rebuilds and posts a whole new list. clickSeamless needs mGuestConfig; when
 * it is missing, the click is held, the configuration is loaded, and the click is run again once
 * the configuration has been parsed.
 */
package com.ixvonia.ui.main.main.guest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.GuestRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.main.guest.bean.MainGuestBean
import com.ixvonia.ui.main.main.guest.bean.MainGuestData
import com.ixvonia.ui.main.main.guest.bean.SeamlessEntryInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainGuestViewModel : BaseViewModel(){

    private val bannerRepository = BannerRepository()
    private val mSalesRepository = SalesRepository()
    /**
     * Observers always receive a complete snapshot of sections, never incremental changes.
     */
    private var mUIDataLiveData = MutableLiveData<List<MainGuestBean>>()
    private val mBannerBeans = ArrayList<BannerBean>()
    /**
     * Each inner list is one row of at most two offers, produced by chunked(2) in getMyEsimData.
     */
    private val mMyEsimBeans = ArrayList<List<SalesBean>>()
    /**
     * Set to true on banner success and false on banner error. It is posted before the banner
     * cache is replaced.
     */
    val mLoadFleshDealsLiveData = MutableLiveData<Boolean>()
    private val BANNER_MAX = 4
    override fun start() {

    }

    fun getUIDataLiveData(): MutableLiveData<List<MainGuestBean>> {
        return mUIDataLiveData
    }

    /**
     * refreshUIData runs right after the fetches are launched, so if the caches are still empty
     * the first list holds only sections 1 and 6. Later callbacks post fuller lists.
     */
    fun getUIData() {
        getFleshDealsData(true)
        getMyEsimData()
        refreshUIData()
        queryGuestData()
    }


    @Synchronized
    fun refreshUIData() {
        val uiData = ArrayList<MainGuestBean>()
        //无标题，主页固定数据
        uiData.add(MainGuestBean(1))
        // Section codes used here: 1 fixed header, 2 banner title, 3 banner item, 4 last banner
        // item, 5 eSIM block, 6 service plan section.
        if (mBannerBeans.isNotEmpty()) {
            // banner section title
            uiData.add(MainGuestBean(2))
            // With 6 banners, indices 0–2 get code 3, index 3 gets code 4, and the loop breaks at
            // index 4. With 2 banners, index 0 gets code 3 and index 1 gets code 4.
            for ((index, bean) in mBannerBeans.withIndex()) {
                // 3: banner item, 4: last banner item
                if (mBannerBeans.size > BANNER_MAX) {
                    if ((index + 1) <= BANNER_MAX) {
                        if ((index + 1) == BANNER_MAX) {
                            uiData.add(MainGuestBean(4, bean))
                        } else {
                            uiData.add(MainGuestBean(3, bean))
                        }
                    } else {
                        break
                    }
                } else {
                    if (index == mBannerBeans.size - 1) {
                        uiData.add(MainGuestBean(4, bean))
                    } else {
                        uiData.add(MainGuestBean(3, bean))
                    }
                }
            }
        }

        // A copy of the rows is passed, so a later clear() in a callback does not change the list
        // already handed to the UI.
        if (mMyEsimBeans.isNotEmpty()) {
            // eSIM recommendations
            uiData.add(MainGuestBean(5, ArrayList(mMyEsimBeans)))
        }
        // service plan section
        uiData.add(MainGuestBean(6))

        // postValue lets this run from IO callbacks. If it is called several times before the main
        // thread dispatches, observers get only the last list.
        mUIDataLiveData.postValue(uiData)
    }


    fun getFleshDealsData(showLoading: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            if (showLoading) {
                showLoading()
            }
            // A null list on success clears the banners, which drops sections 2–4. On error the
            // old banners and the posted list stay as they are.
            bannerRepository.queryBanner("guest_banner_home_flesh_deal", null, false,
                "guest_banner_home_flesh_deal",
                { list ->
                    mLoadFleshDealsLiveData.postValue(true)
                    dismissLoading()
                    synchronized(this@MainGuestViewModel) {
                        mBannerBeans.clear()
                        if (list != null) {
                            mBannerBeans.addAll(list)
                        }
                    }
                    refreshUIData()
                }, { error ->
                    mLoadFleshDealsLiveData.postValue(false)
                    dismissLoading()
                })
        }
    }

    fun getMyEsimData(showLoading : Boolean = false) {
        viewModelScope.launch(Dispatchers.IO){
            if(showLoading){
                showLoading()
            }
            // These reads and the section lookup run on the IO dispatcher before the query. A
            // missing user yields an empty access token.
            val user = UiDataBase.getInstance().userDao().query()
            val guestOrgInfo = MyApplication.getInstance().backgroundManager.getGuestOrgInfo()
            val lastUser = UiDataBase.getInstance().lastUserDao().query()
            val sectionId = SectionRepository().getSectionId("guest_home_esim_recommend")
            mSalesRepository.close()
            val accessToken = user?.accessToken ?: ""
            mSalesRepository.queryHomeRecommendOfferList(
                user,
                guestOrgInfo,
               lastUser,
                success = { list->
                    dismissLoading()
                    synchronized(this@MainGuestViewModel) {
                        mMyEsimBeans.clear()
                        if(list != null){
                            // For example, 5 offers become [[a,b],[c,d],[e]], so the last row may
                            // hold a single offer.
                            val lists = list.chunked(2)
                            if(lists != null){
                                mMyEsimBeans.addAll(lists)
                            }
                        }
                    }
                    refreshUIData()
                },
                error = { error ->
                    ULog.e("queryHomeRecommendOfferList fail: $error")
                    dismissLoading()
                    commonProcessError(error)
                },section_id = sectionId,perPageCount = 1000,goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                groupDefaultFlag = "1",accessToken = accessToken)
        }
    }


    private val mGuestRepository = GuestRepository()
    var mGuestConfig: MainGuestData? = null
    /**
     * A non-null seamlessEntryInfo marks a click waiting for configuration, to be run again after
     * the parse.
     */
    private fun queryGuestData(
        seamlessEntryInfo: SeamlessEntryInfo? = null,
        showLoading: Boolean = false
    ) {
        // Unlike the other fetchers, the loading indicator is shown on the caller's thread before
        // the coroutine starts.
        if (showLoading) {
            showLoading()//加载引导数据提示
        }
        viewModelScope.launch(Dispatchers.IO) {
            val userCountryCode = UserRepository().currentUserMvnoCode()
            mGuestRepository.close()
            mGuestRepository.queryGuestConfig("GUEST_GUIDE",
                userCountryCode,
                success = { jsonStr ->
                    if (jsonStr != null && jsonStr.isNotEmpty()) {
                        // Parsing runs in a nested coroutine. Because of this, the dismissLoading
                        // below runs as soon as that coroutine is launched, before parsing
                        // finishes.
                        viewModelScope.launch(Dispatchers.IO) {
                            val mainGuestData = GsonUtils.fromJson(jsonStr, MainGuestData::class.java)
                            mainGuestData?.let {
                                // The configuration is stored, and the held click is run again, on
                                // the main thread. If parsing returns null, nothing is stored and
                                // the held click is dropped.
                                withContext(Dispatchers.Main) {
                                    mGuestConfig = mainGuestData
                                    seamlessEntryInfo?.let {
                                        clickSeamless(seamlessEntryInfo)
                                    }
                                }
                            }
                        }
                    }
                    if (showLoading) {
                        dismissLoading()//加载引导数据完成提示
                    }
                },
                error = { error ->
                    commonProcessError(error)
                    if (showLoading) {
                        dismissLoading()//加载引导数据完成提示
                    }
                })
        }
    }

    fun clickSeamless(
        seamlessEntryInfo: SeamlessEntryInfo
    ) {
        // The click is completed only through queryGuestData's success path. If the query fails or
        // returns empty JSON, the click is not run again.
        if (mGuestConfig == null) {//如果配置数据未获取到
            ULog.d("点击游客模式主页场景，请求配置数据:" + seamlessEntryInfo)
            queryGuestData(seamlessEntryInfo, true)
            return
        }
        // Types 4, 6 and 9 open the device screen with a title. Types 10 and 8 open a product page
        // only when a URL exists under "aWallet" or "sos"; otherwise nothing happens. Type 7 and
        // all other types open the service screen without a title.
        when (seamlessEntryInfo.type) {
            4, 6, 9 -> {
                TheRouter.build(MyApplication.getInstance().routeManager.getTouristDeviceActivity())
                    .withInt("INTENT_KEY_TOURIST_SERVICE", seamlessEntryInfo.type)
                    .withString("INTENT_KEY_TOURIST_DEVICE_TITLE", seamlessEntryInfo.title)
                    .withParcelable("INTENT_KEY_GUEST_DATA", mGuestConfig)
                    .navigation()
            }
            10 -> {
                mGuestConfig?.guideDeviceInfo?.get("aWallet")?.url?.let {
                    jump2ProductIntroduction(it,seamlessEntryInfo.title)
                }
            }
            8 -> {
                mGuestConfig?.guideDeviceInfo?.get("sos")?.url?.let {
                    jump2ProductIntroduction(it,seamlessEntryInfo.title)
                }
            }
            7 -> {
                TheRouter.build(MyApplication.getInstance().routeManager.getTouristServiceActivity())
                    .withInt("INTENT_KEY_TOURIST_SERVICE", seamlessEntryInfo.type)
                    .withParcelable("INTENT_KEY_GUEST_DATA", mGuestConfig)
                    .navigation()
            }
            else -> {
                TheRouter.build(MyApplication.getInstance().routeManager.getTouristServiceActivity())
                    .withInt("INTENT_KEY_TOURIST_SERVICE", seamlessEntryInfo.type)
                    .withParcelable("INTENT_KEY_GUEST_DATA", mGuestConfig)
                    .navigation()
            }
        }
    }

    private fun jump2ProductIntroduction(
        fullUrl: String,
        title: String?
    ) {
        // Sends the configured URL and the entry title to the web activity obtained from the route
        // manager.
        TheRouter.build(MyApplication.getInstance().routeManager.getFlutterWebActivity())
            .withInt("url_type", 22)
            .withString("full_url", fullUrl)
            .withString("url_title", title)
            .navigation()
    }
}
