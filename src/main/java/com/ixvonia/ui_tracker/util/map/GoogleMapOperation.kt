/*
 * Draws tracker data on a Google map and tracks the phone's own position through the fused
 * location provider. It handles device avatar markers in single or multi-device mode, a looping
 * loading animation, track points, fence circles, the current-location pin and reverse-geocoded
 * addresses. initMap or initMapForRange must store a GoogleMap first; until then every map call is
 * skipped through a null-safe call. An avatar is loaded by Glide into a freshly inflated marker
 * layout, which is then drawn to a bitmap and used as a marker icon. The mShowMultiDevice flag
 * decides whether a new marker replaces mDeviceMarker or joins mMultiDeviceMarker.
 */
package com.ixvonia.ui_tracker.util.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng as GMapLatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.util.NokiaMapsRectangleUtils
import com.ixvonia.sdk.utils.ImageUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.MarkerInfo
import com.ixvonia.ui_tracker.contants.UrlConstants
import com.ixvonia.ui_tracker.databinding.LayoutDeviceMarkerBinding
import com.ixvonia.ui_tracker.util.TrackerMapHelper

import java.util.Collections
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GoogleMapOperation(
    override var mDeviceIso2: String?,
    override val mRestartLocationCallback: (() -> Unit)?,
    override var mDeviceType: String?
) : IMapsOperation {
    /**
     * Last values passed to drawSingleDeviceMarker; they are compared with the next call so that
     * an unchanged marker is not drawn again.
     */
    override var mTime: Long? = null
    override var mDeviceLat: Double? = null
    override var mDeviceLon: Double? = null
    override var mPhoneLat: Double? = null
    override var mPhoneLon: Double? = null
    override var mCoorType: String? = null
    override var onPhoneLatLngCallback: ((Double?, Double?)-> Unit)? = null

    /**
     * Map overlays owned by this class; each one is removed before it is replaced so that only one
     * of each kind stays on the map.
     */
    private var mTrackLineOverlay: Polyline? = null
    private var mCurrentLocationMarker: Marker? = null
    private var mTrackStartPointOverlay: Marker? = null
    private var fenceGoogleOverlay: Circle? = null
    /**
     * Circles drawn by addFenceList, kept so that a later call or removeSingleDeviceAllOverlay can
     * remove every one of them.
     */
    private val mFenceOverlay: MutableList<Circle> = mutableListOf()
    private var mFenceList: List<FenceInfo>? = null
    /**
     * Holds nullable markers because addMarker yields null while no map is set; filled only while
     * mShowMultiDevice is true.
     */
    private val mMultiDeviceMarker: MutableList<Marker?> by lazy { mutableListOf() }

    private var mLocationClient: FusedLocationProviderClient? = null
    /**
     * Coroutine that cycles the loading frames; at most one runs at a time, and it is cancelled by
     * a non-loading draw, clearMap or removeSingleDeviceAllOverlay.
     */
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null
    private val locationRepository = LocationRepository()

    /**
     * When true, drawSingleDeviceMarker does nothing and addGoogleMarker always creates new
     * markers in mMultiDeviceMarker instead of touching mDeviceMarker.
     */
    private var mShowMultiDevice = false
    internal var mDeviceMarker: Marker? = null
    private var mHeaderUrl: String? = null
    /**
     * Glide target of the latest avatar load; in single-device mode it is cleared before a new
     * load so that an older, slower load cannot overwrite the new marker.
     */
    private var mGlideTarget: Target<Drawable>? = null
    override var onMapClickListener: (() -> Unit)? = null
    override var mIsOnLine: Boolean = false

    /**
     * Track points in Baidu LatLng form, synchronized for access from more than one thread;
     * drawTrack copies their latitude and longitude into Google LatLng values as they are.
     */
    override val mLatLngs: MutableList<LatLng> = Collections.synchronizedList(ArrayList<LatLng>())

    /**
     * When false, moveToCenterByGoogle leaves the camera where it is, so drawing markers and
     * calling getPoint do not recenter the map.
     */
    override var isNeedMoveMap = true
    var mGoogleMap: GoogleMap? = null

    /**
     * 只针对手机端进行GMS定位回调
     */
    private val mLocationCallback: LocationCallback = object : LocationCallback() {
        // Registered by startLocation; besides storing the phone position it redraws the
        // current-location marker on every update, which mLocationRangeCallback does not do.
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val lastLocation = locationResult.lastLocation
            val lat = lastLocation?.latitude
            val lng = lastLocation?.longitude
            updatePhoneLocation(lat, lng)
            ULog.d("收到google定位：$lng, $lat")
            lastLocation?.let {
                addCurrentLocationMarker(it)
                // Unless the debug flag forces Google Maps, a fix inside China while the country
                // ISO is "CN" calls mRestartLocationCallback; both conditions must hold, so a fix
                // in China with any other ISO only gets logged.
                if (!TrackerMapHelper.isDebugForceUseGoogleMap()) {
                    val isInsideChina =
                        NokiaMapsRectangleUtils.isInsideChina(it.latitude, it.longitude)
                    val countryIso = RequestUtil.getCountryIso()
                    if (isInsideChina && countryIso == "CN") {
                        ULog.d("received google location isInsideChina=true countryIso=$countryIso")
                        mRestartLocationCallback?.invoke()
                    } else {
                        ULog.d("received google location isInsideChina=$isInsideChina countryIso=$countryIso")
                    }
                }
            }

        }
    }

    /**
     * Registered by startLocationQuick; same position handling and China check as
     * mLocationCallback, but no marker is drawn on the map.
     */
    private val mLocationRangeCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val lastLocation = locationResult.lastLocation
            val lat = lastLocation?.latitude
            val lng = lastLocation?.longitude
            updatePhoneLocation(lat, lng)
            ULog.d("收到google定位：$lng, $lat")
            lastLocation?.let {
                if (!TrackerMapHelper.isDebugForceUseGoogleMap()) {
                    val isInsideChina =
                        NokiaMapsRectangleUtils.isInsideChina(it.latitude, it.longitude)
                    val countryIso = RequestUtil.getCountryIso()
                    if (isInsideChina && countryIso == "CN") {
                        ULog.d("received google location isInsideChina=true countryIso=$countryIso")
                        mRestartLocationCallback?.invoke()
                    } else {
                        ULog.d("received google location isInsideChina=$isInsideChina countryIso=$countryIso")
                    }
                }
            }

        }
    }

    /**
     * Skips the redraw when the marker is already visible and position, avatar URL, online state
     * and time are unchanged and no loading animation is asked for; otherwise caches the new
     * values and redraws.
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
        // In multi-device mode mDeviceMarker is not used for the single device, so the call
        // returns before it changes any cached value.
        if(mShowMultiDevice){
            //多设备追踪和单位设备追踪同个mDeviceMarker，需要避免冲突
            ULog.d("显示多设备，不处理单设备marker")
            return
        }
        val headerImageUrl = trackerInfo?.avatar ?: UrlConstants.getPetPhoneDefaultHeadUrl(mDeviceType)
        // An invisible or absent marker always goes on to draw, even when every value matches the
        // cache.
        if (mDeviceMarker?.isVisible == true) {
            if (mDeviceLat != lat || mDeviceLon != lon || isLoading || headerImageUrl != mHeaderUrl
                || mIsOnLine != online || mTime != time) {
                ULog.d("addDeviceMarker: markerIsVisible=${mDeviceMarker?.isVisible} lat = $lat, lon = $lon, isLoading = $isLoading, headerImageUrl = $headerImageUrl, online = $online, time = $time")
            } else {
                ULog.d("addDeviceMarker return: markerIsVisible=${mDeviceMarker?.isVisible},lat = $lat, lon = $lon, isLoading = false, headerImageUrl = $headerImageUrl, online = $online, time = $time")
                return
            }
        } else {
            ULog.d("addDeviceMarker: markerIsVisible=${mDeviceMarker?.isVisible} lat = $lat, lon = $lon, isLoading = $isLoading, headerImageUrl = $headerImageUrl, online = $online, time = $time")
        }

        // The cache is updated before drawing, so an identical call made while the avatar is still
        // loading returns early at the check above.
        mHeaderUrl = headerImageUrl
        mIsOnLine = online
        mDeviceLat = lat
        mDeviceLon = lon
        mTime = time
        drawMarker(context, headerImageUrl, lat, lon, isLoading, online)
    }

    /**
     * Builds one marker view: online state picks the background, offline badge and saturation, and
     * the default head icon is shown until Glide replaces it. The marker is drawn right away when
     * there is no URL, or from Glide's listener once the load succeeds or fails.
     */
    private fun drawMarker(context: Context, headerImageUrl: String?, lat: Double, lng: Double, isLoading: Boolean, isOnline: Boolean) {
        // A new binding is inflated on every call, so every marker gets its own view; the loading
        // coroutine and Glide callbacks keep a reference to it.
        val deviceMarkerBinding = LayoutDeviceMarkerBinding.inflate(LayoutInflater.from(context))
        deviceMarkerBinding.ivHeadBg.setBackgroundResource(getHeadBg(isOnline))
        deviceMarkerBinding.ivOffline.visibility = if (isOnline) View.GONE else View.VISIBLE
        val headResId = getDefaultHeadIcon(isOnline)
        deviceMarkerBinding.ivHead.setImageResource(headResId)
        setHeadIconOnlineSaturation(isOnline, deviceMarkerBinding.ivHead)
        val gMapLatLng = GMapLatLng(lat, lng)
        // The camera moves before the marker exists; in multi-device mode each marker moves it in
        // turn, so the camera stays on the last position in the list.
        moveToCenterByGoogle(gMapLatLng)

        // Only in single-device mode is the previous load cancelled; in multi-device mode the
        // loads for the separate devices must all finish.
        if(mGlideTarget != null && !mShowMultiDevice){
            ULog.d("drawMarker Glide clear mGlideTarget=$mGlideTarget")
            Glide.with(context).clear(mGlideTarget)
        }
        if (headerImageUrl.isNullOrEmpty()) {
            drawDeviceMarker(gMapLatLng, isLoading, deviceMarkerBinding) //not image url
        } else {
            // Both listener methods return false, so Glide still applies its own resource or error
            // drawable to ivHead after the listener has run.
            mGlideTarget = Glide.with(context).load(headerImageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        ULog.d("glide error-> isOnline:$isOnline${e?.message}")
                        // On failure the marker is drawn with the default head icon that was set
                        // on ivHead before the load began.
                        drawDeviceMarker(gMapLatLng, isLoading, deviceMarkerBinding)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        ULog.d("onResourceReady isOnline:$isOnline,mDeviceMarker:$mDeviceMarker")
                        // The drawable is set by hand before drawDeviceMarker because the marker
                        // icon is a snapshot of the view taken right then; it would otherwise
                        // capture the view before Glide sets the image.
                        deviceMarkerBinding.ivHead.setImageDrawable(resource)
                        setHeadIconOnlineSaturation(isOnline, deviceMarkerBinding.ivHead)
                        drawDeviceMarker(gMapLatLng, isLoading, deviceMarkerBinding)
                        return false
                    }
                })
                .placeholder(headResId)
                .error(headResId)
                .into(deviceMarkerBinding.ivHead)
        }
    }

    /**
     * With mShowLoadingMarker false, any running animation is cancelled and the view is placed as
     * a static marker. With it true, a coroutine on the main thread replaces ivHead with loading
     * frames every 160 ms and re-snapshots the view into the marker icon until the job is
     * cancelled.
     */
    internal fun drawDeviceMarker(
        point: GMapLatLng,
        mShowLoadingMarker: Boolean,
        deviceMarkerBinding: LayoutDeviceMarkerBinding
    ) {
        val markerContainer = deviceMarkerBinding.root
        val ivHead = deviceMarkerBinding.ivHead
        if (!mShowLoadingMarker) {
            mUpdateGoogleMapLoadingMarkerJob?.cancel()
        }
        if (mShowLoadingMarker) {
            // A second loading request while the animation runs is ignored, so frames from two
            // coroutines never reach the same marker.
            if (mUpdateGoogleMapLoadingMarkerJob?.isActive == true) {
                return
            }
            mUpdateGoogleMapLoadingMarkerJob = CoroutineScope(Dispatchers.Main).launch {
                var index = 0
                while (this.isActive) {
                    val resId = when (index) {
                        0 -> R.drawable.ui_track_loading_1
                        1 -> R.drawable.ui_track_loading_2
                        2 -> R.drawable.ui_track_loading_3
                        3 -> R.drawable.ui_track_loading_4
                        4 -> R.drawable.ui_track_loading_5
                        5 -> R.drawable.ui_track_loading_6
                        else -> R.drawable.ui_track_loading_1
                    }
                    // Steps through frames 0 to 5 and wraps: from index 5, ++index gives 6 and 6 %
                    // 6 = 0, so the next frame is loading_1 again.
                    index = ++index % 6
                    ivHead.setImageResource(resId)
                    // Once the marker is visible only its icon is swapped; on the first pass, or
                    // after the marker was removed, addGoogleMarker places it at point.
                    if (mDeviceMarker?.isVisible == true) {
                        val bitmap = ImageUtils.view2Bitmap(markerContainer)
                        val descriptor: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                        mDeviceMarker?.setIcon(descriptor)
                        // The bitmap is recycled once the descriptor has been built from it, so
                        // each frame releases its own bitmap.
                        bitmap.recycle()
                    } else {
                        addGoogleMarker(markerContainer, point)
                    }
                    delay(160)
                }
            }
        } else {
            addGoogleMarker(markerContainer, point)
        }
    }

    /**
     * In single-device mode an existing mDeviceMarker is moved and re-iconed in place; otherwise a
     * new marker is added and stored in mMultiDeviceMarker or mDeviceMarker, depending on
     * mShowMultiDevice. Nothing happens when the view cannot be drawn to a bitmap.
     */
    internal fun addGoogleMarker(view: View, point: GMapLatLng) {
        val descriptor = fromView(view.context, view)
        descriptor?.let {
            if (mDeviceMarker != null && !mShowMultiDevice) {
                mDeviceMarker?.position = point
                mDeviceMarker?.setIcon(descriptor)
                ULog.i("addGoogleMarker 更新坐标mDeviceMarker=$mDeviceMarker")
            } else {
                val markerOptions = MarkerOptions().position(point)
                    .icon(descriptor)
                // Returns null while mGoogleMap is unset; in single-device mode that null is
                // stored as mDeviceMarker, so the next call tries to add the marker again.
                val marker = mGoogleMap?.addMarker(markerOptions)
                if(mShowMultiDevice){
                    mMultiDeviceMarker.add(marker)
                }else{
                    mDeviceMarker = marker
                }
                ULog.i("addGoogleMarker mDeviceMarker=$mDeviceMarker")
            }
        }
    }

    /**
     * Wraps the view in a new FrameLayout and draws it to a bitmap, returning null when that
     * fails.
     */
    private fun fromView(context: Context, view: View): BitmapDescriptor? {
        //To convert view to bitmap
        val frameLayout = FrameLayout(context)
        // A view can have only one parent, and after an earlier call the marker view still sits in
        // the previous wrapper, so it is detached before addView.
        val parent = view.parent
        if (parent is FrameLayout) {
            parent.removeView(view)
        }
        frameLayout.addView(view)
        frameLayout.isDrawingCacheEnabled = true
        // The bitmap is recycled right after the descriptor is built from it.
        val bitmap = getBitmapFromView(frameLayout) ?: return null
        val descriptor: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        bitmap.recycle()
        return descriptor
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at that
     * size and copies its drawing cache; any Throwable on the way gives null.
     */
    private fun getBitmapFromView(view: View): Bitmap? {
        try {
            // TextViews that scroll horizontally would measure as wider than their visible text,
            // so scrolling is turned off in the whole view tree before measuring.
            banTextViewHorizontallyScrolling(view)
            view.destroyDrawingCache()
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            val bitmap = view.drawingCache
            // The copy is taken because the drawing cache belongs to the view and is rebuilt or
            // destroyed on the next draw.
            return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        } catch (t: Throwable) {
        }
        return null
    }

    //去所有的textView的水平滚动属性
    private fun banTextViewHorizontallyScrolling(v: View) {
        // Walks the tree depth first; only TextView leaves are changed, and other views are left
        // alone.
        if (v is ViewGroup) {
            val vg = v
            for (i in 0 until vg.childCount) {
                val vv = vg.getChildAt(i)
                banTextViewHorizontallyScrolling(vv)
            }
        } else if (v is TextView) {
            v.setHorizontallyScrolling(false)
        }
    }

    /**
     * Chooses what to draw from the number of stored points: one gives a start-point marker, two
     * or more give a polyline, none removes both the start marker and the line.
     */
    override fun drawTrack() {
        val tracks = mLatLngs
        if (tracks.size == 1) {
            //只有一个定位点，画个上图标
            ULog.d("已绘制轨迹起始点位：$tracks")
            drawableTrackStartPoint(tracks[0].latitude, tracks[0].longitude)
        } else if (tracks.size >= 2) {
            //有轨迹，画线
            ULog.d("已绘制轨迹信息：$tracks")
            drawableTrackLine(tracks)
        } else {
            ULog.d("没有轨迹点位，清除已绘制轨迹信息")
            mTrackStartPointOverlay?.remove()
            mTrackLineOverlay?.remove()
        }
    }

    /**
     * 轨迹点位描绘
     */
    private fun drawableTrackStartPoint(lat: Double, lng: Double) {
        // Only one start-point marker is kept; the previous one is removed before the new one is
        // added.
        val gMapLatLng = GMapLatLng(lat, lng)
        //在地图上画上起始点覆盖物
        mTrackStartPointOverlay?.remove()
        val startMarkerOptions = MarkerOptions().position(gMapLatLng)
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.poi))
        mTrackStartPointOverlay = mGoogleMap?.addMarker(startMarkerOptions)
    }

    /**
     * 轨迹线描绘
     */
    private fun drawableTrackLine(points: List<LatLng>) {
        // The old line is removed and a new polyline is built from every point, so each call
        // redraws the whole track rather than adding to it.
        mTrackLineOverlay?.remove()
        //设置折线的属性
        val polylineOptions = PolylineOptions()
        val size = points.size
        for (index in 0 until size) {
            polylineOptions.add(
                GMapLatLng(
                    points[index].latitude,
                    points[index].longitude
                )
            )
        }
        polylineOptions.color(-0xd1990c)
        polylineOptions.width(12f)
        //将线添加到地图
        mTrackLineOverlay = mGoogleMap?.addPolyline(polylineOptions)
    }

    /**
     * Forwards the fix to onPhoneLatLngCallback only when both coordinates are present; unlike
     * updatePhoneLocation it stores nothing and does not skip repeats.
     */
    override fun currentPhoneLocation(latitude: Double?, longitude: Double?) {
        if (latitude != null && longitude != null) {
            onPhoneLatLngCallback?.invoke(latitude, longitude)
        }
    }

    /**
     * 更新手机位置
     */
    override fun updatePhoneLocation(latitude: Double?, longitude: Double?) {
        // A half-present fix is dropped, so mPhoneLat and mPhoneLon are only ever set as a pair.
        if (latitude == null || longitude == null) {
            return
        }
        // The callback fires only when the position actually changes; a provider repeating the
        // same fix every 2 seconds notifies once.
        if (mPhoneLat != latitude || mPhoneLon != longitude) {
            mPhoneLat = latitude
            mPhoneLon = longitude
            onPhoneLatLngCallback?.invoke(latitude, longitude)
        }
    }

    /**
     * 获取当前位置大头针
     */
    override fun getCurrentLocationBitmap(): Bitmap {
        // Delegates to the default implementation in IMapsOperation.
        return super.getCurrentLocationBitmap()
    }

    /**
     * 添加当前位置大头针（Google位置描绘实现）
     */
    private fun addCurrentLocationMarker(lastLocation: Location) {
        // Removes the previous pin so that only one current-location marker stays on the map.
        mCurrentLocationMarker?.remove()
        val bitmap = getCurrentLocationBitmap()
        val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        // The bitmap is recycled once the descriptor has been built from it.
        bitmap.recycle()
        val gmLatLng = GMapLatLng(lastLocation.latitude, lastLocation.longitude)
        val currentLocationMarkerOptions = MarkerOptions()
            .position(gmLatLng)
            .icon(descriptor)
        mCurrentLocationMarker =
            mGoogleMap?.addMarker(currentLocationMarkerOptions)
    }

    /**
     * 添加当前位置大头针（Google位置描绘实现）
     */
    override fun addCurrentLocationPin(res: Int, lat: Double, lon: Double) {
        // The pin is draggable; with initMapForRange its drag-end position is passed to the
        // location callback given there.
        mCurrentLocationMarker?.remove()
        val descriptor = BitmapDescriptorFactory.fromResource(res)
        val gmLatLng = GMapLatLng(lat, lon)
        val markerOptions: MarkerOptions = MarkerOptions()
            .position(gmLatLng)
            .draggable(true)
            .icon(descriptor)
        mCurrentLocationMarker =
            mGoogleMap?.addMarker(markerOptions)
        // Zoom 18 matches moveToCenterByGoogle, so a pin and a device marker are shown at the same
        // scale.
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(GMapLatLng(lat, lon), 18F))
    }

    /**
     * 添加当前选中围栏器（Google位置描绘实现）
     */
    override fun addCurrentFence(lat: Double, lon: Double, radius: Float) {
        // Only one selected fence is shown; the previous circle is removed first. The radius is
        // taken in kilometres and multiplied by 1000 for the circle's metres, so radius 0.5 draws
        // a 500 m circle.
        fenceGoogleOverlay?.remove()
        val gmLatLng = GMapLatLng(lat, lon)
        val circleOptions: CircleOptions = CircleOptions()
            .center(gmLatLng)
            .radius(radius.toDouble() * 1000)
            .strokeWidth(1f)
            .strokeColor(ColorUtils.getColor(R.color.colorAccentDark))
            .fillColor(ColorUtils.getColor(R.color.colorAccentDark_30))
            .clickable(false)
        fenceGoogleOverlay = mGoogleMap?.addCircle(circleOptions)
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

    override fun initMap(map: Any) {
        // The cast throws ClassCastException if map is not a GoogleMap.
        mGoogleMap = map as GoogleMap
        mGoogleMap?.setOnMapClickListener { onMapClickListener?.invoke() }
    }

    override fun initMapForRange(map: Any, location: (lat: Double?, lng: Double?) -> Unit) {
        mGoogleMap = map as GoogleMap
        // The map's own location layer stays off because the phone position comes from the fused
        // provider callbacks instead.
        mGoogleMap?.isMyLocationEnabled = false
        mGoogleMap?.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {
            }

            override fun onMarkerDrag(marker: Marker) {

            }

            // Only the final position is reported; start and move events are ignored.
            override fun onMarkerDragEnd(marker: Marker) {
                val latitude = marker.position.latitude
                val longitude = marker.position.longitude
                ULog.d("Google Map onMarkerDragEnd latitude=$latitude, longitude=$longitude")
                location(latitude, longitude)
            }
        })
    }

    override fun startLocation(activity: Activity) {
        // Needs fine or coarse location permission; without either the call does nothing and no
        // update is requested.
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mGoogleMap?.setOnMyLocationChangeListener { location ->
                ULog.d("onMyLocationChange latitude=${location.latitude}")
            }
            // Location updates every 2000 ms at balanced power accuracy, delivered to
            // mLocationCallback on the main looper.
            mGoogleMap?.isMyLocationEnabled = false
            val locationRequest = LocationRequest()
            locationRequest.setInterval(2000) //2秒请求一次定位数据
            locationRequest.setFastestInterval(2000)
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY) //按照省电方式获取定位

            // The client is created once and reused, so startLocation and startLocationQuick
            // register on the same client.
            if (mLocationClient == null) {
                mLocationClient = LocationServices.getFusedLocationProviderClient(activity)
            }
            mLocationClient?.requestLocationUpdates(
                locationRequest,
                mLocationCallback, Looper.getMainLooper()
            )

            //尝试获取上一次google定位
            mLocationClient?.lastLocation?.addOnSuccessListener{ location->
                if (location != null) {
                    val latitude: Double = location.latitude
                    val longitude: Double = location.longitude
                    ULog.e(
                        "使用上一次google定位 mLatitude = " + latitude
                                    + " mLongitude = " + longitude
                    )
                    // The cached last fix goes through updatePhoneLocation, so it is stored and
                    // deduplicated like a live fix but draws no marker.
                    updatePhoneLocation(latitude, longitude)
                }
            }
        }

    }

    /**
     * Same request as startLocation but registered with mLocationRangeCallback, which draws no
     * current-location marker.
     */
    override fun startLocationQuick(activity: Activity) {
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mGoogleMap?.setOnMyLocationChangeListener { location ->
                ULog.d("onMyLocationChange latitude=${location.latitude}")
            }
            mGoogleMap?.isMyLocationEnabled = false
            val locationRequest = LocationRequest()
            locationRequest.setInterval(2000) //2秒请求一次定位数据
            locationRequest.setFastestInterval(2000)
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY) //按照省电方式获取定位

            if (mLocationClient == null) {
                mLocationClient = LocationServices.getFusedLocationProviderClient(activity)
            }
            mLocationClient?.requestLocationUpdates(
                locationRequest,
                mLocationRangeCallback, Looper.getMainLooper()
            )

            //尝试获取上一次google定位
            mLocationClient?.lastLocation?.addOnSuccessListener{ location->
                if (location != null) {
                    val latitude: Double = location.latitude
                    val longitude: Double = location.longitude
                    ULog.e(
                        "使用上一次google定位 mLatitude = " + latitude
                                + " mLongitude = " + longitude
                    )
                    // Unlike startLocation, the cached fix only goes to onPhoneLatLngCallback and
                    // does not update mPhoneLat or mPhoneLon.
                    currentPhoneLocation(latitude, longitude)
                }
            }
        }

    }

    /**
     * Removes both callbacks, so it ends updates begun by either startLocation or
     * startLocationQuick.
     */
    override fun stopLocation() {
        mLocationClient?.removeLocationUpdates(mLocationCallback)
        mLocationClient?.removeLocationUpdates(mLocationRangeCallback)
    }

    /**
     * Moves the camera immediately to zoom 18 with no animation; skipped when isNeedMoveMap is
     * false or no map is set.
     */
    private fun moveToCenterByGoogle(ll: GMapLatLng) {
        if (isNeedMoveMap) {
            mGoogleMap?.let {
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 18f))
            }
        }
    }

    /**
     * 添加地图围栏（Google地图实现方式）
     */
    override fun addFenceList(fenceList : List<FenceInfo>?){
        // The list is kept even though the circles are redrawn, because checkInSafeArea reads
        // mFenceList rather than the drawn circles.
        mFenceList = fenceList
        if (mFenceOverlay.isNotEmpty()) {
            for (circle in mFenceOverlay) {
                circle.remove()
            }
            mFenceOverlay.clear()
        }
        fenceList?.forEach {
            // Each fence centre is converted by TrackerMapHelper using the device ISO code before
            // it is drawn.
            val bLatLng = TrackerMapHelper.convert2GoogleLatLng(it, mDeviceIso2)
            val gmLatLng = GMapLatLng(bLatLng.latitude, bLatLng.longitude)
            // A missing radius falls back to 0.05, which is 50 m after the ×1000 below; circles
            // that addCircle does not create are not tracked.
            val radius = it.radius?.toFloat() ?: 0.05f
            val circle = mGoogleMap?.addCircle(
                CircleOptions().center(gmLatLng)
                    .radius(radius * 1000.0).strokeWidth(ConvertUtils.dp2px(2f).toFloat())
                    .strokeColor(Color.parseColor("#33279919")).fillColor(Color.parseColor("#0D279919")).clickable(false)
            )
            circle?.let {
                mFenceOverlay.add(it)
            }
        }
    }

    /**
     * 判断设备点位是否在安全区域内
     *
     * @param devLatlng  纬度
     * @param devLonlng  经度
     * @return boolean true 在安全区内  false 不在安全区内 null围栏为空
     */
    override fun checkInSafeArea(devLatlng: Double, devLonlng: Double): Boolean? {
        // A null list gives null; an empty list also gives null, because the loop never runs and
        // inSafeArea stays null.
        val fenceList = mFenceList ?: return null
        var inSafeArea: Boolean? = null
        fenceList.forEach {
            val radius = it.radius?.toFloat()
            val latLng = TrackerMapHelper.convert2GoogleLatLng(it, mDeviceIso2)
            // Once any fence contains the point the result stays true: with fences A (inside) and
            // B (outside), A sets true and B keeps it through the elvis, while a point outside
            // both ends as false.
            inSafeArea = if(TrackerMapHelper.inInCircle(devLonlng, devLatlng, (radius ?: 0.05f) * 1000.0, latLng.longitude, latLng.latitude)){
                true
            } else {
                inSafeArea ?: false
            }
            ULog.d("inInCircle devLatlng = $devLatlng, devLonlng = $devLonlng, radius = $radius , latLng = $latLng inSafeArea = $inSafeArea")
        }
        return inSafeArea
    }

    /**
     * Stops location updates and the loading animation; the markers and overlays already drawn
     * remain on the map.
     */
    override fun clearMap() {
        stopLocation()
        mUpdateGoogleMapLoadingMarkerJob?.cancel()
    }

    /**
     * Reverse-geocodes one result synchronously on the calling thread. Any failure leaves an empty
     * string or the locality, and the result is both passed to onMapResultListener and returned.
     */
    override fun getAddress(lat: Double, lon: Double): String {
        var deviceLocation = ""
        var e: Exception? = null
        try {
            val geoCoder = Geocoder(getApp(), Locale.getDefault())
            val addresses = geoCoder.getFromLocation(lat, lon, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                val addressElement = addresses[0]
                val countryName = addressElement.countryName
                val featureName = addressElement.featureName
                // A null locality is treated as empty, so the address-line fallback below applies.
                val locality = addressElement.locality ?: ""
                val thoroughfare = addressElement.thoroughfare
                try {
                    deviceLocation = if (locality.isEmpty() || locality == "null") {
                        val addressLine0 = addressElement.getAddressLine(0)
                         addressLine0 ?: ""
                    } else {
                        if (featureName.isNullOrEmpty() || featureName == "null" || featureName == countryName) {
                            if (thoroughfare.isNullOrEmpty() || thoroughfare == "null") {
                                locality
                            } else {
                                "$locality$thoroughfare"
                            }
                        } else {
                            "$locality$featureName"
                        }
                    }
                } catch (ex: Exception) {
                    // If building the text fails, the locality alone is used, and the success log
                    // below is skipped.
                    deviceLocation = locality
                    e = ex
                }
                if (e == null) {
                    ULog.d("getLocation deviceLocation = $deviceLocation, addresses = $addressElement")
                }
            }else{
                ULog.e("getLocation addresses is empty")
            }
        } catch (ex: Exception) {
            e = ex
        }
        if (e != null) {
            ULog.d("getLocation e =${e.message}")
        }
        // The listener is told even on failure, so it may receive an empty string.
        onMapResultListener?.onAddressResult(deviceLocation)

        return deviceLocation
    }

    private var onMapResultListener: OnMapResultListener? = null

    override fun setMapResultListener(onMapResultListener: OnMapResultListener) {
        this.onMapResultListener = onMapResultListener
    }

    /**
     * Clearing the cached coordinates together with the marker makes the next
     * drawSingleDeviceMarker draw again.
     */
    override fun removeDeviceMarker() {
        mDeviceLon = null
        mDeviceLat = null
        mDeviceMarker?.remove()
        mDeviceMarker = null
    }

    /**
     * Gives the screen pixel of a coordinate, or null when no map is set or the projection throws.
     * With isMove the camera is moved first, so the point is taken from the new camera.
     */
    override fun getPoint(lat: Double, lng: Double, isMove: Boolean): Point? {
        return try {
            val bOurLatLng = GMapLatLng(lat, lng)
            if (isMove) {
                moveToCenterByGoogle(bOurLatLng)
            }
            mGoogleMap?.projection?.toScreenLocation(bOurLatLng)
        } catch (e: Exception) {
            ULog.d("screenLocation exception: $e")
            null
        }
    }

    /**
     * Switches to multi-device mode, clears every device overlay, then draws one static marker per
     * entry; entries without latLng are skipped and a missing online value counts as offline.
     */
    override fun drawMultiDeviceMarker(context: Context, positionList: List<MarkerInfo>) {
        clearAllOverlay(true)
        positionList.forEach {
            val latLng = it.latLng
            if (latLng != null) {
                val headerImageUrl = it.headerUrl
                val lat = latLng.latitude
                val lng = latLng.longitude
                val online = it.online ?: false
                drawMarker(context, headerImageUrl, lat, lng, false, online)
            }
        }

    }

    /**
     * showMulti sets the marker mode for later draws; passing false returns drawSingleDeviceMarker
     * to using mDeviceMarker.
     */
    override fun clearAllOverlay(showMulti : Boolean) {
        mShowMultiDevice = showMulti
        removeSingleDeviceAllOverlay()
        clearMultiDeviceMarker()
    }

    private fun clearMultiDeviceMarker() {
        // Entries may be null when a marker was added while no map was set.
        for (marker in mMultiDeviceMarker) {
            marker?.remove()
        }
        mMultiDeviceMarker.clear()
    }

    private fun removeSingleDeviceAllOverlay(){
        // Cancelling the animation first stops the coroutine from re-adding mDeviceMarker after it
        // is removed below. Fence circles are removed, but mFenceList is kept, so checkInSafeArea
        // still answers.
        mUpdateGoogleMapLoadingMarkerJob?.cancel()
        if (mFenceOverlay.isNotEmpty()) {
            for (circle in mFenceOverlay) {
                circle.remove()
            }
            mFenceOverlay.clear()
        }
        mDeviceMarker?.remove()
        mDeviceMarker = null
        mTrackLineOverlay?.remove()
        mTrackStartPointOverlay?.remove()
    }
}
