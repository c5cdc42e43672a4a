package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.bt.BluetoothMonitor
import com.ixvonia.sdk.client.bss.entity.response.QueryParameterInfoBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.task.TaskController
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition
import com.ixvonia.sdk.tracker.tracker.TaskType
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerDeviceProps
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapViewModel
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// This file holds part 7 of 8 of the DeviceDetailViewModel class. This part covers the
// Bluetooth connection loop and its callbacks, the device high-precision positioning task
// controls, find-task status handling, and the helpers that load device functions and the ring image.
// Used here, declared in other parts:
//   private val mQueryParaInfoRepository: QueryParaInfoRepository
//   private val mPetParamCodeList: List<String>
//   private val mHumanParamCodeList: List<String>
//   private val mItemParamCodeList: List<String>
//   fun useGoogleMap(): Boolean
//   private fun getDeviceFunctionList(list: List<QueryParameterInfoBean>)
//   private fun connectBluetooth()
//   fun isInFindTask(): Boolean
//   fun handleGetDevicePropsError(it: ULifeError, controlCallback: TrackerMapViewModel.ControlCallback)
class DeviceDetailViewModel : BaseViewModel() {
    /** 对接口的封装 */
    private val mUserRepository = UserRepository()

    /** 我的位置的经度 */
    private var mMyLongitude: Double? = null

    /** 我的位置的纬度 */
    private var mMyLatitude: Double? = null

    var mac: String = "3089D33C6B46"

    /** 上一次的寻人任务状态 */
    private var mLastFindSate: Int = 0

    private var mView: DeviceDetailFragment? = null

    /** 开启宠物蓝牙的轮询启动任务 */
    private var mLoopOpenTrackerBluetoothJob: Job? = null

    /** 连接蓝牙任务 */
    private var mConnectBluetoothJob: Job? = null

    var mDeviceType: String = ""

    private var mOpenBluetoothTime: Long = 0L

    private var mSceneType: String? = null

    /**
     * 循环开启手表蓝牙
     */
    private fun loopOpenTrackerBluetooth() {
        // Only one polling loop may run; a second call while it is active does nothing.
        if (mLoopOpenTrackerBluetoothJob != null && mLoopOpenTrackerBluetoothJob!!.isActive) {
            return
        }
        mLoopOpenTrackerBluetoothJob = viewModelScope.launch {
            // Wait time in seconds: mOpenBluetoothTime minus now, less a 10 s margin, capped at
            // 110000. If the open time is 100 s ahead, delayTime is 90, so it connects now and
            // retries enabling after 90 s.
            val delayTime =
                (mOpenBluetoothTime - System.currentTimeMillis() / 1000 - 10).coerceAtMost(110000L)
            if (delayTime > 0) {
                connectBluetooth()
                ULog.i("延时${delayTime}秒后开启蓝牙")
                delay(delayTime * 1000)
            }
            // Until the job is cancelled, this asks the device to enable Bluetooth and then
            // connects, every 110 seconds.
            while (isActive) {
                sendThanConnectBluetooth()
                delay(110000L)
            }
        }
        return
    }


    /**
     * 向设备发送开启蓝牙指令，成功后连接蓝牙
     */
    fun sendThanConnectBluetooth() {
        enableDeviceBluetooth(object : TrackerMapViewModel.ControlCallback {
            override fun onSuccess() {
                ULog.d("开启设备蓝牙成功后，连接设备")
                connectBluetooth()
            }

            override fun onFail(error: String?) {
                ULog.d("开启设备蓝牙失败")
            }
        })
    }

    interface ControlCallback {
        fun onSuccess()
        fun onFail(error: String?)
    }

    fun enableDeviceBluetooth(controlCallback: TrackerMapViewModel.ControlCallback) {
        // If no device is registered for this mac, neither callback is ever invoked.
        ULife.getDevice(this.mac)?.enableDeviceBluetooth(120L, {
            controlCallback.onSuccess()
        }, {
            // Throws if the SDK calls the error lambda with a null error.
            handleGetDevicePropsError(it!!,controlCallback)
        })
    }

    /**
     * 取消开启设备蓝牙和蓝牙连接的任务
     */
    fun stopUploadTrackerLocation() {
        // 取消开启设备蓝牙
        if (mLoopOpenTrackerBluetoothJob != null && mLoopOpenTrackerBluetoothJob!!.isActive) {
            mLoopOpenTrackerBluetoothJob?.cancel()
            ULog.d("取消开启设备蓝牙")
        }
        // 取消蓝牙连接
        if (mConnectBluetoothJob != null && mConnectBluetoothJob!!.isActive) {
            ULog.d("取消蓝牙连接，位置上报")
            mConnectBluetoothJob?.cancel()
        }
    }

    fun registerBluetoothStateBroadcast() {
        viewModelScope.launch {
            // Each call adds a collector that lives as long as viewModelScope. Calling this twice
            // makes one Bluetooth-on event connect twice.
            BluetoothMonitor.bluetoothStateLivedata.collect { isOpen ->
                if (isOpen) {
                    connectBluetooth()
                }
            }
        }
    }

    fun jump2ServiceActivity() {
        viewModelScope.launch {
            val params = mutableMapOf<String, String>()
            params["imei"] = mac
            // customerId is sent only when both a user and its userId exist.
            mUserRepository.user()?.let {
                it.userId?.let { userId ->
                    params["customerId"] = userId
                }
            }
            if (mDeviceType.isNotEmpty()) {
                params["deviceType"] = mDeviceType
            }
            CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(params)
        }

    }

