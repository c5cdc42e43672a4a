/*
 * Chooses between Google and Baidu maps, and converts coordinates between the systems coded 1
 * WGS84, 2 GCJ02 and 3 BD09. getGoogleType and getBaiduCoorType turn the device country, the
 * in-China flag and the Baidu coordinate type into one of these codes. The conversion methods then
 * either pick the matching precomputed fields or call CoordinateUtils. The helper also keeps
 * per-IMEI Bluetooth timestamps in KVUtils, holds two global flags and tests whether a point lies
 * within a circle.
 */
package com.ixvonia.ui_tracker.util

import android.content.Context
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.RomUtils
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.util.CoordinateUtils
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 坐标类型：1 WGS84，2 GCJ02，3 BD09
 */
object TrackerMapHelper {

    /**
     * 判断Debug 包下，是否强制使用Google Map
     */
    private var mForceUseGoogleMapInDebug = false

    fun setForceUseGoogleMapInDebug(forceUseGoogleMap: Boolean) {
        mForceUseGoogleMapInDebug = forceUseGoogleMap
    }

    /**
     * 是否使用 Google Maps
     * 需要设备有GMS服务且在海外；开启港澳台Google地图开关时，还要求手机不是Huawei，且不在海外时国家码不能是CN
     */
    fun useGoogleMap(context: Context, isAbroad: Boolean): Boolean {
        // With the HK/Macau/Taiwan switch on, Google is used when services are present,
        // RomUtils.isHuawei is false, and the device is not both domestic and country "CN".
        // Example: not abroad, country "HK", services present → true here, but false with the
        // switch off, where being abroad is required.
        val useGoogle =
            if (WebAppConfig.useGoogleMapHkMacTw) !(!onCheckGooglePlayServices(context) || RomUtils.isHuawei || !isAbroad && RequestUtil.getCountryIso() == "CN")
            else !(!onCheckGooglePlayServices(context) || !isAbroad)
        ULog.d("useGoogleMap WebAppConfig.useGoogleMapHkMacTw：${WebAppConfig.useGoogleMapHkMacTw} $useGoogle")
        return useGoogle
    }

    fun supportGoogleMap(context: Context): Boolean {
        // Unlike useGoogleMap, this ignores location and checks only what the device can run.
        return if (isDebugForceUseGoogleMap()) true
        else if (WebAppConfig.useGoogleMapHkMacTw) onCheckGooglePlayServices(context) && !RomUtils.isHuawei
        else onCheckGooglePlayServices(context)
    }

    /**
     * 判断是否是Google Map兼容手机。
     */
    private fun onCheckGooglePlayServices(context: Context): Boolean {
        // Any exception from the availability check is treated as services missing.
        try {
            val api = GoogleApiAvailability.getInstance()
            if (api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                return true
            }
        } catch (ex: Exception) {
            //检查失败时视为不可用
        }

        return false
    }

    /**
     * 10 × 60 × 1000 = 600000 ms; the two CMD values below omit the ×1000 factor and equal 600 and
     * 120.
     */
    const val OPEN_BLUETOOTH_COUNTDOWN_TIME = 10 * 60 * 1000L
    const val OPEN_BLUETOOTH_CMD_TIME_10 = 10 * 60L
    const val OPEN_BLUETOOTH_CMD_TIME_2 = 2 * 60L
    /**
     * Returns 0 when nothing has been stored for this IMEI.
     */
    fun getKeepDeviceBluetoothOpen(imei: String) : Long{
        return  KVUtils.getInstance().getLong(getKeepDeviceBluetoothOpenKey(imei), 0L)
    }

    fun setKeepDeviceBluetoothOpen(imei: String, time: Long){
        KVUtils.getInstance().put(getKeepDeviceBluetoothOpenKey(imei), time)
    }

    private fun getKeepDeviceBluetoothOpenKey(imei: String) : String{
        // One key per IMEI, e.g. "key_search_countdown_time_123" for IMEI "123".
        return "key_search_countdown_time_$imei"
    }

    var hasCheckNotificationPermission = false //是否检查过通知权限
    var mIsInPetAddPetSearchActivity: Boolean = false

    /**
     * 按Google地图的坐标类型取围栏坐标
     */
    fun convert2GoogleLatLng(infoBean: FenceInfo, deviceIso2: String?): LatLng {
        return convertLatLngByCoorType(infoBean, getGoogleType(infoBean.locationInChina, deviceIso2))
    }

    private fun getGoogleType(locationInChina: Int? = null, deviceIso2: String?): Int {
        // GCJ02 only when the device country is "CN" and the position is flagged in China or not
        // flagged at all; locationInChina 0 with "CN" gives WGS84.
        return if ((locationInChina == 1 || locationInChina == null) && "CN" == deviceIso2) 2 else 1
    }

