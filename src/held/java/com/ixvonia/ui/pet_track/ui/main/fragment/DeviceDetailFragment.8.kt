package com.ixvonia.ui.pet_track.ui.main.fragment

import android.graphics.drawable.Drawable
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.utilcode.utils.ObjectUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.ui.main.entity.AnimationBean
import com.ixvonia.ui.pet_track.view.LocationView
import com.ixvonia.ui.pet_track.view.RoundImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    BackPressedListener, OrientationListener,
    DeviceDetailFragmentContract.View {
    private var mBaiduMap: BaiduMap? = null
    private var mGoogleMap: GoogleMap? = null

    private var isFirstLoc = false
    private var isAnimation = false

    private lateinit var locationView: LocationView
    private var petOverlay: Overlay? = null
    internal var petGoogleOverlay: Marker? = null



    private var pet: TrackerDeviceInfo? = null

    /**
     * Posts a what=3 message carrying the next AnimationBean after 5000 ms. An index of 1 maps to
     * 2 and every other index maps to 3. showMarker clears this message, so a marker that arrives
     * within the delay cancels the pending step.
     */
    private fun showNextAnimation(address: String?, duration: Int, lng: Double, lat: Double, time: String?, index: Int, signalType: String?) {
        val msg = Message.obtain()
        msg.what = 3
        val animationBean = AnimationBean()
        animationBean.address = address
        animationBean.duration = duration
        animationBean.lng = lng
        animationBean.lat = lat
        animationBean.newlyLocated = true
        animationBean.time = time
        animationBean.index = if (index == 1) 2 else 3
        animationBean.signalType = signalType
        msg.obj = animationBean
        mHandler.sendMessageDelayed(msg, 5000L)
        showStopSearchDialog(false, index)
    }

    private fun showMarker(lat: Double, lng: Double, time: String?, address: String?, isGps: Boolean, signalType: String?, forceDraw: Boolean, isHigh: Boolean = false) {
        this.isAnimation = false;
        mHandler.removeMessages(1)
        mHandler.removeMessages(3)
        // This drops every pending message and runnable on mHandler, not only what 1 and 3, so any
        // other delayed work on this handler is lost too.
        mHandler.removeCallbacksAndMessages(null)
        ULog.d("showMarker stop Search mIsHigh=" + presenter.mIsHigh)
        locationView.cancel()
        if (presenter.mIsHigh) {
            showPositioningAccuracy(isGps)
            presenter.setAccuracyPosition(10, 2)
        }
        // Restart the animation sequence from its first step for the next search.
        this.animationIndex = 0;
        addMarker(lat, lng, time, address, signalType, forceDraw)
    }

    /**
     * 使用百度地图添加过度动画标签
     */
    private fun addMarkerByBaidu(lat: Double, lng: Double, markView: View, iv_head: ImageView) {
        val latLng = LatLng(lat, lng)

        val tempPetOverlay =  petOverlay
        // petOverlay is typed as Overlay, so the check is needed to reuse the existing Baidu
        // marker instead of adding a second one.
        if (tempPetOverlay is com.baidu.mapapi.map.Marker) {
            if (mShowLoadingMarker) {
                tempPetOverlay.icons = getBaiduMapLoadingFrameList(iv_head, markView)
                tempPetOverlay.period = 10
            } else {
                tempPetOverlay.icon = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
            }
            tempPetOverlay.position = latLng
        } else {
            val markOptions: com.baidu.mapapi.map.MarkerOptions
            if (mShowLoadingMarker) {
                markOptions = com.baidu.mapapi.map.MarkerOptions()
                    .position(latLng)
                    .icons(getBaiduMapLoadingFrameList(iv_head, markView))
                    .period(10)
            } else {
                markOptions = com.baidu.mapapi.map.MarkerOptions()
                    .position(latLng)
                    .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView))
            }

            petOverlay = mBaiduMap?.addOverlay(markOptions)
        }
        moveToCenterByBaidu(latLng)
    }

    /**
     * 加载百度地图的过度动画标签
     */
    private fun getBaiduMapLoadingFrameList(
        iv_head: ImageView,
        markView: View,
    ): java.util.ArrayList<com.baidu.mapapi.map.BitmapDescriptor> {
        // Each fromView call snapshots the current view, so the image must be set before each
        // capture and the order kept. iv_head is left showing frame 6.
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_1)
        val frame1 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_2)
        val frame2 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_3)
        val frame3 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_4)
        val frame4 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_5)
        val frame5 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        iv_head.setImageResource(com.ixvonia.ui.common.R.drawable.ui_track_loading_6)
        val frame6 = com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(markView)
        val bitmapList = java.util.ArrayList<com.baidu.mapapi.map.BitmapDescriptor>()
        bitmapList.add(frame1)
        bitmapList.add(frame2)
        bitmapList.add(frame3)
        bitmapList.add(frame4)
        bitmapList.add(frame5)
        bitmapList.add(frame6)
        return bitmapList
    }


    /**
     * 添加覆盖物
     */
    protected fun addMarker(lat: Double, lng: Double, time: String?, address: String?, signalType: String?, forceDraw: Boolean) {
        ULog.d("addMarker forceDraw = $forceDraw")

        val positionInfo = getPositionInfo(time, address, signalType)

        val isExist = if (presenter.useGoogleMap()) {
            petGoogleOverlay != null
        } else {
            petOverlay != null
        }
        // Double equality is exact, so a coordinate that differs in its last bit still redraws. A
        // missing marker on the active map always redraws.
        if (!forceDraw
            && isExist
            && presenter.mAddMarkerLat == lat
            && presenter.mAddMarkerLng == lng
            && ObjectUtils.equals(presenter.mAddMarkerPositionInfo, positionInfo)
        ) {
            ULog.d("位置信息相同，不重复绘制目标")
            return
        }
        // Compare against the stored presenter values before they are overwritten below. The
        // loading frames stay on only while the position and the text are unchanged; any new
        // location turns them off.
        if(mShowLoadingMarker){
            mShowLoadingMarker = presenter.mAddMarkerLat == lat
                    && presenter.mAddMarkerLng == lng
                    && ObjectUtils.equals(presenter.mAddMarkerPositionInfo, positionInfo)

        }
        presenter.mAddMarkerLat = lat
        presenter.mAddMarkerLng = lng
        presenter.mAddMarkerPositionInfo = positionInfo

        addMarker(lat, lng, positionInfo)
    }

    private fun addMarker(
        lat: Double,
        lng: Double,
        positionInfo: String?,
    ) {
        // The view is inflated without a parent and never attached; it only serves as the source
        // for the marker bitmap.
        val markView = layoutInflater.inflate(com.ixvonia.ui.common.R.layout.gy_dev_marker, null)
        val tv_position_info: TextView = markView.findViewById(com.ixvonia.ui.common.R.id.tv_position_info)
        tv_position_info.text = positionInfo
        val iv_head = markView.findViewById<RoundImageView>(com.ixvonia.ui.common.R.id.iv_head)
        val iv_head_bg = markView.findViewById<ImageView>(com.ixvonia.ui.common.R.id.iv_head_bg)
        iv_head_bg.setBackgroundResource(getHeadBg())
        val useGoogleMap = presenter.useGoogleMap()

        val defaultHeadIcon = getDefaultHeadIcon()
        // In find-device mode the avatar is not loaded; the default head is drawn at once.
        if (isFindDevice()) {
            iv_head.setImageResource(defaultHeadIcon)
            addMarker(useGoogleMap, lat, lng, markView, iv_head)
            return
        }

        // Default head first, so a missing avatar or a failed load still renders a head.
        iv_head.setImageResource(defaultHeadIcon)
        val avatar = pet?.avatar
        ULog.d("addMarker 头像地址：$avatar")
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this)
                .load(avatar)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        ULog.d("glide error->" + e?.message)
                        addMarker(useGoogleMap, lat, lng, markView, iv_head)
                        // Returning false lets Glide still show the error drawable. The marker is
                        // drawn anyway with the default head set earlier.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        ULog.d("onResourceReady")
                        // Set the drawable here, before drawing, because the marker bitmap is a
                        // snapshot of markView taken right away. Glide's own into() applies it
                        // only after this returns false.
                        iv_head.setImageDrawable(resource)
                        addMarker(useGoogleMap, lat, lng, markView, iv_head)
                        return false
                    }
                })
                .placeholder(defaultHeadIcon)
                .error(defaultHeadIcon)
                .into(iv_head)
        } else {
            addMarker(useGoogleMap, lat, lng, markView, iv_head)
        }
    }

    /**
     * 获取描述信息
     */
    protected fun getPositionInfo(
        time: String?,
        address: String?,
        signalType: String?,
    ): String {
        // Example: time "10:05", signalType "gps", address "Park" gives "10:05 " plus the GPS
        // label, a newline, then "Park". An unknown signalType adds no label. A null time or
        // address appends "null".
        return StringBuilder().apply {
            append(time)
            append(" ")
            if ("cellTower" == signalType) {
                append(getString(com.ixvonia.ui.common.R.string.cell_tower_signal))
            } else if ("wifi" == signalType) {
                append(getString(com.ixvonia.ui.common.R.string.wifi_signal))
            } else if ("gps" == signalType) {
                append(getString(com.ixvonia.ui.common.R.string.gps_signal))
            }
            append("\n")
            append(address)
        }.toString()
    }

    /**
     * 绘制到地图上
     */
    protected fun addMarker(useGoogleMap: Boolean, lat: Double, lng: Double, markView: View, iv_head: ImageView) {
        ULog.d("addMarker # isGoogleMap =$useGoogleMap,$lat,$lng")
        if (useGoogleMap) {
            addMarkerByGoogle(lat, lng, markView, iv_head)
        } else {
            addMarkerByBaidu(lat, lng, markView, iv_head)
        }
    }

    /**
     * 使用谷歌地图添加过度动画标签
     */
    private fun addMarkerByGoogle(
        lat: Double,
        lng: Double,
        markView: View,
        iv_head: ImageView,
    ) {
        val latLng = com.google.android.gms.maps.model.LatLng(lat, lng)
        // Stop the frame loop when loading is off, otherwise it would keep overwriting the final
        // icon every 100 ms.
        if (!mShowLoadingMarker) mUpdateGoogleMapLoadingMarkerJob?.cancel()
        if (mShowLoadingMarker) {
            // At most one loop runs. A live job is reused with the view and position it captured,
            // which match while the loading flag is still set, because the flag survives only
            // unchanged positions.
            if (mUpdateGoogleMapLoadingMarkerJob == null || mUpdateGoogleMapLoadingMarkerJob?.isActive == false) {
                mUpdateGoogleMapLoadingMarkerJob = lifecycleScope.launch {
                    // Cycle the loading frames on the marker until the job is cancelled
                    val frames = intArrayOf(
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_1,
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_2,
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_3,
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_4,
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_5,
                        com.ixvonia.ui.common.R.drawable.ui_track_loading_6,
                    )
                    // Six frames at 100 ms give a 600 ms cycle. lifecycleScope cancels the loop
                    // when the fragment's lifecycle is destroyed.
                    while (isActive) {
                        for (frame in frames) {
                            iv_head.setImageResource(frame)
                            this@DeviceDetailFragment.addGoogleMarker(markView, latLng)
                            delay(100)
                        }
                    }
                }
            }
        } else {
            addGoogleMarker(markView, latLng)
        }
        moveToCenterByGoogle(latLng)
    }

    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null

    private var mShowLoadingMarker = false
    private var animationIndex: Int = 0
    /**
     * A single Google marker is created once and then moved and re-iconed. If fromView returns
     * null, the marker is left as it was.
     */
    internal fun addGoogleMarker(markView: View, latLng: com.google.android.gms.maps.model.LatLng) {
        val bitmapDescriptor = fromView(requireActivity(), markView)
        if (bitmapDescriptor != null) {
            if (petGoogleOverlay == null) {
                petGoogleOverlay = mGoogleMap?.addMarker(
                    MarkerOptions().apply {
                        position(latLng)
                        icon(bitmapDescriptor)
                    }
                )
            } else {
                petGoogleOverlay?.position = latLng
                petGoogleOverlay?.setIcon(bitmapDescriptor)
            }
        }
    }

    private var lineGoogleOverlay: Polyline? = null
    private var lineOverlay: Overlay? = null

    private fun moveToCenterByGoogle(ll: com.google.android.gms.maps.model.LatLng) {
        if (!presenter.isNeedMoveMap()) return
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 18f))
    }

    private fun moveToCenterByBaidu(ll: LatLng) {
        if (!presenter.isNeedMoveMap()) return
        // isFirstLoc is cleared only when the Baidu camera actually moves.
        isFirstLoc = false
        val builder = MapStatus.Builder()
        builder.target(ll).zoom(18f)
        mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * The old line is removed before the size check, so a list with fewer than two points clears
     * the path without drawing a new one.
     */
    override fun drawPath(points: List<LatLng>) {
        if (presenter.useGoogleMap()) {
            lineGoogleOverlay?.remove()
            if (points.size < 2) {
                return
            }

            val polylineOptions = PolylineOptions()
            for (i in points.indices) {
                polylineOptions.add(
                com.google.android.gms.maps.model.LatLng(
                points[i].latitude,
                points[i].longitude
                )
                )
            }
            // Opaque ARGB colour. toInt() is needed because the literal exceeds Int range as a
            // Long.
            polylineOptions.color(0xff2e66f4.toInt())
            polylineOptions.width(12f)

            lineGoogleOverlay = mGoogleMap?.addPolyline(polylineOptions)

        } else {
            lineOverlay?.remove()
            if (points.size < 2) {
                return
            }

            val mOption = com.baidu.mapapi.map.PolylineOptions()
            mOption.width(12)
            mOption.color(0xff2e66f4.toInt())
            // Baidu takes its own LatLng list directly; only the Google branch converts each
            // point.
            mOption.points(points)
            lineOverlay = mBaiduMap?.addOverlay(mOption)
        }
    }
}
