/*
 * Backs the screen that adds or edits a device fence: it loads the device record for mImei from
 * local storage, sends add or update fence requests through the device object that ULife returns
 * for a mac, and reports success through mEditFenceSuccess and failure as a toast after hiding the
 * loading state. It also holds a map operation, Google or Baidu, that turns coordinates into an
 * address posted to locationLivedata and starts phone location once location permission and
 * settings are in place. createMapOperation and the assignment of mTrackerPermissionHelper must
 * come before getAddress or startLocation, because those calls do nothing while their target is
 * null.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20.fence

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.baidu.mapapi.search.geocode.GeoCoder
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation
import com.ixvonia.ui_tracker.util.map.IMapsOperation
import com.ixvonia.ui_tracker.util.map.OnMapResultListener

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditFenceT20ViewModel: BaseViewModel() {

    /**
     * Assigned from outside; while it is null, startLocation never sees permission as granted, so
     * location is never started.
     */
    var mTrackerPermissionHelper: PermissionHelper? = null

    /**
     * Built by createMapOperation; getAddress and startLocation call it null-safely and so do
     * nothing until it is set.
     */
    var mMapOperation: IMapsOperation? = null

    /**
     * 设备IMEI
     */
    var mImei: String? = null

    /**
     * 设备信息
     */
    var mDeviceInfo: DeviceBean? = null

    /**
     * Created on first use, which is the first initDeviceInfo call with a non-null mImei.
     */
    private val mDeviceRepository by lazy {
        DeviceRepository()
    }

    /**
     * 添加栅栏成功
     */
    val mEditFenceSuccess:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 地址
     */
    var locationLivedata:MutableLiveData<String> = MutableLiveData()

    /**
     * 初始化设备信息
     */
    fun initDeviceInfo(){
        // The lookup runs on the IO dispatcher and the result is assigned on Main, so mDeviceInfo
        // stays null until the coroutine finishes.
        viewModelScope.launch(Dispatchers.IO){
            if (mImei != null) {
                val deviceInfo = mDeviceRepository.queryLocalDeviceInfo(mImei!!)
                withContext(Dispatchers.Main){
                    mDeviceInfo = deviceInfo
                }
            } else {
                ULog.e("初始化设备信息失败：设备号为空")
            }
        }
    }

    /**
     * 添加栅栏
     */
    fun addFence(mac:String,name:String?,address:String?,lat:String?,lon:String?,radius:String?,coordinateType:String){
        // The loading state shown here is hidden by onFail on every failure path, including an
        // unknown mac.
        showLoading()

        // If no device matches mac, the generic network error text is reported through onFail.
        val device = ULife.getDevice(mac)
            ?: return onFail(StringUtils.getString(com.ixvonia.ui_tracker.R.string.gy_network_error))
        // The success callback sets mEditFenceSuccess to true; the failure callback turns the
        // error into a message for onFail.
        device?.addDeviceFences(name,lat,lon,radius,address,coordinateType,
            {
                mEditFenceSuccess.value = true
            },
            {
                // When the exception carries a service code, parseErrorCode maps it to a message;
                // when no code is found, the generic network error text is used instead.
                val code =
                    ULifeAdapter.getServiceExceptionCode(it!!)?.toInt()

                if (code != null) {
                    onFail(TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), code))
                } else {
                    onFail(StringUtils.getString(com.ixvonia.ui_tracker.R.string.gy_network_error))
                }
            }
        )
    }

    /**
     * 编辑栅栏
     */
    fun editFence(id:String?,mac:String,name:String?,address:String?,lat:String?,lon:String?,radius:String?,coordinateType:String){
        showLoading()

        val device = ULife.getDevice(mac)
            ?: return onFail(StringUtils.getString(com.ixvonia.ui_tracker.R.string.gy_network_error))
        // Same flow as addFence, but the fence to change is identified by id.
        device?.updateDeviceFences(
            id,
            name, lat,
            lon, radius,
            address,
            coordinateType,
            {
                mEditFenceSuccess.value = true
            },
            {
                val code =
                    ULifeAdapter.getServiceExceptionCode(it!!)?.toInt()

                if (code != null) {
                    onFail(TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), code))
                } else {
                    onFail(StringUtils.getString(com.ixvonia.ui_tracker.R.string.gy_network_error))
                }
            }
        )
    }

    /**
     * 获取经纬度转对应的地址
     */
    fun getAddress(lat: Double,lon: Double) {
        viewModelScope.launch(Dispatchers.IO){
            // Each call sets a new listener on the shared map operation, so only the most recent
            // listener receives address results.
            mMapOperation?.setMapResultListener(object : OnMapResultListener {
                override fun onAddressResult(address: String) {
                    ULog.d("onAddressResult address:$address")
                    // postValue is used so the address can be delivered from a thread other than
                    // main.
                    locationLivedata.postValue(address)
                }
            })

            mMapOperation?.getAddress(lat,lon)
        }
    }

    /**
     * 创建地图操作类
     */
    fun createMapOperation(
        useGoogleMap: Boolean,
        restartLocationCallback: (() -> Unit)?,
        updatePhoneLocationCallback: (Double, Double) -> Unit,
    ) {
        // When useGoogleMap is false, the Baidu operation is told whether Google Maps is supported
        // on this device.
        mMapOperation = if (useGoogleMap) {
            GoogleMapOperation(
                null,
                restartLocationCallback,
                null
            )
        } else {
            val supportGoogleMap = TrackerMapHelper.supportGoogleMap(BaseApplication.getInstance())
            BaiduMapOperation(
                null,
                restartLocationCallback,
                supportGoogleMap,
                null
            )
        }.apply {
            // Phone coordinates are passed on only when both latitude and longitude are non-null.
            onPhoneLatLngCallback = { lat, lng ->
                ULog.d("onPhoneLatLngCallback lat:$lat lon:$lng")
                if (lat != null && lng != null) updatePhoneLocationCallback.invoke(lat, lng)
            }

        }
    }

    /**
     * Limits the permission request to one per ViewModel, so later startLocation calls without
     * permission only log.
     */
    private  var mRequestedLocationPermission = false
    fun startLocation(activity: Activity) {
        if (mTrackerPermissionHelper?.hasLocationPermissionAndSettings() != true) {
            if (!mRequestedLocationPermission) {
                ULog.d("未获取权限或者未开启定位，不启动定位")
                mRequestedLocationPermission = true
                mTrackerPermissionHelper?.requestLocationPermission()
            }
        }
        // Permission is checked again after the request; location starts only if the helper now
        // reports both permission and location settings as ready, otherwise only a log line is
        // written.
        if (mTrackerPermissionHelper?.hasLocationPermissionAndSettings() == true) {
            ULog.d("已获取定位权限，启动定位")
            mMapOperation?.startLocationQuick(activity)
        } else {
            ULog.d("未获取定位权限或者开启定位")
        }
    }

    /**
     * 检测定位服务是否开启
     */
    fun checkLocationEnable(context: Context): Boolean {
        //校验定位服务
        val permissionList: MutableList<String> = ArrayList()
        // Only fine location is checked; coarse location alone makes this return false.
        permissionList.add(Permission.ACCESS_FINE_LOCATION)
        val isGrantFL = XXPermissions.isGranted(context, permissionList)
        if (!isGrantFL) {
            return false
        }
        // Even with the permission granted, GPS must be switched on for a true result.
        if (!LocationUtils.isGpsEnabled()) {
            return false
        }
        return true
    }

    private fun onFail(message:String){
        dismissLoading()
        // An empty message still dismisses loading but shows no toast.
        if (message.isNotEmpty()){
            showLongToast(message)
        }
    }

    private var mCoder: GeoCoder? = null

    override fun onCleared() {
        super.onCleared()
        // Releases the geocoder only if one was assigned.
        mCoder?.destroy()
    }

    override fun start() {

    }


}
