/*
 * Drives a Baidu map for device tracking: it converts WGS-84 positions into the map's own
 * coordinate system, places one titled marker per imei, and moves the camera to a single point, to
 * a box around two points, or to a box around every marker. Nothing is drawn until initMap has
 * received a BaiduMap, and every map call is skipped while mMap is null. Camera moves share a move
 * state, so the first automatic move to the user's location is made once and is not repeated.
 * Street addresses come first from LocationRepository. When that has nothing, an asynchronous
 * reverse geocode per imei runs and its result reaches the registered OnMapResultListener.
 */
package com.ixvonia.ui.personal.device.t10.search.maps

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.TitleOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.base.LanguageType
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.jeremyliao.liveeventbus.utils.AppUtils
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.util.CoordinateUtils
import com.ixvonia.ui.personal.device.t10.search.data.DeviceLocationInfo
import com.ixvonia.ui.personal.device.t10.search.data.ULatLng
import com.lanrotor.lansatra.R

/**
 * Each coordinate-taking method converts from WGS-84 here. The CoordinateUtils result is read with
 * index 0 as longitude and index 1 as latitude.
 */
open class BaiduMapsOperation : IMapsOperation {
    /**
     * Null until initMap receives a BaiduMap. Each use goes through ?., so calls made before then
     * change no map state.
     */
    protected var mMap: BaiduMap? = null
    /**
     * Receives addresses from both the synchronous path in getAddress and the reverse-geocode
     * callback. If it is unset, both results are dropped without notice.
     */
    private var onMapResultListener: OnMapResultListener? = null
    /**
     * Created in initMap. getAddress checks only that this reference is non-null before it makes
     * per-imei coders, so getAddress cannot geocode until initMap has run with a BaiduMap.
     */
    private var mCoder: GeoCoder? = null
    // One coder per imei, so that each coder's listener stays tied to the imei it was asked for.
    private val imeiCoders = mutableMapOf<String, GeoCoder>()
    private var curLatitude = 0.0
    private var curLongitude = 0.0
    /**
     * Starts at 0. moveToMyLocation sets it to 1 and both moveToCenterOfBoth overloads set it to
     * 2. In this class it is never set back, so once either value is reached, later non-onlyMove
     * calls to moveToMyLocation return without moving.
     */
    private var CURRENT_MOVE_STATE = 0 //0-未移动 1-移动到当前位置 2两点位置移动
    private val MOVE_STATE_TO_CURRENT_LOCATION = 1
    private val MOVE_STATE_TO_BOTH_LOCATION = 2

    /**
     * Pairs of imei and marker in the order they were added. The ten-argument addMarker keeps at
     * most one entry per imei, and the one-point addMarker never touches this list.
     */
    protected var markList: MutableList<Pair<String, Marker?>> = mutableListOf()
    /**
     * The marker added most recently by either addMarker path. Only the one-point addMarker
     * removes it before replacing it.
     */
    protected var curMarker: Marker? = null

    private val locationRepository = LocationRepository()
    /**
     * Read once when the object is built. GCJ02 selects the GCJ-02 conversion, and every other
     * value falls through to the BD-09 conversion.
     */
    private var coordinateType = SDKInitializer.getCoordType()

    init {
        ULog.d("coordinateType = ${coordinateType.name}")
    }
    /**
     * A map of any other type is ignored, so mMap and mCoder stay null and the instance stays
     * inert.
     */
    override fun initMap(map: Any) {
        if(map is BaiduMap) {
            mMap = map
            mCoder = GeoCoder.newInstance()
        }
    }

    /**
     * Adds nothing to the interface's default behaviour.
     */
    override fun getCoorType(flag: Boolean, value: String?): Int {
        return super.getCoorType(flag, value)
    }

