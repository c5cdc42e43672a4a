/*
 * Drives the detail screen for one device named by the "imei" argument. It wires click entries to
 * settings, package, connection and device-list screens, and redraws cards, channel icons, signal
 * levels, quality labels and connection animations from the view model's LiveData. Several
 * observers registered in doBusiness all listen to viewModel.homeInfoRsp, and each repaints its
 * own part of the layout from the same response. A child fragment in fl_data_content is picked
 * from the in-use network and the goods state. Periodic queries start in onResume and stop in
 * onPause, and initDataLoop runs only while the fragment is resumed.
 */
package com.ixvonia.ui.personal.device.u5.detail

import android.content.Intent
import android.graphics.Outline
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.FragmentU5DetailBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.DarkAlertBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui.personal.device.DeviceAddDeviceWindow
import com.ixvonia.ui.personal.device.DeviceSelectMoreWindow
import com.ixvonia.ui.personal.device.u5.detail.data.BasicFragment
import com.ixvonia.ui.personal.device.u5.detail.data.DefaultFragment
import com.ixvonia.ui.personal.device.u5.detail.data.InitFragment
import com.ixvonia.ui.personal.device.u5.detail.data.PackageFragment
import com.ixvonia.ui.personal.device.u5.detail.data.PriceFragment
import com.ixvonia.ui.personal.device.u5.detail.data.SimFragment
import com.ixvonia.ui.personal.device.u5.detail.data.WifiFragment
import com.ixvonia.ui.personal.device.u5.settings.SettingsActivity
import com.ixvonia.ui.personal.device.u5.sim_manager.pin_puk.PinPukActivity
import com.ixvonia.ui.personal.device.u5.super_connect.SuperConnectActivity
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.ixvonia.ui_tracker.ui.common.fragment.scene.SceneInfoFragment
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Host fragment for one device's detail page. It relies on the "imei" argument being present and,
 * in onPause, on its activity being a CommonActivity.
 */
class DeviceDetailFragment : BaseFragment() {
    /**
     * Assigned in bindViewModel. Any use before that call throws
     * UninitializedPropertyAccessException, so every observer and click handler depends on
     * bindViewModel having run first.
     */
    lateinit var viewModel: DeviceDetailViewModel
    /**
     * Keeps the last PIN/PUK prompt so that showGoPinPukDialog can dismiss a still-showing one
     * before building a new one, and never stacks two prompts.
     */
    private var pinPukDialog: DarkTipDialog? = null

    /**
     * Animation kinds that updateAnimStatus derives from the in-use network and the
     * connected-device count. lastAnimType stores one of them to detect changes, and the
     * animLiveData observer draws some of them.
     */
    companion object {
        const val ANIM_NONE_TYPE = 0
        const val ANIM_ONLY_WIFI_TYPE = 1
        const val ANIM_WIFI_HOTSPOT_TYPE = 2
        const val ANIM_ONLY_CLOUD_TYPE = 3
        const val ANIM_CLOUD_HOTSPOT_TYPE = 4
        const val ANIM_ONLY_SIM_TYPE = 5
        const val ANIM_SIM_HOTSPOT_TYPE = 6
        const val ANIM_ONLY_HOTSPOT_TYPE = 7
    }

    /**
     * Read from the "imei" argument and null when it is absent. Most actions skip silently on
     * null, but initView passes it with !! to SceneInfoFragment, so a missing imei throws there.
     */
    private var bindImei: String? = null
    private var deviceType: String? = null
    /**
     * Set to true in onResume and to false in onPause, and also cleared by the first non-null SIM
     * info. The PIN/PUK prompt can therefore appear at most once per resume.
     */
    private var isPageShowRefreshFlag = true
    /**
     * Ensures viewModel.syncLang runs only for the first non-null home info this fragment instance
     * receives.
     */
    private var isFirstEntryFlag = true
    /**
     * The running animation drawables are kept so that clearAllAnim can stop them before a new
     * animation starts or the view is destroyed.
     */
    private var animCloud: AnimationDrawable? = null
    private var animWiFi: AnimationDrawable? = null
    private var animHotspot: AnimationDrawable? = null
    private var animSim: AnimationDrawable? = null
    /**
     * Starts at ANIM_NONE_TYPE (0), so a first result of "no animation" triggers no view model
     * call. Only a different type restarts animations.
     */
    private var lastAnimType: Int = 0
/**
 * Name of the child fragment currently placed in fl_data_content. Each showFragment call is
 * guarded by comparing against it, so repeated LiveData updates with the same outcome don't
 * replace the child again.
 */
private var currentFragment: String? = null

    /**
     * Inflated on first access and cached for the lifetime of this fragment instance, so every
     * call to bindingLayout returns the same root view.
     */
    private val bindingU5Detail: FragmentU5DetailBinding by lazy {
        FragmentU5DetailBinding.inflate(
            layoutInflater
        )
    }

    override fun bindingLayout(): View {
        return bindingU5Detail.root
    }

    /**
     * Reads from the fragment's arguments rather than the args parameter. deviceType is only
     * passed on to WifiConnectMonitor.registerListener, while bindImei keys almost every query and
     * navigation.
     */
    override fun initArgs(args: Bundle?) {
        super.initArgs(args)
        bindImei = arguments?.getString("imei")
        deviceType = arguments?.getString("deviceType")
    }

