package com.ixvonia.ui_tracker.ui.common.activity.home.t20.wifi

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.baidu.mapapi.search.geocode.GeoCoder
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation
import com.ixvonia.ui_tracker.util.map.IMapsOperation
import com.ixvonia.ui_tracker.util.map.OnMapResultListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backs the screen that adds or edits a trusted Wi-Fi entry for one device. The caller sets mImei
 * and mTrackerPermissionHelper, and calls createMapOperation before startLocation or getAddress.
 * Results come back through locationLivedata and callbacks.
 */
class EditTrustWifiViewModel : BaseViewModel() {

    /**
     * Must be set before updateTrustWifi, addTrustWifi or initDeviceInfo. While it is null, those
     * methods only log an error and return.
     */
    var mImei: String? = null
    var mDeviceInfo: DeviceBean? = null
    var mTrackerPermissionHelper: PermissionHelper? = null

    /**
     * Built on the first initDeviceInfo call, which runs on the IO dispatcher.
     */
    private val mDeviceRepository by lazy {
        DeviceRepository()
    }

    private var mCoder: GeoCoder? = null
    var mMapOperation: IMapsOperation? = null

    override fun start() {
    }

    // 定位地址结果返回
    var locationLivedata = MutableLiveData<String>()

    /**
     * Makes sure startLocation requests permission at most once for each view model instance.
     * Later calls without permission only write a log entry.
     */
    private var mRequestedLocationPermission = false

    /**
     * 创建地图操作对象
     * @param useGoogleMap 是否使用谷歌地图
     * @param restartLocationCallback 重启定位回调
     * @param updatePhoneLocationCallback 更新手机位置信息回调
     */
    fun createMapOperation(
        useGoogleMap: Boolean,
        restartLocationCallback: (() -> Unit)?,
        updatePhoneLocationCallback: (Double, Double) -> Unit
    ) {
        // With useGoogleMap true, a Google map operation is built. With false, a Baidu operation
        // is built and is told whether this device supports Google Maps, as checked against the
        // application context.
        val tempMapOperation = if (useGoogleMap) {
            GoogleMapOperation(
                null,
                restartLocationCallback,
                null)
        } else {
            val context = BaseApplication.getInstance() as Context
            val supportGoogleMap = TrackerMapHelper.supportGoogleMap(context)
            val operation = BaiduMapOperation(
                null,
                restartLocationCallback,
                supportGoogleMap,
                null
            )
            operation
        }
        mMapOperation = tempMapOperation

        // The map layer reports nullable coordinates. The caller's callback runs only when both
        // are non-null, so a fix with a null latitude or longitude is dropped.
        tempMapOperation.onPhoneLatLngCallback = { latitude, longitude ->
            ULog.d("onPhoneLatLngCallback lat:$latitude lon:$longitude")
            if (latitude != null && longitude != null) updatePhoneLocationCallback(latitude, longitude)
        }
    }

    /**
     * 开始定位
     */
    fun startLocation(activity: Activity) {
        // A missing permission helper counts the same as missing permission or settings.
        val hasLocationPermissionAndSettings =
            mTrackerPermissionHelper?.hasLocationPermissionAndSettings() ?: false
        if (!hasLocationPermissionAndSettings) {
            if (!mRequestedLocationPermission) {
                ULog.d("未获取权限或者未开启定位，不启动定位")
                mRequestedLocationPermission = true
                mTrackerPermissionHelper?.requestLocationPermission()
            }
        }

        // Checked again after any request. Location starts only if permission and settings are
        // already in place at this point; otherwise nothing starts and only a log entry is
        // written.
        if (mTrackerPermissionHelper?.hasLocationPermissionAndSettings() == true) {
            ULog.d("已获取定位权限，启动定位")
            mMapOperation?.startLocationQuick(activity)
        } else {
            ULog.d("未获取定位权限或者开启定位")
        }
    }

    fun getAddress(lat: Double, lon: Double) {
        // Each call replaces the map operation's result listener before asking for the address. If
        // calls overlap, only the most recent listener receives results, and it posts whatever
        // address arrives.
        viewModelScope.launch(Dispatchers.IO) {
            mMapOperation?.setMapResultListener(object : OnMapResultListener {
                override fun onAddressResult(address: String) {
                    ULog.d("onAddressResult address:$address")
                    // postValue can be called from any thread, so the address reaches observers on
                    // the main thread.
                    locationLivedata.postValue(address)
                }
            })
            mMapOperation?.getAddress(lat, lon)
        }
    }

