/*
 * Shows where a tracked device is on either a Google map or a Baidu map, and feeds the phone's own
 * position into SearchDeviceMapsViewModel. initArgs stores the map flags from the intent, initView
 * sets up the toolbar, the click handlers and the device list sheet, and initData calls refreshMap
 * once. refreshMap is the central switch: it rebuilds the view model's map operation, tears down
 * any Baidu location client, shows one map container and initialises that map. Both map paths
 * report phone fixes through onMyLocationChange, which throttles them via
 * lastMyLocationChangeTime. LiveData observers in doBusiness call refreshMap again whenever the
 * view model asks for a full map update.
 */
package com.ixvonia.ui.personal.device.t10.search

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MyLocationData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ixvonia.connect.databinding.DialogMapsDeviceBottomSheetBinding
import com.ixvonia.connect.databinding.FragmentSearchDeviceMapsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.CoordinateUtils
import com.ixvonia.ui.personal.device.t10.BleCommonActivity
import com.ixvonia.ui.personal.device.t10.search.data.ULatLng
import com.ixvonia.ui.personal.device.t10.search.devices.MapsDeviceListAdapter
import com.ixvonia.ui.personal.device.t10.search.devices.MapsDeviceListFragment
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements OnMapReadyCallback so that refreshMap can pass this activity to getMapAsync and
 * receive the Google map in onMapReady.
 */
class SearchDeviceMapsActivity : BleCommonActivity(), OnMapReadyCallback {

    private val bindingDeviceMaps by lazy { FragmentSearchDeviceMapsBinding.inflate(layoutInflater) }
    private val bindingBottomSheet by lazy { DialogMapsDeviceBottomSheetBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<SearchDeviceMapsViewModel>()
    /**
     * Created once and reused by every refreshMap call; only its callback is replaced each time
     * the Baidu branch runs.
     */
    private val myBaiduLocationListener = MyLocationListener()
    /**
     * Assigned only in onMapReady, so any read before the Google map is delivered throws.
     */
    private lateinit var mMap: GoogleMap
    private var curPhoneLatLng: ULatLng? = null
    /**
     * Only read here: while it is null, the navigation button does nothing.
     */
    private var curDeviceLatLng: ULatLng? = null
    /**
     * Assigned only in the Baidu branch of refreshMap and read by the Baidu location callback set
     * up there.
     */
    private lateinit var mBaiduMap: BaiduMap
    /**
     * Non-null only while the Baidu map is active: refreshMap stops it, unregisters it and nulls
     * it before choosing a map, and onDestroy stops it.
     */
    var mLocationClient : LocationClient? = null
    var deviceAdapter: MapsDeviceListAdapter? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Time of the last fix passed to the view model; starting at 0 lets the first fix through.
     */
    private var lastMyLocationChangeTime = 0L

    override fun bindingLayout(): View = bindingDeviceMaps.root

    override fun bindViewModel(): BaseViewModel = viewModel

    /**
     * Hides the loading indicator whatever the value of done.
     */
    override fun afterClickCheck(done: Boolean) {
        dismissLoading()
    }

    override fun initArgs(intent: Intent): Boolean {
        // Both map extras default to true when absent, so the Google map and the map switch icon
        // are used unless the caller says otherwise.
        val canGoogleMap = intent.getBooleanExtra("device_show_google_map", true)
        viewModel.setGoogleMap(canGoogleMap)

        val supportBaiduMap = intent.getBooleanExtra("device_support_baidu_map", true)
        viewModel.setSupportBaiduMap(supportBaiduMap)
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_personal_search_device_position))
        viewModel.start()
        // The switch icon is added only when the Baidu support flag stored in initArgs is true.
        if(viewModel.getSupportBaiduMap()) {
            addToolBarImgRight(resId = R.drawable.comm_icon_switch_maps) {
                showSelectMapsDialog()
            }
        }
        addToolBarImgRight(resId = R.drawable.comm_icon_tool_bar_doubt) {
            // forceShow bypasses both the already-shown flag and the connected check, so this icon
            // always opens the tips.
            showPositioningDeviationTipsDialog(forceShow = true)
        }
        bindingDeviceMaps.run {
            ivDeviceNavigation.setOnClickListener {
                val curLatLng = curDeviceLatLng
                if (curLatLng != null) {
                    // When getMMapsOperation returns null, the call is skipped and nothing opens.
                    viewModel.getMMapsOperation()?.startMap(curLatLng.latitude, curLatLng.longitude, viewModel.getCurDeviceName())
                }
            }
            // Debounced so that repeated taps make a single permission request.
            ClickUtils.applySingleDebouncing(layoutLocationPermissionTips.tvTipsGotoSet) { requestLocationPermissionsNew() }
            ClickUtils.applySingleDebouncing(layoutLocationPermissionTips.imgCloseTips) {
                // This stored flag is read when visibility is set on resume, together with
                // isLocationSetSuccess().
                KVUtils.getInstance().put("HIDE_MAPS_LOCATION_PERMISSION_TIPS", true)
                layoutLocationPermissionTips.root.isInvisible = true
            }
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // The device list sheet opens when the view is first built; after recreation the restored sheet is kept.
        if (savedInstanceState == null) {
            MapsDeviceListFragment.newInstance().show(supportFragmentManager, "Dialog")
        }

    }

