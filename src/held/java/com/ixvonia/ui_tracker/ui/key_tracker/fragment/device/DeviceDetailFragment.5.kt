package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.adapter.device.DeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.common.activity.pet.info.PetInfoViewModel
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment

/**
 * Device detail screen for a tracker. It shows battery, reporting frequency and pet info, and
 * tracks the phone's own position through Google fused location or the Baidu location client,
 * depending on presenter.useGoogleMap().
 */
open class DeviceDetailFragment : TrackerBaseFragment(), View.OnClickListener, OnMapReadyCallback {
    private var devLatlng: LatLng? = null
    private var hasLocation = false
    private var useGoogleMapFlag = false
    private var mFrq: Int? = null
    private var mGoogleMap: GoogleMap? = null
    private var mLocationClient: LocationClient? = null
    private var mLocationCallback: LocationCallback? = null
    private var mShowAddInfoTips: Boolean? = null
    private var myLocationListener: MyLocationListener? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var pet: TrackerDeviceInfo? = null
    var mDeviceFunctionAdapter: DeviceFunctionAdapter? = null

    @SuppressLint("SetTextI18n")
    fun setFrq(frq: Int){
        mFrq = frq
        when (frq){
            2 ->{
                bindingDevDetail.tvFrq10.setBackgroundResource(R.drawable.gy_white_circle)
                bindingDevDetail.tvFrq10.setTextColor(ColorUtils.getColor(R.color.gy_color_green))
                bindingDevDetail.tvFrq15.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq15.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq30.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq30.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
            }
            3 ->{
                bindingDevDetail.tvFrq10.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq10.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq15.setBackgroundResource(R.drawable.gy_white_circle)
                bindingDevDetail.tvFrq15.setTextColor(ColorUtils.getColor(R.color.gy_color_green))
                bindingDevDetail.tvFrq30.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq30.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
            }
            4 ->{
                bindingDevDetail.tvFrq10.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq10.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq15.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq15.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq30.setBackgroundResource(R.drawable.gy_white_circle)
                bindingDevDetail.tvFrq30.setTextColor(ColorUtils.getColor(R.color.gy_color_green))
            }
            else ->{
                bindingDevDetail.tvFrq10.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq10.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq15.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq15.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
                bindingDevDetail.tvFrq30.setBackgroundResource(R.drawable.gy_shape_white)
                bindingDevDetail.tvFrq30.setTextColor(ColorUtils.getColor(R.color.gy_color_white_50))
            }

        }
        // The normal-mode tips are refreshed only when the presenter is in mode 1.
        if (presenter.curMode == 1){
            updateNormalModeTips(frq)
        }
    }