    override fun updatePadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.updatePadding(left, top, right, bottom)
    }

    /**
     * Returns a new list, so callers cannot add or remove entries in markList. The Marker objects
     * inside are still the ones on the map.
     */
    override fun getMarkers(): List<Pair<String, Any?>> {
        val pairLit:MutableList<Pair<String, Any?>> = mutableListOf()
        markList.forEach {
            pairLit.add(Pair(it.first, it.second))
        }
        return pairLit
    }

    /**
     * Centres the camera on the converted point and swaps curMarker for a new pin. The pin is not
     * recorded in markList, so getMarkers and showAllMarkers do not see it.
     */
    override fun addMarker(markerName: String, latitude: Double, longitude: Double) {
        var desLatLng = if (coordinateType == CoordType.GCJ02) {
            CoordinateUtils.wgs84ToGcj02(longitude, latitude)
        } else {
            CoordinateUtils.wgs84ToBd09(longitude, latitude)
        }
        var desLongitude = desLatLng[0]
        var desLatitude = desLatLng[1]

        val cameraUpdate = MapStatusUpdateFactory.newLatLng(LatLng(desLatitude, desLongitude))
        mMap?.setMapStatus(cameraUpdate)
        val latLngMarker = LatLng(desLatitude, desLongitude)
        val icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_device_location)
        val markerOptions =  MarkerOptions().position(latLngMarker).icon(icon).title(markerName).poiCollided(true)
        mMap?.let {
            curMarker?.remove()
            // The cast holds because the overlay options are MarkerOptions.
            curMarker = it.addOverlay(markerOptions) as Marker
        }
    }

    /**
     * Does nothing in this class.
     */
    override fun moveMarkerToFirst(imei: String) {
    }

    /** The marker image of a device's position; the same pin for every device here. */
    protected open fun markerIcon(device: DeviceLocationInfo?): Int = R.drawable.icon_device_location

    /**
     * Same as the ten-argument overload with no DeviceLocationInfo, so the pin comes from
     * markerIcon(null).
     */
    override fun addMarker(
        imei: String,
        markerName: String,
        latitude: Double,
        longitude: Double,
        bd09Latitude: Double,
        bd09Longitude: Double,
        gcj02Latitude: Double,
        gcj02Longitude: Double,
        deviceIso: String?
    ) {
        addMarker(
            imei,
            markerName,
            latitude,
            longitude,
            bd09Latitude,
            bd09Longitude,
            gcj02Latitude,
            gcj02Longitude,
            deviceIso,
            null
        )
    }

    /**
     * Only latitude and longitude are used for placement, after conversion from WGS-84. The camera
     * first centres on the point, then any earlier marker for the same imei is removed and the new
     * one is appended. After a call, markList holds exactly one entry for this imei, and it is at
     * the end of the list.
     */
    override fun addMarker(
        imei: String,
        markerName: String,
        latitude: Double,
        longitude: Double,
        bd09Latitude: Double,
        bd09Longitude: Double,
        gcj02Latitude: Double,
        gcj02Longitude: Double,
        deviceIso: String?,
        device: DeviceLocationInfo?
    ) {
        var desLatLng = if (coordinateType == CoordType.GCJ02) {
            CoordinateUtils.wgs84ToGcj02(longitude, latitude)
        } else {
            CoordinateUtils.wgs84ToBd09(longitude, latitude)
        }

        val desLongitude = desLatLng[0]
        val desLatitude = desLatLng[1]

        ULog.d("addMarker imei = $imei , markerName = $markerName, latitude = $latitude, longitude = $longitude, " +
                "desLatitude = $desLatitude, desLongitude = $desLongitude")
        val cameraUpdate = MapStatusUpdateFactory.newLatLng(LatLng(desLatitude, desLongitude))
        mMap?.setMapStatus(cameraUpdate)
        val latLngMarker = LatLng(desLatitude, desLongitude)
        // A subclass can choose a pin per device by overriding markerIcon.
        val icon = BitmapDescriptorFactory.fromResource(markerIcon(device))
        val titleOptions = TitleOptions().apply {
            text(markerName)
            titleFontColor(
                ContextCompat.getColor(
                    AppUtils.getApp(),
                    R.color.color_text_title_normal
                )
            )
            titleBgColor(
                ContextCompat.getColor(
                    AppUtils.getApp(),
                    R.color.white
                )
            )
            // The title text size passed to Baidu's TitleOptions.
            titleFontSize(36)
        }
        val markerOptions =  MarkerOptions().position(latLngMarker).icon(icon).title(markerName).titleOptions(titleOptions)

        mMap?.let {
            markList.let {
                // The loop runs from the end toward the start, so removeAt(i) shifts only entries
                // that have already been checked. Duplicates for the imei are all removed this
                // way.
                for (i in markList.size - 1 downTo 0) {
                    val pair = markList[i]
                    if (pair.first == imei) {
                        pair.second?.remove()
                        markList.removeAt(i)
                    }
                }
            }
            curMarker = it.addOverlay(markerOptions) as Marker
            markList.add(Pair(imei, curMarker))
            ULog.d("addMarker curMarker = ${curMarker?.title} markList size = ${markList.size}")
        }
    }

    /**
     * If neither fine nor coarse location permission is granted, the call does nothing, including
     * when enable is false.
     */
    override fun setMyLocationEnabled(activity: Activity, enable: Boolean) {
        if (ActivityCompat.checkSelfPermission(
                getApp(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(
                getApp(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mMap?.isMyLocationEnabled = enable
        }
    }
    /**
     * Does nothing in this class.
     */
    override fun showInfoWindow(imei: String, name: String) {
    }

    /**
     * With no markers, nothing happens. With one marker that has a position, the camera centres on
     * it at zoom 17 through moveToMyLocation, using onlyMove so the move state is bypassed. In the
     * other cases, the camera fits a box around every marker that has a position.
     */
    override fun showAllMarkers() {
        if(markList.isEmpty()){
            return
        }
        if(markList.size == 1){
            val position = markList[0].second?.position
            if (position != null) {
                // Marker positions are already in map coordinates, so needConvert is false.
                moveToMyLocation(position.latitude, position.longitude, true, false)
                return
            }
        }
        //所有marker加入bounds
        val builder = LatLngBounds.Builder()
        for (pair in markList) {
            val marker = pair.second
            // A null marker or a null position adds nothing to the box.
            val position = marker?.position ?: continue
            builder.include(position)
        }
        val australiaBounds = builder.build()
        ULog.d("moveToCenterOfBoth australiaBounds =$australiaBounds")
        val cameraUpdate =
            MapStatusUpdateFactory.newLatLngBounds(australiaBounds, getMinPadding(), getMinPadding(), getMinPadding(), getMinPadding())
        // The zoom is applied first and the bounds update second, so the final view is the one
        // that fits the bounds.
        mMap?.setMapStatus(MapStatusUpdateFactory.zoomTo(17f))
        mMap?.setMapStatus(cameraUpdate)
    }

    /**
     * A null latitude or longitude turns the call into a no-op. With needConvert, WGS-84 input is
     * converted first; without it, the values are taken as already being in map coordinates.
     */
    override fun moveToMyLocation(latitude: Double?, longitude: Double?, onlyMove: Boolean,needConvert: Boolean) {

        if (latitude != null && longitude != null) {
            var myLatLng :LatLng
            if(needConvert){
                var desLatLng = if (coordinateType == CoordType.GCJ02) {
                    CoordinateUtils.wgs84ToGcj02(longitude, latitude)
                } else {
                    CoordinateUtils.wgs84ToBd09(longitude, latitude)
                }

                val desLongitude = desLatLng[0]
                val desLatitude = desLatLng[1]

                myLatLng = LatLng(desLatitude, desLongitude)

            }else{
                myLatLng = LatLng(latitude, longitude)
            }
            ULog.d("moveToMyLocation CURRENT_MOVE_STATE = $CURRENT_MOVE_STATE ,myLatLng = $myLatLng ")
            // onlyMove always centres at zoom 17 and leaves CURRENT_MOVE_STATE unchanged.
            if(onlyMove){
                mMap?.setMapStatus(MapStatusUpdateFactory.newLatLng(myLatLng))
                mMap?.setMapStatus(MapStatusUpdateFactory.zoomTo(17f))
                return
            }
            //如果地图已经移动到定位点或者两点都可显示后，不再移动地图
            if(CURRENT_MOVE_STATE == MOVE_STATE_TO_CURRENT_LOCATION || CURRENT_MOVE_STATE == MOVE_STATE_TO_BOTH_LOCATION){
                return
            }
            // Set before the move, so only the first non-onlyMove call made while the state is 0
            // changes the camera.
            CURRENT_MOVE_STATE = MOVE_STATE_TO_CURRENT_LOCATION
            mMap?.setMapStatus(MapStatusUpdateFactory.newLatLng(myLatLng))
            mMap?.setMapStatus(MapStatusUpdateFactory.zoomTo(17f))
        }
    }

    /**
     * The two corners are converted to map coordinates and the view is fitted to the box around
     * them. Setting state 2 stops later automatic moves by moveToMyLocation.
     */
    override fun moveToCenterOfBoth(southWestLatLng: ULatLng, northEastLatLng: ULatLng) {
        var desSouthWest = if (coordinateType == CoordType.GCJ02) {
            CoordinateUtils.wgs84ToGcj02(southWestLatLng.longitude, southWestLatLng.latitude)
        } else {
            CoordinateUtils.wgs84ToBd09(southWestLatLng.longitude, southWestLatLng.latitude)
        }
        var southWestLongitude = desSouthWest[0]
        var southWestLatitude = desSouthWest[1]

        val desNorthEast = if (coordinateType == CoordType.GCJ02) {
            CoordinateUtils.wgs84ToGcj02(northEastLatLng.longitude, northEastLatLng.latitude)
        } else {
            CoordinateUtils.wgs84ToBd09(northEastLatLng.longitude, northEastLatLng.latitude)
        }
        var northEastLongitude = desNorthEast[0]
        var northEastLatitude = desNorthEast[1]

        val southWest = LatLng(southWestLatitude, southWestLongitude)
        val northEast = LatLng(northEastLatitude, northEastLongitude)

        val builder = LatLngBounds.Builder()
        builder.include(southWest)
        builder.include(northEast)
        CURRENT_MOVE_STATE = MOVE_STATE_TO_BOTH_LOCATION
        val australiaBounds = builder.build()
        ULog.d("moveToCenterOfBoth australiaBounds =$australiaBounds")
        val cameraUpdate =
            MapStatusUpdateFactory.newLatLngBounds(
                australiaBounds,
                getMinPadding(),
                getMinPadding(),
                getMinPadding(),
                getMinPadding()
            )
        mMap?.setMapStatus(MapStatusUpdateFactory.zoomTo(17f))
        mMap?.setMapStatus(cameraUpdate)
    }

    /**
     * The user's point and the device's point can be in any relative position, so each branch adds
     * two opposite corners of the rectangle the points span. For example, user (30, 120) and
     * device (31, 119) take the second branch. That branch adds (30, 119) and (31, 120), which are
     * the south-west and north-east corners.
     */
    override fun moveToCenterOfBoth(mLatitude: Double, mLongitude: Double, deviceLatitude: Double, deviceLongitude: Double) {
        var southWestLatLng = if (coordinateType == CoordType.GCJ02) {
            CoordinateUtils.wgs84ToGcj02(mLongitude, mLatitude)
        } else {
            CoordinateUtils.wgs84ToBd09(mLongitude, mLatitude)
        }
        var southWestLongitude = southWestLatLng[0]
        var southWestLatitude = southWestLatLng[1]

        val northEastLatLng = if (coordinateType == CoordType.GCJ02) {
            CoordinateUtils.wgs84ToGcj02(deviceLongitude, deviceLatitude)
        } else {
            CoordinateUtils.wgs84ToBd09(deviceLongitude, deviceLatitude)
        }
        var northEastLongitude = northEastLatLng[0]
        var northEastLatitude = northEastLatLng[1]

        val southWest = LatLng(southWestLatitude, southWestLongitude)
        val northEast = LatLng(northEastLatitude, northEastLongitude)

        val australiaBounds = if (southWest.latitude <= northEast.latitude) {
            if (southWest.longitude <= northEast.longitude) {
                LatLngBounds.Builder().apply {
                    include(
                        southWest
                    )
                    include(
                        northEast
                    )
                }.build()
            } else {
                LatLngBounds.Builder().apply {
                    include(
                        LatLng(
                            southWest.latitude, northEast.longitude
                        )
                    )
                    include(
                        LatLng(
                            northEast.latitude, southWest.longitude
                        )
                    )
                }.build()
            }
        } else {
            if (southWest.longitude <= northEast.longitude) {
                LatLngBounds.Builder().apply {
                    include(
                        LatLng(
                            northEast.latitude, southWest.longitude
                        )
                    )
                    include(
                        LatLng(
                            southWest.latitude, northEast.longitude
                        )
                    )
                }.build()
            } else {
                LatLngBounds.Builder().apply {
                    include(
                        LatLng(
                            northEast.latitude, northEast.longitude
                        )
                    )
                    include(
                        LatLng(
                            southWest.latitude, southWest.longitude
                        )
                    )
                }.build()
            }
        }
        // From this point, moveToMyLocation no longer moves the camera unless it is called with
        // onlyMove.
        CURRENT_MOVE_STATE = MOVE_STATE_TO_BOTH_LOCATION

        ULog.d("moveToCenterOfBoth australiaBounds =$australiaBounds")
        val cameraUpdate =
            MapStatusUpdateFactory.newLatLngBounds(
                australiaBounds,
                getMinPadding(),
                getMinPadding(),
                getMinPadding(),
                getMinPadding()
            )
        // The zoom is applied first, so the bounds update that follows sets the final framing.
        mMap?.setMapStatus(MapStatusUpdateFactory.zoomTo(17f))
        mMap?.setMapStatus(cameraUpdate)
    }

    /**
     * Uses 20% of the shorter screen side as the padding on each edge. For example, a 1080 x 2340
     * screen gives min 1080 and a padding of 216 px.
     */
    private fun getMinPadding(): Int {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        val minSize = minOf(width, height)
        val padding = (minSize*0.2).toInt()
        ULog.d("getMinPadding padding = $padding, width = $width, height=$height, minMetric = $minSize ")
        return padding
    }
    /**
     * Does nothing in this class.
     */
    override fun removeUnbindDevice(bindDeviceMap: Map<String, DeviceBean>?) {
    }

    /**
     * Opens the Baidu Maps app on a marker at the device position. coord_type=gcj02 is set, so the
     * GCJ-02 conversion is used there whatever coordinateType is, and the location is written
     * latitude first.
     */
    override fun startMap(latitude: Double, longitude: Double, deviceName: String) {
        var desLatLng = if (coordinateType == CoordType.GCJ02) {
            CoordinateUtils.wgs84ToGcj02(longitude, latitude)
        } else {
            CoordinateUtils.wgs84ToBd09(longitude, latitude)
        }

        val desLongitude = desLatLng[0]
        val desLatitude = desLatLng[1]

        try {
            val gcj02LatLng = CoordinateUtils.wgs84ToGcj02(longitude, latitude)
            val uri = String.format("baidumap://map/marker?location=%s,%s&title=%s&traffic=on&src=com.lanrotor.lansatra&coord_type=gcj02", gcj02LatLng[1], gcj02LatLng[0], Uri.encode(deviceName))
            val uriNav = "baidumap://map/direction?origin=name:${deviceName}|&destination=$desLatitude,$desLongitude&mode=transit&sy=0&index=0&target=1"
            val newMapIntent = Intent()
            newMapIntent.data = Uri.parse(uri)
            // setPackage limits the intent to the Baidu Maps app. If that app is missing,
            // startActivity throws, and the catch shows the install toast.
            newMapIntent.setPackage("com.baidu.BaiduMap")
            // Needed because the activity is started from the application context and not from an
            // Activity.
            newMapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            getApp().startActivity(newMapIntent)
        }catch (e:Exception){
            getApp().getString(R.string.ui_personal_baidu_map_need_install).showToast()
            e.printStackTrace()
        }
    }

    /**
     * The return value is non-empty only when LocationRepository already has an address; in that
     * case the listener is also called before the method returns. Otherwise it returns "" and the
     * address comes later through LocalOnGetGeoCoderResultListener, or never comes if geocoding
     * fails.
     */
    override fun getAddress(imei: String, lat: Double, lon: Double): String {
        var deviceLocation: String = ""
        deviceLocation = locationRepository.getLocalAddress(lat, lon, RequestUtil.getLangType()) ?: ""
        ULog.d("getAddress imei = $imei ,lat = $lat , lon = $lon, deviceLocation = $deviceLocation")
        if (deviceLocation.isEmpty()) {
            try {
                var desLatLng = if (coordinateType == CoordType.GCJ02) {
                    CoordinateUtils.wgs84ToGcj02(lon, lat)
                } else {
                    CoordinateUtils.wgs84ToBd09(lon, lat)
                }

                val desLongitude = desLatLng[0]
                val desLatitude = desLatLng[1]

                // Each call installs a new listener tied to this imei on the imei's own coder, so
                // a request for another device does not replace it.
                val coder = mCoder?.let { imeiCoders.getOrPut(imei) { GeoCoder.newInstance() } }
                coder?.setOnGetGeoCodeResultListener(
                    LocalOnGetGeoCoderResultListener(
                        imei
                    )
                )
                // The language follows the app setting: "zh-CN" selects Chinese and every other
                // value selects English. The search radius is 500.
                coder?.reverseGeoCode(
                    ReverseGeoCodeOption()
                        .location(LatLng(desLatitude, desLongitude))
                        .language(
                            if (RequestUtil.getLangType() == "zh-CN") LanguageType.LanguageTypeChinese
                            else                                    LanguageType.LanguageTypeEnglish
                        ).newVersion(1).radius(500)
                )
                ULog.d("getLocation lat(wgs84) = $lat , lon = $lon desLatLng(gcj02) = $desLatitude , desLongitude = $desLongitude")
            } catch (ex: Exception) {
                ULog.d("getLocation e =${ex.message}")
            }
        } else {
            // The listener is called before the method returns.
            onMapResultListener?.onAddressResult(imei, deviceLocation)
        }
        return deviceLocation
    }

    /**
     * Only the geocoders are released. Markers, markList and camera state are left as they are.
     */
    override fun clearMap() {
        // After this call, the next getAddress creates new per-imei coders, because mCoder is
        // still a non-null reference.
        mCoder?.destroy()
        imeiCoders.values.forEach { it.destroy() }
        imeiCoders.clear()
    }

    /**
     * Each instance keeps the imei it was made for, so an answer is reported against the device
     * that asked for it even when requests for several devices overlap.
     */
    inner class LocalOnGetGeoCoderResultListener(imei:String) :
        OnGetGeoCoderResultListener {
        var localImei:String? = imei
        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {}
        override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
            // When there is no result or there is an error, only a log line is written, and
            // onMapResultListener receives nothing for this imei.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                ULog.d("onGetReverseGeoCodeResult 没有找到检索结果")
            } else {
                val address = reverseGeoCodeResult.address
                val code = reverseGeoCodeResult.cityCode
                ULog.d("onGetReverseGeoCodeResult address = $address, code = $code, localImei = $localImei")
                val imei = localImei
                if (imei != null) {
                    // address is assumed non-null on this success path.
                    onMapResultListener?.onAddressResult(imei, address!!)
                }
            }
        }
    }

    /**
     * Returns the converted pair with longitude at index 0 and latitude at index 1, which is the
     * same order the other methods here read.
     */
    override fun getLocationByWgs84(longitude: Double, latitude: Double): DoubleArray {
        return if (coordinateType == CoordType.GCJ02) {
            CoordinateUtils.wgs84ToGcj02(longitude, latitude)
        } else {
            CoordinateUtils.wgs84ToBd09(longitude, latitude)
        }
    }

    /**
     * Keeps the converted user position in map coordinates and does not move the camera.
     */
    override fun updateMyLocation(longitude: Double, latitude: Double) {
        var desLatLng = if (coordinateType == CoordType.GCJ02) {
            CoordinateUtils.wgs84ToGcj02(longitude, latitude)
        } else {
            CoordinateUtils.wgs84ToBd09(longitude, latitude)
        }
        curLongitude = desLatLng[0]
        curLatitude = desLatLng[1]
    }

    /**
     * Does nothing in this class.
     */
    override fun showMarker() {
    }

    /**
     * Replaces any earlier listener, so only the most recent one receives address results,
     * including results for geocodes that are already running.
     */
    override fun setMapResultListener(onMapResultListener: OnMapResultListener) {
        this.onMapResultListener = onMapResultListener
    }
}
