/*
 * Runs the home tab: a device-card pager, a two-column grid of scene entries, a child message
 * fragment, a hot-recommend banner kept in step with a horizontal list, two image banners, and a
 * staggered "guess like" list with its own banner, all under a pull-to-refresh layout with
 * load-more. initView creates the adapters and listeners, initData subscribes them to the view
 * model's LiveData, and doBusiness subscribes to event-bus network and Wi-Fi events and to
 * incoming device messages that drive device-status queries. Each banner carousel runs only while
 * its view is on screen, tracked by per-banner flags that scroll and data callbacks update through
 * startBannerByVisibleState. onResume and onPause start and stop status polling and refresh the
 * network-error card and the guess-like section. RecyclerViews inside the banners get
 * accessibility delegates that drop auto-scroll announcements unless accessibility focus is inside
 * that banner.
 */
package com.ixvonia.ui.main.main

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainFgNewMainBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.appsflyer.FieldType
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.dialog.MainMenuDialog
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.pay.device.AddDeviceDialog
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui.common.view.device_card.DeviceCardAdapter
import com.ixvonia.ui.common.view.device_card.DeviceCardTransformer
import com.ixvonia.ui.common.view.device_card.DeviceCardType
import com.ixvonia.ui.common.view.device_card.DeviceCardViewPager
import com.ixvonia.ui.common.view.device_card.bean.DeviceInfo
import com.ixvonia.ui.main.home2.NewHomeActivity
import com.ixvonia.ui.main.main.adapter.GuessLikeAdapter
import com.ixvonia.ui.main.main.adapter.HotRecommendAdapter
import com.ixvonia.ui.main.main.adapter.HotRecommendBannerAdapter
import com.ixvonia.ui.main.main.adapter.MainBannerAdapter
import com.ixvonia.ui.main.main.adapter.MainSceneAdapter
import com.ixvonia.ui.personal.device.page.bean.SceneEntryInfo
import com.lanrotor.lansatra.R
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewMainFragment : BaseFragment() {

    /**
     * Inflated lazily with the fragment's layoutInflater on first access; bindingLayout returns
     * its root, so every later view reference goes through this one binding.
     */
    internal val bindingFgNew by lazy {
        MainFgNewMainBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to this fragment through viewModels, so the same instance survives configuration
     * changes of this fragment.
     */
    internal val mViewModel by viewModels<NewMainViewModel>()
    /**
     * Created on the first menu tap in showMenuDialog and reused for later taps.
     */
    private var mMainMenuDialog: MainMenuDialog? = null
    /**
     * The click callback routes every scene tile tap to clickScene; both the device and the SIM
     * observers in initData feed it.
     */
    private val mDeviceSceneAdapter: MainSceneAdapter by lazy {
        MainSceneAdapter {
            clickScene(it)
        }
    }
    /**
     * Kept current by the rvHotRecommend scroll listener; while it is false, banner page changes
     * update the highlight but do not scroll the list, so a user drag is not interrupted.
     */
    private var mHotRecommendRvIsIdle:Boolean = true
    /**
     * These four adapters are lateinit and are assigned during initView (initBanner,
     * initHotRecommendRecyclerView, initGuessLikeRecyclerView); initListener and initData use
     * them, so they must run after initView.
     */
    private lateinit var mBannerSceneBottomAdapter: MainBannerAdapter
    private lateinit var mBannerGuessLikeTopAdapter: MainBannerAdapter
    private lateinit var mHotRecommendAdapter :HotRecommendAdapter
    private lateinit var mGuessLikeAdapter: GuessLikeAdapter
    /**
     * One scratch Rect reused by every getLocalVisibleRect call; only the boolean result of those
     * calls is read, so its contents never matter between checks.
     */
    private val mVisibleRect: Rect = Rect()
    /**
     * These four flags record whether each carousel was last judged on screen and therefore
     * started; visibility checks compare against them so start and stop happen only on
     * transitions.
     */
    private var mDeviceSceneBannerVisible = false
    private var mGuessLikeTopBannerVisible = false
    private var mHotRecommendBannerVisible = false
    private var mGuessLikeBannerVisible = false
    /**
     * True between onResume and onPause; the device observer uses it to tell the hot-recommend
     * load whether this tab is the page currently shown.
     */
    private var mIsVisible = true
    /**
     * Scroll container height, 0 until the post in initView runs; the scroll listener shows the
     * back-to-top button only when 1 <= height < scrollY, e.g. height 1600 and scrollY 1700 shows
     * it, scrollY 1600 hides it, and height 0 always hides it.
     */
    private var mSvMainHeight = 0
    override fun bindingLayout(): View {
        return bindingFgNew.root
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Creates the adapters before initListener runs, because the scroll and click listeners set up
     * there read the lateinit adapters.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setMarginStatusBarHeight()
        initSceneDeviceRecyclerView()
        initDeviceCard(bindingFgNew.mainDeviceLayout.vpDevice)
        initMessageCard()
        initHotRecommendRecyclerView()
        initBanner()
        // Suppression is posted, so it runs after the banner has laid out its inner views;
        // updateHotRecommendBanner applies it again whenever it sets a new adapter.
        suppressBannerAutoScrollAnnouncement(bindingFgNew.bannerHotRecommend)
        initGuessLikeRecyclerView()
        initListener()
        ViewCompat.setAccessibilityDelegate(
            bindingFgNew.viewSearchBg,
            object : AccessibilityDelegateCompat() {}
        )
        //记录滚动容器高度
        bindingFgNew.svMain.post {
            mSvMainHeight = bindingFgNew.svMain.height
        }
    }

    private fun initMessageCard() {
        // The message card is a child fragment in main_message_layout; this fragment's onResume
        // and onPause also call its onResume and onPause directly.
        MainMessageFragment.showFragment(R.id.main_message_layout, childFragmentManager)
    }

    private fun setMarginStatusBarHeight() {
        // Looks up the platform status bar height by resource name so the spacer pushes the
        // toolbar below the status bar.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(resourceId)
        bindingFgNew.spaceStatus.layoutParams.height = statusBarHeight
    }

    /**
     * On each resume: marks the tab visible, updates the skin flag, refreshes the network-error
     * card, reloads device groups and orders, restarts status polling for the current card,
     * refreshes the message card and re-evaluates the guess-like section.
     */
    override fun onResume() {
        super.onResume()
        ULog.d("NewMainFragment onResume refreshData")
        mIsVisible = true
        (requireActivity() as CommonActivity).updateSkinFlag("onResume")
        // With no eid the no-eid tip is set, but netWorkChange with a null eid always hides the
        // error view and shows the device title; with an eid the full ping-based check in
        // refreshNetWorkChange runs.
        mViewModel.getEid { eid ->
            if (eid.isNullOrEmpty()) {
                // Launched on Main so the view updates run on the UI thread whatever thread
                // delivers the callback.
                lifecycleScope.launch(Dispatchers.Main) {
                    bindingFgNew.mainDeviceLayout.viewNetworkError.tvWarn.visibility =
                        View.GONE
                    bindingFgNew.mainDeviceLayout.viewNetworkError.tvNetworkStatus.text =
                        getString(R.string.device_card_network_error_no_eid_tips)
                    netWorkChange(false, null, false)
                }
            } else {
                refreshNetWorkChange()
            }
        }
        mViewModel.queryDeviceGroupList()
        mViewModel.queryOrderRelationInUsing(isReacquire = true)
        // Status polling starts for the card currently shown in the pager and is stopped in
        // onPause.
        mViewModel.getDeviceStatus(bindingFgNew.mainDeviceLayout.vpDevice.currentItem)

        //刷新下消息卡片
        for (fragment in childFragmentManager.fragments) {
            if (fragment is MainMessageFragment) {
                fragment.onResume()
            }
        }
        refreshGuessList()
    }

    /**
     * Decides whether the guess-like section shows: a guest login always hides it; a full account
     * or a logged-out user shows it only when personalized service is on. Example: logged out with
     * the setting on shows it, the same with a guest login hides it. The setting is read on IO and
     * the views are changed on Main.
     */
    private fun refreshGuessList() {
        lifecycleScope.launch(Dispatchers.IO) {
            var personalSettingOpen = mViewModel.isOpenPersonalizedService()
            withContext(Dispatchers.Main){
                if(mViewModel.mHasUserInfo) {
                    //已登录
                    if(MyApplication.getInstance().backgroundManager.isGuestLogin()) {
                        //游客登录
                        bindingFgNew.groupGuessLike.visibility = View.GONE
                        bindingFgNew.groupBottom.visibility = View.GONE
                    } else {
                        //正式账号登录
                        if(!personalSettingOpen) {
                            //个性推荐为Off时，不显示
                            bindingFgNew.groupGuessLike.visibility = View.GONE
                            bindingFgNew.groupBottom.visibility = View.GONE
                        } else {
                            //显示“猜你喜欢”
                            bindingFgNew.groupGuessLike.visibility = View.VISIBLE
                            bindingFgNew.groupBottom.visibility = View.VISIBLE
                        }
                    }
                } else {
                    //未登录
                    if(personalSettingOpen) {
                        //离线个性推荐设置为开启时，显示“猜你喜欢”
                        bindingFgNew.groupGuessLike.visibility = View.VISIBLE
                        bindingFgNew.groupBottom.visibility = View.VISIBLE
                    } else {
                        //离线个性推荐设置为关闭时，不显示
                        bindingFgNew.groupGuessLike.visibility = View.GONE
                        bindingFgNew.groupBottom.visibility = View.GONE
                    }
                }
                // Second pass after the login rules: a visible section with no items is cleared
                // and hidden again, and a hidden section stops its carousel.
                if (bindingFgNew.groupGuessLike.visibility == View.VISIBLE) {
                    //如果显示“猜你喜欢模块”，判断是否需要加载“猜你喜欢”banner
                    if(mViewModel.mGuessLikeList.value.isNullOrEmpty()) {
                        //没有商品数据，不显示
                        mGuessLikeAdapter.updateData(arrayListOf())
                        bindingFgNew.groupGuessLike.visibility = View.GONE
                        bindingFgNew.groupBottom.visibility = View.GONE
                    } else {
                        // Restarts the carousel only when it was already marked on screen;
                        // otherwise the scroll listener starts it once the banner scrolls into
                        // view.
                        if (mGuessLikeBannerVisible) {
                            mGuessLikeAdapter.startBanner(
                                mGuessLikeBannerVisible
                            )
                        }
                    }
                } else {
                    // Resetting the flag to false lets the next visibility check see a transition
                    // and start the carousel again.
                    if (mGuessLikeBannerVisible) {
                        //停止“猜你喜欢-Banner”轮播
                        mGuessLikeBannerVisible = false
                        mGuessLikeAdapter.startBanner(
                            mGuessLikeBannerVisible
                        )
                    }
                }
            }
        }
    }


    /**
     * Has three outcomes: blank eid shows the no-eid tip; a failed ping shows the other-error tip,
     * with the warning line only when a SIM is recorded; a working network shows the default tip
     * and netWorkChange hides the error view. Runs on IO because the SIM lookup and the ping
     * block.
     */
    private fun refreshNetWorkChange() {
        lifecycleScope.launch(Dispatchers.IO) {
            if (mViewModel.mEid.isNullOrBlank()) {
                //没有eid
                withContext(Dispatchers.Main) {
                    bindingFgNew.mainDeviceLayout.viewNetworkError.tvWarn.visibility = View.GONE
                    bindingFgNew.mainDeviceLayout.viewNetworkError.tvNetworkStatus.text =
                        getString(R.string.device_card_network_error_no_eid_tips)
                    netWorkChange(false, null, false)
                }
                return@launch
            }
            val hasSimCard = mViewModel.hasSimCardToDB(mViewModel.mEid)
            // A blocking ping-based check, which is why this coroutine runs on Dispatchers.IO.
            val isAvailable = NetworkUtil.isAvailableNetworkByPing()
            if (!isAvailable) {
                withContext(Dispatchers.Main) {
                    // The warning line is shown only when the network is down and a SIM is
                    // recorded for this eid.
                    bindingFgNew.mainDeviceLayout.viewNetworkError.tvWarn.visibility = if (hasSimCard) View.VISIBLE else View.GONE
                    bindingFgNew.mainDeviceLayout.viewNetworkError.tvNetworkStatus.text =
                        getString(R.string.device_card_network_error_other_tips)
                    // The error view appears only here: non-guest login, non-empty eid, no network
                    // and a SIM recorded.
                    netWorkChange(false, mViewModel.mEid, hasSimCard)
                }
                return@launch
            }else{
                withContext(Dispatchers.Main) {
                    bindingFgNew.mainDeviceLayout.viewNetworkError.tvWarn.visibility = View.GONE
                    bindingFgNew.mainDeviceLayout.viewNetworkError.tvNetworkStatus.text =
                        getString(R.string.device_card_network_error_tips)
                    // With isAvailable true, netWorkChange always hides the error view and shows
                    // the device title.
                    netWorkChange(true, mViewModel.mEid, hasSimCard)
                }
            }
        }
    }

    /**
     * Stops status polling and marks the tab invisible, which the device observer reads when
     * choosing isCurrentPage.
     */
    override fun onPause() {
        super.onPause()
        mIsVisible = false
        mViewModel.stopGetDeviceStatus()
        for (fragment in childFragmentManager.fragments) {
            if (fragment is MainMessageFragment) {
                fragment.onPause()
            }
        }
    }

    /**
     * Observers here use the fragment itself as lifecycle owner, while the device-card observer in
     * initDeviceCard uses viewLifecycleOwner.
     */
    override fun initData() {
        mViewModel.getDeviceLiveData().observe(this) {
            // Scenes are shown sorted by device count, highest first; e.g. scenes with 3, 1 and 2
            // devices render as 3, 2, 1, and equal counts keep their list order because the sort
            // is stable.
            mDeviceSceneAdapter.updateData(mViewModel.mSceneGuideList.sortedByDescending { it.deviceList.size })
        }
        // When getSimLiveDataLiveData returns null, no SIM observer is attached and only device
        // updates re-render the scenes.
        mViewModel.getSimLiveDataLiveData()?.observe(this) {
            mDeviceSceneAdapter.updateData(mViewModel.mSceneGuideList.sortedByDescending { it.deviceList.size })
        }
        // Each hot-recommend list feeds both the banner and the horizontal list.
        mViewModel.mHotRecommendList.observe(this){
            updateHotRecommendBanner(it)
            updateHotRecommend(it)
        }
        // Shows or hides the guess-like and bottom groups by list emptiness; refreshGuessList may
        // hide them again on the next resume according to login state and the personalization
        // setting.
        mViewModel.mGuessLikeList.observe(this){ list ->
            if (list.isNullOrEmpty()){
                bindingFgNew.groupGuessLike.visibility = View.GONE
                bindingFgNew.groupBottom.visibility = View.GONE
            }else{
                bindingFgNew.groupGuessLike.visibility = View.VISIBLE
                bindingFgNew.groupBottom.visibility = View.VISIBLE
                mGuessLikeAdapter.updateData(list.toMutableList())
            }
        }
        // Keeps the list in step with the banner: each newly selected banner page becomes the
        // highlighted list item.
        bindingFgNew.bannerHotRecommend?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Skips pages the list already highlights, so a list tap that moved the banner
                // does not trigger a second update.
                if (mHotRecommendAdapter.mCheckIndex != position) {
                    mHotRecommendAdapter.updateCheckPosition(position)
                    if (mHotRecommendRvIsIdle) {// 列表空闲时才同步滚动
                        bindingFgNew.rvHotRecommend?.scrollToPosition(position)
                    }
                }
            }
        })
        // Empty list hides and stops the scene-bottom banner; otherwise data is set and the
        // carousel starts only if the banner is currently on screen.
        mViewModel.homeSceneBottomBanner?.observe(this) { bannerList ->
            if (bannerList.isEmpty()) {
                bindingFgNew.bannerHomeSceneBottom.visibility = View.GONE
                bindingFgNew.bannerHomeSceneBottom.stop()
            } else {
                bindingFgNew.bannerHomeSceneBottom.visibility = View.VISIBLE
                mBannerSceneBottomAdapter.setDatas(bannerList)
                startBannerByVisibleState(
                    bindingFgNew.bannerHomeSceneBottom,
                    mDeviceSceneBannerVisible
                )?.let {
                    mDeviceSceneBannerVisible = it
                }
            }
        }
        mViewModel.homeGuessLikeTopBanner?.observe(this) { bannerList ->
            if (bannerList.isEmpty()) {
                bindingFgNew.bannerGuessLikeTop.visibility = View.GONE
                bindingFgNew.bannerGuessLikeTop.stop()
            } else {
                bindingFgNew.bannerGuessLikeTop.visibility = View.VISIBLE
                mBannerGuessLikeTopAdapter.setDatas(bannerList)
                startBannerByVisibleState(
                    bindingFgNew.bannerGuessLikeTop,
                    mGuessLikeTopBannerVisible
                )?.let {
                    mGuessLikeTopBannerVisible = it
                }
            }
        }
        // The guess-like banner is drawn by the guess-like adapter, so data goes to the adapter
        // and visibility is then checked through spaceView.
        mViewModel.homeGuessLikeBanner?.observe(this) { bannerList ->
            mGuessLikeAdapter.setBannerData(bannerList)
            startGuessLikeBannerByVisibleState()
        }
        // True means a pull-to-refresh finished: the guess-like list is cleared to null (its
        // observer hides the section) and reloaded from the start if personalization is on. False
        // or null only ends the refresh spinner.
        mViewModel.mLoadHotRecommendLiveData.observe(this){ finishRefresh ->
            ULog.d("LoadHotRecommendLiveData finishRefresh=$finishRefresh")
            if (finishRefresh == true) {
                mViewModel.mGuessLikeList.value = null
            }
            lifecycleScope.launch(Dispatchers.IO) {
                val personalSettingOpen = mViewModel.isOpenPersonalizedService()
                withContext(Dispatchers.Main) {
                    bindingFgNew.srMain.finishRefresh()
                    if (finishRefresh == true && personalSettingOpen) {
                        mViewModel.loadGuessLikeData(false)
                    }
                }
            }
        }
        // True shows the no-more-data footer, false ends load-more as failed, and null is ignored.
        mViewModel.mLoadGuessLikeLiveData.observe(this){ finishRefresh ->
            if (finishRefresh != null) {
                if (finishRefresh){
                    bindingFgNew.srMain.finishLoadMoreWithNoMoreData()
                }else{
                    bindingFgNew.srMain.finishLoadMore(false)
                }
            }
        }
        // When a device marked mallSelect has a different imei from mCurrentDevice, it becomes the
        // current device and hot recommendations reload; guess-like data reloads only if the list
        // already has items.
        mViewModel.mDeviceLiveData.observe(this){
            it.forEach{
                if(it.mallSelect == true && it.imei != mViewModel.mCurrentDevice?.imei ){
                    mViewModel.mCurrentDevice = it
                    // isCurrentPage is true only when the host NewHomeActivity shows page 0 and
                    // this fragment is resumed; with no activity it falls back to false.
                    val isCurrentPage = activity?.let { activity ->
                        (activity as NewHomeActivity).selectedPage == 0 && mIsVisible
                    }
                    mViewModel.loadHotRecommendData(isCurrentPage ?: false)
                    val value = mViewModel.mGuessLikeList.value
                    if(!value.isNullOrEmpty()){
                        mViewModel.loadGuessLikeData(false)
                    }
                }
            }
        }
    }

    /**
     * Registers the event-bus subscriptions and the device-message handler; the sticky observers
     * also receive the last posted value on subscription.
     */
    override fun doBusiness() {
        // With a known eid every event re-runs the network check; without one, only a change from
        // mLastnetworkState fetches the eid and updates the card.
        LiveEventBus.get("networkState", Boolean::class.java).observeSticky(this) {
            if (!mViewModel.mEid.isNullOrEmpty()) {
                refreshNetWorkChange()
                return@observeSticky
            }
            if (mViewModel.mLastnetworkState != it) {
                mViewModel.mLastnetworkState = it
                mViewModel.getEid { eid ->
                    if (eid.isNullOrEmpty()) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            netWorkChange(false, null, false)
                        }
                    } else {
                        refreshNetWorkChange()
                    }
                }
            }
        }
        // RuntimeException messages re-query status for the current card with the second argument
        // true; G2DeviceInfoRsp messages go to handleDeviceInfo with the current card index;
        // anything else is ignored.
        startCollectMsgFromOldLocalSocket {
            when (it) {
                is RuntimeException ->{
                    mViewModel.getDeviceStatus(bindingFgNew.mainDeviceLayout.vpDevice.currentItem, true)
                }
                is G2DeviceInfoRsp ->{
                    mViewModel.handleDeviceInfo(bindingFgNew.mainDeviceLayout.vpDevice.currentItem, it)
                }
                else -> {}
            }
        }

        // Only when the gateway equals the literal compared here and the network is available is
        // the status queried; every other case goes to wifiStateChange for the current card.
        LiveEventBus.get("networkStateChange", Boolean::class.java).observeSticky(this) { isAvailable ->
            val gateWay = WifiUtil.getGateWay(getApp())
            ULog.d("NETWORK STATE CHANGE isAvailable=${isAvailable.toString()} gateWay = ${gateWay}")
            if (gateWay == "192.168.43.1") {
                if (isAvailable) {
                    mViewModel.getDeviceStatus(bindingFgNew.mainDeviceLayout.vpDevice.currentItem)
                } else {
                    mViewModel.wifiStateChange(bindingFgNew.mainDeviceLayout.vpDevice.currentItem)
                }
            } else {
                mViewModel.wifiStateChange(bindingFgNew.mainDeviceLayout.vpDevice.currentItem)
            }
        }

        // Same gateway rule as networkStateChange, applied to Wi-Fi events.
        LiveEventBus.get("wifiStateChange", Boolean::class.java).observeSticky(this) { isAvailable ->
            val gateWay = WifiUtil.getGateWay(getApp())
            ULog.d("WIFI STATE CHANGE isAvailable=${isAvailable.toString()} gateWay = ${gateWay}")
            if (gateWay == "192.168.43.1") {
                if (isAvailable) {
                    mViewModel.getDeviceStatus(bindingFgNew.mainDeviceLayout.vpDevice.currentItem)
                } else {
                    mViewModel.wifiStateChange(bindingFgNew.mainDeviceLayout.vpDevice.currentItem)
                }
            } else {
                mViewModel.wifiStateChange(bindingFgNew.mainDeviceLayout.vpDevice.currentItem)
            }
        }
    }

    private fun initSceneDeviceRecyclerView() {
        // Two-column grid for the scene tiles.
        val gridLayoutManager = GridLayoutManager(context, 2)
        bindingFgNew.rvDeviceScene.layoutManager = gridLayoutManager
        bindingFgNew.rvDeviceScene.adapter = mDeviceSceneAdapter
    }

    private fun initDeviceCard(deviceCard: DeviceCardViewPager) {
        // The pager is added as a lifecycle observer of this fragment.
        lifecycle.addObserver(deviceCard)
        deviceCard.setPageTransformer(true, DeviceCardTransformer(deviceCard))
        // Keeps up to two pages on each side of the current card created.
        deviceCard.offscreenPageLimit = 2
        deviceCard.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each newly selected card queries its status; the second argument true is passed
            // unless the gateway equals the compared literal.
            override fun onPageSelected(position: Int) {
                val gateWay = WifiUtil.getGateWay(getApp())
                ULog.d("deviceCard onPageSelected=$position gateWay = $gateWay")
                if (gateWay == "192.168.43.1") {
                    mViewModel.getDeviceStatus(position)
                } else {
                    mViewModel.getDeviceStatus(position, true)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Observed with viewLifecycleOwner; each emission goes to updateDeviceCard.
        mViewModel.deviceInfo.observe(viewLifecycleOwner) {
            updateDeviceCard(deviceCard, it)
        }
    }

    private fun initHotRecommendRecyclerView() {
        mHotRecommendAdapter= HotRecommendAdapter(context) {
            // Treats banner item it + 1 as the page for list position it, and skips the call when
            // the banner already shows it.
            if (bindingFgNew.bannerHotRecommend.currentItem != it + 1) {
                bindingFgNew.bannerHotRecommend.setCurrentItem(it + 1)
            }
        }
        context?.let {
            // Horizontal linear list for the hot-recommend items.
            bindingFgNew.rvHotRecommend?.layoutManager =  LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            bindingFgNew.rvHotRecommend?.adapter = mHotRecommendAdapter
            bindingFgNew.rvHotRecommend?.setHasFixedSize(true)
        }
    }

    /**
     * Both image banners use MainBannerAdapter, a 5000 ms loop time and this fragment's lifecycle;
     * their carousels are started only by visibility checks.
     */
    private fun initBanner() {
        mBannerSceneBottomAdapter = MainBannerAdapter(context)
        bindingFgNew.bannerHomeSceneBottom?.addBannerLifecycleObserver(this)
            ?.setAdapter(mBannerSceneBottomAdapter)
            ?.setLoopTime(5000)
        suppressBannerAutoScrollAnnouncement(bindingFgNew.bannerHomeSceneBottom)

        mBannerGuessLikeTopAdapter = MainBannerAdapter(context)
        bindingFgNew.bannerGuessLikeTop?.addBannerLifecycleObserver(this)
            ?.setAdapter(mBannerGuessLikeTopAdapter)
            ?.setLoopTime(5000)
        suppressBannerAutoScrollAnnouncement(bindingFgNew.bannerGuessLikeTop)
    }

    private fun initGuessLikeRecyclerView() {
        context?.let {
            // Two-column vertical staggered grid with an 8 dp spacing converted to pixels.
            bindingFgNew.rvGuessLike.layoutManager =  StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            bindingFgNew.rvGuessLike.addItemDecoration(MainItemDecoration(ConvertUtils.dp2px(8.0f)))
            // Item taps open the goods detail tagged with the home guess-like event value.
            mGuessLikeAdapter= GuessLikeAdapter(owner = this, onItemClickListener = {
                mViewModel.click2GoodDetail(it, FieldType.HOME_GUESS_LIKE.eventValue)
            })
            bindingFgNew.rvGuessLike?.adapter = mGuessLikeAdapter
        }
    }

    private fun initListener() {
        //Click
        ClickUtils.applySingleDebouncing(arrayOf(bindingFgNew.ivCustomerService, bindingFgNew.ivScan, bindingFgNew.ivMenu, bindingFgNew.viewSearchBg, bindingFgNew.btnBottom, bindingFgNew.ivDeviceScene)) {
            when (it.id) {
                R.id.iv_customer_service -> {
                    //在线客服
                    toOnlineService()
                }
                R.id.iv_scan -> {
                    // Opens the scanner only when guestToLogin() returns false.
                    if (!guestToLogin()) {
                        TheRouter.build(MyApplication.getInstance().getMyRouteManager().universalScanActivity).withBoolean("NEED_MANUAL_BIND", false).navigation()
                    }
                }
                R.id.iv_menu -> {
                    showMenuDialog()
                }
                R.id.view_search_bg -> {
                    //Search
                    TheRouter.build(MyApplication.getInstance().routeManager.mallSearch).navigation()
                }
                R.id.btn_bottom -> {
                    // Back-to-top button scrolls the container to its start.
                    bindingFgNew.svMain.smoothScrollTo(0, 0)
                }
                R.id.iv_device_scene -> {
                    TheRouter.build(MyApplication.getInstance().routeManager.sceneDescriptionActivity).withString("SceneType", "FLOW").navigation()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //刷新 分页
        bindingFgNew.srMain.setOnRefreshListener {
            // Pull-to-refresh reloads through the view model; the spinner ends in the
            // mLoadHotRecommendLiveData observer.
            mViewModel.refresh()
        }
        // Load-more fetches the next guess-like page and the guess-like banner; the footer state
        // is set by the mLoadGuessLikeLiveData observer.
        bindingFgNew.srMain.setOnLoadMoreListener {
            mViewModel.loadGuessLikeData()
            mViewModel.queryGuessLikeBanner()
        }
        // Tapping the network-error card opens the network repair page.
        ClickUtils.applySingleDebouncing(bindingFgNew.mainDeviceLayout.viewNetworkError.root) {
            TheRouter.build(MyApplication.getInstance().routeManager.networkRepair).navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        bindingFgNew.svMain.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->
            if(mSvMainHeight in 1 until scrollY){
                // Visibility is changed only when it differs, so most scroll frames make no view
                // calls.
                if (bindingFgNew.btnBottom.visibility != View.VISIBLE) {
                    bindingFgNew.btnBottom.visibility = View.VISIBLE
                }
            }else{
                if (bindingFgNew.btnBottom.visibility != View.GONE) {
                    bindingFgNew.btnBottom.visibility = View.GONE
                }
            }
            // On every scroll each carousel is re-checked, so carousels start when scrolled into
            // view and stop when scrolled out.
            startBannerByVisibleState(bindingFgNew.bannerHotRecommend, mHotRecommendBannerVisible)?.let {
                mHotRecommendBannerVisible = it
            }
            startBannerByVisibleState(bindingFgNew.bannerHomeSceneBottom, mDeviceSceneBannerVisible)?.let {
                mDeviceSceneBannerVisible = it
            }
            startBannerByVisibleState(bindingFgNew.bannerGuessLikeTop, mGuessLikeTopBannerVisible)?.let {
                mGuessLikeTopBannerVisible = it
            }
            startGuessLikeBannerByVisibleState()
        }
        bindingFgNew.rvHotRecommend?.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than SCROLL_STATE_IDLE (dragging or settling) marks the list
                // busy.
                mHotRecommendRvIsIdle = newState == RecyclerView.SCROLL_STATE_IDLE
            }
        })
    }

    /**
     * 根据可见性启动或停止“猜你喜欢-Banner”轮播
     */
    private fun startGuessLikeBannerByVisibleState() {
        // spaceView marks where the guess-like banner sits, since that banner is drawn by the
        // adapter rather than a view held here.
        val guessLikeBannerVisible =
            bindingFgNew.spaceView.getLocalVisibleRect(mVisibleRect)
        // Same transition logic as startBannerByVisibleState: start on entering view, stop on
        // leaving, nothing otherwise.
        if (guessLikeBannerVisible && !mGuessLikeBannerVisible) {
            ULog.d("开始猜你喜欢轮播")
            mGuessLikeBannerVisible = true
            mGuessLikeAdapter.startBanner(
                mGuessLikeBannerVisible
            )
        } else if (mGuessLikeBannerVisible && !guessLikeBannerVisible) {
            ULog.d("停止猜你喜欢轮播")
            mGuessLikeBannerVisible = false
            mGuessLikeAdapter.startBanner(
                mGuessLikeBannerVisible
            )
        }
    }

    /**
     * 根据可见性启动或停止“Banner”轮播
     * @param banner Banner
     * @param isBannerVisible 此前Banner轮播是否可见
     * @return 当前轮播是否可见，true=可见，false=不可见，null=无状态变化
     */
    private fun startBannerByVisibleState(banner: Banner<*, *>, isBannerVisible: Boolean): Boolean? {
        // getLocalVisibleRect is true when any part of the banner is on screen. Example: previous
        // flag false and now visible starts it and returns true; flag true and now off screen
        // stops it and returns false; unchanged returns null and the caller keeps its flag.
        val isCurrentBannerVisible = banner.getLocalVisibleRect(mVisibleRect)
        return if (isCurrentBannerVisible && !isBannerVisible) {
            banner.start()
            ULog.d("开始轮播:$banner")
            true
        } else if (isBannerVisible && !isCurrentBannerVisible) {
            ULog.d("停止轮播:$banner")
            banner.stop()
            false
        } else {
            null
        }
    }

    private fun isAccessibilityTouchExplorationEnabled(): Boolean {
        val accessibilityManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return accessibilityManager != null && accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    }

    private fun showMenuDialog() {
        // Guests are sent through guestToLogin and get no menu.
        if (guestToLogin()) return
        // Created once; if context is null on first use the dialog stays null and show does
        // nothing.
        if (mMainMenuDialog == null) {
            context?.let {
                mMainMenuDialog = MainMenuDialog(it, {
                    // Index 0 opens AddDeviceDialog and index 1 opens the message center; each
                    // rechecks guestToLogin when tapped.
                    when (it) {
                        0 -> {
                            if (!guestToLogin()) {
                                AddDeviceDialog(requireActivity() as Activity).show()
                            }
                        }
                        1 -> {
                            if (!guestToLogin()) {
                                TheRouter.build(MyApplication.getInstance().routeManager.messageCenterActivity).navigation()
                            }
                        }
                    }
                })
            }
        }
        // Avoids showing the same dialog twice.
        if (mMainMenuDialog?.isShowing == true) return
        mMainMenuDialog?.show()
    }

    override fun onStop() {
        super.onStop()
        ULog.d("NewMainFragment onStop")
    }

    private fun updateHotRecommendBanner(salesBeans: List<SalesBean>) {
        // Does nothing without a context. An empty list hides the whole hot-recommend group and
        // leaves the banner and carousel state as they were.
        context?.let { ctx ->
            if (salesBeans.isEmpty()) {
                bindingFgNew.groupHotRecommend.visibility = View.GONE
                return
            } else {
                bindingFgNew.groupHotRecommend.visibility = View.VISIBLE
            }

            val banner = bindingFgNew.bannerHotRecommend?:return
            // A new adapter is built when none exists or the list has exactly one item; otherwise
            // the existing adapter gets the new data and returns early. Example: 3 items then 5
            // items reuses the adapter, 3 then 1 builds a new one.
            if(banner.adapter == null || salesBeans.size == 1){
                val adapter = HotRecommendBannerAdapter(ctx, salesBeans, itemClickListener = {
                    it?.let {
                        mViewModel.click2GoodDetail(it, FieldType.HOME_HOT_RECOMMEND.eventValue)
                    }
                })
                bindingFgNew.bannerHotRecommend?.addBannerLifecycleObserver(this)
                    ?.setAdapter(adapter)?.setLoopTime(5000)
                suppressBannerAutoScrollAnnouncement(bindingFgNew.bannerHotRecommend)
            }else{
                val adapter = banner.adapter
                (adapter as HotRecommendBannerAdapter).setDatas(salesBeans)
                return
            }
            // Only reached after a new adapter was set, so the carousel starts only if the banner
            // is on screen.
            startBannerByVisibleState(
                bindingFgNew.bannerHotRecommend,
                mHotRecommendBannerVisible
            )?.let {
                mHotRecommendBannerVisible = it
            }
        }
    }

    private fun updateHotRecommend(it:List<SalesBean>){
        mHotRecommendAdapter.setSaleList(it)
        // Rebinds every item after the whole list is replaced.
        mHotRecommendAdapter.notifyDataSetChanged()
    }

    /**
     * Guests are sent to login first. FLOW with one device opens device detail or scene
     * description depending on showGoogleMap, and with several opens scene detail. ITEM, PET and
     * HUMAN with one device open the tracker page; with several, showGoogleMap picks scene detail
     * or description. An empty device list takes the several-devices path, and other scene types
     * do nothing.
     */
    private fun clickScene(data: SceneEntryInfo) {
        if (guestToLogin()) {
            return
        }
        when (data.sceneType) {
            "FLOW" -> {
                if (data.deviceList.size == 1) {
                    val deviceBean = data.deviceList[0]
                    lifecycleScope.launch(Dispatchers.IO) {
                        val showGoogleMap = mViewModel.showGoogleMap()
                        ULog.d("showGoogleMap = $showGoogleMap")
                        if (showGoogleMap) {
                            val device = deviceBean.data as? DeviceBean
                            TheRouter.build(MyApplication.getInstance().myRouteManager.deviceDetailActivity)
                                .withString("device_imei", device?.imei)
                                .withParcelable("device_item", device).navigation()
                        }else {
                            TheRouter.build(MyApplication.getInstance().routeManager.sceneDescriptionActivity).withString("SceneType", data.sceneType).navigation()
                        }
                    }
                } else {
                    TheRouter.build(MyApplication.getInstance().routeManager.sceneDetailActivity).withString("bind_scene_type", data.sceneType).navigation()
                }
            }
            "ITEM", "PET", "HUMAN" -> {
                if (data.deviceList.size == 1) {
                    val deviceBean = data.deviceList[0]
                    //根据场景类型确定跳转类型
                    val type = when (data.sceneType) {
                        "PET" -> {
                            "PET"
                        }
                        "HUMAN" -> {
                            "HUMAN"
                        }
                        else -> {
                            "ITEM"
                        }
                    }
                    lifecycleScope.launch(Dispatchers.IO) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            jump2TrackerPage(deviceBean.data as? DeviceBean, type)
                        }
                    }
                } else {
                    //多个设备进入管理页面
                    lifecycleScope.launch(Dispatchers.IO) {
                        val showGoogleMap = mViewModel.showGoogleMap()
                        ULog.d("showGoogleMap = $showGoogleMap")
                        withContext(Dispatchers.Main) {
                            if (showGoogleMap) {
                                TheRouter.build(MyApplication.getInstance().routeManager.sceneDetailActivity).withString("bind_scene_type", data.sceneType).navigation()
                            } else {
                                TheRouter.build(MyApplication.getInstance().routeManager.sceneDescriptionActivity).withString("SceneType", data.sceneType).navigation()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the tracker route when the supported-pet-phone list contains the device type, and
     * perTracker otherwise, including when the list is null; the scene type, device type and imei
     * go along as extras.
     */
    internal fun jump2TrackerPage(
        device: DeviceBean?,
        sceneType: String
    ) {
        val support = WebAppConfig.getSupportPetPhone()?.contains(device?.type) ?: false
        val path = if (support){
            MyApplication.getInstance().routeManager.tracker
        }else{
            MyApplication.getInstance().routeManager.perTracker
        }
        TheRouter.build(path)
            .withString("SceneType", sceneType)
            .withString("deviceType", device?.type)
            .withString("deviceImei", device?.imei)
            .navigation()
    }

    /**
     * The first call builds the adapter with all card callbacks and requests status for page 0;
     * later calls only replace deviceInfos. Both paths end with notifyDataSetChanged.
     */
    private fun updateDeviceCard(deviceCard: DeviceCardViewPager, it: List<DeviceInfo>) {
        if (deviceCard.getAdapter() == null) {
            deviceCard.adapter = activity?.let { activity ->
                DeviceCardAdapter(activity, it,
                        onBuyServerClick = { info ->
                            when (info.deviceType) {
                                // Marks the device for the mall, then opens the home activity at
                                // page position 2.
                                DeviceCardType.MIFI -> {
                                    mViewModel.updateMallDevice(info.deviceBean)
                                    TheRouter.build(MyApplication.getInstance().routeManager.homeActivity)
                                        .withInt("home_page_item_position", 2).navigation()
                                }
                                DeviceCardType.TRACKER -> {
                                    mViewModel.jump2ServiceMall(info)
                                }
                                else -> {
                                }
                            }
                        },
                        onItemClickListener = { deviceInfo ->
                            when (deviceInfo.deviceType) {
                                DeviceCardType.MIFI -> {
                                    // Runs on IO and only when the card has a deviceBean,
                                    // constructing DeviceCardSelection with this fragment and
                                    // invoking it.
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        deviceInfo.deviceBean?.run {
                                            ULog.i(TAG, "update flow")
                                            DeviceCardSelection(deviceInfo, this@NewMainFragment)()
                                        }
                                    }
                                }
                                DeviceCardType.TRACKER -> {
                                    // The card's scene type picks the tracker extra, with anything
                                    // other than PET or HUMAN sent as ITEM.
                                    jump2TrackerPage(deviceInfo.deviceBean,
                                        when(deviceInfo.sceneType){
                                            "PET" -> "PET"
                                            "HUMAN" -> "HUMAN"
                                            else -> "ITEM"
                                        })
                                }
                                DeviceCardType.ADD_DEVICE -> {
                                    // Assumes context is an Activity.
                                    AddDeviceDialog(context as Activity).show()
                                }
                                DeviceCardType.SIM -> {
                                    // Copies nine fields of mSimCardInfo into an OtaSimBean, each
                                    // null when the info is null, and also passes the iccid as its
                                    // own extra.
                                    val simCardInfo = deviceInfo.mSimCardInfo
                                    TheRouter.build(MyApplication.getInstance().myRouteManager.otaSimDetailActivity).withString("sim_iccid", simCardInfo?.iccid)
                                        .withParcelable("sim_info", OtaSimBean(simCardInfo?.iccid, simCardInfo?.expireTime, simCardInfo?.expired, simCardInfo?.stkSimType, simCardInfo?.eid, simCardInfo?.stkInUseStatus, simCardInfo?.btName, simCardInfo?.pin, simCardInfo?.rootKey)).navigation()
                                }
                            }
                        }, onBuySimPackageClick = {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.otaSimDetailActivity).withString("sim_iccid", it.iccid)
                        .withParcelable("sim_info", OtaSimBean(it.iccid, it.expireTime, it.expired, it.stkSimType, it.eid, it.stkInUseStatus, it.btName, it.pin, it.rootKey)).navigation()
                }, onActivateClick = {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.allPacketActivity).withString("sim_iccid", it.iccid)
                        .withParcelable("sim_info", OtaSimBean(it.iccid, it.expireTime, it.expired, it.stkSimType, it.eid, it.stkInUseStatus, it.btName, it.pin, it.rootKey)).navigation()
                })
            }
            // A fresh adapter starts with page 0 showing, so status is requested for that page.
            mViewModel.getDeviceStatus(0)
        } else {
            (deviceCard.adapter as DeviceCardAdapter).deviceInfos = it
        }
        ULog.d(TAG, "updateDeviceCard size=${it.size}")
        (deviceCard.adapter as DeviceCardAdapter).notifyDataSetChanged()
    }

    /**
     * Returns early when the activity is gone or finishing. The error view replaces the title only
     * for a non-guest login with a non-empty eid, no network and a SIM; the title becomes
     * INVISIBLE, not GONE, so the layout keeps its space. Every other combination hides the error
     * view.
     */
    internal fun netWorkChange(isAvailable: Boolean, eid: String?, hasSimCard: Boolean) {
        if (activity == null || activity?.isFinishing == true) return
        if (!MyApplication.getInstance().backgroundManager.isGuestLogin() && !eid.isNullOrEmpty() && !isAvailable && hasSimCard) {
            bindingFgNew.mainDeviceLayout.viewNetworkError.root.visibility = View.VISIBLE
            bindingFgNew.mainDeviceLayout.tvDeviceTitle.visibility = View.INVISIBLE
        } else {
            bindingFgNew.mainDeviceLayout.viewNetworkError.root.visibility = View.GONE
            bindingFgNew.mainDeviceLayout.tvDeviceTitle.visibility = View.VISIBLE
        }
    }

    // 抑制 banner 自动轮播触发的 TYPE_VIEW_SCROLLED accessibility event：
    // 对 banner 内所有 RecyclerView 设 delegate，拦截 VIEW_SCROLLED event。
    private fun suppressBannerAutoScrollAnnouncement(banner: View) {
        // Posted so the banner's inner RecyclerViews exist before the tree is walked.
        banner.post {
            if (banner is ViewGroup) {
                applyScrollSuppressionToRecyclerViews(banner, banner)
            }
        }
    }

    /**
     * Walks the banner subtree depth first; each RecyclerView found gets the delegate, other
     * ViewGroups are searched further, and RecyclerViews are not searched inside.
     */
    private fun applyScrollSuppressionToRecyclerViews(
        root: ViewGroup,
        bannerRoot: View,
    ) {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child is RecyclerView) {
                ViewCompat.setAccessibilityDelegate(child, object : AccessibilityDelegateCompat() {
                    // Scroll events are dropped on both send paths unless accessibility focus is
                    // somewhere inside the banner, so auto-scroll does not interrupt a screen
                    // reader reading elsewhere.
                    override fun sendAccessibilityEventUnchecked(
                        host: View,
                        event: AccessibilityEvent,
                    ) {
                        // 仅当 banner 子树没有 a11y focus 时才 drop event。
                        if (event.eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED &&
                            !hasAccessibilityFocusInTree(bannerRoot)) {
                            return
                        }
                        super.sendAccessibilityEventUnchecked(host, event)
                    }

                    override fun sendAccessibilityEvent(host: View, eventType: Int) {
                        if (eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED &&
                            !hasAccessibilityFocusInTree(bannerRoot)) {
                            return
                        }
                        super.sendAccessibilityEvent(host, eventType)
                    }

                    override fun onInitializeAccessibilityEvent(
                        host: View,
                        event: AccessibilityEvent,
                    ) {
                        // Events that still go out without focus in the banner carry zeroed item
                        // count and indexes, so no position is announced.
                        super.onInitializeAccessibilityEvent(host, event)
                        // banner 子树没有 a11y focus 时清空事件的条目信息
                        if (!hasAccessibilityFocusInTree(bannerRoot)) {
                            event.itemCount = 0
                            event.fromIndex = 0
                            event.toIndex = 0
                        }
                    }
                })
            } else if (child is ViewGroup) {
                applyScrollSuppressionToRecyclerViews(child, bannerRoot)
            }
        }
    }

    /**
     * Depth-first search that returns true at the first accessibility-focused view; it runs on
     * every filtered event, so its cost grows with the banner's subtree size.
     */
    private fun hasAccessibilityFocusInTree(view: View): Boolean {
        if (view.isAccessibilityFocused) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (hasAccessibilityFocusInTree(view.getChildAt(i))) return true
            }
        }
        return false
    }
}
