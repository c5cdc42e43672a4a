package com.ixvonia.ui.pet_track.ui.main.fragment

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.device.entity.DevicePostion
import com.ixvonia.sdk.service.device.entity.FenceInfo
import com.ixvonia.sdk.utilcode.utils.ColorUtils
import com.ixvonia.sdk.utilcode.utils.ConvertUtils
import com.ixvonia.sdk.utilcode.utils.SpanUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.utils.MapUtil
import java.util.ArrayList

class DeviceDetailFragment: BaseFragment(), View.OnClickListener, OnMapReadyCallback, BackPressedListener, OrientationListener, DeviceDetailFragmentContract.View {
    private var curDevicePosition: DevicePostion? = null
    private var lastAddress: String? = null
    private var lastUpdateSignalTime = 0L
    private var mBaiduMap: BaiduMap? = null
    private var mGoogleMap: GoogleMap? = null
    private var mShowServiceTips: Boolean? = null
    private val fenceOverlay: MutableList<Overlay> = ArrayList()
    private val fenceGoogleOverlay: MutableList<Circle> = ArrayList()
    private var mFencesList: List<FenceInfo> = ArrayList()

    override fun openMap(lat: Double, lng: Double, way: Int) {
        // A way value of 2 means Baidu navigation; any other value means Google. lat and lng are
        // used only for Baidu. The Google branch reads curDevicePosition instead and does nothing
        // when it is null.
        if (way == 2) {
            if (MapUtil.isBaiduMapInstalled(context)) {
                MapUtil.openBaiDuNavi(activity, lat, lng, lastAddress)
            } else {
                Toast.makeText(activity, getString(R.string.gy_baidu_map_not_install), Toast.LENGTH_SHORT).show()
            }
        } else if (MapUtil.isGoogleMapInstalled(context)) {
            curDevicePosition?.let { info ->
                // Inside China the Google map expects GCJ-02 coordinates
                if (info.locationInChina == 1 && "CN" == presenter.deviceIso2) {
                    MapUtil.openGoogleNavi(
                        activity,
                        java.lang.Double.valueOf(info.gcj02Latitude),
                        java.lang.Double.valueOf(info.gcj02Longitude)
                    )
                } else {
                    MapUtil.openGoogleNavi(
                        activity,
                        java.lang.Double.valueOf(info.wsg84Latitude),
                        java.lang.Double.valueOf(info.wsg84Longitude)
                    )
                }
            }
        } else {
            Toast.makeText(activity, getString(R.string.gy_google_map_not_install), Toast.LENGTH_SHORT).show()
        }
    }

    override fun setFencesList(fencesList: List<FenceInfo>) {
        ULog.d(TAG, "setFencesList size=" + fencesList.size)
        mFencesList = fencesList
        // Only the overlays of the map currently in use are removed. The lists are then cleared so
        // a later call does not remove the same overlays again.
        if (presenter.useGoogleMap()) {
            if (fenceGoogleOverlay.isNotEmpty()) {
                for (circle in fenceGoogleOverlay) {
                    circle.remove()
                }
                fenceGoogleOverlay.clear()
            }
        } else if (fenceOverlay.isNotEmpty()) {
            for (overlay in fenceOverlay) {
                overlay.remove()
            }
            fenceOverlay.clear()
        }
        for (i in 0 until fencesList.size) {
            val info = mFencesList[i]
            val finalLatLng = presenter.getFinalLatLng(info)
            // A whole-number radius string parses directly. A decimal one such as "1.5" falls back
            // to Double and is truncated to 1. A string that is neither throws out of this method.
            val mRadius = try {
                Integer.valueOf(info.radius)
            } catch (e: Exception) {
                java.lang.Double.valueOf(info.radius).toInt()
            }
            drawFence(finalLatLng.latitude, finalLatLng.longitude, mRadius)
            // Runs once after each fence is drawn, so an empty fence list never triggers it.
            checkSafe()
        }
    }

    fun drawFence(latitude: Double, longitude: Double, radius: Int) {
        // A fence whose latitude or longitude is exactly 0.0 is never drawn.
        if (latitude != 0.0 && longitude != 0.0) {
            if (presenter.useGoogleMap()) {
                val lng = com.google.android.gms.maps.model.LatLng(latitude, longitude)
                mGoogleMap?.let { googleMap ->
                    val circle = googleMap.addCircle(
                        CircleOptions().center(lng).radius(radius * 1000.0)
                            .strokeWidth(ConvertUtils.dp2px(1.0f).toFloat())
                            .strokeColor(Color.parseColor("#FF1FC10A"))
                            .fillColor(Color.parseColor("#331FC10A"))
                            .clickable(false)
                    )
                    // The returned circle is checked for null before it is tracked for later
                    // removal.
                    if (circle != null) {
                        fenceGoogleOverlay.add(circle)
                    }
                }
            } else {
                val lng = LatLng(latitude, longitude)
                mBaiduMap?.let { baiduMap ->
                    val overlay = baiduMap.addOverlay(
                        com.baidu.mapapi.map.CircleOptions()
                            .center(lng)
                            .radius(radius * 1000)
                            .fillColor(Color.parseColor("#331FC10A"))
                            .stroke(Stroke(ConvertUtils.dp2px(1.0f), Color.parseColor("#FF1FC10A")))
                    )
                    fenceOverlay.add(overlay)
                }
            }
        }
    }