    fun convert2BaiduLatLng(infoBean: FenceInfo, deviceIso2: String?, baiduCoorType: String?): LatLng {
        return convertLatLngByCoorType(infoBean, getBaiduCoorType(deviceIso2, baiduCoorType))
    }

    private fun getBaiduCoorType(deviceIso2: String?, baiduCoorType: String?): Int {
        return if (isBaiduMapAbroadByIso2(deviceIso2, baiduCoorType)) 1 else 3
    }

    /**
     * If either coordinate of the chosen system is null, the result is (0.0, 0.0) instead of
     * mixing systems.
     */
    private fun convertLatLngByCoorType(infoBean: FenceInfo, coorType: Int): LatLng {
        return when (coorType) {
            2 -> infoBean.gcj02Latitude?.let { lat ->
                infoBean.gcj02Longitude?.let { lng -> LatLng(lat.toDouble(), lng.toDouble()) }
            } ?: LatLng(0.0, 0.0)
            3 -> infoBean.bd09Latitude?.let { lat ->
                infoBean.bd09Longitude?.let { lng -> LatLng(lat.toDouble(), lng.toDouble()) }
            } ?: LatLng(0.0, 0.0)
            else -> infoBean.wsg84Latitude?.let { lat ->
                infoBean.wsg84Longitude?.let { lng -> LatLng(lat.toDouble(), lng.toDouble()) }
            } ?: LatLng(0.0, 0.0)
        }
    }

    /**
     * isLocate是否是定位点（是定位点时GCJ02坐标不做转换）
     * isGoogleMap是否是用的Google地图
     * deviceIso2是设备所在国家
     * baiduCoorType 百度地图时，设置坐标系类型
     */
    fun convertStandardLatLng(
        isLocate: Boolean,
        latitude: Double,
        longitude: Double,
        isGoogleMap: Boolean,
        baiduCoorType: String?,
        deviceIso2: String?
    ): LatLng {
        // Maps a point given in the map's own system back to WGS84; the Google branch passes null,
        // so only the country decides.
        val coorType = if(isGoogleMap) getGoogleType(null, deviceIso2) else getBaiduCoorType(deviceIso2, baiduCoorType)
        return when(coorType) {
            3 -> {
                val wgsLatLng = CoordinateUtils.bd09ToWGS84(longitude, latitude)
                // CoordinateUtils takes longitude first and returns [0] longitude, [1] latitude,
                // hence the swapped indices.
                LatLng(wgsLatLng[1], wgsLatLng[0])
            }
            2 -> {
                // Located points are already GCJ02 and are kept as they are; other GCJ02 points
                // are converted back to WGS84.
                if (!isLocate) {
                    val gcjLatLng = CoordinateUtils.gcj02ToWGS84(longitude, latitude)
                    LatLng(gcjLatLng[1], gcjLatLng[0])
                }else {
                    LatLng(latitude,longitude)
                }
            }
            else -> {
                LatLng(latitude, longitude)
            }
        }
    }

    fun convertRealPosition(
        latitude: Double,
        longitude: Double,
        isGoogleMap: Boolean,
        baiduCoorType: String?,
        deviceIso2: String?,
        location:(LatLng) -> Unit
    ){

        val coorType = if (isGoogleMap){
            getGoogleType(null, deviceIso2)
        }else{
            getBaiduCoorType(deviceIso2, baiduCoorType)
        }

        // WGS84 input is shifted to GCJ02 only for code 2; a BD09 result (code 3) is passed
        // through unconverted.
        if (coorType == 2) {
            val gcjLatLng = CoordinateUtils.wgs84ToGcj02(longitude, latitude)
            location(LatLng(gcjLatLng[1], gcjLatLng[0]))
        }else {
            location(LatLng(latitude, longitude))
        }
    }

    fun addCurrentFence(
        latitude: Double,
        longitude: Double,
        isGoogleMap: Boolean,
        baiduCoorType: String?,
        deviceIso2: String?,
        location:(LatLng) -> Unit){
        val coorType = if (isGoogleMap){
            getGoogleType(null, deviceIso2)
        }else{
            getBaiduCoorType(deviceIso2, baiduCoorType)
        }

        // Same selection and conversion as convertRealPosition.
        if (coorType == 2) {
            val gcjLatLng = CoordinateUtils.wgs84ToGcj02(longitude, latitude)
            location(LatLng(gcjLatLng[1], gcjLatLng[0]))
        }else {
            location(LatLng(latitude, longitude))
        }
    }

