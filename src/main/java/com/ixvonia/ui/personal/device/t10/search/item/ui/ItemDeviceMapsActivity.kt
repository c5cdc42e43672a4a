/*
 * Runs a full-screen map screen that shows either a Google map or a Baidu map, with an
 * ItemDeviceMapsFragment bottom sheet tagged "Dialog" on top of it. The map type comes from an
 * intent extra at first, and the view model's updateMap stream can switch it later. The view model
 * owns the map operations object and the location source. The activity hands it the map once the
 * map is ready, then starts the user's own location and refreshes the data. Location starts on
 * resume and stops on pause and destroy. The sheet's permission banner is shown or hidden from a
 * stored flag and the current permission state.
 */
package com.ixvonia.ui.personal.device.t10.search.item.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MyLocationData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.UiPersonalActivityItemDeviceMapsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui.personal.device.t10.BleCommonActivity
import com.ixvonia.ui.personal.device.t10.search.item.vm.ItemDeviceMapsViewModel
import com.lanrotor.lansatra.R

class ItemDeviceMapsActivity : BleCommonActivity(), OnMapReadyCallback {

    /**
     * Inflated on first access; bindingLayout hands its root to the base class as the content
     * view.
     */
    private val bindingDeviceMaps: UiPersonalActivityItemDeviceMapsBinding by lazy {
        UiPersonalActivityItemDeviceMapsBinding.inflate(layoutInflater)
    }

    private val viewModel: ItemDeviceMapsViewModel by viewModels()

    var isInit: Boolean = true

    private lateinit var mMap: GoogleMap

    private lateinit var mBaiduMap: BaiduMap

    /**
     * Falls back to "ITEM" when the intent carries no scene type; the same value goes to the sheet
     * and to viewModel.initData.
     */
    private var sceneType: String = "ITEM"

    /**
     * Becomes true as soon as initMap has run, before either map callback has fired.
     */
    var isMapInit = false

    /**
     * Set only by startLocationMySelf after the permission check passes; cleared when
     * afterClickCheck reports failure.
     */
    var hasLocationPermission = false

    /**
     * After a successful check, location is retried only if a map exists and location has not
     * started yet; a failed check clears the flag so the next success restarts it.
     */
    override fun afterClickCheck(done: Boolean) {
        if (done) {
            if (isMapInit && !hasLocationPermission) {
                // 重新定位
                startLocationMySelf()
            }
        } else {
            hasLocationPermission = false
        }
    }

    override fun initWidows() {
        setWindowFullScreenAndStatusBarTransparent()
        StatusBarUtil.setStatusIconColor(this, true)
    }

    override fun bindingLayout(): View {
        return bindingDeviceMaps.root
    }

    override fun bindViewModel(): ItemDeviceMapsViewModel {
        return viewModel
    }

