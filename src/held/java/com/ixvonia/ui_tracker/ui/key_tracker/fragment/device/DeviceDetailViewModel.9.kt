package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.pet.util.find.CloseRangeSearch
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.task.TaskController
import com.ixvonia.sdk.tracker.task.find.FindModeStatus
import com.ixvonia.sdk.tracker.task.find.LifeCallBack
import com.ixvonia.sdk.tracker.tracker.ReportFrequency
import com.ixvonia.sdk.tracker.tracker.TaskType
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapViewModel
import java.net.NetworkInterface
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceDetailViewModel : BaseViewModel() {
    private var mView: DeviceDetailFragment? = null
    private var ringState = false

    private var isTryRing = true

    /**
     *  当前设备 mac
     */
    private var mac = "3089D33C6B46"

    /**
     *  当前是否处于寻找模式
     */
    private var mIsInFindMode = false

    /**
     *  当前是否处于实时追踪
     */
    private var mIsInTracking = false

    @Volatile
    private var curMode = -1

    override fun start() {
    }

    fun createDevice(
        mac: String,
        deviceViewState: (sate: DeviceViewState) -> Unit,
        mModel: (sate: DeviceViewState) -> Unit,
        getFuncSupport: (sate: DeviceViewState) -> Unit,
        getDeviceRenameReqResult: (sate: DeviceViewState) -> Unit,
        getDeviceRenameResult: (sate: DeviceViewState) -> Unit,
        getDeviceLanguageReqResult: (sate: DeviceViewState) -> Unit,
        getDeviceRestartResult: (sate: DeviceViewState) -> Unit,
        getDeviceUnboundResult: (sate: DeviceViewState) -> Unit,
        getDeviceUnboundResult2: (sate: DeviceViewState) -> Unit,
        getDeviceInfoForBackgroundPageResult: (sate: DeviceViewState) -> Unit,
        getDeviceRealTimeTrackResult: (sate: DeviceViewState) -> Unit,
        errorAndRetry: (sate: DeviceViewState) -> Unit,
    ): DeviceModel {
        // The trailing lambda turns any error into a Retry state for errorAndRetry.
        return DeviceModel(
            lifecycle,
            this,
            mac,
            deviceViewState,
            mModel,
            getFuncSupport,
            getDeviceRenameReqResult,
            getDeviceRenameResult,
            getDeviceLanguageReqResult,
            getDeviceRestartResult,
            getDeviceUnboundResult,
            getDeviceUnboundResult2,
            getDeviceInfoForBackgroundPageResult,
            getDeviceRealTimeTrackResult
        ) { errorAndRetry.invoke(DeviceViewState.Retry()) }
    }

    private fun getPhoneWgs84Location(): LatLng {
        val lat = GlobalMapData.CUR_LATITUDE
        val lon = GlobalMapData.CUR_LONGITUDE
        return  LatLng(lat,lon)
    }

    fun startFindTask(sendStartFindModeCmd: Boolean) {
        // The start mode is 0 when the start command must be sent to the device, and 1 otherwise.
        val findMode = if (sendStartFindModeCmd) 0 else 1
        val gcj02Position = getPhoneWgs84Location()
        ULife.getDevice(mac)?.startDevicePositionTask(//开启寻找任务
            startMode = findMode,
            phoneLongitude = gcj02Position.longitude,
            phoneLatitude = gcj02Position.latitude,
            onStarted = {
                mIsInFindMode = true
                dismissLoading()
                if (sendStartFindModeCmd) {
                    mView?.showByMode(2)
                }
                ULog.d("startFindTask onStarted")
            },
            onFindModeStatusChange = { location ->
                ULog.d("寻找模式：状态变化->$location, curMode -> $curMode")
                if (curMode != 2) {
                    return@startDevicePositionTask
                }
                if (location.state >= mLastFindSate) {
                    val sameState = location.state == mLastFindSate//阶梯状态提示
                    mLastFindSate = location.state
                    // During high-accuracy positioning the state is only recorded. The step's
                    // dialog is shown once that positioning ends.
                    if (isInHighAccuracyPosition()) {
                        ULog.d("处于高精度定位，仅记录状态，待高精度结束后，显示该步骤弹窗:$mLastFindSate")
                    } else {
                        ULog.d("startFindTask onFindModeStatusChange updateFindTaskStatus:${location} sameState:${sameState}")
                        mView?.updateFindTaskStatus(mLastFindSate, sameState, location)
                    }
                } else {
                    ULog.d("startFindTask onFindModeStatusChange 不更新状态:${location} -> ${mLastFindSate} > ${location.state}")
                }
            },
            onError = { error ->
                ULog.d("startFindTask onError:$error")
                dismissLoading()
                showULifeErrorMsg(error!!)
            },
            onEnd = { info ->
                ULog.d("startFindTask onEnd:$info")
                mLastFindSate = 0
                mIsInFindMode = false
                dismissLoading()
                mView?.exitFindMode()
                if (!isInTrackTask()) {
                    mView?.showByMode(1)
                } else {
                    ULog.d("startFindTask onEnd, but isInTrackTask")
                }
            }
        ) ?: run {
            // When the device is absent no task starts and nothing is dismissed or shown. The
            // absence is only logged.
            ULog.d("startFindTask getDevice 为空")
        }
    }

    /**
     * The callback passed here has empty bodies, so errors routed this way are only logged.
     */
    private fun showULifeErrorMsg(error: ULifeError) {
        handleGetDevicePropsError(error, object : TrackerMapViewModel.ControlCallback {
            override fun onSuccess() {
            }

            override fun onFail(error: String) {
            }
        })
    }

    /**
     * 寻找模式
     */
    fun isInFindTask(): Boolean {
        // Returns false when the device or its FIND manager is absent, as well as when it is not
        // running.
        ULife.getDevice(mac)?.getManager(TaskType.FIND)?.let {
            if (it.isRunning()) {
                return true
            }
        }
        return false
    }

    fun stopFindTask() {
        ULife.getDevice(mac)?.getManager(TaskType.FIND)?.stop()
    }

    /**
     * 实时追踪
     */
    fun isInTrackTask(): Boolean {
        ULife.getDevice(mac)?.getManager(TaskType.TRACK)?.let {
            if (it.isRunning()) {
                return true
            }
        }
        return false
    }

    fun stopTrackTask() {
        ULife.getDevice(mac)?.getManager(TaskType.TRACK)?.stop()
    }

    fun restartDevice() {
        showLoading()
        ULife.getDevice(mac)?.rebootDevice(onSuccess = { success ->
            dismissLoading()
        }, onError = { error ->
            dismissLoading()
            showULifeErrorMsg(error!!)
        })
    }

    fun startRing(second: Long) {
        showLoading()
        ULife.getDevice(mac)?.setDeviceStartRing(
            ringDurationTimeS = second,
            onSuccess = {
                ULog.d("send ring onSuccess")
                isTryRing = true
                ringState = true
                dismissLoading()
                mView?.updateRingView(ringState)
                mView?.mHandler?.sendEmptyMessageDelayed(5, 110000)
            }, onError = {
                ULog.d("send ring onFail error=" + it)
                ringState = false
                mView?.updateRingView(false)
                dismissLoading()
            })
    }

    /**
     * Success and error both update the ring view and pass the three flags on to handleStopResult.
     * Loading is shown only when displayLoading is true.
     */
    fun stopRing(displayLoading: Boolean, isStopRingDialog: Boolean, changeToNormalMode: Boolean) {
        if (displayLoading) {
            showLoading()
        }
        ULife.getDevice(mac)?.setDeviceStopRing(
            onSuccess = {
                ULog.d("send stopRing onSuccess")
                ringState = false
                mView?.updateRingView(ringState)
                mView?.handleStopResult(displayLoading, isStopRingDialog, changeToNormalMode)
            },
            onError = {
                ULog.d("send stopRing onFail error=" + it)
                mView?.updateRingView(false)
                mView?.handleStopResult(displayLoading, isStopRingDialog, changeToNormalMode)
            }
        )
    }

    fun sendLighting(deviceFunction: DeviceFunction, index: Int) {
        ULog.d("开启灯光")
        showLoading()
        ULife.getDevice(mac)?.setDeviceLighting(10,
            onSuccess = { success ->
                dismissLoading()
                mView?.updateLightingLoading(deviceFunction, index)
            }, onError = { error ->
                dismissLoading()
            })
    }

    fun setDeviceLocationReportingFrequency(reportFrequency: ReportFrequency) {
        showLoading()
        ULife.getDevice(mac)?.setDeviceLocationReportingFrequency(reportFrequency,
            onSuccess = { success ->
                dismissLoading()
                val frq = reportFrequency.convert2frq()
                mView?.setFrq(frq)
            }, onError = { error ->
                dismissLoading()
                showULifeErrorMsg(error!!)
            })
    }

    /**
     * The mapping is 15 to 2, 30 to 3 and 45 to 4. Any other frequency also maps to 2.
     */
    private fun ReportFrequency.convert2frq(): Int {
        return when (this) {
            ReportFrequency.FREQUENCY_15 -> 2
            ReportFrequency.FREQUENCY_30 -> 3
            ReportFrequency.FREQUENCY_45 -> 4
            else -> 2
        }
    }

    fun startProximityScan(callBack: LifeCallBack) {
        ULife.getDevice(mac)?.getManager(TaskType.FIND)
            ?.startProximityScan(callBack)
    }

    fun shutdownDevice() {
        showLoading()
        ULife.getDevice(mac)?.shutdownDevice(
            onSuccess = { success ->
                dismissLoading()

            }, onError = { error ->
                dismissLoading()
                showULifeErrorMsg(error!!)
            })
    }

    /**
     * A silent request leaves loading untouched. It skips the forced position query and shows no
     * error dialog.
     */
    fun requestDeviceLocationUpdate(silentRequest: Boolean) {
        ULife.getDevice(mac)?.requestDeviceLocationUpdate(onSuccess = {
            if (!silentRequest) {
                dismissLoading()
            }
            if (!silentRequest) {
                queryDevicePosition(false)//强制请求
            }
        }, onError = {
            if (!silentRequest) {
                dismissLoading()
                mView?.showRequestLocationErrorDialog()
            }
        })
    }

    private var closeRangeSearch = CloseRangeSearch()
    fun handleReceiveSignal(findModeStatus: FindModeStatus) {
        findModeStatus.info?.let {
            ULog.d("寻人： 10分钟内的位置信息，${" 距离小于100"}, location = $it")
            // Only signals under a distance of 100 are used. Type 0 feeds the BLE level and type 1
            // the WiFi level. Other types are ignored.
            if (it.distance < 100) {
                if (it.type == 0) {
                    closeRangeSearch.updateBleLevel(it.name, it.mac, it.signalStrength)
                } else if (it.type == 1) {
                    // The target WiFi is set only after setSSID has given an ssid. The WiFi level
                    // is updated either way.
                    ssid?.let { closeRangeSearch.updateTargetWifi(it) }
                    closeRangeSearch.updateWifiLevel(it.name, it.signalStrength)
                }
            }
        }
    }

    fun getDevicePositionTaskController(): TaskController? {
        return ULife.getDevice(mac)?.getManager(TaskType.FIND)
    }

    fun startTrackingDevicePositionTask(isRealTimeTrack: Boolean = false) {
        if (isRealTimeTrack) {
            // Real-time tracking sets flag 1 on the FIND task controller before the track task
            // starts.
            getDevicePositionTaskController()?.setFlag(1)
        }
        ULife.getDevice(mac)?.startTrackingDevicePositionTask(
            onStart = {
                dismissLoading()
                if (isInFindTask()) {
                    ULog.d("切换至实时追踪 -----> 退出寻找模式")
                    mView?.exitFindMode()
                }
                mIsInTracking = true
                if (!isRealTimeTrack) {
                    mView?.stopHighLocation()
                    mView?.showByMode(3)
                }

            },
            onDevicePositionChange = {
            },
            onError = {
                viewModelScope.launch(Dispatchers.Main) {
                    // Error display is posted to the main dispatcher, since this callback may
                    // arrive on another thread.
                    it?.let { error -> showULifeErrorMsg(error) }
                }
            },
            onEnd = {
                ULog.d("处理实时追踪结束事件")
                dismissLoading()
                if (curMode != 2) {
                    mView?.showByMode(1)
                }
                mIsInTracking = false
            }
        )
    }

    open interface ControlCallback {
        fun onSuccess()
        fun onFail(error: String)
    }

    fun handleGetDevicePropsError(
        error: ULifeError,
        controlCallback: TrackerMapViewModel.ControlCallback,
    ) {
        ULog.d("handleGetDevicePropsError 请求异常：$error")
        var errorMsg = ULifeAdapter.getCommonErrorMsg(error)
        if (errorMsg == null) {
            errorMsg = StringUtils.getString(R.string.gy_network_error)
        }
        // Offline and TRACK_MODE_GPS_ERROR codes produce no callback at all. Every other code
        // calls onFail with the adapter's message, or with the network error string when that
        // message is null.
        when (error.code) {
            Error.DEVICE_OFFLINE_ERROR.code -> {//设备离线
                //视为成功
            }

            Error.TRACK_MODE_GPS_ERROR.code -> {

            }

            else -> {
                controlCallback.onFail(errorMsg)
            }
        }
    }

    /**
     * 寻找模式中上一次的状态
     */
    private var mLastFindSate = 0

    /**
     * 是否开启原厂找人模式
     */
    fun isUseOriginFindMode(): Boolean {
        // Always false here.
        return false
    }

    companion object {
        fun getNewMac(): String? {
            try {
                // Only the interface named wlan0 is used. Each byte is formatted as two uppercase
                // hex digits, so a negative byte like -1 gives FF. For example, bytes 02 00 5E 10
                // 00 01 give "02005E100001".
                val all = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    if (!nif.name.equals("wlan0", ignoreCase = true)) continue
                    // Returns null when wlan0 has no hardware address. The method returns "unknow"
                    // when there is no wlan0 or an exception is thrown.
                    val macBytes = nif.hardwareAddress ?: return null
                    val res1 = StringBuilder()
                    for (b in macBytes) {
                        res1.append(String.format("%02X:", b))
                    }

                    // Drops the trailing colon. An empty address skips this step and returns an
                    // empty string.
                    if (res1.isNotEmpty()) {
                        res1.deleteCharAt(res1.length - 1)
                    }
                    return res1.toString().replace(":", "")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return "unknow"
        }
    }

    var ssid: String? = null
    fun setSSID(ssid: String) {
        this.ssid = ssid
    }
}
