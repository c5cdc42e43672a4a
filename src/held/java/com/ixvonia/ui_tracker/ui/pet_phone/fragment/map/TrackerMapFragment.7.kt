package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.task.find.LifeCallBack
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.CloseRangeSearchHelper
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.SwitchFindHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrackerMapFragment : TrackerBaseFragment() {

    companion object {
        fun newInstance(
            deviceType: String,
            sceneType: String,
            imei: String
        ): TrackerMapFragment {
            val fragment = TrackerMapFragment()
            val bundle = Bundle()
            bundle.putString(DEVICE_TYPE, deviceType)
            bundle.putString(SCENE_TYPE, sceneType)
            bundle.putString(DEVICE_IMEI, imei)
            // The values are kept in the arguments bundle so they survive fragment recreation. The
            // keys are private to this class.
            fragment.arguments = bundle
            return fragment
        }

        private const val DEVICE_TYPE = "deviceType"
        private const val SCENE_TYPE = "SceneType"
        private const val DEVICE_IMEI = "deviceImei"
    }

    /**
     * Bound to the main looper, so posted messages are handled on the UI thread.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper())

    private lateinit var mCloseRangeSearchHelper: CloseRangeSearchHelper

    private var switchFindModeHelper: SwitchFindHelper? = null

    private var mExitDialog: TrackerDialog? = null

    private var ssid: String? = null

    // 弹窗请求位置数据错误弹窗
    private var mRequestLocationErrorDialog: TrackerDialog? = null

    private var mLoadingJob: Job? = null

    private lateinit var actionOpenBleLauncher: ActivityResultLauncher<Intent>

    /**
     * 切换到实时追踪模式
     */
    private fun switchToLiveMode() {
        // An offline device gets only a toast, before any dialog or permission check.
        if (!mViewModel.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        (activity as? TrackerActivity)?.apply {
            if (!checkFunction("tracking_mode")) return
            //查询当前模式是否已经是实时追踪模式
            if (mViewModel.mDeviceDisplayMode == 3) {
                return
            }
            //如果处于高精度定位改变定位任务，弹窗提示是否取消该任务？
            if (mViewModel.isInHighAccuracyPosition()) {
                // An active high-accuracy task takes priority: the switch is refused and the user
                // is asked to stop that task first. Find mode passes 88888 here instead.
                showStopSearchDialog(true, 99999)
                return
            }

            TrackerDialog.confirm(
                this, getString(R.string.tracker_live_title),
                getString(R.string.tracker_live_content),
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm_change),
                true,
                null
            ) { view ->
                showLoading()
                mViewModel.startTrackingDevicePositionTask()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }.show()
        }
    }

    /**
     * 切换到正常模式
     */
    private fun switchToNormalMode(fromFindModel: Boolean = false, modeTitle: String) {
        if (!mViewModel.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        if (mViewModel.mDeviceDisplayMode == 1) {
            return
        }
        //如果处于高精度定位改变定位任务，弹窗提示是否取消该任务？
        if (mViewModel.isInHighAccuracyPosition()) {
            showStopSearchDialog(true, 99999)
            return
        }

        activity?.apply {
            val exitTitle = getString(R.string.tracker_exit_mode, modeTitle)
            mExitDialog = TrackerDialog.confirm(
                this, exitTitle,
                getString(R.string.tracker_switch_normal_tips),
                getString(R.string.gy_cancel),
                getString(R.string.gy_confirm_change),
                true,
                null
            ) { view ->
                ULog.d("switchToNormalMode $exitTitle changeToNormalMode")
                handleExitFindMode(fromFindModel)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            mExitDialog?.show()
        }
    }

    /**
     * 退出方式觅宠模式的处理逻辑
     * 1. 关闭响铃
     * 2. 退出觅宠模式
     * 3. 是否跳转主界面
     */
    private fun handleExitFindMode(fromFindModel: Boolean = true, displayUI: Boolean = true) {
        //关闭响铃
        if (fromFindModel && mViewModel.ringState) {
            // Message 6 is sent only when leaving from find mode while the ring is on.
            mHandler.sendEmptyMessage(6)
        }
        //退出觅宠模式
        changeToNormalMode(displayUI)
        // Without UI, changeToNormalMode shows no loading and the user is sent back to the home
        // screen instead.
        if (!displayUI) {
            back2HomeActivity()
        }
    }

    /**
     * 切换到觅宠模式
     */
    private fun switchToFindMode() {
        if (!mViewModel.isDeviceNormalStatus()) {
            showToast(R.string.gy_device_offline_tips)
            return
        }
        if (mViewModel.mDeviceDisplayMode == 2) {
            return
        }
        if (mViewModel.isInHighAccuracyPosition()) {
            showStopSearchDialog(true, 88888)
            return
        }

        //检查定位权限和定位开关后, 再弹窗提示切换觅宠模式
        if (checkLocationEnable()) {
            mTrackerMapDialogHelper.showSwitchFindModeDialog(
                R.string.tracker_find_paw,
                R.string.tracker_find_content
            ) {
                switchFindModeHelper?.changeToFindMode {
                    // This loading coroutine is started before the position task is requested. It
                    // runs in lifecycleScope, so it stops with the fragment's lifecycle.
                    mLoadingJob = lifecycleScope.launch {
                        showLoading()
                        // 设置1分钟超时~
                        delay(60 * 1000)
                        // After 60 * 1000 = 60000 ms, if the display mode still has not become 2,
                        // the switch is treated as failed and the device is put back to normal
                        // mode.
                        if (mViewModel.mDeviceDisplayMode != 2) {
                            showToast(R.string.gy_operation_fail)
                            changeToNormalMode()
                        }
                    }
                    this@TrackerMapFragment.mViewModel.startDevicePositionTask(1, true)
                }
            }
        }
    }

    /**
     * 检查定位权限和定位开关
     */
    private fun checkLocationEnable(): Boolean {
        val permissions = mutableListOf<String>()
        permissions.add(Permission.ACCESS_FINE_LOCATION)
        // This is null when the fragment has no context. Only an explicit false blocks the switch,
        // so a null result falls through.
        val xxPermissionsGranted = context?.let { XXPermissions.isGranted(it, permissions) }
        if (xxPermissionsGranted == false) {
            mTrackerMapDialogHelper.showJump2SystemAppSettingActivityDialog(
                permissions,
                R.string.gy_permission_require_location,
                object : OnPermissionPageCallback {
                    override fun onGranted() {
                        // After permission is granted from the settings page, the whole switch
                        // runs again, including the offline, current-mode and high-accuracy
                        // checks.
                        switchToFindMode()
                    }
                }
            )
            return false
        }

        // With no context the GPS check is skipped as well, so a detached fragment reaches return
        // true.
        if (context != null && !LocationUtils.isGpsEnabled()) {
            mTrackerMapDialogHelper.showOpenGpsDialog()
            return false
        }
        return true
    }

    /**
     * 请求位置
     * @param silentRequest :不绘制loading标注
     */
    private fun requestPosition(silentRequest: Boolean) {
        if (!silentRequest) {
            //绘制loading标注
            showMapLoadingMarker()
        }
        showOrHidePositioningAccuracyText(null)
        mViewModel.requestDeviceLocationUpdate(
            object : TrackerMapViewModel.ControlCallback {
                override fun onSuccess() {
                }

                override fun onFail(error: String?) {
                    // Silent requests fail without any dialog.
                    if (!silentRequest) {
                        showRequestLocationErrorDialog()
                    }
                }
            }
        )
    }

    /**
     * 绘制loading标注
     */
    private fun showMapLoadingMarker() {
        drawLastDeviceMarker(showLoading = true)
        showToast(R.string.gy_get_latest_location_tip)
    }

    //弹窗提示定位异常
    internal fun showRequestLocationErrorDialog() {
        //若弹窗显示中,不进行重复弹窗
        if (mRequestLocationErrorDialog?.isShowing == true) return

        // Without a context the field becomes null and nothing is shown.
        mRequestLocationErrorDialog = context?.let {
            TrackerDialog.getPoiError(it)
        }
        mRequestLocationErrorDialog?.show()
    }

    /**
     * 退出寻宠模式
     */
    private fun exitFindMode() {
        mViewModel.mIsUseRealTimeTrack = false
        mViewModel.mIsInFindMode = false
        mTrackerMapDialogHelper.dismissTrackModeErrorDialog()
        mTrackerMapDialogHelper.dismissAppDialog()
        mTrackerMapDialogHelper.dismissSelectLocationModelDialog()
    }

    /**
     * 开启搜索模式
     */
    private fun searchMode() {
        // The position is only updated once a device position exists. Otherwise this is logged
        // only.
        if (mViewModel.mDevicePosition.value != null) {
            mViewModel.updateDevicePosition()
        } else {
            ULog.d("searchMode 未获取到位置信息")
        }
    }

    /**
     * 请求权限，弹窗提示临近搜索功能
     */
    private fun showCloseRangeSearchFunctionDialog() {
        mTrackerMapDialogHelper.showCloseRangeSearchFunctionDialog({ view ->
            ULog.d("showCloseRangeSearchFunctionDialog changeToNormalMode")
            changeToNormalMode()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }, { view ->
            showLoading()
            //请求权限
            val permissionList = if (android.os.Build.VERSION.SDK_INT < 31) {
                arrayOf(
                    Permission.ACCESS_COARSE_LOCATION,
                    Permission.ACCESS_FINE_LOCATION
                )
            } else {
                arrayOf(
                    Permission.ACCESS_COARSE_LOCATION,
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.BLUETOOTH_SCAN,
                    Permission.BLUETOOTH_CONNECT,
                    Permission.BLUETOOTH_ADVERTISE
                )
            }

            if (!XXPermissions.isGranted(requireContext(), permissionList)) {
                XXPermissions.with(requireActivity())
                    .permission(permissionList)
                    .request(object : OnPermissionCallback {
                        // Continues even on a partial grant, because allGranted is not checked.
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            checkBleSwitchStatusBeforeStartProximityScan()
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            // On denial the loading shown at the tap is dismissed here. Otherwise
                            // it is dismissed in the scan callbacks.
                            dismissLoading()
                        }
                    })
            } else {
                checkBleSwitchStatusBeforeStartProximityScan()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
    }

    /**
     * 搜索蓝牙前检查设备蓝牙开关状态
     */
    internal fun checkBleSwitchStatusBeforeStartProximityScan() {
        if (!BleManager.getInstance().isBlueEnable) {
            try {
                // If the intent cannot be launched, the scan still starts. This includes the case
                // where the lateinit launcher was never assigned, because
                // UninitializedPropertyAccessException is also an Exception.
                actionOpenBleLauncher.launch(
                    Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE
                    )
                )
            } catch (e: Exception) {
                ULog.d("跳转开启蓝牙开关界面异常:$e")
                startProximityScan()
            }
        } else {
            startProximityScan()
        }
    }

    /**
     * 开始搜索蓝牙信号
     */
    private fun startProximityScan() {
        mViewModel.startProximityScan(object : LifeCallBack {
            override fun onSuccess(mode: WorkMode) {
                dismissLoading()
                val inFindTask =
                    mViewModel.mDeviceDisplayMode == 2
                ULog.d("showCloseRangeSearchFunctionDialog startFindPetByNewMode, inFindTask = $inFindTask")
                // 已不在寻宠状态，不启动近距离搜索
                if (!inFindTask) return
                startFindPetByNewMode()
            }

            override fun onError(error: ULifeError) {
                dismissLoading()
                val inFindTask =
                    mViewModel.mDeviceDisplayMode == 2
                ULog.d("showCloseRangeSearchFunctionDialog onError: $error, inFindTask = $inFindTask")
                // 已不在寻宠状态，不启动近距离搜索
                if (!inFindTask) return
                // Error codes 13021003 through 13021007 (an inclusive range, five codes) skip the
                // dialog and go straight to close-range search. Any other error shows the function
                // dialog again, which restarts the permission and Bluetooth flow.
                val error32 = IntRange(13021003, 13021007)
                if (error32.contains(error.code)) {
                    /**
                     * 不用弹窗提示, 直接启动近距离搜索
                     */
                    ULog.d("startFindPetByNewMode ignore permission reject or switch off")
                    startFindPetByNewMode()
                } else {
                    showCloseRangeSearchFunctionDialog()
                }
            }
        })
    }

    private fun startFindPetByNewMode() {
        // The close-range search is started before find-pet mode. The target Wi-Fi is set
        // afterwards, and only when ssid is non-null.
        mCloseRangeSearchHelper.startCloseRangeSearch()
        mCloseRangeSearchHelper.startFindPetMode()

        ssid?.apply {
            mCloseRangeSearchHelper.updateTargetWifi(this)
        }
    }

    /**
     * 设备位置上报方式选择弹窗
     * onSelectMapCallback 选择地图导航(正常模式)
     * onSelectRealTimeTrackCallback 选择实时追踪
     */
    private fun showSelectTrackModeDialog() {
        mTrackerMapDialogHelper.showSelectTrackModeDialog(object :
            TrackerDialog.Companion.OnSelectTrackModeCallback {

            override fun onSelectMapCallback() {
                ULog.d("showSelectTrackModeDialog changeToNormalMode")
                changeToNormalMode()
                // The position passed here may be null if no fix has been received yet.
                mTrackerMapDialogHelper.showSelectMapNavDialog(mViewModel.mDevicePosition.value)
            }

            override fun onSelectRealTimeTrackCallback() {
                // The flag is set before the tracking task starts.
                mViewModel.mIsUseRealTimeTrack = true

                mViewModel.startTrackingDevicePositionTask(true)
            }

            override fun onCancelCallback() {
                ULog.d("showSelectTrackModeDialog onCancelCallback changeToNormalMode")
                changeToNormalMode()
            }
        })
    }

    /**
     * 切换到正常定位模式
     */
    fun changeToNormalMode(displayUI: Boolean = true) {
        val originMode = mViewModel.mDeviceOriginMode
        ULog.d("切换到正常模式，显示ui?$displayUI originMode: $originMode")
        if (displayUI) {
            // The loading shown here is not dismissed in this method.
            showLoading()
        }
        // The two checks are independent, so if both tasks are active, both are stopped.
        if (mViewModel.isInFindModeTask()) {
            ULog.d("取消寻找任务")
            mViewModel.stopDevicePositionTask()
        }
        if (mViewModel.isInTrackingTask()) {
            ULog.d("取消实时追踪任务")
            mViewModel.stopTrackingDevicePositionTask()
        }
    }

    private fun sendRing() {
        ULog.d("send ring")
        mViewModel.startDeviceRing(120L,
            object : TrackerMapViewModel.ControlCallback {
                override fun onSuccess() {
                    ULog.d("send ring onSuccess")
                    mViewModel.ringState = true
                    updatePlayVoiceUI()
                    mTrackerMapDialogHelper.updateRingView(mViewModel.ringState)
                    // Posts message 5 on the main looper 110000 ms (110 s) after the device
                    // accepts the ring request.
                    mHandler.sendEmptyMessageDelayed(
                        5, 110000
                    )
                }

                override fun onFail(error: String?) {
                    ULog.d("send ring onFail error=$error")
                    mViewModel.ringState = false
                    mTrackerMapDialogHelper.updateRingView(mViewModel.ringState)
                    updatePlayVoiceUI()
                }
            })
    }

}
