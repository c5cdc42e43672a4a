/*
 * Drives a GoogleMap for the device-search screen: it moves or animates the camera to the user, to
 * one device or to a box around both, keeps one pin per device keyed by imei, looks up a readable
 * address for a coordinate, and can hand a point to the external Maps app. initMap must run first;
 * until then mMap is null and every camera and marker call does nothing through the safe calls.
 * Camera moves share CURRENT_MOVE_STATE so that automatic recentering happens once and later
 * location updates do not pull the camera away. Pins live in markList, which showAllMarkers,
 * showInfoWindow and getMarkers read, and each address result also goes to the listener set by
 * setMapResultListener.
 */
package com.ixvonia.ui.personal.device.t10.search.maps

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.net.Uri

import androidx.core.app.ActivityCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.personal.device.t10.search.data.DeviceLocationInfo
import com.ixvonia.ui.personal.device.t10.search.data.ULatLng
import com.lanrotor.lansatra.R

import java.util.Locale

open class GoogleMapsOperation : IMapsOperation{

    private val locationRepository = LocationRepository()

    private var mMap : GoogleMap? = null
    private var curMarker : Marker? = null
    /**
     * Pairs of imei and the pin drawn for it; the imei overloads of addMarker keep at most one
     * entry per imei, and the marker is null if the map was not ready when it was added.
     */
    private var markList : MutableList<Pair<String, Marker?>> = mutableListOf()

    private var curLongitude : Double = 0.0
    private var curLatitude : Double = 0.0

    private val MOVE_STATE_TO_CURRENT_LOCATION = 1 // 移动到我的位置
    private val MOVE_STATE_TO_BOTH_LOCATION = 2 // 移动到中心位置
    /**
     * Starts at 0 and becomes 1 or 2 after an automatic move; nothing in this class sets it back
     * to 0, so the four-coordinate moveToCenterOfBoth animates at most once and the non-forced
     * moveToMyLocation moves only while the state is still 0.
     */
    private var CURRENT_MOVE_STATE = 0

    private var onMapResultListener : OnMapResultListener? = null

    override fun initMap(map: Any){
        if (map is GoogleMap){
            mMap = map
        }
    }

    override fun startMap(latitude: Double, longitude: Double, deviceName: String) {
        // The geo:0,0 URI with a q query drops a pin at latitude,longitude and shows the encoded
        // device name in parentheses as its label.
        val gmmIntentUri = Uri.parse("geo:0,0?q=$latitude,$longitude(${Uri.encode(deviceName)})")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mapIntent.setPackage("com.google.android.apps.maps")
        // When the Maps app is not installed nothing resolves and the method returns quietly, so
        // startActivity never throws ActivityNotFoundException here.
        if (mapIntent.resolveActivity(getApp().packageManager) != null)
            getApp().startActivity(mapIntent)
    }

    override fun clearMap() {}


