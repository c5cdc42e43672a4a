/*
 * Shows one device's detail screen as a stack of view holders, each driving one included section
 * of a single lazily inflated binding and sharing the fragment's BaseDeviceDetailViewModel. The
 * device imei and type come from the arguments, and the view model must exist before initView and
 * initData run, because both read the lateinit viewModel. doBusiness registers LiveData observers
 * that route each view model result to the matching holder. onResume and onPause start and stop
 * the periodic query. Losing the local socket, losing the network, or an unconnected signal each
 * reset the UI through deviceUnconnected, and onDestroyView releases the shared monitor, socket
 * channel and VPN timer.
 */
package com.ixvonia.ui.personal.device.base.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.connect.databinding.FragmentBaseDeviceDetailBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.dialog.tip.DarkBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.base.detail.viewholder.AiMeetingSummaryViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.BannerViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.ConnectCardViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.DeviceDisplayViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.DeviceInfoViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.DeviceManagerViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.DeviceTopViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.EmergencyViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.HyperlinkViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.LocationViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.PackageViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.SatelliteSmsViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.SwitchNetworkViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.TipManagerViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.VpnViewHolder
import com.ixvonia.ui.personal.device.base.detail.viewholder.WifiManagerViewHolder
import com.ixvonia.ui.personal.device.u5.sim_manager.pin_puk.PinPukActivity
import com.ixvonia.ui.personal.device.vpn.connect_status.VpnConnectStatusManager
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseDeviceDetailFragment : BaseFragment() {
    /**
     * Internal, so code elsewhere in the module can read it; when null, every bindImei?.let step
     * below is skipped.
     */
    internal var bindImei: String? = null
    /**
     * Passed to every show* gate so each holder can match this device type against the supported
     * lists.
     */
    private var deviceType: String? = null
    /**
     * Kept so a second PIN prompt can dismiss the first instead of stacking on it.
     */
    private var pinPukDialog: DarkTipDialog? = null

    /**
     * Set true on resume and cleared on pause, or once the SIM observer consumes it, so the PIN
     * prompt appears at most once per resume.
     */
    private var isPageShowRefreshFlag = true
    /**
     * Lets syncLang run only for the first non-null home info this fragment instance receives.
     */
    private var isFirstEntryFlag = true

    internal lateinit var viewModel: BaseDeviceDetailViewModel
    /**
     * Each holder wraps one included sub-layout of the binding and is built on first access, which
     * happens in initView.
     */
    private val mDeviceTopViewHolder: DeviceTopViewHolder by lazy {
        DeviceTopViewHolder(bindingU40Detail.layoutMifiDetailTop)
    }
    private val mTipManagerViewHolder: TipManagerViewHolder by lazy {
        TipManagerViewHolder(bindingU40Detail.layoutDetailDeviceTip)
    }
    private val mDeviceDisplayViewHolder: DeviceDisplayViewHolder by lazy {
        DeviceDisplayViewHolder(bindingU40Detail.layoutBaseDetailDeviceDisplay)
    }
    private val mConnectCardViewHolder: ConnectCardViewHolder by lazy {
        ConnectCardViewHolder(bindingU40Detail.layoutBaseDetailConnectCard)
    }
    private val mDeviceInfoViewHolder: DeviceInfoViewHolder by lazy {
        DeviceInfoViewHolder(bindingU40Detail.layoutDetailDeviceInfo)
    }
    private val mPackageViewHolder: PackageViewHolder by lazy {
        PackageViewHolder(bindingU40Detail.layoutDetailPackage)
    }
    private val mVpnViewHolder: VpnViewHolder by lazy {
        VpnViewHolder(bindingU40Detail.layoutDetailVpn)
    }
    private val mWifiManagerViewHolder: WifiManagerViewHolder by lazy {
        WifiManagerViewHolder(bindingU40Detail.layoutDetailWifiManager)
    }
    private val mHyperlinkViewHolder: HyperlinkViewHolder by lazy {
        HyperlinkViewHolder(bindingU40Detail.layoutDetailHyperLink)
    }
    private val mSatelliteSmsViewHolder: SatelliteSmsViewHolder by lazy {
        SatelliteSmsViewHolder(bindingU40Detail.layoutDetailSatelliteSms)
    }
    private val mAiMeetingSummaryViewHolder: AiMeetingSummaryViewHolder by lazy {
        AiMeetingSummaryViewHolder(bindingU40Detail.layoutDetailAiMeetingSummary)
    }
    private val mSwitchNetworkViewHolder: SwitchNetworkViewHolder by lazy {
        SwitchNetworkViewHolder(bindingU40Detail.layoutDetailSwitchNetwork)
    }
    private val mDeviceManagerViewHolder: DeviceManagerViewHolder by lazy {
        DeviceManagerViewHolder(bindingU40Detail.layoutDetailDeviceManagement)
    }
    private val mEmergencyViewHolder: EmergencyViewHolder by lazy {
        EmergencyViewHolder(bindingU40Detail.layoutDetailEmergency)
    }
    private val mLocationViewHolder: LocationViewHolder by lazy {
        LocationViewHolder(bindingU40Detail.layoutDetailLocation)
    }
    private val mBannerViewHolder: BannerViewHolder by lazy {
        BannerViewHolder(bindingU40Detail.layoutDetailBanner)
    }

    /**
     * Inflated once per fragment instance and then returned by bindingLayout on every call.
     */
    private val bindingU40Detail: FragmentBaseDeviceDetailBinding by lazy {
        FragmentBaseDeviceDetailBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return bindingU40Detail.root
    }

    override fun initArgs(args: Bundle?) {
        super.initArgs(args)
        // Read from the fragment's arguments; a missing key leaves the field null.
        bindImei = arguments?.getString("imei")
        deviceType = arguments?.getString("deviceType")
    }

    override fun bindViewModel(): BaseViewModel {
        // Scoped to this fragment's ViewModelStore, so it survives configuration changes while the
        // fragment does.
        viewModel = ViewModelProvider(this).get(BaseDeviceDetailViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // Debounced so repeated taps start only one settings-flag load, which runs on the IO
        // dispatcher.
        ClickUtils.applySingleDebouncing(bindingU40Detail.llSettings) {
            lifecycleScope.launch(Dispatchers.IO) { loadSettingsFlags() }
        }
        mDeviceTopViewHolder.init(requireActivity(), viewModel)
        mTipManagerViewHolder.init(requireActivity(), viewModel)
        mConnectCardViewHolder.init(requireActivity(), viewModel)
        mDeviceDisplayViewHolder.init(requireActivity(), viewModel)
        mDeviceInfoViewHolder.init(requireActivity(), viewModel)
        mPackageViewHolder.init(requireActivity(), viewModel)
        mVpnViewHolder.init(requireActivity(), viewModel)
        mWifiManagerViewHolder.init(requireActivity(), viewModel)
        mHyperlinkViewHolder.init(requireActivity(), viewModel)
        mSatelliteSmsViewHolder.init(requireActivity(), viewModel)
        mAiMeetingSummaryViewHolder.init(requireActivity(), viewModel)
        mSwitchNetworkViewHolder.init(requireActivity(), viewModel)
        mDeviceManagerViewHolder.init(requireActivity(), viewModel)
        mEmergencyViewHolder.init(requireActivity(), viewModel)
        mLocationViewHolder.init(requireActivity(), viewModel)
        mBannerViewHolder.init(requireActivity(), viewModel)
        // A pull re-runs the goods, wifi-mode, network, group, service-package and offer queries.
        // The spinner is ended by the refreshLiveData or refresh observer when either emits true,
        // and other screens are notified through the "refresh_device_detail" bus event.
        bindingU40Detail.srRoot.setOnRefreshListener {
            queryGoods()
            lifecycleScope.launch(Dispatchers.IO) { checkWifiMode() }
            viewModel.getNetworkStatus()
            viewModel.queryDeviceGroupList()
            viewModel.updateServicePackage()
            bindImei?.let {
                viewModel.queryUserOfferList(it)
            }
            LiveEventBus.get("refresh_device_detail", Boolean::class.java).post(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the shared singletons; the listener is paired with the registerListener call in
        // initData.
        WifiConnectMonitor.unRegisterListener()
        mConnectCardViewHolder.stopAnim()
        viewModel.stopPeriodQuery()
        SocketClientWrap.disconnectSocket("SOCKET_CHANNEL_LOCAL")
        VpnConnectStatusManager.instance.stopVpnStatusTimer()
    }

    override fun initData() {
        // May be null, in which case every holder below receives null.
        viewModel.deviceBean = arguments?.getParcelable("device_item")
        // Each collector restarts every time the fragment resumes and is cancelled on pause; the
        // two run in separate coroutines so neither waits for the other to finish.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                startCollectOldLocalSocket()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                startCollect()
            }
        }
        viewModel.queryParameterInfo()
        WifiConnectMonitor.registerListener(bindImei,deviceType)
        // True only on first load, so the initial business view is shown; pull-to-refresh uses the
        // default false.
        queryGoods(true)

        // Ties the application-wide background manager to this fragment's lifecycle events.
        lifecycle.addObserver(MyApplication.instance.backgroundManager)

        // 刷新Banner
        viewModel.refreshBanner()

        mConnectCardViewHolder.initData(viewModel.deviceBean)
        mDeviceDisplayViewHolder.initData(viewModel.deviceBean)
        mTipManagerViewHolder.initData(viewModel.deviceBean)
        mVpnViewHolder.initData(viewModel.deviceBean)
        mWifiManagerViewHolder.initData(viewModel.deviceBean)
        mDeviceManagerViewHolder.initPortalInfo(viewModel.deviceBean)
        mDeviceTopViewHolder.initData(bindImei)
        mHyperlinkViewHolder.initData(bindImei)
        mSatelliteSmsViewHolder.initData(viewModel.deviceBean)
        mAiMeetingSummaryViewHolder.initData(viewModel.deviceBean)
        // Receives wifiInfoSuc as it stands now; later changes reach the VPN holder only through
        // mVPNStatusUpdate.
        mEmergencyViewHolder.initData(viewModel.wifiInfoSuc, bindImei)
        mLocationViewHolder.initData(viewModel.deviceBean)
        mBannerViewHolder.initData(viewModel.deviceBean)
    }

    override fun onPause() {
        // Only when the fragment is being removed; the host must be a CommonActivity, or the cast
        // throws.
        if (this.isRemoving) {
            (this.activity as CommonActivity).hideExceptionTip()
        }
        // Cleared before the periodic query stops, so a SIM result arriving while paused cannot
        // open the PIN prompt.
        isPageShowRefreshFlag = false
        super.onPause()
        viewModel.stopPeriodQuery()
    }

    override fun onResume() {
        isPageShowRefreshFlag = true
        super.onResume()
        viewModel.startPeriodQuery()
    }

    /**
     * showInitView 是否显示初始化业务数据视图
     */
    private fun queryGoods(showInitView: Boolean = false) {
        // With no imei nothing is queried, and the goodsState observer receives nothing new.
        bindImei?.let { viewModel.queryUsingGoods(it, showInitView) }
    }

    /**
     * Observers use the fragment as owner and stay active until it is destroyed; only the banner
     * observer is bound to viewLifecycleOwner.
     */
    override fun doBusiness() {
        updateDeviceName()
        updateCardConnectStatus()
        updateNetworkStatus()
        updateFlowStatus()
        updateWifiStatus()

        viewModel.refreshLiveData.observe(this) { isRefresh ->
            if(isRefresh == true) {
                viewModel.refreshBanner()
                bindingU40Detail.srRoot.finishRefresh(1000)
            }
        }
        // The VPN manager is marked as on device wifi and the tips are hidden even when the value
        // is null; only initConnectingDeviceInfo is skipped for null.
        viewModel.mG2DeviceInfo.observe(this) {
            VpnConnectStatusManager.instance.putConnectDeviceWifi(true)
            mTipManagerViewHolder.showDeviceManageTips(false)

            // 连接设备获取相关信息
            mDeviceInfoViewHolder.initConnectingDeviceInfo(it ?: return@observe)
        }
        viewModel.mVPNStatusUpdate.observe(this) {
            val wifiInfoSuc = viewModel.wifiInfoSuc
            mVpnViewHolder.iniVPNStatusInfo(wifiInfoSuc, it ?: return@observe)
        }
        // Socket 连接状态监听
        WifiConnectMonitor.isLocalConnectMode.observe(this) {
            if (it == true) {   // 当前页面的设备连接信息
                // 启动获取VPN状态定时器
                VpnConnectStatusManager.instance.startVpnStatusTimer()

                // 设备已连接，请求接口获取信息
                viewModel.startPeriodQuery()
                // Lets the top holder switch to its connected-to-device-wifi state.
                mDeviceTopViewHolder.isConnectDeviceWiFi()
            } else if (it == false) {
                ULog.d("isLocalConnectMode false")
                // 关闭获取VPN状态定时器
                VpnConnectStatusManager.instance.stopVpnStatusTimer()
                // The UI is reset before the view model data is cleared, then polling stops.
                deviceUnconnected()
                viewModel.clearData()
                viewModel.stopPeriodQuery()
                // Once the socket is marked disconnected, if both an imei and a current device
                // name value exist, the top holder shows the update-device and go-to-settings
                // status with that name.
                viewModel.isSocketConnected = false
                //显示更新设备、去设置界面提示
                bindImei?.let { deviceImei ->
                    viewModel.getDeviceName(deviceImei)?.value?.let { deviceName ->
                        mDeviceTopViewHolder.upDateDeviceStatus(deviceName)
                    }
                }
            }
        }

        viewModel.simInfoRsp.observe(this) {
            // The flag is consumed by any non-null result, even one that shows no dialog. For
            // example, slot 1 with pinStatus 2 opens the prompt, while slot 0 opens nothing yet
            // still blocks later emissions until the next resume.
            if (it != null && isPageShowRefreshFlag == true) {
                isPageShowRefreshFlag = false
                val pinStatus = it.pinStatus
                val slot = it.slot

                if (slot == 1 || slot == 2) {
                    if (pinStatus == 1 || pinStatus == 2) {
                        showGoPinPukDialog()
                    }
                }
            }
        }

        viewModel.getBanner().observe(viewLifecycleOwner) {
            // A null banner list is shown as empty rather than skipped.
            mBannerViewHolder.updateBannerData(it ?: emptyList())
        }

        //网络状态监听
        LiveEventBus.get("networkStateChange", Boolean::class.java).observeSticky(this) { isAvailable ->
            if (isAvailable) {
                // 启动获取VPN状态定时器
                VpnConnectStatusManager.instance.startVpnStatusTimer()
                // Sticky observation replays the last posted state on registration. When the
                // network is available, the VPN timer restarts and portal info reloads from
                // deviceBean.
                mDeviceManagerViewHolder.initPortalInfo(viewModel.deviceBean)
            } else {
                // Unlike the socket-loss path, this branch neither clears view model data nor
                // stops polling; it also marks the VPN manager as off device wifi and resets the
                // management holder.
                ULog.d("NETWORK_STATE_CHANGE: isAvailable = false")
                // 关闭获取VPN状态定时器
                VpnConnectStatusManager.instance.stopVpnStatusTimer()
                VpnConnectStatusManager.instance.putConnectDeviceWifi(false)
                deviceUnconnected()
                viewModel.isSocketConnected = false
                mDeviceManagerViewHolder.deviceUnconnected()
            }
        }

        viewModel.vpnUserSalesLiveData.observe(this) {
            // Passes a mutable copy, or null when the list is null.
            mVpnViewHolder.updateVpnStatus(it?.toMutableList())
        }

        //VPN是否超时
        VpnConnectStatusManager.instance.isConnectTimeOut.observe(this) {
            // Only a true value acts; false does not undo an earlier timeout display.
            if (it == true) {
                mVpnViewHolder.vpnConnectTimeOut()
            }
        }

        //设备门户
        viewModel.queryDeviceImei.observe(this) {
            // Matches when the value's text contains deviceBean's imei, so a list whose printed
            // form includes that imei shows the portal. A null deviceBean or imei never matches.
            if (viewModel.deviceBean?.imei?.let { imei -> it.toString().contains(imei) } == true) {
                mDeviceManagerViewHolder.showDeviceManagement()
                mTipManagerViewHolder.showDeviceManageTips(false)
            }
        }

        //是否支持紧急联网
        viewModel.mSupportEmergencyDevicesLiveData.observe(this) {
            // This and the gates below each hand the supported-devices value and deviceType to a
            // holder, which decides its own visibility.
            mEmergencyViewHolder.showEmergencyNet(it, deviceType)
        }

        //是否支持紧急定位
        viewModel.mSupportPositionLocationDevicesLiveData.observe(this) {
            mLocationViewHolder.showLocation(it, deviceType)
        }

        //是否支持AI超链接
        viewModel.mSupportAIHyperlinkDevicesLiveData.observe(this) {
            mHyperlinkViewHolder.showHyperlinkView(it, deviceType)
        }

        //是否支持卫星短信
        viewModel.mSupportMifiNtnTerminalTypeListLiveData.observe(this) {
            // One result drives both the connect card and the SMS section and is stored on the
            // view model for other readers.
            val showSatelliteSmsView = viewModel.isDeviceSupport(it, deviceType)
            ULog.d("MIFI_NTN_TERMINAL_TYPE_LIST deviceType:$deviceType showSatelliteSmsView:$showSatelliteSmsView")
            viewModel.isSupportNTNSatellite = showSatelliteSmsView
            mConnectCardViewHolder.showSatelliteView(showSatelliteSmsView)
            mSatelliteSmsViewHolder.showSatelliteSmsView(showSatelliteSmsView)
        }

        //AI会议纪要
        viewModel.mAiMeetingSummaryLiveData.observe(this) {
            mAiMeetingSummaryViewHolder.showAiMeetingSummaryView(it, deviceType)
        }

        //是否支持WIFI入口
        viewModel.mSupportWifIHotspotViewDevicesLiveData.observe(this) {
            mWifiManagerViewHolder.showWifiHotspotView(it, deviceType)
        }

        //已连接设备
        viewModel.mSupportConnectedDevicesLiveData.observe(this) {
            mWifiManagerViewHolder.showConnectedDevice(it, deviceType)
        }

        //信号质量
        viewModel.mSupportSignalDevicesLiveData.observe(this) {
            mDeviceInfoViewHolder.showSignal(it, deviceType)
        }

        //是否支持电量数据
        viewModel.mSupportBatteryDevicesLiveData.observe(this) {
            mDeviceInfoViewHolder.showBattery(it, deviceType)
        }

        //是否显示超链接界面
        viewModel.mSupportAIHyperlinkViewDevicesLiveData.observe(this) {
            // A single list gates two holders at once.
            mConnectCardViewHolder.showHyperlink(it, deviceType)
            mDeviceDisplayViewHolder.showDeviceDisplay(it, deviceType)
        }

        //切换网络
        viewModel.mSupportSwitchNetworkDevicesLiveData.observe(this) {
            mSwitchNetworkViewHolder.showSwitchNetwork(it, deviceType)
        }
        viewModel.mSupportDeviceManagerDevicesLiveData.observe(this) {
            // 设备门户
            mDeviceManagerViewHolder.showDeviceManager(it, deviceType)
        }

        viewModel.categoriesLiveData.observe(this) { sections ->
            mPackageViewHolder.updateCategories(sections)
        }
        viewModel.servicePackagesLiveData.observe(this) { body ->
            mPackageViewHolder.updateServicePackages(body)
        }
        viewModel.smsInfoPackagesLiveData.observe(this) { body ->
            mPackageViewHolder.updateSmsPackages(body)
        }
        viewModel.myPacketDataLiveData.observe(this) { myPacketData ->
            myPacketData ?: return@observe
            ULog.i("deviceImei myPacketData , userGoodsList.size = ${myPacketData.userGoodsList?.size} , usingGoods = ${myPacketData.usingGoods}")

            mPackageViewHolder.updateDataPackets(myPacketData)
        }
        viewModel.globalInfoLiveData.observe(this) { globalInfo ->
            mPackageViewHolder.updateGlobalInfo(globalInfo)
        }
        // Also called from pull-to-refresh.
        viewModel.updateServicePackage()    // 进入界面刷新服务套餐信息
    }

    private fun updateWifiStatus() {
        // The homeInfoRsp observer writes the same count, so whichever source emits last wins.
        viewModel.mG2ConnectedDeviceInfoRsp.observe(this) {
            mWifiManagerViewHolder.updateConnectedCount(it)
        }
    }

    private fun updateDeviceName() {
        bindImei?.let { deviceImei ->
            viewModel.getDeviceName(deviceImei)?.observe(this) {
                mDeviceTopViewHolder.updateDeviceName(it)
            }
        }
    }

    /**
     * 更新设备连接状态
     */
    private fun updateCardConnectStatus() {
        viewModel.homeInfoRsp.observe(this) { rsp ->
            ULog.d("observe home info:$rsp")
            // A null rsp still flows to the holders below, and for null the connected count falls
            // back to 0.
            if (rsp != null && isFirstEntryFlag) {
                isFirstEntryFlag = false  // 进入界面首次同步语种
                viewModel.syncLang()
            }
            // 更新连接状态
            mConnectCardViewHolder.updateCardConnectStatus(rsp)
            mWifiManagerViewHolder.updateConnectedCount(rsp?.connectedDevicesCount ?: 0)
            // 更新信号强度动画
            mConnectCardViewHolder.updateAnimStatus(rsp)
            // 更新当前网络状态
            mDeviceInfoViewHolder.updateNetworkStatus(rsp)
            // 更新使用中的视图状态
            mPackageViewHolder.updateUseNetworkStatus(childFragmentManager,rsp,viewModel.deviceBean)
            mPackageViewHolder.setSimType(rsp)
        }
    }

    /**
     * 更新网络状态：绑定、解绑设备&流量
     */
    private fun updateNetworkStatus() {
        viewModel.refresh.observe(this) { isRefresh ->
            if (isRefresh == true) {
                // Ends the pull-to-refresh spinner when the view model reports a refresh result.
                bindingU40Detail.srRoot.finishRefresh(1000)
            }
        }

        // 解绑
        viewModel.unbindCheckLiveData.observe(this) { it ->
            it?.let { mDeviceTopViewHolder.unbindHandle(it) }
        }

        viewModel.unbindPayLiveData.observe(this) {
            // Comparing against true handles a null Boolean as false.
            if (true == it) {
                mDeviceTopViewHolder.showUnbindDialog()
            }
        }

        // 未连接设备，BOX设备未连接，更新未连接UI
        viewModel.mDeviceUnconnected.observe(this) { deviceUnconnected ->
            if (deviceUnconnected) {
                // Same reset as the socket-loss path, but view model data is kept and polling is
                // not stopped.
                ULog.d("mDeviceUnconnected: $deviceUnconnected")
                deviceUnconnected()
                viewModel.isSocketConnected = false
            }
        }
    }

    /**
     * 设备未连接时更新各视图
     */
    private fun deviceUnconnected() {
        // Shared by the socket-loss, network-loss and unconnected paths, and resets only these
        // four holders.
        mDeviceTopViewHolder.deviceUnconnected()
        mConnectCardViewHolder.deviceUnconnected()
        mDeviceInfoViewHolder.deviceUnconnected()
        mWifiManagerViewHolder.deviceUnconnected()
    }

    /**
     * 更新流量包
     */
    private fun updateFlowStatus() {
        viewModel.goodsState.observe(this) {
            // Also receives deviceBean and childFragmentManager so the holder can open child
            // dialogs.
            mPackageViewHolder.updateGoodsStatus(childFragmentManager, it, viewModel.deviceBean)
        }
    }

    /**
     * 进入PIN码管理页面
     */
    private fun showGoPinPukDialog() {
        // Drops a visible earlier prompt so at most one exists.
        if (pinPukDialog?.isShowing == true) {
            pinPukDialog?.dismiss()
            pinPukDialog = null
        }
        pinPukDialog = DarkTipDialog.builder(requireContext())
            .title(getString(R.string.ui_personal_confirm_go_pin))
            .selects(
                DarkCancelBtnBean(R.string.ui_common_cancel),
                DarkBtnBean(R.string.ui_common_setting)
            ).click { dialog, viewId ->
                if (viewId == R.string.ui_common_setting) {
                    // Only the settings button opens PIN/PUK management; any button then dismisses
                    // the dialog.
                    val intent = Intent(requireContext(), PinPukActivity::class.java)
                    startActivity(intent)
                }
                dialog.dismiss()
            }.build()
        pinPukDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 99 with RESULT_OK is handled. A null data gives null for all three
        // values, while a missing extra gives null for the name, 1 for the status and 0 for the
        // error code.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                99 -> {
                    val countryName = data?.getStringExtra("vpn_zone_name") //选择结果
                    val connectStatus = data?.getIntExtra(
                        "vpn_connect_status",
                        1
                    ) //连接状态
                    val errorCode = data?.getIntExtra("vpn_error_code", 0)
                    mVpnViewHolder.selectCountryCode(countryName, connectStatus, errorCode)
                }
            }
        }
    }
}
