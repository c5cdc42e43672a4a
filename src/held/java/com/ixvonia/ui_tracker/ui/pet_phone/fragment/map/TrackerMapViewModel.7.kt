package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.task.tools.ble.BleClient
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.CoordinateUtils
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.ixvonia.ui_tracker.util.map.IMapsOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TrackerMapViewModel : BaseViewModel() {

    interface ControlCallback {
        fun onSuccess()

        fun onFail(error: String?)
    }

    var isCloseToDevice = false
        private set
    private var mDeviceInfo: DeviceBean? = null
    var mImei: String = ""
    private var mDeviceDisplayMode: Int? = null
    private var mMapOperation: IMapsOperation? = null


    fun requestDeviceLocationUpdate(controlCallback: ControlCallback) {
        // When no device exists for mImei, neither callback fires, and the same holds for the
        // other device calls here.
        ULife.getDevice(mImei)?.requestDeviceLocationUpdate({
            controlCallback.onSuccess()
        }, {
            controlCallback.onFail(null)
        })
    }

    fun setDeviceProps(props: Map<String, Any>, controlCallback: ControlCallback) {
        ULife.getDevice(mImei)?.setProps(props, {
            handleGetDevicePropsSuccess(props, it!!, controlCallback)
        }, {
            handleGetDevicePropsError(it!!, controlCallback)
        })
    }


    fun startDeviceRing(ringDuration: Long, controlCallback: ControlCallback) {
        // This returns before showLoading, so no loading indicator is left open without a device.
        val device = ULife.getDevice(mImei) ?: return
        showLoading()
        device.setDeviceStartRing(ringDuration, {
            dismissLoading()
            controlCallback.onSuccess()
        }, {
            dismissLoading()
            handleGetDevicePropsError(it!!, controlCallback)
        })
    }

    fun stopDeviceRing(displayLoading: Boolean = true, controlCallback: ControlCallback) {
        val device = ULife.getDevice(mImei) ?: return
        // Loading is dismissed only if it was shown, so show and dismiss stay paired when a caller
        // stops the ring silently.
        if (displayLoading) {
            showLoading()
        }
        device.setDeviceStopRing({
            if (displayLoading) {
                dismissLoading()
            }
            controlCallback.onSuccess()
        }, {
            if (displayLoading) {
                dismissLoading()
            }
            handleGetDevicePropsError(it!!, controlCallback)
        })

    }

    fun setDeviceLighting(lightTime: Int, controlCallback: ControlCallback) {
        val device = ULife.getDevice(mImei) ?: return
        showLoading()
        device.setDeviceLighting(lightTime, {
            dismissLoading()
            controlCallback.onSuccess()
        }, {
            dismissLoading()
            handleGetDevicePropsError(it!!, controlCallback)
        })

    }

    fun stopDeviceFlashLight(controlCallback: ControlCallback) {
        val device = ULife.getDevice(mImei) ?: return
        showLoading()
        device.stopDeviceFlashLight({
            dismissLoading()
            controlCallback.onSuccess()
        }, {
            dismissLoading()
            handleGetDevicePropsError(it!!, controlCallback)
        })
    }

    fun setDeviceMode(mode: WorkMode, controlCallback: ControlCallback) {
        ULife.getDevice(mImei)?.setDeviceMode(mode, {
            controlCallback.onSuccess()
        }, {
            handleGetDevicePropsError(it!!, controlCallback)
        })
    }


    private fun handleGetDevicePropsSuccess(
        props: Map<String, Any>, it: Map<String, Any>,
        controlCallback: ControlCallback,
    ) {
        ULog.d("setDeviceProps 请求结果： props=$props result=$it")

        controlCallback.onSuccess()
        // onSuccess has already fired before this runs. Only a String value under key "2" is
        // parsed; a non-numeric string is logged and ignored.
        props["2"]?.let { value ->
            if (value is String) {
                try {
                    mDeviceOriginMode = value.toInt()
                } catch (e: Exception) {
                    ULog.e("setDeviceProps setOriginMode error: $e")

                }
            }
        }
    }


    private var mConnectBluetoothJob: Job? = null
    private var mLoopOpenTrackerBluetoothJob: Job? = null
    private var mBleClient: BleClient? = null


    /**
     * 尝试向设备发送开启蓝牙指令
     */
    fun sendThanConnectBluetooth() {
        ULog.d("发送开启蓝牙指令")
        enableDeviceBluetooth(object : ControlCallback {
            override fun onSuccess() {
                ULog.d("开启设备蓝牙成功后，连接设备")
                // Connecting starts only after the device confirms Bluetooth is enabled; on
                // failure nothing is retried.
                connectBluetooth()
            }

            override fun onFail(error: String?) {
                ULog.d("开启设备蓝牙失败")

            }

        })
    }

    /**
     * 开启设备蓝牙
     */
    fun enableDeviceBluetooth(controlCallback: ControlCallback) {
        ULife.getDevice(mImei)?.enableDeviceBluetooth(120L, {
            controlCallback.onSuccess()
        }, {
            handleGetDevicePropsError(it!!, controlCallback)
        })
    }

    /**
     * 连接设备上报位置
     */
    private fun connectBluetooth() {
        if (BleManager.getInstance().isConnected(mImei)) {
            ULog.d("蓝牙已连接：$mImei")
            startLoopUploadTrackLocation()
        } else {
            ULog.d("未连上蓝牙，尝试连接$mImei")
            ULife.getDevice(mImei)?.connectDeviceBle(30000L, onConnectSuccess = { imei, bleClient ->
                if (imei == mImei) {
                    ULog.i("设备imei:$mImei；蓝牙连接成功")
                    mBleClient = bleClient
                    startLoopUploadTrackLocation()
                } else {
                    ULog.i("设备imei：$imei ,mImei:$mImei；蓝牙连接成功")
                }
            }, onConnectFail = { imei, status ->
                ULog.i("设备imei：$imei ,mImei:$mImei；蓝牙连接状态：$status")
            }, onDisConnected = { imei, isActiveDisConnected ->
                ULog.i("设备imei：$imei ,mImei:$mImei；蓝牙连接错误：$isActiveDisConnected")
            })
        }
    }

    private fun startLoopUploadTrackLocation() {
        // Prevents a second upload loop when connect success fires again or the device is already
        // connected.
        if (mConnectBluetoothJob?.isActive == true) {
            ULog.d("已开启蓝牙连接协程")
        } else {
            ULog.i("connectBluetooth viewModelScope.launch")
            mConnectBluetoothJob = viewModelScope.launch(Dispatchers.IO) {
                ULog.i("设备imei：$mImei；已连接蓝牙")
                loopUploadTrackLocation(this)
            }
        }
    }

    // Uploads every 15 s; outside display mode 3 it skips rounds until 5 minutes have passed since the last upload
    private suspend fun loopUploadTrackLocation(coroutineScope: CoroutineScope) {
        // The first upload happens at once, whatever the display mode.
        uploadTrackLocation()
        if (!coroutineScope.isActive || !BleManager.getInstance().isConnected(mImei)) {
            return
        }
        delay(15000L)
        while (true) {
            // Worked example: after 20 skipped rounds, pastTime is 20 × 15000 = 300000 ms, which
            // meets the 5-minute limit. The counter is reset only when calibration succeeds, so
            // after a failed or skipped upload every later round uploads again.
            var pastTime = mUploadTrackLocationDelayCount * 15000L
            if (mDeviceDisplayMode == 3 || pastTime >= 5 * 60 * 1000L) {
                uploadTrackLocation()
            } else {
                mUploadTrackLocationDelayCount++
            }
            // The loop ends when the job is cancelled or the BLE link for mImei drops; uploads
            // resume only through another connectBluetooth call.
            if (!coroutineScope.isActive || !BleManager.getInstance().isConnected(mImei)) {
                return
            }
            delay(15000L)
        }
    }


    /**
     * Read by the upload loop on Dispatchers.IO and reset from the calibration success callback,
     * so writes must be visible across threads.
     */
    @Volatile
    private var mUploadTrackLocationDelayCount = 0

    fun uploadTrackLocation() {
        var phoneLat = mMapOperation?.mPhoneLat
        var phoneLng = mMapOperation?.mPhoneLon
        // Without a phone fix nothing is sent, and the delay counter is not reset.
        if (phoneLat != null && phoneLng != null) {
            val baiduMapAbroadByIso2 = isBaiduMapAbroadByIso2(mDeviceInfo?.iso2)

            val useBaiduMap = mMapOperation is BaiduMapOperation
            ULog.d("uploadTrackLocation $phoneLat,$phoneLng useBaiduMap:$useBaiduMap baiduCoorType:${mMapOperation?.mCoorType} baiduMapAbroadByIso2:$baiduMapAbroadByIso2 deviceIso2:${mDeviceInfo?.iso2}")
            //百度地图且不在海外，需要转为wgs84坐标系
            if (useBaiduMap && !baiduMapAbroadByIso2) {
                // bd09ToWGS84 takes longitude first and returns [lng, lat].
                CoordinateUtils.bd09ToWGS84(phoneLng, phoneLat).let { result ->
                    phoneLng = result[0]
                    phoneLat = result[1]
                }
            }
            ULife.getDevice(mImei)?.calibrateDeviceLocation(phoneLat, phoneLng, {
                mUploadTrackLocationDelayCount = 0
            }, {
            })
        }
    }

    /**
     * 百度地图，海外用百度地图的坐标系
     */
    private fun isBaiduMapAbroadByIso2(iso2: String?): Boolean {
        return when (iso2) {
            "CN" -> {
                false
            }

            "HK" -> {
                false
            }

            "MO" -> {
                false
            }

            "TW" -> {
                false
            }
            // 百度地图，海外用百度地图的坐标系
            else -> {
                // Outside CN/HK/MO/TW this returns true if the map already uses WGS84 or iso2 is
                // non-empty. A null or empty iso2 on a non-WGS84 map returns false, so the point
                // is still converted.
                if (mMapOperation?.mCoorType == CoorType.WGS84) {
                    true
                } else if (iso2?.isNotEmpty() == true) {
                    true
                } else {
                    false
                }
            }
        }
    }

    fun stopUploadTrackerLocation() {
        if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
            mLoopOpenTrackerBluetoothJob?.cancel()
            ULog.d("取消开启设备蓝牙")
        }
        if (mConnectBluetoothJob?.isActive == true) {
            ULog.d("取消蓝牙连接，位置上报")
            mConnectBluetoothJob?.cancel()
        }

    }

}
