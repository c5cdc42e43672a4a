/*
 * Works out whether a tracker device should be shown as reachable, and asks the device to scan for
 * nearby WiFi networks, publishing both results through LiveData. mImei must be set before either
 * query runs; without it the queries just end the loading state. Reachability comes either from a
 * property query (queryDeviceOnline into parseOnlineStatus into handleAirplaneMode) or from
 * already-parsed props (updateOnlineStatus). The scan hands back a Scanner handle, which is kept
 * until onCleared releases it.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20.wifi

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.petphone.bean.WifiInfo
import com.ixvonia.sdk.petphone.trust_wifi.Scanner
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerDeviceProps
import com.ixvonia.ui_tracker.ui.common.activity.training.utils.ParseSwitchCmd

class TrustWifiSwitchListViewModel:BaseViewModel() {
    /**
     * Both airplane fields are written only by handleAirplaneMode: the allowed duration in minutes
     * and the start time in epoch seconds.
     */
    private var mAirplaneTotalTime: Int? = null
    private var mAirplaneStartTime: Long? = null
    var mImei: String? = null
    private var wifiScanner: Scanner? = null   //wifi扫描器，onCleared时释放

    companion object {
        /**
         * Besides being passed to the device list query, this value is what property "11" must
         * equal in parseOnlineStatus.
         */
        private const val DEVICE_IS_ONLINE = "1"
    }

    val mDeviceOnlineLiveData by lazy { MutableLiveData<Boolean>() }


    val devTrustWifiList = MutableLiveData<List<WifiInfo>>()  //设备扫描的wifi信息

    override fun start() {}

    /**
     * Only the first entry of the response is parsed; an empty or null result returns without
     * posting anything.
     */
    fun queryDeviceOnline() {
        mImei?.let {
            ULife.getDevice(it)?.getDeviceList(
                listOf(it), null, null, DEVICE_IS_ONLINE, null, { data ->
                    if (data.isNullOrEmpty()) return@getDeviceList

                    parseOnlineStatus(ClassConvertUtil.convertClass<TrackDeviceAggregationInfo>(data[0]))
                }, { error ->
                    ULog.e(error.msg ?: "queryDeviceProperty error")
                }
            )
        } ?: let {
            dismissLoading()
        }
    }

    /**
     * Posts true only when airplane mode is not currently active, property "11" equals "1" and
     * onlineStatus is true; a missing property or status counts as false. Example: "11"="1", no
     * "17", onlineStatus true gives true.
     */
    fun parseOnlineStatus(deviceInfo: TrackDeviceAggregationInfo?) {
        val deviceProperties = deviceInfo?.propertyResponse?.info

        var airplaneModeState = (deviceProperties?.get("17"))?.toString()
        val isAirPlaneMode = if (airplaneModeState.isNullOrEmpty()) false else handleAirplaneMode(airplaneModeState)

        val doNotDisturb = deviceProperties?.get("11")?.toString()

        val mode = if (doNotDisturb.isNullOrEmpty()) false else doNotDisturb == DEVICE_IS_ONLINE

        mDeviceOnlineLiveData.postValue(!isAirPlaneMode && mode && (deviceInfo?.onlineStatus ?: false))
    }

    /**
     * Used when props are already parsed; a null online flag counts as offline and a null airplane
     * flag counts as not in airplane mode.
     */
    fun updateOnlineStatus(props: TrackerDeviceProps) {
        val isAirplane = props.airplaneMode ?: false
        mDeviceOnlineLiveData.postValue((props.online ?: false) && !isAirplane)
    }

    /**
     * Expects "flag,minutes,startSeconds" and returns true only while airplane mode is still
     * running. Example: "1,30,1000" at 2500 s gives 1500 ≤ 1800, so true; at 3000 s it gives 2000
     * > 1800, so false.
     */
    private fun handleAirplaneMode(value: String): Boolean {
        ULog.d("当前飞行模式状态:$value")

        if (!value.contains(","))
            return false

        // Trailing empty fields are dropped, so "1,30," yields two parts and returns false.
        val modePart = value.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (modePart.size < 3)
            return false

        val isAirplaneMode = "1" == modePart[0]
        if (isAirplaneMode) {
            ULog.d("当前为飞行模式，跳转到飞行模式页面")
            mAirplaneTotalTime =
                try {
                    modePart[1].toInt()
                } catch (e: NumberFormatException) {
                    // An unparsable duration falls back to 60 minutes.
                    60
                }

            val timeMillis = System.currentTimeMillis()
            mAirplaneStartTime =
                try {
                    modePart[2].toLong()
                } catch (e: Exception) {
                    ULog.d("当前为飞行模式，解析时间异常：$e")
                    // An unparsable start time falls back to the current time, which makes
                    // airplane mode count as active.
                    timeMillis / 1000
                }

            ULog.d("当前时间：${timeMillis / 1000}, 飞行模式开始时间：$mAirplaneStartTime, 飞行模式时间: $mAirplaneTotalTime 分")

            if (timeMillis / 1000 - mAirplaneStartTime!! > mAirplaneTotalTime!! * 60) {
                ULog.d("当前时间已过了飞行模式时间， 不跳转到飞行模式页面")
                return false

            } else {
                return true
            }
        } else {
            return false
        }
    }

    /**
     * Copies the SDK props field by field. The only change is doNotDisturb, which becomes the
     * first parsed switch entry as an Int, or null if it is absent or empty.
     */
    fun convert2TrackerDeviceProps(props: com.ixvonia.sdk.tracker.bean.TrackerDeviceProps): TrackerDeviceProps {
        val mode = parsePropDisturb(props.doNotDisturb)?.let {
            if (it.isNotEmpty()) it.toInt() else null
        }
        return TrackerDeviceProps(props.battery, props.frequency, props.originMode,
            props.displayMode, props.error, props.emergencyNet, props.signalStrength,
            props.online, props.airplaneMode, props.light, props.airplaneStartTime,
            props.airplaneTotalTime, mode, props.ssid)
    }

    /**
     * Returns null for null input, for a null parse result or for an empty one.
     */
    fun parsePropDisturb(value: String?): String? {
        value ?: return null
        return ParseSwitchCmd.parseSwitchStatus(value)?.let {
            if (it.isEmpty()) return@let null
            it[0]
        }
    }

    /**
     * The first callback receives the scan result, the second receives the scanner handle and the
     * third runs when the scan request fails. Each path that ends the scan dismisses loading.
     */
    fun queryWifiList(){
        mImei?.let {
            ULife.getDevice(it)?.scanWiFi(
                { data->
                    if(data.code == "13020000"){
                        ULog.d("获取Wifi列表成功，数据：$data")
                        devTrustWifiList.postValue(data.wifiList)
                        dismissLoading()
                    }else{
                        ULog.d("获取Wifi列表失败，错误码：${data.code}，错误信息：${data.msg}")
                        R.string.tracker_scan_trust_wifi_error_tips.showToast()
                        devTrustWifiList.postValue(arrayListOf())
                        dismissLoading()
                    }
                }, {
                    // Kept so that onCleared can release it.
                    wifiScanner = it
                    ULog.d("请求设备上传Wifi列表成功")
                }, {
                    devTrustWifiList.postValue(arrayListOf())
                    ULog.d("请求设备上传Wifi列表失败")
                    R.string.tracker_scan_trust_wifi_error_tips.showToast()
                    dismissLoading()
                }
            )
        } ?: let {
            dismissLoading()
            R.string.tracker_scan_trust_wifi_error_tips.showToast()
        }
    }

    /**
     * 检查定位权限及GPS是否开启
     *
     * @param context   上下文对象
     * @return          false: 无定位权限或GPS未开启，true：定位服务已开启
     */
    fun checkLocationEnable(context: Context):Boolean{
        val permissions = mutableListOf<String>()
        permissions.add(Permission.ACCESS_FINE_LOCATION)
        if (!XXPermissions.isGranted(context, permissions)) {  //无定位权限
            return false
        } else {   //有定位权限，判断GPS是否开启
            if (!LocationUtils.isGpsEnabled()) {  //GPS未开启
                return false
            } else {
                return true
            }
        }
    }

    /**
     * Releases the scanner captured by queryWifiList, if a scan request ever succeeded.
     */
    override fun onCleared() {
        super.onCleared()
        wifiScanner?.release()
    }
}
