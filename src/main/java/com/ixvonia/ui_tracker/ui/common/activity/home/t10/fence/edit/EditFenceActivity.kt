/*
 * Lets the user create a geofence for a device, or edit an existing one, by choosing a center
 * point on a map and a radius from a three-step slider. The view model's useGoogleMap() picks
 * Google Maps with WGS84 coordinates or the Baidu map with BD09 coordinates, and every branch
 * below follows that choice. For a new fence, the first location fix places a draggable marker and
 * sets the center. Each later center change redraws the fence circle and asks the Baidu GeoCoder
 * for an address, which fills mAddress. The fields latitude, longitude, mAddress and isFirstLoc
 * are shared by all these callbacks, and the confirm button sends them to editFence or addFence; a
 * success from the view model closes the screen.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t10.fence.edit

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.search.base.LanguageType
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.litao.slider.effect.ITEffect
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.pet.receiver.GpsReceiver
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutEditFenceBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 新增围栏/编辑围栏
 */
@SuppressLint("MissingPermission")
class EditFenceActivity : TranStatusActivity(), View.OnClickListener, OnMapReadyCallback {

    /**
     * Device identifier read from the "mac" extra. initArgs rejects a null or empty value, which
     * is what the later `mImei!!` calls rely on.
     */
    var mImei: String? = null
    /**
     * A non-null value means edit mode. It decides the branch taken in initView, onMapReady and
     * onClick, and whether fused location updates are started at all.
     */
    private var mFence: FenceInfo? = null
    private val mViewModel: EditFenceViewModel by viewModels()
    private val binding:GyLayoutEditFenceBinding by lazy { GyLayoutEditFenceBinding.inflate(layoutInflater) }
    var mBaiduMap: BaiduMap? = null
    var mGoogleMap: GoogleMap? = null
    /**
     * Current fence center, in the coordinate system of the active map. drawFence(Double, Double,
     * Float) and the Baidu branch of drawFence(Int) treat 0.0 as "no position yet" and draw
     * nothing.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Only the first fix after start or restartLocation moves the marker and center. Later fixes
     * are ignored until this flag is set to true again.
     */
    var isFirstLoc = true // 是否首次定位
    /**
     * Address shown for the center. It comes from the fence in edit mode or from a successful
     * reverse geocode, and addFence is refused while it is empty.
     */
    var mAddress: String? = ""
    private var mCoder: GeoCoder? = null
    private var mGpsReceiver: GpsReceiver? = null
    private var mLocationClient: LocationClient? = null
    /**
     * Circle for the fence being edited. drawFence(Int) removes it before adding a new one, so
     * only one such circle exists; circles for other fences are not tracked.
     */
    private var fenceOverlay: Overlay? = null
    private var fenceGoogleOverlay: Circle? = null

    /**
     * Pending delayed geocode retry. It is cancelled before a new one is scheduled, so at most one
     * retry is queued.
     */
    private var mDelayGeoAddressJob: Job? = null
    /**
     * Kept so that onDestroy can remove the fused location callback.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mFusedLocationCallback: LocationCallback? = null
    /**
     * Markers placed by the first location fix. Each is removed before a new first fix adds its
     * replacement, so restarts don't stack markers.
     */
    private var mGoogleMarker: com.google.android.gms.maps.model.Marker? = null
    private var mBaiduMarker: Overlay? = null

    override fun bindingLayout(): View = binding.root

    /**
     * Returns false when no device identifier is passed. The "fence" extra is optional, and its
     * absence means a new fence.
     */
    override fun initArgs(intent: Intent): Boolean {
        mImei = intent.getStringExtra("mac")
        mFence = intent.getSerializableExtra("fence") as FenceInfo?
        if (mImei.isNullOrEmpty()) {
            return false
        }
        return true
    }

    override fun setStatusBarColor() {
        window.statusBarColor = 0
    }

