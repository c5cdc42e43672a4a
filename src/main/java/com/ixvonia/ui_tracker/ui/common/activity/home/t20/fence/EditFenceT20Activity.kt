/*
 * Lets the user create or edit a circular fence around a center point for the device named by the
 * "mac" intent extra. On start, the view model gets a map operation, Google or Baidu, chosen from
 * the stored "ISABROAD" flag. A Baidu LocationClient fix then rewrites that flag and may switch
 * the map. The first phone fix, map taps, an existing fence and slider moves all end in drawFence,
 * which draws the circle and asks the view model for the center's address. The center is held in a
 * WGS84 pair and a BD09 pair, and saving sends only the pair that matches useGoogleMap.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20.fence

import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCoder
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.litao.slider.effect.ITEffect
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.pet.receiver.GpsReceiver
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.CoordinateUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutEditFenceNewBinding
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation

/**
 * Handles clicks for the four views registered with single debouncing in initView: back, cancel,
 * current location and save.
 */
class EditFenceT20Activity : TranStatusActivity(), View.OnClickListener {

    override fun bindingLayout(): View = binding.root

    override fun setStatusBarColor() {
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Inflated lazily, so the first call to bindingLayout or any other binding access creates the
     * view tree.
     */
    private val binding by lazy { GyLayoutEditFenceNewBinding.inflate(layoutInflater) }

    /**
     * Non-null means edit mode: showEditLocation fills the form from it, the current-location
     * button is hidden, and saving calls editFence instead of addFence.
     */
    private var mFence: FenceInfo? = null
    private val mViewModel by viewModels<EditFenceT20ViewModel>()
    private var mGpsReceiver: GpsReceiver? = null
    /**
     * Starts from the persisted abroad flag, where any non-zero value counts as abroad; the Baidu
     * fix listener overwrites it, and switchLocationMap resets it when the current map operation
     * is kept.
     */
    private var useGoogleMap = TrackerMapHelper.useGoogleMap(
        BaseApplication.getInstance(), KVUtils.getInstance().getInt("ISABROAD", 0) != 0)

    var mImei: String? = null
    /**
     * Stays true until the first phone fix or an existing fence has set the center; later phone
     * fixes no longer move the pin until location(true) sets it back.
     */
    var isFirstLoc = true
    var mAddress: String? = ""
    /**
     * Only the pair that matches the current map kind is kept up to date: the BD09 pair for Baidu
     * and the WGS84 pair for Google.
     */
    var bd09Latitude = 0.0
    var bd09Longitude = 0.0
    var wsg84Latitude = 0.0
    var wsg84Longitude = 0.0
    /**
     * Returning false rejects the launch when the "mac" extra is missing or empty; the "fence"
     * extra is optional, and without it the screen adds a new fence.
     */
    override fun initArgs(intent: Intent): Boolean {
        mImei = intent.getStringExtra("mac")
        mFence = intent.getSerializableExtra("fence") as FenceInfo?
        return !mImei.isNullOrEmpty()
    }

    /**
     * Runs on every start, but initMap returns early once the view model holds a map operation, so
     * the map is built once per view model.
     */
    override fun onStart() {
        super.onStart()
        initMap()
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setStatsBarMode()
        initPermissionHelper()
        initNiftySlider()
        binding.let {
            ClickUtils.applySingleDebouncing(arrayOf<View>(it.tvCancel, it.lyRight, it.tvEnsure, it.ivBack),
                this)
        }

        // Only a warning; setup continues and the receiver below triggers a new location request
        // when GPS is turned on.
        if (!LocationUtils.isGpsEnabled()) {
            showToast(R.string.edit_fence_gps_close_tips)
            ULog.d("新增围栏：未开启定位")
        }
        registerGpsBroadcastReceiver()//注册广播，监听gps开关状态

        // Receives the address the view model resolves after each drawFence call; mAddress must be
        // non-empty before a new fence can be saved.
        mViewModel.locationLivedata.observe(this) {
            ULog.e("位置信息：$it")
            mAddress = it
            binding.tvAddress.text = getString(R.string.gy_center_poi, mAddress ?: "")
        }
    }

    /**
     * Builds a new map operation only when none exists or when going from Google to Baidu; in
     * every other case the current operation is kept. For example, with a BaiduMapOperation and
     * useGoogleMap true, the else branch runs and useGoogleMap becomes false.
     */
    private fun switchLocationMap(useGoogleMap: Boolean) {
        if (mViewModel.mMapOperation == null || (mViewModel.mMapOperation is GoogleMapOperation && !useGoogleMap)) {
            //first map, or google -> baidu
            mViewModel.createMapOperation(useGoogleMap, {
                // 重新开始定位
                ULog.i("重新发起定位，根据最新定位处理地图切换")
                // Restarts the Baidu client; its listener stops it again after the fix and calls
                // switchLocationMap with the fresh abroad decision.
                mBaiduMapLocationClient?.start()
            }) { lat, lng ->
                ULog.d("phone location update: $lat,$lng")
                // Only the first phone fix sets the center; the coordinates go into the pair for
                // the map kind captured by this call's parameter.
                if (isFirstLoc) {
                    if (useGoogleMap) {
                        wsg84Latitude = lat
                        wsg84Longitude = lng
                    } else {
                        bd09Latitude = lat
                        bd09Longitude = lng
                    }
                    // Converts with the operation's coordinate type, falling back to BD09LL, and
                    // the device's iso2, then pins the converted point and draws the fence with
                    // the radius from the slider.
                    TrackerMapHelper.convertRealPosition(lat,
                        lng,
                        useGoogleMap,
                        mViewModel.mMapOperation?.mCoorType ?: CoorType.BD09LL,
                        mViewModel.mDeviceInfo?.iso2) { location ->
                        mViewModel.mMapOperation?.addCurrentLocationPin(R.mipmap.positioning,
                            location.latitude,
                            location.longitude)
                        val newRadius = sliderValue2Radius(binding.niftySlider.value.toInt())
                        drawFence(location.latitude,
                            location.longitude,
                            newRadius.toFloat())
                    }
                    isFirstLoc = false
                }
            }
        } else {
            ULog.d("use the same map: $useGoogleMap ${mViewModel.mMapOperation}")
            this.useGoogleMap = mViewModel.mMapOperation is GoogleMapOperation
            return
        }
        // Stops any location request on the operation before a map is attached; location(false) at
        // the end of each branch starts locating again through the view model.
        mViewModel.mMapOperation?.stopLocation()
        if (useGoogleMap) {
            ULog.d("init google map")
            binding.bmapView.visibility = View.GONE
            binding.flMapContainer.visibility = View.VISIBLE

            // The Maps SDK is initialized before the SupportMapFragment is created.
            MapsInitializer.initialize(this)

            val mapFragment = SupportMapFragment.newInstance()
            // The callbacks below run only once the Google map is ready, so the existing fence and
            // the location request are applied after the fragment is attached.
            mapFragment.getMapAsync { googleMap ->
                mViewModel.mMapOperation?.initMapForRange(googleMap) { lat, lng ->
                    val latlng = if (RequestUtil.getCountryIso() == "CN") {
                        // With country ISO "CN", the tapped point is treated as GCJ-02 and
                        // converted to WGS84 before storing; the helper takes (lng, lat) and
                        // returns [lng, lat], hence the swapped indices.
                        val gcd02 = CoordinateUtils.gcj02ToWGS84(lng ?: 0.0, lat ?: 0.0)
                        LatLng(gcd02[1], gcd02[0])
                    } else {
                        LatLng(lat ?: 0.0, lng ?: 0.0)
                    }
                    wsg84Latitude = latlng.latitude
                    wsg84Longitude = latlng.longitude
                    val newRadius = sliderValue2Radius(binding.niftySlider.value.toInt())
                    // The raw tap is passed on because drawFence applies the same CN conversion
                    // itself.
                    drawFence(lat ?: 0.0, lng ?: 0.0, newRadius.toFloat())
                }
                showEditLocation()
                location(false)
            }
            replaceMapFragment(mapFragment)
        } else {
            ULog.d("init baidu map")
            binding.flMapContainer.visibility = View.GONE
            // Baidu taps are stored as BD09 without conversion.
            mViewModel.mMapOperation?.initMapForRange(binding.bmapView.map) { lat, lng ->
                bd09Latitude = lat ?: 0.0
                bd09Longitude = lng ?: 0.0
                val newRadius = sliderValue2Radius(binding.niftySlider.value.toInt())
                drawFence(lat ?: 0.0, lng ?: 0.0, newRadius.toFloat())
            }
            showEditLocation()
            location(false)
        }
    }

    /**
     * Does nothing in add mode; in edit mode it loads the name, radius, address and center from
     * the fence, pins the center and draws it.
     */
    fun showEditLocation() {
        mFence?.let { members ->
            binding.lyRight.visibility = View.GONE
            binding.etName.setText(members.fenceName)
            members.radius?.let {
                // Maps the stored radius to a slider step, for example 0.1 to step 2.
                binding.niftySlider.setValue(radius2SliderValue(it.toFloat()), false)
            }
            mAddress = mFence?.address
            binding.tvAddress.text = getString(R.string.gy_center_poi, mFence?.address ?: "")

            // Picks the fence's coordinates for the current map kind; missing values become 0.0,
            // which drawFence ignores.
            val latitude = if (useGoogleMap) members.wsg84Latitude else members.bd09Latitude
            if (useGoogleMap) {
                wsg84Latitude = members.wsg84Latitude?.toDouble() ?: 0.0
            } else {
                bd09Latitude = members.bd09Latitude?.toDouble() ?: 0.0
            }

            val longitude = if (useGoogleMap) members.wsg84Longitude else members.bd09Longitude
            if (useGoogleMap) {
                wsg84Longitude = members.wsg84Longitude?.toDouble() ?: 0.0
            } else {
                bd09Longitude = members.bd09Longitude?.toDouble() ?: 0.0
            }

            val coordType = mViewModel.mMapOperation?.mCoorType ?: CoorType.BD09LL
            TrackerMapHelper.convertRealPosition(latitude?.toDouble() ?: 0.0,
                longitude?.toDouble() ?: 0.0,
                useGoogleMap,
                coordType,
                mViewModel.mDeviceInfo?.iso2) { location ->
                mViewModel.mMapOperation?.addCurrentLocationPin(R.mipmap.positioning,
                    location.latitude,
                    location.longitude)
                val newRadius = sliderValue2Radius(binding.niftySlider.value.toInt())
                drawFence(location.latitude, location.longitude, newRadius.toFloat())
            }

            isFirstLoc = false // 停止定位自动跳转中心
        }
    }

    /**
     * Replacing, not adding, keeps at most one map fragment in the container.
     */
    private fun replaceMapFragment(mapFragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_map_container, mapFragment)
            .commit()
    }


