package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.CoordinateUtils
import com.ixvonia.ui.common.util.ULifeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DeviceDetailViewModel : BaseViewModel() {
    private val mUserRepository = UserRepository()
    private val mTrackerRepository = TrackerRepository()

    @Volatile
    private var curMode = -1
    private var mAwsReceiveDataJob: Job? = null

    /**
     * 功能列表
     */
    var mFunctionListEntity: FunctionListEntity? = null
    fun queryFunctionList() {
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryFunctionList(
                sn = getMac(),
                success = {
                    ULog.i("queryFunctionList success $it")
                    if (it == null) {
                        // A null result shows the empty state; a result of any other type than
                        // FunctionListEntity is reported as an error.
                        refreshState.postValue(NetworkState.empty())
                    } else if (it is FunctionListEntity) {
                        mFunctionListEntity = it
                        // 更新支持的场景类型
                        mSupportSceneTypeList.postValue(it.sceneList)
                        refreshState.postValue(NetworkState.success())
                    } else {
                        refreshState.postValue(NetworkState.error("queryFunctionList error", null))
                    }
                },
                error = {
                    refreshState.postValue(NetworkState.error(it?.msg, it))
                    ULog.i("queryFunctionList error $it")
                }
            )
        }
    }

    fun hasFunction(function: String): Boolean {
        // False when the function list has not been loaded or is null.
        return mFunctionListEntity?.functionList?.contains(function) == true
    }

    /**
     * 预参加活动信息
     */
    private var mPreJoinActEntity: PreJoinActEntity? = null
    /**
     * serviceType为"0"且活动明细列表不为空时返回true
     * @return Boolean
     */
    fun checkReceiveAdvanced(): Boolean {
        // True only when serviceType is "0" and the pre-join activity detail list has entries; a
        // null entity or list gives false.
        if (mFunctionListEntity?.serviceType == "0") {
            return if (mPreJoinActEntity?.actdetailList.isNullOrEmpty() == true) {
                false
            } else {
                true
            }
        }
        return false
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the init listener stops ULifeHelper from keeping a callback into this cleared
        // view model.
        mAwsConnectStateJob?.cancel()
        mAwsReceiveDataJob?.cancel()
        ULifeHelper.setOnInitCompleteListener(null)
    }

    var mView: DeviceDetailFragment? = null

    /**
     * An empty iso2 counts as domestic unless the phone location is already WGS84.
     */
    private fun isBaiduMapAbroadByIso2(iso2: String): Boolean {
        return when (iso2) {
            "CN", "TW", "HK", "MO" -> {
                // 国内及港澳台区域
                false
            }

            else -> {
                // WGS84坐标视为海外
                if (mMyLocationCoorTypeBaidu == CoorType.WGS84) {
                    true
                } else {
                    // 国家码不为空则为海外
                    iso2.isNotEmpty()
                }
            }
        }
    }

    private fun queryUserInvalidServiceOffer() {
        viewModelScope.launch {
            val user = mUserRepository.user()
            GoodsRepository().queryUserOfferList(
                clientID = "1",
                countryCode = user?.registerCountry,
                userId = user?.userId ?: "",
                accessToken = user?.accessToken ?: "",
                sn = getMac(),
                status = null,
                sceneExtend = getMSceneGoodsExtendArray(), // 过滤款式
                ratePlan = null,
                success = {
                    viewModelScope.launch(Dispatchers.IO) {
                    }
                },
                error = {
                    // 什么都不用处理
                }
            )
        }
    }

    /**
     * 更新手机位置
     * @param longitude Double
     * @param latitude Double
     */
    private var mMyLongitude: Double? = null
    private var mMyLatitude: Double? = null
    fun updatePhoneLocation(longitude: Double, latitude: Double) {
        // Skipping an identical fix avoids restarting the upload check and the find-mode step
        // update for no change.
        if (longitude == mMyLongitude && latitude == mMyLatitude) {
            // 位置与上一次一样，不更新
            return
        }
        mMyLatitude = latitude
        mMyLongitude = longitude
        // 手机位置更新后，上传手机位置
        startUploadTrackerLocation()
        updateFindModeStepInfo()
    }

    private var mLoopOpenTrackerBluetoothJob: Job? = null
    internal var mMyLocationCoorTypeBaidu: String = CoorType.BD09LL
    internal var deviceIso2 = ""
    /**
     * Does nothing until BLE support is known to be true; a null LiveData value is only logged.
     */
    fun startUploadTrackerLocation() {
        when (mIsSupportBleLiveData.value) {
            true -> {
                // 避免重复开启协程
                if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
                    return
                }
                // 手机位置不为空，设备状态是可用状态，才开启位置上传功能
                if (mMyLatitude != null && isDeviceNormalStatus()) {
                    mView?.let { fragment ->
                        val context = fragment.context
                        context?.run {
                            // Android 12 (S) and later need the BLE scan and connect permissions;
                            // older versions need fine location for BLE scanning.
                            val permissions =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    arrayOf(
                                        Manifest.permission.BLUETOOTH_SCAN,
                                        Manifest.permission.BLUETOOTH_CONNECT
                                    )
                                } else {
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                                }

                            // Both arrays hold at least one permission, so reduce always has a
                            // first element.
                            val hasAllPermissions = permissions.map {
                                ContextCompat.checkSelfPermission(
                                    this,
                                    it
                                ) == PackageManager.PERMISSION_GRANTED
                            }.reduce { acc, b -> acc && b }
                            if (hasAllPermissions && BleManager.getInstance().isBlueEnable()) {
                                loopOpenTrackerBluetooth()
                            } else {
                                ULog.d("蓝牙权限：$hasAllPermissions 蓝牙开启状态：${BleManager.getInstance().isBlueEnable()}")
                            }
                        }
                    }
                } else {
                    ULog.d("mMyLatitude：$mMyLatitude mMyLongitude：$mMyLongitude isDeviceNormalStatus：${isDeviceNormalStatus()}")
                }
            }

            false -> ULog.d("设备不支持蓝牙，不开启设备位置上传")
            else -> ULog.d("未获取到设备是否支持蓝牙，不开启设备位置上传")
        }
    }

    /**
     * 设备支持蓝牙获取
     */
    private var mIsSupportBleLiveData = MutableLiveData<Boolean>()

    /**
     * 设备标识
     */
    private var mac = "3089D33C6B46"

    /**
     * 蓝牙连接后循环上传位置的协程
     */
    private var mConnectBluetoothJob: Job? = null
    private var mAwsConnectStateJob: Job? = null
    private fun connectBluetooth() {
        if (BleManager.getInstance().isConnected(mac)) {
            ULog.d("蓝牙已连接：$mac")
            startLoopUploadTrackLocation()
        } else {
            ULog.d("未连上蓝牙，尝试连接${mac}")
            ULife.getDevice(mac)?.connectDeviceBle(
                30000,
                { deviceId: String, responseModel ->
                    ULog.i("设备imei：$deviceId ,mac:$mac；蓝牙连接成功")
                    // The callback reports a device id; only a match with this mac starts the
                    // upload loop.
                    if (deviceId == mac) {
                        startLoopUploadTrackLocation()
                    }
                }, { imei: String, bluetoothStatus: Int ->
                    ULog.i("设备imei：$imei ,mac:$mac；蓝牙连接状态：$bluetoothStatus")
                }, { imei: String, error ->
                    ULog.i("设备imei：$imei ,mac:$mac；蓝牙连接错误：$error")
                })
        }
    }

    private fun startLoopUploadTrackLocation() {
        // Guards against a second loop when both the already-connected path and the connect
        // callback lead here.
        if (mConnectBluetoothJob?.isActive == true) {
            ULog.d("已开启蓝牙连接协程")
            return
        }
        ULog.i("connectBluetooth viewModelScope.launch")
        mConnectBluetoothJob = viewModelScope.launch(Dispatchers.IO) {
            ULog.i("设备imei：${getMac()}；已连接蓝牙")
            loopUploadTrackLocation(this)
        }
    }

    /**
     * 每15秒判断一次蓝牙是否仍连接
     * 模式为3时每次都上传位置，其他模式累计超过5分钟才上传
     */

    companion object {
        /**
         * Kept in the companion, so every instance of this view model shares one counter.
         */
        @Volatile
        private var mUploadTrackLocationDelayCount = 0
    }

    /**
     * Uploads once right away, then checks every 15 s and stops once the scope is cancelled or BLE
     * for this mac is no longer connected.
     */
    private suspend fun loopUploadTrackLocation(coroutineScope: CoroutineScope) {
        uploadTrackLocation()
        if (!coroutineScope.isActive || !BleManager.getInstance().isConnected(mac)) {
            return
        }
        delay(15000)
        while (true) {
            // 第一次立刻上传，后面按累计时长上传
            val delayTime = (mUploadTrackLocationDelayCount * (15000.toLong()))
            // Outside mode 3, each 15 s tick without an upload bumps the counter; after 20 ticks
            // (20 × 15000 = 300000 ms = 5 min) every tick uploads until a success callback resets
            // the counter to 0.
            if (curMode == 3 || delayTime >= 5 * 60 * 1000) {
                uploadTrackLocation()
            } else {
                mUploadTrackLocationDelayCount++
            }
            if (!coroutineScope.isActive || !BleManager.getInstance().isConnected(mac)) {
                return
            }
            delay(15000)
        }
    }

    /**
     * 上传位置
     */
    fun uploadTrackLocation() {
        var latitude = mMyLatitude
        var longitude = mMyLongitude
        if (latitude != null && longitude != null) {
            val isBaiduMapAbroadByIso2 = isBaiduMapAbroadByIso2(deviceIso2)
            ULog.d(
                "uploadTrackLocation " +
                        "$latitude,$longitude googleMap:${useGoogleMap()} " +
                        "baiduCoorType:${mMyLocationCoorTypeBaidu} " +
                        "baiduMapAbroadByIso2:$isBaiduMapAbroadByIso2 " +
                        "deviceIso2:$deviceIso2"
            )
            // Converts to WGS84 only when Baidu is used for a domestic region; Google or overseas
            // coordinates are sent as they are.
            if (!useGoogleMap() && !isBaiduMapAbroadByIso2) {
                // BD09坐标转换为WGS84
                val bd09ToWGS84 =
                    CoordinateUtils.bd09ToWGS84(
                        longitude,
                        latitude
                    )
                // bd09ToWGS84 takes (longitude, latitude) and returns them in that order, while
                // calibrateDeviceLocation takes latitude first.
                longitude = bd09ToWGS84[0]
                latitude = bd09ToWGS84[1]
            }
            ULife.getDevice(mac)?.calibrateDeviceLocation(
                latitude,
                longitude,
                {
                    // Only a successful calibration restarts the 5 minute wait; a failed one
                    // leaves the counter at its limit, so the next tick uploads again.
                    mUploadTrackLocationDelayCount = 0
                },
                {

                }
            )
        }
    }
}