    /**
     * The geocoder listener is set up first because the location and drag callbacks started later
     * call getGeoAddress. If initMap returns true, the edit fields are not filled and the GPS
     * receiver is not registered.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setStatsBarMode()
        initGeoCoderListener()
        initNiftySlider()
        ClickUtils.applySingleDebouncing(
            arrayOf(binding.tvCancel, binding.lyRight, binding.tvEnsure,binding.ivBack),
            this
        )
        // True only in Google mode for a new fence when neither location permission is granted.
        if (initMap()) {
            return
        }
        if (mFence != null) {
            //编辑围栏传值
            if (mFence == null) return
            binding.lyRight.visibility = View.GONE
            binding.etName.setText(mFence?.fenceName)
            mFence?.radius?.let {
                // The stored radius is in kilometres and the slider works in positions 1 to 3; for
                // example 0.1 becomes position 2.
                binding.niftySlider.setValue(it.toFloat().radius2SliderValue(), false)
            }
            mAddress=mFence?.address
            binding.tvAddress.text = getString(R.string.gy_center_poi, mFence?.address ?: "")
            // In Google mode the map arrives asynchronously through onMapReady. If the map is not
            // ready yet, onMapReady draws the circle and marker from these coordinates instead.
            if (mViewModel.useGoogleMap()) {
                latitude = mFence?.wsg84Latitude?.toDouble() ?: 0.0
                longitude = mFence?.wsg84Longitude?.toDouble() ?: 0.0
                ULog.d("fence != null..........................." + latitude)
                if (mGoogleMap != null) {
                    drawFence(binding.niftySlider.value.toInt())
                    //缩放比例越大,地球的可视范围越小,可视的区域越详细
                    val point: LatLng = LatLng(latitude, longitude)
                    val update = CameraUpdateFactory.newLatLngZoom(point, 18f)
                    mGoogleMap?.moveCamera(update)
                }
            } else {
                // Baidu mode uses the fence's BD09 coordinates.
                latitude = mFence?.bd09Latitude?.toDouble() ?: 0.0
                longitude = mFence?.bd09Longitude?.toDouble() ?: 0.0
                val point = com.baidu.mapapi.model.LatLng(latitude, longitude)
                var ms = MapStatus.Builder()
                // 缩放比例越大,地球的可视范围越小,可视的区域越详细
                ms.target(point).zoom(18f)
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms.build()))
                // 在地图上显示覆盖物
                mBaiduMap?.clear()
                val latLng = com.baidu.mapapi.model.LatLng(latitude, longitude)
                //构建Marker图标
                val bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.positioning)
                //构建MarkerOption，用于在地图上添加Marker
                val option: OverlayOptions = MarkerOptions()
                    .position(latLng)
                    .draggable(true)
                    .icon(bitmap)
                //在地图上添加Marker，并显示
                mBaiduMap?.addOverlay(option)
                drawFence(binding.niftySlider.value.toInt())
            }
        } else {
            //新增围栏
            if (!mViewModel.useGoogleMap()) {
                // New fence in Baidu mode: start the Baidu location client and load the device's
                // other fences for display. In Google mode both steps happen in onMapReady.
                initLocation()
                mViewModel.getFences(mImei!!)
            }
        }

        //判断GPS是否开启
        if (!LocationUtils.isGpsEnabled()) {
            showToast(R.string.edit_fence_gps_close_tips)
            ULog.d("新增围栏：未开启定位")
        }
        //注册广播接收器
        registerGpsBroadcastReceiver()
    }
    // 返回 true 表示未获取到定位权限，不再继续初始化
    private fun initMap(): Boolean {
        if (mViewModel.useGoogleMap()) {
            return initGoogleMap()
        }
        initBaiduMap()
        return false
    }

    /**
     * Hides the Baidu view and requests the Google map asynchronously, which leads to onMapReady.
     * For a new fence it also starts high-accuracy fused updates on the main looper. Returns true
     * only when both location permissions are missing.
     */
    private fun initGoogleMap() : Boolean {
        binding.bmapView?.visibility = View.GONE
        MapsInitializer.initialize(this)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.gFragment) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        binding.gmapView?.visibility = View.VISIBLE
        ULog.d("use google map")