    @SuppressLint("SetTextI18n")
    fun setBattery(battery: Int) {
        if (activity == null) {
            return
        }
        // activity已经结束或销毁时不需要刷新
        if (activity != null && activity!!.isFinishing || activity != null && activity!!.isDestroyed) {
            return
        }
        if (!presenter.isDeviceNormalStatus()) {
            bindingDevDetail.tvBattery.text = "-%"
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.gy_offline_battery)
            return
        }
        // At 10 or below the low-battery tip is shown, and the same bound picks battery_10,
        // negatives included.
        if (battery <= 10) {
            bindingDevDetail.tvLowBattery.visibility = View.VISIBLE
        } else {
            setLowBatteryGone()
        }
        bindingDevDetail.tvBattery.text = "$battery%"
        // Each icon covers the ten points up to its bound, so 45 shows battery_50. Values above
        // 100 match no branch and leave the previous icon in place.
        if (battery <= 10) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_10)
        } else if (battery <= 20) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_20)
        } else if (battery <= 30) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_30)
        } else if (battery <= 40) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_40)
        } else if (battery <= 50) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_50)
        } else if (battery <= 60) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_60)
        } else if (battery <= 70) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_70)
        } else if (battery <= 80) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_80)
        } else if (battery <= 90) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_90)
        } else if (battery <= 100) {
            bindingDevDetail.ivBattery.setBackgroundResource(R.mipmap.battery_100)
        }
    }

    protected open fun setLowBatteryGone() {
        bindingDevDetail.tvLowBattery.visibility = View.GONE
    }

    protected open val defaultOnlineHeadIcon: Int = R.drawable.ui_track_item_dog_online

    protected open val defaultOfflineHeadIcon: Int = R.drawable.ui_track_item_dog_online



    /**
     * Without a pet the generic online/offline icons are used. With a pet the overridable defaults
     * apply.
     */
    private fun getDefaultHeadIcon(): Int {
        return if (presenter.isDeviceIsConnect()) {
            if (pet == null) R.drawable.ui_track_item_online else defaultOnlineHeadIcon
        } else {
            if (pet == null) R.drawable.ui_track_item_offline else defaultOfflineHeadIcon
        }
    }

    private fun getHeadBg(): Int {
        return if (presenter.isDeviceIsConnect()) {
            R.drawable.ui_track_marker_bg_online
        } else {
            R.drawable.ui_track_marker_bg_offline
        }
    }

    /**
     * Redrawing the marker is tied to two facts taken before this.pet and mLastAvatar are
     * overwritten. Assign them first and both would always read false.
     */
    open fun showPetInfo(pet: TrackerDeviceInfo?) {
        // True only on the change from no pet to a pet.
        val addDeviceSceneInfo = this.pet == null && pet != null
        this.pet = pet
        val areEqual = presenter.mLastAvatar == pet?.avatar
        // True when the avatar differs from the last one handled, including a change to or from
        // null.
        val forceDraw = !areEqual
        if (!areEqual) {
            presenter.mLastAvatar = pet?.avatar
            ULog.i("showPetInfo avatar：" + pet?.avatar)
        }

        // Set only on the first call, so a later false is kept.
        if (mShowAddInfoTips == null) {
            mShowAddInfoTips = true
        }
        mDeviceFunctionAdapter?.enableMonitor()
        if (pet == null) {
            // Near the device, outside the origin find mode, neither the no-pet layout nor the
            // add-info tips are shown.
            if(!presenter.isUseOriginFindMode() && presenter.isCloseToDevice()){
                bindingDevDetail.lyNotHadPet.visibility = View.GONE
                bindingDevDetail.includeDevDetailAddInfoTips.llAddInfoTips.visibility = View.GONE
            }else{
                bindingDevDetail.lyNotHadPet.visibility = View.VISIBLE
                updateAddTrackInfoVisibility()
                bindingDevDetail.ivDefaultHeadIcon.setImageResource(getDefaultHeadIcon())
            }
            bindingDevDetail.lyPet.visibility = View.GONE
        } else {
            // 加载头像，结束后刷新地图标记
            val builder: RequestBuilder<Drawable> = Glide.with(this)
                .load(pet.avatar)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable?>, isFirstResource: Boolean
                    ): Boolean {
                        // A failed load still redraws the marker, but it forces a redraw only when
                        // a pet was just added.
                        devLatlng?.let {
                            val redraw = addDeviceSceneInfo
                            // Markers are not touched while high-accuracy positioning is active.
                            if (!presenter.isInHighAccuracyPosition())
                                addMarker(it.latitude, it.longitude, lastTime, lastAddress, lastSignalType, redraw)
                        }
                        // Returning false lets Glide go on to apply the error drawable to the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any,
                        target: Target<Drawable?>, dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        bindingDevDetail.ivHead.setImageDrawable(resource)
                        devLatlng?.let {
                            // A loaded avatar forces a redraw only if it differs from the previous
                            // one.
                            val redraw = forceDraw
                            if (!presenter.isInHighAccuracyPosition())
                                addMarker(it.latitude, it.longitude, lastTime, lastAddress, lastSignalType, redraw)
                        }
                        return false
                    }
                })
            val drawable: Drawable? = bindingDevDetail.ivHead.drawable
            val avatar = pet.avatar
            // The image already on screen is reused as placeholder and error, so a reload does not
            // flash back to the default icon. Without a current image or a non-empty avatar, the
            // default icon is used.
            if (drawable != null && avatar != null && avatar.isNotEmpty()) {
                builder.placeholder(drawable).error(drawable).into(bindingDevDetail.ivHead)
                ULog.d("下载图片前，使用已显示图片，下载地址: " + pet.avatar)
            } else {
                val defaultHeadIcon = getDefaultHeadIcon()
                builder.placeholder(defaultHeadIcon).error(defaultHeadIcon).into(bindingDevDetail.ivHead)
            }
            bindingDevDetail.lyNotHadPet.visibility = View.GONE
            bindingDevDetail.includeDevDetailAddInfoTips.llAddInfoTips.visibility = View.GONE
            if (presenter.isCloseToDevice()) {
                bindingDevDetail.lyPet.visibility = View.GONE
            } else {
                bindingDevDetail.lyPet.visibility = View.VISIBLE
            }
            bindingDevDetail.tvPetName.text = pet.petName
            val breed = pet.breed
            // An empty breed or weight leaves whatever the view showed before.
            if (!TextUtils.isEmpty(breed)) {
                bindingDevDetail.tvPetType.setText(PetInfoViewModel.getPetTypeStringRes(breed))
            }
            bindingDevDetail.tvPetAge.text = getString(R.string.gy_age, pet.age.toString())
            val weight = pet.weight
            if (!TextUtils.isEmpty(weight)) {
                bindingDevDetail.tvPetWeight.text = weight + "kg"
            }
            // Any sex value containing "GG" shows the male icon. Everything else, null included,
            // shows the female icon.
            bindingDevDetail.ivSex.setImageResource(if (pet.sex?.contains("GG") == true) R.mipmap.info_male_sel_ic else R.mipmap.info_female_sel_ic)
        }
    }

    /**
     * Built once: if the view already has text, it is left alone.
     */
    private fun updateAddTrackInfoTips() {
        val curTips: CharSequence? = bindingDevDetail.includeDevDetailAddInfoTips.tvAddInfoTips.getText()
        if (!TextUtils.isEmpty(curTips)) {
            return
        }
        val content = getString(R.string.ui_track_add_info_tips1)
        // The PET scene uses its own template. Both templates embed the same clickable content
        // string.
        val template = if (presenter.mSceneType == "PET") {
            getString(R.string.ui_track_add_pet_info_tips, content)
        } else {
            getString(R.string.ui_track_add_info_tips, content)
        }
        // The template is split around the content string. For example, "Tap X to add" becomes the
        // plain "Tap ", then a clickable "X" that calls bindTrackInfo, then the plain " to add".
        val indexContent = template.indexOf(content)
        val builder = SpanUtils.with(bindingDevDetail.includeDevDetailAddInfoTips.tvAddInfoTips)
        // No prefix is appended when the content starts the template.
        if (indexContent > 0) {
            builder.append(template.substring(0, indexContent))
        }
        builder.append(content)
            .setClickSpan(ColorUtils.getColor(R.color.colorAccent), false) { widget ->
                bindTrackInfo()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        if (indexContent + content.length < template.length) {
            builder.append(template.substring(indexContent + content.length, template.length))
        }
        builder.create()
    }


    @SuppressLint("MissingPermission")
    fun initLocation() {
        val googleMap: Boolean = presenter.useGoogleMap()
        if (hasLocation) {
            // When the map choice differs from useGoogleMapFlag, the source selected by the flag
            // is stopped. hasLocation is then cleared so a new source starts below.
            if (useGoogleMapFlag != googleMap) {
                ULog.d("区域发生变更[useGoogleMap = $useGoogleMapFlag 变更为 $googleMap], 停止当前定位")
                hasLocation = false
                // 停止当前定位
                if (useGoogleMapFlag) {
                    stopGoogleLocation()
                } else {
                    stopBaiduLocation()
                }
                useGoogleMapFlag = googleMap
            }
        }

        if (hasLocation) {
            ULog.d("当前已经定位，且未切换地图")
            return
        }

        if (googleMap) {
            if (mGoogleMap != null && (ContextCompat.checkSelfPermission(requireContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    requireContext(),
                    ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                mGoogleMap?.setOnMyLocationChangeListener { location ->
                    ULog.d("onMyLocationChange latitude=" + location.latitude)
                }
                // The map's own location layer is turned off. The phone position is supplied by
                // the fused client set up below.
                mGoogleMap?.isMyLocationEnabled = false

                val locationRequest = LocationRequest()
                // The fused client uses a 2000 ms interval, the same cadence as the Baidu
                // scanSpan.
                locationRequest.interval = 2 * 1000L
                locationRequest.fastestInterval = 2 * 1000L
                locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

                activity?.let { fragmentActivity ->
                    fusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(fragmentActivity)
                    // Updates are requested only when a callback has been set, and they are
                    // delivered on the main thread.
                    mLocationCallback?.let {
                        fusedLocationProviderClient?.requestLocationUpdates(
                            locationRequest,
                            it,
                            Looper.getMainLooper()
                        )
                        ULog.d("开启google定位")
                    }

                    // 还没有手机定位时，使用上一次的google定位
                    val location = fusedLocationProviderClient?.lastLocation
                    // lastLocation may succeed with a null result. It is applied only when the
                    // presenter has neither a latitude nor a longitude yet.
                    location?.addOnSuccessListener { result ->
                        if (presenter.mMyLatitude == null && presenter.mMyLongitude == null
                            && result != null) {
                            val mLatitude = result.latitude
                            val mLongitude = result.longitude
                            ULog.e("使用上一次google定位 mLatitude = $mLatitude mLongitude = $mLongitude")
                            // The presenter takes longitude first, then latitude.
                            presenter.updatePhoneLocation(mLongitude, mLatitude)
                            updateLocation()
                        }
                    }
                }
            }
            hasLocation = true
        } else {
            // The application context keeps the client from holding a reference to the activity.
            mLocationClient = LocationClient(context?.applicationContext)
            val option = LocationClientOption()
            option.isOpenGps = true
            // 设置坐标系类型，BD09LL是百度地图的坐标系
            option.coorType = CoorType.BD09LL
            // scanSpan is in milliseconds, so this requests a fix every 2 seconds.
            option.scanSpan = 2 * 1000
            mLocationClient?.locOption = option
            myLocationListener = MyLocationListener()
            myLocationListener?.let {
                mLocationClient?.registerLocationListener(it)
            }
            mLocationClient?.start()
            hasLocation = true
            ULog.d("开启百度定位")
        }
    }
}