    override fun initData() {
        checkLocationSettings()
        // Defaults to false when the caller does not pass the socket state.
        val socketConnected = intent.getBooleanExtra("device_socket_connected", false)
        viewModel.setSocketConnected(socketConnected)
        // Builds whichever map the view model currently selects, using the flag set in initArgs.
        refreshMap()
    }

    override fun doBusiness() {
        viewModel.getCurDeviceLivedata().observe(this, Observer {
            // Runs on every device emission, but the dialog appears only under the conditions
            // checked in showPositioningDeviationTipsDialog.
            showPositioningDeviationTipsDialog()
            ULog.d("doBusiness curDeviceLivedata deviceBean imei = ${it.imei},deviceBean latitude = ${it.location?.latitude}, deviceBean location = ${it.location}")
        })
        viewModel.getUpdateAllMapsLiveData().observe(this, Observer {
            // Lets the view model force a full rebuild of the map, the location client and the
            // device list.
            refreshMap()
            ULog.d("doBusiness updateAllMapsLiveData update = $it")
        })
        viewModel.getCurDevices().observe(this, Observer {
            ULog.d("doBusiness getCurDevices deviceBean imei = ${it?.imei},deviceBean latitude = ${it?.location?.latitude}, deviceBean location = ${it?.location}")
        })
    }

    /**
     * Builds the bottom sheet list. The adapter receives the connection state and current IMEI as
     * they are when this runs; this method does not update them later.
     */
    fun initDeviceList(){
        bindingBottomSheet.dialogRecycleView.layoutManager = LinearLayoutManager(this)
        deviceAdapter = MapsDeviceListAdapter(this)
        bindingBottomSheet.dialogRecycleView.adapter = deviceAdapter
        deviceAdapter?.isConnected = viewModel.checkConnectedState()
        deviceAdapter?.curImei = viewModel.getCurDeviceImei()
        deviceAdapter?.setOnItemClickListener(object : MapsDeviceListAdapter.OnItemClickListener{
            override fun onItemClick(imei: String?) {
                // A null IMEI from the adapter is ignored, so the selection stays unchanged.
                imei?.let { viewModel.updateSelectedDevice(it) }
            }

            override fun onNavigationClick(latitude: Double, longitude: Double, deviceName: String) {
                viewModel.getMMapsOperation()?.startMap(latitude, longitude,deviceName)
            }
        })
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        viewModel.getMMapsOperation()?.initMap(googleMap)
        // The map's my-location layer is enabled only when neither BLE nor the socket is
        // connected.
        viewModel.getMMapsOperation()?.setMyLocationEnabled(this, !viewModel.isBleConnected() && !viewModel.isSocketConnected())
        ULog.d("mMap cameraPosition = ${mMap.cameraPosition}")
        // Every Google location update goes through the same throttle as Baidu updates.
        mMap.setOnMyLocationChangeListener {
            onMyLocationChange(it.latitude, it.longitude)
        }
    }

    // Forwards the phone's position to the view model at most once every 5 seconds
    fun onMyLocationChange(latitude: Double, longitude: Double) {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: if the last fix was forwarded at 10000 ms, a fix at 14999 is dropped
        // (difference 4999) and one at 15000 is forwarded and becomes the new mark.
        if(currentTimeMillis - lastMyLocationChangeTime < 5000)return
        lastMyLocationChangeTime = currentTimeMillis
        viewModel.onMyDeviceLocationChange(this, latitude, longitude)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from the settings screen updates the tip right
        // away.
        showLocationPermissionTips()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.getMMapsOperation()?.clearMap()
        // If the Google map was in use, the client is null and these calls are skipped.
        mLocationClient?.stop()
        mLocationClient?.unRegisterLocationListener(myBaiduLocationListener);
    }

