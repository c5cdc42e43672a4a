package com.ixvonia.ui.tracker.ui.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.ixvonia.connect.R
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.bean.entity.AnimationBean
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.util.ObjectUtils
import java.util.Random
import kotlinx.coroutines.Job

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    BackPressedListener {

    private val locationView: LocationView = LocationView()
    private var lottieNewlyLocated: LottieAnimationView? = null
    private var hasLocation: Boolean = false
    private var isAnimation: Boolean = false
    private var animationIndex: Int = 0
    private var useGoogleMapFlag: Boolean = false
    private var mShowLoadingMarker: Boolean = false

    //google
    private var mGoogleMap: GoogleMap? = null

    //baidu
    private var mBaiduMap: BaiduMap? = null
    private var myLocationListener: MyLocationListener? = null
    private var mLocationClient: LocationClient? = null

    //mark
    private var devLatlng: LatLng? = null
    private var devAddress: String? = null
    private var petOverlay: Overlay? = null
    private var lastTime: String? = null
    private var lastAddress: String? = null
    private var lastSignalType:String? = null
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    //google 定位对象相关
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mLocationCallback: LocationCallback? = null
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null

    fun initLocation() {
        val useGoogleMap = presenter.useGoogleMap()
        // When the region switches map providers while updates are running, the old provider is
        // stopped and the new choice is recorded. Clearing hasLocation lets the start code below
        // run again for the new provider.
        if (hasLocation && (useGoogleMapFlag != useGoogleMap)) {
            ULog.d("区域发生变更[useGoogleMap = $useGoogleMapFlag 变更为 $useGoogleMap], 停止当前定位")
            hasLocation=false
            if (useGoogleMapFlag) {
                stopGoogleLocation()
            } else {
                stopBaiduLocation()
            }
            useGoogleMapFlag = useGoogleMap
        }

        // Repeat calls do nothing while updates are running and the provider has not changed.
        if (hasLocation) {
            ULog.d("当前已经定位，且未切换地图")
            return
        }
        if (useGoogleMap) {
            if (mGoogleMap != null) {
                if ((ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED)
                    || ((ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED))
                ) {
                    mGoogleMap?.setOnMyLocationChangeListener(GoogleMap.OnMyLocationChangeListener {
                        ULog.d("onMyLocationChange latitude=" + it.latitude)
                    })
                    // The map's own my-location layer stays off. The phone position comes from the
                    // fused client below.
                    mGoogleMap?.isMyLocationEnabled = false
                    val mLocationRequest = LocationRequest()
                    // 2000 ms, the same period as the Baidu scan span below.
                    mLocationRequest.interval = 2000
                    mLocationRequest.fastestInterval = 2000
                    mLocationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                    if (activity != null) {

                        fusedLocationProviderClient =
                            activity?.let { LocationServices.getFusedLocationProviderClient(it) }
                        // Continuous updates are only requested when a callback already exists.
                        // Otherwise only the last known fix is used.
                        if (mLocationCallback != null) {
                            fusedLocationProviderClient?.requestLocationUpdates(
                                mLocationRequest, mLocationCallback!!,
                                Looper.getMainLooper()
                            )
                            ULog.d("开启google定位")
                        }
                        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener {
                            // The cached fix is only used while the presenter has no phone
                            // position, so it never replaces a newer one.
                            if (presenter.mMyLatitude == null && presenter.mMyLongitude == null && null != it) {
                                val mLatitude = it.latitude
                                val mLongitude = it.longitude
                                ULog.e("使用上一次google定位 mLatitude = $mLatitude mLongitude = $mLongitude")
                                presenter.updatePhoneLocation(mLongitude, mLatitude)
                                updateLocation()
                            }
                        }
                    }


                }

            }
            hasLocation = true

        } else {
            mLocationClient = LocationClient(context?.applicationContext)
            //声明LocationClient类实例并配置定位参数
            val locationOption = LocationClientOption()
            locationOption.isOpenGps = true // 打开gps

            // Baidu results come back in its own bd09ll lat/lng system, which the Baidu map
            // overlays use as well.
            locationOption.coorType = "bd09ll" // 设置坐标类型

            locationOption.setScanSpan(2000) // 设置发起定位请求的间隔时间为2000ms

            mLocationClient?.locOption = locationOption


            // 注册定位监听
            myLocationListener = MyLocationListener()
            mLocationClient?.registerLocationListener(myLocationListener)

            // 开始定位
            mLocationClient?.start()
            hasLocation = true
            ULog.d("开启百度定位")
        }

    }

    private fun stopGoogleLocation() {
        // Updates were only requested with this callback, so there is nothing to remove without
        // it.
        if (mLocationCallback != null) {
            fusedLocationProviderClient?.removeLocationUpdates(mLocationCallback!!)
            ULog.d("停止google定位")
        }
    }

    private fun stopBaiduLocation() {
        ULog.d("停止百度定位")
        mLocationClient?.stop()
        if (myLocationListener != null) {
            mLocationClient?.unRegisterLocationListener(myLocationListener)
        }
    }

    fun onGranted() {
        ULog.d("已有权限，初始化定位")
        initLocation();
    }

    /**
     * The view must have no parent or a FrameLayout parent. A view can only have one parent, so
     * addView throws if any other parent is still attached.
     */
    fun fromView(context: Context, view: View): BitmapDescriptor? {
        val layout = FrameLayout(context)
        (view.parent as? FrameLayout)?.removeView(view)
        layout.addView(view)
        layout.isDrawingCacheEnabled = true
        val bitmap = getBitmapFromView(layout)
        return if (bitmap != null) {
            BitmapDescriptorFactory.fromBitmap(bitmap).also {
                bitmap.recycle()
            }
        } else {
            null
        }
    }

    /**
     * Any failure while rendering yields null instead of an exception, for example when there is
     * no drawing cache to copy.
     */
    fun getBitmapFromView(view: View): Bitmap? {
        return runCatching {
            banTextViewHorizontallyScrolling(view)

            // Drops a cached bitmap from an earlier render so the current content is drawn.
            view.destroyDrawingCache()
            // UNSPECIFIED in both directions lets the view take its natural content size.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // The copy survives the next destroyDrawingCache on this view.
            view.drawingCache.copy(
                Bitmap.Config.ARGB_8888,
                false
            )
        }.getOrNull()
    }

    // Turns off horizontal scrolling on every TextView in the view tree
    private fun banTextViewHorizontallyScrolling(view: View) {
        if (view is ViewGroup) {
            (0 until view.childCount).map {
                view.getChildAt(it)
            }.forEach {
                banTextViewHorizontallyScrolling(it)
            }
        } else if (view is TextView) {
            view.setHorizontallyScrolling(false)
        }
    }

    fun addPetMarkerOnMap(
        lat: Double,
        lng: Double,
        time: String,
        address: String,
        isHigh: Boolean,
        isGps: Boolean,
        locationCount: Int,
        signalType: String?,
        forceDraw: Boolean
    ) {
        // A different time means a new fix, so only then is the accuracy-upgrade prompt hidden.
        if (!ObjectUtils.equals(lastTime, time)) {
            val isShowAccuracyUpgrade =
                view?.findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility == View.VISIBLE
            if (isShowAccuracyUpgrade) {
                ULog.d("位置更新后，取消高精度提升提示语")
                view?.findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility =
                    View.GONE

            }
        }
        devLatlng = LatLng(lat, lng)
        lastTime = time
        lastAddress = address
        lastSignalType=signalType
        ULog.d("addPetMarkerOnMap isGps:$isGps isHigh:$isHigh locationCount:$locationCount")
        if (isGps) {

            showMarker(lat, lng, time, address, true, signalType,forceDraw,isHigh)
            // Reset after showMarker, which still reads mIsHigh to decide whether to show the
            // accuracy prompt.
            presenter.mIsHigh = false
        } else {

            // Only high-precision counts from 1 to 3 go through the stepped animation. Everything
            // else is drawn directly with no animation duration.
            if (!isHigh || (locationCount <= 0 || locationCount > 3)) {
                readyToAddMarker(lat, lng, time, address, isHigh, 0, locationCount,signalType,forceDraw)
            } else {
                ULog.d("get high location locationCount=$locationCount animationIndex=$animationIndex")

                // Count 3 is the final fix, so the marker is shown and the chain ends.
                if (locationCount == 3) {
                    animationIndex = 3
                    showMarker(lat, lng, time, address, false, signalType,forceDraw,isHigh)
                } else if (locationCount > animationIndex) {
                    animationIndex = locationCount
                    mHandler.removeMessages(1)
                    mHandler.removeMessages(3)
                    locationView.cancel()
                    showNextAnimation(address, 180 * 1000, lng, lat, time, locationCount,signalType)
                }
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
    forceDraw: Boolean
    ) {
        devAddress = address
        checkSafe()

        ULog.d("readyToAddMarker mode = ${presenter.curMode} , lng = $lng , lat = $lat , isUseGoogle = ${presenter.useGoogleMap()} isHigh:$isHigh,isAnimation =$isAnimation animationIndex=$animationIndex")
        if (isHigh && (presenter.curMode == 1 || presenter.curMode == 2)) {
            // Steps at or below the current index are stale and dropped.
            if (index <= animationIndex) return
            mUpdateGoogleMapLoadingMarkerJob?.cancel()
            removeAllMapLayer()
            val random = Random()
            // nextInt(30) - 15 gives -15..14. Divided by 10000 that is an offset of
            // -0.0015..0.0014 degrees, so 7 gives 0.0007. The same offset is applied to lat and
            // lng to start the animation near the real point.
            val randomInt = random.nextInt(30) - 15
            val randomFloat: Double = randomInt / 10000.0
            startLocationAnimation(
                lottieNewlyLocated,
                lat,
                lng,
                time,
                address,
                getPoint(lat + randomFloat, lng + randomFloat,false),
                getPoint(lat, lng,false),
                duration,
                index,
                signalType
            )
        } else {
            // While an animation runs, plain marker updates are skipped so they don't replace it.
            if(isAnimation){
                ULog.d("isAnimation, stop add marker")
                return
            }
            addMarker(lat, lng, time, address,signalType,forceDraw)
        }
    }

    /**
     * Returns null when the map is not ready or the projection throws. With isMove the camera is
     * recentered before the point is computed.
     */
    private fun getPoint(lat: Double, lng: Double,isMove:Boolean): Point? {
        var point: Point? = null
        try {
            if (presenter.useGoogleMap()) {
                val ll = com.google.android.gms.maps.model.LatLng(lat, lng)
                if(isMove){
                    moveToCenterByGoogle(ll)
                }

                point = mGoogleMap?.projection?.toScreenLocation(ll)
            } else {
                val ll = LatLng(lat, lng)
                if(isMove) {
                    moveToCenterByBaidu(ll)
                }
                point = mBaiduMap?.projection?.toScreenLocation(ll)
            }
        } catch (e: Exception) {
            ULog.d("screenLocation exception: $e")
        }
        return point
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
        signalType:String?
    ) {
        // Nothing is started once the activity is finishing or destroyed. The callbacks check
        // again because they run later.
        if (activity != null && activity?.isDestroyed==false && activity?.isFinishing==false) {
            isAnimation = true
            ULog.d("startLocationAnimation duration：$duration index:$index")
            locationView.cancel()
            // A zero duration plays once and then places the marker. Otherwise each timed step
            // either ends the chain or queues the next step.
            if (duration == 0) {
                locationView.prepare(location_lottie) {
                    if (activity != null && activity?.isDestroyed==false && activity?.isFinishing==false) {
                        addMarker(lat, lng, time, address,signalType,false)
                    }
                }
            } else {
                locationView.prepareDuration(location_lottie,duration) {
                    if (activity?.isDestroyed != true && activity?.isFinishing != true) {
                        ULog.d("prepareDuration duration：$duration index=$index animationIndex=$animationIndex")
                        // Index 3 is the last step, so the chain stops here and the marker is
                        // shown.
                        if (index >= 3) {
                            animationIndex = 3
                            showMarker(lat, lng, time, address, false, signalType,false,true)
                        } else {
                            showNextAnimation(address, duration, lng, lat, time, index,signalType)
                        }
                    }
                }
            }

            // Started only after the completion callbacks above are registered.
            locationView.start(screenLocation, originalScreenLocation)
        }
    }

    private fun showNextAnimation(
        address: String,
        duration: Int,
        lng: Double,
        lat: Double,
        time: String,
        index: Int,
        signalType: String?
    ) {
        val message = Message.obtain()
        message.what = 3
        val animationBean = AnimationBean()
        animationBean.address = address
        animationBean.duration = duration
        animationBean.lng = lng
        animationBean.lat = lat
        animationBean.newlyLocated = true
        animationBean.time = time
        // The queued step is 2 after step 1 and 3 after anything else, so the chain never goes
        // past 3.
        animationBean.index = if (index == 1) 2 else 3
        animationBean.signalType=signalType
        message.obj = animationBean
        // The next step is queued on the main looper after 5 s.
        mHandler.sendMessageDelayed(message, 5000)
        showStopSearchDialog(false, index)
    }

    private fun showMarker(
        lat: Double,
        lng: Double,
        time: String,
        address: String,
        isGps: Boolean,
        signalType: String?,
        forceDraw: Boolean,
        isHigh:Boolean = false
    ) {
        // Ends any search in progress. Every queued step and callback on mHandler is removed, and
        // animationIndex is reset so the next high-precision series starts from 0.
        isAnimation = false
        mHandler.removeMessages(1)
        mHandler.removeMessages(3)
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        ULog.d("showMarker stop Search mIsHigh=${presenter.mIsHigh} isHigh=$isHigh")
        locationView.cancel()
        if (presenter.mIsHigh) {
            showPositioningAccuracy(isGps)
            presenter.setAccuracyPosition(10, 2)
        }
        animationIndex = 0
        addMarker(lat, lng, time, address,signalType,forceDraw)
    }

    private fun addMarkerByBaidu(
        lat: Double,
        lng: Double,
        view: View,
        image: ImageView
    ) {
        var markOptions: OverlayOptions? = null
        val ll = LatLng(lat, lng)
        // An existing marker is updated in place instead of adding another overlay, so only one
        // pet marker stays on the map.
        if (petOverlay is com.baidu.mapapi.map.Marker) {
            petOverlay?.apply {
                with(petOverlay as com.baidu.mapapi.map.Marker) {
                    // The loading state uses a multi-frame icon that cycles with period 10, and
                    // the normal state uses a single icon rendered from the view.
                    if (mShowLoadingMarker) {
                        setIcons(getBaiduMapLoadingFrameList(image, view))
                        setPeriod(10)
                    } else {
                        setIcon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view))
                    }
                    position = ll
                }
            }
        } else {
            markOptions = if (mShowLoadingMarker) {
                val markerOptions = com.baidu.mapapi.map.MarkerOptions()
                markerOptions.position(ll).icons(getBaiduMapLoadingFrameList(image, view))
                    .period(10)
            } else {
                val imageView = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
                com.baidu.mapapi.map.MarkerOptions().position(ll).icon(imageView)
            }
            // The result is null when the Baidu map is not set, so the next call tries to add the
            // overlay again.
            petOverlay = mBaiduMap?.addOverlay(markOptions)
        }
        moveToCenterByBaidu(ll)
    }

}
