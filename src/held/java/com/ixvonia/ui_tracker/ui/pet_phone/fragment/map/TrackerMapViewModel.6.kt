package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.IMapsOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TrackerMapViewModel : BaseViewModel() {

    var mImei: String = ""

    private var mMapOperation: IMapsOperation? = null

    private val mLocationRepository = LocationRepository()

    /**
     * Unix time in seconds; 0 means no known deadline.
     */
    private var mOpenBluetoothDeadline = 0L // 手表开启蓝牙的截止时间秒
    private var mLoopOpenTrackerBluetoothJob: Job? = null

    private val mTrackerRepository = TrackerRepository()

    interface ControlCallback {
        fun onFail(error: String)

        fun onSuccess()
    }


    /**
     * 从数据库查询设备位置
     */
    fun queryDevicePositionFromDb(imei: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null result posts nothing; a stored row with a null time throws on the !! below.
            mLocationRepository.queryLocationInfo(imei)
                ?.let { locationBean ->
                    val devicePostionInfo = DevicePostion(
                        locationBean.addressName,
                        locationBean.latitude.toString(),
                        locationBean.longitude.toString(),
                        locationBean.bd09Latitude.toString(),
                        locationBean.bd09Longitude.toString(),
                        locationBean.latitude.toString(),
                        locationBean.longitude.toString(),
                        locationBean.gcj02Latitude.toString(),
                        locationBean.gcj02Longitude.toString(),
                        locationBean.locationInChina,
                        locationBean.time!!,
                        signalType = locationBean.signalType
                    )
                    // postValue because this runs on the IO dispatcher.
                    mDevicePosition.postValue(devicePostionInfo)
                    ULog.d(
                        "queryLocationInfo mLatitude = ${locationBean.latitude} mLongitude = " +
                                "${locationBean.longitude} mTime = ${locationBean.time.toLong()} " +
                                "mSignalType = ${locationBean.signalType} mAddress = ${locationBean.addressName} " +
                                "avatar = ${locationBean.avatar}"
                    )
                }
        }
    }

    /**
     * 数据保存到数据库
     */
    fun saveDeviceLocation2Db(info: DevicePostion) {
        try {
            // The WGS84 values are parsed before launching, so a null or non-numeric value here is
            // caught below and nothing is saved.
            val latDouble = info.wsg84Latitude!!.toDouble()
            val lngDouble = info.wsg84Longitude!!.toDouble()
            viewModelScope.launch(Dispatchers.IO) {
                mLocationRepository.updateLocationBoth(
                    mImei,
                    latDouble,
                    lngDouble,
                    info.bd09Latitude!!.toDouble(),
                    info.bd09Longitude!!.toDouble(),
                    info.gcj02Latitude!!.toDouble(),
                    info.gcj02Longitude!!.toDouble(),
                    info.time,
                    info.address,
                    info.type,
                    locationInChina = info.locationInChina?.toInt() ?: 0
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * 回到追踪页面，去连接蓝牙并触发手表上传位置信息
     */
    fun resumeConnectBluetoothThanUploadTrackerLocation() {
        // Resumes only a loop already started, and only when the device is disconnected and no
        // search window is active.
        if (!isInSearch2AddFriend() && mLoopOpenTrackerBluetoothJob?.isActive == true
            && !BleManager.getInstance().isConnected(mImei)
        ) {
            ULog.d("1. 未开启雷达加好友 2. 已开启蓝牙上传定位 3. 蓝牙未连接 恢复连接蓝牙并上传定位")
            sendThanConnectBluetooth()
        }
    }

    /**
     * 开始上传定位指令：连接蓝牙发送开启时长并且连接成功后发送上传位置信息
     */
    internal fun startUploadTrackerLocation() {
        if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
            return
        }
        // Needs the phone position and a device in normal status; otherwise no loop starts.
        if (mMapOperation?.getMPhoneLat() == null || !isDeviceNormalStatus()) {
            ULog.d("mMyLatitude：${mMapOperation?.getMPhoneLat()} mMyLongitude：${mMapOperation?.getMPhoneLon()} mDeviceIsOnline：${isDeviceNormalStatus()}")
            return
        }
        //  权限
        val bluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        var hasAllNeedsPermission = true
        bluetoothPermissions.forEach {
            val hasPermission = ContextCompat.checkSelfPermission(
                BaseApplication.getInstance(),
                it
            ) == PackageManager.PERMISSION_GRANTED
            // Every listed permission must be granted, not just one.
            hasAllNeedsPermission = hasAllNeedsPermission && hasPermission
        }

        if (!hasAllNeedsPermission || !BleManager.getInstance().isBlueEnable) {
            ULog.d(
                "蓝牙权限：$hasAllNeedsPermission 蓝牙开启状态：${
                    BleManager.getInstance().isBlueEnable
                }"
            )
            return
        }

        loopOpenTrackerBluetooth()
    }

    /**
     *  循环开启手表蓝牙
     */
    private fun loopOpenTrackerBluetooth() {
        // Keeps a single loop; a second launch would double the Bluetooth commands.
        if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
            return
        }
        // Example: deadline 60 s ahead gives 60 − 10 = 50 s of waiting; 300 s ahead gives 290,
        // capped to 110; a deadline still at 0 or already past gives a negative value, so the loop
        // starts at once.
        mLoopOpenTrackerBluetoothJob = viewModelScope.launch {
            // 距离蓝牙截止时间剩余的秒数减去10秒，最多110秒
            val openBluetoothDelayTime = mOpenBluetoothDeadline
                .minus(System.currentTimeMillis() / 1000)
                .minus(10)
                .coerceAtMost(110)
            // The watch's Bluetooth is still open, so connect now and re-send the open duration
            // only once the current window is about to close.
            if (openBluetoothDelayTime > 0) { // 剩余时间不大于0，不等待
                if (!isInSearch2AddFriend()) {
                    connectBluetooth()
                } else {
                    ULog.d("正处于雷达加好友时间内，不能连接设备蓝牙")
                }
                ULog.i("延时${openBluetoothDelayTime}秒后开启蓝牙,蓝牙开启后的截止时间：${mOpenBluetoothDeadline}")
                delay(openBluetoothDelayTime.times(1000))
            }
            // Runs until the job is cancelled, which at the latest happens when viewModelScope is
            // cleared with this ViewModel.
            while (isActive) {
                // 上报蓝牙开启时间
                if (!isInSearch2AddFriend()) {
                    sendThanConnectBluetooth()
                } else {
                    ULog.d("正处于雷达加好友时间内，不能发送开启蓝牙时间，并且不能连接设备蓝牙")
                }
                // Re-sends the open duration every 110 s, matching the 110 s cap above so windows
                // chain without a gap.
                delay(110.times(1000L)) // 110秒之后才能开启下一次
            }
        }

    }


    /**
     * 判断是否处于雷达加好友的时间内
     * false:未处于雷达加好友时间内 true:处于雷达加好友时间内
     *
     */
    private fun isInSearch2AddFriend(): Boolean {
        if (TrackerMapHelper.getMIsInPetAddPetSearchActivity()) {
            ULog.d("处于雷达加好友页面")
            return true
        }
        //如果当前时间小于使用附近找设备后的10分钟时间，那就不应该去连接蓝牙
        val searchFriendTimePlus = TrackerMapHelper.getKeepDeviceBluetoothOpen(mImei) + 10 * 60 * 1000
        val currentTimeMillis = System.currentTimeMillis()
        val isSearchFriend = currentTimeMillis < searchFriendTimePlus

        if (isSearchFriend) {
            ULog.d("正处于雷达加好友时间内 当前时间:$currentTimeMillis < 雷达加好友结束时间:${searchFriendTimePlus}")
        } else {
            ULog.d("未处于雷达加好友时间内 当前时间:$currentTimeMillis >= 雷达加好友结束时间:${searchFriendTimePlus}")
        }
        return isSearchFriend
    }

    private fun setDeviceProps(props: Map<String, Any>) {
        val accessToken = TrackTokenManager.instance.getToken(mImei)?:""
        // Without a token for this device no request is sent; request failures are ignored.
        if (accessToken.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.updateDeviceProps(
                props,
                0,
                mImei,
                accessToken,
                onSuccess = { code ->
                    ULog.d("setDeviceProps props=$props 请求结果 result：$code")
                },
                onFail = { }
            )
        }
    }

    internal fun handleGetDevicePropsError(error: ULifeError, controlCallback: ControlCallback) {
        ULog.d("handleGetDevicePropsError 请求异常：${error}")
        // Falls back to the generic network message when no common message maps the error.
        val errorMessage = ULifeAdapter.getCommonErrorMsg(error)
            ?: StringUtils.getString(R.string.gy_network_error)
        when (error.code) {
            // These two errors are swallowed and the callback gets neither onFail nor onSuccess.
            Error.DEVICE_OFFLINE_ERROR.code, Error.TRACK_MODE_GPS_ERROR.code -> {
            }

            else -> {
                controlCallback.onFail(errorMessage)

            }
        }
    }
}