        if (mFence == null) {
            val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
            var  mLocationRequest = LocationRequest.create()
            mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ULog.d("未获取到定位权限")
                return true
            }
            mFusedLocationClient = fusedLocationClient
            // Fused updates keep arriving, but only a result seen while isFirstLoc is true acts on
            // the map. Because restartLocation sets the flag again, the next result recenters the
            // marker and circle.
            fusedLocationClient?.requestLocationUpdates(mLocationRequest, object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    if (isFirstLoc) {
                        mGoogleMarker?.remove()
                        mGoogleMarker = mGoogleMap?.addMarker(
                            com.google.android.gms.maps.model.MarkerOptions()
                                .position(
                                    LatLng(
                                        locationResult?.lastLocation?.latitude ?: 0.0,
                                        locationResult?.lastLocation?.longitude ?: 0.0
                                    )
                                )
                                .draggable(true).icon(
                                    com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(
                                        R.mipmap.positioning
                                    )
                                )
                        )
                        // The geocode is requested with the new fix before the fields are updated.
                        // A PERMISSION_UNFINISHED retry reads the fields, which are set by then.
                        getGeoAddress(locationResult?.lastLocation?.latitude ?: 0.0, locationResult?.lastLocation?.longitude ?: 0.0)
                        isFirstLoc = false
                        latitude = locationResult?.lastLocation?.latitude ?: 0.0
                        longitude = locationResult?.lastLocation?.longitude ?: 0.0
                        ULog.d("onLocationResult..........................." + latitude)
                        // The circle and camera move only once the map exists; until then the
                        // marker call above is skipped by the null-safe call.
                        if (mGoogleMap != null) {
                            drawFence(binding.niftySlider.value.toInt())
                            //缩放比例越大,地球的可视范围越小,可视的区域越详细
                            val point: LatLng = LatLng(latitude, longitude)
                            val update = CameraUpdateFactory.newLatLngZoom(point, 18f)
                            mGoogleMap?.moveCamera(update)
                        }
                    }
                }

            }.also { mFusedLocationCallback = it }, Looper.getMainLooper())
        }
        return false
    }

    /**
     * Shows the Baidu MapView and turns off its my-location layer. When a marker drag ends, the
     * center moves to the marker, the circle is redrawn and the address is refreshed.
     */
    private fun initBaiduMap() {
        binding.gmapView?.visibility = View.GONE
        binding.bmapView?.visibility = View.VISIBLE
        mBaiduMap = binding.bmapView?.map
        // 关闭定位图层
        mBaiduMap?.isMyLocationEnabled = false
        // 拖拽标注更新围栏中心位置
        mBaiduMap?.setOnMarkerDragListener(object : BaiduMap.OnMarkerDragListener {
            // 标记开始拖拽
            override fun onMarkerDragStart(marker: Marker) {
            }

            // 标注拖拽结束
            override fun onMarkerDragEnd(marker: Marker) {
                latitude = marker.position.latitude
                longitude = marker.position.longitude
                drawFence(binding.niftySlider.value.toInt())
                getGeoAddress(latitude, longitude)
            }

            // 标注拖拽中
            override fun onMarkerDrag(marker: Marker) {

            }
        })
    }

    /**
     * Configures the slider's end labels, which are in metres (50 and 200), and their colours. A
     * value change redraws the current circle and updates the thumb label.
     */
    private fun initNiftySlider() {
        val effect = ITEffect(binding.niftySlider).apply {
            startText = "50"
            endText = "200"
            startTextSize = 40f
            endTextSize = 40f
            startPadding = 40
            endPadding = 40
            startTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
            endTintList = ColorStateList.valueOf(Color.parseColor("#999999"))
        }
        binding.niftySlider.setEffect(effect)

        binding.niftySlider?.setThumbText("50")
        // For example, moving to position 2 draws a 0.1 km (100 m) circle and shows "100" on the
        // thumb.
        binding.niftySlider.setOnIntValueChangeListener { slider, _, _ ->
            drawFence(slider.value.toInt())
            binding.niftySlider.setThumbText(sliderThumbText(slider.value.toInt()))
        }

    }

    /**
     * Maps a slider position to its label in metres, matching sliderValue2Radius × 1000. Unknown
     * positions fall back to "50", the same as the radius fallback.
     */
    private fun sliderThumbText(slider: Int): String {
        return when (slider) {
            1 -> "50"
            2 -> "100"
            3 -> "200"
            else -> "50"
        }
    }

    /**
     * Only reverse-geocode results are handled; forward geocode results are ignored.
     */
    private fun initGeoCoderListener() {
        mCoder = GeoCoder.newInstance()
        // 反地理编码查询结果回调函数
        mCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult) {
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                val error = result?.error
                ULog.d("onGetReverseGeoCodeResult: ${error} ${result}")
                // Each PERMISSION_UNFINISHED result schedules another attempt 500 ms later using
                // the current latitude and longitude. The job runs in lifecycleScope, so it ends
                // with the activity.
                if (error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
                    //重试一次吧
                    mDelayGeoAddressJob?.cancel()
                    mDelayGeoAddressJob = lifecycleScope.launch {
                        delay(500)
                        getGeoAddress(latitude, longitude)
                    }
                    return
                }
                // A failed result keeps the previous address. An empty mAddress blocks saving a
                // new fence until a geocode succeeds.
                if (error != SearchResult.ERRORNO.NO_ERROR) return
                // A successful result replaces mAddress and the center label shown to the user.
                val address = result?.address
                ULog.e("位置信息：$address")
                mAddress = address
                binding.tvAddress.text = getString(R.string.gy_center_poi, mAddress ?: "")
            }

        })
    }

    /**
     * In Google mode with a ready map and at least one location permission, this only turns on the
     * Google my-location layer. Otherwise it creates and starts a Baidu LocationClient, asking for
     * WGS84 in Google mode and BD09LL otherwise.
     */
    private fun initLocation() {
        if (mViewModel.useGoogleMap() && mGoogleMap != null) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                //显示用户的当前位置
                mGoogleMap?.isMyLocationEnabled = true
                return
            }
        }
        // 初始化定位
        mLocationClient = LocationClient(applicationContext)
        // 设置定位参数
        val option = LocationClientOption()
        option.setOpenGps(true)
        option.setCoorType(
            if (mViewModel.useGoogleMap()) CoorType.WGS84 else CoorType.BD09LL
        )
        // 是否需要位置语义化结果
        option.setIsNeedLocationDescribe(true)
        // 返回定位结果是否需要地址信息
        option.setIsNeedAddress(true)
        // 设置发起定位请求的间隔 单位毫秒
        option.scanSpan = 1000
        mLocationClient?.locOption = option
        // 注册监听函数
        val myListener = MyLocationListener()
        mLocationClient?.registerLocationListener(myListener)
        // 启动定位
        mLocationClient?.start()
    }

    override fun bindViewModel(): BaseViewModel = mViewModel

    /**
     * A true edit or add success closes the screen. A fence list draws the device's existing
     * fences as fixed circles.
     */
    override fun initData() {
        mViewModel.mEditFenceSuccess.observe(this) {
            if (it) {
                onSuccess()
            }
        }
        mViewModel.mFenceList.observe(this) {
            setFencesList(it!!)
        }
    }

    private fun onSuccess() {
        dismissLoading()
        finish()
    }

    /**
     * 获取围栏列表成功回调，在地图上绘制已有围栏
     *
     * @param fencesList list
     */
    fun setFencesList(fencesList: List<FenceInfo>) {
        for (i in 0 until fencesList.size) {
            if (mViewModel.useGoogleMap()) {
                try {
                    drawFence(fencesList[i].wsg84Latitude?.toDouble()?:0.0, fencesList[i].wsg84Longitude?.toDouble()?:0.0, fencesList[i].radius?.toFloat()?:0f)
                } catch (e: Exception) {
                    drawFence(fencesList[i].wsg84Latitude?.toDouble()?:0.0, fencesList[i].wsg84Longitude?.toDouble()?:0.0, fencesList[i].radius?.toFloat()?:0f)

                }
            } else {
                try {
                    drawFence(fencesList[i].bd09Latitude?.toDouble()?:0.0, fencesList[i].bd09Longitude?.toDouble()?:0.0, fencesList[i].radius?.toFloat()?:0f)
                } catch (e: Exception) {
                    drawFence(fencesList[i].bd09Latitude?.toDouble()?:0.0, fencesList[i].bd09Longitude?.toDouble()?:0.0, fencesList[i].radius?.toFloat()?:0f)
                }
            }
        }
    }

    /**
     * Adds a circle that is not tracked, so it stays until the map is cleared. The radius is
     * converted from kilometres to metres; Baidu needs whole metres, so 0.05 km becomes 50.
     */
    private fun drawFence(latitude: Double, longitude: Double, radius: Float) {
        if (latitude == 0.0) return
        if (longitude == 0.0) return
        if (mViewModel.useGoogleMap()) {
            val point: LatLng = LatLng(latitude, longitude)
            mGoogleMap?.addCircle(
                CircleOptions()
                    .center(point) // 设置圆心
                    .radius(radius * 1000.toDouble()) //设置半径
                    .strokeWidth(1f) //设置边框宽度
                    .strokeColor(ColorUtils.getColor(R.color.colorAccentDark)) //设置边框颜色
                    .fillColor(ColorUtils.getColor(R.color.colorAccentDark_30)) //设置覆盖物的颜色
                    .clickable(false)
            )
        } else {
            val loc = com.baidu.mapapi.model.LatLng(
                latitude,
                longitude,
            )
            val option: OverlayOptions = com.baidu.mapapi.map.CircleOptions()
                .center(loc)
                .radius(
                    Math.rint((radius * 1000).toDouble()).toFloat()
                        .toInt()
                ) //设置半径
                .fillColor(ColorUtils.getColor(R.color.colorAccentDark_30)) // 设置覆盖物的颜色
                .stroke(Stroke(1, ColorUtils.getColor(R.color.colorAccentDark)))
            mBaiduMap?.addOverlay(option)
        }
    }

    /**
     * Back and cancel close the screen. ly_right re-requests the first location fix; it is hidden
     * in edit mode. Confirm validates the input and sends the center in the active map's
     * coordinates, with the radius as a kilometre string such as "0.1".
     */
    override fun onClick(view: View) {
        if (view.id == R.id.iv_back || view.id == R.id.tv_cancel) {
            finish()
        } else if (view.id == R.id.ly_right) {
            restartLocation()
        } else if (view.id == R.id.tv_ensure) {
            if (mFence != null) {
                // Trimming with `<= ' '` removes spaces and control characters, so a name made
                // only of blanks counts as empty.
                val fenceName = binding.etName?.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(fenceName)) {
                    showLongToast(R.string.gy_input_fence_name)
                    return
                }
                ULog.d("editFence..........................." + latitude)
                mViewModel.editFence(
                    mFence?.fenceId?.toString(), mImei!!, binding.etName?.text?.toString(), mAddress, latitude.toString(),
                    longitude.toString(), binding.niftySlider.value.toInt().sliderValue2Radius().toString()
                )
            } else {
                val name = binding.etName.text?.toString()?.trim()
                if (name.isNullOrEmpty()) {
                    showLongToast(R.string.gy_input_fence_name)
                    return
                }
                // A new fence needs an address, which exists only after a reverse geocode has
                // succeeded.
                if (mAddress.isNullOrEmpty()) {
                    showLongToast(R.string.ui_track_not_get_center_position)
                    return
                }
                ULog.d("addFence..........................." + latitude)
                mViewModel.addFence(
                    mImei!!,
                    binding.etName.text?.toString(), mAddress,
                    latitude.toString(),
                    longitude.toString(), binding.niftySlider.value.toInt().sliderValue2Radius().toString()
                )
            }
        }
    }

    /**
     * Stores the map, then calls initLocation, which needs mGoogleMap to be set before it can
     * enable the my-location layer. Edit mode shows the fence with a marker and camera; new mode
     * loads the other fences. Marker drags then move the center the same way as on the Baidu map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        initLocation()

        if (mFence != null) {
            drawFence(binding.niftySlider.value.toInt())
            // This marker is not kept in mGoogleMarker, so restartLocation never removes it.
            mGoogleMap?.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(LatLng(latitude, longitude))
                    .draggable(true).icon(
                        com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(
                            R.mipmap.positioning
                        )
                    )
            )
            // Zero coordinates mean the fence had no WGS84 position, so the camera stays where it
            // is.
            if (latitude != 0.0 && longitude != 0.0) {
                drawFence(binding.niftySlider.value.toInt())
                //缩放比例越大,地球的可视范围越小,可视的区域越详细
                val point: LatLng = LatLng(latitude, longitude)
                val update = CameraUpdateFactory.newLatLngZoom(point, 18f)
                mGoogleMap?.moveCamera(update)
                ULog.d("fence != null..........................." + latitude)
            }
        } else {
            mViewModel.getFences(mImei!!)
        }

        mGoogleMap?.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: com.google.android.gms.maps.model.Marker) {
            }

            // 标注拖拽结束
            override fun onMarkerDragEnd(marker: com.google.android.gms.maps.model.Marker) {
                latitude = marker.position.latitude
                longitude = marker.position.longitude
                drawFence(binding.niftySlider.value.toInt())
                getGeoAddress(latitude, longitude)
            }

            // 标注拖拽中
            override fun onMarkerDrag(marker: com.google.android.gms.maps.model.Marker) {

            }
        })
    }

    override fun doBusiness() {
    }


    /**
     * Baidu location callback. In Google mode it only handles the first fix of a new fence,
     * placing the marker, setting the center and requesting an address. In Baidu mode every fix
     * updates the location data, and the first fix also places the marker, circle and address and
     * zooms to level 18.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // 定位结果会不断回调，这里判断一下，只处理首次定位
            if (mViewModel.useGoogleMap()) {
                // In this branch no circle is drawn and the camera is not moved.
                if (isFirstLoc && mFence == null) {
                    mGoogleMarker?.remove()
                    mGoogleMarker = mGoogleMap?.addMarker(
                        com.google.android.gms.maps.model.MarkerOptions()
                            .position(LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0))
                            .draggable(true).icon(
                                com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(
                                    R.mipmap.positioning
                                )
                            )
                    )
                    isFirstLoc = false
                    getGeoAddress(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
                    latitude = location?.latitude ?: 0.0
                    longitude = location?.longitude ?: 0.0
                    ULog.d("onReceiveLocation..........................." + latitude)
                }
            } else {
                if (location != null) {
                    // 设置定位数据，这个必须要有
                    val data = MyLocationData.Builder()
                        .accuracy(location.radius)
                        .direction(location.direction)
                        .latitude(location.latitude)
                        .longitude(location.longitude).build()
                    // Runs on every fix, not only the first, so the location data stays current.
                    mBaiduMap?.setMyLocationData(data)
                    if (isFirstLoc) {
                        latitude = location.latitude
                        longitude = location.longitude
                        // 先清除上一次的定位标注，然后在地图上显示覆盖物
                        mBaiduMarker?.remove()
                        var latLng =
                            com.baidu.mapapi.model.LatLng(location.latitude, location.longitude)
                        //构建Marker图标
                        val bitmap = BitmapDescriptorFactory
                            .fromResource(R.mipmap.positioning)
                        //构建MarkerOption，用于在地图上添加Marker
                        val option: OverlayOptions = MarkerOptions()
                            .position(latLng)
                            .draggable(true)
                            .icon(bitmap)
                        //在地图上添加Marker，并显示
                        mBaiduMarker = mBaiduMap?.addOverlay(option)
                        drawFence(binding.niftySlider.value.toInt())
                        getGeoAddress(latitude, longitude)
                        latLng =
                            com.baidu.mapapi.model.LatLng(location.latitude, location.longitude)
                        val msb = MapStatus.Builder()
                        msb.target(latLng).zoom(18f)
                        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(msb.build()))
                        isFirstLoc = false
                    }
                }
            }

        }
    }

    /**
     * Only the Baidu MapView needs lifecycle calls forwarded; the Google map lives in a
     * SupportMapFragment, which follows the activity on its own.
     */
    override fun onResume() {
        if (!mViewModel.useGoogleMap()) {
            binding.bmapView?.onResume()
        }
        super.onResume()
    }

    /**
     * 注册广播接收器
     */
    private fun registerGpsBroadcastReceiver() {
        // Inside apply, `this` is the receiver, so the activity is captured here first.
        val mThis = this
        mGpsReceiver = GpsReceiver().apply {
            setOnGpsChangedListener {
                if (it) {
                    //开启定位
                    mThis.restartLocation()
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        registerReceiver(mGpsReceiver, filter)
    }

    /**
     * 重新开启定位
     */
    private fun restartLocation() {
        isFirstLoc = true
        mLocationClient?.start()
    }

    override fun onPause() {
        if (!mViewModel.useGoogleMap()) {
            binding.bmapView.onPause()
        }
        super.onPause()
    }

    /**
     * Releases the geocoder, the fused and Baidu location updates and, in Baidu mode, the MapView,
     * then unregisters the GPS receiver after super.onDestroy().
     */
    override fun onDestroy() {
        // 销毁搜索
        mCoder?.destroy()

        mFusedLocationCallback?.let { mFusedLocationClient?.removeLocationUpdates(it) }
        // 关闭定位
        mLocationClient?.stop()
        if (!mViewModel.useGoogleMap()) {
            // 停止定位图层
            mBaiduMap?.isMyLocationEnabled = false
            binding.bmapView.onDestroy()
        }

        super.onDestroy()
        unregisterGpsBroadcastReceiver()
    }

    /**
     * 注销广播接收器
     */
    private fun unregisterGpsBroadcastReceiver() {
        // Clearing the field makes a second call do nothing.
        if (mGpsReceiver != null) {
            unregisterReceiver(mGpsReceiver)
            mGpsReceiver = null
        }
    }

    /**
     * Replaces the tracked circle using the current center and the radius from the slider
     * position; for example, position 3 gives 0.2 km, a 200 m circle. The old circle is removed
     * even when no new one can be drawn.
     */
    private fun drawFence(sliderValue: Int) {
        val radius = sliderValue.sliderValue2Radius()
        if (mViewModel.useGoogleMap()) {
            fenceGoogleOverlay?.remove()
            val point: LatLng = LatLng(latitude, longitude)
            // The Google branch has no zero-coordinate check; a missing map is the only reason it
            // stops.
            if (mGoogleMap == null) return
            fenceGoogleOverlay =
                mGoogleMap?.addCircle(
                    CircleOptions()
                        .center(point) // 设置圆心
                        .radius(radius * 1000.toDouble()) //设置半径
                        .strokeWidth(1f) //设置边框宽度
                        .strokeColor(ColorUtils.getColor(R.color.colorAccentDark)) //设置边框颜色
                        .fillColor(ColorUtils.getColor(R.color.colorAccentDark_30)) //设置覆盖物的颜色
                        .clickable(false)
                )
        } else {
            fenceOverlay?.remove()
            if (latitude == 0.0) return
            if (longitude == 0.0) return
            val loc = com.baidu.mapapi.model.LatLng(
                latitude,
                longitude,
            )
            val option: OverlayOptions = com.baidu.mapapi.map.CircleOptions()
                .center(loc)
                .radius(
                    Math.rint(radius * 1000.toDouble()).toInt()
                ) //设置半径
                .fillColor(ColorUtils.getColor(R.color.colorAccentDark_30)) // 设置覆盖物的颜色
                .stroke(Stroke(1, ColorUtils.getColor(R.color.colorAccentDark)))
            fenceOverlay = mBaiduMap?.addOverlay(option)
        }
    }

    /**
     * 根据经纬度，获取当前的位置信息
     */
    fun getGeoAddress(lat: Double, lon: Double) {
        val center = com.baidu.mapapi.model.LatLng(lat, lon)
        val language = if (RequestUtil.getLangType().contains("zh")) {
            //中文
            LanguageType.LanguageTypeChinese //中文
        } else {
            //英文
            LanguageType.LanguageTypeEnglish //英文
        }
        // 逆地理编码查询参数对象
        val reverseGeoCodeOption =
            ReverseGeoCodeOption().location(center).newVersion(1).language(language).radius(500)
        // 发起反地理编码请求(经纬度->地址信息)
        mCoder?.reverseGeoCode(reverseGeoCodeOption)
        ULog.e("位置信息：纬度：" + lat + ",经度：" + lon + ",坐标转地址：" + center)
    }

    /**
     * Converts a stored radius in kilometres to a slider position using exact float matches. Any
     * other value is returned unchanged; for example, 0.15 stays 0.15 and is passed to the slider
     * as it is.
     */
    private fun Float.radius2SliderValue(): Float {
        return when (this) {
            0.05f -> 1f
            0.1f -> 2f
            0.2f -> 3f
            else -> this

        }
    }

    /**
     * Converts a slider position to a radius in kilometres: 1 gives 0.05, 2 gives 0.1 and 3 gives
     * 0.2. Any other value falls back to 0.05.
     */
    private fun Int.sliderValue2Radius(): Double {
        return when (this) {
            1 -> 0.05
            2 -> 0.1
            3 -> 0.2
            else -> 0.05
        }
    }
}
