/*
 * Lets the user create or edit a circular fence for one device, drawn on a Google map or a Baidu
 * map depending on the view model's useGoogleMap(). The shared latitude and longitude fields hold
 * the fence center. Location callbacks, marker drags and the stored fence write them, while
 * drawFence(radius) and getGeoAddress read them. The reverse-geocoded result fills mAddress, and
 * the confirm button sends name, address, center and slider radius to the view model's addFence or
 * editFence. In add mode, the device's other fences arrive through mFenceList and are drawn as
 * extra, untracked circles. Location clients, the geocoder, the Baidu MapView and a GPS-change
 * receiver are released in onDestroy.
 */
package com.ixvonia.ui.tracker.ui.activity.fence.edit

import android.Manifest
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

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
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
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
import com.litao.slider.NiftySlider
import com.litao.slider.effect.ITEffect
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.pet.receiver.GpsReceiver
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Receives the button clicks through View.OnClickListener and the Google map through
 * OnMapReadyCallback, so Google setup is split between initView and onMapReady.
 */
class EditFenceActivity :
    CommonActivity(),
    View.OnClickListener,
    OnMapReadyCallback {
    /**
     * mac地址
     */
    var mImei: String? = null

    /**
     * 从其他界面进入的时候,传递了围栏对象过来
     */
    private var mFence: FenceInfo? = null
    /**
     * useGoogleMap() on this view model picks the map branch in almost every method, so it must
     * return the same answer for the whole life of the screen.
     */
    private val mViewModel: EditFenceViewModel by viewModels()

    //定位相关
    private var mLocationClient: LocationClient? = null
    /**
     * Set only in Google add mode when a location permission is granted, so onDestroy can
     * unregister the callback below.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mGoogleLocationCallback: LocationCallback? = null
    /**
     * Pin placed on the first Google-mode fix; the old one is removed before a new one is added so
     * only one such pin exists.
     */
    private var mGoogleMarker: com.google.android.gms.maps.model.Marker? = null
    /**
     * Pin placed by MyLocationListener on a Baidu fix. Only this overlay is removed on the next
     * first fix.
     */
    private var mBaiduMarker: Overlay? = null
    /**
     * Gates the one-time centering in every location callback; restartLocation sets it back to
     * true so the next fix recenters the fence.
     */
    var isFirstLoc = true
    /**
     * Fence center, in WGS84 for Google mode and BD09 for Baidu mode. 0.0 means no position yet,
     * and the three-argument drawFence and the Baidu branch of drawFence(radius) skip such a
     * center.
     */
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    /**
     * Starts as "" and becomes non-empty only from a successful reverse geocode or from the edited
     * fence's stored address; adding a fence requires it non-empty.
     */
    var mAddress: String? = ""

    /**
     * Pending geocoder retry; it is cancelled before a new one is launched so at most one retry
     * waits.
     */
    private var mDelayGeoAddressJob: Job? = null
    // 定义Map变量,用于显示地图
    var mBaiduMap: BaiduMap? = null
    private var mGpsReceiver: GpsReceiver? = null

    /**
     * Returns true only when a non-empty "mac" extra is present; the "fence" extra is optional and
     * decides between edit and add mode.
     */
    override fun initArgs(intent: Intent) = intent.run {
        mImei = getStringExtra("mac")
        mFence = getSerializableExtra("fence") as FenceInfo?
        !mImei.isNullOrEmpty()
    }

    override fun bindLayout(): Int {
        return R.layout.gy_layout_edit_fence
    }

    /**
     * Creates the GeoCoder that getGeoAddress uses. It must run before any getGeoAddress call,
     * otherwise mCoder is null and the request is silently skipped; initView calls it first for
     * that reason.
     */
    private fun initGeoCoderListener() {
        mCoder = GeoCoder.newInstance()
        mCoder?.apply {
            setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                override fun onGetGeoCodeResult(result: GeoCodeResult) {}
                override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult) {
                    // While the SDK is still checking permission, the request is retried once
                    // after 500 ms. The job runs in lifecycleScope, so it is cancelled if the
                    // activity is destroyed first.
                    if (result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
                        //检查权限ing  延时500毫秒再请求接口
                        mDelayGeoAddressJob?.cancel()
                        mDelayGeoAddressJob = lifecycleScope.launch {
                            //检查权限ing
                            delay(500)
                            // Reads the fields at retry time, so a drag made during the wait is
                            // geocoded instead of the original point.
                            getGeoAddress(latitude, longitude)
                        }
                    } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        /**地址获取成功 */
                        val address = result.address
                        ULog.e("位置信息："+address)
                        mAddress = address
                        findViewById<TextView>(R.id.tv_address)?.text =
                            getString(R.string.gy_center_poi, (mAddress ?: ""))
                    }
                }
            })
        }
    }

    /**
     * Handles to the editing circle, one per map type. drawFence(radius) removes the old one
     * before adding, so exactly one editing circle is kept; circles from setFencesList are not
     * tracked and stay.
     */
    private var fenceOverlay: Overlay? = null
    private var fenceGoogleOverlay: Circle? = null //两者只会用到一个,用于移除围栏

    /**
     * The order matters: the geocoder and slider must exist before the map callbacks can call
     * getGeoAddress or read the slider. Edit mode then loads the stored center, while add mode
     * starts locating.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        initGeoCoderListener()
        initNiftySlider()
        ClickUtils.applySingleDebouncing(
            arrayOf(
                findViewById<TextView>(R.id.tv_cancel), findViewById<LinearLayout>(R.id.ly_right),
                findViewById<TextView>(R.id.tv_ensure), findViewById<ImageView>(R.id.iv_back)
            ), this
        )
        // True only in Google add mode without any location permission. The rest of setup is then
        // skipped, including the GPS warning and the receiver registration, and onMapReady still
        // runs later.
        if (initMap()) return
        if (mFence != null) { //进入编辑界面
            findViewById<LinearLayout>(R.id.ly_right)?.visibility = View.GONE
            findViewById<EditText>(R.id.et_name)?.setText(mFence?.fenceName)
            // The slider is set to the stored radius so every later drawFence call that reads the
            // slider uses it.
            mFence?.radius?.toFloat()?.let {
                findViewById<NiftySlider>(R.id.nifty_slider)?.setValue(it, false)
            }
            mAddress = mFence?.address
            findViewById<TextView>(R.id.tv_address)?.text =
                getString(R.string.gy_center_poi, (mFence?.address ?: ""))
            // Google mode takes the WGS84 fields and Baidu mode the BD09 fields, so the center
            // matches the map's coordinate system; missing values become 0.0.
            if (mViewModel.useGoogleMap()) {
                latitude = mFence?.wsg84Latitude?.toDouble() ?: 0.0
                longitude = mFence?.wsg84Longitude?.toDouble() ?: 0.0
                ULog.d("fence != null...........................${latitude}")
                // When the map is not ready yet, onMapReady draws the fence and moves the camera
                // instead.
                if (mGoogleMap != null) {
                    drawFence(findViewById<NiftySlider>(R.id.nifty_slider).value.toInt())
                    val gLatLng = LatLng(
                        latitude,
                        longitude
                    )
                    mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(gLatLng, 18f))
                }
            } else {
                latitude = mFence?.bd09Latitude?.toDouble() ?: 0.0
                longitude = mFence?.bd09Longitude?.toDouble() ?: 0.0
                val lat = com.baidu.mapapi.model.LatLng(
                    latitude,
                    longitude
                )
                val builder = MapStatus.Builder().target(lat).zoom(18f)
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                // Clears every overlay before adding the pin. This pin is not kept in
                // mBaiduMarker, but dragging it still reaches the drag listener set in
                // initBaiduMap.
                mBaiduMap?.clear()
                val latLng = com.baidu.mapapi.model.LatLng(latitude, longitude)
                val bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.positioning)
                val option = MarkerOptions()
                    .position(latLng)
                    .draggable(true)
                    .icon(bitmap)
                mBaiduMap?.addOverlay(option)
                drawFence(findViewById<NiftySlider>(R.id.nifty_slider).value.toInt())
            }
        } else { //新增界面
            // Baidu add mode starts locating and loads the device's other fences here. Google mode
            // does both in onMapReady, once the map exists to draw on.
            if (!mViewModel.useGoogleMap()) {
                initLocation()
                mViewModel.getFences(mImei!!)/*刷新围栏列表*/
            }
        }
        // Only a warning; locating is still attempted, and the receiver registered next restarts
        // it when GPS is switched on.
        if (!LocationUtils.isGpsEnabled()) {
            showToast(R.string.edit_fence_gps_close_tips)
            ULog.d("新增围栏：未开启定位")
        }
        registerGpsBroadcastReceiver()
    }

    /**
     * Returns true only when Google setup stops for lack of permission; the Baidu path never stops
     * setup.
     */
    private fun initMap(): Boolean {
        if (mViewModel.useGoogleMap()) {
            if (initGoogleMap()) return true
        } else {
            initBaiduMap()
        }
        return false
    }

    /**
     * Shows the Baidu view and hides the Google container. Dragging the pin moves the fence
     * center, redraws the circle at the current slider radius and asks for the new address.
     */
    private fun initBaiduMap() {
        //关闭google地图
        findViewById<RelativeLayout>(R.id.gmapView)?.visibility = View.GONE
        findViewById<MapView>(R.id.bmapView)?.visibility = View.VISIBLE

        mBaiduMap = findViewById<MapView>(R.id.bmapView)?.map
        mBaiduMap?.isMyLocationEnabled = false
        mBaiduMap?.setOnMarkerDragListener(object : BaiduMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {
            }

            override fun onMarkerDrag(marker: Marker) {
            }

            override fun onMarkerDragEnd(marker: Marker) {
                latitude = marker.position.latitude
                longitude = marker.position.longitude
                drawFence(findViewById<NiftySlider>(R.id.nifty_slider).value.toInt())
                getGeoAddress(latitude, longitude)
            }
        })
    }

    /**
     * getMapAsync hands the map to onMapReady later. In add mode it also asks for high-accuracy
     * fused location updates on the main looper. It returns true, ending setup, when neither fine
     * nor coarse location permission is granted; edit mode needs no updates because the center
     * comes from the fence.
     */
    private fun initGoogleMap(): Boolean {
        /**隐藏百度地图*/
        findViewById<MapView>(R.id.bmapView)?.visibility = View.GONE
        MapsInitializer.initialize(this)
        (supportFragmentManager.findFragmentById(R.id.gFragment) as SupportMapFragment?)?.getMapAsync(
            this
        )
        findViewById<RelativeLayout>(R.id.gmapView)?.visibility = View.VISIBLE
        ULog.d("use google map")
        if (mFence == null) { //未编辑 -- 新增
            val fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(this)
            mFusedLocationClient = fusedLocationProviderClient
            val locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
            // 无定位权限时不再继续初始化
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
            // The callback is stored through also so onDestroy can remove it. Updates keep
            // arriving, but each one does work only while isFirstLoc is true.
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult) {
                        super.onLocationResult(locationResult)
                        if (isFirstLoc) {
                            mGoogleMarker?.remove()
                            mGoogleMarker = mGoogleMap?.addMarker(
                                com.google.android.gms.maps.model.MarkerOptions()
                                    .position(
                                        LatLng(
                                            locationResult.lastLocation?.latitude ?: 0.0,
                                            locationResult.lastLocation?.longitude ?: 0.0
                                        )
                                    )
                                    .draggable(true)
                                    .icon(
                                        com.google.android.gms.maps.model.BitmapDescriptorFactory
                                            .fromResource(R.mipmap.positioning)
                                    )
                            )

                            // Geocodes the fix directly; the center fields are set right after
                            // from the same values.
                            getGeoAddress(
                                locationResult.lastLocation?.latitude ?: 0.0,
                                locationResult.lastLocation?.longitude ?: 0.0
                            )
                            isFirstLoc = false
                            latitude = locationResult.lastLocation?.latitude ?: 0.0
                            longitude = locationResult.lastLocation?.longitude ?: 0.0
                            ULog.d("onLocationResult...........................$latitude")
                            // Without a ready map, only the fields and the geocoding request take
                            // effect.
                            if (mGoogleMap != null) {
                                drawFence(findViewById<NiftySlider>(R.id.nifty_slider).value.toInt())
                                val gLatLng = LatLng(
                                    latitude,
                                    longitude
                                )
                                mGoogleMap?.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        gLatLng,
                                        18f
                                    )
                                )
                            }
                        }
                    }
                }.also { mGoogleLocationCallback = it },
                Looper.getMainLooper()
            )
        }
        return false
    }

    /**
     * In Google mode with a ready map and either permission, this only turns on Google's own
     * location layer and returns. Otherwise it starts a Baidu LocationClient that reports to
     * MyLocationListener. It is called from initView in Baidu add mode and from onMapReady in
     * Google mode.
     */
    private fun initLocation() {
        // 定位初始化
        if (mViewModel.useGoogleMap() && mGoogleMap != null) {
            // 判断是否获取到权限
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mGoogleMap?.isMyLocationEnabled = true
                return
            }
        }
        mLocationClient = LocationClient(applicationContext)
        val option = LocationClientOption()
        option.setOpenGps(true) // 打开gps
        // The coordinate type matches the active map so the fields stay in one system: "wgs84" for
        // Google, "bd09ll" for Baidu.
        option.setCoorType(if (mViewModel.useGoogleMap()) "wgs84" else "bd09ll") // 设置坐标类型
        option.setIsNeedLocationDescribe(true)
        option.setIsNeedAddress(true)
        // Asks for a fix every 1000 ms; MyLocationListener acts only on the first one after
        // isFirstLoc is set.
        option.setScanSpan(1000)
        mLocationClient?.locOption = option
        val myLocationListener = MyLocationListener()
        mLocationClient?.registerLocationListener(myLocationListener)
        mLocationClient?.start()
    }

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * A true value from mEditFenceSuccess closes the screen; a new fence list is drawn as extra
     * circles.
     */
    override fun initData() {
        mViewModel.mEditFenceSuccess.observe(this) {
            if (it) {
                onSuccess()
            }
        }
        mViewModel.mFenceList.observe(this) {
            setFencesList(it)
        }
    }

    private fun onSuccess() {
        dismissLoading()
        finish()
    }

    /**
     * Draws each of the device's fences with the three-argument drawFence, whose circles are not
     * tracked, so they stay while the editing circle is replaced. Missing coordinates become 0.0
     * and that fence is skipped; a missing radius becomes 0.
     */
    fun setFencesList(fencesList: List<FenceInfo>) {
        fencesList.size.let {
            for (i in 0 until it) {
                if (mViewModel.useGoogleMap()) {
                    try {
                        drawFence(
                            fencesList[i].wsg84Latitude?.toDouble() ?: 0.0, fencesList[i]
                                .wsg84Longitude?.toDouble() ?: 0.0, fencesList[i].radius?.toInt() ?: 0
                        )
                    } catch (e: Exception) {
                        drawFence(
                            fencesList[i].wsg84Latitude?.toDouble() ?: 0.0, fencesList[i]
                                .wsg84Longitude?.toDouble() ?: 0.0, fencesList[i].radius?.toInt() ?: 0
                        )
                    }
                } else {
                    try {
                        drawFence(
                            fencesList[i].bd09Latitude?.toDouble() ?: 0.0, fencesList[i]
                                .bd09Longitude?.toDouble() ?: 0.0, fencesList[i].radius?.toInt() ?: 0
                        )
                    } catch (e: Exception) {
                        drawFence(
                            fencesList[i].bd09Latitude?.toDouble() ?: 0.0, fencesList[i]
                                .bd09Longitude?.toDouble() ?: 0.0, fencesList[i].radius?.toInt() ?: 0
                        )
                    }
                }
            }
        }

    }

    /**
     * Draws one extra circle and keeps no handle to it. The slider value is taken as kilometres:
     * radius 2 gives a 2000 m circle. Google takes a Double radius and Baidu an Int, with the same
     * colours and a 1-pixel stroke.
     */
    private fun drawFence(latitude: Double, longitude: Double, radius: Int) {
        if (latitude == 0.0 || longitude == 0.0) return
        if (mViewModel.useGoogleMap()) {
            val gLatLng = LatLng(
                latitude,
                longitude
            )
            mGoogleMap?.addCircle(
                CircleOptions()
                    .center(gLatLng)
                    .radius(radius * 1000.0)
                    .strokeWidth(1.0f)
                    .strokeColor(Color.parseColor("#FF1FC00B"))
                    .fillColor(Color.parseColor("#4A1FC00B"))
                    .clickable(false)
            )
        } else {
            val bLatLng = com.baidu.mapapi.model.LatLng(
                latitude,
                longitude
            )

            mBaiduMap?.addOverlay(
                com.baidu.mapapi.map.CircleOptions()
                    .center(bLatLng)
                    .radius(radius * 1000)
                    .fillColor(Color.parseColor("#4A1FC00B"))
                    .stroke(Stroke(1, Color.parseColor("#FF1FC00B")))
            )
        }
    }

    /**
     * Back and cancel just close the screen. ly_right restarts locating, and tv_ensure checks the
     * input and submits.
     */
    override fun onClick(view: View) {
        when {
            view.id == R.id.iv_back || view.id == R.id.tv_cancel -> finish()
            view.id == R.id.ly_right -> {
                restartLocation()
            }
            view.id == R.id.tv_ensure -> {
                if (mFence != null) { //编辑围栏
                    // Edit path: only a non-blank name is required, because mAddress already holds
                    // the fence's stored address.
                    val fenceName = findViewById<EditText>(R.id.et_name)?.text.toString().trim()
                    if (TextUtils.isEmpty(fenceName)) {
                        showLongToast(R.string.gy_input_fence_name)
                        return
                    }
                    ULog.d("editFence...........................$latitude")
                    // The center is sent in the active map's coordinate system, and the radius as
                    // the slider's integer, for example "2", the same unit drawFence multiplies by
                    // 1000.
                    mViewModel.editFence(
                        mFence?.fenceId?.toString(),
                        mImei!!,
                        findViewById<EditText>(R.id.et_name)?.text?.toString(),
                        mAddress,
                        latitude.toString(),
                        longitude.toString(),
                        findViewById<NiftySlider>(R.id.nifty_slider).value.toInt().toString()
                    )
                } else { //新增围栏
                    val fenceName = findViewById<EditText>(R.id.et_name)?.text?.toString()?.trim()
                    if (fenceName.isNullOrEmpty()) {
                        showLongToast(R.string.gy_input_fence_name)
                        return
                    }
                    // A new fence needs an address, which exists only after a reverse geocode
                    // succeeded for some center.
                    if (mAddress.isNullOrEmpty()) {
                        showLongToast(R.string.ui_track_not_get_center_position)
                        return
                    }
                    ULog.d("addFence...........................$latitude")
                    mViewModel.addFence(
                        mImei!!,
                        findViewById<EditText>(R.id.et_name)?.text?.toString(),
                        mAddress,
                        latitude.toString(),
                        longitude.toString(),
                        findViewById<NiftySlider>(R.id.nifty_slider).value.toInt().toString()
                    )
                }
            }
        }
    }

    /**
     * Null until onMapReady; all Google drawing goes through ?., so earlier calls draw nothing.
     */
    var mGoogleMap: GoogleMap? = null

    /**
     * Stores the map, then starts locating through initLocation. In edit mode it draws the circle
     * and a pin at the center loaded in initView; in add mode it loads the device's other fences.
     * Finally it wires the drag listener the same way as the Baidu map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap

        initLocation()
        if (mFence != null) {
            // drawFence(radius) removes the circle it drew before, so the second call below
            // replaces this circle rather than adding another.
            drawFence(findViewById<NiftySlider>(R.id.nifty_slider).value.toInt())
            // This pin is not stored in mGoogleMarker.
            mGoogleMap?.addMarker(

                com.google.android.gms.maps.model.MarkerOptions()
                    .position(
                        LatLng(
                            latitude,
                            longitude
                        )
                    )
                    .draggable(true)
                    .icon(
                        com.google.android.gms.maps.model.BitmapDescriptorFactory
                            .fromResource(R.mipmap.positioning)
                    )
            )
            // The camera moves only when the fence had coordinates.
            if (latitude != 0.0 && longitude != 0.0) {
                drawFence(findViewById<NiftySlider>(R.id.nifty_slider).value.toInt())
                val gLatLng = LatLng(
                    latitude,
                    longitude
                )
                mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(gLatLng, 18f))
                ULog.d("fence != null...........................$latitude")
            }
        } else {
            mViewModel.getFences(mImei!!)/*刷新围栏列表*/
        }

        mGoogleMap?.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: com.google.android.gms.maps.model.Marker) {

            }

            override fun onMarkerDrag(marker: com.google.android.gms.maps.model.Marker) {

            }

            // Dragging ends with a new center, a redrawn circle at the current slider radius and a
            // new address request.
            override fun onMarkerDragEnd(marker: com.google.android.gms.maps.model.Marker) {
                latitude = marker.position.latitude
                longitude = marker.position.longitude
                drawFence(findViewById<NiftySlider>(R.id.nifty_slider).value.toInt())
                getGeoAddress(latitude, longitude)
            }
        })
    }

    /**
     * Receives the Baidu client's fix every second. In Google mode the Baidu client runs only when
     * initLocation found no location permission.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (mViewModel.useGoogleMap()) { //谷歌
                // Google branch: only the first fix in add mode places the pin, sets the center
                // and geocodes. It neither draws the circle nor moves the camera.
                if (isFirstLoc && mFence == null) {
                    latitude = location?.latitude ?: 0.0
                    longitude = location?.longitude ?: 0.0
                    mGoogleMarker?.remove()
                    mGoogleMarker = mGoogleMap?.addMarker(
                        com.google.android.gms.maps.model.MarkerOptions()
                            .position(
                                LatLng(
                                    location?.latitude ?: 0.0,
                                    location?.longitude ?: 0.0
                                )
                            )
                            .draggable(true)
                            .icon(
                                com.google.android.gms.maps.model.BitmapDescriptorFactory
                                    .fromResource(R.mipmap.positioning)
                            )
                    )
                    isFirstLoc = false
                    getGeoAddress(latitude, longitude)
                    latitude = location?.latitude ?: 0.0
                    longitude = location?.longitude ?: 0.0
                    ULog.d("onReceiveLocation...........................$latitude")
                }
            } else {
                // Ignores fixes that arrive without a Baidu MapView or without a location.
                if (findViewById<MapView?>(R.id.bmapView) == null || location == null) {
                    return
                }
                // Every fix, not only the first, updates Baidu's own location data with accuracy
                // and direction.
                val builder: MyLocationData.Builder = MyLocationData.Builder()
                builder.accuracy(location.radius)
                builder.direction(location.direction)
                builder.latitude(location.latitude)
                builder.longitude(location.longitude)
                val data = builder.build()
                mBaiduMap?.setMyLocationData(data)
                // First fix after start or restartLocation: replace the pin, move the center,
                // redraw the circle, geocode and zoom to 18.
                if (isFirstLoc) {
                    // Only the previous marker is removed, so the other fences drawn by
                    // setFencesList stay. The fence circle is drawn again below.
                    mBaiduMarker?.remove()
                    val latLng = com.baidu.mapapi.model.LatLng(
                        location.latitude,
                        location.longitude
                    )
                    val bitmap =
                        BitmapDescriptorFactory.fromResource(R.mipmap.positioning)
                    val option = MarkerOptions()
                        .position(latLng)
                        .draggable(true)
                        .icon(bitmap)
                    mBaiduMarker = mBaiduMap?.addOverlay(option)
                    latitude = location.latitude
                    longitude = location.longitude
                    drawFence(findViewById<NiftySlider>(R.id.nifty_slider).value.toInt())
                    getGeoAddress(latitude, longitude)
                    val lat = com.baidu.mapapi.model.LatLng(
                        location.latitude,
                        location.longitude
                    )
                    val mapStatusBuilder = MapStatus.Builder().target(lat).zoom(18f)
                    mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()))
                    isFirstLoc = false
                }
            }
        }
    }

    // 设置滑动条
    private fun initNiftySlider() {
        val ITEffect = ITEffect(findViewById(R.id.nifty_slider))
        ITEffect.setStartText("1")
        ITEffect.setEndText("3")
        ITEffect.setStartTextSize(40f)
        ITEffect.setEndTextSize(40f)
        ITEffect.setStartPadding(40)
        ITEffect.setEndPadding(40)
        ITEffect.setStartTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")))
        ITEffect.setEndTintList(ColorStateList.valueOf(Color.parseColor("#999999")))
        findViewById<NiftySlider>(R.id.nifty_slider).effect = ITEffect
        findViewById<NiftySlider>(R.id.nifty_slider)?.setThumbText("1")
        findViewById<NiftySlider>(R.id.nifty_slider)
            .setOnIntValueChangeListener { m_Slider, pos, value ->
                drawFence(m_Slider.value.toInt())
                findViewById<NiftySlider>(R.id.nifty_slider)
                    .setThumbText(m_Slider.value.toInt().toString())
            }
    }

    /**
     * Only the Baidu MapView needs these lifecycle calls forwarded; the Google map lives in a
     * SupportMapFragment.
     */
    override fun onResume() {
        if (!mViewModel.useGoogleMap()) {
            findViewById<MapView>(R.id.bmapView)?.onResume()
        }
        super.onResume()
    }

    /**
     * Re-arms first-fix handling and restarts the Baidu client if one was created. In Google mode
     * without that client, the fused updates still running make the next fix recenter.
     */
    private fun restartLocation() {
        isFirstLoc = true
        mLocationClient?.start()
    }

    /**
     * No work here; setup happens in initView and initData.
     */
    override fun doBusiness() {
    }

    override fun onPause() {
        if (!mViewModel.useGoogleMap()) {
            findViewById<MapView>(R.id.bmapView)?.onPause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // The geocoder is created in both modes, so it is always destroyed. The Baidu client can
        // run in either mode, so it is always stopped. The MapView exists only in Baidu mode.
        mCoder?.destroy()
        // Removes the fused updates only when the callback was registered, which happens only in
        // Google add mode with permission.
        mGoogleLocationCallback?.let { mFusedLocationClient?.removeLocationUpdates(it) }
        mLocationClient?.stop()
        if (!mViewModel.useGoogleMap()) {
            // 关闭定位图层
            mBaiduMap?.isMyLocationEnabled = false
            findViewById<MapView>(R.id.bmapView)?.onDestroy()
        }
        super.onDestroy()
        // Does nothing when the receiver was never registered, as after an early return from
        // initView, because mGpsReceiver is then null.
        unregisterGpsBroadcastReceiver()//反注册GPS广播监听器
    }

    /**
     * Created in initGeoCoderListener and destroyed in onDestroy; while null, getGeoAddress sends
     * nothing.
     */
    private var mCoder: GeoCoder? = null

    /**
     * Listens for location provider changes and restarts locating when GPS reports enabled. The
     * receiver is kept so onDestroy can unregister it.
     */
    private fun registerGpsBroadcastReceiver() {
        mGpsReceiver = GpsReceiver()
        mGpsReceiver?.setOnGpsChangedListener { enabled ->
            if (enabled) {
                restartLocation()
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        registerReceiver(mGpsReceiver, intentFilter)
    }

    /**
     * Clears the field so a second call does nothing.
     */
    private fun unregisterGpsBroadcastReceiver() {
        mGpsReceiver?.let {
            unregisterReceiver(mGpsReceiver)
            mGpsReceiver = null
        }
    }

    /**
     * Redraws the editing circle at the latitude and longitude fields, removing the previous one
     * first. With radius 1 the circle is 1000 m. The Google branch has no zero check, and when the
     * map is not ready, ?: return leaves the old handle in place and draws nothing. The Baidu
     * branch removes first and then skips a zero center, so a zero center leaves no circle.
     */
    private fun drawFence(radius: Int) {
        val useGoogleMap = mViewModel.useGoogleMap()
        if (useGoogleMap) {
            fenceGoogleOverlay?.remove()
            val gLatLng = LatLng(latitude, longitude)
            fenceGoogleOverlay = mGoogleMap?.addCircle(
                CircleOptions()
                    .center(gLatLng)
                    .radius(radius.toDouble()*1000)
                    .strokeWidth(1.0f)
                    .strokeColor(Color.parseColor("#FF1FC00B"))
                    .fillColor(Color.parseColor("#4A1FC00B"))
                    .clickable(false)
            ) ?: return
        } else {
            fenceOverlay?.remove()
            if (latitude == 0.0 || longitude == 0.0) return
            val bLatLng = com.baidu.mapapi.model.LatLng(
                latitude,
                longitude
            )
            fenceOverlay = mBaiduMap?.addOverlay(
                com.baidu.mapapi.map.CircleOptions()
                    .center(bLatLng)
                    .radius(radius * 1000)
                    .fillColor(Color.parseColor("#4A1FC00B"))
                    .stroke(Stroke(1, Color.parseColor("#FF1FC00B"))))
        }
    }

    /**
     * Sends an asynchronous reverse-geocode request with a 500 m radius; the result arrives in the
     * listener from initGeoCoderListener. The language is Chinese when the request language type
     * contains "zh", otherwise English.
     */
    fun getGeoAddress(latitude: Double, longitude: Double) {
        val position = com.baidu.mapapi.model.LatLng(latitude, longitude)
        val mLanguageType =
            if (RequestUtil.getLangType().contains("zh")) LanguageType.LanguageTypeChinese else LanguageType.LanguageTypeEnglish
        mCoder?.reverseGeoCode(
            ReverseGeoCodeOption()
                //坐标点
                .location(position)
                //是否返回新数据
                .newVersion(1)
                .language(
                    mLanguageType
                )
                //召回半径，单位：米
                .radius(500)
        )
        // Logs the requested coordinates only; the address is logged when the result arrives.
        ULog.e("位置信息：纬度：$latitude,经度：$longitude,坐标转地址：$position")
    }
}
