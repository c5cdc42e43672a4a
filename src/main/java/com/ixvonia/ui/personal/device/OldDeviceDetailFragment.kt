/*
 * Shows the detail screen for one bound device and keeps it in step with messages from the
 * device's local socket. initView reads the DeviceBean from the "device_item" argument, fills the
 * header and wires the clicks, pull-to-refresh and collapsing app bar. initData starts collecting
 * socket replies, and doBusiness hooks up the network, Wi‑Fi, goods, naming, unbinding and banner
 * observers. Socket replies set the supportSuc and wifiInfoSuc flags, which pick the status icons
 * and decide which requests are sent again, and deviceUnconnected clears them. A VPN card keeps
 * vpnConnectStatus and vpnErrorCode in step with VpnConnectStatusManager timers, per-IMEI KVUtils
 * flags and results from VPNConnectStatusActivity.
 */
package com.ixvonia.ui.personal.device

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalFragmentDeviceDetailsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.wif.WifiUrl
import com.ixvonia.sdk.common.mina.msg.G2ConnectedDeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceWifiInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2SupportFerturesRsp
import com.ixvonia.sdk.common.mina.msg.G2WifiSetRsp
import com.ixvonia.sdk.common.mina.msg.MsgCode
import com.ixvonia.sdk.common.mina.msg.VPNStatusRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.vpn.UserVPNBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.dialog.tip.DarkAlertBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.personal.device.u5.wifi.info.WifiInfoActivity
import com.ixvonia.ui.common.util.BarUtils
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui.personal.device.goods.basic.BasicFragment
import com.ixvonia.ui.personal.device.goods.limit.LimitFragment
import com.ixvonia.ui.personal.device.goods.offline.OfflineFragment
import com.ixvonia.ui.personal.device.goods.pkg.PackageFragment
import com.ixvonia.ui.personal.device.goods.price.PriceFragment
import com.ixvonia.ui.personal.device.vpn.adapter.connect_status.VPNConnectStatusActivity
import com.ixvonia.ui.personal.device.vpn.connect_status.VpnConnectStatusManager
import com.ixvonia.ui.personal.device.vpn.constants.VpnErrorCode
import com.ixvonia.ui.personal.dialog.EditDialog
import com.ixvonia.ui.personal.utils.TrafficUtils
import com.ixvonia.ui_tracker.ui.common.fragment.scene.SceneInfoFragment
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 我的设备  - 设备详情
 *
 */
class OldDeviceDetailFragment : BaseFragment() {

    /**
     * Built through DeviceViewModelFactory and scoped to this fragment, so the data it holds lasts
     * as long as the fragment does.
     */
    private val viewModel: OldDeviceDetailsViewModel by viewModels { DeviceViewModelFactory }

    /**
     * Lazy, so bindingLayout and every handler below share the one view tree inflated on first
     * access.
     */
    private val bindingDetails by lazy { UiPersonalFragmentDeviceDetailsBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View {
        return bindingDetails.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Assigned in initView before initVpnInfo registers its observer; the VPN state methods call
     * start or end on it, so none of them may run before initView.
     */
    private lateinit var loadingAnimator : ObjectAnimator//vpn连接对象
    /**
     * Last app-bar state seen: 0 means collapsed, 1 means expanded. It starts as null, so the
     * first offset callback always counts as a change.
     */
    private var currentF: Float? = null
    /**
     * Set when vpnConnectError shows a real error message, and cleared by the connecting,
     * connected, disconnected and timeout states. While it is true, a later error shows the error
     * text instead of the "not activated" text.
     */
    private var isShowError = false
    /**
     * Set by vpnConnectTimeOut. While it is true, vpnConnecting returns at once so the timeout
     * view stays; error, connected and disconnected states clear it.
     */
    private var isConnectTimeOut = false


    /**
     * First entry of the VPN sales list. Its expiry and effective times feed the expiry hint and
     * the extras sent to VPNConnectStatusActivity.
     */
    private var vpnBean: UserVPNBean? = null
    /**
     * Read from the arguments in initView. doBusiness can later swap in a newer object with the
     * same IMEI, and most setup is skipped while it is null.
     */
    var deviceBean: DeviceBean? = null

    /**
     * Filled by initPortalInfo: the detected gateway for CPE devices, or a portal login URL built
     * from that gateway otherwise. The device management row opens it, so it is null until
     * initPortalInfo has run.
     */
    var deviceManagerUrl: String? = null
    /**
     * Becomes true once a feature list containing a comma has been parsed. While it is true, a new
     * device-info reply does not ask for features again; deviceUnconnected resets it to false.
     */
    var supportSuc: Boolean? = false
    /**
     * Becomes true when a Wi‑Fi info reply arrives. It selects the "already connected" status and
     * the Wi‑Fi icons, lets VPN status replies take effect and is passed to the emergency page;
     * deviceUnconnected resets it.
     */
    var wifiInfoSuc: Boolean? = false

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The toolbar is pushed down by the status bar height, if one is returned. The cast
        // requires the toolbar's parent to be a FrameLayout.
        val topMargin = BarUtils.getStatusBarHeight()
        val layoutParams = bindingDetails.toolbar.layoutParams as FrameLayout.LayoutParams
        topMargin?.let { layoutParams.topMargin = it }
        // Without this argument, deviceBean stays null and the header, view-model setup and device
        // images below are all skipped.
        deviceBean = arguments?.getParcelable<DeviceBean>("device_item")
        // Key is the IMEI plus "_VPN_Zone_name". The zone stored there is later passed to openVpn,
        // with "US" used when it is null.
        zoneName = KVUtils.instance.getString(deviceBean?.imei + "_VPN_Zone_name")
        deviceBean?.let {
            initDeviceCommonInfo(it)
            viewModel.initData(it)
            updateDeviceXiaoTu()
        }
        // The animator must exist before initVpnInfo, because its observer may immediately call
        // VPN state methods that start or end it.
        loadingAnimator = createAnimator(bindingDetails.ivVpnStatus)
        initVpnInfo()

        // All of these views share one debounced handler that branches on which view was clicked.
        // The click is reported to trackViewOnClick after whichever branch runs.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                bindingDetails.layoutPayAsGo, bindingDetails.layoutDeviceHasConnected, bindingDetails.layoutTrafficProtect,
                bindingDetails.layoutSetSimCard, bindingDetails.tvDeviceRestart,
                bindingDetails.layoutDeviceManagement, bindingDetails.layoutShutdownDevice,
                bindingDetails.layoutFactoryReset, bindingDetails.layoutDeviceName,
                bindingDetails.imgCloseTips, bindingDetails.tvCopy, bindingDetails.llAddDevice, bindingDetails.llMore,
                bindingDetails.llHead, bindingDetails.layoutWifi,bindingDetails.llEmergency,bindingDetails.llPositionLocation,
                bindingDetails.flBack
            )
        ) { v ->
            when (v) {
                bindingDetails.layoutPayAsGo -> {
                    viewModel.toPayAsYouGoWebView()
                }

                // The IMEI lets the connected-devices page load the list for this device; it is
                // passed as a null extra when deviceBean is null.
                bindingDetails.layoutDeviceHasConnected -> {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.connectedListActivity)
                        .withString("device_imei", deviceBean?.imei)
                        .navigation()
                }

                bindingDetails.layoutTrafficProtect -> {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.trafficProtectActivity)
                        .navigation()
                }