    override fun initArgs(intent: Intent): Boolean {
        viewModel.isGoogleMap = intent.getBooleanExtra("device_show_google_map", false)
        sceneType = intent.getStringExtra("bind_scene_type") ?: "ITEM"
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        // Dismisses any sheet left under the same tag, so that only the one shown below stays on
        // screen.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.tag == "Dialog") {
                ULog.d("dismiss bottom sheet dialog")
                (fragment as ItemDeviceMapsFragment).dismiss()
            }
        }
        val itemDeviceMapsFragment = ItemDeviceMapsFragment.newInstance(sceneType)
        itemDeviceMapsFragment.show(supportFragmentManager, "Dialog")
        // Posted so that constraintRoot has a measured height. For example, with a 2000 px root
        // and 91 dp giving 273 px at density 3, the sheet is displayed at 1727 px and the map's
        // top padding becomes 273 px.
        bindingDeviceMaps.constraintRoot.post {
            val peekHeight = SizeUtils.dp2px(91f)
            itemDeviceMapsFragment.display(bindingDeviceMaps.constraintRoot.height - peekHeight)
            viewModel.mMapsOperation?.updatePadding(top = peekHeight)
            requestBleAndLocationPermissions()
            itemDeviceMapsFragment.locationPermissionTipsView?.apply {
                ClickUtils.applySingleDebouncing(imgCloseTips) { view ->
                    KVUtils.getInstance().put("HIDE_MAPS_LOCATION_PERMISSION_TIPS", true)
                    root.visibility = View.INVISIBLE
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                ClickUtils.applySingleDebouncing(tvTipsGotoSet) { view ->
                    requestLocationPermissionsAndSwitch()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }

    override fun initData() {
        viewModel.initData(sceneType)
        initMap(viewModel.isGoogleMap)
    }

    fun refreshData() {
        viewModel.refresh()
    }

    /**
     * The Google path finishes in onMapReady through getMapAsync. The Baidu path finishes in a
     * posted block instead.
     */
    private fun initMap(isGoogle: Boolean) {
        viewModel.refreshMapsOperation()
        if (isGoogle) {
            ULog.d("init google map")
            val mapFragment = SupportMapFragment.newInstance()
            mapFragment.getMapAsync(this)
            replaceFragment(mapFragment)
        } else {
            val mapFragment = com.baidu.mapapi.map.SupportMapFragment.newInstance()
            replaceFragment(mapFragment)
            ULog.d("init baidu map")
            // Deferred because the replace transaction is committed asynchronously, so the Baidu
            // fragment's map is read on a later pass of the main loop.
            bindingDeviceMaps.flMapContainer.post {
                mBaiduMap = mapFragment.baiduMap
                viewModel.mMapsOperation?.initMap(mBaiduMap)
                startLocationMySelf()
                refreshData()
            }
        }
        isMapInit = true
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_map_container, fragment)
            .commit()
    }

    override fun doBusiness() {
        // Each emission triggers a fresh data load through the view model.
        viewModel.updateAllMapsLiveData.observe(this) {
            refreshData()
            ULog.d("doBusiness updateAllMapsLiveData update = $it")
        }
        // Rebuilds the map with the emitted type, replacing the current map fragment in the
        // container.
        viewModel.updateMap.observe(this) {
            initMap(it)
        }
        viewModel.updateMyBdLocation.observe(this) { locationData ->
            if (locationData == null || !this::mBaiduMap.isInitialized) {
                return@observe
            }
            ULog.d("update bd map location")
            val locDate = MyLocationData.Builder()
                .accuracy(locationData.radius)
                .direction(locationData.direction)
                .latitude(locationData.latitude)
                .longitude(locationData.longitude).build()
            mBaiduMap.setMyLocationData(locDate)
        }
    }

    /**
     * Google counterpart of the posted Baidu block. It hides the built-in my-location button and
     * forwards every location change to the view model.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        viewModel.mMapsOperation?.initMap(googleMap)
        startLocationMySelf()
        mMap.uiSettings.isMyLocationButtonEnabled = false
        refreshData()
        ULog.d("mMap cameraPosition = ${mMap.cameraPosition}")
        mMap.setOnMyLocationChangeListener {
            ULog.d("google onMyLocationChanger = ${it.longitude}, ${it.latitude}")
            viewModel.onMyLocationChange(it.latitude, it.longitude)
        }
    }

    /**
     * Does nothing without permission, so hasLocationPermission keeps its previous value.
     */
    fun startLocationMySelf() {
        if (isLocationSetSuccess()) {
            hasLocationPermission = true
            ULog.d("has location permission")
            viewModel.startLocationMySelf(this)
        }
    }

    override fun onResume() {
        super.onResume()
        showLocationPermissionTips()
        startLocationMySelf()
        // Skips the refresh until a map has been assigned, because both map setup paths call
        // refreshData themselves.
        if (!this::mBaiduMap.isInitialized && !this::mMap.isInitialized) {
            return
        }
        refreshData()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the start in onResume, so no location updates run while the screen is in the
        // background.
        viewModel.stopLocation()
    }

    /**
     * 显示位置权限提示
     */
    private fun showLocationPermissionTips() {
        val isHideTips = KVUtils.getInstance().getBoolean("HIDE_MAPS_LOCATION_PERMISSION_TIPS", false)
        val fragment =
            supportFragmentManager.findFragmentByTag("Dialog") as? ItemDeviceMapsFragment
        fragment?.locationPermissionTipsView?.let { binding ->
            val root = binding.root
            // The banner is hidden when the user dismissed it earlier or the location check
            // already passes.
            if (isHideTips || isLocationSetSuccess()) {
                root.visibility = View.INVISIBLE
            } else {
                root.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears map content through the view model before location is stopped.
        clearMap()
        viewModel.stopLocation()
    }

    private fun clearMap() {
        viewModel.mMapsOperation?.clearMap()
    }

}
