package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.OnMapReadyCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.pet.util.MapUtil
import com.ixvonia.sdk.pet.util.WeChatShareUtils
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.tracker.ReportFrequency
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutDevDetailBinding
import com.ixvonia.ui_tracker.ui.common.activity.pet.info.PetInfoActivity
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import java.io.Serializable
import kotlinx.coroutines.launch

open class DeviceDetailFragment : TrackerBaseFragment(), View.OnClickListener,
    OnMapReadyCallback {

    protected lateinit var bindingDevDetail: GyLayoutDevDetailBinding
    private var mSwitchModeDialog: AppDialog? = null
    val presenter by lazy {
        DeviceDetailViewModel(mContext, this)
    }
    /**
     * Falls back to 0 when the fragment was created without arguments.
     */
    protected open val modifyType: Int by lazy {
        arguments?.getInt(DeviceActivity.MODIFY_TYPE) ?: 0
    }
    /**
     * Null means the tip has not been closed yet. Closing it sets false and hides the layout.
     */
    private var mShowAddInfoTips: Boolean? = null
    private var mShowServiceTips: Boolean? = null
    private var devLatlng: LatLng? = null

    companion object

    protected var pet : TrackerDeviceInfo? = null
    protected var mac: String? = null

    protected var lastAddress: String? = null

    protected val deviceIso2 by lazy {
        arguments?.getString(DeviceActivity.DEVICE_ISO_2)
    }

    /**
     * The user record is queried inside lifecycleScope, so the launch is cancelled if the
     * fragment's lifecycle ends first. The token and user id extras are null when no user record
     * exists.
     */
    protected fun jump2ModifyPetInfo() {
        lifecycleScope.launch {
            val userInfo = UiDataBase.instance.userDao().query()
            val intent = Intent(activity, PetInfoActivity::class.java).apply {
                putExtra("isNew", false)
                putExtra("pet", pet as Serializable?)
                putExtra("MODIFY_TYPE", modifyType)
                putExtra("mac", mac)
                putExtra("SAAS_ACCESS_TOKEN", userInfo?.accessToken)
                putExtra("SAAS_LOGIN_CUSTOMER_ID", userInfo?.userId)
            }
            startActivity(intent)
        }
    }

    /**
     * Does nothing while the device is not in normal status. No toast is shown, unlike the ly_poi
     * and mode branches.
     */
    protected fun bindTrackInfo() {
        if (!presenter.isDeviceNormalStatus()) {
            return
        }
        lifecycleScope.launch {
            val userInfo = UiDataBase.instance.userDao().query()
            val intent = Intent(activity, PetInfoActivity::class.java).apply {
                putExtra("isNew", true)
                putExtra("MODIFY_TYPE", modifyType)
                putExtra("SAAS_ACCESS_TOKEN", userInfo?.accessToken)
                putExtra("SAAS_LOGIN_CUSTOMER_ID", userInfo?.userId)
                putExtra("SCENE_TYPE", presenter.mSceneType)
                putExtra("mac", mac)
            }
            startActivity(intent)
        }
    }

    private fun showOpenBluetoothTips() {
        // The prompt appears only while Bluetooth is disabled. Either button dismisses it, and
        // only the settings button opens the Bluetooth settings screen.
        if (!BleManager.getInstance().isBlueEnable) {
            val dialogBuilder = TipDialog.builder(mContext)
                .title(getString(R.string.ui_track_open_bluetooth_tips_title))
                .content(getString(R.string.ui_track_open_bluetooth_tips_content))
                .selects(
                    BlackBtnBean(R.string.ui_track_not_to_setting),
                    BtnBean(R.string.ui_track_to_setting, R.color.colorAccent)
                )
                .click { dialog, res ->
                    if (res == R.string.ui_track_to_setting) {
                        val intent = Intent().apply {
                            action = Settings.ACTION_BLUETOOTH_SETTINGS
                        }
                        startActivity(intent)
                    }
                    dialog.dismiss()
                }
            dialogBuilder.build().show()
        }
    }

    fun jump2ServiceActivity() {
        presenter.jump2ServiceActivity()
    }

    private fun requestPosition(silentRequest: Boolean) {
        // When the link is down, a reconnect is requested first. The location upload is still sent
        // either way and does not wait for the reconnect.
        val connected = BleManager.getInstance().isConnected(mac)
        if (!connected) {
            ULog.d("获取定位时未连接蓝牙，发送开启蓝牙后连接")
            presenter.sendThanConnectBluetooth()
        }
        presenter.uploadTrackLocation()
    }

    private var lastSignalType: String? = null

    private fun showSelLocateModeDialog(cancelable: Boolean) {
        val gyAlertDialog = GyAlertDialog(
            activity,
            getString(R.string.gy_get_latest_location),
            getString(R.string.gy_360_location_tip),
            getString(R.string.gy_normal_positioning),
            R.drawable.shape_f5f5f5_8
        ) { v ->
            requestPosition(cancelable)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        gyAlertDialog.setRightStayDialog(
            getString(R.string.gy_exact_positioning),
            { view ->
                gyAlertDialog.dismiss()
                // The dialog is dismissed before the switch, so it is not left open while the
                // high-accuracy mode starts.
                presenter.tryToSwitchMode(
                    IoTConstant.PositionMode.HIGH_ACCURACY, cancelable
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        )
        gyAlertDialog.show()
    }

    fun changeToNormalMode(displayUI: Boolean) {
        presenter.switchToNormalMode(displayUI)
    }

    protected fun switchToFindMode(
        titleId: Int ,
        contentId: Int
    ) {
        presenter.switchToFindMode(titleId, contentId) {}
    }

    /**
     * Every early return calls trackViewOnClick itself, because it bypasses the single tracking
     * call after the when block. A new early-return branch needs the same call.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                if (presenter.isInHighAccuracyPosition()) {
                    // While a high-accuracy fix is running, back does not leave the screen. The
                    // stop-search dialog is shown instead, and the early return skips the tracking
                    // call at the end of the method, so the click is tracked here.
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // An exit handled by the change-mode dialog also stays on the screen. finish() is
                // reached only when neither dialog is shown.
                if (showChangeModeDialogWhenExit()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                activity?.finish()
            }
            R.id.ly_poi -> {
                // The order of checks matters. Offline is rejected first, then a running
                // high-accuracy fix. Only after both does a live Bluetooth link allow an immediate
                // upload without any dialog.
                if (!presenter.isDeviceNormalStatus()) {
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (presenter.isInHighAccuracyPosition()) {
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }

                val connected = BleManager.getInstance().isConnected(mac)
                if (connected) {
                    showToast(R.string.gy_get_latest_location_tip)
                    presenter.uploadTrackLocation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }

                // Reconnection is attempted only for devices reported as supporting Bluetooth. A
                // null LiveData value counts as not supported.
                if (presenter.mIsSupportBleLiveData.value == true) {
                    ULog.d("获取定位时未连接蓝牙，发送开启蓝牙后连接")
                    presenter.sendThanConnectBluetooth()
                }

                // If the last fix came from a cell tower, the user is offered a choice between
                // normal and exact positioning. Otherwise a normal request is sent directly.
                if ("cellTower" == lastSignalType) {
                    showSelLocateModeDialog(true)
                } else {
                    requestPosition(false)
                }
            }

            R.id.ly_find -> {
                if (checkFunction("bluetooth_search")) {
                    switchToFindMode(R.string.gy_find_mode, R.string.gy_find_content)
                }
            }

            R.id.ly_normal -> {
                if (!presenter.isDeviceNormalStatus()) {
                    ULog.d("切换正常模式：设备不在线")
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // Per the log text, mode 1 is treated as already being in normal mode, so no
                // dialog is shown.
                if (presenter.curMode == 1) {
                    ULog.d("切换正常模式：当前已经是正常模式")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (presenter.isInHighAccuracyPosition()) {
                    ULog.d("切换正常模式：正在高精度定位")
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                mSwitchModeDialog = AppDialog.confirm(
                    activity,
                    getString(R.string.gy_normal_mode),
                    getString(R.string.gy_normal_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ) { view ->
                    changeToNormalMode(true)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                mSwitchModeDialog?.show()
            }
            R.id.ly_follow -> {
                if (!presenter.isDeviceNormalStatus()) {
                    ULog.d("切换实时追踪模式：设备不在线")
                    showToast(R.string.gy_device_offline_tips)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (!checkFunction("tracking_mode")) {
                    ULog.d("切换实时追踪模式：不支持实时追踪")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // Per the log text, mode 3 is treated as already tracking. Feature support is
                // checked before this, so an unsupported device never reaches the mode check.
                if (presenter.curMode == 3) {
                    ULog.d("切换实时追踪模式：当前已经是实时追踪")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (presenter.isInHighAccuracyPosition()) {
                    ULog.d("切换实时追踪模式：正在高精度定位")
                    showStopSearchDialog(true, 99999)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                mSwitchModeDialog = AppDialog.confirm(
                    activity,
                    getString(R.string.gy_follow_mode),
                    getString(R.string.gy_follow_content),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm_change)
                ) { view ->
                    showLoading()
                    ULog.d("切换实时追踪模式：准备实时追踪")
                    presenter.startTrackingDevicePositionTask()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                mSwitchModeDialog?.show()
            }
            R.id.tv_frq_10 -> {
                if (!checkFunction("report_location_10min")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                presenter.setDeviceLocationReportingFrequency(ReportFrequency.FREQUENCY_15)
            }
            R.id.tv_frq_15 -> {
                if (!checkFunction("report_location_15min")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                presenter.setDeviceLocationReportingFrequency(ReportFrequency.FREQUENCY_30)
            }
            R.id.tv_frq_30 -> {
                if (!checkFunction("report_location_30min")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                presenter.setDeviceLocationReportingFrequency(ReportFrequency.FREQUENCY_45)
            }
            R.id.ly_pet -> {
                if (pet != null) {
                    jump2ModifyPetInfo()
                }
            }

            R.id.tv_bind_now -> {
                bindTrackInfo()
            }
            R.id.tv_history -> {
                TheRouter.build(BaseApplication.getInstance().getRouteManager().getHistoryTracker())
                    .withString("deviceIso2", presenter.getDeviceIso2())
                    .withString("deviceImei", mac)
                    .navigation()
            }
            R.id.ly_nav -> {
                // Without a known device position, the map chooser is not shown at all.
                if (devLatlng != null) {
                    showSelMapDialog()
                }
            }
            R.id.ly_day -> {
                jump2ServiceActivity()
            }

            R.id.ly_share -> {
                // Sharing needs a device position. Without one, the click is tracked and nothing
                // else happens.
                if (devLatlng == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }

                // 1: WeChat, 2: Facebook, anything else: Twitter
                AppDialog.shareDialog(context) {
                    when (it) {
                        1 -> {
                            // A WeChat share is sent only when an address has been resolved,
                            // because lastAddress is passed as the share text. With no address,
                            // the tap does nothing and no toast is shown.
                            if (MapUtil.isInstallApk(context, "com.tencent.mm")) {
                                if (lastAddress != null) {
                                    // The link carries WGS-84 coordinates and the request
                                    // language, appended to the service base URL.
                                    val shareUrl = ServiceEnvironment.BASE_URL + "uclgwh5/ucl.html?lng=${presenter.getWsg84Longitude()}&lat=${presenter.getWsg84Latitude()}&lang=${
                                        RequestUtil.getLangType()
                                    }"
                                    WeChatShareUtils.getInstance(context).shareUrl(
                                        shareUrl,
                                        "分享位置",
                                        null,
                                        lastAddress,
                                        0
                                    )
                                }
                            } else {
                                showToast(R.string.gy_wechat_not_install)
                            }
                        }
                        2 -> {
                            shareToFacebook()
                        }
                        else -> {
                            shareToTwitter()
                        }
                    }
                }.show()
            }

            // Only the flag and the visibility change here. Whatever reads mShowAddInfoTips
            // decides whether the tip comes back.
            R.id.iv_close_add_info_tips -> {
                mShowAddInfoTips = false
                bindingDevDetail.includeDevDetailAddInfoTips.llAddInfoTips.visibility = View.GONE
            }
            R.id.iv_close_service_tips -> {
                mShowServiceTips = false
                bindingDevDetail.includeDevDetailServiceTips.llServiceTips.visibility = View.GONE
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    private fun showSelMapDialog() {
        AppDialog.selMapDialog(context) {
            // devLatlng is read again when a map is picked. If it became null after the dialog
            // opened, the pick is ignored.
            devLatlng?.let { latLng ->
                openMap(latLng.latitude, latLng.longitude, it)
            }
        }?.show()
    }
}
