/*
 * Lets the user add (type 0) or edit (type 1) a trusted Wi-Fi entry for the device whose id
 * arrives as the "mac" extra, choosing a name and a position on a Google or Baidu map before the
 * view model saves it. initArgs reads the extras, initView wires clicks, permissions, a Wi-Fi
 * network callback and a GPS broadcast receiver, initData hands the id to the view model and
 * registers the Wi-Fi picker, and onStart builds the map. A one-shot Baidu fix decides whether the
 * phone is overseas, which picks the map type. The fields latitude, longitude and mAddress are
 * shared by the map callbacks, the address LiveData and the confirm button, while isFirstLoc
 * decides whether a phone fix may overwrite them. onDestroy undoes every registration made during
 * setup.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20.wifi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.pet.receiver.GpsReceiver
import com.ixvonia.sdk.petphone.bean.WifiInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrustWifiInfo
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.CoordinateUtils
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutEditWifiBinding
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation
import java.util.Locale

class EditTrustWifiActivity : TranStatusActivity(), View.OnClickListener {
    /**
     * Registered in initData and launched from iv_wifi_select; its result fills the name field and
     * selectedWifiInfo.
     */
    var launcher: ActivityResultLauncher<Intent>? = null
    private var mGpsReceiver: GpsReceiver? = null
    /**
     * Set from the view model's address LiveData or, in edit mode, from editInfo.address; sent on
     * confirm, with null sent as "".
     */
    var mAddress: String? = ""
    /**
     * Set by the map callbacks from converted coordinates and sent as a string on confirm; stays
     * 0.0 if no position was ever received.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * When true, the next phone fix pins the phone, stores its position and requests its address.
     * initArgs sets it to false in edit mode, location(true) sets it back to true, and the first
     * handled fix clears it.
     */
    var isFirstLoc = true
    private val binding: GyLayoutEditWifiBinding by lazy {
        GyLayoutEditWifiBinding.inflate(layoutInflater)
    }
    /**
     * Read from the "mac" extra and passed on to the view model and to the Wi-Fi picker.
     */
    var mImei: String? = null
    /**
     * 1 means edit; 0, the default from getIntExtra, and any other value are handled as add.
     */
    var type: Int? = null
    /**
     * Taken from editInfo in edit mode or from a picked Wi-Fi whose SSID matches the typed name;
     * cleared when an edited name no longer matches either source.
     */
    var macAddress: String? = null
    var editInfo: TrustWifiInfo? = null
    /**
     * Last Wi-Fi returned by the picker; it only supplies a MAC when its SSID equals the name that
     * is confirmed.
     */
    var selectedWifiInfo: WifiInfo? = null

    private val mViewModel: EditTrustWifiViewModel by viewModels()

    // 根据上次保存的是否在海外判断是否使用google地图
    private var useGoogleMap = TrackerMapHelper.useGoogleMap(
        BaseApplication.getInstance(),
        KVUtils.getInstance().getInt("ISABROAD", 0) != 0
    )

    override fun bindingLayout(): View? {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return mViewModel
    }

    override fun setStatusBarColor() {
        this.window.statusBarColor = Color.TRANSPARENT
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setStatsBarMode()

        // All six views route to onClick, with rapid repeat taps filtered out.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                binding.tvCancel, binding.lyRight,
                binding.tvEnsure, binding.ivBack,
                binding.tvPhoneWifiNameUse, binding.ivWifiSelect
            ), this
        )

        // 根据类型设置显示的标题
        binding.tvWifiTitle.text = when (type) {
            0 ->
                getString(R.string.tracker_add_trust_wifi)

            1 ->
                getString(R.string.tracker_update_trust_wifi)

            else -> {
                // Any type other than 1, including 0, shows the add title.
                getString(R.string.tracker_add_trust_wifi)
            }
        }
        // 初始化动态权限帮助类
        initPermissionHelper()
        // 更新当前手机连接的Wifi状态
        updateConnectedWifi(mViewModel.isCanGetConnectedWifi(this, type))
        // 注册Wifi权限变化广播
        registerWifiBroadcastReceiver()
        // 注册Gps权限变化广播
        registerGpsBroadcastReceiver()

        // Each address result also re-checks whether the connected Wi-Fi can be read, then shows
        // the address through gy_center_poi, using "" when the address is null.
        mViewModel.locationLivedata.observe(this) {
            ULog.e("位置信息：" + it)
            // 更新当前手机连接的Wifi状态
            updateConnectedWifi(mViewModel.isCanGetConnectedWifi(this, type))
            mAddress = it
            binding.tvAddress.text =
                getString(R.string.gy_center_poi, mAddress ?: "")
        }
    }

    /**
     * Returns false when the "mac" extra is null or empty. type is never null here, because
     * getIntExtra returns 0 when the extra is absent.
     */
    override fun initArgs(intent: Intent): Boolean {
        mImei = intent.getStringExtra("mac")
        type = intent.getIntExtra("type", 0)
        // API 33 and later need the typed getParcelableExtra; older versions only have the untyped
        // overload.
        editInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "data",
                TrustWifiInfo::class.java
            )
        } else {
            intent.getParcelableExtra(
                "data"
            )
        }
        // In edit mode the saved position must not be replaced by the first phone fix, so phone
        // fixes are ignored until a refresh.
        isFirstLoc = type != 1
        return !mImei.isNullOrEmpty() && type != null
    }

    override fun initData() {
        // 数据初始化
        mViewModel.mImei = mImei
        mViewModel.initDeviceInfo()
        binding.tvAddress.text = getString(R.string.gy_center_poi, "")
        // Prefills only in edit mode. macAddress keeps the saved MAC unless onClick later clears
        // or replaces it.
        if (type == 1 && editInfo != null) {
            binding.etName.setText(editInfo?.ssid ?: "")
            macAddress = editInfo?.macAddress
        }
        // Results other than RESULT_OK are ignored. If an OK result carries no "data",
        // selectedWifiInfo becomes null and the name field is cleared.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    selectedWifiInfo = intent?.getParcelableExtra(
                        "data", WifiInfo::class.java
                    )
                } else {
                    selectedWifiInfo = intent?.getParcelableExtra("data")
                }
                binding.etName.setText(selectedWifiInfo?.ssid ?: "")
            }
        }
    }

    override fun doBusiness() {
    }

    /**
     * Runs on every start, but initMap returns early once a map operation exists, so the map is
     * built only once.
     */
    override fun onStart() {
        super.onStart()
        // 开启当前所在位置定位
        initMap()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 解绑wifi变化广播监听器
        unregisterWifiBroadcastReceiver()
        // 解绑gps变化广播监听器
        unregisterGpsBroadcastReceiver()
        // 停止当前手机位置定位
        mViewModel.mMapOperation?.stopLocation()
        mViewModel.mMapOperation?.clearMap()
        // 注销百度监听
        mBaiduMapLocationClient?.stop()
        // The Baidu client is stopped before its listener is removed, so no fix arrives on a
        // destroyed activity.
        mBaiduMapLocationClient?.unRegisterLocationListener(mBDLocationListener)
        // 清楚地图坐标
        mViewModel.mMapOperation?.clearMap()
    }

    // 当前手机定位客户端
    private var mBaiduMapLocationClient: LocationClient? = null
    private var mBDLocationListener: BDAbstractLocationListener? = null
    /**
     * The guard also stops a second Baidu location client from being created when the activity is
     * started again.
     */
    private fun initMap() {

        if (mViewModel.mMapOperation != null) {
            return
        }
        // 按当前设置切换地图
        switchLocationMap(useGoogleMap)
        // 定位获取当前国别并更新地图
        startCurrentPhoneLocation()
    }

    /**
     * 更新当前手机连接的Wifi状态
     */
    fun updateConnectedWifi(isCanGetConnectedWifi: Boolean) {
        if (!isCanGetConnectedWifi) {
            updateWifiUI()
        } else {
            // 延迟1000ms后获取当前连接的Wifi名称
            Handler(Looper.getMainLooper()).postDelayed({
                updateWifiUI(WifiUtil.getCurWifiSSID(this))
            }, 1000)
        }
    }

    /**
     * 更新当前手机连接的Wifi状态
     */
    fun updateWifiUI(ssid: String? = null) {
        runOnUiThread {
            if (ssid.isNullOrEmpty() || ssid == "<unknown ssid>") {
                binding.rlPhoneConnectedWifiInfo.visibility = View.GONE
            } else {
                binding.rlPhoneConnectedWifiInfo.visibility = View.VISIBLE
                binding.tvPhoneWifiName.text = ssid.replace("\"", "")
            }
        }
    }

    /**
     * 定位当前手机的位置,有就不添加，只更新gps定位采用的坐标格式
     */
    private fun startCurrentPhoneLocation() {
        // 初始化百度定位
        mBaiduMapLocationClient = LocationClient(BaseApplication.getInstance())
        // Handles the first non-null fix and then stops the client; later fixes only come after a
        // restart through the map operation's callback.
        mBDLocationListener = object : BDAbstractLocationListener() {
            override fun onReceiveLocation(baiduLocation: BDLocation?) {
                if (baiduLocation != null) {
                    mBaiduMapLocationClient?.stop()
                    // 根据定位结果判断是否在海外
                    val isOverseas = baiduLocation.locationWhere == 0
                    KVUtils.getInstance().put("ISABROAD", if (isOverseas) 1 else 0)
                    useGoogleMap = TrackerMapHelper.useGoogleMap(
                        BaseApplication.getInstance(), isOverseas
                    )
                    // Switches first, so the coordinate type is copied onto whatever operation is
                    // current afterwards, and only when that operation is a BaiduMapOperation.
                    switchLocationMap(useGoogleMap)
                    (mViewModel.mMapOperation as? BaiduMapOperation?)?.mCoorType =
                        baiduLocation.coorType
                } else {
                    ULog.d("baiduLocation is null")
                }
            }
        }
        mBaiduMapLocationClient?.registerLocationListener(mBDLocationListener)
        // 开始百度定位
        mBaiduMapLocationClient?.start()
    }

    /**
     * 栅栏地图切换
     * @param useGoogleMap 是否使用google地图，否则使用百度地图
     */
    private fun switchLocationMap(useGoogleMap: Boolean) {
        // 如果是同一个地图容器就不重新生成
        if (mViewModel.mMapOperation != null && (mViewModel.mMapOperation !is GoogleMapOperation || useGoogleMap)) {
            //（百度地图 or google）  &&（百度 or 地图切换开关开启的google） 表示不需要变更
            ULog.d("use the same map: ${useGoogleMap} ${mViewModel.mMapOperation}")
            // Kept when the current operation is Baidu, whatever useGoogleMap says, or when it is
            // Google and Google is still wanted. Only a Google operation with useGoogleMap false,
            // or no operation at all, is rebuilt.
            return
        }
        // The first callback restarts the Baidu client for a fresh fix. The second receives phone
        // fixes, and only the first one after isFirstLoc was set is used.
        mViewModel.createMapOperation(useGoogleMap, {
            ULog.i("重新发起定位，根据最新定位处理地图切换")
            mBaiduMapLocationClient?.start()
        }, { lat, lng ->
            ULog.d("phone location update: $lat,$lng")
            if (isFirstLoc) {
                TrackerMapHelper.convertRealPosition(
                    lat,
                    lng,
                    useGoogleMap,
                    mViewModel.mMapOperation?.mCoorType ?: CoorType.BD09LL,
                    mViewModel.mDeviceInfo?.iso2
                ) {
                    // 添加当前手机位置标记
                    mViewModel.mMapOperation?.addCurrentLocationPin(
                        R.mipmap.positioning, it.latitude,
                        it.longitude
                    )
                }

                // The stored latitude and longitude are converted values, but the address lookup
                // below gets the raw fix.
                val realPosition = TrackerMapHelper.convertStandardLatLng(
                    true, lat,
                    lng,
                    useGoogleMap,
                    mViewModel.mMapOperation?.mCoorType ?: CoorType.BD09LL,
                    mViewModel.mDeviceInfo?.iso2
                )
                latitude = realPosition.latitude
                longitude = realPosition.longitude
                mViewModel.getAddress(lat, lng)
                // Later fixes are ignored until location(true) or the GPS receiver sets the flag
                // again.
                isFirstLoc = false
            }
        })
        // 停止地图定位
        mViewModel.mMapOperation?.stopLocation()
        if (useGoogleMap) {
            ULog.d("init google map")
            binding.bmapView.visibility = View.GONE
            binding.flMapContainer.visibility = View.VISIBLE
            // The Google map is loaded asynchronously, so the saved-position pin and location
            // start wait until getMapAsync delivers the map.
            MapsInitializer.initialize(this)
            val googleMap = SupportMapFragment.newInstance()
            // Each position reported by the map is converted and stored, with null coordinates
            // treated as 0.0.
            googleMap.getMapAsync { map ->
                mViewModel.mMapOperation?.initMapForRange(map) { lat, lng ->
                    val realPosition = TrackerMapHelper.convertStandardLatLng(
                        false,
                        lat ?: 0.0, lng ?: 0.0,
                        useGoogleMap,
                        mViewModel.mMapOperation?.mCoorType ?: CoorType.BD09LL,
                        mViewModel.mDeviceInfo?.iso2
                    )
                    latitude = realPosition.latitude
                    longitude = realPosition.longitude
                    // When the country is CN, the point is converted from GCJ-02 to WGS-84 before
                    // the address lookup. The helper takes longitude first and returns [lng, lat],
                    // which is why index 1 is passed as the latitude.
                    if (RequestUtil.getCountryIso() == "CN") {
                        val wgs84LatLng = CoordinateUtils.gcj02ToWGS84(
                            lng ?: 0.0,
                            lat ?: 0.0
                        )
                        mViewModel.getAddress(
                            wgs84LatLng[1],
                            wgs84LatLng[0]
                        )
                    } else {
                        mViewModel.getAddress(lat ?: 0.0, lng ?: 0.0)
                    }
                }
                showEditLocation()
                location(false)
            }
            // The fragment is placed in fl_map_container, the container made visible above.
            replaceMapFragment(googleMap)
        } else {
            ULog.d("init baidu map")
            binding.flMapContainer.visibility = View.GONE
            // The Baidu view already exists in the layout, so the map is set up at once and,
            // unlike the Google branch, does no CN conversion before the address lookup.
            mViewModel.mMapOperation?.initMapForRange(binding.bmapView.map) { lat, lng ->
                val realPosition = TrackerMapHelper.convertStandardLatLng(
                    false,
                    lat ?: 0.0, lng ?: 0.0,
                    useGoogleMap,
                    mViewModel.mMapOperation?.mCoorType ?: CoorType.BD09LL,
                    mViewModel.mDeviceInfo?.iso2
                )
                latitude = realPosition.latitude
                longitude = realPosition.longitude
                mViewModel.getAddress(lat ?: 0.0, lng ?: 0.0)
            }
            showEditLocation()
            location(false)
        }
    }

    /**
     * 初始化动态权限帮助类
     */
    fun initPermissionHelper() {
        // 初始化动态权限帮助类
        if (mViewModel.mTrackerPermissionHelper != null) {
            return
        }
        // 更新定位权限状态值
        mViewModel.mTrackerPermissionHelper =
            PermissionHelper.initHelper(supportFragmentManager) { allGranted, deniedAlways ->
                ULog.d("授予结果${allGranted}")
                if (allGranted) {
                    location(false)
                }
            }
    }

    /**
     * 显示已经保存好的中心位置
     */
    fun showEditLocation() {
        // 绘制地图
        when (type) {
            1 -> {
                // 中心位置
                latitude = editInfo?.latitude?.toDouble() ?: 0.0
                longitude = editInfo?.longitude?.toDouble() ?: 0.0
                // The saved values go through convert2LatLng and then convertRealPosition before
                // the pin is placed, while latitude and longitude keep the unconverted saved
                // values.
                val realPosition = TrackerMapHelper.convert2LatLng(
                    editInfo?.latitude?.toDouble() ?: 0.0,
                    editInfo?.longitude?.toDouble() ?: 0.0,
                    mViewModel.mMapOperation?.mCoorType ?: CoorType.BD09LL,
                    useGoogleMap,
                    mViewModel.mDeviceInfo?.iso2
                )
                TrackerMapHelper.convertRealPosition(
                    realPosition.latitude,
                    realPosition.longitude,
                    useGoogleMap,
                    mViewModel.mMapOperation?.mCoorType ?: CoorType.BD09LL,
                    mViewModel.mDeviceInfo?.iso2
                ) {
                    // 添加已保存的位置标记
                    mViewModel.mMapOperation?.addCurrentLocationPin(
                        R.mipmap.positioning, it.latitude,
                        it.longitude
                    )
                }

                mAddress = editInfo?.address
                binding.tvAddress.text =
                    getString(R.string.gy_center_poi, mAddress ?: "")
                isFirstLoc = false
            }
        }
    }

    /**
     * 二次更新地图显示
     */
    private fun replaceMapFragment(fragment: Fragment) {
        // commit() runs the replacement asynchronously on the main thread.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_map_container, fragment)
            .commit()
    }

    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: NetworkCallback? = null

    /**
     * 注册Wifi变化的广播接收者
     */
    @SuppressLint("MissingPermission")
    private fun registerWifiBroadcastReceiver() {
        connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = object : NetworkCallback() {
            // On connect it re-checks whether the SSID can be read before scheduling the delayed
            // read.
            override fun onAvailable(network: Network) {
                // Wi-Fi网络已连接，更新UI
                updateConnectedWifi(mViewModel.isCanGetConnectedWifi(this@EditTrustWifiActivity, type))
            }

            // On disconnect the connected Wi-Fi row is always hidden.
            override fun onLost(network: Network) {
                // WiFi网络已断开
                updateConnectedWifi(false)
            }
        }
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        connectivityManager?.registerNetworkCallback(networkRequest, networkCallback!!)
    }

    /**
     * Both fields are cleared afterwards, so a second call unregisters nothing.
     */
    private fun unregisterWifiBroadcastReceiver() {
        if (networkCallback != null) {
            connectivityManager?.unregisterNetworkCallback(networkCallback!!)
        }
        connectivityManager = null
        networkCallback = null
    }

    /**
     * Listens for location provider changes, and turning GPS on restarts location with a reset, so
     * the next fix is used again.
     */
    private fun registerGpsBroadcastReceiver() {
        mGpsReceiver = GpsReceiver().apply {
            setOnGpsChangedListener { gpsEnable ->
                if (gpsEnable) location(true)
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        registerReceiver(mGpsReceiver, intentFilter)
    }

    /**
     * isRestart sets isFirstLoc back to true, so the next phone fix re-pins the phone and
     * overwrites the position and address. With location turned off it only shows a toast and
     * still calls startLocation.
     */
    private fun location(isRestart: Boolean) {
        if (isRestart) {
            isFirstLoc = true
        }
        if (!mViewModel.checkLocationEnable(this)) {
            showToast(R.string.edit_fence_gps_close_tips)
            ULog.d("新增信任Wifi：未开启定位")
        }
        mViewModel.startLocation(this)
    }

    private fun unregisterGpsBroadcastReceiver() {
        mGpsReceiver?.let { unregisterReceiver(it) }
        mGpsReceiver = null
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back, R.id.tv_cancel -> finish()
            // A refresh makes the next fix replace the chosen or saved position.
            R.id.ly_right -> {
                // 刷新地址
                location(true)
            }

            R.id.tv_ensure -> {
                var name = binding.etName.text.toString()
                // This early return skips the tracking call at the end of onClick, so the click is
                // tracked here instead.
                if (name.isEmpty()) {
                    showToast(R.string.tracker_please_enter_trust_wifi_tips);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // When the name matches the picked Wi-Fi, its MAC is used in upper case, e.g.
                // "aa:bb" becomes "AA:BB".
                if (name == selectedWifiInfo?.ssid) {
                    macAddress = selectedWifiInfo?.mac?.uppercase(Locale.ROOT)
                }
                // Example: the saved SSID is Home, and the user types Office without picking it,
                // so macAddress is cleared and "" is sent.
                if (type == 1) {
                    // 如果用户修改了名称，看下是否有对应的mac地址，没有的话就不上传
                    if (editInfo?.ssid != name && selectedWifiInfo?.ssid != name) {
                        macAddress = null
                    }
                }
                // The callback handed to the view model hides the loading state and closes the
                // screen.
                showLoading(false, false)
                when (type) {
                    0 -> {
                        mViewModel.addTrustWifi(
                            name, macAddress ?: "",
                            mAddress ?: "", latitude.toString(), longitude.toString()
                        ) {
                            dismissLoading()
                            finish()
                        }
                    }

                    1 -> {
                        // editInfo's id is sent, or "" when there is none.
                        mViewModel.updateTrustWifi(editInfo?.id ?: "", name, macAddress ?: "",
                            mAddress ?: "", latitude.toString(), longitude.toString()) {
                            dismissLoading()
                            finish()
                        }
                    }

                    else -> {
                        // Any unexpected type is saved as a new entry.
                        mViewModel.addTrustWifi(
                            name, macAddress ?: "",
                            mAddress ?: "", latitude.toString(), longitude.toString()
                        ) {
                            dismissLoading()
                            finish()
                        }
                    }
                }
            }

            R.id.iv_wifi_select -> {  // 跳转选择当前已有的Wi-Fi
                val intent = Intent(this, TrustWifiSwitchListActivity::class.java)
                // The picker gets the same "mac" extra this screen received.
                intent.putExtra("mac", mImei)
                launcher?.launch(intent)
            }

            R.id.tv_phone_wifi_name_use -> {  // 使用当前连接的Wi-Fi名称
                // Copies the displayed SSID, which already had its quotes removed in updateWifiUI.
                binding.etName.setText(binding.tvPhoneWifiName.text.toString())
            }
        }
        // Tracks every handled click except the empty-name return above, which tracks itself.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