    private fun showLocationPermissionTips() {
        val hideTips = KVUtils.getInstance().getBoolean("HIDE_MAPS_LOCATION_PERMISSION_TIPS", false)
        // The tip is shown only when location is not set up and the user has not closed it.
        // Otherwise it is made invisible, not GONE, so its layout space is kept.
        if (!isLocationSetSuccess() && !hideTips) {
            bindingDeviceMaps.layoutLocationPermissionTips.root.isVisible = true
        } else{
            bindingDeviceMaps.layoutLocationPermissionTips.root.isInvisible = true
        }
    }

    private fun getDeviceLocation(){

        try {
            val locationResult: Task<Location>? = fusedLocationProviderClient?.lastLocation
            locationResult?.addOnCompleteListener(this, OnCompleteListener<Location?> { task ->
                if (task.isSuccessful) {

                }
            })
        } catch (e: SecurityException) {

        }
    }

    fun setMyLocationIcon(){
        if (supportFragmentManager.findFragmentById(R.id.google_map) != null && supportFragmentManager.findFragmentById(R.id.google_map)!!.view!!.findViewById<View>(Integer.parseInt("1")) != null) {
            val locationButton: View = (supportFragmentManager.findFragmentById(R.id.google_map)!!.view!!.findViewById<View>(Integer.parseInt("1")).parent as View).findViewById<View>(Integer.parseInt("2"))
        }
    }

    private fun showPositioningDeviationTipsDialog(forceShow: Boolean = false) {
        val hadShowPositioningDeviationTips = KVUtils.getInstance().getBoolean("sp_had_show_positioning_deviation_tips", false)
        // Without forceShow, the dialog returns early if it was shown before or a device is
        // connected. In the connected case the flag is not set, so the tips can still appear later
        // once disconnected.
        if(!forceShow && (hadShowPositioningDeviationTips || viewModel.checkConnectedState()))return
        // The flag is set before showing, so even a forced display counts as the first showing.
        KVUtils.getInstance().put("sp_had_show_positioning_deviation_tips", true)
        TipDialog.builder(mActivity)
            .content(getString(R.string.ui_personal_positioning_deviation_tips_content))
            .selects(ThemeBtnBean(R.string.ui_common_got_it))
            .click { dialog, _ ->
                dialog.dismiss()
            }
            .build().show()
    }

    private fun showSelectMapsDialog(){
        val selectMapView = View.inflate(this, R.layout.personal_dialog_switch_maps_view, null)
        val tipsDialog = TipDialog.builder(mContext)
            .customView(selectMapView)
            .click { dialog, _ ->
                dialog.dismiss()
            }
            .build()
        tipsDialog.show()

        val rbSelectGoogleMap = selectMapView.findViewById<RadioButton>(R.id.rb_select_google_map)
        val rbSelectBaiduMap = selectMapView.findViewById<RadioButton>(R.id.rb_select_baidu_map)
        // The radio buttons start out matching the map the view model currently selects.
        rbSelectGoogleMap.setChecked(viewModel.isGoogleMap())
        rbSelectBaiduMap.setChecked(!viewModel.isGoogleMap())

        rbSelectGoogleMap.setOnClickListener {
            // A click leaves a RadioButton checked, so this branch also runs when the map already
            // in use is clicked, and the map is rebuilt.
            if (rbSelectGoogleMap.isChecked()) {
                ULog.d("switch to Google Map Select")
                viewModel.setGoogleMap(true)
                // The local address is cleared before refreshMap rebuilds the map for the new
                // provider.
                viewModel.clearLocalAddress()
                rbSelectGoogleMap.setChecked(true)
                rbSelectBaiduMap.setChecked(false)
                refreshMap()
                tipsDialog.dismiss()
                // Runs on the IO dispatcher inside lifecycleScope, so it is cancelled if the
                // activity is destroyed first.
                lifecycleScope.launch (Dispatchers.IO) {
                    switchMapToGoogle(this@SearchDeviceMapsActivity)
                }
            }
        }

        rbSelectBaiduMap.setOnClickListener {
            if (rbSelectBaiduMap.isChecked()) {
                ULog.d("switch to Baidu Map Select")
                viewModel.setGoogleMap(false)
                viewModel.clearLocalAddress()
                rbSelectGoogleMap.setChecked(false)
                rbSelectBaiduMap.setChecked(true)
                refreshMap()
                tipsDialog.dismiss()

                lifecycleScope.launch (Dispatchers.IO) {
                    switchMapToBaidu(this@SearchDeviceMapsActivity)
                }
            }
        }
    }

