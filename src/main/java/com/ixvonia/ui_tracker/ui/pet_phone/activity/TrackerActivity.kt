/*
 * Hosts the screen for one pet tracker device: a four-page ViewPager2 with swiping turned off,
 * kept in step with a radio group in both directions. Launch extras are copied into
 * TrackerViewModel, then refresh starts the device queries, and view-model LiveData and flows
 * drive the error state view, the back button, the device-removed dialog and a Flutter event. Push
 * and deep-link extras may open the call screen, the message center or a banner target, or add
 * call-log entries through the shared PawTalkViewModel. checkFunction gates features for other
 * pages and shows a claim or buy prompt when a function is unavailable.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.idlefish.flutterboost.FlutterBoost
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.flutter.FlutterEvent
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ReverseSearchUtil
import com.ixvonia.ui.common.util.SchemeParse
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.databinding.ActivityTrackerBinding
import com.ixvonia.ui_tracker.databinding.DialogTrackerDeviceRemovedTipBinding
import com.ixvonia.ui_tracker.ui.adapter.TrackerViewPageAdapter
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.community.TrackerCommunityFragment
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.PawTalkViewModel
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapFragment
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackerActivity : CommonActivity() {

    /**
     * Page indexes shared by the radio group listener and mOnPageChangedCallback, which map
     * between them and the radio button ids, so both assume the pager's fragments come in this
     * order.
     */
    companion object {
        const val PAGE_MAP = 0
        const val PAGE_HEALTH = 1
        const val PAGE_COMMUNITY = 2
        const val PAGE_INFO = 3
    }

    private val mBinding: ActivityTrackerBinding by lazy {
        ActivityTrackerBinding.inflate(layoutInflater)
    }
    internal val mViewModel: TrackerViewModel by viewModels()

    /**
     * Fetched from the application object on first use and cast; in this activity it is used only
     * to add call-log entries.
     */
    private val pawTalkViewModel: PawTalkViewModel by lazy {
        (application as BaseApplication).getSharePawTalkViewModel() as PawTalkViewModel
    }

    /**
     * Kept so showDeviceRemovedTipDialog and showReceiveAdvanceServicePackage can skip showing a
     * second copy while one is already on screen.
     */
    private var mDeviceRemovedTipDialog: TrackerDialog? = null
    private var mReceiveAdvanceServicePackageDialog: TrackerDialog? = null
    /**
     * Read from the "audio_call" extra; both onSaveInstanceState overrides write false back into
     * the intent so a recreated activity does not open the call screen again.
     */
    private var isAudioCall = false

    /**
     * Only when true does refresh also query user info and OTA SIM info.
     */
    private var mIsFromSplash = false

    override fun initArgs(intent: Intent): Boolean {
        return super.initArgs(intent)
    }

    override fun bindingLayout(): View {
        return mBinding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initWidows() {
        setWindowFullScreenAndStatusBarTransparent()
        StatusBarUtil.setStatusIconColor(this, true)
    }

    /**
     * initIntent runs first so the view model already holds the IMEI, scene type and device type
     * that refresh and the pages read later.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        initIntent()
        observeBuyServicePackage()
        checkNotificationPermission()
    }

    /**
     * The flag on TrackerMapHelper is set before the check, so the prompt is offered at most once
     * while that flag stays true, even if notifications remain off afterwards.
     */
    private fun checkNotificationPermission() {
        if (!TrackerMapHelper.hasCheckNotificationPermission) {
            TrackerMapHelper.hasCheckNotificationPermission = true
            val isNotificationEnabled = NotificationManagerCompat.from(this)
                .areNotificationsEnabled()
            if (!isNotificationEnabled) {
                val dialog = TrackerDialog.confirm(
                    this,
                    getString(R.string.tracker_notification_message),
                    getString(R.string.tracker_pet_notification_permission_tip),
                    getString(R.string.ui_common_cancel),
                    getString(R.string.ui_common_setting),
                    false,
                    null
                ) {
                    ReverseSearchUtil.toNotificationSetting(this)
                }
                dialog.show()
            }
        }
    }

    private fun initIntent() {
        hideTop()
        // A missing IMEI becomes an empty string rather than null.
        mViewModel.mImei = intent.getStringExtra("deviceImei") ?: ""
        mViewModel.mSceneType = intent.getStringExtra("SceneType")
        mViewModel.mDeviceType = intent.getStringExtra("deviceType")
        isAudioCall = intent.getBooleanExtra("audio_call", false)
        mIsFromSplash = intent.getBooleanExtra("is_from_splash", false)

        initViewPager()
        // Radio ids map to page indexes without animation; mOnPageChangedCallback does the reverse
        // mapping when the page changes in code.
        mBinding.rgTracker.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_map -> {
                    mBinding.vpTracker.setCurrentItem(PAGE_MAP, false)
                }
                R.id.rb_health -> {
                    mBinding.vpTracker.setCurrentItem(PAGE_HEALTH, false)
                }
                R.id.rb_community -> {
                    mBinding.vpTracker.setCurrentItem(PAGE_COMMUNITY, false)
                }
                R.id.rb_info -> {
                    mBinding.vpTracker.setCurrentItem(PAGE_INFO, false)
                }
            }
        }
        checkBundle(intent)
        ClickUtils.applySingleDebouncing(mBinding.ivBack) {
            clickBack()
        }
        // The extra defaults to 0 when absent, so timestamp is null only when there is no intent,
        // and type stays null when "pet_push_type" is missing.
        val timestamp = intent?.getLongExtra("push_timestamp", 0L)
        val type =  intent?.getStringExtra("pet_push_type")

        // An audio-call launch goes straight to the call screen with call type 1; the early return
        // skips the call-log entry below.
        if (isAudioCall) {
            mViewModel.dismissLoading()
            TheRouter.build(BaseApplication.getInstance().routeManager.trackPetCall)
                .withString("deviceImei", mViewModel.mImei)
                .withInt("pet_call_type", 1)
                .withLong("Pet_Call_timestamp", timestamp ?: System.currentTimeMillis())
                .navigation()
            return
        }
        // A push of type "audio_call" with a positive timestamp that did not launch as an audio
        // call records a call-log entry of type 2 on the IO dispatcher.
        if (timestamp != null && type != null && timestamp > 0 && type == "audio_call") {
            lifecycleScope.launch(Dispatchers.IO){
                pawTalkViewModel.callLogAdd(mViewModel.mImei, 2, timestamp)
            }
        }

    }

    /**
     * The new intent is passed on explicitly; the activity's own intent property is not replaced
     * here, so initIntent-era values in the view model stay as they were.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        ULog.i("reload TrackerActivity")
        reloadDeviceData(intent)
        switchDevice(intent)
    }

    /**
     * Three outcomes. A timestamp at least 60000 ms old only logs the call, so a push at T
     * reopened at T + 90 s adds a log entry and does nothing else. When "audio_call" is false, an
     * "audio_call" push type is logged and deep links are handled. Otherwise the map switches to
     * the device and the call screen opens.
     */
    private fun reloadDeviceData(intent: Intent?) {
        isAudioCall = intent?.getBooleanExtra("audio_call", false) ?: false
        val timestamp = intent?.getLongExtra("push_timestamp", 0L)
        val imei = intent?.getStringExtra("deviceImei") ?: ""
        val type =  intent?.getStringExtra("pet_push_type")
        if (timestamp != null && timestamp > 0 && (System.currentTimeMillis() - timestamp) >= 60000L ){
            lifecycleScope.launch(Dispatchers.IO){
                pawTalkViewModel.callLogAdd(imei, 2, timestamp)
            }
            return
        }
        if (!isAudioCall) {
            if (timestamp != null && type != null && timestamp > 0 && type == "audio_call") {
                lifecycleScope.launch(Dispatchers.IO){
                    pawTalkViewModel.callLogAdd(imei, 2, timestamp)
                }
            }
            checkBundle(intent)
            return
        }
        ULog.i("reload TrackerActivity data：imei=$imei,sceneType=${mViewModel.mSceneType},mDeviceType = ${mViewModel.mDeviceType}")
        val adapter = mBinding.vpTracker.adapter
        if (adapter is TrackerViewPageAdapter) {
            // Page 0 (PAGE_MAP) is cast to TrackerMapFragment; if it is not visible yet, the
            // device switch waits for its attach listener.
            val fragment =  adapter.createFragment(0) as TrackerMapFragment
            if (fragment.isVisible) {
                fragment.switch2SingleDevice(TrackerInfo(imei = imei))
            } else {
                fragment.setOnAttachListener {
                    ULog.d("TrackerMapFragmentOnAttachListener")
                    fragment.switch2SingleDevice(TrackerInfo(imei = imei))
                }
            }
        }
        mViewModel.dismissLoading()
        // The timestamp falls back to the current time only when the intent itself was null.
        TheRouter.build(BaseApplication.getInstance().routeManager.trackPetCall)
            .withString("deviceImei", imei)
            .withInt("pet_call_type", 1)
            .withLong("Pet_Call_timestamp", timestamp ?: System.currentTimeMillis())
            .navigation()

    }

    override fun initData() {
        // The state manager has to exist before the refreshState observer passes it to
        // setStateManager.
        initStateManager()
        mViewModel.refreshState.observe(this) {
            // refresh hides the back button, so a failed load shows it again to let the user
            // leave.
            if (it?.status == Status.FAILED) {
                mBinding.ivBack.visibility = View.VISIBLE
            }
            setStateManager(it, mStateManager)
        }
        lifecycleScope.launch {
            // Collection restarts each time the lifecycle reaches CREATED and stops when it falls
            // below that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mViewModel.mClickBackFlow.collect {
                    if (it) {
                        clickBack()
                    }
                }
            }
        }
        //设备被移除弹窗
        mViewModel.mShowDeviceRemovedLiveData.observe(this) {
            if (it == true) {
                showDeviceRemovedTipDialog()
            }
        }

        // Any change to the CSL flag, true or false, sends the nav-bar update event to Flutter
        // with an empty payload.
        mViewModel.mSupportCSLLiveData.observe(this){
            ULog.d("tracker 是否支持CSL:$it")
            FlutterBoost.instance().sendEventToFlutter(FlutterEvent.EVENT_UPDATE_PET_NAV_BAR, emptyMap<String,Any>())
        }


    }


    /**
     * Order matters. The community page may consume the press first. With one activity left the
     * task moves to the background instead of closing. CSL users have the press swallowed.
     * Otherwise false leaves the press to default handling.
     */
    override fun onHandleBackPressed(): Boolean {
        if (onCommunityFragmentBack()) {
            return true
        }
        //  用户返回动作  只有一个页面时 做一个返回桌面操作
        if (ActivityUtils.getActivityList().size <= 1) {
            moveTaskToBack(true)
            return true
        }

        if (mViewModel.mSupportCSLLiveData.value == true){
            return true
        }

        return false

    }

    private fun showDeviceRemovedTipDialog() {
        // Not cancelable by back or an outside touch, so tvKnow is the only way out, and it sends
        // the user home through the view model.
        if (mDeviceRemovedTipDialog?.isShowing == true) {
            ULog.d("已显示设备被移除提示弹窗")
            return
        }
        val binding = DialogTrackerDeviceRemovedTipBinding.inflate(LayoutInflater.from(this))
        mDeviceRemovedTipDialog = TrackerDialog(this, binding.root)
        mDeviceRemovedTipDialog?.setCanceledOnTouchOutside(false)
        mDeviceRemovedTipDialog?.setCancelable(false)
        ClickUtils.applySingleDebouncing(binding.tvKnow) {
            mDeviceRemovedTipDialog?.dismiss()
            mViewModel.back2Home(this)
        }
        mDeviceRemovedTipDialog?.show()
    }

    private var mStateManager: ViewStateManager? = null

    /**
     * The three error states each post refreshEsimTips before reloading through refresh; any other
     * state string is ignored.
     */
    private fun initStateManager() {
        mStateManager = ViewStateManager.builder(mContext)
            .overallView(mBinding.main)
            .contentView(mBinding.clContent)
            .listener { state, viewId ->
                when (state) {
                    "service_error" -> {
                        // postValue queues the update for the main thread rather than setting the
                        // value at once.
                        mViewModel.refreshEsimTips.postValue(true)
                        refresh()
                    }

                    "other_error" -> {
                        mViewModel.refreshEsimTips.postValue(true)
                        refresh()
                    }

                    "http_error" -> {
                        mViewModel.refreshEsimTips.postValue(true)
                        refresh()
                    }

                    else -> {}
                }
            }
            .bulid()
    }

    private fun initViewPager() {
        // With swiping off, pages change only through the radio group or switchItem; an offscreen
        // limit equal to the page count keeps every page alive.
        mBinding.vpTracker.isUserInputEnabled = false
        val fragments = mViewModel.loadFragments()
        mBinding.vpTracker.offscreenPageLimit = fragments.size
        mBinding.vpTracker.adapter = TrackerViewPageAdapter(this, fragments)

        mBinding.vpTracker.registerOnPageChangeCallback(mOnPageChangedCallback)
    }

    override fun doBusiness() {
        refresh()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Set when checkBundle navigates elsewhere; onStop then clears loading indicators once and
     * resets it.
     */
    private var shouldHideLoading = false
    /**
     * The "push_key" extra wins over the saved deep link; the saved link is removed on every call,
     * so it is used at most once. "TO_NEWS_CENTER" opens the message center. A pet-phone URL opens
     * it only when the parsed pair exists and its second value is false. Any other non-empty URL
     * goes to BannerUtil.
     */
    private fun checkBundle(intent: Intent?) {
        val pushKey = intent?.getStringExtra("push_key")
        val intentUrl = if(pushKey.isNullOrEmpty()){
            SPUtils.getInstance().getString("key_deep_link_url")
        }else{
            pushKey
        }
        SPUtils.getInstance().remove("key_deep_link_url")
        ULog.i("TrackerActivity dl params --- intentUrl:$intentUrl")
        val petPhoneImei = SchemeParse.getPetPhoneImei(intentUrl)
        if (intentUrl == "TO_NEWS_CENTER") {
            shouldHideLoading = true
            TheRouter.build(BaseApplication.getInstance().routeManager.messageCenterActivity).navigation()
        } else if (SchemeParse.isPetPhoneUrl(intentUrl)) {
            if (petPhoneImei != null && !petPhoneImei.second) {
                shouldHideLoading = true
                TheRouter.build(BaseApplication.getInstance().routeManager.messageCenterActivity).navigation()
            }
        } else if(!intentUrl.isNullOrEmpty()){
            shouldHideLoading = true
            BannerUtil.clickLansaTraApp(intentUrl, true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (shouldHideLoading) {
            shouldHideLoading = false
            dismissLoading()
            // Fragments that are not BaseFragment are skipped; an empty list does nothing.
            val fragments = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                for (f in fragments) {
                    if (f is BaseFragment) {
                        f.dismissLoading()
                    }
                }
            }
        }
    }

    fun refresh() {
        // Hidden again on every reload; the refreshState observer shows it when a load fails.
        mBinding.ivBack.visibility = View.GONE
        mViewModel.start()
        mViewModel.queryPreJoinAct()
        if (mIsFromSplash) {
            mViewModel.queryUserInfo()
            mViewModel.queryOtaSimInfo()
        }
        mViewModel.queryDeviceGroupList()
        // Resetting the state manager clears any error view left by a previous failed load before
        // the new results arrive.
        mStateManager?.reset()
        mViewModel.queryCSLUser()
    }

    /**
     * The caller always gets the availability result; a prompt is only a side effect when it is
     * false. A share-group member ("1") gets a toast. Otherwise an eligible user gets the claim
     * dialog and anyone else the buy dialog.
     */
    fun checkFunction(function: String): Boolean {
        val result = mViewModel.hasFunction(function)
        if (!result) {
            if (mViewModel.mDeviceInfo?.shareGroupMemberFlag == "1") {
                showToast(R.string.tracker_family_group_service_package_expired)
            } else {
                if (mViewModel.checkReceiveAdvanced()) {
                    val preJoinActEntity = mViewModel.mPreJoinActEntity
                    showReceiveAdvanceServicePackage(preJoinActEntity) {
                        mViewModel.joinInActivity()
                    }
                } else {
                    showBuyAdvanced {
                        mViewModel.jump2ServiceActivity()
                    }
                }
            }
        }
        return result
    }

    /**
     * 展示是否领取高级服务
     *
     * @param confirmCallback 确定按钮回调
     */
    fun showReceiveAdvanceServicePackage(preJoinActEntity: PreJoinActEntity?, confirmCallback: () -> Unit) {
        if (mReceiveAdvanceServicePackageDialog?.isShowing == true) return
        // Nothing is shown without at least one activity detail; only the first detail's attrMap
        // is read.
        if (preJoinActEntity == null || preJoinActEntity.actdetailList.isNullOrEmpty()) {
            return
        }
        val joinCount = preJoinActEntity.joinCount
        val attrMap = preJoinActEntity.actdetailList?.get(0)
            ?.attrMap
        // Sample prefixes: unit "MONTH" uses the month string, "DAY" the day string, and period 7
        // with unit "WEEK" gives "7 WEEK". A missing period becomes "0", and a missing unit gives
        // "0 null".
        val period = attrMap?.get("period")?.toString() ?: "0"
        val periodUnit = attrMap?.get("periodUnit")?.toString()
        val prix = if (periodUnit == "MONTH") {
            getString(R.string.ui_common_unit_month, period)
        } else if (periodUnit == "DAY") {
            getString(R.string.ui_track_day, period)
        } else {
            "$period $periodUnit"
        }
        // A null joinCount is passed as null and formats as the text "null".
        val msg = getString(
            R.string.device_detail_receive_advance_service_package_tips,
            prix,
            joinCount?.toString()
        )
        mReceiveAdvanceServicePackageDialog = TrackerDialog.confirm(
            this,
            null,
            msg,
            getString(R.string.ui_common_cancel),
            getString(R.string.ui_common_confirm),
            true,
            null
        ) { confirmCallback() }
        mReceiveAdvanceServicePackageDialog?.show()
    }

    fun showBuyAdvanced(confirmCallback: () -> Unit) {
        // There is no duplicate guard, so each call creates and shows a new dialog.
        val dialog = TrackerDialog.confirm(
            this,
            null,
            getString(R.string.ui_pettracker_buy_advanced_features),
            getString(R.string.ui_common_cancel),
            getString(R.string.ui_personal_ok),
            true,
            null
        ) { confirmCallback() }
        dialog.show()
    }

    /**
     * 社区 fragment 拦截KeyCodeBack事件
     */
    private fun onCommunityFragmentBack(): Boolean {
        val selectedIndex = mBinding.vpTracker.currentItem
        if (selectedIndex == PAGE_COMMUNITY) {
            val adapter = mBinding.vpTracker.adapter
            // The size check keeps the lookup inside the fragment list.
            if (adapter is TrackerViewPageAdapter && adapter.mFragmentList.size > selectedIndex) {
                val fragment = adapter.mFragmentList[selectedIndex]
                if (fragment is TrackerCommunityFragment) {
                    if (fragment.onKeycodeBack()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Clearing the flag before saving stops a restored activity from routing to the call
        // screen again.
        intent.putExtra("audio_call", false)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        intent.putExtra("audio_call", false)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViewPager.
        mBinding.vpTracker.unregisterOnPageChangeCallback(mOnPageChangedCallback)
    }

    fun clickBack() {
        // When this is the last activity, the main activity opens instead of the app closing.
        if (ActivityUtils.getActivityList().size <= 1) {
            mViewModel.jump2MainActivity(this)
            return
        }
        finish()
    }

    fun switchItem(position: Int) {
        if (mBinding.vpTracker.currentItem != position) {
            // Uses the default smooth scroll, unlike the radio group listener; the call is skipped
            // when the page is already selected.
            mBinding.vpTracker.setCurrentItem(position)
        }
    }

    private val mOnPageChangedCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                PAGE_MAP -> {
                    mBinding.rgTracker.check(R.id.rb_map)
                }

                PAGE_HEALTH -> {
                    mBinding.rgTracker.check(R.id.rb_health)
                }

                PAGE_COMMUNITY -> {
                    mBinding.rgTracker.check(R.id.rb_community)
                }

                PAGE_INFO -> {
                    mBinding.rgTracker.check(R.id.rb_info)
                }
            }
        }
    }

    private fun observeBuyServicePackage() {
        // Only a true event re-queries the service list for the current device info; the observer
        // follows this activity's lifecycle.
        LiveEventBus.get("update_service_time", Boolean::class.java)
            .observe(this) {
                if (it) {
                    ULog.d("已接收到UPDATE_SERVICE_TIME")
                    mViewModel.queryUserServiceList(mViewModel.mDeviceInfo)
                }
            }
    }

    /**
     * Acts only for "family_invitation" with a non-empty IMEI while the map page is visible;
     * unlike reloadDeviceData, a hidden map fragment gets no deferred switch.
     */
    private fun switchDevice(intent: Intent?) {
        val viewReferrer = intent?.getStringExtra("view_referrer")
        val imei = intent?.getStringExtra("deviceImei") ?: ""
        ULog.d("switchDevice viewReferrer=$viewReferrer, imei=$imei")
        if (viewReferrer == "family_invitation") {
            //还需要判断当前的Fragment 如果是MapFragment则需要切设备
            val adapter = mBinding.vpTracker.adapter
            if (adapter is TrackerViewPageAdapter && imei.isNotEmpty()){
                val fragment =  adapter.createFragment(0)
                ULog.d("TrackerMapFragment isVisible, switch2SingleDevice fragment.isVisible:${fragment.isVisible}")
                if(fragment is TrackerMapFragment){
                    if (fragment.isVisible) {
                        fragment.switch2SingleDevice(TrackerInfo(imei = imei))
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the view model after the base handling.
        mViewModel.onPause()
    }
}