    override fun setLeftDay(day: Int) {
        // Returns early while the fragment is detached or its activity is finishing, because
        // requireView below throws when the view is gone.
        if (activity == null) {
            return
        }

        if(activity?.isDestroyed == true || activity?.isFinishing == true){
            return
        }

        // A value of -1 shows "-" instead of a number. Since -1 <= 7, it still goes on to the
        // no-valid-package tip.
        if(day == -1){
            requireView().findViewById<TextView>(R.id.tv_day)?.let {
                it.text = "-"
            }
        }else{
            requireView().findViewById<TextView>(R.id.tv_day)?.let {
                it.text = day.toString()
            }
        }
        // Any value outside 0..15, including -1 and other negatives, gets the green badge.
        if(day in 0..7){
            requireView().findViewById<LinearLayout>(R.id.ly_day)?.let {
                it.setBackgroundResource(R.drawable.gy_white_red_circle)
            }
        }else if(day in 8..15){
            requireView().findViewById<LinearLayout>(R.id.ly_day)?.let {
                it.setBackgroundResource(R.drawable.gy_white_yellow_circle)
            }
        }else{
            requireView().findViewById<LinearLayout>(R.id.ly_day)?.let {
                it.setBackgroundResource(R.drawable.gy_white_green_circle)
            }
        }

        // Once mShowServiceTips is false, it never goes back to true. Only the two tip builders
        // set it to true, and they are reached only while it is not false, so after one hide the
        // tips stay hidden for good.
        if(mShowServiceTips != false && day <= 7) {
            updateServicePackageTips(day)
        }else {
            mShowServiceTips = false
            requireView().findViewById<LinearLayout>(R.id.ll_service_tips).visibility = View.GONE
        }
    }

    private fun updateServicePackageTips(day: Int) {
        requireView().findViewById<TextView>(R.id.tv_service_tips)?.let {
            if (day <= 0) { //无有效套餐
                updateNoValidServiceTips()
            } else {
                updateDeadlineTips(day)
            }
        }
    }

    private fun updateNoValidServiceTips() { //无有效套餐
        // Each call registers another observer tied to this fragment. A null value leaves both
        // texts null, so nothing is shown.
        presenter.mHaveInvalidServiceOffer.observe(this) {
            var clickTxtBrief: String? = null
            var show: String? = null
            if (it == true) {
                clickTxtBrief = getString(R.string.ui_track_renew_service_package_tip1)
                show = getString(R.string.ui_track_service_package_invaild_tip,
                    getString(R.string.gy_poi_dev_service),clickTxtBrief)
            } else if (it == false) {
                clickTxtBrief = getString(R.string.ui_track_buy_service_package_tip1)
                show = getString(R.string.ui_track_buy_service_package_tip,
                    getString(R.string.gy_poi_dev_service), clickTxtBrief)
            }

            if (clickTxtBrief != null && show != null) {
                requireView().findViewById<LinearLayout>(R.id.ly_day)?.let {
                    // The tips row is shown only when the day badge is visible.
                    if (it.isVisible) {
                        requireView().findViewById<LinearLayout>(R.id.ll_service_tips)?.let {
                            it.visibility = View.VISIBLE
                        }
                    }
                }

                val sb = SpanUtils.with(requireView().findViewById<TextView>(R.id.tv_service_tips))
                val clickColor = ColorUtils.getColor(R.color.color_ff4e4e)
                requireView().findViewById<TextView>(R.id.tv_service_tips)?.setTextColor(clickColor)
                requireView().findViewById<AppCompatImageView>(R.id.iv_service_tips)?.setBackgroundResource(R.drawable.ui_track_warning_red)

                // Splits the message into prefix, clickable part and suffix. For example, with the
                // part at index 12 and 5 chars long in a 20-char message, the prefix is 0..12 and
                // the suffix starts at 17.
                val indexOfFirstPkgTipsBrief = show.indexOf(clickTxtBrief)
                if (indexOfFirstPkgTipsBrief > 0) {
                    show.substring(0, indexOfFirstPkgTipsBrief).let {
                        sb.append(it)
                    }
                }

                sb.append(clickTxtBrief)
                    .setClickSpan(clickColor, false) {
                        jump2ServiceActivity()
                    }

                if (indexOfFirstPkgTipsBrief + clickTxtBrief.length < show.length) {
                    show.substring(indexOfFirstPkgTipsBrief + clickTxtBrief.length, show.length).let {
                        sb.append(it)
                    }
                }

                sb.create()
                // Marks the tips as shown so later calls with day <= 7 keep refreshing them.
                mShowServiceTips = true
            }
        }
    }

