/*
 * Binds a Baidu map and draws the tracker UI on it: the device's avatar marker, fence circles, the
 * track polyline and its start point, and one marker per device in multi-device mode. It also
 * drives the phone's own location through LocationClient and reverse geocoding through GeoCoder.
 * initMap or initMapForRange must run first to bind mBaiduMap and create mCoder; before that, map
 * calls made through ?. do nothing. Single-device overlays and multi-device markers are kept apart
 * by mShowMultiDevice, which clearAllOverlay sets, and single-device drawing returns early while
 * it is true. Location fixes reach mLocationListener or MyRefreshLocationListener and update the
 * phone position; address results arrive later through onMapResultListener.
 */
package com.ixvonia.ui_tracker.util.map

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.base.LanguageType
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.constant.BdLocType
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.pet.util.NokiaMapsRectangleUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.MarkerInfo
import com.ixvonia.ui_tracker.contants.UrlConstants
import com.ixvonia.ui_tracker.databinding.LayoutDeviceMarkerBinding
import com.ixvonia.ui_tracker.util.TrackerMapHelper

import java.util.Collections
import kotlin.math.round

/**
 * @Description: 百度地图任务代理实现
 */
class BaiduMapOperation(
    override var mDeviceIso2: String?,
    override val mRestartLocationCallback: (() -> Unit)?,
    private val mSupportUseGoogleMap: Boolean,
    override var mDeviceType: String?
) : IMapsOperation {
    /**
     * Frame period used both when a loading marker is created and when an existing marker switches
     * to loading, cycling through the six frames from getBaiduMapLoadingFrameList.
     */
    companion object {
        const val LOADING_PERIOD = 100
    }

    /**
     * Circles drawn by addFenceList; emptied and refilled on each call and cleared by
     * removeSingleDeviceAllOverlay. This is separate from fenceOverlay, the single editable circle
     * owned by addCurrentFence.
     */
    private val mFenceOverlay = ArrayList<Overlay>()
    private var fenceOverlay: Overlay? = null
    override var onMapClickListener: (() -> Unit)? = null
    /**
     * Null until initMap or initMapForRange casts the passed map; every drawing call goes through
     * ?., so calls made before binding do nothing.
     */
    var mBaiduMap: BaiduMap? = null
    private var mCoder: GeoCoder? = null
    /**
     * mTime, mDeviceLon and mDeviceLat hold the last values drawn by drawSingleDeviceMarker and
     * feed its skip-redraw comparison; removeDeviceMarker nulls the coordinates so the next call
     * always redraws.
     */
    override var mTime: Long? = null
    override var mDeviceLon: Double? = null
    override var mDeviceLat: Double? = null
    /**
     * Starts as BD09LL and is overwritten by each accepted fix in mLocationListener; addFenceList
     * and checkInSafeArea pass it to convert2BaiduLatLng.
     */
    override var mCoorType: String? = CoorType.BD09LL
    /**
     * Compared with the online flag in drawSingleDeviceMarker, so a status change alone forces a
     * redraw.
     */
    override var mIsOnLine = false
    private var mHeaderUrl: String? = null // 设备头像url
    /**
     * The single-device marker. drawDeviceMarker updates it in place when it is a Marker and
     * otherwise adds a new one; mLocationListener only centers on the first fix while it is null.
     */
    internal var mDeviceMarker: Overlay? = null
    /**
     * Private and never reassigned in this class, so every MyLocationData built here carries
     * direction 0.
     */
    private var mDirection = 0
    private var mLocationClient: LocationClient? = null
    private var mTrackLineOverlay: Overlay? = null
    private var mTrackStartPointOverlay: Overlay? = null
    /**
     * Set only by clearAllOverlay; while true, addFenceList and drawSingleDeviceMarker return
     * early and new markers go to mMultiDeviceMarker instead of mDeviceMarker.
     */
    private var mShowMultiDevice = false
    private val mMultiDeviceMarker: MutableList<Overlay> by lazy { mutableListOf() }
    override var mPhoneLat: Double? = null
    override var mPhoneLon: Double? = null
    /**
     * Receives phone coordinates from updatePhoneLocation (only on change) and from
     * currentPhoneLocation (on every fix).
     */
    override var onPhoneLatLngCallback: ((lat: Double?, lng: Double?) -> Unit)? = null
    /**
     * Read by drawTrack and the two track helpers; the synchronized wrapper makes single calls
     * like size and get thread-safe.
     */
    override val mLatLngs: MutableList<LatLng> = Collections.synchronizedList(mutableListOf())
    private val locationRepository = LocationRepository()

    private var coordinateType = SDKInitializer.getCoordType()

    // 地图绘制结果回调
    private var onMapResultListener: OnMapResultListener? = null
    /**
     * Gates moveToCenter; when false, drawing markers or calling getPoint leaves the camera where
     * it is.
     */
    override var isNeedMoveMap = true // 是否需要移动地图到定位（设备/自身）点
    /**
     * One-shot flag cleared on the first accepted fix in mLocationListener, so later fixes never
     * recenter the map.
     */
    private var mFirstLocationMove2Center = true // 第一次有用户当前位置后，移动地图到中心点
    /**
     * Stored even in multi-device mode so checkInSafeArea still has fences to test.
     */
    private var mFenceList: List<FenceInfo>? = null

    /**
     * Each of these four overrides only calls the interface default implementation.
     */
    override fun getCurrentLocationBitmap(): Bitmap {
        return super.getCurrentLocationBitmap()
    }

    override fun getDefaultHeadIcon(isOnline: Boolean): Int {
        return super.getDefaultHeadIcon(isOnline)
    }

    override fun getHeadBg(isOnline: Boolean): Int {
        return super.getHeadBg(isOnline)
    }

    override fun setHeadIconOnlineSaturation(isOnline: Boolean, ivHead: ImageView) {
        super.setHeadIconOnlineSaturation(isOnline, ivHead)
    }

    /**
     * The cast throws ClassCastException if anything other than a BaiduMap is passed. The touch
     * listener fires onMapClickListener for every touch event, not just taps.
     */
    override fun initMap(map: Any) {
        mBaiduMap = map as BaiduMap
        // 地图默认为中文，如果手机语言为英文，百度地图设置为英文
        if (RequestUtil.getLangType() != "zh-CN") {
            mBaiduMap?.mapLanguage = MapLanguage.ENGLISH
        }
        mBaiduMap?.setOnMapTouchListener {
            onMapClickListener?.invoke()
        }
        // The location layer is enabled before its icon configuration is applied.
        mBaiduMap?.isMyLocationEnabled = true
        setCurrentLocationMarkerConfig()
        // The geocoder is created once and reused by getAddress; clearMap destroys it.
        if (mCoder == null) {
            mCoder = GeoCoder.newInstance()
        }
    }

    /**
     * Variant for picking a position: the location layer is off and the drag listener reports
     * where any dragged marker is dropped, such as the draggable pin from addCurrentLocationPin.
     * The location callback receives the coordinates only on drag end.
     */
    override fun initMapForRange(map: Any, location: (lat: Double?, lng: Double?) -> Unit) {
        mBaiduMap = map as BaiduMap
        mBaiduMap?.isMyLocationEnabled = false
        if (mCoder == null) {
            mCoder = GeoCoder.newInstance()
        }
        mBaiduMap?.uiSettings?.isAllGesturesEnabled = true
        mBaiduMap?.setOnMarkerDragListener(object : BaiduMap.OnMarkerDragListener {
            override fun onMarkerDrag(marker: Marker) {}

            override fun onMarkerDragEnd(marker: Marker) {
                ULog.d("onMarkerDragEnd ${marker.position}")
                val lat = marker.position.latitude
                val lng = marker.position.longitude
                ULog.d("Baidu Map onMarkerDragEnd latitude=$lat, longitude=$lng")
                // 调用回调方法，传递latitude和longitude的值
                location.invoke(lat, lng)
            }

            override fun onMarkerDragStart(marker: Marker) {
            }
        })
    }

    // 画几个电子栅栏
    override fun addFenceList(fenceList: List<FenceInfo>?) {
        // Old circles are removed before redrawing, so each call shows exactly the given list.
        // Fences with a null radius are skipped. A radius of 0.5 becomes a circle of round(0.5 ×
        // 1000) = 500.
        mFenceList = fenceList
        if (mShowMultiDevice) {
            ULog.d("addFenceList 多设备无需绘制围栏列表")
            return
        }
        if (mFenceOverlay.isNotEmpty()) {
            mFenceOverlay.forEach {
                it.remove()
            }
            mFenceOverlay.clear()
        }
        fenceList?.forEach {
            val radius = it.radius?.toFloat()
            val latLng = TrackerMapHelper.convert2BaiduLatLng(it, mDeviceIso2, mCoorType)
            if (radius != null) {
                drawFence(latLng, radius)
            }
        }
    }

    // 电子栅栏范围
    override fun checkInSafeArea(devLatlng: Double, devLonlng: Double): Boolean? {
        // Returns null when mFenceList is null or empty, otherwise true if any fence contains the
        // point. A hit sets true and later misses keep it, because the else branch returns the
        // current value or false. For fences A miss, B hit, C miss, the value goes null, false,
        // true, true.
        var isInSafeArea: Boolean? = null
        mFenceList?.forEach {
            val radius = it.radius?.toFloat()
            val latLng = TrackerMapHelper.convert2BaiduLatLng(it, mDeviceIso2, mCoorType)
            // A fence with a null radius is tested as 0.05, scaled the same way as drawFence,
            // giving 50. Note the argument order: longitude before latitude for both the device
            // and the centre.
            isInSafeArea = if (TrackerMapHelper.inInCircle(
                    devLonlng, devLatlng, (radius ?: 0.05f) * 1000.0, latLng.longitude, latLng.latitude
                )
            ) {
                true
            } else {
                isInSafeArea ?: false
            }
            ULog.d("inInCircle devLatlng = $devLatlng, devLonlng = $devLonlng, radius = $radius , latLng = $latLng inSafeArea = $isInSafeArea")
        }
        return isInSafeArea
    }

    private fun drawFence(
        latLng: LatLng,
        radius: Float,
    ) {
        // The radius is scaled by 1000 and rounded, so 0.1234 gives 123. The overlay is kept only
        // when a map is bound and addOverlay returns one.
        mBaiduMap?.addOverlay(
            CircleOptions()
                .center(latLng)
                .radius(round(radius * 1000).toInt())
                .fillColor(Color.parseColor("#0D279919"))
                .stroke(Stroke(ConvertUtils.dp2px(2.0f), Color.parseColor("#33279919")))
        )?.also {
            mFenceOverlay.add(it)
        }

    }

    /**
     * Builds the descriptor from getCurrentLocationBitmap and recycles the source bitmap. It uses
     * NORMAL mode, so the camera does not follow location updates, and the false argument turns
     * off the direction arrow.
     */
    private fun setCurrentLocationMarkerConfig() {
        val myLocationBitmap = getCurrentLocationBitmap()
        // 构建定位图标
        val bitmap = BitmapDescriptorFactory.fromBitmap(myLocationBitmap)
        myLocationBitmap.recycle()
        // 设置定位图层配置信息
        val config = MyLocationConfiguration(
            MyLocationConfiguration.LocationMode.NORMAL, false, bitmap
        )
        mBaiduMap?.setMyLocationConfiguration(config)
    }

    /**
     * Jumps without animation to the point at zoom 18. It is used by drawMarker on every redraw,
     * by getPoint when asked, and by the first location fix.
     */
    private fun moveToCenter(centerLatLng: LatLng) {
        if (isNeedMoveMap) {
            val builder = MapStatus.Builder()
            builder.target(centerLatLng).zoom(18.0f)
            //设定中心点坐标
            mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    /**
     * Stops location and disables the location layer; overlays already drawn are not removed here.
     */
    override fun clearMap() {
        stopLocation()
        mBaiduMap?.isMyLocationEnabled = false
        mCoder?.destroy()
    }

    /**
     * Reuses an existing client but rebuilds its options on every call: high accuracy with GNSS
     * on, BD09LL coordinates and a fix every 2000 ms. Each fix goes to mLocationListener.
     */
    override fun startLocation(activity: Activity) {
        if (mLocationClient == null) {
            ULog.i("startLocation")
            mLocationClient = LocationClient(Utils.getApp())
        }
        val option = LocationClientOption()
        option.isOpenGps = true // 打开gps
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        option.setOpenGnss(true) // 可选，设置是否使用gps，默认false, 使用高精度和仅用设备两种定位模式的，参数必须设置为true
        /*
              可选，设置定位模式，默认高精度
              LocationMode.High_Accuracy：高精度；
              LocationMode. Battery_Saving：低功耗；
              LocationMode. Device_Sensors：仅使用设备；
             */
        option.coorType = CoorType.BD09LL
        /*
              可选，设置返回经纬度坐标类型，默认gcj02
              gcj02：国测局坐标；
              bd09ll：百度经纬度坐标；
              bd09：百度墨卡托坐标；
             */
        option.setScanSpan(2000)
        /*
              可选，设置发起定位请求的间隔，int类型，单位ms
              如果设置为0，则代表单次定位，即仅定位一次，默认为0
             */
        option.firstLocType = LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC
        // Options are assigned before start so the first request already uses them.
        mLocationClient?.locOption = option
        mLocationClient?.registerLocationListener(mLocationListener)
        mLocationClient?.start()
    }

    /**
     * If a client already exists, it is started with its current options and the refresh listener
     * is added. Otherwise a new client is built and its second setScanSpan call replaces the
     * first, so fixes are requested every 1000 ms.
     */
    override fun startLocationQuick(activity: Activity) {
        ULog.i("startLocation")
        if (mLocationClient != null) {
            mLocationClient?.start()
            mLocationClient?.registerLocationListener(mRefreshLocationListener)
        } else {
            mLocationClient = LocationClient(Utils.getApp())
            if (mLocationClient!!.isStarted) {
                ULog.i("LocationClient is already started.")
                return
            }
            val option = LocationClientOption()
            option.isOpenGps = true // 打开gps
            option.coorType = CoorType.BD09LL
            option.setScanSpan(0)
            option.setScanSpan(1000)
            mLocationClient?.locOption = option
            mLocationClient?.registerLocationListener(mRefreshLocationListener)
            mLocationClient?.start()
        }
    }

    /**
     * Falls back to the default avatar URL for mDeviceType when trackerInfo or its avatar is null.
     * The redraw is skipped only when the marker is visible, the call is not a loading one, and
     * all of lat, lon, avatar URL, online and time are unchanged. Same position and time with
     * online flipping from true to false therefore redraws with the offline badge.
     */
    override fun drawSingleDeviceMarker(
        lat: Double,
        lon: Double,
        time: Long?,
        isLoading: Boolean,
        context: Context,
        trackerInfo: TrackerDeviceInfo?,
        online: Boolean,
    ) {
        if (mShowMultiDevice) {
            ULog.d("显示多设备，不处理单设备marker")
            return
        }
        val headerImageUrl = trackerInfo?.avatar ?: UrlConstants.getPetPhoneDefaultHeadUrl(mDeviceType)
        if (mDeviceMarker?.isVisible == true && this@BaiduMapOperation.mDeviceLat == lat && this@BaiduMapOperation.mDeviceLon == lon && !isLoading && headerImageUrl == mHeaderUrl && mIsOnLine == online && time == mTime) {
            ULog.d(
                "addDeviceMarker return: markerIsVisible=${mDeviceMarker?.isVisible},lat = $lat, lon = $lon, isLoading =" +
                        " false, headerImageUrl = $headerImageUrl, online = $online"
            )
        } else {
            ULog.d(
                "addDeviceMarker: markerIsVisible=${mDeviceMarker?.isVisible} lat = $lat, lon = $lon, isLoading ="
                        + " $isLoading, headerImageUrl = $headerImageUrl, online = $online"
            )
            // State is stored before drawMarker starts the avatar download, so an identical call
            // that arrives while the download is pending is skipped.
            mHeaderUrl = headerImageUrl
            mIsOnLine = online
            mDeviceLat = lat
            mDeviceLon = lon
            mTime = time
            drawMarker(context, headerImageUrl, lat, lon, isLoading, online)
        }
    }

    /**
     * Inflates a fresh marker view on every call, sets the background, offline badge and
     * placeholder head, and recenters the map. The marker itself is only drawn once the avatar
     * request finishes, whether it succeeds or fails, or right away when there is no URL.
     */
    private fun drawMarker(
        context: Context,
        headerImageUrl: String?,
        lat: Double,
        lon: Double,
        isLoading: Boolean,
        isOnline: Boolean,
    ) {
        val deviceMarkerBinding = LayoutDeviceMarkerBinding.inflate(LayoutInflater.from(context))
        deviceMarkerBinding.ivHeadBg.setBackgroundResource(getHeadBg(isOnline))
        deviceMarkerBinding.ivOffline.isVisible = !isOnline

        val defaultIcon = getDefaultHeadIcon(isOnline)
        deviceMarkerBinding.ivHead.setImageResource(defaultIcon) // 默认显示占位图
        setHeadIconOnlineSaturation(isOnline, deviceMarkerBinding.ivHead) // 设置图标饱和度
        // This point is captured for the callbacks, so a slow download still draws at the position
        // given to this call.
        val lastPoint = LatLng(lat, lon)
        // 移动地图到marker所在中心点
        moveToCenter(lastPoint)
        // 下载最新头像
        // 要先清除上次的请求
        mGlideTarget?.takeIf { !mShowMultiDevice }?.let {
            // Clearing the previous request stops an older avatar load from drawing its marker
            // after this newer call. This only happens in single-device mode, so in multi-device
            // mode each device's load keeps running.
            ULog.d("drawMarker Glide clear mGlideTarget=$mGlideTarget")
            Glide.with(context).clear(it)
        }
        if (!headerImageUrl.isNullOrEmpty()) {
            // Both callbacks return false, so Glide also applies the image to ivHead itself. That
            // happens after the listener returns, so onResourceReady sets the drawable by hand
            // first; otherwise the fromView snapshot would still show the placeholder.
            mGlideTarget = Glide.with(context).load(headerImageUrl).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    ULog.d("glide error-> isOnline:$isOnline" + e?.message)
                    drawDeviceMarker(lastPoint, isLoading, deviceMarkerBinding)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    ULog.d("onResourceReady isOnline:$isOnline,mDeviceMarker:$mDeviceMarker")
                    deviceMarkerBinding.ivHead.setImageDrawable(resource) // 设置下载的头像
                    setHeadIconOnlineSaturation(isOnline, deviceMarkerBinding.ivHead) // 设置图标饱和度
                    // 绘制设备位置marker
                    drawDeviceMarker(lastPoint, isLoading, deviceMarkerBinding)
                    return false
                }
            }).placeholder(defaultIcon).error(defaultIcon).into(deviceMarkerBinding.ivHead)
        } else {
            // 绘制设备位置marker
            drawDeviceMarker(lastPoint, isLoading, deviceMarkerBinding)
        }
    }

    /**
     * Target of the last avatar request, kept so drawMarker can cancel it.
     */
    private var mGlideTarget: Target<Drawable>? = null

    /** 按照时间段绘制轨迹 */
    override fun drawTrack() {
        // One point draws only the start marker. Two or more redraw the polyline and leave any
        // existing start marker in place. An empty list removes both.
        when {
            mLatLngs.size == 1 -> {
                ULog.d("已绘制轨迹起始点位：$mLatLngs")
                drawableTrackStartPoint()
            }

            mLatLngs.size >= 2 -> {
                ULog.d("已绘制轨迹信息：$mLatLngs")
                drawableTrackLine()
            }

            else -> {
                ULog.d("没有轨迹点位，清除已绘制轨迹信息")
                mTrackStartPointOverlay?.remove()
                mTrackLineOverlay?.remove()
            }
        }
    }

    /**
     * Any previous start marker is removed inside apply before the new one is added at the first
     * point.
     */
    private fun drawableTrackStartPoint() {
        val markerOptions = MarkerOptions().position(LatLng(mLatLngs[0].latitude, mLatLngs[0].longitude))
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.poi)).apply {
                mTrackStartPointOverlay?.remove()
            }
        mTrackStartPointOverlay = mBaiduMap?.addOverlay(markerOptions)
    }

    /**
     * The whole polyline is removed and rebuilt from every point on each call, 12 pixels wide.
     */
    private fun drawableTrackLine() {
        mTrackLineOverlay?.remove()
        val polyLineOptions = PolylineOptions().width(12).color(-0xd1990c).points(mLatLngs)
        mTrackLineOverlay = mBaiduMap?.addOverlay(polyLineOptions)
    }

    /**
     * An existing Marker gets new icons and a new position instead of being replaced. Otherwise a
     * new marker is added. In multi-device mode mDeviceMarker has been nulled by clearAllOverlay,
     * so every device takes the create path and is appended to mMultiDeviceMarker.
     */
    internal fun drawDeviceMarker(
        point: LatLng,
        isLoading: Boolean,
        deviceMarkerBinding: LayoutDeviceMarkerBinding
    ) {
        if (mDeviceMarker is Marker) {
            val marker = mDeviceMarker as Marker
            if (isLoading) {
                // A loading marker shows six frames of the same view with the head swapped,
                // cycling every LOADING_PERIOD.
                marker.icons = getBaiduMapLoadingFrameList(deviceMarkerBinding.ivHead, deviceMarkerBinding.root)
                marker.period = LOADING_PERIOD
            } else {
                marker.icon = BitmapDescriptorFactory.fromView(deviceMarkerBinding.root)
            }
            point.let { marker.position = it }
            ULog.i("drawDeviceMarker 更新坐标mDeviceMarker=$mDeviceMarker")
        } else {
            val options = if (isLoading) {
                // 设置多个图标的图片
                val  icons = getBaiduMapLoadingFrameList(deviceMarkerBinding.ivHead, deviceMarkerBinding.root)
                // 构建MarkerOption，用于在地图上添加Marker
                MarkerOptions().position(point).icons(icons).period(LOADING_PERIOD)
            } else {
                // 构建MarkerOption，用于在地图上添加Marker
                val ic = BitmapDescriptorFactory.fromView(deviceMarkerBinding.root)
                MarkerOptions().position(point).icon(ic)
            }
            // 在地图上添加Marker，并显示
            val marker = mBaiduMap?.addOverlay(options)
            if (mShowMultiDevice) {
                marker?.let { mMultiDeviceMarker.add(it) }
            } else {
                mDeviceMarker = marker
            }
            ULog.d("drawDeviceMarker mDeviceMarker=$mDeviceMarker")
        }
    }

    /**
     * Swaps the head image through loading frames 1 to 6 and snapshots the whole root view after
     * each swap. The list order is the animation order, and ivHead is left showing frame 6.
     */
    private fun getBaiduMapLoadingFrameList(
        ivHead: ImageView,
        rootView: View
    ): ArrayList<BitmapDescriptor> {
        ivHead.setImageResource(R.drawable.ui_track_loading_1)
        val bitmap1 = BitmapDescriptorFactory.fromView(rootView)
        ivHead.setImageResource(R.drawable.ui_track_loading_2)
        val bitmap2 = BitmapDescriptorFactory.fromView(rootView)
        ivHead.setImageResource(R.drawable.ui_track_loading_3)
        val bitmap3 = BitmapDescriptorFactory.fromView(rootView)
        ivHead.setImageResource(R.drawable.ui_track_loading_4)
        val bitmap4 = BitmapDescriptorFactory.fromView(rootView)
        ivHead.setImageResource(R.drawable.ui_track_loading_5)
        val bitmap5 = BitmapDescriptorFactory.fromView(rootView)
        ivHead.setImageResource(R.drawable.ui_track_loading_6)
        val bitmap6 = BitmapDescriptorFactory.fromView(rootView)
        return ArrayList<BitmapDescriptor>().apply {
            add(bitmap1)
            add(bitmap2)
            add(bitmap3)
            add(bitmap4)
            add(bitmap5)
            add(bitmap6)
        }
    }

    /**
     * Both listeners are unregistered, so later fixes no longer reach either path.
     */
    override fun stopLocation() {
        mLocationClient?.stop()
        // 停止定位的时候，注销监听
        mLocationClient?.unRegisterLocationListener(mLocationListener)
        mLocationClient?.unRegisterLocationListener(mRefreshLocationListener)
    }

    /**
     * Lazy and held in a field so the same instance is both registered and unregistered.
     */
    private val mRefreshLocationListener by lazy { MyRefreshLocationListener() }

    /**
     * Always returns an empty string; the address arrives later through
     * onMapResultListener.onAddressResult. A new result listener is set on each call, and the
     * language follows the app's language setting. Exceptions are logged and swallowed, and
     * nothing is sent when mCoder is null.
     */
    override fun getAddress(lat: Double, lon: Double): String {
        try {
            mCoder?.setOnGetGeoCodeResultListener(LocalOnGetGeoCoderResultListener())
            // 发起反编码请求
            mCoder?.reverseGeoCode(
                ReverseGeoCodeOption().location(LatLng(lat, lon))
                    .language(
                        if (RequestUtil.getLangType() == "zh-CN") {
                            LanguageType.LanguageTypeChinese
                        } else {
                            LanguageType.LanguageTypeEnglish
                        }
                    ).newVersion(1).radius(100)
            )
            ULog.d("getLocation lat(bd09) = $lat , lon = $lon")
        } catch (e: Exception) {
            ULog.d("getLocation e =" + e.message)
        }
        return ""
    }

    override fun setMapResultListener(onMapResultListener: OnMapResultListener) {
        this.onMapResultListener = onMapResultListener
    }

    /**
     * Only reverse geocoding is handled; forward geocode results are ignored.
     */
    inner class LocalOnGetGeoCoderResultListener : OnGetGeoCoderResultListener {
        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
            // 没做处理
        }

        /**
         * A null result or any error code ends without a callback. Otherwise the first POI's
         * address is preferred, and the general address is used when there are no POIs or the
         * first one has an empty address.
         */
        override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                ULog.d("onGetReverseGeoCodeResult 没有找到检索结果")
                return
            }
            val address: String? = if (reverseGeoCodeResult.poiList.isNullOrEmpty() || reverseGeoCodeResult.poiList.isEmpty() || reverseGeoCodeResult.poiList[0].address.isNullOrEmpty()) {
                reverseGeoCodeResult.address
            } else {
                reverseGeoCodeResult.poiList[0].address // 获取第一个点的地址
            }
            val cityCode = reverseGeoCodeResult.cityCode
            ULog.d("onGetReverseGeoCodeResult address = $address, code = $cityCode")
            onMapResultListener?.onAddressResult(address!!)
        }
    }

    // 移除设备marker
    override fun removeDeviceMarker() {
        // Clearing the stored coordinates makes the next drawSingleDeviceMarker fail its skip
        // check and redraw.
        mDeviceLon = null
        mDeviceLat = null
        mDeviceMarker?.remove()
        mDeviceMarker = null
    }

    /**
     * Null coordinates are ignored, and the callback fires only when the position changes, so the
     * same fix arriving twice triggers it once.
     */
    override fun updatePhoneLocation(latitude: Double?, longitude: Double?) {
        if (latitude == null || longitude == null) return
        if (mPhoneLat != latitude || mPhoneLon != longitude) {
            mPhoneLat = latitude
            mPhoneLon = longitude
            onPhoneLatLngCallback?.invoke(latitude, longitude)
        }
    }

    /**
     * Unlike updatePhoneLocation, there is no change check: every non-null fix is forwarded.
     */
    override fun currentPhoneLocation(latitude: Double?, longitude: Double?) {
        if (latitude == null || longitude == null) return
        onPhoneLatLngCallback?.invoke(latitude, longitude)
    }

    /**
     * Optionally recenters first, then converts through the map projection. Returns null when no
     * map is bound or the conversion throws.
     */
    override fun getPoint(lat: Double, lng: Double, isMove: Boolean): Point? {
        try {
            val ll = LatLng(lat, lng)
            if (isMove) {
                // 移动地图到经纬度所在点
                moveToCenter(ll)
            }
            // 经纬度转屏幕坐标
            return mBaiduMap?.projection?.toScreenLocation(ll)
        } catch (e: Exception) {
            ULog.d("screenLocation exception: $e")
        }
        return null
    }

    /**
     * clearAllOverlay(true) switches to multi-device mode and removes every marker before
     * redrawing. Entries without a latLng are skipped and a null online flag counts as offline.
     * Each drawMarker also recenters, so the camera ends on the last drawn device when
     * isNeedMoveMap is true.
     */
    override fun drawMultiDeviceMarker(
        context: Context,
        positionList: List<MarkerInfo>
    ) {
        clearAllOverlay(true)
        positionList.forEach {
            // 排除latLng为null的
            if (it.latLng != null) {
                drawMarker(context, it.headerUrl, it.latLng.latitude, it.latLng.longitude, false, it.online ?: false)
            }
        }
    }

    /**
     * Sets the location layer data, then clears every overlay on the map before adding a draggable
     * pin. That pin is what initMapForRange's drag listener reports. The camera animates to zoom
     * 18 regardless of isNeedMoveMap.
     */
    override fun addCurrentLocationPin(res: Int, lat: Double, lon: Double) {
        val data = MyLocationData.Builder()
            .direction(mDirection.toFloat())
            .latitude(lat)
            .longitude(lon)
            .build()
        mBaiduMap?.setMyLocationData(data)
        mBaiduMap?.clear()
        val markerOptions = MarkerOptions().position(LatLng(lat, lon))
            .draggable(true) // 设置是否拖动
            .icon(BitmapDescriptorFactory.fromResource(res))
        val mMarker = mBaiduMap?.addOverlay(markerOptions) as Marker
        val builder = MapStatus.Builder()
        builder.target(LatLng(lat, lon)).zoom(18.0f)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * The old circle is removed before the zero checks, so a latitude or longitude of exactly 0.0
     * clears the fence without drawing a new one. The radius uses the same ×1000 scaling as
     * drawFence, so 0.3 gives 300.
     */
    override fun addCurrentFence(lat: Double, lon: Double, radius: Float) {
        fenceOverlay?.remove()
        if (lat == 0.0) {
            return
        }
        if (lon == 0.0) {
            return
        }
        fenceOverlay = mBaiduMap?.addOverlay(
            CircleOptions()
                .center(LatLng(lat, lon))
                .radius(round(radius * 1000).toInt())
                .fillColor(ColorUtils.getColor(R.color.colorAccentDark_30))
                .stroke(Stroke(1, ColorUtils.getColor(R.color.colorAccentDark)))
        )
    }

    // 属性是否显示多个设备或停止地图上所有跟踪
    override fun clearAllOverlay(showMulti: Boolean) {
        // The flag is set before clearing, so single-device calls stay no-ops until this is called
        // again with false.
        mShowMultiDevice = showMulti
        removeSingleDeviceAllOverlay()
        clearMultiDeviceMarker()
    }

    private fun clearMultiDeviceMarker() {
        mMultiDeviceMarker.forEach {
            it.remove()
        }
        mMultiDeviceMarker.clear()
    }

    // 清除单设备所有内容
    private fun removeSingleDeviceAllOverlay() {
        // Removes fences, the device marker and the track overlays; mFenceList and the
        // addCurrentFence circle are left untouched.
        if (mFenceOverlay.isNotEmpty()) {
            mFenceOverlay.forEach {
                it.remove()
            }
            mFenceOverlay.clear()
        }

        mDeviceMarker?.remove()
        mDeviceMarker = null
        mTrackLineOverlay?.remove()
        mTrackStartPointOverlay?.remove()
    }

    // 定位回调
    private val mLocationListener = BDLocationListener { location: BDLocation? ->
        if (location != null && mBaiduMap != null) {
            // Runs only while a map is bound. Any listed error type is logged and dropped, without
            // updating the phone position or the map.
            val errorCode = location.locType
            val latitude = location.latitude
            val longitude = location.longitude
            val radius = location.radius

            if (errorCode == BdLocType.LOCATION_SERVICE_SWITCH_OFF || errorCode == BdLocType.CANNOT_GET_LOC_INFORMATION || errorCode == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_63 || errorCode == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_67 || errorCode == BdLocType.LOCATION_FAILED_PERMISSION_NOT_ENABLED || errorCode == BdLocType.LOCATION_FAILED_SERVICE_OFF_PERMISSION_NOT_ENABLED || errorCode == BdLocType.LOCATION_FAILED_SERVICE_DECRYPT_SO_ERROR || errorCode == BdLocType.LOCATION_FAILED_SERVICE_CANNOT_CACULATE || errorCode == BdLocType.LOCATION_FAILED_SERVICE_NOT_ENABLE) {
                ULog.e("baidu location locType error.CoorType = $mCoorType locType = $errorCode latitude = $latitude longitude = $longitude, radius = $radius")
                return@BDLocationListener
            }
            val currentLatLng = LatLng(latitude, longitude)
            // 设置手机当前位置
            updatePhoneLocation(latitude, longitude)
            // Later fence conversions use the coordinate type reported by the most recent fix.
            mCoorType = location.coorType
            ULog.d("baidu location CoorType = $mCoorType locType = $errorCode latitude = $latitude longitude = $longitude, radius = $radius")
            val locData = MyLocationData.Builder().accuracy(location.radius)
                .direction(mDirection.toFloat()).latitude(latitude)
                .longitude(longitude).build()
            mBaiduMap?.setMyLocationData(locData)
            // The first fix recenters the map only when no device marker exists, so a device
            // already on screen keeps the view.
            if (mFirstLocationMove2Center) {
                mFirstLocationMove2Center = false
                // 移动地图到中心点
                mDeviceMarker ?: moveToCenter(currentLatLng)
            }
            // Checked on every fix. A fix inside China with an empty, null or CN country code
            // keeps this map; anything else invokes mRestartLocationCallback. For example, a fix
            // inside China with country code US still invokes it.
            if (mSupportUseGoogleMap) {
                // 国家码
                val countryIso = RequestUtil.getCountryIso()
                val isInsideChina = NokiaMapsRectangleUtils.isInsideChina(latitude, longitude)
                // 如果定位在国内打印日志不切换Google地图
                if (isInsideChina && (countryIso == null || countryIso.isEmpty() || countryIso == "CN")) {
                    ULog.d("received baidu location isInsideChina = true countryIso = $countryIso")
                } else {
                    ULog.d("received baidu location isInsideChina = $isInsideChina countryIso = $countryIso")
                    mRestartLocationCallback?.invoke()
                }
            }
        } else {
            ULog.d("return registerLocationListener $location $mBaiduMap")
        }
    }

    // 自定义类 实现 实时定位 回调接口 (非必须要实现)
    inner class MyRefreshLocationListener : BDAbstractLocationListener() {
        /**
         * Drops null fixes and the same error types as mLocationListener. It then forwards the
         * coordinates without a change check, map update or region check.
         */
        override fun onReceiveLocation(location: BDLocation?) {
            val errorCode = location?.locType
            if (location == null || errorCode == BdLocType.LOCATION_SERVICE_SWITCH_OFF || errorCode == BdLocType.CANNOT_GET_LOC_INFORMATION || errorCode == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_63 || errorCode == BdLocType.OFFLINE_LOCATION_FAILED_WIFI_OR_CELL_67 || errorCode == BdLocType.LOCATION_FAILED_PERMISSION_NOT_ENABLED || errorCode == BdLocType.LOCATION_FAILED_SERVICE_OFF_PERMISSION_NOT_ENABLED || errorCode == BdLocType.LOCATION_FAILED_SERVICE_DECRYPT_SO_ERROR || errorCode == BdLocType.LOCATION_FAILED_SERVICE_CANNOT_CACULATE || errorCode == BdLocType.LOCATION_FAILED_SERVICE_NOT_ENABLE) {
                return
            }
            //获取纬度
            val latitude = location?.latitude ?: 0.0
            //获取经度
            val longitude = location?.longitude ?: 0.0
            currentPhoneLocation(latitude, longitude)
        }
    }
}
