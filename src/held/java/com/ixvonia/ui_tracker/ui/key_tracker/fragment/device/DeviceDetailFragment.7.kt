package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.view.View
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.client.device.entity.FenceInfo
import com.ixvonia.sdk.pet.util.MapUtil
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.common.util.ConvertUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment

class DeviceDetailFragment : TrackerBaseFragment(), View.OnClickListener,
    OnMapReadyCallback {
    private var isFirstLoc: Boolean=true

    private var lineOverlay: Overlay? = null
    internal var petGoogleOverlay: Marker? = null

    private var mBaiduMap: BaiduMap? = null
    private var mGoogleMap: GoogleMap? = null

    private var lineGoogleOverlay: Polyline? = null


    private var lastUpdateSignalTime = 0L
    private var lastAddress: String? = null

    private var curDevicePosition: DevicePostion? = null
    private var mFencesList: List<FenceInfo> = ArrayList()
    private val fenceOverlay: MutableList<Overlay> = ArrayList()
    private val fenceGoogleOverlay: MutableList<Circle> = ArrayList()


    /**
     * Null means undecided, true means a tip has been rendered, and false means tips are
     * suppressed from then on.
     */
    private var mShowServiceTips: Boolean? = null

    internal fun addGoogleMarker(view: View, googlePoint: com.google.android.gms.maps.model.LatLng) {
        val icon = fromView(requireActivity(), view)
        // If the view can't be turned into an icon, the marker is left as it is.
        icon?.let {
            // A single marker is reused and moved. If the map isn't ready yet, the marker stays
            // null and a later call tries to add it again.
            if (petGoogleOverlay == null) {
                val googleMarkerOptions = MarkerOptions()
                    .position(googlePoint)
                    .icon(it)
                petGoogleOverlay = mGoogleMap?.addMarker(googleMarkerOptions)
            } else {
                petGoogleOverlay?.position = googlePoint
                petGoogleOverlay?.setIcon(it)
            }
        }
    }


    private fun moveToCenterByGoogle(ll: com.google.android.gms.maps.model.LatLng) {
        // The presenter decides whether to recentre, for example to avoid pulling the camera away
        // from the user.
        if(presenter.isNeedMoveMap())
            mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 18f))
    }

    private fun moveToCenterByBaidu(ll: com.baidu.mapapi.model.LatLng) {
        if(presenter.isNeedMoveMap()) {
            // The first-location flag is cleared only when the camera actually moves.
            isFirstLoc = false
            val builder = MapStatus.Builder()
            builder.target(ll).zoom(18F)
            mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    fun drawPath(points: List<LatLng>) {
        if(presenter.useGoogleMap()) {
            // The previous line is always removed first. With fewer than 2 points, the map is left
            // with no path at all.
            lineGoogleOverlay?.remove()
            if (points.size >= 2) {
                val polylineOptions = PolylineOptions()
                for (point in points) {
                    polylineOptions.add(
                        com.google.android.gms.maps.model.LatLng(
                            point.latitude,
                            point.longitude
                        )
                    )
                }
                // The colour is ARGB with a fully opaque alpha, and it matches the Baidu branch
                // below.
                val lineColor = 0xFF2E66F4.toInt()
                polylineOptions.color(lineColor)
                polylineOptions.width(12f)
                lineGoogleOverlay = mGoogleMap?.addPolyline(polylineOptions)
            }
        } else {
            lineOverlay?.remove()
            if (points.size >= 2) {
                val options = com.baidu.mapapi.map.PolylineOptions()
                    .width(12)
                    .color(0xFF2E66F4.toInt())
                    .points(points)
                lineOverlay = mBaiduMap?.addOverlay(options)

            }
        }
    }

    fun openMap(lat: Double, lng: Double, way: Int) {
        // A way of 2 selects Baidu navigation, and any other value selects Google.
        if (way == 2) {
            if (MapUtil.isBaiduMapInstalled(context)) {
                MapUtil.openBaiDuNavi(
                    activity,
                    lat,
                    lng,
                    lastAddress
                )
            } else {
                showToast(R.string.gy_baidu_map_not_install)
            }
        } else {
            if (MapUtil.isGoogleMapInstalled(context)) {
                curDevicePosition?.run {
                    // GCJ-02 coordinates are used only when the device reports a location in China
                    // and its ISO2 is CN. Otherwise WGS-84 is used. If there is no current
                    // position, nothing opens.
                    if (this.locationInChina != null
                        && this.locationInChina == 1
                        && "CN" == presenter.deviceIso2
                    ) {
                        MapUtil.openGoogleNavi(
                            activity,
                            java.lang.Double.valueOf(this.gcj02Latitude),
                            java.lang.Double.valueOf(this.gcj02Longitude)
                        )
                    } else {
                        MapUtil.openGoogleNavi(
                            activity,
                            java.lang.Double.valueOf(this.wsg84Latitude),
                            java.lang.Double.valueOf(this.wsg84Longitude)
                        )
                    }
                }

            } else {
                showToast(R.string.gy_google_map_not_install)
            }
        }

    }

    fun setFencesList(fencesList: List<FenceInfo>) {
        ULog.d(TAG, "setFencesList size=${fencesList.size}")
        mFencesList = fencesList
        // Only the overlays of the active map provider are cleared and redrawn. Fences drawn on
        // the other provider's lists stay in place.
        if(presenter.useGoogleMap()) {
            if(fenceGoogleOverlay.isNotEmpty()){
                fenceGoogleOverlay.forEach {
                    it.remove()
                }
                fenceGoogleOverlay.clear()
            }
        } else {
            if (fenceOverlay.isNotEmpty()) {
                for (overlay in fenceOverlay) {
                    overlay.remove()
                }
                fenceOverlay.clear()
            }
        }
        for (i in mFencesList.indices) {
            val fenceInfo = mFencesList.get(i)
            val customLatLng = presenter.getFinalLatLng(fenceInfo)
            var radius = 0f
            try {
                // A null radius becomes 0, which still draws a zero-size circle at a valid centre.
                radius = fenceInfo.radius?.toFloat() ?: 0f
            } catch (e: Exception) {
                radius = fenceInfo.radius?.toFloat() ?: 0f
            }
            drawFence(customLatLng.latitude, customLatLng.longitude, radius)
            // The safety check runs again after each fence is added, not once at the end.
            checkSafe()
        }
    }

    fun drawFence(latitude: Double, longitude: Double, radius: Float) {
        // A zero latitude or longitude is treated as an unset fence and nothing is drawn.
        if (latitude == 0.0)
            return
        if (longitude == 0.0)
            return
        if(presenter.useGoogleMap()) {
            val latlng = com.google.android.gms.maps.model.LatLng(latitude, longitude)

            val circle: Circle? = mGoogleMap?.addCircle(
                CircleOptions()
                    .center(latlng)
                    .radius(radius * 1000.0)//米
                    .strokeWidth(ConvertUtils.dp2px(1F).toFloat())
                    .strokeColor(ColorUtils.getColor(R.color.colorAccentDark))
                    .fillColor(ColorUtils.getColor(R.color.colorAccentDark_20))
                    .clickable(false))
            if(circle!=null)
                fenceGoogleOverlay.add(circle)
        }else {
            val latlng = com.baidu.mapapi.model.LatLng(latitude, longitude)
            mBaiduMap?.let {
                val overlay: Overlay = it.addOverlay(
                    com.baidu.mapapi.map.CircleOptions().center(latlng)
                        .radius(Math.rint((radius * 1000).toDouble()).toFloat().toInt())
                        .fillColor(ColorUtils.getColor(R.color.colorAccentDark_20))
                        .stroke(
                            Stroke(
                                ConvertUtils.dp2px(1F),
                                ColorUtils.getColor(R.color.colorAccentDark)
                            )
                        )
                )
                fenceOverlay.add(overlay)
            }
        }
    }

    fun setLeftDay(day: Int) {
        activity ?: return
        if (null != activity && activity!!.isDestroyed) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        if(day == -1) {
            bindingDevDetail.tvDay.text = "-"
        } else
            bindingDevDetail.tvDay.text = "$day"
        // Because 7 is already caught here, the effective bands are 0..7 red and 8..15 yellow.
        // Everything else, including -1 and any other negative value, gets the green background.
        if(day>=0 && day < 8)//小于8天，红色
            bindingDevDetail.lyDay.setBackgroundResource(R.drawable.gy_white_red_circle)
        else if(7 <= day && day < 16)//8-15天黄色
            bindingDevDetail.lyDay.setBackgroundResource(R.drawable.gy_white_yellow_circle)
        else//15天以上，绿色
            bindingDevDetail.lyDay.setBackgroundResource(R.drawable.gy_white_green_circle)

        // Tips are only offered while mShowServiceTips is not false. Once a day count above 7 sets
        // it to false, this branch can't be reached again, so the panel stays hidden for the
        // fragment's lifetime. A day of -1 still passes this check and ends up in the
        // no-valid-service path.
        if(mShowServiceTips != false && day <=7) {
            updateServicePackageTips(day)
        }else{
            mShowServiceTips = false
            bindingDevDetail.includeDevDetailServiceTips.llServiceTips.visibility = View.GONE
        }
    }


    private fun updateServicePackageTips(leftDay:Int){
        var tvServiceTips = bindingDevDetail.includeDevDetailServiceTips.tvServiceTips
        when{
            //小于等于0天
            leftDay<=0->{
                updateNoValidServiceTips()
            }
            else->{
                updateDeadlineTips(leftDay)
            }
        }
    }

    //没有有效套餐
    private fun updateNoValidServiceTips(){
        // This registers a new observer on every call. A null value means the state is not yet
        // known, so nothing is drawn until true or false arrives.
        presenter.mHaveInvalidServiceOffer.observe(this , {
            var btnText:String? = null
            var content:String? = null
            when(it){
                //有无效套餐
                true->{
                    btnText = getString(R.string.ui_track_renew_service_package_tip1)
                    content = getString(R.string.ui_track_service_package_invaild_tip,getString(R.string.gy_poi_dev_service),btnText)
                }
                //没有可用套餐
                false->{
                    btnText = getString(R.string.ui_track_buy_service_package_tip1)
                    content = getString(R.string.ui_track_buy_service_package_tip,getString(R.string.gy_poi_dev_service),btnText)
                }
                null->{
                    return@observe
                }
            }

            if(btnText!=null && content!=null){
                // The tips panel is only revealed while the day badge is visible. The text is
                // still rebuilt either way.
                if(bindingDevDetail.lyDay.visibility==View.VISIBLE)
                    bindingDevDetail .includeDevDetailServiceTips.llServiceTips.visibility = View.VISIBLE
                var spanBuilder = SpanUtils.with(bindingDevDetail.includeDevDetailServiceTips.tvServiceTips)
                //文本
                val color = ColorUtils.getColor(R.color.color_cf0000)
                bindingDevDetail.includeDevDetailServiceTips.tvServiceTips.setTextColor(color)
                //设置警告标识
                bindingDevDetail.includeDevDetailServiceTips.ivServiceTips.setBackgroundResource(R.drawable.ui_track_warning_red)
                val index = content.indexOf(btnText)
                // A prefix is added only when the button text doesn't start the string. The suffix
                // below is added only when text remains after the button.
                if(index>0){
                    spanBuilder.append(content.substring(0,index))
                }
                spanBuilder.append(btnText).setClickSpan(color,false){
                    jump2ServiceActivity()
                }
                if((index+btnText.length)<content.length){
                    spanBuilder.append(content.substring(index+btnText.length,content.length))
                }
                spanBuilder.create()
                mShowServiceTips = true
            }
        })
    }

    /**
     * 套餐离最后期限 (n>0)
     */
    private fun updateDeadlineTips(leftDay: Int){
        if(bindingDevDetail.lyDay.visibility==View.VISIBLE)
        bindingDevDetail.includeDevDetailServiceTips.llServiceTips.visibility = View.VISIBLE
        var spanBuilder = SpanUtils.with(bindingDevDetail.includeDevDetailServiceTips.tvServiceTips)
        //文本
        bindingDevDetail.includeDevDetailServiceTips.tvServiceTips.setTextColor(ColorUtils.getColor(R.color.color_black_85))
        //设置警告标识
        bindingDevDetail.includeDevDetailServiceTips.ivServiceTips.setBackgroundResource(R.drawable.ui_track_warning_black)
        //文本
        val btnText = getString(R.string.ui_track_renew_service_package_tip1)
        val content = getString(R.string.ui_track_renew_service_package_tip,getString(R.string.gy_poi_dev_service),leftDay,btnText)
        //找到leftDay和btnText的位置
        val leftDayIndex = content.indexOf(leftDay.toString())
        val btnTextIndex = content.indexOf(btnText)

        var list = ArrayList<String>()
        //天数在右
        if(leftDayIndex>btnTextIndex){
            list.add(content.substring(0,btnTextIndex))
            //点击文本
            list.add(btnText)
            //中间文本
            list.add(content.substring(btnTextIndex+btnText.length,leftDayIndex))
            list.add(leftDay.toString())
            list.add(content.substring(leftDayIndex+leftDay.toString().length))
        }else{
            list.add(content.substring(0,leftDayIndex))
            list.add(leftDay.toString())
            //中间文本
            list.add(content.substring(leftDayIndex+leftDay.toString().length,btnTextIndex))
            //点击文本
            list.add(btnText)
            list.add(content.substring(btnTextIndex+btnText.length))
        }
        // Pieces are styled by matching their text, so any piece that equals btnText or the day
        // string gets that piece's styling.
        list.forEach {
            spanBuilder.append(it)
            when(it){
                btnText->{
                    spanBuilder.setClickSpan(ColorUtils.getColor(R.color.colorAccent),false){
                        jump2ServiceActivity()
                    }
                }
                leftDay.toString()->{
                    spanBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_cf0000))
                }
                else->{}
            }
        }
        spanBuilder.create()
        mShowServiceTips = true
    }

    fun setSignal(type: Int) {
        if (presenter.mIsSupportFindRing.value == true) {
            activity ?: return
            if (null != activity && activity!!.isDestroyed) {
                return
            }
            if (activity?.isFinishing == true) {
                return
            }
            // Updates are throttled to one every 3000 ms, and a type of -1 is ignored. The
            // timestamp advances only when a tip is actually shown.
            if (System.currentTimeMillis() - lastUpdateSignalTime < 3000 || type == -1) {
                return
            }
            ULog.d("find dev....")
            bindingDevDetail.itemFindLayout.tvSingal.visibility = View.VISIBLE
            bindingDevDetail.itemFindLayout.tvSingalTips.visibility = View.GONE
            bindingDevDetail.itemFindLayout.tvSingal.text = getTips(type)
            lastUpdateSignalTime = System.currentTimeMillis()

        }
    }

    fun hideSignalTip() {
        bindingDevDetail.itemFindLayout.tvSingal.visibility = View.GONE
    }

    /**
     * Status 0..3 moves from far to close with voice playback. Any other value falls back to the
     * same text as 0.
     */
    private fun getTips(status: Int): String {
        var str = ""
        when (status) {
            0 -> str = getString(R.string.gy_far_from_the_target)
            1 -> str = getString(R.string.gy_further_away_from_the_target)
            2 -> str = getString(R.string.gy_closer_to_the_target)
            3 -> str = getString(R.string.gy_closer_to_the_target_and_enable_voice_playback)
            else -> str = getString(R.string.gy_far_from_the_target)
        }
        return str
    }

}