    private fun updateDeadlineTips(day: Int) { //套餐到期天数
        val gyActivity = getString(R.string.gy_poi_dev_service)
        val clickTxtBrief = getString(R.string.ui_track_renew_service_package_tip1)
        val show = getString(R.string.ui_track_renew_service_package_tip, gyActivity, day, clickTxtBrief)

        requireView().findViewById<LinearLayout>(R.id.ly_day)?.let {
            if (it.isVisible) {
                requireView().findViewById<LinearLayout>(R.id.ll_service_tips)?.let {
                    it.visibility = View.VISIBLE
                }
            }
        }

        val sb = SpanUtils.with(requireView().findViewById<TextView>(R.id.tv_service_tips))
        requireView().findViewById<TextView>(R.id.tv_service_tips)?.setTextColor(ColorUtils.getColor(R.color.color_black_85))
        requireView().findViewById<AppCompatImageView>(R.id.iv_service_tips)?.setBackgroundResource(R.drawable.ui_track_warning_black)

        val sbList = mutableListOf<String>()
        // Translations may put the day number and the renew text in either order, so the message
        // is cut into five parts around whichever comes first. indexOf finds the first occurrence
        // of the day's digits.
        val dayTxtIndex = show.indexOf(day.toString())
        val pkgTipsBriefIndex = show.indexOf(clickTxtBrief)
        if (dayTxtIndex > pkgTipsBriefIndex) {
            val showPart_0 = show.substring(0, pkgTipsBriefIndex)
            sbList.add(showPart_0)

            sbList.add(clickTxtBrief)

            val showPart_2 = show.substring(pkgTipsBriefIndex + clickTxtBrief.length, dayTxtIndex)
            sbList.add(showPart_2)

            sbList.add(day.toString())

            val showPart_4 = show.substring(dayTxtIndex + day.toString().length)
            sbList.add(showPart_4)
        } else {
            val showPart_0 = show.substring(0, dayTxtIndex)
            sbList.add(showPart_0)

            sbList.add(day.toString())

            val showPart_2 = show.substring(dayTxtIndex + day.toString().length, pkgTipsBriefIndex)
            sbList.add(showPart_2)

            sbList.add(clickTxtBrief)

            val showPart_4 = show.substring(pkgTipsBriefIndex + clickTxtBrief.length)
            sbList.add(showPart_4)
        }

        for (item in sbList) {
            sb.append(item)

            // Parts are matched by string equality, so any part equal to the renew text becomes
            // clickable, and any part equal to the day string is coloured red.
            if (item == clickTxtBrief) {
                sb.setClickSpan(
                    ColorUtils.getColor(R.color.colorAccent),
                    false
                ) { view ->
                    jump2ServiceActivity()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            } else if (item == day.toString()) {
                sb.setForegroundColor(ColorUtils.getColor(R.color.color_ff4e4e))
            }
        }

        sb.create()
        mShowServiceTips = true
    }


    override fun setSignal(type: Int) {
        if (activity == null) {
            return
        }

        if(activity?.isDestroyed == true || activity?.isFinishing == true){
            return
        }

        // Updates arriving less than 3000 ms after the last one shown are dropped. The timestamp
        // is set only when a tip is actually shown, so type -1 neither updates the view nor resets
        // the timer.
        if (System.currentTimeMillis() - lastUpdateSignalTime < 3000) { // 刷新间隔至少3s
            return
        }

            if(type == -1){

        }else{
            ULog.d("find dev....")
            requireView().findViewById<TextView>(R.id.tv_singal)?.let {
                it.visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.tv_singal_tips)?.let {
                it.visibility = View.GONE
            }
                requireView().findViewById<TextView>(R.id.tv_singal)?.text = getTips(type)

                lastUpdateSignalTime = System.currentTimeMillis()
        }

    }

    fun hideSignalTip() {
        requireView().findViewById<TextView>(R.id.tv_singal)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Any unknown type shows the same text as type 0.
     */
    private fun getTips(type: Int): String {
        return when (type) {
            0 -> getString(R.string.gy_far_from_the_target)
            1 -> getString(R.string.gy_further_away_from_the_target)
            2 -> getString(R.string.gy_closer_to_the_target)
            3 -> getString(R.string.gy_closer_to_the_target_and_enable_voice_playback)
            else -> getString(R.string.gy_far_from_the_target)
        }
    }
}