    override fun bindViewModel(): BaseViewModel {
        // Scoping the view model to this fragment keeps it, and the LiveData it holds, across
        // configuration changes of this fragment.
        viewModel = ViewModelProvider(this).get(DeviceDetailViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // currentFragment is null on a fresh instance, so InitFragment is shown first until
        // updateFlowStatus picks another child.
        if (currentFragment != "InitFragment") {
            currentFragment = "InitFragment"
            showFragment(InitFragment())
        }
        // The three views act as one toggle for the channel detail panel.
        bindingU5Detail.tvFinalQuality.setOnClickListener {
            setUnfoldStatus()
        }
        bindingU5Detail.tvNetworkQuality.setOnClickListener {
            setUnfoldStatus()
        }
        bindingU5Detail.ivNetworkStatusUnfold.setOnClickListener {
            setUnfoldStatus()
        }
        ClickUtils.applySingleDebouncing(bindingU5Detail.llSettings) {
            //进入设置页
            val intent =
                Intent(requireContext(), SettingsActivity::class.java).apply {
                    putExtra("imei", bindImei)
                }
            startActivity(intent)
        }
        // The SIM and cloud SIM channel rows open the same route, passing the imei.
        ClickUtils.applySingleDebouncing(bindingU5Detail.layoutDetailConnectCard.llChannelSim) {
            TheRouter.build(MyApplication.instance.routeManager.myPacketActivity)
                .withString("imei", bindImei)
                .navigation()
        }
        ClickUtils.applySingleDebouncing(bindingU5Detail.layoutDetailConnectCard.llChannelCloudSim) {
            TheRouter.build(MyApplication.instance.routeManager.myPacketActivity)
                .withString("imei", bindImei)
                .navigation()
        }
        ClickUtils.applySingleDebouncing(bindingU5Detail.layoutDetailConnectCard.llChannelWifi) {
            val intent =
                Intent(requireContext(), SuperConnectActivity::class.java).apply {
                    putExtra("imei", bindImei)
                }
            startActivity(intent)
        }
        ClickUtils.applySingleDebouncing(bindingU5Detail.ivHyperlinkIntroduce) {
            // Informational dialog with a single button that only dismisses it.
            DarkTipDialog.builder(mContext).title(getString(R.string.ui_personal_super_connect))
                .content(getString(R.string.ui_personal_hyperlink_introduction))
                .selects(DarkBtnBean(R.string.ui_common_got_it)).click { tipDialog, position ->
                tipDialog?.dismiss()
            }.build().apply {
                // Gravity.START follows the layout direction, so the long introduction text aligns
                // left in LTR and right in RTL.
                this.contentText.gravity = Gravity.START
            }.show()
        }
        //需要设备连接的入口先检查连接模式并给出提示
        val clickListener =
            View.OnClickListener { view ->
                val t= WifiConnectMonitor.isU5LocalMode()
                // The mode is read only for this log line. The actual gate is the check below.
                ULog.d("cur connect mode:$t")
                // Navigation happens only when UiUtil.checkAndPromptOnConnectMode returns true.
                // Any view id without a branch below does nothing after the check.
                if (UiUtil.checkAndPromptOnConnectMode()) {
                    when (view.id) {
                        R.id.ll_optimization -> {
                            TheRouter.build(MyApplication.instance.myRouteManager.networkOptimizationActivity).navigation()
                        }

                        // Both the super-connect card and the Wi-Fi channel row lead to
                        // SuperConnectActivity with the imei.
                        R.id.ll_super_connect, R.id.ll_channel_wifi -> {
                            val intent =
                                Intent(requireContext(), SuperConnectActivity::class.java).apply {
                                    putExtra("imei", bindImei)
                                }
                            startActivity(intent)
                        }

                        R.id.rl_connected_devices,
                        R.id.fl_connected_device -> {
                            TheRouter.build(MyApplication.instance.myRouteManager.accessDeviceActivity).navigation()
                        }
                        R.id.rl_connected_wifi, // connected wifi info page entry
                        R.id.iv_hotspot_signal, //  hotspot signal page entry
                        -> {
                            TheRouter.build(MyApplication.instance.myRouteManager.wifiInfoActivity).navigation()
                        }
                        R.id.rl_child_online_control -> {
                            TheRouter.build(MyApplication.instance.myRouteManager.childNetControlActivity).navigation()
                        }
                    }
                }
            }
        // Every view registered with clickListener goes through the same connect-mode check before
        // its id is dispatched.
        ClickUtils.applySingleDebouncing(bindingU5Detail.llOptimization, clickListener)
        ClickUtils.applySingleDebouncing(bindingU5Detail.tvOptimization, clickListener)
        //connect device card
        ClickUtils.applySingleDebouncing(bindingU5Detail.rlConnectedDevices, clickListener)
        //connected wifi card
        ClickUtils.applySingleDebouncing(bindingU5Detail.rlConnectedWifi, clickListener)
        // child network control card
        ClickUtils.applySingleDebouncing(bindingU5Detail.rlChildOnlineControl, clickListener)
        //Hotspot card
        ClickUtils.applySingleDebouncing(bindingU5Detail.layoutDetailConnectCard.ivHotspotSignal, clickListener)
        ClickUtils.applySingleDebouncing(bindingU5Detail.layoutDetailConnectCard.flConnectedDevice, clickListener)
        //super connect card
        ClickUtils.applySingleDebouncing(bindingU5Detail.llSuperConnect, clickListener)
        ClickUtils.applySingleDebouncing(bindingU5Detail.layoutDetailConnectCard.llChannelWifi, clickListener)
        //refresh
        bindingU5Detail.srU5.setOnRefreshListener {
            // A pull-to-refresh issues several independent queries. The spinner is closed later by
            // the refreshLiveData and refresh observers, not here.
            queryGoods()
            // lifecycleScope ties loadRefreshTask to this fragment's lifecycle, and Dispatchers.IO
            // keeps it off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                loadRefreshTask()
            }
            // Home info is queried through the view model only outside local mode. In local mode
            // the refresh skips it.
            if (!WifiConnectMonitor.isU5LocalMode()) {
                viewModel.queryHomeInfo()
            }
            viewModel.queryDeviceGroupList()
            // The offer list is queried only when an imei is known.
            bindImei?.let {
                viewModel.queryUserOfferList(it)
            }
        }
        //add device
        ClickUtils.applySingleDebouncing(bindingU5Detail.uiPersonalDevicesNewFragment.llAddDevice) {
            val addDevice = DeviceAddDeviceWindow(mContext)
            // The popup is anchored to llHead, and llHead.top is passed as the vertical offset.
            addDevice.showAsDropDown(
                bindingU5Detail.uiPersonalDevicesNewFragment.llHead,
                0,
                bindingU5Detail.uiPersonalDevicesNewFragment.llHead.top
            )

        }
        // Screen readers announce this layout as a button, because the class name reported in its
        // accessibility node is set to Button.
        ViewCompat.setAccessibilityDelegate(
            bindingU5Detail.uiPersonalDevicesNewFragment.llAddDevice,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = Button::class.java.name
                }
            }
        )
        //back
        ClickUtils.applySingleDebouncing(bindingU5Detail.uiPersonalDevicesNewFragment.flBack) {
            requireActivity().finish()
        }
        ViewCompat.setAccessibilityDelegate(
            bindingU5Detail.uiPersonalDevicesNewFragment.flBack,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = Button::class.java.name
                }
            }
        )
        // Tapping the head re-reads both background colors from the current skin.
        ClickUtils.applySingleDebouncing(bindingU5Detail.uiPersonalDevicesNewFragment.llHead) {
            bindingU5Detail.llU5.setBackgroundColor(SkinManager.instance.getColor(R.color.color_bg_main_2))
            bindingU5Detail.srU5.setBackgroundColor(SkinManager.instance.getColor(R.color.color_bg_main_1))
        }
        //unbind device
        ClickUtils.applySingleDebouncing(bindingU5Detail.uiPersonalDevicesNewFragment.llMore) {
            // The window reports a Boolean choice. Only true starts the unbind check, whose result
            // arrives through unbindCheckLiveData.
            val selectMoreWindow =
                DeviceSelectMoreWindow(mContext) {
                    if (it) {
                        bindImei?.let { imei -> viewModel.checkUnBind(imei) }
                    }
                }
            // Integer arithmetic. For example, llMore width 100 and imgActMore width 40 give (100
            // - 40 + 16) / 2 = 38 pixels.
            val offsetX =
                (bindingU5Detail.uiPersonalDevicesNewFragment.llMore.width
                        - bindingU5Detail.uiPersonalDevicesNewFragment.imgActMore.width + 16) / 2
            // With Gravity.END the x offset is measured from the end edge, and the popup's top is
            // placed at rlTop.bottom.
            selectMoreWindow.showAtLocation(
                bindingU5Detail.uiPersonalDevicesNewFragment.rlTop,
                Gravity.TOP or Gravity.END,
                offsetX,
                bindingU5Detail.uiPersonalDevicesNewFragment.rlTop.bottom
            )
        }

        bindingU5Detail.deviceDetailBanner.setPageTransformer(true, BannerTransformer())
        // Keeps two pages on each side of the current banner page alive.
        bindingU5Detail.deviceDetailBanner.setOffscreenPageLimit(2)
        //scene info
        SceneInfoFragment.showFragment(
            R.id.fl_scene_info_container,
            bindImei!!,
            "FLOW",
            parentFragmentManager
        )
        //status
        if (isRtl()) {
            // Mirrors the mobile signal bars in RTL layouts so that they rise in reading
            // direction.
            bindingU5Detail.ivNetworkStatusMobileSignalLevel.rotationY = 180F
        } else {
            bindingU5Detail.ivNetworkStatusMobileSignalLevel.rotationY = 0F
        }
    }

    /**
     * Only GONE counts as collapsed. A panel that is VISIBLE or INVISIBLE is set to GONE, and the
     * arrow icon always matches the new state.
     */
    private fun setUnfoldStatus() {
        if (bindingU5Detail.llChannelInfoDetail.visibility == View.GONE) {
            bindingU5Detail.llChannelInfoDetail.visibility = View.VISIBLE
            bindingU5Detail.ivNetworkStatusUnfold.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_arrow_up))
        } else {
            bindingU5Detail.llChannelInfoDetail.visibility = View.GONE
            bindingU5Detail.ivNetworkStatusUnfold.setImageDrawable(
                SkinManager.instance.getDrawable(
                    R.drawable.icon_u5_arrow_down
                )
            )
        }
    }

    /**
     * Stops running frame animations and clears their image views whenever the view hierarchy goes
     * away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearAllAnim()
    }

    /**
     * The local socket channel is closed only when the fragment itself is destroyed, not when just
     * its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        SocketClientWrap.disconnectSocket("SOCKET_CHANNEL_LOCAL")
    }

    override fun initData() {
        // repeatOnLifecycle cancels initDataLoop when the fragment drops below RESUMED and starts
        // it again on each resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                initDataLoop(this@DeviceDetailFragment)
            }
        }
        // Registered once here. The matching unRegisterListener call in onPause runs only when the
        // fragment is removed or its activity finishes.
        WifiConnectMonitor.registerListener(bindImei, deviceType)
        // The first goods query is flagged with isFirst = true. Later queries from refresh, events
        // and flow changes use the default false.
        queryGoods(true)

        // Both the application's background manager and the banner view follow this fragment's
        // lifecycle through these observers.
        lifecycle.addObserver(MyApplication.instance.backgroundManager)

        viewModel.refreshBanner()
        lifecycle.addObserver(bindingU5Detail.deviceDetailBanner)

    }

    override fun onPause() {
        // Listener teardown and hiding the exception tip happen only when the fragment is actually
        // being removed or its host is finishing, not on an ordinary pause. The host must be a
        // CommonActivity.
        if (isRemoving || activity?.isFinishing == true) {
            WifiConnectMonitor.unRegisterListener()
            (activity as CommonActivity).hideExceptionTip()
        }
        // Cleared before the base pause so that SIM info arriving while paused cannot open the
        // PIN/PUK prompt.
        isPageShowRefreshFlag = false
        super.onPause()
        // Periodic polling pauses with the page and resumes in onResume.
        viewModel.stopPeriodQuery()
    }

    override fun onResume() {
        // Set before the base resume so that SIM info delivered during or after resume may show
        // the prompt once.
        isPageShowRefreshFlag = true
        super.onResume()
        viewModel.startPeriodQuery()
    }

    /**
     * Does nothing without an imei. isFirst is forwarded unchanged to queryUsingGoods.
     */
    private fun queryGoods(isFirst: Boolean = false) {
        bindImei?.let {
            viewModel.queryUsingGoods(it, isFirst)
        }

    }

    /**
     * Registers every observer with this fragment as owner, except the banner observer, which uses
     * viewLifecycleOwner. Observers of the same LiveData are notified in the order they were
     * added, so the homeInfoRsp observers run in the order of the calls below.
     */
    override fun doBusiness() {
        updateDeviceName()
        updateCardConnectStatus()
        updateAnimStatus()
        updateNetworkStatus()
        updateFlowStatus()
        // Only the "getGoods" event re-queries goods. Any other string on the PERIODIC_TASK
        // channel is ignored.
        LiveEventBus.get("PERIODIC_TASK", String::class.java).observe(this) {
            if (it == "getGoods") {
                ULog.d("u5 queryUsingGoods")
                queryGoods()
            }
        }
        // On true the banner is reloaded and the refresh indicator closes after a 1000 ms delay.
        // false and null do nothing.
        viewModel.refreshLiveData.observe(this) {
            if (it == true) {
                viewModel.refreshBanner()
                bindingU5Detail.srU5.finishRefresh(1000)
            }
        }

        // Each emission first stops and clears every animation, so at most one animation drawable
        // runs. A type with no branch below leaves all four image views empty.
        viewModel.animLiveData.observe(this) {
            clearAllAnim()
            when (it) {
                ANIM_ONLY_CLOUD_TYPE -> {
                    // The cast throws ClassCastException if the resource is not an animation-list
                    // drawable.
                    animCloud = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.anim_u5_phone
                    ) as AnimationDrawable
                    bindingU5Detail.layoutDetailConnectCard.ivAnimCloud.setImageDrawable(animCloud)
                    animCloud?.start()
                }

                ANIM_WIFI_HOTSPOT_TYPE -> {
                    animHotspot = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.anim_u5_phone
                    ) as AnimationDrawable
                    bindingU5Detail.layoutDetailConnectCard.ivAnimHotspot.setImageDrawable(
                        animHotspot
                    )
                    animHotspot?.start()
                }

                ANIM_ONLY_WIFI_TYPE -> {
                    animWiFi = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.anim_channel_up
                    ) as AnimationDrawable
                    bindingU5Detail.layoutDetailConnectCard.ivAnimWifi.setImageDrawable(animWiFi)
                    animWiFi?.start()
                }

                ANIM_CLOUD_HOTSPOT_TYPE -> {
                    animSim = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.anim_channel_down
                    ) as AnimationDrawable
                    bindingU5Detail.layoutDetailConnectCard.ivAnimSim.setImageDrawable(animSim)
                    animSim?.start()
                }

            }
        }
        // Both modes clear cached data and restart periodic polling. Local mode shows the
        // connected-over-Wi-Fi status, and remote mode repaints the status from the device value
        // currently held by getDeviceName. null is ignored.
        WifiConnectMonitor.isLocalConnectMode.observe(this) {
            when (it) {
                true -> {
                    viewModel.clearData()
                    viewModel.startPeriodQuery()
                    isConnectDeviceWiFi()
                }

                false -> {
                    viewModel.clearData()
                    viewModel.startPeriodQuery()
                    bindImei?.let {
                        viewModel.getDeviceName(it)?.value?.let { device ->
                            upDateDeviceStatus(device)
                        }
                    }
                }

                null -> {}
            }

        }
        // The first non-null SIM info after a resume consumes the flag even when no prompt is
        // shown. For example, pinStatus 0 followed by pinStatus 1 in the same resume shows
        // nothing.
        viewModel.simInfoRsp.observe(this) {
            it?.run {
                if (!this@DeviceDetailFragment.isPageShowRefreshFlag) {
                    return@run
                }
                this@DeviceDetailFragment.isPageShowRefreshFlag = false
                // The prompt requires both a pinStatus of 1 or 2 and a slot of 1 or 2.
                if (this.pinStatus == 1 || this.pinStatus == 2) {
                    if (this.slot == 1 || this.slot == 2) {
                        showGoPinPukDialog()
                    }
                }
            }

        }
        // A null or empty list hides and stops the banner. A new adapter is built when none exists
        // or the list has exactly one item; otherwise the existing BannerAdapter gets the new
        // images and is told to redraw.
        viewModel.banner?.observe(viewLifecycleOwner) {
            if (it == null || it.isEmpty()) {
                bindingU5Detail.deviceDetailBanner.visibility = View.GONE
                bindingU5Detail.deviceDetailBanner.stop()
            } else {
                bindingU5Detail.deviceDetailBanner.visibility = View.VISIBLE
                if (bindingU5Detail.deviceDetailBanner.adapter == null || it.size == 1) {
                    bindingU5Detail.deviceDetailBanner.adapter =
                        BannerAdapter(requireContext(), it)
                } else {
                    (bindingU5Detail.deviceDetailBanner.adapter as BannerAdapter).setImg(it)
                    (bindingU5Detail.deviceDetailBanner.adapter as BannerAdapter).notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Shows the Wi-Fi icon with the "already connected" text. It is used whenever the phone talks
     * to the device in local mode.
     */
    private fun isConnectDeviceWiFi() {
        bindingU5Detail.uiPersonalDevicesNewFragment.ivStatusIcon.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.icon_wifi
            )
        )
        bindingU5Detail.uiPersonalDevicesNewFragment.tvDeviceStatus.text =
            getText(R.string.ui_common_already_connect)
    }

    /**
     * Local mode overrides the device's online flag. With a null device or a null online value the
     * status row is left unchanged.
     */
    private fun upDateDeviceStatus(device: DeviceBean?) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            isConnectDeviceWiFi()
        } else {
            device?.online?.let {
                when (it) {
                    true -> {
                        bindingU5Detail.uiPersonalDevicesNewFragment.ivStatusIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ui_personal_circle_online
                            )
                        )
                        bindingU5Detail.uiPersonalDevicesNewFragment.tvDeviceStatus.text =
                            getText(R.string.ui_comm_online)
                    }

                    false -> {
                        bindingU5Detail.uiPersonalDevicesNewFragment.ivStatusIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ui_personal_circle_offline
                            )
                        )
                        bindingU5Detail.uiPersonalDevicesNewFragment.tvDeviceStatus.text =
                            getText(
                                R.string
                                    .ui_comm_offline
                            )
                    }
                }
            }

        }
    }

    /**
     * 0 shows the cloud line and hides the SIM icon, and 1 or 2 do the opposite. null and any
     * other value leave both views as they were.
     */
    private fun showMobileChannel(mobileDataChannel: Int?) {
        when (mobileDataChannel) {
            0 -> {
                bindingU5Detail.layoutDetailConnectCard.ivChannelSim.visibility = View.GONE
                bindingU5Detail.layoutDetailConnectCard.lineChannelCloud.visibility =
                    View.VISIBLE
            }

            1, 2 -> {
                bindingU5Detail.layoutDetailConnectCard.ivChannelSim.visibility =
                    View.VISIBLE
                bindingU5Detail.layoutDetailConnectCard.lineChannelCloud.visibility =
                    View.GONE
            }

        }
    }

    private fun updateTriangleIcon(imageId: Int) {
    }

    private fun selectDevicePop() {
    }

    /**
     * Stops the drawables but keeps the references, then detaches all four image views. Calling it
     * repeatedly does no harm because stopping a stopped AnimationDrawable is allowed.
     */
    private fun clearAllAnim() {
        animHotspot?.run {
            stop()
        }
        animCloud?.run {
            stop()
        }
        animWiFi?.run {
            stop()
        }
        animSim?.run {
            stop()
        }
        bindingU5Detail.layoutDetailConnectCard.ivAnimSim.setImageDrawable(null)
        bindingU5Detail.layoutDetailConnectCard.ivAnimCloud.setImageDrawable(null)
        bindingU5Detail.layoutDetailConnectCard.ivAnimWifi.setImageDrawable(null)
        bindingU5Detail.layoutDetailConnectCard.ivAnimHotspot.setImageDrawable(null)
    }

    /**
     * Observes the stored device for this imei. The title falls back from nickname to displayType
     * and then to an empty string, and the status row is repainted with every emission.
     */
    private fun updateDeviceName() {
        bindImei?.let {
            // getDeviceName may return null, in which case no observer is added and the name, icon
            // and status are never drawn from it.
            viewModel.getDeviceName(it)?.observe(this) {
                bindingU5Detail.uiPersonalDevicesNewFragment.tvName.text =
                    it?.nickname ?: it?.displayType ?: ""
                val defIcon = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.icon_default_device_xiaotu
                )
                val provider: ViewOutlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        // 10dp rounded corners
                        val radius = 10 * view.resources.displayMetrics.density
                        // With a display density of 3.0 the radius is 30 pixels.
                        outline.setRoundRect(0, 0, view.width, view.height, radius)
                    }
                }
                bindingU5Detail.uiPersonalDevicesNewFragment.ivDeviceIcon.outlineProvider = provider
                // clipToOutline makes the loaded image follow the rounded outline instead of the
                // view's rectangle.
                bindingU5Detail.uiPersonalDevicesNewFragment.ivDeviceIcon.clipToOutline = true
                val type = it?.type
                val iconName = "xiaotu"
                // Glide includes the signature in its cache key, so changing this string or
                // iconName makes cached icons load again.
                val versionCode = "202609301512"
                // Without a type the icon view keeps whatever it showed before. Glide is not
                // called at all.
                if (type != null) {
                    // The type and iconName are joined with no separator before ".png". For
                    // example, a type "A" gives ".../device/A" followed by iconName and ".png".
                    val imgWebUrl =
                        ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/" + type + iconName + ".png"
                    ULog.d(",imgWebUrl=$imgWebUrl")
                    // defIcon appears while the image loads and again if loading fails.
                    Glide.with(this)
                        .load(imgWebUrl)
                        .signature(ObjectKey(versionCode + iconName))
                        .placeholder(defIcon)
                        .error(defIcon)
                        .into(bindingU5Detail.uiPersonalDevicesNewFragment.ivDeviceIcon)
                }
                upDateDeviceStatus(it)
            }
        }
    }

    private fun updateCardConnectStatus() {
        // The first of several homeInfoRsp observers. It paints the connection card: connected
        // count, hotspot line, channel icons and hotspot signal.
        viewModel.homeInfoRsp.observe(this) {
            ULog.d("observe home info:$it")
            // syncLang runs once, on the first non-null response, and never again for this
            // fragment instance.
            if (it != null && isFirstEntryFlag) {
                isFirstEntryFlag = false
                viewModel.syncLang()
            }
//        connect device card
            var onlineDeviceCount = 0
            // A null response counts as zero connected devices.
            it?.let {
                onlineDeviceCount = it.connectedDevicesCount
            }

            bindingU5Detail.layoutDetailConnectCard.tvCardConnectedCount.text =
                onlineDeviceCount.toString()
            if (onlineDeviceCount == 0) {
                bindingU5Detail.tvConnectedCount.text =
                    getString(R.string.ui_personal_no_online_devices)
                bindingU5Detail.layoutDetailConnectCard.tvCardConnectedCount.setTextColor(
                    resources.getColor(R.color.color_text_black_5_dark)
                )
            } else {
                bindingU5Detail.tvConnectedCount.text = getString(
                    R.string.ui_personal_online_devices,
                    onlineDeviceCount
                )
                bindingU5Detail.layoutDetailConnectCard.tvCardConnectedCount.setTextColor(
                    resources.getColor(R.color.colorAccent)
                )
            }
            //根据连接设备数量显示热点连线和图标
            if (onlineDeviceCount > 0) {
                // Any connected device turns the hotspot line green and shows the filled
                // connected-devices icon.
                bindingU5Detail.layoutDetailConnectCard.lineHotspot.setBackgroundColor(
                    resources.getColor(R.color.color_green_line)
                )
                bindingU5Detail.layoutDetailConnectCard.ivConnectedSymbol.setImageResource(R.drawable.icon_connected_devices)
            } else {
                bindingU5Detail.layoutDetailConnectCard.lineHotspot.setBackgroundColor(
                    resources.getColor(R.color.color_line_gray)
                )
                bindingU5Detail.layoutDetailConnectCard.ivConnectedSymbol.setImageResource(R.drawable.icon_connected_devices_none)
            }
//        wifi connection model
            val wiFiRelayStatus = it?.wiFiRelayStatus
            val wiFiRelayConnected = it?.wiFiRelayConnected
            // Only the string "1" lights the Wi-Fi icon. null and every other value give the dark
            // one.
            when (wiFiRelayStatus) {
                "1" -> {
                    bindingU5Detail.layoutDetailConnectCard.ivWifiNetwork.setImageResource(R.drawable.icon_wifi_bright)
                }

                else -> {
                    bindingU5Detail.layoutDetailConnectCard.ivWifiNetwork.setImageResource(R.drawable.icon_wifi_dark)
                }
            }
//        mobile connection mode
            val mobileNetworkConneced = it?.mobileNetworkConneced
            val mobileDataChannel = it?.mobileDataChannel
            // When the mobile network is "1" but the channel is neither 0, 1 nor 2, both icons
            // keep their previous images.
            when (mobileNetworkConneced) {
                "1" -> {
                    when (mobileDataChannel) {
                        0 -> {
                            bindingU5Detail.layoutDetailConnectCard.ivCloudNetwork.setImageResource(
                                R.drawable.icon_cloud_sim_bright
                            )
                            bindingU5Detail.layoutDetailConnectCard.ivSimNetwork.setImageResource(R.drawable.icon_sim_dark)
                        }

                        1, 2 -> {
                            bindingU5Detail.layoutDetailConnectCard.ivCloudNetwork.setImageResource(R.drawable.icon_cloud_sim_dark)
                            bindingU5Detail.layoutDetailConnectCard.ivSimNetwork.setImageResource(R.drawable.icon_sim_bright)
                        }
                    }
                }

                else -> {
                    bindingU5Detail.layoutDetailConnectCard.ivCloudNetwork.setImageResource(R.drawable.icon_cloud_sim_dark)
                    bindingU5Detail.layoutDetailConnectCard.ivSimNetwork.setImageResource(R.drawable.icon_sim_dark)
                }
            }
//        display network
            if (wiFiRelayConnected == "1" && mobileNetworkConneced == "1") {
                // Only the exact strings "1" and "0" are matched. A pair such as "1" and null
                // falls to the last branch and hides every channel view.
                bindingU5Detail.layoutDetailConnectCard.ivChannelWifi.visibility = View.VISIBLE
                showMobileChannel(mobileDataChannel)
            } else if (wiFiRelayConnected == "1" && mobileNetworkConneced == "0") {
                bindingU5Detail.layoutDetailConnectCard.ivChannelWifi.visibility = View.VISIBLE
                bindingU5Detail.layoutDetailConnectCard.lineChannelCloud.visibility = View.GONE
                bindingU5Detail.layoutDetailConnectCard.ivChannelSim.visibility = View.GONE
            } else if (wiFiRelayConnected == "0" && mobileNetworkConneced == "1") {
                bindingU5Detail.layoutDetailConnectCard.ivChannelWifi.visibility = View.GONE
                showMobileChannel(mobileDataChannel)
            } else {
                bindingU5Detail.layoutDetailConnectCard.ivChannelWifi.visibility = View.GONE
                bindingU5Detail.layoutDetailConnectCard.lineChannelCloud.visibility = View.GONE
                bindingU5Detail.layoutDetailConnectCard.ivChannelSim.visibility = View.GONE
            }
            //display hotspot signal strength
            val wifiApSignalLevel = it?.wifiApSignalLevel
            ULog.d("observe wifi ap info connectedDevicesCount:$onlineDeviceCount wifiApSignalLevel:$wifiApSignalLevel")
            // A null level reaches setHotSpotSignal and shows the "none" icon, which differs from
            // level 0.
            wifiApSignalLevel.let {
                setHotSpotSignal(bindingU5Detail.layoutDetailConnectCard.ivHotspotSignal, it)
            }
        }
    }

    private fun updateAnimStatus() {
        // Maps the in-use network and connected count to an animation type, and asks the view
        // model to start it only when the type changed.
        viewModel.homeInfoRsp.observe(this) {
            val inUseNetwork = it?.inUseNetwork
            val onlineDeviceCount = it?.connectedDevicesCount
            var curAnimType: Int = ANIM_NONE_TYPE
            when (inUseNetwork) {
                1 -> {
                    //u5 cloud sim
                    curAnimType = if (onlineDeviceCount != 0) {
                        // A null count also differs from 0, so with inUseNetwork 1 and no count
                        // this branch picks ANIM_CLOUD_HOTSPOT_TYPE.
                        ANIM_CLOUD_HOTSPOT_TYPE
                    } else {
                        ANIM_ONLY_CLOUD_TYPE
                    }
                }

                5 -> {
                    //u5 wifi
                    curAnimType = if (onlineDeviceCount != 0) {
                        ANIM_WIFI_HOTSPOT_TYPE
                    } else {
                        ANIM_ONLY_WIFI_TYPE
                    }
                }

                2, 3 -> {
                    //u5 sim
                    curAnimType = if (onlineDeviceCount != 0) {
                        ANIM_SIM_HOTSPOT_TYPE
                    } else {
                        ANIM_ONLY_SIM_TYPE
                    }
                }

                // Any inUseNetwork other than 0 to 5, or null, matches no branch and leaves
                // ANIM_NONE_TYPE.
                0, 4 -> {
                    curAnimType = if (onlineDeviceCount != 0) {
                        ANIM_ONLY_HOTSPOT_TYPE
                    } else {
                        ANIM_NONE_TYPE
                    }
                }
            }
            // Repeated responses with the same type don't restart animations already running.
            if (lastAnimType != curAnimType) {
                lastAnimType = curAnimType
                ULog.d("device_model------->curAnimType =${curAnimType}")
                when (curAnimType) {
                    ANIM_ONLY_CLOUD_TYPE -> {
                        viewModel.startSingleAnim(ANIM_ONLY_CLOUD_TYPE)
                    }

                    ANIM_CLOUD_HOTSPOT_TYPE -> {
                        viewModel.startCloudAndHotspotAnim()
                    }

                    ANIM_WIFI_HOTSPOT_TYPE -> {
                        viewModel.startWiFiAndHotspotAnim()
                    }

                    ANIM_ONLY_WIFI_TYPE -> {
                        viewModel.startSingleAnim(ANIM_ONLY_WIFI_TYPE)
                    }

                    ANIM_SIM_HOTSPOT_TYPE -> {
                        viewModel.startSIMAndHotspotAnim()
                    }

                    ANIM_ONLY_HOTSPOT_TYPE -> {
                        viewModel.startSingleAnim(2)
                    }

                    // Clears the drawables here and tells the view model to stop its own animation
                    // sequence.
                    ANIM_NONE_TYPE -> {
                        clearAllAnim()
                        viewModel.clearAllAnim()
                    }

                    ANIM_ONLY_SIM_TYPE -> {
                        viewModel.startSingleAnim(4)
                    }
                }
            }
        }
    }

    /**
     * True when the current configuration lays views out right to left.
     */
    private fun isRtl() =
        this.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    private fun updateNetworkStatus() {
        // Decides the network status line. A missing has-network flag becomes -1, so null means
        // neither "has" (1) nor "has not" (0).
        viewModel.homeInfoRsp.observe(this) {
            val wiFiRelayConnected = it?.wiFiRelayConnected
            val wiFiRelayHasNetwork = it?.wiFiRelayHasNetwork ?: -1
            val wiFiRelaySignalLevel = it?.wiFiRelaySignalLevel ?: "0"
            val mobileNetworkConneced = it?.mobileNetworkConneced
            val mobileNetworkRadioMode = it?.mobileNetworkRadioMode ?: ""
            val mobileNetworkSignalLevel = it?.mobileNetworkSignalLevel ?: "0"
            val mobileHasNetwork = it?.mobileHasNetwork ?: -1
            val cloudSimNetworkErrorCodeShow = it?.cloudSimNetworkErrorCodeShow
            val rsimNetworkErrorCode = it?.rsimNetworkErrorCode ?: 0
            val cloudSimNetworkErrorCode = it?.cloudSimNetworkErrorCode ?: 0
            val mobileDataChannel = it?.mobileDataChannel
            // With both flags 0 on channel 0 the outcome depends on cloudSimNetworkErrorCodeShow,
            // and on channels 1 and 2 an error is shown. Any other channel, including null, leaves
            // the line unchanged.
            if (mobileHasNetwork == 0 && wiFiRelayHasNetwork == 0) {
                when (mobileDataChannel) {
                    0 -> {
                        // When show is 1 the text comes from ErrorProcessor.getCloudCardErrorMsg
                        // for the cloud SIM error code. Otherwise the normal channel layout is
                        // drawn.
                        if (cloudSimNetworkErrorCodeShow == 1) {
                            processNetworkStatusNoNet(true)
                            bindingU5Detail.tvNetworkStatusException.setTextColor(
                                resources.getColor(
                                    R.color.text_color_error
                                )
                            )
                            bindingU5Detail.tvNetworkStatusException.text =
                                ErrorProcessor.getCloudCardErrorMsg(cloudSimNetworkErrorCode)
                        } else {
                            processNetworkStatus(
                                wiFiRelayConnected,
                                mobileNetworkConneced,
                                wiFiRelaySignalLevel,
                                mobileNetworkRadioMode,
                                mobileNetworkSignalLevel
                            )
                        }
                    }

                    1, 2 -> {
                        processNetworkStatusNoNet(true)
                        bindingU5Detail.tvNetworkStatusException.setTextColor(
                            resources.getColor(
                                R.color.text_color_error
                            )
                        )
                        // Code 13010 selects one specific message. Every other code, including the
                        // default 0, gets the generic SIM exception text.
                        if (rsimNetworkErrorCode == 13010) {
                            bindingU5Detail.tvNetworkStatusException.setText(R.string.ui_personal_network_status_sim_no_exist)
                        } else {
                            bindingU5Detail.tvNetworkStatusException.setText(R.string.ui_personal_network_status_sim_other_exception)
                        }
                    }

                }
            } else if (mobileHasNetwork == 1 || wiFiRelayHasNetwork == 1) {
                // Either link having network is enough to draw the normal channel layout.
                processNetworkStatus(
                    wiFiRelayConnected,
                    mobileNetworkConneced,
                    wiFiRelaySignalLevel,
                    mobileNetworkRadioMode,
                    mobileNetworkSignalLevel
                )
            } else {
                // Reached when neither flag is 1 and they are not both 0. For example, mobile -1
                // (missing) with Wi-Fi 0 shows the "cannot obtain status" text in a neutral color.
                processNetworkStatusNoNet(true)
                bindingU5Detail.tvNetworkStatusException.text =
                    getString(R.string.ui_personal_can_not_obtain_network_status)
                bindingU5Detail.tvNetworkStatusException.setTextColor(
                    resources.getColor(
                        R.color.color_text_black_3
                    )
                )
            }
        }
        //internet connection
        viewModel.homeInfoRsp.observe(this) {
            // The second observer computes per-link and overall quality labels and the in-use
            // markers from the same response.
            val wiFiRelayConnected = it?.wiFiRelayConnected
            val wiFiRelaySignalLevel = it?.wiFiRelaySignalLevel
            val mobileNetworkConneced = it?.mobileNetworkConneced
            val mobileNetworkRadioMode = it?.mobileNetworkRadioMode
            val mobileNetworkSignalLevel = it?.mobileNetworkSignalLevel
            val mobileDataChannel = it?.mobileDataChannel
            val inUseNetwork = it?.inUseNetwork
            var mobileQuality =
                NetworkQualityCalculator.getMobileNetworkQuality(
                    mobileNetworkRadioMode,
                    mobileNetworkSignalLevel
                )
            var wifiQuality =
                NetworkQualityCalculator.getWifiNetworkQuality(
                    wiFiRelaySignalLevel
                )
            // With both links up, the quality of the idle link is capped at that of the in-use
            // link, unless the in-use quality is UNKNOWN. For example, mobile in use with Wi-Fi
            // value 3 and mobile value 2 shows Wi-Fi as 2.
            if (wiFiRelayConnected == "1" && mobileNetworkConneced == "1") {
                if (inUseNetwork == 1 || inUseNetwork == 2 || inUseNetwork == 3) {
                    if (wifiQuality.value > mobileQuality.value) {
                        if (mobileQuality != NetworkQualityCalculator.Quality.UNKNOWN) {
                            wifiQuality = mobileQuality
                        }
                    }
                } else if (inUseNetwork == 5) {
                    if (mobileQuality.value > wifiQuality.value) {
                        if (wifiQuality != NetworkQualityCalculator.Quality.UNKNOWN) {
                            mobileQuality = wifiQuality
                        }
                    }
                }
            }
            // A connected mobile link shows its row and the optimization entry. Channel 0 labels
            // it cloud SIM, 1 or 2 label it SIM card, and any other channel keeps the previous
            // label.
            if (mobileNetworkConneced == "1") {
                bindingU5Detail.flChannelMobileNetwork.visibility = View.VISIBLE
                bindingU5Detail.llOptimization.visibility = View.VISIBLE
                when (mobileDataChannel) {
                    0 -> {
                        val drawable = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.icon_u5_cloud_sim
                        )
                        // setCompoundDrawables draws with the bounds already set on the drawable,
                        // so the bounds must be set first or the icon has no size.
                        drawable?.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        bindingU5Detail.tvMobileNetworkName.setCompoundDrawables(
                            drawable, null,
                            null, null
                        )
                        bindingU5Detail.tvMobileNetworkName.text =
                            getString(R.string.ui_personal_u5_cloud_sim)
                    }

                    1, 2 -> {
                        val drawable =
                            ContextCompat.getDrawable(requireContext(), R.drawable.icon_u5_sim)
                        drawable?.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        bindingU5Detail.tvMobileNetworkName.setCompoundDrawables(
                            drawable, null,
                            null, null
                        )
                        bindingU5Detail.tvMobileNetworkName.text =
                            getString(R.string.ui_personal_u5_sim_card)
                    }
                }
            } else {
                bindingU5Detail.flChannelMobileNetwork.visibility = View.GONE
                bindingU5Detail.llOptimization.visibility = View.GONE
            }
            //是否连接wifi通道
            if (wiFiRelayConnected == "1") {
                // The Wi-Fi row appears only for the exact string "1".
                bindingU5Detail.flChannelWifiNetwork.visibility = View.VISIBLE
            } else {
                bindingU5Detail.flChannelWifiNetwork.visibility = View.GONE
            }
            //移动网络和wifi网络都显示已连接
            bindingU5Detail.tvMobileStatus.text = getString(R.string.ui_personal_connected)
            // Both links are labelled connected first. The branch below then marks the in-use one,
            // and for 0, 4 or null both keep "connected".
            bindingU5Detail.tvWifiStatus.text = getString(R.string.ui_personal_connected)

            //根据inUseNetwork把正在使用的网络改为正在使用
            when (inUseNetwork) {
                1, 2, 3 -> {
                    bindingU5Detail.tvMobileStatus.text = getString(R.string.ui_personal_in_use)
                }

                5 -> {
                    bindingU5Detail.tvWifiStatus.text = getString(R.string.ui_personal_in_use)
                }
            }
            bindingU5Detail.tvMobileQuality.text = mobileQuality.showName()
            bindingU5Detail.tvMobileQuality.setTextColor(SkinManager.instance.getColor(mobileQuality.color))
            bindingU5Detail.tvWifiQuality.text = wifiQuality.showName()
            bindingU5Detail.tvWifiQuality.setTextColor(SkinManager.instance.getColor(wifiQuality.color))
            // The overall label combines both link qualities with their connection flags through
            // NetworkQualityCalculator.
            val finalQuality =
                NetworkQualityCalculator.getFinalNetworkQuality(
                    mobileQuality, wifiQuality,
                    wiFiRelayConnected, mobileNetworkConneced
                )
            //final network level
            bindingU5Detail.tvFinalQuality.text = finalQuality.showName()
            bindingU5Detail.tvFinalQuality.setTextColor(SkinManager.instance.getColor(finalQuality.color))
        }
        // Every emission hides the loading indicator. Only true also closes the pull-to-refresh
        // after 1000 ms.
        viewModel.refresh.observe(this) {
            dismissLoading()
            if (it == true) {
                bindingU5Detail.srU5.finishRefresh(1000)
            }
        }
        viewModel.unbindCheckLiveData.observe(this) {
            // A null check result is ignored.
            it ?: return@observe
            // Existing pay agreements must be cancelled first, so their names and ids go to the
            // renewal dialog. With no agreements the unbind confirmation opens directly.
            if (it.payAgreements?.isNotEmpty() == true) {
                var service = ""
                // Names are joined with "、". For example, goods A and B give "A、B". A null name is
                // appended as the text "null".
                it.payAgreements?.forEachIndexed { index, dataBean ->
                    if (index == 0) {
                        service += dataBean?.goodsName
                    } else {
                        service += "、${dataBean?.goodsName}"
                    }
                }
                // Each id becomes a string. For ids 7 and 9 the array is ["7", "9"], and a null id
                // becomes "null".
                var payIds: Array<String> = arrayOf()
                it.payAgreements?.forEach {
                    payIds += it?.payAgreeId.toString()
                }
                showCloseAutomaticRenewalDialog(service, payIds)
            } else
                showUnbindDialog()
        }
        // A successful cancellation of the agreements leads straight to the unbind confirmation,
        // so unbinding with agreements takes two confirmations.
        viewModel.unbindPayLiveData.observe(this) {
            if (it == true) {
                showUnbindDialog()
            }
        }
    }

    /**
     * Draws the normal status line from the two connection strings. Both links show the
     * dual-channel text with both signal icons, a single link shows "in use" with only its own
     * icon, and any other pair shows the exception text.
     */
    private fun processNetworkStatus(
        wiFiRelayConnected: String?,
        mobileNetworkConneced: String?,
        wiFiRelaySignalLevel: String?,
        mobileNetworkRadioMode: String?,
        mobileNetworkSignalLevel: String?
    ) {
        if (wiFiRelayConnected == "1" && mobileNetworkConneced == "1") {
            processNetworkStatusNoNet(false)
            bindingU5Detail.tvNetworkStatusPlus.visibility = View.VISIBLE
            bindingU5Detail.flNetworkStatusMobile.visibility = View.VISIBLE
            bindingU5Detail.ivNetworkStatusWifiLevel.visibility = View.VISIBLE
            bindingU5Detail.tvNetworkStatusDesc.text =
                getString(R.string.ui_personal_u5_dual_channel_support)
            setWifiSignal(bindingU5Detail.ivNetworkStatusWifiLevel, wiFiRelaySignalLevel)
            // The radio mode string is shown as received.
            bindingU5Detail.tvNetworkStatusMobileRat.text = mobileNetworkRadioMode
            setMobileSignal(
                bindingU5Detail.ivNetworkStatusMobileSignalLevel,
                mobileNetworkSignalLevel
            )
        } else if (wiFiRelayConnected == "1" && mobileNetworkConneced == "0") {
            processNetworkStatusNoNet(false)
            bindingU5Detail.tvNetworkStatusPlus.visibility = View.GONE
            bindingU5Detail.flNetworkStatusMobile.visibility = View.GONE
            bindingU5Detail.ivNetworkStatusWifiLevel.visibility = View.VISIBLE
            setWifiSignal(bindingU5Detail.ivNetworkStatusWifiLevel, wiFiRelaySignalLevel)
            bindingU5Detail.tvNetworkStatusDesc.text = getString(R.string.ui_personal_in_use)
        } else if (wiFiRelayConnected == "0" && mobileNetworkConneced == "1") {
            processNetworkStatusNoNet(false)
            bindingU5Detail.tvNetworkStatusPlus.visibility = View.GONE
            bindingU5Detail.flNetworkStatusMobile.visibility = View.VISIBLE
            bindingU5Detail.ivNetworkStatusWifiLevel.visibility = View.GONE
            bindingU5Detail.tvNetworkStatusMobileRat.text = mobileNetworkRadioMode
            bindingU5Detail.tvNetworkStatusDesc.text = getString(R.string.ui_personal_in_use)
            setMobileSignal(
                bindingU5Detail.ivNetworkStatusMobileSignalLevel,
                mobileNetworkSignalLevel
            )
        } else {
            // Reached when neither link is connected, or when the flags hold values other than "1"
            // or "0".
            processNetworkStatusNoNet(true)
            bindingU5Detail.tvNetworkStatusException.setTextColor(resources.getColor(R.color.text_color_error))
            bindingU5Detail.tvNetworkStatusException.text = resources.getString(
                R.string.ui_personal_network_status_exception
            )
        }
    }

    /**
     * true hides the normal status row and arrow, shows the exception text, collapses the detail
     * panel and resets the arrow to down. false restores only the row, arrow and text visibility,
     * so the panel stays collapsed until the user taps.
     */
    private fun processNetworkStatusNoNet(isNotNet: Boolean) {
        if (isNotNet) {
            bindingU5Detail.ivNetworkStatusUnfold.visibility = View.GONE
            bindingU5Detail.llTvNetworkStatus.visibility = View.GONE
            bindingU5Detail.tvNetworkStatusException.visibility = View.VISIBLE
            bindingU5Detail.llChannelInfoDetail.visibility = View.GONE
            bindingU5Detail.ivNetworkStatusUnfold.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_arrow_down))
        } else {
            bindingU5Detail.ivNetworkStatusUnfold.visibility = View.VISIBLE
            bindingU5Detail.llTvNetworkStatus.visibility = View.VISIBLE
            bindingU5Detail.tvNetworkStatusException.visibility = View.GONE
        }
    }

    /**
     * -1 marks "no previous value", as opposed to null, which is a received response without an
     * in-use network.
     */
    private var lastInUseNetwork: Int? = -1
    /**
     * Guards the one-time addSource for goodsState below.
     */
    private var isReceiveFirstHomeInfo = true
    private fun updateFlowStatus() {
        // Merges home info and goods state into one trigger for choosing the child fragment. The
        // emitted value may come from either source.
        val inUseNetworkAndGoodsState = MediatorLiveData<Int?>()
        inUseNetworkAndGoodsState.addSource(viewModel.homeInfoRsp) {
            inUseNetworkAndGoodsState.value = it?.inUseNetwork
            if (isReceiveFirstHomeInfo) {
                isReceiveFirstHomeInfo = false
                // MediatorLiveData.addSource throws if the same source is added again with a
                // different observer, so the flag limits this to the first home info. Goods state
                // changes before that do not trigger the observer.
                inUseNetworkAndGoodsState.addSource(viewModel.goodsState) {
                    inUseNetworkAndGoodsState.value = it
                }
            }
        }
        inUseNetworkAndGoodsState.observe(this) {
            // Because the emitted value can be either an in-use network or a goods state, both are
            // read from their sources here.
            val inUseNetwork = viewModel.homeInfoRsp.value?.inUseNetwork
            val goodsState = viewModel.goodsState.value
            ULog.d("flow status inUseNetwork:$inUseNetwork goodsState:$goodsState lastInUseNetwork:$lastInUseNetwork")
            when (inUseNetwork) {
                // 0, 1 and null choose the child by goods state. 2 and 3 show SimFragment, 5 shows
                // WifiFragment, and anything else shows DefaultFragment.
                0, 1, null -> {
                    // Goods are re-queried only when the previous value was a real network other
                    // than 0 or 1. For example, 5 then 0 triggers a query, but -1 then 0 or 1 then 0
                    // does not.
                    if (lastInUseNetwork != 0 && lastInUseNetwork != 1 && lastInUseNetwork != null && lastInUseNetwork != -1) {
                        queryGoods()
                    }
                    // Goods states 1 to 6 each map to a child fragment. Any other value, including
                    // null, keeps the current child.
                    when (goodsState) {
                        1 -> {
                            if (currentFragment != "PriceFragment") {
                                currentFragment = "PriceFragment"
                                showFragment(PriceFragment())
                            }
                        }

                        3, 2 -> {
                            if (currentFragment != "PackageFragment") {
                                currentFragment = "PackageFragment"
                                showFragment(PackageFragment())
                            }
                        }

                        4 -> {
                            if (currentFragment != "BasicFragment") {
                                currentFragment = "BasicFragment"
                                showFragment(BasicFragment())
                            }
                        }

                        6 -> {
                            if (currentFragment != "DefaultFragment") {
                                currentFragment = "DefaultFragment"
                                showFragment(DefaultFragment())
                            }
                        }

                        5 -> {
                            if (currentFragment != "InitFragment") {
                                currentFragment = "InitFragment"
                                showFragment(InitFragment())
                            }
                        }

                        else -> {}
                    }
                }

                2, 3 -> {
                    if (currentFragment != "SimFragment") {
                        currentFragment = "SimFragment"
                        showFragment(SimFragment())
                    }
                }

                5 -> {
                    if (currentFragment != "WifiFragment") {
                        currentFragment = "WifiFragment"
                        showFragment(WifiFragment())
                    }
                }

                else -> {
                    if (currentFragment != "DefaultFragment") {
                        currentFragment = "DefaultFragment"
                        showFragment(DefaultFragment())
                    }
                }
            }
            // Recorded after handling, so the next emission compares against this response's
            // network.
            lastInUseNetwork = inUseNetwork
        }
    }

    /**
     * Replaces whatever child is in fl_data_content.
     */
    private fun showFragment(fragment: BaseFragment) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fl_data_content, fragment)
        // commitAllowingStateLoss lets the swap run even after the state has been saved, at the
        // cost that the change may be lost if the fragment is later restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Levels "1" to "4" pick matching icons. null and any other string show the level-0 icon.
     */
    private fun setWifiSignal(view: ImageView, signalLevel: String?) {
        when (signalLevel) {
            "1" -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_wifi_signal_strength_1))
            }

            "2" -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_wifi_signal_strength_2))
            }

            "3" -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_wifi_signal_strength_3))
            }

            "4" -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_wifi_signal_strength_4))
            }

            else -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_wifi_signal_strength_0))
            }
        }
    }

    /**
     * Same mapping as setWifiSignal, using the SIM signal icons.
     */
    private fun setMobileSignal(view: ImageView, signalLevel: String?) {
        when (signalLevel) {
            "1" -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_sim_signal_strength_1))
            }

            "2" -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_sim_signal_strength_2))
            }

            "3" -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_sim_signal_strength_3))
            }

            "4" -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_sim_signal_strength_4))
            }

            else -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_sim_signal_strength_0))
            }
        }
    }

    /**
     * Unlike the string mappings, 0 has its own icon, while null and values outside 0 to 4 show
     * the "none" icon.
     */
    private fun setHotSpotSignal(view: ImageView, signalLevel: Int?) {
        when (signalLevel) {
            0 -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_hotspot_signal_strength_0))
            }

            1 -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_hotspot_signal_strength_1))
            }

            2 -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_hotspot_signal_strength_2))
            }

            3 -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_hotspot_signal_strength_3))
            }

            4 -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_hotspot_signal_strength_4))
            }

            else -> {
                view.setImageDrawable(SkinManager.instance.getDrawable(R.drawable.icon_u5_hotspot_signal_strength_none))
            }
        }
    }

    private fun showGoPinPukDialog() {
        // A still-showing prompt is dismissed before the new one is built. A hidden previous
        // dialog is simply replaced by the new reference.
        pinPukDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                pinPukDialog = null
            }
        }
        // The click callback's position is compared with the string resource id of the tapped
        // button. Only the settings button opens PinPukActivity, and any tap dismisses the dialog.
        pinPukDialog = DarkTipDialog
            .builder(requireContext())
            .title(getString(R.string.ui_personal_confirm_go_pin))
            .selects(
                DarkCancelBtnBean(R.string.ui_common_cancel),
                DarkBtnBean(R.string.ui_common_setting)
            ).click { dialog, position ->
                if (position == R.string.ui_common_setting) {
                    val intent = Intent(requireContext(), PinPukActivity::class.java)
                    startActivity(intent)
                }
                dialog?.dismiss()
            }.build()?.apply {
                show()
            }
    }

    /**
     * Lists the services with automatic renewal. Confirming asks the view model to cancel all
     * given agreement ids, and the outcome arrives through unbindPayLiveData.
     */
    private fun showCloseAutomaticRenewalDialog(service: String, payIds: Array<String>) {
        DarkTipDialog.builder(mContext).title(getString(R.string.ui_common_check_unbind_title))
            .content(getString(R.string.ui_common_check_unbind_content, service))
            .selects(
                DarkCancelBtnBean(R.string.ui_common_cancel),
                DarkAlertBtnBean(R.string.ui_common_check_unbind_down)
            )
            .click { tipDialog, position ->
                if (position == R.string.ui_common_check_unbind_down) {
                    viewModel.unbindPayAgreement(payIds)
                }
                tipDialog?.dismiss()
            }
            .build().show()
    }

    /**
     * Shows the bound imei in the content. Only the unbind button calls viewModel.unbind, and
     * cancel just dismisses.
     */
    private fun showUnbindDialog() {
        DarkTipDialog.builder(mContext)
            .title(getString(R.string.ui_personal_un_bind_dialog_content)).content("IMEI:$bindImei")
            .selects(
                DarkCancelBtnBean(R.string.ui_common_cancel),
                DarkAlertBtnBean(R.string.ui_personal_un_bind)
            ).click { tipDialog, position ->
                if (position == R.string.ui_personal_un_bind) {
                    // Skipped when no imei is known.
                    bindImei?.let { viewModel.unbind(it) }
                }
                tipDialog?.dismiss()
            }.build().show()
    }
}