    //————————————————GPS授予权限————————————————————————
    fun initPermissionHelper() {
        if (mViewModel.mTrackerPermissionHelper != null) return//当前页面可以打开后初始化一次即可
        // The helper is held by the view model, so it outlives recreation of the activity; a
        // granted result starts locating without resetting isFirstLoc.
        mViewModel.mTrackerPermissionHelper =
            PermissionHelper.initHelper(supportFragmentManager) { result, _ ->
                ULog.d("授予结果$result")
                if (result) {
                    location(false)
                }
            }
    }

    //定位
    private fun location(isRestart: Boolean) {
        // A restart re-arms isFirstLoc, so the next phone fix moves the pin and the fence to the
        // phone's position.
        if (isRestart) isFirstLoc = true
        // Disabled location only triggers a toast; startLocation is still called.
        if (!mViewModel.checkLocationEnable(this)) {
            showToast(R.string.edit_fence_gps_close_tips)
            ULog.d("新增信任Wifi：未开启定位")
        }
        mViewModel.startLocation(this)
    }

    //——————————地图定位——————————————————————————
    private var mBaiduMapLocationClient: LocationClient? = null
    private var mBDLocationListener: BDAbstractLocationListener? = null

    /**
     * 开启百度客户端定位
     */
    private fun startCurrentPhoneLocation() {
        try {
            // A new client is created on every call with the application context; the listener
            // below stops it after each fix it receives.
            mBaiduMapLocationClient = LocationClient(BaseApplication.getInstance())
            mBDLocationListener = object : BDAbstractLocationListener() {
                override fun onReceiveLocation(baiduLocation: BDLocation?) {
                    baiduLocation?.let {
                        mBaiduMapLocationClient?.stop()
                        // 0: location is outside China
                        val useOverseaMap = baiduLocation.locationWhere == 0
                        // Persisting the result lets the next launch pick the right map before any
                        // fix arrives.
                        KVUtils.getInstance().put("ISABROAD", if(useOverseaMap) 1 else 0)
                        useGoogleMap = TrackerMapHelper.useGoogleMap(BaseApplication.getInstance(), useOverseaMap)
                        // May replace the map operation; if it does, that operation's restart
                        // callback starts this client again.
                        switchLocationMap(useGoogleMap)

                        // Records the coordinate type reported by the Baidu fix on the Baidu
                        // operation; conversions and drawing read it through mCoorType.
                        if(mViewModel.mMapOperation is BaiduMapOperation) {
                            val baiduMapOperation = mViewModel.mMapOperation as BaiduMapOperation
                            baiduMapOperation.mCoorType = baiduLocation.coorType
                        }
                    } ?: ULog.d("baiduLocation is null")
                }
            }
            mBaiduMapLocationClient?.registerLocationListener(mBDLocationListener)
            mBaiduMapLocationClient?.start()
        } finally {
        }
    }