    fun refreshMap(){
        viewModel.refreshMapsOperation()
        // Runs on every refresh, including a switch to Google, so a client from an earlier Baidu
        // refresh never keeps delivering fixes.
        mLocationClient?.stop()
        mLocationClient?.unRegisterLocationListener(myBaiduLocationListener)
        mLocationClient = null
        if (viewModel.isGoogleMap()) {
            bindingDeviceMaps.rlGoogleMap.visibility = View.VISIBLE
            bindingDeviceMaps.rlBaiduMap.visibility = View.GONE

            // The cast throws if the layout has no fragment with this id.
            val mapFragment = supportFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment
            mapFragment.getMapAsync(this)

        } else {
            bindingDeviceMaps.rlGoogleMap.visibility = View.GONE
            bindingDeviceMaps.rlBaiduMap.visibility = View.VISIBLE

            // Fully qualified because the Google SupportMapFragment is the one imported.
            val supportMapFragment = supportFragmentManager.findFragmentById(R.id.baidu_map) as com.baidu.mapapi.map.SupportMapFragment
            mBaiduMap = supportMapFragment.getBaiduMap()
            viewModel.getMMapsOperation()?.initMap(mBaiduMap)

            mLocationClient = LocationClient(applicationContext)
            val option = LocationClientOption()
            // Requests GPS use and address data in each location fix.
            option.setOpenGps(true)
            option.setIsNeedAddress(true)
            mLocationClient?.setLocOption( option )
            mLocationClient?.registerLocationListener(myBaiduLocationListener)
            // Replaces the callback set by any earlier refresh; the listener keeps only the latest
            // one.
            myBaiduLocationListener.setMyLocationCallBack(object : MyLocationCallBack{
                override fun onLocationChange(location: BDLocation?) {
                    if(location == null) return
                    val longitude = location.longitude
                    val latitude = location.latitude
                    val locationWhere = location.locationWhere
                    // The converted pair is read as index 0 for longitude and index 1 for
                    // latitude. These converted values go to the throttle, while the Baidu marker
                    // below gets the raw coordinates.
                    val wgs84 = CoordinateUtils.gcj02ToWGS84(location.longitude, location.latitude)
                    val wgs84Longitude = wgs84[0]
                    val wgs84Latitude = wgs84[1]
                    ULog.d("setMyLocationCallBack latitude = $wgs84Latitude, longitude = $wgs84Longitude, location longitude = ${location.latitude}, location longitude = ${location.longitude}, locationWhere = $locationWhere")
                    onMyLocationChange(wgs84Latitude, wgs84Longitude)
                    val locData = MyLocationData.Builder()
                        .accuracy(location.radius) // 设置定位数据的精度信息，单位：米
                        .direction(location.direction)
                        .latitude(location.latitude)
                        .longitude(location.longitude)
                        .build()
                    // Draws the phone marker on every fix, even when the throttle drops the fix.
                    mBaiduMap.setMyLocationData(locData)

                }
            })
            mLocationClient?.start()
        }
        // Runs after either map is set up, so each refresh also rebuilds the device list.
        viewModel.initDeviceList(this)
    }

    /**
     * Lets refreshMap attach fresh handling to the long-lived listener without creating a new
     * listener.
     */
    interface MyLocationCallBack {
        fun onLocationChange(location: BDLocation?)
    }

    inner class MyLocationListener : BDAbstractLocationListener() {
        var callback: MyLocationCallBack? = null
        override fun onReceiveLocation(location: BDLocation?) {
            val locationWhere = location?.locationWhere
            ULog.d("BDAbstractLocationListener locationWhere = $locationWhere")
            // A null location is still forwarded; the callback in refreshMap returns early on
            // null.
            callback?.onLocationChange(location)

        }

        fun setMyLocationCallBack(callback: MyLocationCallBack) {
            this.callback = callback
        }

    }

}
