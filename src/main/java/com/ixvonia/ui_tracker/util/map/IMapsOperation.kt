/*
 * Declares the map operations that tracker screens call for locating the phone, drawing device
 * markers, fences and tracks, reverse geocoding, and clearing overlays. The interface also carries
 * the shared state as properties on the implementation: phone and device coordinates, the report
 * coordinate type, the online flag, track points, and whether the map should move. Callers set the
 * map-click and phone-location callbacks as nullable properties, and address results go to the
 * OnMapResultListener passed to setMapResultListener. The default methods only pick bitmaps and
 * resources, so they need no map engine.
 */
package com.ixvonia.ui_tracker.util.map

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Point
import android.widget.ImageView

import com.baidu.mapapi.model.LatLng
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.R
import com.ixvonia.sdk.utils.ImageUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui_tracker.bean.MarkerInfo

interface IMapsOperation {

    fun getAddress(lat: Double, lon: Double): String
    fun initMap(map: Any)
    /**
     * The location lambda takes nullable coordinates, so receivers must handle a missing latitude
     * or longitude.
     */
    fun initMapForRange(map: Any, location: (latitude: Double?, longitude: Double?) -> Unit)
    fun drawSingleDeviceMarker(
        lat: Double,
        lon: Double,
        time: Long?,
        isLoading: Boolean,
        context: Context,
        trackerInfo: TrackerDeviceInfo?,
        online: Boolean
    )
    fun clearAllOverlay(showMulti: Boolean)
    fun updatePhoneLocation(latitude: Double?, longitude: Double?)
    fun checkInSafeArea(devLatlng: Double, devLonlng: Double): Boolean?
    fun drawTrack()
    /**
     * Loads the directionless navigation icon and scales it to a 24dp square. Filtering is off, so
     * the scaled image keeps hard pixel edges.
     */
    fun getCurrentLocationBitmap(): Bitmap {
        val bitMap = ImageUtils.getBitmap(R.mipmap.icon_nav_directionless)
        val w = SizeUtils.dp2px(24f)
        val h = SizeUtils.dp2px(24f)
        val newBitMap = Bitmap.createScaledBitmap(bitMap, w, h, false)
        if (bitMap != null) {
            // createScaledBitmap can return the same instance when the size already matches.
            // Recycling in that case would free the bitmap being returned, so the source is
            // recycled only when it is a different object.
            if (!bitMap.isRecycled && newBitMap != bitMap) {
                bitMap.recycle()
            }
        }
        return newBitMap
    }
    fun getPoint(lat: Double, lng: Double, isMove: Boolean): Point?
    fun addFenceList(fenceList: List<FenceInfo>?)
    fun addCurrentFence(lat: Double, lon: Double, radius: Float)
    fun addCurrentLocationPin(res: Int, lat: Double, lon: Double)
    fun startLocation(activity: Activity)
    fun startLocationQuick(activity: Activity)
    fun stopLocation()
    fun setMapResultListener(onMapResultListener: OnMapResultListener)

    /** 清除地图覆盖物*/
    fun clearMap()

    /** 清除设备覆盖物*/
    fun removeDeviceMarker()

    fun drawMultiDeviceMarker(context: Context, positionList: List<MarkerInfo>)

    /**获取设备头像的背景*/
    fun getHeadBg(isOnline: Boolean): Int {
        // An online device gets the online background resource, and any other device gets the
        // offline one.
        return if (isOnline) {
            com.ixvonia.ui_tracker.R.mipmap.ic_tracker_device_online_bg
        } else {
            com.ixvonia.ui_tracker.R.mipmap.ic_tracker_device_offline_bg
        }
    }

    /**获取设备头像的默认图标*/
    fun getDefaultHeadIcon(isOnline: Boolean): Int {
        // Both branches return the same drawable, so the default icon is identical whichever value
        // isOnline has.
        return if (isOnline) {
            com.ixvonia.ui_tracker.R.drawable.tracker_icon_pet_avatar_default
        } else {
            com.ixvonia.ui_tracker.R.drawable.tracker_icon_pet_avatar_default
        }
    }

    fun setHeadIconOnlineSaturation(isOnline: Boolean, imageView: ImageView) {
        val cm = ColorMatrix()
        // Saturation 1 keeps the original colours, and 0 renders the avatar in grayscale. Setting
        // colorFilter replaces any filter already on the ImageView.
        cm.setSaturation(if (isOnline) 1f else 0f)
        val imageMatrixColorFilter = ColorMatrixColorFilter(cm)
        imageView.colorFilter = imageMatrixColorFilter
    }

    /** 成功回调接口*/
    var onPhoneLatLngCallback:((latitude: Double?, longitude: Double?) ->Unit)?

    var onMapClickListener: (() -> Unit)?

    fun currentPhoneLocation(latitude: Double?, longitude: Double?)

    /** 当前手机经纬度*/
    var mPhoneLat: Double?
    var mPhoneLon: Double?

    /** 设备上报坐标系*/
    var mCoorType: String?

    /** 当前画图设备是否在线*/
    var mIsOnLine: Boolean

    /** 当前设备经纬度*/
    var mDeviceLat: Double?
    var mDeviceLon: Double?
    var mDeviceIso2: String?

    /** 百度地图轨迹坐标*/
    val mLatLngs: MutableList<LatLng>
    var mTime: Long?

    /** 设备类型*/
    var mDeviceType: String?

    /**是否需要移动地图*/
    var isNeedMoveMap: Boolean

    val mRestartLocationCallback: (() -> Unit)?

    companion object {
        // 电子围栏 围栏描边颜色
        const val FENCE_STROKE_COLOR = "#33279919"
        // 电子围栏 围栏填充颜色
        const val FENCE_FILL_COLOR = "#0D279919"


    }
}