    /**
     * Passes the IMEI to the view model before loading device info, whose iso2 is used in every
     * conversion; a successful add or edit closes the screen.
     */
    override fun initData() {
        mViewModel.mImei = mImei
        mViewModel.initDeviceInfo()
        mViewModel.mEditFenceSuccess.observe(this) {
            if (it) {
                onSuccess()
            }
        }
    }

    /**
     * The map is chosen from the stored flag first, then the Baidu fix may switch it.
     */
    private fun initMap() {
        if (mViewModel.mMapOperation != null) return
        switchLocationMap(useGoogleMap)
        // Init for first location
        startCurrentPhoneLocation()
    }

    /**
     * 围栏半径滑块
     */
    private fun initNiftySlider() {
        //以下是Slider效果
        val effect = ITEffect(binding.niftySlider)
        // Labels the two ends of the slider; the radius itself comes only from sliderValue2Radius.
        effect.startText = "50"
        effect.endText = "200"
        effect.startTextSize = 40f
        effect.endTextSize = 40f
        effect.startPadding = 40
        effect.endPadding = 40
        effect.startTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))
        effect.endTintList = ColorStateList.valueOf(Color.parseColor("#999999"))
        binding.niftySlider.effect = effect
        binding.niftySlider.thumbText = "50"
        // On Google, the stored WGS84 center is converted and pinned again before drawing; on
        // Baidu, the BD09 center is drawn directly. The thumb label is then refreshed from the new
        // step.
        binding.niftySlider.setOnIntValueChangeListener { slider, _, _ ->
            val newRadius = sliderValue2Radius(binding.niftySlider.value.toInt())
            if (useGoogleMap) {
                TrackerMapHelper.convertRealPosition(wsg84Latitude,
                    wsg84Longitude,
                    true,
                    mViewModel.mMapOperation?.mCoorType ?: CoorType.BD09LL,
                    mViewModel.mDeviceInfo?.iso2) { location ->
                    mViewModel.mMapOperation?.addCurrentLocationPin(R.mipmap.positioning,
                        location.latitude,
                        location.longitude)
                    val newRadius = sliderValue2Radius(binding.niftySlider.value.toInt())
                    drawFence(location.latitude, location.longitude, newRadius.toFloat())
                }
            } else {
                drawFence(bd09Latitude, bd09Longitude, newRadius.toFloat())
            }
            binding.niftySlider.thumbText = sliderThumbText(slider.value.toInt())
        }
    }

    /**
     * Labels steps 1, 2 and 3; any other value shows "50".
     */
    private fun sliderThumbText(slider: Int): String {
        return when (slider) {
            1 -> "50"
            2 -> "100"
            3 -> "200"
            else -> "50"
        }
    }

    override fun bindViewModel(): BaseViewModel = mViewModel

    override fun doBusiness() {
    }

    /**
     * 绘制围栏
     * @param latitude Double
     * @param longitude Double
     * @param radius Float
     */
    private fun drawFence(latitude: Double, longitude: Double, radius: Float) {
        // (0, 0) stands for "no center yet", for example before any fix or for a fence without
        // coordinates; nothing is drawn and no address is requested.
        if (latitude == 0.0 && longitude == 0.0) {
            return
        }
        // Google inside CN converts from GCJ-02 to WGS84, and the converted point is used for both
        // drawing and the address lookup.
        val latLng = if (useGoogleMap && RequestUtil.getCountryIso() == "CN") {
            val gcd02 = CoordinateUtils.gcj02ToWGS84(longitude, latitude)
            LatLng(gcd02[1], gcd02[0])
        } else {
            LatLng(latitude, longitude)
        }
        TrackerMapHelper.addCurrentFence(latLng.latitude,
            latLng.longitude,
            useGoogleMap,
            mViewModel.mMapOperation?.mCoorType ?: CoorType.BD09LL,
            mViewModel.mDeviceInfo?.iso2) { location ->
            mViewModel.mMapOperation?.addCurrentFence(location.latitude,
                location.longitude,
                radius)
        }
        //获取围栏中心点位置
        mViewModel.getAddress(latLng.latitude, latLng.longitude)
    }

    /**
     * 添加/编辑围栏成功
     */
    private fun onSuccess() {
        // Called when mEditFenceSuccess emits true.
        dismissLoading()
        finish()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.iv_back || view.id == R.id.tv_cancel) {//返回
            finish()
        } else if (view.id == R.id.ly_right) {//当前位置
            location(true)
        } else if (view.id == R.id.tv_ensure) {//保存
            // Google saves the WGS84 pair tagged CoorType.WGS84; Baidu saves the BD09 pair tagged
            // "bd09".
            var gcdLat: Double
            var gcdLng: Double
            var coordType: String
            if (useGoogleMap) {
                gcdLat = wsg84Latitude
                gcdLng = wsg84Longitude
                coordType = CoorType.WGS84
            } else {
                gcdLat = bd09Latitude
                gcdLng = bd09Longitude
                coordType = "bd09"
            }
            // Editing requires only a non-blank name, while adding also requires a resolved
            // address.
            if (mFence != null) {// 编辑围栏
                val fenceName = binding.etName.text.toString().trim()
                if (TextUtils.isEmpty(fenceName)) {
                    showLongToast(R.string.gy_input_fence_name)
                    // Early returns record the click themselves because they skip the tracking
                    // call at the end.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                val id: String? = mFence?.let { it.fenceId.toString() }
                val mac: String = mImei!!
                val name: String? = binding.etName.text?.toString()
                val address: String? = mAddress
                // The radius is sent in slider units, for example step 2 gives 0.1 and is sent as
                // "0.1".
                val radius = sliderValue2Radius(binding.niftySlider.value.toInt())
                mViewModel.editFence(id,
                    mac,
                    name,
                    address,
                    gcdLat.toString(),
                    gcdLng.toString(),
                    radius.toString(),
                    coordType)
            } else {// 添加围栏
                val fenceName = binding.etName.text?.toString()?.trim()
                if (fenceName.isNullOrEmpty()) {
                    showLongToast(R.string.gy_input_fence_name)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (mAddress.isNullOrEmpty()) {
                    showLongToast(R.string.ui_track_not_get_center_position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                mViewModel.addFence(mImei!!,
                    binding.etName.text?.toString(),
                    mAddress,
                    gcdLat.toString(),
                    gcdLng.toString(),
                    sliderValue2Radius(binding.niftySlider.value.toInt()).toString(),
                    coordType)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Uses exact float matches for 0.05, 0.1 and 0.2; any other radius is returned unchanged as
     * the slider value.
     */
    private fun radius2SliderValue(radius: Float) = when (radius) {
        0.05f -> 1f
        0.1f -> 2f
        0.2f -> 3f
        else -> radius
    }

    /**
     * Any step other than 1, 2 or 3 falls back to 0.05.
     */
    private fun sliderValue2Radius(value: Int) = when (value) {
        1 -> 0.05
        2 -> 0.1
        3 -> 0.2
        else -> 0.05
    }

    //注册GPS状态监听器
    private fun registerGpsBroadcastReceiver() {
        // Turning location providers on restarts locating with isFirstLoc reset; turning them off
        // is ignored.
        mGpsReceiver = GpsReceiver()
        mGpsReceiver?.setOnGpsChangedListener { isEnable ->
            if (isEnable) {
                location(true)
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.location.PROVIDERS_CHANGED")
        registerReceiver(mGpsReceiver, intentFilter)
    }

    /**
     * Releases the GPS receiver, the map operation's location and map, and the Baidu client
     * together with its listener.
     */
    override fun onDestroy() {
        mCoder?.destroy()
        super.onDestroy()
        unregisterGpsBroadcastReceiver()//取消广播
        mViewModel.mMapOperation?.stopLocation()
        mViewModel.mMapOperation?.clearMap()
        mBaiduMapLocationClient?.unRegisterLocationListener(mBDLocationListener)
        mBaiduMapLocationClient?.stop()
        mViewModel.mMapOperation?.clearMap()
    }

    // 取消广播
    private fun unregisterGpsBroadcastReceiver() {
        // The null check and reset make a second call a no-op.
        if (mGpsReceiver != null) {
            unregisterReceiver(mGpsReceiver)
            mGpsReceiver = null
        }
    }

    private var mCoder: GeoCoder? = null
}