    fun convert2WGS84(
        latitude: Double,
        longitude: Double,
        isGoogleMap: Boolean
    ): LatLng {
        // Google input is taken as WGS84 already; any other input is read as BD09 whatever the
        // country.
        return if(isGoogleMap) {
            LatLng(latitude, longitude)
        }else {
            val wgsLatLng = CoordinateUtils.bd09ToWGS84(longitude, latitude)
            LatLng(wgsLatLng[1], wgsLatLng[0])
        }
    }

    fun convert2LatLng(
        devicePosition: DevicePostion,
        deviceIso2: String?,
        isGoogleMap: Boolean
    ): LatLng {

        val coorType = getCoorType(isGoogleMap, devicePosition, deviceIso2)

        // No conversion here: the precomputed fields for the chosen system are used, and they must
        // be non-null or !! throws.
        return when(coorType) {
            3 -> {
                LatLng(devicePosition.bd09Latitude!!.toDouble(), devicePosition.bd09Longitude!!.toDouble())
            }
            2 -> {
                LatLng(devicePosition.gcj02Latitude!!.toDouble(), devicePosition.gcj02Longitude!!.toDouble())
            }
            else -> {
                LatLng(devicePosition.wsg84Latitude!!.toDouble(), devicePosition.wsg84Longitude!!.toDouble())
            }
        }
    }

    fun getCoorType(
        isGoogleMap: Boolean,
        devicePosition: DevicePostion,
        deviceIso2: String?
    ) = if(isGoogleMap) {
        getGoogleType(devicePosition.locationInChina, deviceIso2)
    }else {
        // For Baidu the device position's own locationType stands in for the Baidu coordinate
        // type.
        getBaiduCoorType(deviceIso2, devicePosition.locationType)
    }

    fun convert2LatLng(
        latitude: Double,
        longitude: Double,
        baiduCoorType: String?,
        isGoogleMap: Boolean,
        deviceIso2: String?
    ): LatLng {
        val coorType = if(isGoogleMap) getGoogleType(null, deviceIso2) else getBaiduCoorType(deviceIso2, baiduCoorType)
        // Only BD09 needs converting from WGS84; GCJ02 and WGS84 results return the input
        // unchanged.
        return if(coorType == 3) {
            // 将WGS84坐标转换为BD09坐标
            val bdLatLng = CoordinateUtils.wgs84ToBd09(longitude, latitude)
            LatLng(bdLatLng[1], bdLatLng[0])
        }else {
            LatLng(latitude, longitude)
        }
    }

    /**
     * CN, TW, MO and HK always count as domestic. Any other country counts as abroad if the type
     * is WGS84 or the code is non-empty, so null country with type WGS84 → true, and null with any
     * other type → false.
     */
    private fun isBaiduMapAbroadByIso2(iso2: String?, baiduCoorType: String?) = when(iso2) {
        "CN", "TW", "MO", "HK" -> false
        else -> {
            when {
                // 坐标类型为WGS84时按海外处理
                CoorType.WGS84 == baiduCoorType -> true
                iso2 != null && iso2.isNotEmpty() -> true
                else -> false
            }
        }
    }

    fun isDebugForceUseGoogleMap(): Boolean {
        return false
    }

    /**
     * inInCircle 计算某个点是否在圆内
     * @param lon 经度     * @param lat 纬度     * @param dis 以米为单位的距离     * @param centerLon 中心经度     * @param centerLat 中心纬度     * @return 在圆内返回true，不在圆内返回false
     */
    fun inInCircle(
        lon: Double, lat: Double, dis: Double,
        centerLon: Double, centerLat: Double
    ): Boolean { // 地球半径
        // Equatorial radius in km; the haversine result below is an angle in radians, scaled to km
        // and then to metres.
        val R = 6378.137
        //dev
        var radDev_lat = lat * Math.PI / 180.0
        var rad_dev_lon = lon * Math.PI / 180


        //fence
        var radFence_lat = centerLat * Math.PI / 180.0
        var rad_fence_lon = centerLon * Math.PI / 180


        // 两点纬度差
        val a = radDev_lat - radFence_lat
        // 两点经度差
        val b = rad_dev_lon - rad_fence_lon

        // 距离计算
        var d = 2 * asin(
            sqrt(
                (
                        sin(a / 2).pow(
                            2.0
                        )
                                + (
                                cos(radDev_lat)
                                        * cos(radFence_lat)
                                        * sin(b / 2).pow(
                                    2.0
                                )
                                )
                        )
            )
        )
        // 换算成千米
        d *= R
        // 单位转换
        d *= 1000

        // Strict comparison, so a point exactly on the radius is outside. Example: centre (0, 0)
        // and point longitude 0.001 give about 111.3 m, so dis 100 → false.
        return d < dis
    }
}
