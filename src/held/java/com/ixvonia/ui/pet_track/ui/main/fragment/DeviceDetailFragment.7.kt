package com.ixvonia.ui.pet_track.ui.main.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utilcode.utils.ColorUtils
import com.ixvonia.sdk.utilcode.utils.ObjectUtils
import com.ixvonia.sdk.utilcode.utils.SpanUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.view.LocationView
import kotlinx.coroutines.Job
import java.util.Random

/**
 * 宠物跟踪页
 */

class DeviceDetailFragment : BaseFragment(), View.OnClickListener,
    OnMapReadyCallback, BackPressedListener, OrientationListener,
    DeviceDetailFragmentContract.View {

    private var isAnimation = false
    private val locationView = LocationView()
    private var lottieNewlyLocated: LottieAnimationView? = null
    private var readyToLocation = false
    private var lastTime: String? = null
    private var lastAddress: String? = null
    private var lastSignalType: String? = null
    private var animationIndex = 0

    private var devAddress: String? = null
    private var devLatlng: LatLng? = null

    private var mGoogleMap: GoogleMap? = null

    private var mBaiduMap: BaiduMap? = null


    private var hasLocation: Boolean = false
    private var useGoogleMapFlag: Boolean = false

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mLocationCallback: LocationCallback? = null

    // 百度地图的定位服务
    private var mLocationClient: LocationClient? = null


    private var myLocationListener: MyLocationListener? = null

    private val mHandler = Handler(Looper.getMainLooper())

    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null


    private fun updateAddTrackInfoTips() {
        val tipsView = requireView().findViewById<TextView>(R.id.tv_add_info_tips)
        // The tip is built only once. A non-empty TextView means it is already in place.
        if (tipsView?.text.isNullOrEmpty()) {
            val tips1 = getString(R.string.ui_track_add_info_tips1)
            val tips = if (presenter.mSceneType == "PET") {
                getString(R.string.ui_track_add_pet_info_tips, tips1)
            } else {
                getString(R.string.ui_track_add_info_tips, tips1)
            }
            // The clickable part tips1 is located inside the full text, so only that part gets the
            // click span. The text before and after it is appended as plain spans.
            val index = tips.indexOf(tips1)

            SpanUtils.with(requireView().findViewById<TextView>(R.id.tv_add_info_tips))
                .apply {
                    // When tips1 sits at the very start there is no leading text to append.
                    if (index > 0) {
                        append(tips.substring(0, index))
                    }
                    append(tips1)
                        .setClickSpan(ColorUtils.getColor(R.color.colorAccent), false) {
                            bindTrackInfo()
                        }
                    if (index + tips1.length < tips.length) {
                        append(tips.substring(index + tips1.length, tips.length))
                    }
                    create()
                }
        }
    }


    @SuppressLint("MissingPermission")
    override fun initLocation() {
        val newUseGoogleMap = presenter.useGoogleMap()
        // The current location source is stopped only when the map provider changes while a source
        // is running. The flag is cleared so the code below starts the other provider.
        if (hasLocation) {
            if (useGoogleMapFlag != newUseGoogleMap) {
                //切换地图，停止上次定位
                ULog.d("区域发生变更[useGoogleMap = $useGoogleMapFlag 变更为 ${newUseGoogleMap}], 停止当前定位")
                hasLocation = false
                if (useGoogleMapFlag) {
                    stopGoogleLocation()
                } else {
                    stopBaiduLocation()
                }
                useGoogleMapFlag = newUseGoogleMap
            }
        }
        // Repeated calls, such as from onGranted, return here while a source for the same provider
        // is already running.
        if (hasLocation) {
            ULog.d("当前已经定位，且未切换地图")
            return
        }
        if (newUseGoogleMap) {
            if (mGoogleMap == null || (!ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ).equals(PackageManager.PERMISSION_GRANTED) && !ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).equals(PackageManager.PERMISSION_GRANTED))
            ) {
                //未初始化完毕,请求定位权限成功后会再次进入初始化
            } else {
                mGoogleMap?.setOnMyLocationChangeListener {
                    ULog.d("onMyLocationChange latitude=${it.latitude}")
                }
                mGoogleMap?.isMyLocationEnabled = false
                val locationRequest = LocationRequest()
                locationRequest.interval = 2000
                locationRequest.fastestInterval = 2000
                locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                activity?.let {
                    fusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(it)
                    //开启google定位
                    mLocationCallback?.apply {
                        fusedLocationProviderClient?.requestLocationUpdates(
                            locationRequest,
                            this,
                            Looper.getMainLooper()
                        )
                        ULog.d("开启google定位")
                    }

                    fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { loc ->
                        if (presenter.mMyLatitude == null && presenter.mMyLongitude == null && loc != null) {
                            val latitude = loc.latitude
                            val longitude = loc.longitude
                            ULog.e("使用上一次google定位 mLatitude = ${latitude} mLongitude = ${longitude}")
                            presenter.updatePhoneLocation(longitude, latitude)
                            updateLocation()
                        }
                    }
                }

            }
            hasLocation = true
        } else {
            // 声明LocationClient类
            mLocationClient = LocationClient(context?.applicationContext)
            val option = LocationClientOption()
            option.isOpenGps = true // 可选，默认false,设置是否使用gps

            // bd09 代表百度坐标系
            option.coorType = "bd09ll" //可选，设置返回经纬度坐标类型，默认gcj02 // bd09ll 代表百度经纬度
            // A 2000 ms interval matches the Google request above, so both providers report at the
            // same rate.
            option.scanSpan = 2000 //可选，设置发起定位请求的间隔，int类型，单位ms,如果设置为0，则代表单次定位，即仅定位一次，默认为0
            mLocationClient?.locOption = option

            myLocationListener = MyLocationListener()
            mLocationClient?.registerLocationListener(myLocationListener)

            //开始定位
            mLocationClient?.start()
            hasLocation = true
            ULog.d("开启百度定位")
        }
    }

    private fun stopGoogleLocation() {
        mLocationCallback?.apply {
            fusedLocationProviderClient?.removeLocationUpdates(this)
            ULog.d("停止google定位")
        }
    }

    private fun stopBaiduLocation() {
        ULog.d("停止百度定位")
        // The client is stopped before the listener is unregistered, so no callbacks arrive in
        // between.
        mLocationClient?.stop()
        myLocationListener?.let {
            mLocationClient?.unRegisterLocationListener(it)
        }
    }

    override fun onGranted() {
        ULog.d("已有权限，初始化定位")
        initLocation()
    }

    private fun getPoint(latitude: Double, longitude: Double, isUpdateCamera: Boolean): Point? {
        var screenLocation: Point? = null
        try {
            if (presenter.useGoogleMap()) {
                val currentLatlng = com.google.android.gms.maps.model.LatLng(latitude, longitude)
                // The camera is moved before the projection is read, so the screen point reflects
                // the new centre.
                if (isUpdateCamera) {
                    moveToCenterByGoogle(currentLatlng)
                }
                screenLocation = mGoogleMap?.projection?.toScreenLocation(currentLatlng)
            } else {
                val currentLatlng = LatLng(latitude, longitude)
                if (isUpdateCamera) {
                    moveToCenterByBaidu(currentLatlng)
                }
                screenLocation = mBaiduMap?.projection?.toScreenLocation(currentLatlng)
            }
        } catch (e: Exception) {
            ULog.d("screenLocation exception: $e")
        }
        // The result is null when the active map is not ready or the projection throws.
        return screenLocation
    }

    /**
     * view转bitmap
     *
     * bitmap描述[BitmapDescriptor]
     */
    fun fromView(context: Context, view: View): BitmapDescriptor? {
        val frameLayout = FrameLayout(context)
        val parent = view.parent
        // Only a FrameLayout parent is detached here. A view still held by another kind of parent
        // would make addView below throw.
        if (parent != null) {
            (parent as? FrameLayout)?.removeView( view )
        }
        frameLayout.addView( view )
        frameLayout.isDrawingCacheEnabled = true
        val bitmap = getBitmapFromView( frameLayout )
        if (null != bitmap) {
            val fromBitmap = BitmapDescriptorFactory.fromBitmap(bitmap);
            bitmap.recycle()
            return fromBitmap
        }
        return null
    }

    fun getBitmapFromView(view: View): Bitmap? {
        var bitmap: Bitmap ?= null
        try {
            //先关闭TextView的横向滚动，再测量、布局并复制绘制缓存
            banTextViewHorizontallyScrolling(view)
            view.destroyDrawingCache()
            // UNSPECIFIED specs let the view take its natural size, which then sets the bitmap
            // size through layout.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // The drawing cache is copied so the result is a separate ARGB_8888 bitmap.
            bitmap =
                view.drawingCache.copy(Bitmap.Config.ARGB_8888, false)
        } catch (t: Throwable) {
        }
        // Any failure while measuring or drawing yields null instead of an exception.
        return bitmap
    }

    private fun banTextViewHorizontallyScrolling(view: View) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                banTextViewHorizontallyScrolling(child)
            }
        } else if (view is TextView) {
            // Only TextViews are changed. Containers are walked recursively so nested text is
            // reached.
            view.setHorizontallyScrolling(false)
        }
    }

    override fun addPetMarkerOnMap(
        lat: Double,
        lng: Double,
        time: String,
        address: String,
        isHigh: Boolean,
        isGps: Boolean,
        locationCount: Int,
        signalType: String?,
        forceDraw: Boolean,
    ) {
        // A new timestamp means a new position has arrived, so the accuracy prompt no longer
        // applies.
        if (!ObjectUtils.equals(lastTime, time)) {
            if (requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)
                    ?.isVisible == true
            ) {
                ULog.d("位置更新后，取消高精度提升提示语")
                requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)
                    ?.visibility = View.GONE
            }
        }

        devLatlng = LatLng(lat, lng)
        lastTime = time
        lastAddress = address
        lastSignalType = signalType
        ULog.d("addPetMarkerOnMap isGps:" + isGps + " isHigh:" + isHigh + " locationCount:" + locationCount)
        if (isGps) {
            // A GPS fix ends any high-precision mode in the presenter before its marker is shown.
            presenter.mIsHigh = false
            showMarker(lat, lng, time, address, true, signalType, forceDraw, isHigh)
        } else {
            if (isHigh && locationCount > 0 && locationCount <= 3) {
                ULog.d("get high location locationCount=$locationCount")
                // The third high-precision position ends the sequence. It draws the final marker
                // directly and records stage 3 in animationIndex.
                if (locationCount == 3) {
                    animationIndex = 3
                    showMarker(lat, lng, time, address, false, signalType, forceDraw, isHigh)
                } else {
                    mHandler.removeMessages(1)
                    mHandler.removeMessages(3)
                    // Passing null clears every callback and message on mHandler, which already
                    // covers the two removeMessages calls above.
                    mHandler.removeCallbacksAndMessages(null)
                    locationView.cancel()

                    // Positions 1 and 2 of a high-precision sequence start the next animation with
                    // a 180000 ms (3 minute) duration. Any pending handler work and the running
                    // animation are cancelled first so two sequences never overlap.
                    showNextAnimation(address, 180000, lng, lat, time, locationCount, signalType)
                }
            } else {
                // Other positions go through the plain path with duration 0 and index 1.
                readyToAddMarker(lat, lng, time, address, isHigh, 0, 1, signalType, forceDraw)
            }
        }
    }

    private fun readyToAddMarker(
        lat: Double,
        lng: Double,
        time: String,
        address: String,
        isHigh: Boolean,
        duration: Int,
        index: Int,
        signalType: String?,
        forceDraw: Boolean,
    ) {
        devAddress = address
        checkSafe()
        ULog.d("mode = ${presenter.curMode}, lng = $lng, lat = $lat, isUseGoogle = ${presenter.useGoogleMap()} isHigh:$isHigh, isAnimation = $isAnimation")

        if (isHigh && (presenter.curMode == 1 || presenter.curMode == 2)) {
            mUpdateGoogleMapLoadingMarkerJob?.cancel()
            removeAllMapLayer()
            // 经纬度加同一个随机偏移，作为动画起点
            val offset = (Random().nextInt(30) - 15) / 10000.0
            val newLat = lat + offset
            val newLng = lng + offset
            val currentPoint: Point? = getPoint(newLat, newLng, false)
            val newLatlngPoint: Point? = getPoint(lat, lng, false)
            startLocationAnimation(
                lottieNewlyLocated,
                lat,
                lng,
                time,
                address,
                currentPoint,
                newLatlngPoint,
                duration,
                index,
                signalType
            )
        } else if(readyToLocation && (presenter.curMode == 1 || presenter.curMode == 2)){
            // This is a one-shot flag. It is cleared here, so only the first position after it is
            // set gets the location animation. Start and end points are the same and the duration
            // is 0.
            readyToLocation = false
            val currentPoint: Point? = getPoint(lat, lng, false)
            startLocationAnimation(
                requireView().findViewById<LottieAnimationView>(R.id.location_lottie),
                lat,
                lng,
                time,
                address,
                currentPoint,
                currentPoint,
                0,
                index,
                signalType
            )
        } else{
            // While a location animation is running, plain marker updates are dropped so they do
            // not replace the animated marker.
            if (isAnimation) {
                ULog.d("isAnimation, stop add marker")
                return
            }
            addMarker(lat, lng, time, address, signalType, forceDraw)
        }
    }

    private fun startLocationAnimation(
        location_lottie: LottieAnimationView?,
        lat: Double,
        lng: Double,
        time: String,
        address: String,
        screenLocation: Point?,
        originalScreenLocation: Point?,
        duration: Int,
        index: Int,
        signalType: String?,
    ) {
        // The animation and its completion callbacks touch the activity's views, so they are not
        // started once the activity is gone or finishing.
        if (activity == null || (activity != null && requireActivity().isDestroyed) || (activity != null && requireActivity().isFinishing)) {
            return
        }
        isAnimation = true
        ULog.d("duration：" + duration + " index:" + index)
        // A zero duration plays the animation once and then draws a normal marker. A non-zero
        // duration continues the high-precision sequence until index reaches 3.
        if (duration == 0) {
            locationView.prepare(location_lottie, Runnable {
                if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
                    return@Runnable
                }
                addMarker(lat, lng, time, address, signalType, false)
            })
        } else {
            locationView.prepareDuration(location_lottie, duration, Runnable {
                if (activity != null && (requireActivity().isDestroyed || requireActivity().isFinishing)) {
                    return@Runnable
                }
                ULog.d("prepareDuration duration：" + duration + " index=" + index)
                // Index 3 is the last step and shows the final marker as high precision. Lower
                // indexes chain another animation with the same duration.
                if (index >= 3) {
                    animationIndex = 3
                    showMarker(lat, lng, time, address, false, signalType, false, true)
                } else {
                    showNextAnimation(address, duration, lng, lat, time, index, signalType)
                }
            })
        }
        locationView.start(screenLocation, originalScreenLocation)
    }
}