                bindingDetails.layoutSetSimCard -> {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.simCardSetActivity)
                        .navigation()
                }

                // Restart, shutdown and factory reset all go through showDialogFun. The second
                // resource id is both the confirm label and the value its click handler switches
                // on.
                bindingDetails.tvDeviceRestart -> {
                    showDialogFun(
                        R.string.ui_personal_restart_device_tips,
                        R.string.ui_personal_restart
                    )
                }

                bindingDetails.layoutShutdownDevice -> {
                    showDialogFun(
                        R.string.ui_personal_shutdown_device_tips,
                        R.string.ui_personal_shutdown
                    )
                }

                bindingDetails.layoutFactoryReset -> {
                    showDialogFun(
                        R.string.ui_personal_factory_reset_tips,
                        R.string.uservice_error_dialog_ok
                    )
                }

                bindingDetails.layoutDeviceName ->
                    resetName()

                // Opens deviceManagerUrl in the banner web page. On a CPE device this row is
                // visible only when the gateway matched, or when the FAQ observer found the IMEI.
                bindingDetails.layoutDeviceManagement -> {
                    TheRouter.build(MyApplication.getInstance().routeManager.bannerActivity)
                        .withString("url_title", getString(R.string.device_managament))
                        .withString("url_path", deviceManagerUrl)
                        .navigation()
                }

                // Saving SHOW_DEVICE_MANAGE_TIPS as true makes deviceUnconnected keep the tip
                // hidden from then on.
                bindingDetails.imgCloseTips -> {
                    bindingDetails.layoutDeviceManageTips.visibility = View.GONE
                    KVUtils.instance.put("SHOW_DEVICE_MANAGE_TIPS", true)
                }

                // setPrimaryClip returns Unit, so the chained let always shows the success toast
                // right after the clip is set.
                bindingDetails.tvCopy ->
                    ((mContext).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText(
                            "simple text",
                            deviceBean?.imei
                        )
                    )
                    .let {
                        showToast(R.string.ui_personal_copy_success)
                    }
                // The popup opens as a drop-down below llHead, shifted down by llHead's own top
                // offset.
                bindingDetails.llAddDevice -> {
                    DeviceAddDeviceWindow(mContext)
                        .showAsDropDown(bindingDetails.llHead, 0, bindingDetails.llHead.top)
                }

                bindingDetails.llHead -> {
                    if (!isAppBarShow) {
                        updateTriangleIcon(R.drawable.common_icon_white_triangle_top)
                    } else {
                        updateTriangleIcon(R.drawable.common_icon_triangle_top)
                    }
                    selectDevicePop()
                }

                bindingDetails.flBack -> {
                    requireActivity().finish()
                }

                // The popup's callback receives the user's choice. True starts
                // viewModel.checkUnBind, whose result comes back through unbindCheckLiveData in
                // doBusiness. The x offset centres the popup on the icon: an 120-px llMore with a
                // 72-px icon gives (120 - 72 + 16) / 2 = 32 px from the end edge.
                bindingDetails.llMore -> {
                    DeviceSelectMoreWindow(mContext) {
                        if (it as Boolean) {
                            deviceBean?.imei?.let { it1 ->
                                viewModel.checkUnBind(it1)
                            }
                        }
                    }.showAtLocation(
                        bindingDetails.rlTop,
                        Gravity.TOP or Gravity.END,
                        (bindingDetails.llMore.width - bindingDetails.imgActMore.width + 16) / 2,
                        bindingDetails.rlTop.bottom + bindingDetails.llMore.height
                    )
                }

                bindingDetails.layoutWifi -> {
                    startActivity(Intent(mContext, WifiInfoActivity::class.java))
                }

                // The emergency page is told whether Wi‑Fi info was received from the device; a
                // null flag is sent as false.
                bindingDetails.llEmergency -> {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.deviceEmergencyNet)
                        .withString("device_imei", deviceBean?.imei)
                        .withBoolean("intent_key_socket_connected", wifiInfoSuc ?: false)
                        .navigation()
                }

                bindingDetails.llPositionLocation -> {
                    // Defaults to the "FLOW" scene. When the device has scenes, the first one
                    // wins: a list of ["A", "B"] sends "A".
                    var sceneType = "FLOW"
                    deviceBean?.sceneList?.let{
                        if(it.isNotEmpty()){
                            sceneType = it[0]
                        }
                    }
                    TheRouter.build(MyApplication.getInstance().routeManager.perTracker)
                        .withString("SceneType", sceneType)
                        .withString("deviceType", deviceBean?.type)
                        .withString("deviceImei",deviceBean?.imei)
                        .navigation()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Screen readers get a focus action labelled with the back string in place of the default
        // click action, so they announce the button by that label.
        ViewCompat.setAccessibilityDelegate(bindingDetails.flBack,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val customClick = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_FOCUS,
                        mContext.getString(R.string.common_back)
                    )
                    // 替换系统默认描述
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                    info.addAction(customClick)
                }
            })

        // Same treatment as the back button, labelled with the add string.
        ViewCompat.setAccessibilityDelegate(bindingDetails.llAddDevice,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val customClick = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_FOCUS,
                        mContext.getString(R.string.ui_comm_add)
                    )
                    // 替换系统默认描述
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                    info.addAction(customClick)
                }
            })

        // Pull-to-refresh reconnects the local socket on the IO dispatcher, queries groups and
        // parameters again, re-initialises the device data and header, and refreshes the offer
        // list. The spinner is stopped later by the refresh observer in doBusiness.
        bindingDetails.smartrefresh.setOnRefreshListener {
            lifecycleScope.launch(Dispatchers.IO) {
                SocketClientWrap.reConnectLocalSocket()
            }
            viewModel.queryDeviceGroupList()
            viewModel.queryParameterInfo()
            deviceBean?.let {deviceBean->
                viewModel.initData(deviceBean, true)
                initDeviceCommonInfo(deviceBean)
                deviceBean.imei?.let {
                    viewModel.queryUserOfferList(it)
                }
            }
        }

        // AppBarLayout reports an offset of 0 when fully expanded and -scrollRange when fully
        // collapsed, so seekPosition runs from 1 down to 0. For example, with an app bar of 600 px
        // and a toolbar of 200 px, the range is 400 px. An offset of -250 gives 0.375, which
        // counts as collapsed, and an offset of -100 gives 0.75, which counts as expanded.
        bindingDetails.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = (appBarLayout.height - bindingDetails.toolbar.height).toFloat()
            val seekPosition: Float = (verticalOffset + scrollRange) / scrollRange
            // 0..0.5 折叠
            // 0.5..1 展开
            val f = if (seekPosition < 0.5f) {
                0f
            } else {
                1f
            }
            // Colours are swapped only when the half mark is crossed, and only in skin mode 0.
            // currentF is updated in every skin mode, so under another skin the crossing is
            // recorded but nothing is repainted.
            if (currentF != f) {
                currentF = f
                if (f == 0f) {
                    if(SkinUtil.getSkinMode() == 0){
                        isAppBarShow = true
                        updateAppBarShowView()
                    }
                } else if (f == 1f) {
                    if(SkinUtil.getSkinMode() == 0){
                        isAppBarShow = false
                        updateAppBarUnShowView()
                    }
                }
            }
        })

        // The pager keeps two pages on each side of the current one alive, so the banner
        // transformer has neighbours to animate.
        bindingDetails.vpBanner.setPageTransformer(true, BannerTransformer())
        bindingDetails.vpBanner.offscreenPageLimit = 2
        // Adds the scene info panel for this IMEI with the "FLOW" scene into its container, using
        // the parent fragment manager.
        deviceBean?.imei?.let {
            SceneInfoFragment.showFragment(R.id.fl_scene_info_container,it,"FLOW", parentFragmentManager)
        }
    }


    /**
     * The dialog opens pre-filled with the current name. A confirmed name goes to modifyGroupName,
     * and the header is updated when deviceName emits.
     */
    private fun resetName() {
        activity?.let {
            EditDialog.deviceNameResetDialog(context = it, name = bindingDetails.tvDeviceName.text.toString(), listener = object : EditDialog.OnSingleEtDialogListener{
                override fun onConfirm(name: String) {
                    viewModel.modifyGroupName(name)
                }
            })
        }
    }

    /**
     * The IMEI line appears only for the two unbind titles; every other dialog has empty content.
     * Clicking passes back the button's resource id, so confirming a restart dialog delivers
     * ui_personal_restart and calls restartDevice. Cancel matches no branch and only dismisses the
     * dialog.
     */
    private fun showDialogFun(title: Int, alert_content: Int) {
        val imei = if(title == R.string.ui_common_check_unbind_down_title || title == R.string.ui_personal_un_bind_dialog_content){
            "IMEI:" + viewModel.mImei
        }else""

        activity?.let {
            DarkTipDialog.builder(it)
                .title(resources.getString(title))
                .content(imei)
                .selects(
                    DarkCancelBtnBean(R.string.ui_common_cancel),
                    DarkAlertBtnBean(alert_content)
                )
                .click { dialog, data ->
                    when (data) {
                        R.string.ui_personal_restart -> {
                            viewModel.restartDevice()
                        }

                        R.string.ui_personal_shutdown -> {
                            viewModel.shutDownDevice()
                        }

                        R.string.uservice_error_dialog_ok -> {
                            viewModel.resetFactor()
                        }
                    }
                    dialog.dismiss()
                }.build().show()
        }
    }

    /**
     * Replies arrive in a fixed order of dependence. The device-info reply identifies the device
     * first, and only a matching IMEI triggers the requests for VPN status, features, Wi‑Fi info
     * and connected devices, whose replies reach the other branches.
     */
    override fun initData() {
        viewModel.queryParameterInfo()
        val imei = deviceBean?.imei
        val type = deviceBean?.type
        startCollectMsgFromOldLocalSocket {
            when (it) {
                is RuntimeException -> {
                    // A RuntimeException delivered as a message marks the socket as failed, and
                    // the screen falls back to the unconnected layout.
                    deviceUnconnected()
                }
                is G2DeviceInfoRsp -> {//获取设备信息  先判断是否是当前设备信息
                    // The socket's device id is recorded before the comparison, so the view model
                    // knows it even when the device is a different one.
                    viewModel.setLocalSocketDeviceId(it.deviceIMEI)
                    if (deviceBean?.imei == it.deviceIMEI) {
                        initConnectingDeviceInfo(it)
                        //设备支持VPN时才查询VPN的连接状态
                        if(VpnConnectStatusManager.instance.isSupportVpn == true){
                            viewModel.getVPNStatus()
                        }
                        // Once features or Wi‑Fi info have been received, later device-info
                        // replies do not ask for them again. Connected devices are asked for on
                        // every matching reply.
                        if (supportSuc != true) {
                            viewModel.getDeviceSupportInfo()
                        }
                        if (wifiInfoSuc != true) {
                            viewModel.getDeviceWifiInfo()
                        }
                        viewModel.connectedDeviceInfo()
                    } else {
                        deviceUnconnected()
                    }
                }
                is G2SupportFerturesRsp -> {//查询设备支持的功能点
                    showSupportFunction(it)
                }
                is G2DeviceWifiInfoRsp -> {//获取WIFI信息
                    // The flag must be set before updateDeviceStatus, so the status switches to
                    // "already connected" with the Wi‑Fi icon.
                    wifiInfoSuc = true
                    updateDeviceStatus()
                }
                is G2WifiSetRsp -> {//设置 wifi信息后， 主动查寻一次
                    // After the device confirms a Wi‑Fi setting, the Wi‑Fi info is asked for again
                    // so the shown state matches the new settings.
                    viewModel.getDeviceWifiInfo()
                }
                is VPNStatusRsp -> {
                    iniVPNStatusInfo(it)
                }
                is G2ConnectedDeviceInfoRsp ->{//在线设备数量
                    // The count is the size of the MAC list, or 0 when the list is null.
                    bindingDetails.connectDeviceWifiCount.text = getString(R.string.ui_personal_online_devices, it.deviceMac?.size?: 0)
                }
            }
        }
        // Registered with this device's IMEI and type. onPause unregisters it only when the
        // fragment is being removed or its activity is finishing.
        WifiConnectMonitor.registerListener(imei, type)
        viewModel.refreshBanner()
        // The banner pager observes the fragment lifecycle, presumably to pause and resume its own
        // playback.
        lifecycle.addObserver(bindingDetails.vpBanner)

        viewModel.mSupportEmergencyDevicesLiveData.observe(this) {
            // paramValue is a "|"-separated list of device types, and the row shows only for an
            // exact match. For example, "A|B" shows the row for type "B" but not for "BC"; a null
            // value or an empty type hides it.
            val deviceList = it?.paramValue?.split("|")
            val showEmergencyNet = !type.isNullOrEmpty() && deviceList != null && deviceList.contains(
                type
            )
            ULog.d("deviceList:$deviceList" + " deviceType:$type" + " showEmergencyNet:$showEmergencyNet")
            bindingDetails.llEmergency.visibility = if (showEmergencyNet) View.VISIBLE else View.GONE
        }

        viewModel.mSupportPositionLocationDevicesLiveData.observe(this) {
            // Same matching rule as the emergency row, applied to the position-location list.
            val deviceList = it?.paramValue?.split("|")
            val showPositionLocation = !type.isNullOrEmpty() && deviceList != null && deviceList.contains(
                type
            )
            ULog.d("deviceList:$deviceList" + " deviceType:$type" + " showPositionLocation:$showPositionLocation")
            bindingDetails.llPositionLocation.visibility = if (showPositionLocation) View.VISIBLE else View.GONE
        }

        viewModel.querySupportEmergencyNetDevices()
    }

    /**
     * Called on socket failure, on a reply for another device, and when the network or local mode
     * drops. The management tip appears only if it was never dismissed and the management row is
     * hidden. Local-only sections are hidden, both flags are cleared, the manager is told the
     * device's Wi‑Fi is disconnected, and the status falls back to deviceBean.online.
     */
    private fun deviceUnconnected() {
        if (!KVUtils.instance.getBoolean("SHOW_DEVICE_MANAGE_TIPS")) {
            if (bindingDetails.layoutDeviceManagement.visibility != View.VISIBLE) {
                bindingDetails.layoutDeviceManageTips.visibility = View.VISIBLE
            }
        } else {
            bindingDetails.layoutDeviceManageTips.visibility = View.GONE
        }
        bindingDetails.layoutDeviceInfo.visibility = View.GONE
        bindingDetails.layoutSetSimCard.visibility = View.GONE
        bindingDetails.layoutDeviceManager2.visibility = View.GONE
        bindingDetails.layoutFactoryReset.visibility = View.GONE
        bindingDetails.layoutDeviceManager3.visibility = View.GONE
        bindingDetails.layoutTrafficProtect.visibility = View.GONE
        supportSuc = false
        wifiInfoSuc = false
        VpnConnectStatusManager.instance.putConnectDeviceWifi(false)
        updateDeviceStatus()
    }


    /**
     * Marks the device's Wi‑Fi as connected in the shared manager, records the operator name for
     * statistics and shows the info block. Battery levels map to five icons: 10 or less, 25 or
     * less, 50 or less, 75 or less, and 100 or less. A battery of 60 gets the level-4 icon,
     * anything above 100 gets no icon, and a detached fragment gets a null drawable.
     */
    private fun initConnectingDeviceInfo(deviceInfo: G2DeviceInfoRsp) {
        VpnConnectStatusManager.instance.putConnectDeviceWifi(true)
        bindingDetails.layoutDeviceManageTips.visibility = View.GONE
        StatisticsManagerImpl().registerDynamicOperators(deviceInfo.networkOperatorName)
        bindingDetails.layoutDeviceInfo.visibility = View.VISIBLE
        val powerInfo = deviceInfo.batteryLevel
        val signInfo = deviceInfo.signalLevel
        //5格
        bindingDetails.imgPowerInfo.setImageDrawable(
            if (powerInfo <= 10) {
                if (activity != null) SkinManager.getInstance()
                    .getDrawable(R.drawable.common_icon_power_level_1) else null
            } else if (powerInfo <= 25) {
                if (activity != null) SkinManager.getInstance()
                    .getDrawable(R.drawable.common_icon_power_level_2) else null
            } else if (powerInfo <= 50) {
                if (activity != null) SkinManager.getInstance()
                    .getDrawable(R.drawable.common_icon_power_level_3) else null
            } else if (powerInfo <= 75) {
                if (activity != null) SkinManager.getInstance()
                    .getDrawable(R.drawable.common_icon_power_level_4) else null
            } else if (powerInfo <= 100) {
                if (activity != null) SkinManager.getInstance()
                    .getDrawable(R.drawable.common_icon_power_level_5) else null
            } else {
                null
            }
        )
        // Formats with the supported system locale, so the number follows the app's language
        // rules.
        bindingDetails.tvPowerInfo.text = java.lang.String.format(
            LanguageUtil.getSystemLocalToSupport(), getString(R.string.ui_personal_power_level), powerInfo
        )
        //5格
        bindingDetails.imgSignalInfo.setImageDrawable(when (signInfo) {
            0 -> {
                if (activity != null) SkinManager.getInstance()
                    .getDrawable(R.drawable.common_icon_sign_level_0) else null
            }
            1 -> {
                if (activity != null) SkinManager.getInstance()
                    .getDrawable(R.drawable.common_icon_sign_level_1) else null
            }
            2 -> {
                if (activity != null) SkinManager.getInstance()
                    .getDrawable(R.drawable.common_icon_sign_level_2) else null
            }
            3 -> {
                if (activity != null) SkinManager.getInstance()
                    .getDrawable(R.drawable.common_icon_sign_level_3) else null
            }
            else -> {
                if (signInfo >= 4) if (activity != null) SkinManager.getInstance()
                    .getDrawable(R.drawable.common_icon_sign_level_4) else null else null
            }
        })

        if(deviceInfo.dataState == 2){
            bindingDetails.layoutSignPower.visibility = View.VISIBLE
        }else{
            bindingDetails.layoutSignPower.visibility = View.VISIBLE
        }
    }

    /**
     * Acts only on a non-empty string that contains a comma, so a single code with no comma is
     * ignored and supportSuc stays false. Brackets are removed, the string is split on commas and
     * trailing empty parts are dropped: "[12,34,]" yields 12 and 34. Each entry is parsed with
     * toInt, which throws for anything that is not a plain integer, such as " 34". Each code is
     * then matched against MsgCode request constants.
     */
    private fun showSupportFunction(deviceInfo: G2SupportFerturesRsp) {
        val supportFertures = deviceInfo.supportFertures
        if (!TextUtils.isEmpty(supportFertures) && supportFertures!!.contains(",")) {
            supportSuc = true
            val split =
                supportFertures.replace("\\[".toRegex(), "").replace("]".toRegex(), "").split(",")
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            for (str in split) {
                val fer = str.toInt()
                if (fer == MsgCode.CMD_WIFI_BASE_INFO_REQ) { // WIFI状态
                    bindingDetails.layoutWifi.visibility = View.VISIBLE
                }
                else if (fer == MsgCode.CMD_WIFI_CONNECTED_DEVICES_REQ) { // 已经接入的设备状态
                    bindingDetails.layoutDeviceHasConnected.visibility = View.VISIBLE
                } else if (fer == MsgCode.CMD_PRO_DATA_CFG_REQ) { // 流量保护
                    bindingDetails.layoutTrafficProtect.visibility = View.VISIBLE
                } else if (fer == MsgCode.CMD_SIM_STATE_QUERY_REQ) { // SIM卡设置
                    bindingDetails.layoutSetSimCard.visibility = View.VISIBLE
                } else if (fer == MsgCode.CMD_RESTART_DEVICE_REQ) { // 重启设备
                    bindingDetails.tvDeviceRestart.visibility = View.VISIBLE
                } else if (fer == MsgCode.CMD_SHUTDOWN_DEVICE_REQ) { // 关闭设备
                    bindingDetails.layoutShutdownDevice.visibility = View.VISIBLE
                }else if(fer == MsgCode.CMD_RESET_FACTORY_CFG_REQ){ //恢复出厂设置
                    bindingDetails.layoutFactoryReset.visibility = View.VISIBLE
                }else if(fer == MsgCode.CMD_VPN_STATUS_REQ){//VPN信息
                    // A VPN code marks VPN as supported in the shared manager. The open and close
                    // buttons and the device-info branch check this before acting.
                    VpnConnectStatusManager.instance.putSupportVpn(true)
                }
            }
        }

        // The group containers are recomputed even when parsing was skipped. Rows here are only
        // ever made visible, so they stay shown until deviceUnconnected hides their containers.
        if (bindingDetails.tvDeviceRestart.visibility == View.VISIBLE
            || bindingDetails.layoutShutdownDevice.visibility == View.VISIBLE
            || bindingDetails.layoutFactoryReset.visibility == View.VISIBLE) {
            bindingDetails.layoutDeviceManager2.visibility = View.VISIBLE
        } else {
            bindingDetails.layoutDeviceManager2.visibility = View.GONE
        }

        if (bindingDetails.layoutDeviceHasConnected.visibility == View.VISIBLE
            || bindingDetails.layoutWifi.visibility == View.VISIBLE) {
            bindingDetails.layoutDeviceManager3.visibility = View.VISIBLE
        } else {
            bindingDetails.layoutDeviceManager3.visibility = View.GONE
        }

        // The pay-as-you-go row's visibility comes from initPortalInfo, which hides it for CPE
        // devices.
        if (bindingDetails.layoutPayAsGo.visibility == View.VISIBLE
            || bindingDetails.layoutTrafficProtect.visibility == View.VISIBLE) {
            bindingDetails.layoutDeviceManager4.visibility = View.VISIBLE
        } else {
            bindingDetails.layoutDeviceManager4.visibility = View.GONE
        }
    }

    /**
     * Runs at start-up and on every pull-to-refresh. Both name fields fall back to displayType
     * when nickname is null.
     */
    private fun initDeviceCommonInfo(deviceItem: DeviceBean) {
        val imei = deviceItem.imei
        initPortalInfo(deviceItem)
        bindingDetails.tvDeviceName.text = deviceItem.nickname ?: deviceItem.displayType
        bindingDetails.tvName.text = deviceItem.nickname ?: deviceItem.displayType
        bindingDetails.tvDeviceImei.text = deviceItem.imei
        updateDeviceStatus()
        updateDeviceIcon()
    }

    /**
     * A device counts as CPE when terminalType contains "CPE" in any letter case.
     * WifiUtil.getGateWay is given a fixed address that depends on that kind. A CPE device shows
     * the management row only when the detected gateway equals that same address, and the
     * pay-as-you-go entry is hidden. The !! on gateway means a null result throws before
     * queryDeviceFAQ runs.
     */
    fun initPortalInfo(deviceItem: DeviceBean) {
        val isCPE = deviceItem.terminalType?.contains("CPE", true) == true
        val gateway = WifiUtil.getGateWay(
            getApp(),
            if(isCPE){"192.168.169.1"}else{"192.168.43.1"}
        );
        ULog.d("initPortalInfo terminalType = " + deviceItem.terminalType +" isCPE = "+ isCPE + " gateway = " + gateway)
        if (isCPE) {//CPE设备隐藏充值入口，展示设别管理列表
            deviceManagerUrl = gateway
            if (deviceManagerUrl == "192.168.169.1") {
                bindingDetails.layoutDeviceManagement.visibility = View.VISIBLE
            } else {
                bindingDetails.layoutDeviceManagement.visibility = View.GONE
            }
            bindingDetails.layoutPayAsGo.visibility = View.GONE
        } else {
            bindingDetails.layoutDeviceManagement.visibility = View.GONE
            deviceManagerUrl = WifiUrl.getPortalLoginUrl(gateway!!)//WiFi设备有门户页面地址
        }
        viewModel.queryDeviceFAQ(gateway!!)
    }


    /**
     * Name of the goods fragment now shown, so a repeated goodsState value does not replace it
     * with a fresh copy of the same kind.
     */
    private var currentFragment: String? = null


    /**
     * True while the app bar is collapsed under skin mode 0, which is when the dark header colours
     * are in use.
     */
    private var isAppBarShow = false
    private fun selectDevicePop() {
    }

    private fun updateTriangleIcon(res: Int) {

    }

    /**
     * Collapsed bar with dark icons and text. The Wi‑Fi status icon is swapped only when Wi‑Fi
     * info was received; otherwise the online or offline dot stays.
     */
    private fun updateAppBarShowView() {
        bindingDetails.tvName.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
        bindingDetails.tvDeviceStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_1))
        updateTriangleIcon(R.drawable.common_icon_triangle)
        bindingDetails.ivBack.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_icon_left_black))
        bindingDetails.imgActMore.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_more_black))
        bindingDetails.imgAddDevice.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_add_black))
        if (wifiInfoSuc == true) {
            bindingDetails.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_wifi))
        }
    }

    /**
     * Expanded bar: the white variants of the same views.
     */
    private fun updateAppBarUnShowView() {
        bindingDetails.tvName.setTextColor(SkinManager.getInstance().getColor(R.color.color_white))
        bindingDetails.tvDeviceStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_white))
        bindingDetails.ivBack.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_icon_left_white))
        bindingDetails.imgActMore.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_more_white))
        bindingDetails.imgAddDevice.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_add_white))
        if (wifiInfoSuc == true) {
            bindingDetails.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_wifi_white_small))
        }
    }

    /**
     * Received Wi‑Fi info wins over the server's online flag. When online is null, the method
     * returns and leaves the previous icon and text unchanged.
     */
    private fun updateDeviceStatus() {
        if (wifiInfoSuc == true) {
            bindingDetails.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_wifi_white_small))
            bindingDetails.tvDeviceStatus.text = getText(R.string.ui_common_already_connect)
        } else {
            deviceBean?.let {
                val online = it.online ?: return

                if (online) {
                    bindingDetails.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(
                        mContext, R.drawable.ui_personal_circle_online))
                    bindingDetails.tvDeviceStatus.text = getText(R.string.ui_comm_online)
                } else {
                    bindingDetails.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ui_personal_circle_offline))
                    bindingDetails.tvDeviceStatus.text = getText(R.string.ui_comm_offline)
                }
            }
        }
    }

    private fun updateDeviceIcon() {
        deviceBean?.let {
            // Null when the fragment is not attached to an activity, so the fallback may leave the
            // image empty.
            val defaultDrawable =
                activity?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.device_default_icon) }
            if (!TextUtils.isEmpty(it.type)) {
                // Example: type "X1" loads ".../appweb/lansatra/app/device/X1_detail.png" under
                // MP_BASE_URL.
                val imgWebUrl =
                    ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/" + it.type + "_detail.png"
                ULog.d(",imgWebUrl=$imgWebUrl")
                // The fixed ObjectKey signature is part of Glide's cache key, so changing that
                // string makes cached images load again. The default icon is shown until loading
                // finishes.
                Glide.with(this).load(imgWebUrl)
                    .signature(ObjectKey("202609301512_detail"))
                    .placeholder(R.drawable.device_default_icon).into(bindingDetails.imgDeviceType)
            } else {
                bindingDetails.imgDeviceType.setImageDrawable(defaultDrawable)
            }
        }
    }

    /**
     * Clips the small device image to rounded corners with a radius of 8 dp, which is 24 px at a
     * density of 3. The URL appends "xiaotu.png" directly to the type with no underscore, and the
     * default drawable is used both as placeholder and on error.
     */
    private fun updateDeviceXiaoTu() {
        deviceBean?.let {
            val defaultDrawable =ContextCompat.getDrawable(mContext, R.drawable.icon_default_device_xiaotu)
            val roundRectOutlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, 8f * view.resources.displayMetrics.density)
                }
            }
            bindingDetails.ivDeviceIcon.outlineProvider = roundRectOutlineProvider
            bindingDetails.ivDeviceIcon.clipToOutline = true

            val type = it.type
            if (!TextUtils.isEmpty(type)) {
                val imgWebUrl =
                    ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/" + type + "xiaotu.png"
                ULog.d(",imgWebUrl=$imgWebUrl")
                Glide.with(this).load(imgWebUrl).placeholder(defaultDrawable)
                    .signature(ObjectKey("202609301512xiaotu"))
                    .error(defaultDrawable).into(bindingDetails.ivDeviceIcon)
            } else {
                bindingDetails.ivDeviceIcon.setImageDrawable(defaultDrawable)
            }
        }
    }

    /**
     * service is the list of goods names shown to the user. Confirming sends payIds to
     * unbindPayAgreement, and a true result on unbindPayLiveData then opens the unbind dialog.
     */
    private fun showCloseAutomaticRenewalDialog(service: String, payIds: Array<String?>) {
        DarkTipDialog.builder(mContext)
            .title(getString(R.string.ui_common_check_unbind_title))
            .content(getString(R.string.ui_common_check_unbind_content, service))
            .selects(
                DarkCancelBtnBean(R.string.ui_common_cancel),
                DarkAlertBtnBean(R.string.ui_common_check_unbind_down)
            )
            .click { dialog, data ->
                when (data) {
                    R.string.ui_common_check_unbind_down -> {
                        viewModel.unbindPayAgreement(payIds)
                    }
                }
                dialog.dismiss()
            }
            .build().show()
    }

    /**
     * Final confirmation: the unbind runs only if the user picks the unbind button and the IMEI is
     * present.
     */
    private fun showUnbindDialog() {
        DarkTipDialog.builder(mContext)
            .title(getString(R.string.ui_personal_un_bind_dialog_content))
            .content("IMEI:" + deviceBean?.imei)
            .selects(
                DarkCancelBtnBean(R.string.ui_common_cancel),
                DarkAlertBtnBean(R.string.ui_personal_un_bind)
            )
            .click { dialog, data ->
                when (data) {
                    R.string.ui_personal_un_bind -> {
                        deviceBean?.imei?.let {
                            viewModel.unbind(it)
                        }
                    }
                }
                dialog.dismiss()
            }
            .build().show()
    }



    override fun doBusiness() {
        // Sticky observation delivers the last posted value as soon as the observer subscribes.
        // False stops the VPN status timer and switches to the unconnected layout; true restarts
        // the timer.
        LiveEventBus.get("networkStateChange", Boolean::class.java).observeSticky(this) {
            if(!it){
                VpnConnectStatusManager.instance.stopVpnStatusTimer()
                deviceUnconnected();
            }else{
                VpnConnectStatusManager.instance.startVpnStatusTimer()
            }
        }

        LiveEventBus.get("wifiStateChange", Boolean::class.java).observeSticky(this) {
            // Any Wi‑Fi change, on or off, triggers a local socket reconnect on the IO dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {
                SocketClientWrap.reConnectLocalSocket()
            }
        }


        // A null value changes nothing; only an explicit true or false starts or stops the timer.
        WifiConnectMonitor.isLocalConnectMode.observe(this) { isLocalConnectMode ->
            if (isLocalConnectMode == true) {
                VpnConnectStatusManager.instance.startVpnStatusTimer()
            } else if (isLocalConnectMode == false) {
                VpnConnectStatusManager.instance.stopVpnStatusTimer()
                deviceUnconnected()
            }
        }

        // Only a true value switches the VPN card to the timeout view.
        VpnConnectStatusManager.instance.isConnectTimeOut.observe(this) {
            if (it == true) {
                vpnConnectTimeOut()
            }
        }

        // Codes map to goods pages: 1 Price, 2 Limit, 3 Package, 4 Basic, 6 Offline. Any other
        // code, including 5, leaves the current page in place.
        viewModel.goodsState.observe(this) {
            ULog.i( "goodsState=$it")
            when (it) {
                1 ->
                    if (currentFragment != "PriceFragment") {
                        currentFragment = "PriceFragment"
                        showFragment(PriceFragment())
                    }
                2 ->
                    if (currentFragment != "LimitFragment") {
                        currentFragment = "LimitFragment"
                        showFragment(LimitFragment())
                    }
                3 ->
                    if (currentFragment != "PackageFragment") {
                        currentFragment = "PackageFragment"
                        showFragment(PackageFragment())
                    }
                4 ->
                    if (currentFragment != "BasicFragment") {
                        currentFragment = "BasicFragment"
                        showFragment(BasicFragment())
                    }
                6 ->
                    if (currentFragment != "OfflineFragment") {
                        currentFragment = "OfflineFragment"
                        showFragment(OfflineFragment())
                    }
                else ->
                    Unit
            }
        }


        viewModel.deviceName.observe(this) {
            bindingDetails.tvDeviceName.text = it
            bindingDetails.tvName.text = it
        }


        // Shows the management row and hides the tip when the FAQ result, turned into a string,
        // contains this device's IMEI.
        viewModel.queryDeviceFAQ.observe(this) {
            if (deviceBean?.imei?.let { it1 -> it.toString().contains(it1) } == true) {
                bindingDetails.layoutDeviceManagement.visibility = View.VISIBLE
                bindingDetails.layoutDeviceManageTips.visibility = View.GONE
            }
        }

        // Any value closes the loading dialog. True also reloads the banner and ends the
        // pull-to-refresh animation after 1000 ms.
        viewModel.refresh.observe(this) {
            dismissLoading()
            if (it == true) {
                viewModel.refreshBanner()
                bindingDetails.smartrefresh.finishRefresh(1000)
            }
        }

        // Goods names are joined with "、", so "A" and "B" become "A、B", and a null name appears as
        // "null". Each payAgreeId is turned into a string in a new array. When the list is null or
        // empty, the plain unbind dialog opens directly.
        viewModel.unbindCheckLiveData.observe(this) {
            it?.let {
                val payAgreements = it.payAgreements
                if (payAgreements?.isNotEmpty() == true) {
                    val service = StringBuilder()
                    payAgreements.forEachIndexed { index, data ->
                        if (index == 0) {
                            service.append(data?.goodsName)
                        } else {
                            service.append("、").append(data?.goodsName)
                        }
                    }

                    var payIds = arrayOf<String?>()
                    payAgreements.forEach { data ->
                        payIds = payIds.plus("${data?.payAgreeId}")
                    }
                    showCloseAutomaticRenewalDialog(service.toString(), payIds)
                } else {
                    showUnbindDialog()
                }
            }
        }

        viewModel.unbindPayLiveData.observe(this) {
            if (it == true) {
                showUnbindDialog()
            }
        }

        /**
         * 当前设备随着全局设备的变化而变化
         */
        viewModel.deviceLiveData?.observe(this) {
            // Takes the first device that is not equal to the current bean but has the same IMEI,
            // then stops. The header is not redrawn here; only later reads of deviceBean see the
            // new object.
            it?.forEach { it2 ->
                if (it2 != deviceBean && it2.imei == deviceBean?.imei) {
                    deviceBean = it2
                    return@observe
                }
            }
        }

        // Observed with viewLifecycleOwner, unlike the fragment-owned observers above. A new
        // adapter is created when none exists or when the list has one item; otherwise the
        // existing adapter gets the new images. An empty or null list hides the banner and stops
        // it.
        viewModel.banner?.observe(viewLifecycleOwner) { list ->
            if (list?.isNotEmpty() == true) {
                bindingDetails.vpBanner.visibility = View.VISIBLE
                if (bindingDetails.vpBanner.adapter == null || list.size == 1) {
                    bindingDetails.vpBanner.adapter = BannerAdapter(requireContext(), list)
                } else {
                    (bindingDetails.vpBanner.adapter as BannerAdapter).setImg(list)
                    (bindingDetails.vpBanner.adapter as BannerAdapter).notifyDataSetChanged()
                }
                bindingDetails.vpBanner.start()
            } else {
                bindingDetails.vpBanner.visibility = View.GONE
                bindingDetails.vpBanner.stop()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The VPN status timer runs only in local-connect mode, but the socket reconnect is tried
        // on every resume.
        if (WifiConnectMonitor.isLocalConnectMode.value == true) {
            VpnConnectStatusManager.instance.startVpnStatusTimer()
        }
        SocketClientWrap.reConnectLocalSocket();
    }

    override fun onPause() {
        // The listener is unregistered only when the fragment is actually being removed or its
        // activity is finishing, not on every pause.
        if(isRemoving || activity?.isFinishing == true){
            WifiConnectMonitor.unRegisterListener()
        }
        super.onPause()
        // The timer stops on every pause, after super.onPause, and onResume restarts it when still
        // in local mode.
        VpnConnectStatusManager.instance.stopVpnStatusTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared manager's support and connection flags, so the next screen starts from
        // "not supported" and "not connected". Then the local socket channel is closed.
        VpnConnectStatusManager.instance.putSupportVpn(false)
        VpnConnectStatusManager.instance.putConnectDeviceWifi(false)
        SocketClientWrap.disconnectSocket("SOCKET_CHANNEL_LOCAL")
    }

    /**
     * The child page receives the view model's local device bean, which is not necessarily
     * deviceBean, together with the emergency-net time limit. commitAllowingStateLoss avoids an
     * exception when state is already saved, at the cost that such a replacement can be lost on
     * restore.
     */
    private fun showFragment(fragment: BaseFragment) {
        fragment.arguments = Bundle().apply {
            putBoolean("showBack", true)
            putParcelable("device_item", viewModel.getLocalDeviceBean())
            putString("emergency_net_limit_time", viewModel.getEmergencyNetLimitTime())
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Set from KVUtils in initView and overwritten by the status activity's result; openVpn uses
     * "US" when it is null.
     */
    private var zoneName:String ?= null
    private fun initVpnInfo(){
        // Checked only once, when the card is set up. Later VPN state methods set the open
        // button's alpha and clickability again themselves.
        if( VpnConnectStatusManager.instance.isConnectDeviceWifi == false){
            bindingDetails.openVpnStatus.alpha = 0.5f
            bindingDetails.openVpnStatus.isClickable = false
        }else{
            bindingDetails.openVpnStatus.alpha = 1f
            bindingDetails.openVpnStatus.isClickable = true
        }

        viewModel.vpnUserSalesLiveData.observe(this){
            // A null list hides the whole VPN block. An empty list shows the buy layout. A
            // non-empty list shows the status layout for the first entry.
            if(it == null){
                bindingDetails.llVpn.visibility = View.GONE
                return@observe
            }
            bindingDetails.llVpn.visibility = View.VISIBLE
            if (it.isNotEmpty()) {
                vpnBean = it.get(0)
                bindingDetails.layoutVpn.visibility = View.GONE
                bindingDetails.layoutVpnStatus.visibility = View.VISIBLE

                bindingDetails.tvCommonBuyVpn.setOnClickListener {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.vPNActivity).withString(
                        "pay_imei",
                        deviceBean?.imei).navigation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // Restores the last known state, which may have come from onActivityResult. A null
                // status matches no branch.
                when(vpnConnectStatus){
                    0 ->  vpnConnectError(vpnErrorCode ?: 0)
                    1 -> vpnDisConnect()
                    2 ->vpnConnecting()
                    3 ->vpnConnected()
                }
                val expiryTime = vpnBean!!.expiryTime
                // Time left is expiryTime minus now. The hint is hidden when that is not positive
                // or when TrafficUtils gives more than 3 days, and otherwise shows the day count.
                var newSub = expiryTime?.minus(System.currentTimeMillis())
                if (newSub!! <= 0) {
                    bindingDetails.tvExpiryTime.visibility = View.GONE
                } else {
                    val day = TrafficUtils.calculationTime(newSub)
                    if (day > 3) {
                        bindingDetails.tvExpiryTime.visibility = View.GONE
                    } else {
                        bindingDetails.tvExpiryTime.visibility = View.VISIBLE
                        bindingDetails.tvExpiryTime.setText(getApp().getString(R.string.ui_common_vpn_expires_indays, day.toString()))
                    }
                }

                bindingDetails.tvToBuyVpn.setOnClickListener {
                    // Opens the status page with request code 99 and the current state. A null
                    // status is sent as 1 and a null error as 0, and onActivityResult reads the
                    // reply.
                    startActivityForResult(Intent(mContext, VPNConnectStatusActivity::class.java)
                        .putExtra("vpn_error_code", vpnErrorCode ?: 0)
                        .putExtra("vpn_connect_status", vpnConnectStatus ?: 1)
                        .putExtra("device_imei",deviceBean?.imei)
                        .putExtra("expiryTime",vpnBean?.expiryTime ?: 0L)
                        .putExtra("effectiveTime",vpnBean?.effectiveTime ?: 0L)
                        ,
                        99)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                bindingDetails.openVpnStatus.setOnClickListener {
                    // Reconnects the socket before checking state. The checks compare with false,
                    // so null manager flags let the request through. On success, the open flag is
                    // stored per IMEI, the manager's timer restarts and the card switches to
                    // connecting at once.
                    SocketClientWrap.reConnectLocalSocket()
                    if(VpnConnectStatusManager.instance.isConnectDeviceWifi == false){
                        showToast(getApp().getString(R.string.please_connect_device_wi_fi))
                    }else  if( VpnConnectStatusManager.instance.isSupportVpn == false){
                        showToast(getApp().getString(R.string.ui_common_vpn_not_support))
                    }else{
                        viewModel.openVpn(zoneName ?: "US")
                        KVUtils.instance.put(deviceBean?.imei + "_key_open_vpn", true)
                        VpnConnectStatusManager.instance.stopAndStartTimer()
                        vpnConnecting()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                bindingDetails.closeVpnStatus.setOnClickListener {
                    if(VpnConnectStatusManager.instance.isConnectDeviceWifi == false){
                        showToast(getApp().getString(R.string.please_connect_device_wi_fi))
                    }else  if( VpnConnectStatusManager.instance.isSupportVpn == false){
                        showToast(getApp().getString(R.string.ui_common_vpn_not_support))
                    }else{
                        // Mirrors the open path: the close flag is stored and the card shows
                        // disconnected at once. vpnDisConnect then clears both flags because the
                        // close flag is set.
                        viewModel.closeVpn()
                        KVUtils.instance.put(deviceBean?.imei + "_key_close_vpn", true)
                        VpnConnectStatusManager.instance.stopAndStartTimer()
                        vpnDisConnect()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            } else {
                bindingDetails.layoutVpn.visibility = View.VISIBLE
                bindingDetails.layoutVpnStatus.visibility = View.GONE

                bindingDetails.tvBuyVpn.setOnClickListener {
                    TheRouter.build(MyApplication.getInstance().myRouteManager.vPNActivity).withString(
                        "pay_imei",
                        deviceBean?.imei).navigation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

            }
        }

    }

    /**
     * Reached only for VPNStatusRsp messages. Without Wi‑Fi info, any state shows disconnected.
     * State 1 with a non-zero error code shows the error, and otherwise shows disconnected; states
     * 2 and 3 show connecting and connected, and other states are ignored.
     */
    private fun iniVPNStatusInfo(deviceInfo: VPNStatusRsp) {

        if (wifiInfoSuc == true) {
            when (deviceInfo.state) {
                1 -> {
                    if(deviceInfo.errorCode != 0){
                        vpnConnectError(deviceInfo.errorCode)
                    }else{
                        vpnDisConnect()
                    }
                }
                2 -> {
                    vpnConnecting()
                }
                3 -> {
                    vpnConnected()
                }
            }
        } else {
            vpnDisConnect()
        }
    }

    /**
     * 基本状态
     * ● 未激活
     * ● 连接中
     * ● 连接失败
     * ● 连接成功
     */

    private var vpnConnectStatus:Int ?=1 //1.未连接  2.连接中  3.连接成功  0.连接失败
    /**
     * Error shown in the card and passed to the status activity; every non-error state resets it
     * to 0.
     */
    private var vpnErrorCode:Int? = 0 // 连接失败，错误码

    /**
     * Shows a half-transparent, unclickable close button while the spinner runs, and starts the
     * manager's connect timer. When that timer fires, isConnectTimeOut switches to the timeout
     * view.
     */
    private fun vpnConnecting(){
        isShowError = false;
        if(isConnectTimeOut){
            return;
        }
        vpnConnectStatus = 2 //更新状态，进入连接中
        vpnErrorCode = 0 //更新状态，重置错误码

        bindingDetails.tvVpnStatus.text = getApp().getText(R.string.ui_common_vpn_connecting)
        bindingDetails.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_2))
        bindingDetails.ivVpnStatus.setBackgroundResource(R.drawable.vpn_connect_loading)

        bindingDetails.closeVpnStatus.visibility = View.VISIBLE
        bindingDetails.closeVpnStatus.isClickable = false
        bindingDetails.closeVpnStatus.alpha = 0.5f

        bindingDetails.openVpnStatus.visibility = View.GONE

        bindingDetails.ivVpnStatus.visibility = View.VISIBLE

        loadingAnimator.start()

        VpnConnectStatusManager.instance.startConnectTimer()
    }

    /**
     * Recoverable codes are ignored and leave the current view as it is. Otherwise the spinner and
     * timer stop. If the user never tapped open and no error is showing yet, the card reads "not
     * activated". Otherwise it shows the mapped error message and clears both per-IMEI flags. For
     * example, an error after the user tapped open shows the message, and a later error shows it
     * again because isShowError stays true.
     */
    private fun vpnConnectError(error:Int){
        if(VpnErrorCode.isRecoverableCode(error) == true){
            return;
        }
        isConnectTimeOut = false
        loadingAnimator.end()
        vpnConnectStatus = 0 //更新状态
        vpnErrorCode = error
        VpnConnectStatusManager.instance.stopConnectTimerDelay()
        //未激活状态
        if( KVUtils.instance?.getBoolean(deviceBean?.imei + "_key_open_vpn",false) == false && isShowError == false) {
            bindingDetails.tvVpnStatus.text = getApp().getString(R.string.ui_common_vpn_not_actived)
            bindingDetails.ivVpnStatus.visibility = View.GONE
            bindingDetails.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_2))
        }else{
            isShowError = true
            bindingDetails.ivVpnStatus.visibility = View.VISIBLE
            bindingDetails.tvVpnStatus.text = VpnErrorCode.getVPNErrorMsg(error)
            bindingDetails.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.text_color_error))
            bindingDetails.ivVpnStatus.setBackgroundResource(R.drawable.common_icon_error)
            KVUtils.instance.put(deviceBean?.imei + "_key_open_vpn", false)
            KVUtils.instance.put(deviceBean?.imei + "_key_close_vpn", false)
        }
        bindingDetails.openVpnStatus.visibility = View.VISIBLE
        bindingDetails.openVpnStatus.alpha = 1f
        bindingDetails.openVpnStatus.isClickable = true
        bindingDetails.closeVpnStatus.visibility = View.GONE
    }


    /**
     * Clears the error and timeout flags, stops the spinner and timer, and leaves only an enabled
     * close button with the success icon.
     */
    private fun vpnConnected(){
        isShowError = false
        vpnErrorCode = 0
        isConnectTimeOut = false;
        vpnConnectStatus = 3 //更新状态
        VpnConnectStatusManager.instance.stopConnectTimerDelay()
        loadingAnimator.end()
        bindingDetails.closeVpnStatus.alpha = 1f
        bindingDetails.tvVpnStatus.text = getApp().getText(R.string.ui_common_vpn_connect_succ)
        bindingDetails.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
        bindingDetails.ivVpnStatus.setBackgroundResource(R.drawable.icon_right)
        bindingDetails.openVpnStatus.visibility = View.GONE
        bindingDetails.closeVpnStatus.visibility = View.VISIBLE
        bindingDetails.openVpnStatus.isClickable = true;
        bindingDetails.closeVpnStatus.isClickable = true
        bindingDetails.ivVpnStatus.visibility = View.VISIBLE
    }

    /**
     * Shows the "not activated" text with no icon and only the open button. When the close flag
     * was set, both per-IMEI flags are cleared, which ends the close the user started.
     */
    private fun vpnDisConnect(){
        isShowError = false
        isConnectTimeOut = false;
        vpnConnectStatus = 1
        vpnErrorCode = 0
        //未连接
        bindingDetails.tvVpnStatus.text = getApp().getString(R.string.ui_common_vpn_not_actived)
        bindingDetails.ivVpnStatus.visibility = View.GONE
        bindingDetails.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_2))
        loadingAnimator.end()
        VpnConnectStatusManager.instance.stopConnectTimerDelay()
        bindingDetails.openVpnStatus.isClickable = true;
        bindingDetails.openVpnStatus.visibility = View.VISIBLE
        bindingDetails.closeVpnStatus.visibility = View.GONE
        bindingDetails.openVpnStatus.alpha = 1f
        bindingDetails.closeVpnStatus.alpha = 1f
        bindingDetails.closeVpnStatus.isClickable = true
        if(KVUtils.instance.getBoolean(deviceBean?.imei + "_key_close_vpn", false)){
            KVUtils.instance.put(deviceBean?.imei + "_key_open_vpn", false)
            KVUtils.instance.put(deviceBean?.imei + "_key_close_vpn", false)
        }
    }

    /**
     * Keeps the connecting look but turns the close button on so the user can cancel.
     * vpnConnectStatus is left as it is, and isConnectTimeOut blocks vpnConnecting until another
     * state clears it.
     */
    private fun vpnConnectTimeOut(){
        isShowError = false
        vpnErrorCode = 0
        isConnectTimeOut = true;
        bindingDetails.openVpnStatus.visibility = View.GONE
        bindingDetails.closeVpnStatus.visibility = View.VISIBLE
        bindingDetails.closeVpnStatus.alpha = 1f
        bindingDetails.closeVpnStatus.isClickable = true
        bindingDetails.tvVpnStatus.text = getApp().getText(R.string.ui_common_vpn_connecting)
        bindingDetails.tvVpnStatus.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_black_2))
        bindingDetails.ivVpnStatus.setBackgroundResource(R.drawable.vpn_connect_loading)
        bindingDetails.ivVpnStatus.visibility = View.VISIBLE
        loadingAnimator.start()
    }

    // 创建动画
    private fun createAnimator(view: View): ObjectAnimator {
        // One full turn per second, repeated without end from 0°, until a VPN state method calls
        // end.
        return ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            duration = 1000 // 动画持续1秒
            repeatCount = ValueAnimator.INFINITE // 无限循环
            repeatMode = ValueAnimator.RESTART // 重新开始
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request 99 is applied. The stored zone, status and error are used
        // the next time the VPN list observer runs or a button is pressed, and a null intent sets
        // all three to null.
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            zoneName = data?.getStringExtra("vpn_zone_name")
            vpnConnectStatus = data?.getIntExtra("vpn_connect_status",1)
            vpnErrorCode = data?.getIntExtra("vpn_error_code",0)
        }
    }

}
