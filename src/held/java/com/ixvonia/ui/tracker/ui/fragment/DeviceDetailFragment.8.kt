package com.ixvonia.ui.tracker.ui.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.Stroke
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.util.MapUtil
import com.ixvonia.sdk.pet.view.RoundImageView
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.util.ConvertUtils
import com.ixvonia.ui.common.util.ObjectUtils
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class DeviceDetailFragment :
    BaseFragment(),
    View.OnClickListener,
    OnMapReadyCallback,
    BackPressedListener {

    private var pet: TrackerDeviceInfo? = null
    private var mBaiduMap: BaiduMap? = null
    private var mGoogleMap: GoogleMap? = null

    private var curDevicePosition: DevicePostion? = null

    private var isFirstLoc = false
    private var lastAddress: String? = null
    private var petOverlay: Overlay? = null
    internal var petGoogleOverlay: Marker? = null
    private var lineOverlay: Overlay? = null
    private var lineGoogleOverlay: Polyline? = null
    private var fenceOverlay: MutableList<Overlay> = ArrayList()
    private var fenceGoogleOverlay: MutableList<Circle> = ArrayList()
    private var mFencesList: List<FenceInfo> = ArrayList()

    private var mShowLoadingMarker: Boolean = false
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null

    /**
     * Each frame is a snapshot of the whole view taken after its image is swapped. The list order
     * is the animation order.
     */
    private fun getBaiduMapLoadingFrameList(image: ImageView, view: View): ArrayList<com.baidu.mapapi.map.BitmapDescriptor> {
        image.setImageResource(R.drawable.ui_track_loading_1)
        val bitmap1: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        image.setImageResource(R.drawable.ui_track_loading_2)
        val bitmap2: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        image.setImageResource(R.drawable.ui_track_loading_3)
        val bitmap3: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        image.setImageResource(R.drawable.ui_track_loading_4)
        val bitmap4: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        image.setImageResource(R.drawable.ui_track_loading_5)
        val bitmap5: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        image.setImageResource(R.drawable.ui_track_loading_6)
        val bitmap6: com.baidu.mapapi.map.BitmapDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
        val ivList = ArrayList<com.baidu.mapapi.map.BitmapDescriptor>()
        ivList.add(bitmap1)
        ivList.add(bitmap2)
        ivList.add(bitmap3)
        ivList.add(bitmap4)
        ivList.add(bitmap5)
        ivList.add(bitmap6)
        return ivList
    }


    protected fun addMarker(lat: Double, lng: Double, time: String?, address: String?, signalType: String?, forceDraw:Boolean) {
        ULog.d("addMarker forceDraw = $forceDraw")
        val positionInfo = getPositionInfo(time, address, signalType)
        val isGoogleMap = getPresenter().useGoogleMap()
        val hasOverlay = if (isGoogleMap) {
            petGoogleOverlay != null
        } else {
            petOverlay != null
        }
        // The redraw is skipped only when an overlay already exists and lat, lng and text all
        // match the last drawn values kept on the presenter. forceDraw bypasses this check.
        if (!forceDraw && hasOverlay
            && getPresenter().mAddMarkerLat == lat
            && getPresenter().mAddMarkerLng == lng
            && ObjectUtils.equals(getPresenter().mAddMarkerPositionInfo,positionInfo)) {
            ULog.d("位置信息相同，不重复绘制目标")
            return
        }

        // The loading state survives only while the same position is drawn again. Any change turns
        // it off, and addMarkerByGoogle then cancels the frame animation.
        if(mShowLoadingMarker){
            mShowLoadingMarker = getPresenter().mAddMarkerLat == lat
                    && getPresenter().mAddMarkerLng == lng
                    && ObjectUtils.equals(getPresenter().mAddMarkerPositionInfo,positionInfo)
        }

        // These are stored before drawing so that the next call compares against this position.
        getPresenter().mAddMarkerLat = lat
        getPresenter().mAddMarkerLng = lng
        getPresenter().mAddMarkerPositionInfo = positionInfo
        addMarker(lat,lng,positionInfo)
    }

    private fun addMarker(lat: Double, lng: Double, positionInfo: String) {
        val view: View = layoutInflater.inflate(R.layout.gy_dev_marker, null)
        val positionText: TextView = view.findViewById(R.id.tv_position_info)
        positionText.text = positionInfo
        val image = view.findViewById<RoundImageView>(R.id.iv_head)
        val imgBg = view.findViewById<ImageView>(R.id.iv_head_bg)
        imgBg.setBackgroundResource(getHeadBg())
        val isGoogleMap = getPresenter().useGoogleMap()
        val defRes = getDefaultHeadIcon()
        if (isFindDevice()) {
            image.setImageResource(defRes)
            addMarker(isGoogleMap, lat, lng, view, image)
        } else {
            image.setImageResource(defRes)
            val avatarUrl = pet?.avatar
            ULog.d("addMarker 头像地址："+avatarUrl)
            if (TextUtils.isEmpty(avatarUrl)) {
                addMarker(isGoogleMap, lat, lng, view, image)
                return
            }
            Glide.with(this)
                .load(avatarUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        ULog.d("glide error->" + e?.message)
                        addMarker(isGoogleMap, lat, lng, view, image)
                        // Returning false lets Glide still apply its error drawable to the image.
                        // The marker is drawn on failure too, with the default head icon.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        ULog.d("onResourceReady")
                        // Glide calls this listener before it applies the resource to the target.
                        // The drawable is set here so the marker snapshot taken next already shows
                        // the avatar.
                        image.setImageDrawable(resource)
                        addMarker(isGoogleMap, lat, lng, view, image)
                        return false
                    }
                })
                .placeholder(defRes)
                .error(defRes)
                .into(image)
        }
    }

    /**
     * This gives "time signal\naddress", for example "10:30 GPS\nsome street". An unknown
     * signalType adds nothing after the space, and a null time or address is appended as "null".
     */
    protected fun getPositionInfo(time: String?, address: String?, signalType: String?): String {
        val positionInfo = StringBuilder()
        positionInfo.append(time).append(" ")
        when (signalType) {
            "cellTower" -> positionInfo.append(getString(R.string.cell_tower_signal))
            "wifi" -> positionInfo.append( getString(R.string.wifi_signal))
            "gps" -> positionInfo.append(getString(R.string.gps_signal))
        }
        positionInfo.append("\n").append(address)
        return positionInfo.toString()
    }

    protected fun addMarker(isGoogleMap: Boolean, lat: Double, lng: Double, view: View, image: ImageView) {
        ULog.d("addMarker # isGoogleMap ="+isGoogleMap+","+lat+","+lng)
        if (isGoogleMap) {
            addMarkerByGoogle(lat,lng,view,image)
        } else {
            addMarkerByBaidu(lat,lng,view,image)
        }
    }


    private fun addMarkerByGoogle(lat: Double, lng: Double, view: View, image: ImageView) {
        val point = LatLng(lat, lng)
        if(!mShowLoadingMarker){
            mUpdateGoogleMapLoadingMarkerJob?.cancel()
        }
        if (mShowLoadingMarker) {
            // Only one animation job runs at a time. Later calls while it is active do not restart
            // it, and the running job keeps the view and point it was launched with.
            if (mUpdateGoogleMapLoadingMarkerJob == null || mUpdateGoogleMapLoadingMarkerJob?.isActive == false) {
                mUpdateGoogleMapLoadingMarkerJob = lifecycleScope.launch {
                    // Cycle the marker through the loading frames until the job is cancelled
                    val frames = intArrayOf(
                        R.drawable.ui_track_loading_1,
                        R.drawable.ui_track_loading_2,
                        R.drawable.ui_track_loading_3,
                        R.drawable.ui_track_loading_4,
                        R.drawable.ui_track_loading_5,
                        R.drawable.ui_track_loading_6
                    )
                    // Six frames at 200 ms each make one loop every 1.2 s. It stops when the job
                    // is cancelled or lifecycleScope ends with the view lifecycle.
                    while (isActive) {
                        for (frame in frames) {
                            image.setImageResource(frame)
                            addGoogleMarker(view, point)
                            delay(200)
                        }
                    }
                }
            }
        } else {
            addGoogleMarker(view, point)
        }
        moveToCenterByGoogle(point)

    }

    /**
     * A single marker is reused. Its position and icon are updated in place rather than a new one
     * being added. Nothing changes when no bitmap is produced from the view.
     */
    internal fun addGoogleMarker(view: View, point: LatLng) {
        val bitmap = fromView(requireActivity(), view)
        if(bitmap != null){
            if (petGoogleOverlay == null) {
                val options = MarkerOptions()
                .position(point)
                .icon(bitmap)
                // If mGoogleMap is null the marker stays null, and the next call tries to add it
                // again.
                petGoogleOverlay = mGoogleMap?.addMarker(options)
            } else {
                petGoogleOverlay?.position = point
                petGoogleOverlay?.setIcon(bitmap)
            }
        }


    }

    private fun moveToCenterByGoogle(ll: LatLng) {
        if (!getPresenter().isNeedMoveMap()) {
            return
        }
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 18f))
    }

    private fun moveToCenterByBaidu(ll: com.baidu.mapapi.model.LatLng) {
        if (!getPresenter().isNeedMoveMap()) {
            return
        }
        // isFirstLoc is cleared only when the camera actually moves.
        isFirstLoc = false
        val builder = MapStatus.Builder()
        builder.target(ll).zoom(18f)
        mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    fun drawPath(points: List<com.baidu.mapapi.model.LatLng>) {
        if (getPresenter().useGoogleMap()) {
            // The previous line is always removed first, so a list with fewer than two points
            // leaves no path on the map.
            if (lineGoogleOverlay != null) {
                lineGoogleOverlay?.remove()
            }
            if (points.size >= 2) {
                val newOption = PolylineOptions()
                for (i in points.indices) {
                    newOption.add(LatLng(points[i].latitude, points[i].longitude))
                }
                // This is the ARGB colour 0xFF2E66F4, fully opaque.
                newOption.color(-0xd1990c)
                newOption.width(12f)
                lineGoogleOverlay = mGoogleMap?.addPolyline(newOption)
            }
        } else {
            if (lineOverlay != null) {
                lineOverlay?.remove()
            }
            if (points.size >= 2) {
                val withOptions = com.baidu.mapapi.map
                    .PolylineOptions()
                    .width(12)
                    .color(-0xd1990c)
                    .points(points)
                lineOverlay = mBaiduMap?.addOverlay(withOptions)
            }
        }
    }

    fun openMap(lat:Double, lng:Double, way: Int) {
        // Way 2 opens Baidu navigation. Every other value opens Google navigation.
        if (way == 2) {
            if (MapUtil.isBaiduMapInstalled(context)) {
                MapUtil.openBaiDuNavi(activity, lat, lng, lastAddress)
            } else {
                Toast.makeText(activity, getString(R.string.gy_baidu_map_not_install), Toast.LENGTH_SHORT).show()
            }
        } else {
            if (MapUtil.isGoogleMapInstalled(context)) {
                curDevicePosition?.run {
                    // The gcj02 coordinates are used only when the device is in China and its
                    // country is CN. Otherwise wsg84 is used. Both are parsed from strings, and
                    // nothing opens when curDevicePosition is null.
                    if (locationInChina ==1 && getPresenter().deviceIso2 == "CN") {
                        MapUtil.openGoogleNavi(activity, java.lang.Double.valueOf(gcj02Latitude), java.lang.Double.valueOf(gcj02Longitude))
                    } else {
                        MapUtil.openGoogleNavi(activity, java.lang.Double.valueOf(wsg84Latitude), java.lang.Double.valueOf(wsg84Longitude))
                    }
                }
            } else {
                Toast.makeText(activity, getString(R.string.gy_google_map_not_install), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun setFencesList(fencesList: List<FenceInfo>) {
        ULog.d(TAG, "setFencesList size=${fencesList.size}")
        mFencesList = fencesList
        // Only the overlays of the map currently in use are removed before the new fences are
        // drawn.
        if (getPresenter().useGoogleMap()) {
            if (fenceGoogleOverlay.isNotEmpty()) {
                fenceGoogleOverlay.forEach {
                    it.remove()
                }
                fenceGoogleOverlay.clear()
            }
        } else {
            if (fenceOverlay.isNotEmpty()) {
                fenceOverlay.forEach {
                    it.remove()
                }
                fenceOverlay.clear()
            }
        }

        for (n in 0 until fencesList.size){
            mFencesList[n].let {
                val finalLatLng = getPresenter().getFinalLatLng(it)
                // A radius such as "2.5" fails toInt and goes through Double instead, which
                // truncates it to 2. A non-numeric value still throws from the fallback.
                val radius = try {
                    it.radius.toInt()
                } catch (e :Exception) {
                    (it.radius.toDouble()).toInt()
                }
                drawFence(finalLatLng.latitude, finalLatLng.longitude, radius)
            }

            // checkSafe runs once after each fence is drawn, and not at all for an empty list.
            checkSafe()
        }

    }


    fun drawFence(latitude: Double, longitude: Double, radius: Int) {
        // A zero latitude or longitude is treated as no location, and no circle is drawn.
        if (latitude == 0.0 || longitude == 0.0) {
            return
        }
        if (getPresenter().useGoogleMap()) {
            val point1 = LatLng(latitude, longitude)
            if (mGoogleMap != null) {
                // The radius is multiplied by 1000, so a radius of 2 draws a 2000 m circle. The
                // Baidu branch does the same in integer metres.
                val googleCircle = mGoogleMap?.addCircle(
                    CircleOptions().center(point1).radius(radius * 1000.0)
                        .strokeWidth(ConvertUtils.dp2px( (1f)).toFloat())
                        .strokeColor(Color.parseColor("#FF1FC10A")).fillColor(Color.parseColor("#331FC10A"))
                        .clickable(false))
                if (googleCircle != null){
                    fenceGoogleOverlay.add(googleCircle)
                }
            }
        } else {
            val point = com.baidu.mapapi.model.LatLng(latitude, longitude)
            mBaiduMap?.let { baiduMap ->
                fenceOverlay.add(baiduMap.addOverlay(
                    com.baidu.mapapi.map
                    .CircleOptions().center(point)
                    .radius(radius * 1000)
                    .fillColor(Color.parseColor("#331FC10A"))
                    .stroke(Stroke(ConvertUtils.dp2px((1f)), Color.parseColor("#FF1FC10A")))))
            }
        }
    }

}