    /**
     * Unlike the four-coordinate overload, this always animates and expects the caller to pass
     * real south-west and north-east corners; setting the state also blocks later non-forced
     * moveToMyLocation calls.
     */
    override fun moveToCenterOfBoth(southWestLatLng: ULatLng, northEastLatLng: ULatLng) {
        val australiaBounds = LatLngBounds(
            LatLng(southWestLatLng.latitude , southWestLatLng.longitude),
            LatLng(northEastLatLng.latitude , northEastLatLng.longitude)
        )
        CURRENT_MOVE_STATE = MOVE_STATE_TO_BOTH_LOCATION

        ULog.d("moveToCenterOfBoth australiaBounds =" + australiaBounds )
        mMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(australiaBounds, getMinPadding()))
    }

    override fun moveToCenterOfBoth(mLatitude : Double, mLongitude : Double, deviceLatitude : Double, deviceLongitude : Double){
        val myLatLng = LatLng(mLatitude, mLongitude)
        val deviceLatLng = LatLng(deviceLatitude, deviceLongitude)
        ULog.d("moveToCenterOfBoth CURRENT_MOVE_STATE = $CURRENT_MOVE_STATE ,myLatLng = $myLatLng ,deviceLatLng =$deviceLatLng ")
        // Once the state is 2, repeated calls, for example from each new location fix, are
        // ignored.
        if (CURRENT_MOVE_STATE != MOVE_STATE_TO_BOTH_LOCATION) {
            CURRENT_MOVE_STATE = MOVE_STATE_TO_BOTH_LOCATION

            // Sorts the two points into the south-west and north-east corners LatLngBounds needs.
            // Example: me at (10, 20), device at (5, 30); the device is lower right, so the bounds
            // run from (5, 20) to (10, 30).
            val australiaBounds = if (deviceLatLng.latitude >= myLatLng.latitude) {//dev1 在dev2 上方
                if (deviceLatLng.longitude >= myLatLng.longitude)//dev1 在dev2 右上方
                    LatLngBounds(
                        myLatLng,
                        deviceLatLng
                    )
                else //dev1 在dev2 左上方
                    LatLngBounds(
                        LatLng(myLatLng.latitude, deviceLatLng.longitude),
                        LatLng(deviceLatLng.latitude, myLatLng.longitude)
                    )
            } else {
                if (deviceLatLng.longitude >= myLatLng.longitude)//dev1 在dev2 右下方
                    LatLngBounds(
                        LatLng(deviceLatLng.latitude, myLatLng.longitude),
                        LatLng(myLatLng.latitude, deviceLatLng.longitude)
                    )
                else //dev1 在dev2 左下方
                    LatLngBounds(
                        LatLng(deviceLatLng.latitude, deviceLatLng.longitude),
                        LatLng(myLatLng.latitude, myLatLng.longitude)
                    )


            }
            val builder = LatLngBounds.Builder()
            builder.include(myLatLng).include(deviceLatLng)

            ULog.d("moveToCenterOfBoth australiaBounds =" + australiaBounds + " builder = " + builder )
            mMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(australiaBounds, getMinPadding()))
        }
    }

    /**
     * 设置移动的边距，确保经纬度点不会使Marker超出屏幕
     */
    private fun getMinPadding(): Int {
        // Example: a 1080 x 2400 screen gives a short side of 1080 and a padding of 216 px, so the
        // fitted pins stay 20% of the short side inside each edge.
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        val minMetric = Math.min(width, height)
        val padding = (minMetric * 0.2).toInt()

        ULog.d("getMinPadding padding = $padding, width = $width, height=$height, minMetric = $minMetric ")
        return padding
    }

    override fun moveToMyLocation(
        latitude: Double?,
        longitude: Double?,
        onlyMove: Boolean,
        needConvert: Boolean
    ) {
        // A missing coordinate leaves the camera and the move state untouched.
        if (latitude == null || longitude == null) return
        val myLatLng = LatLng(latitude, longitude)
        ULog.d("moveToMyLocation CURRENT_MOVE_STATE = $CURRENT_MOVE_STATE ," +
                "myLatLng = $myLatLng ")
            // onlyMove jumps to street zoom 17 without checking or changing the move state;
            // showAllMarkers uses it to show a single pin.
            if (onlyMove) {
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 17f))
                return
            }
            // Without onlyMove the camera recenters on the user only if no automatic move has
            // happened yet, so later location updates do not override an earlier move.
            if (CURRENT_MOVE_STATE == MOVE_STATE_TO_CURRENT_LOCATION || CURRENT_MOVE_STATE == MOVE_STATE_TO_BOTH_LOCATION) return
            CURRENT_MOVE_STATE = MOVE_STATE_TO_CURRENT_LOCATION
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 17f))
    }

    override fun showAllMarkers(): Unit {
        if (markList.isNotEmpty()) {
            // A single pin is shown at the fixed zoom of moveToMyLocation instead of fitted
            // bounds; if its marker is null the loop below finds no point and returns.
            if (markList.size == 1) {
                val mLatLng = markList[0].second?.position
                if (mLatLng != null) {
                    moveToMyLocation(mLatLng.latitude, mLatLng.longitude, true, false)
                    return
                }
            }
            val builder: LatLngBounds.Builder = LatLngBounds.Builder();
            // Entries with a null marker are skipped; LatLngBounds.Builder.build throws when
            // nothing was included, so the method returns first.
            var hasPoint = false
            for (marker in markList) {
                val latLng: LatLng? = marker.second?.position
                if (latLng != null) {
                    builder.include(latLng)
                    hasPoint = true
                }
            }
            if (!hasPoint) return
            ULog.d( "showAllMarkers builder =" + builder)
            mMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    getMinPadding()
                )
            )
        }
    }

    override fun showMarker() {}

    override fun updateMyLocation(longitude: Double, latitude: Double) {
        curLongitude = longitude
        curLatitude = latitude
    }

    override fun addMarker(markerName: String, latitude: Double, longitude: Double) {
        // Replaces the previous single pin; curMarker can also be the pin the imei overload added
        // last, and that pin then leaves the map while its pair stays in markList.
        curMarker?.remove()
        curMarker = mMap?.addMarker(
                MarkerOptions()
                        .position(LatLng(latitude, longitude))
                        .title(markerName)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_device_location))
        )
    }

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
        // Passes null device info, so markerIcon picks its default pin.
        addMarker(imei, markerName, latitude, longitude, bd09Latitude, bd09Longitude, gcj02Latitude, gcj02Longitude, deviceIso, null)
    }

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
        device : DeviceLocationInfo?) {
        ULog.d( "addMarker imei = $imei , markerName = $markerName, latitude = $latitude, longitude = $longitude")
        // Walks backwards so removeAt does not shift entries still to be checked; every earlier
        // pin for this imei leaves the map and the list before the new one is added.
        for (i in markList.size - 1 downTo 0) {
            val it = markList[i]
            if( it.first == imei ) {
                it.second?.remove()
                markList.removeAt(i)
            }
        }
        curMarker = mMap?.addMarker(
                MarkerOptions()
                        .position(LatLng(latitude, longitude))
                        .title(markerName)
                        .icon(BitmapDescriptorFactory.fromResource(markerIcon(device)))
        )
        // The pair is stored even when the map returned null, so the imei stays listed without a
        // visible pin.
        markList.add(Pair(imei, curMarker))
        ULog.d( "addMarker curMarker = ${curMarker?.title} markList size = ${markList.size}")
    }

    override fun moveMarkerToFirst(imei: String) {}

    /** The marker image of a device's position; the same pin for every device here. */
    protected open fun markerIcon(device: DeviceLocationInfo?): Int = R.drawable.icon_device_location

    override fun getMarkers(): List<Pair<String, Any?>> {
        // A new list is returned so callers cannot change markList, though the pairs and markers
        // inside are shared.
        val tLiData = markList.toMutableList()
        return tLiData
    }

    override fun setMyLocationEnabled(activity : Activity, enable : Boolean) {
        // The my-location layer needs either location permission; with neither granted the call
        // returns without touching the map.
        if (ActivityCompat.checkSelfPermission(getApp(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getApp(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        mMap?.isMyLocationEnabled = enable
    }

    override fun showInfoWindow(imei: String, name: String) {
        // Opens the info window for each entry with this imei; name is not used.
        for (marker in markList) {
            if (marker.first == imei){
                marker.second?.showInfoWindow()
            }
        }

    }

    override fun removeUnbindDevice(bindDeviceMap: Map<String, DeviceBean>?) {}

    override fun getAddress(imei: String, lat: Double, lon: Double): String {
        // The repository is asked first; only a null or empty answer falls back to the platform
        // Geocoder.
        var address = locationRepository.getLocalAddress(lat, lon, RequestUtil.langType)?:""
        ULog.d( "getAddress lat = $lat , lon = $lon, address = $address")
        if (address.isEmpty()){
            try {
                // This synchronous Geocoder call blocks the calling thread; any exception,
                // including a null locality reaching !!, is only logged and leaves address empty.
                val addresses = Geocoder(getApp(), Locale.getDefault()).getFromLocation(
                    lat,
                    lon, 1)
                if (addresses.isNullOrEmpty()) {
                    ULog.e( "getLocation addresses is empty")
                } else {
                    val country = addresses[0].countryName
                    val feature = addresses[0].featureName
                    val locality = addresses[0].locality!!
                    val threadfare = addresses[0].thoroughfare
                    // Parts are joined with no separator: locality plus feature unless feature is
                    // blank, the text null or equal to the country name, then locality plus
                    // thoroughfare, else locality alone.
                    address = if (!feature.isNullOrEmpty() && feature != "null" && feature != country) {
                        "$locality$feature"
                    } else {
                        if (!threadfare.isNullOrEmpty() && threadfare != "null") "$locality$threadfare" else "$locality"
                    }
                    ULog.d( "getLocation deviceLocation = $address, addresses = ${addresses[0]}")
                }
            } catch (e: Exception) {
                ULog.d("getLocation e =" + e.message)
            }
        }
        // The listener is told of every result, even an empty address.
        onMapResultListener?.onAddressResult(imei,address)
        return address
    }

    override fun setMapResultListener(onMapResultListener: OnMapResultListener) {
        this.onMapResultListener = onMapResultListener
    }

    override fun getLocationByWgs84(longitude: Double, latitude: Double): DoubleArray {
        // Returns the input unchanged, in longitude, latitude order.
        return doubleArrayOf(longitude, latitude)
    }
}