    override fun onCleared() {
        super.onCleared()
        mCoder?.destroy()
    }

    /**
     * 修改信任wifi
     */
    fun updateTrustWifi(
        id: String,
        ssid: String,
        macAddress: String? = null,
        address: String,
        latitude: String,
        longitude: String,
        onSuccess: () -> Unit
    ) {
        // When the IMEI or device is missing, or the call fails, loading is dismissed here. On
        // success it is not dismissed here; that is left to onSuccess.
        viewModelScope.launch {
            val imei = mImei
            if (imei == null) {
                dismissLoading()
                ULog.e("修改信任wifi失败：设备号为空")
                return@launch
            }
            val device = ULife.getDevice(imei)
            if (device == null) {
                dismissLoading()
                ULog.e("修改信任wifi失败：设备不存在")
                return@launch
            }

            if (device != null) {
                // The argument order here differs from the parameter order: latitude and longitude
                // come before address.
                device.updateHouseWiFi(
                    id,
                    ssid,
                    macAddress,
                    latitude,
                    longitude,
                    address,
                    {
                    ULog.d("修改信任wifi成功")
                    onSuccess.invoke()
                },
                 {
                    dismissLoading()
                    ULog.e("修改信任wifi失败：${it.msg}")
                })
            }
        }
    }

    fun addTrustWifi(
        ssid: String,
        macAddress: String? = null,
        address: String,
        latitude: String,
        longitude: String,
        onSuccess: () -> Unit
    ) {
        // Same flow as updateTrustWifi, without an id. Loading is dismissed only when the IMEI or
        // device is missing or the call fails.
        viewModelScope.launch {
            val imei = mImei
            if (imei == null) {
                dismissLoading()
                ULog.e("新增信任wifi失败：设备号为空")
                return@launch
            }
            val device = ULife.getDevice(imei)
            if (device == null) {
                dismissLoading()
                ULog.e("新增信任wifi失败：设备不存在")
                return@launch
            }

            if (device != null) {
                // As in the update call, latitude and longitude are passed before address.
                device.addHouseWiFi(
                    ssid,
                    macAddress,
                    latitude,
                    longitude,
                    address,
                    {
                    ULog.d("新增信任wifi成功")

                    onSuccess.invoke()
                },
                 {
                    dismissLoading()
                    ULog.e("新增信任wifi失败：${it.msg}")
                })
            }
        }
    }

    /**
     * 定位是否可用（有定位权限，系统定位开关打开）
     */
    fun checkLocationEnable(context: Context): Boolean {
        // Only fine location is checked. Both this permission and the system location switch must
        // be on for the result to be true.
        val permissionNames: MutableList<String> = ArrayList()
        permissionNames.add(Permission.ACCESS_FINE_LOCATION)
        val granted = XXPermissions.isGranted(context, permissionNames)
        if (!granted) return false;
        val gpsEnabled = LocationUtils.isGpsEnabled()
        if (!gpsEnabled) return false;
        return true;
    }

    /**
     * 是否能自动获取连接的wifi信息
     */
    fun isCanGetConnectedWifi(context: Context, type: Int?): Boolean {
        // With location available, the type decides the result. For example, type 1 gives false,
        // while null or 2 gives true. Without location, the result is false whatever the type.
        if (!checkLocationEnable(context)) {
            // 未打开定位权限/未打开系统定位开关，不能获取已连接wifi信息
            return false
        }

        // type 为 1 时不能获取已连接wifi信息
        return (type == null || type != 1)
    }

    /**
     * Reads the stored device record on the IO dispatcher and assigns it on the main thread.
     * mDeviceInfo stays null until the coroutine finishes, and it stays null if mImei is null.
     */
    fun initDeviceInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val imei = mImei
            if (imei == null) {
                ULog.e("初始化设备信息失败：设备号为空")
                return@launch
            }
            val localDeviceInfo = mDeviceRepository.queryLocalDeviceInfo(imei)
            withContext(Dispatchers.Main) {
                mDeviceInfo = localDeviceInfo
            }
        }
    }
}