    fun queryDeviceFunctionList() {
        val list = getParamCodeList()
        // Cached values from the database are applied first. The network result then applies its
        // list the same way, and a network failure is ignored.
        queryDeviceFunctionListFromDb(list)
        mQueryParaInfoRepository.queryParameterInfoList(
            list,
            {
                if (it != null) {
                    getDeviceFunctionList(it)
                }
            },
            {
            },
        )
    }

    private fun getParamCodeList(): List<String> {
        // A null or unknown scene type falls back to the pet parameter list.
        return when (mSceneType) {
            "HUMAN" -> mHumanParamCodeList
            "ITEM" -> mItemParamCodeList
            else -> mPetParamCodeList
        }
    }

    private fun queryDeviceFunctionListFromDb(list: List<String>) {
        viewModelScope.launch {
            val it = mQueryParaInfoRepository.queryParameterInfoListDb(list)
            if (it != null) {
                getDeviceFunctionList(it.map {
                    QueryParameterInfoBean(
                        paramCode = it.paramCode,
                        paramValue = it.paramValue
                    )
                })
            }
        }
    }

    fun loadRingDeviceImage(ivDevice: ImageView) {
        val url = "${ServiceEnvironment.MP_BASE_URL}appweb/lansatra/app/device/icon/model/${mDeviceType}/tracker_ringing.png"
        ULog.d("响铃图片地址：${url}")
        // The placeholder and the error image are the same drawable, so a failed load still shows
        // the default ring device.
        Glide.with(ivDevice)
            .load(url)
            .placeholder(R.drawable.ic_tracker_default_ring_device)
            .error(R.drawable.ic_tracker_default_ring_device)
            .into(ivDevice)
    }

    /**
     * lastPosTime is always null here and is never copied from the SDK props.
     */
    fun convert2TrackerDeviceProps(it: com.ixvonia.sdk.tracker.bean.TrackerDeviceProps): TrackerDeviceProps {
        return TrackerDeviceProps(
            battery = it.battery,
            frequency = it.frequency,
            originMode = it.originMode,
            displayMode = it.displayMode,
            error = it.error,
            emergencyNet = it.emergencyNet,
            signalStrength = it.signalStrength,
            online = it.online,
            airplaneMode = it.airplaneMode,
            light = it.light,
            airplaneStartTime = it.airplaneStartTime,
            airplaneTotalTime = it.airplaneTotalTime,
            lastPosTime = null,
            ssid = it.ssid
        )
    }

    /**
     * Loading is shown until the first position, an error or the end of the task dismisses it.
     */
    fun startDeviceHighPrecisionPositioningTask(
        accuracyPositionCallback: ((accuracyPosition: AccuracyPosition) -> Unit),
        onEndCallback: () -> Unit
    ) {
        showLoading()
        ULife.getDevice(mac)?.startDeviceHighPrecisionPositioningTask(null,
            {
                ULog.d("onStarted")
            },
            { accuracyPosition ->
                dismissLoading()
                // Throws if the SDK reports a null position.
                accuracyPositionCallback.invoke(accuracyPosition!!)
                ULog.d("onStateChange:$accuracyPosition")
            },
            { error ->
                ULog.d("onError:$error")
                dismissLoading()
            },
            {
                // Order matters: the caller is told first, then loading is dismissed, then the
                // find task moves to its next step.
                onEndCallback.invoke()
                dismissLoading()
                executeNextFindTaskWhenHighPrecisionTaskEnd()
                ULog.d("HighPrecisionPositioningTask onEnd")
            })
    }

    private fun executeNextFindTaskWhenHighPrecisionTaskEnd() {
        if (isInFindTask()) {
            ULog.d("寻人任务中的高精度任务结束，跳转至下一步,mLastFindSate=$mLastFindSate " + 4)
            // The find step only moves forward. A state of 2 becomes 4, while 5 stays 5.
            if (mLastFindSate < 4) {
                mLastFindSate = 4
            }
            mView?.updateFindTaskStatus(mLastFindSate, false)
        }
    }

    fun getAccuracyPositionTaskController(): TaskController? {
        return ULife.getDevice(mac)?.getManager(TaskType.ACCURACY_POSITION)
    }

    fun nextDeviceHighPrecisionPositioningTask() {
        ULog.d("nextDeviceHighPrecisionPositioningTask")
        showLoading()
        getAccuracyPositionTaskController()?.next()
    }

    fun stopDeviceHighPrecisionPositioningTask() {
        ULog.d("stopDeviceHighPrecisionPositioningTask")
        showLoading()
        getAccuracyPositionTaskController()?.stop()
    }

    fun isInHighAccuracyPosition(): Boolean {
        // Returns false when no device is registered for this mac.
        return ULife.getDevice(mac)?.getManager(TaskType.ACCURACY_POSITION)?.isRunning ?: false
    }

    /**
     * 获取手机的wgs84的坐标
     */
    private fun getPhoneWgs84Location(): LatLng {
        // A missing phone latitude or longitude is converted as 0.0.
        return useGoogleMap().let {
            TrackerMapHelper.convert2WGS84(
                mMyLatitude ?: 0.0,
                mMyLongitude ?: 0.0,
                it
            )
        }
    }

}
