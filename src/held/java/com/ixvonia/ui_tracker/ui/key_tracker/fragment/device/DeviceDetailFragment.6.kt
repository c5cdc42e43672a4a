package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.pet.view.RoundImageView
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import java.util.ArrayList
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class DeviceDetailFragment : TrackerBaseFragment(), View.OnClickListener, OnMapReadyCallback {
    private var mBaiduMap: BaiduMap? = null
    private var mGoogleMap: GoogleMap? = null
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null
    private var mAnimationIndex: Int = 0
    private var lastTime: String? = null
    private var lastAddress: String? = null
    private var lastSignalType: String? = null

    private var petOverlay: Overlay? = null
    var petGoogleOverlay: Marker? = null

    private var mShowLoadingMarker = false // 是否显示定位中的标记，不对外
    //百度地图定位
    private var mLocationClient: LocationClient? = null
    private var myLocationListener: MyLocationListener? = null
    // 谷歌定位
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mLocationCallback: LocationCallback? = null

    private var pet: TrackerDeviceInfo? = null

    private val locationView = LocationView()

    private val mHandler = Handler(Looper.getMainLooper())

    private var devLatlng: LatLng? = null




    private fun stopGoogleLocation() {
        // Updates are removed only when a callback exists to remove.
        if (mLocationCallback != null) {
            fusedLocationProviderClient?.removeLocationUpdates(mLocationCallback!!)
            ULog.d("停止google定位")
        }
    }

    fun onGranted() {
        ULog.d("已有权限，初始化定位")
        initLocation()
    }

    private fun stopBaiduLocation() {
        ULog.d("停止百度定位")
        mLocationClient?.stop()
        // The listener is unregistered only if one was created. The client is stopped first.
        if (myLocationListener != null) {
            mLocationClient?.unRegisterLocationListener(myLocationListener)
        }
    }

    /**
     * The view is detached only when its parent is a FrameLayout, because a view can have just one
     * parent. The bitmap is recycled as soon as the descriptor is built, so nothing may use it
     * afterwards.
     */
    fun fromView(context: Context, view: View): BitmapDescriptor? {
        val tempLayout = FrameLayout(context)
        val viewGroup =  view.parent as? FrameLayout
        viewGroup?.removeView(view)
        tempLayout.addView(view)
        tempLayout.isDrawingCacheEnabled = true
        return getBitmapFromView(tempLayout)?.let {
            BitmapDescriptorFactory.fromBitmap(it).apply {
                it.recycle()
            }
        }
    }

    /**
     * Any failure during measuring or drawing gives null rather than throwing, for example when
     * the drawing cache is null for a zero-size view.
     */
    fun getBitmapFromView(view: View): Bitmap? = kotlin.runCatching {
        // Turning off horizontal scrolling lets TextViews wrap onto more lines, so their full text
        // is measured instead of one clipped line.
        banTextViewHorizontallyScrolling(view)
        view.destroyDrawingCache()
        // An UNSPECIFIED width and height let the view take its natural size, since it is never
        // attached to a window.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.drawingCache.copy(Bitmap.Config.ARGB_8888, false)
    }.getOrNull()

    private fun banTextViewHorizontallyScrolling(view: View) {
        if (view is ViewGroup) {
            repeat(view.childCount) {
                val childView = view.getChildAt(it)
                banTextViewHorizontallyScrolling(childView)
            }
        } else if (view is TextView){
            view.setHorizontallyScrolling(false)
        }
    }

    fun addPetMarkerOnMap(lat : Double, lng : Double, time :String, address :String, isGps: Boolean, signalType: String?, forceDraw: Boolean) {
        // The accuracy tip is hidden only when a location with a new time arrives.
        if (lastTime != time && bindingDevDetail.clPositioningAccuracy.getVisibility() == View.VISIBLE) {
            ULog.d("位置更新后，取消高精度提升提示语")
            bindingDevDetail.clPositioningAccuracy.setVisibility(View.GONE)
        }
        devLatlng = LatLng(lat, lng)
        // The latest values are stored before the high-accuracy check returns early, so they stay
        // available for a later redraw.
        lastTime = time
        lastAddress = address
        lastSignalType = signalType
        checkSafe()
        if (presenter.isInHighAccuracyPosition()) {
            ULog.d("正处于高精度定位中")
            return
        }
        showMarker(lat, lng, time, address, true, signalType, forceDraw)
    }


    /**
     * isMove recenters the map before projecting. Any exception, including a map that is not yet
     * ready, yields null.
     */
    private fun getPoint(lat : Double, lng : Double, isMove: Boolean): Point? = try {
        if (presenter.useGoogleMap()) {
            val point = com.google.android.gms.maps.model.LatLng(lat, lng)
            if (isMove) moveToCenterByGoogle(point)
            mGoogleMap?.projection?.toScreenLocation(point)
        } else {
            val point = LatLng(lat, lng)
            if (isMove) moveToCenterByBaidu(point)
            mBaiduMap?.projection?.toScreenLocation(point)
        }

    } catch (e: Exception) {
        ULog.d("screenLocation exception: $e")
        null
    }

    private fun startLocationAnimation(lat: Double, lng: Double, time: String?, address: String?, duration: Int, index: Int = 0, signalType: String?) {
        if (activity?.isDestroyed == true) return
        if (activity?.isFinishing == true) return
        removeAllMapLayer()
        // nextInt(30) gives 0..29, so the offset ranges from -0.0015 to 0.0014 degrees. It is
        // added to both lat and lng, so the animation starts from a point diagonal to the target.
        val offset = (Random.nextInt(30) - 15) / 10000.0
        val startPoint = getPoint(lat + offset, lng + offset, false)
        val endPoint = getPoint(lat, lng, false)
        ULog.d("startLocationAnimation duration：$duration index:$index")
        // Any running animation is cancelled before a new one is prepared, so two never overlap.
        locationView.cancel()
        if (duration == 0) {
            locationView.prepare(bindingDevDetail.lottieNewlyLocated) {
                if (activity?.isDestroyed == true) return@prepare
                if (activity?.isFinishing == true) return@prepare

            }
        } else {
            locationView.prepareDuration(bindingDevDetail.lottieNewlyLocated, duration) {
                if (activity?.isDestroyed == true) return@prepareDuration
                if (activity?.isFinishing == true) return@prepareDuration
                ULog.d("prepareDuration duration：$duration index=$index animationIndex=$mAnimationIndex")
            }
        }
        locationView.start(startPoint, endPoint)
    }

    private fun showMarker(
        lat: Double, lng: Double, time: String?, address: String?, isGps: Boolean, signalType: String?, forceDraw: Boolean
    ) {
        mHandler.removeMessages(1)
        // This clears every pending callback and message on mHandler before the marker is drawn.
        mHandler.removeCallbacksAndMessages(null)
        addMarker(lat, lng, time, address, signalType, forceDraw)
    }

    private fun addMarkerByBaidu(lat: Double, lng: Double, view: View, imageLoading: ImageView) {
        val latLng = LatLng(lat, lng)
        // An existing marker is updated in place rather than added again.
        if (petOverlay is com.baidu.mapapi.map.Marker) {
            (petOverlay as com.baidu.mapapi.map.Marker).apply {
                if (mShowLoadingMarker) {
                    icons = getBaiduMapLoadingFrameList(imageLoading, view)
                    // Six frames are cycled with a period of 10.
                    period = 10
                } else {
                    icon = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
                }
                position = latLng
            }
        } else {
            val markerOptions = if (mShowLoadingMarker) {
                com.baidu.mapapi.map.MarkerOptions().position(latLng).icons(getBaiduMapLoadingFrameList(imageLoading, view)).period(10)
            } else {
                com.baidu.mapapi.map.MarkerOptions().position(latLng).icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view))
            }
            petOverlay = mBaiduMap?.addOverlay(markerOptions)
        }
        moveToCenterByBaidu(latLng)
    }

    private fun getBaiduMapLoadingFrameList(imageLoading: ImageView, view: View): ArrayList<com.baidu.mapapi.map.BitmapDescriptor> {
        // Each frame is captured from the whole view after swapping the image, so the order 1..6
        // is the animation order. The ImageView is left showing frame 6.
        imageLoading.setImageResource(R.drawable.ui_track_loading_1)
        val d1 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        imageLoading.setImageResource(R.drawable.ui_track_loading_2)
        val  d2 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        imageLoading.setImageResource(R.drawable.ui_track_loading_3)
        val d3 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        imageLoading.setImageResource(R.drawable.ui_track_loading_4)
        val d4 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        imageLoading.setImageResource(R.drawable.ui_track_loading_5)
        val d5 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        imageLoading.setImageResource(R.drawable.ui_track_loading_6)
        val d6 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        val icons = arrayListOf<com.baidu.mapapi.map.BitmapDescriptor>().apply {
            add(d1)
            add(d2)
            add(d3)
            add(d4)
            add(d5)
            add(d6)
        }
        return icons
    }

    protected fun addMarker(
        lat: Double, lng: Double, time: String?, address: String?, signalType: String?, forceDraw: Boolean
    ) {
        ULog.d("addMarker forceDraw = $forceDraw")
        val positionInfo = getPositionInfo(time, address, signalType)
        var markerAdded = if (presenter.useGoogleMap()) {petGoogleOverlay != null} else {petOverlay != null}
        // The marker is redrawn only when forced, when no marker exists yet, or when the position
        // or its text changed. Doubles are compared exactly.
        if (forceDraw || !markerAdded ||
            presenter.mAddMarkerLat != lat ||
            presenter.mAddMarkerLng != lng ||
            !com.ixvonia.ui.common.util.ObjectUtils.equals(presenter.mAddMarkerPositionInfo, positionInfo)) {
            // The loading marker can only be switched off here, never on. It stays on only if the
            // position and text did not change. This must run before the presenter fields are
            // overwritten below.
            if (mShowLoadingMarker) {
                mShowLoadingMarker = presenter.mAddMarkerLat == lat && presenter.mAddMarkerLng == lng &&
                    com.ixvonia.ui.common.util.ObjectUtils.equals(presenter.mAddMarkerPositionInfo, positionInfo)
            }
            presenter.mAddMarkerLat = lat
            presenter.mAddMarkerLng = lng
            presenter.mAddMarkerPositionInfo = positionInfo
            addMarker(lat, lng, positionInfo)
        } else {
            ULog.d("位置信息相同，不重复绘制目标")
        }
    }

    private fun addMarker(lat: Double, lng: Double, positionInfo: String) {
        val view = layoutInflater.inflate(R.layout.gy_dev_marker, null)
        view.findViewById<TextView>(R.id.tv_position_info).text = positionInfo
        val ivHead = view.findViewById<RoundImageView>(R.id.iv_head)
        view.findViewById<ImageView>(R.id.iv_head_bg).setBackgroundResource(getHeadBg())
        val useGoogle = presenter.useGoogleMap()
        val defaultHeadIcon = getDefaultHeadIcon()
        // In find-device mode the avatar is never loaded, and only the default icon is used.
        if (isFindDevice()) {
            ivHead.setImageResource(defaultHeadIcon)
            addMarker(useGoogle, lat, lng, view, ivHead)
            return
        }
        // The default icon is set first, so the marker is complete even without an avatar.
        ivHead.setImageResource(defaultHeadIcon)
        val avatarUrl = pet?.avatar
        ULog.d("addMarker 头像地址：$avatarUrl")
        // With an avatar URL, the marker is drawn only from the Glide callbacks, on both success
        // and failure. Returning false still lets Glide deliver into ivHead.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this)
                .load(avatarUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        ULog.d("glide error->${e?.message}")
                        addMarker(useGoogle, lat, lng, view, ivHead) // Fallback to default if loading fails
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        ULog.d("onResourceReady")
                        ivHead.setImageDrawable(resource) // Use the loaded resource
                        addMarker(useGoogle, lat, lng, view, ivHead) // Update the marker after loading
                        return false
                    }
                })
                .placeholder(defaultHeadIcon)  // Placeholder while loading
                .error(defaultHeadIcon)  // Error placeholder if loading fails
                .into(ivHead)
            return
        }
        addMarker(useGoogle, lat, lng, view, ivHead)
    }

    protected fun getPositionInfo(time: String?, address: String?, signalType: String?) = StringBuilder().apply {
        append(time)
        append(" ")
        // An unknown or null signalType adds no label. A null time or address is appended as the
        // text "null". For time "T" and type "wifi" the result is "T " + the wifi label + "\n" +
        // the address.
        when (signalType) {
            "cellTower" -> append(getString(R.string.cell_tower_signal))
            "wifi" -> append(getString(R.string.wifi_signal))
            "gps" -> append(getString(R.string.gps_signal))
        }
        append("\n")
        append(address)
    }.toString()

    protected fun addMarker(isGoogleMap: Boolean, lat: Double, lng: Double, view: View, ivHead: ImageView) {
        ULog.d("addMarker # isGoogleMap ="+ isGoogleMap+ "," + lat  + "," + lng)
        if (isGoogleMap) {
            addMarkerByGoogle(lat, lng, view, ivHead)
        } else {
            addMarkerByBaidu(lat, lng, view, ivHead)
        }
    }

    private fun addMarkerByGoogle(lat: Double, lng: Double, view: View, ivHead: ImageView) {
        val latLng = com.google.android.gms.maps.model.LatLng(lat, lng)
        // Turning the loading state off stops any running loading-frame job.
        if (!mShowLoadingMarker) mUpdateGoogleMapLoadingMarkerJob?.cancel()
        // 需要显示loading动画
        if (mShowLoadingMarker) {
            // A new loading job is launched only when none is active, so repeated calls do not
            // stack jobs. The job belongs to lifecycleScope.
            if (mUpdateGoogleMapLoadingMarkerJob?.isActive != true) {
                mUpdateGoogleMapLoadingMarkerJob = lifecycleScope.launch {
                    addMarkerByGoogleLoading(ivHead, this@DeviceDetailFragment, view, latLng)
                }
            }
        } else {
            addGoogleMarker(view, latLng)
        }
        moveToCenterByGoogle(latLng)
    }
}
