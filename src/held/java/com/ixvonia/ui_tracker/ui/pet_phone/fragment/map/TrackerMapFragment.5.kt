package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.utils.KVUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.adapter.device.TrackerDeviceFunctionAdapter
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find.CloseRangeSearchHelper
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation

/**
 * Map screen for one tracker. Display mode 1 re-queries the position, mode 2 is find mode and mode
 * 3 is tracking. It also picks a Baidu or Google base map from the phone's own location.
 */
class TrackerMapFragment : TrackerBaseFragment() {

    /**
     * Null means not yet known. Because mIsOnline starts null, the first updateOnlineStatus call
     * always redraws the marker and sets the online UI.
     */
    private var mShowESimTips: Boolean? = null
    private var mShowServiceTips: Boolean? = null
    private var mIsOnline: Boolean? = null

    private val mHandler: Handler = Handler(Looper.getMainLooper())

    private lateinit var mCloseRangeSearchHelper: CloseRangeSearchHelper
    private var mDeviceFunctionAdapter: TrackerDeviceFunctionAdapter? = null
    private var mExitDialog: TrackerDialog? = null

    fun showByMode(mode: Int) {
        // Mode changes are ignored while the device is not in normal status, when the mode is
        // unchanged, or while several devices are selected.
        if (!mViewModel.isDeviceNormalStatus()) {
            ULog.d("设备未连接")
            return
        }
        if (mViewModel.mDeviceDisplayMode == mode) {
            ULog.d("当前已处于该模式")
            return
        }
        if (!mViewModel.mSelectMultiDeviceList.isNullOrEmpty()) {
            ULog.d("多设备页面不处理不处理模式")
            return
        }
        ULog.d("切换模式 :${mViewModel.mDeviceDisplayMode} -> $mode")
        mViewModel.mDeviceDisplayMode = mode
        mDeviceFunctionAdapter?.updateMode(mode)
        // Leaving find mode shows the back button again unless CSL is supported. Find mode always
        // hides it.
        if (mode != 2) {
            handleExitFindMode()
            if (mActivityViewModel.mSupportCSLLiveData.value != true) {
                mBinding.ivBack.visibility = View.VISIBLE
            }
        } else {
            mBinding.ivBack.visibility = View.GONE
        }
        when (mode) {
            1 -> mViewModel.queryDevicePosition()
            2 -> if (!mViewModel.mIsInFindMode) {
                mViewModel.startDevicePositionTask(showLoading = false)
            }
            3 -> if (!mViewModel.mIsInTracking) {
                mViewModel.startTrackingDevicePositionTask()
            }
        }
        if (mode == 1) {
            if (mExitDialog?.isShowing == true) {
                mExitDialog?.dismiss()
            }
            drawLastDeviceMarker()
        }
        val isFindMode = mode == 2
        if (!isFindMode) {
            ULog.d("切换到$mode ---> 退出寻找模式")
            exitFindMode()
        }
        updateFindModeUI(isFindMode)
    }

    /**
     * Shared by mode switches and going offline. It stops the search and find-pet mode, then
     * resets the find UI and data.
     */
    private fun handleExitFindMode() {
        mCloseRangeSearchHelper.stopCloseRangeSearch()
        mCloseRangeSearchHelper.stopFindPetMode()
        mCloseRangeSearchHelper.showExitFindUi()
        resetFindData()
    }

    private fun updateFindModeUI(isFindMode: Boolean) {
        mBinding.llMenu.isVisible = !isFindMode
        mBinding.ivAdd.isVisible = !isFindMode
        mBinding.ivTouchBar.isVisible = !isFindMode
        mBinding.rvDeviceInfo.isVisible = !isFindMode
        // In the multi-device view the function list keeps its own visibility.
        if (mViewModel.mSelectMultiDeviceList.isNullOrEmpty()) {
            mBinding.rvDeviceFunction.isVisible = !isFindMode
        }
        mBinding.ivDnd.isVisible = !isFindMode
        showOrHidFindModeDialog(isFindMode)
        if (isFindMode) {
            mTrackerMapDialogHelper.dismissSelectDevicesDialog()
        }
        mBinding.includeDevDetailServiceTips.llServiceTips.isVisible =
            !isFindMode && mShowServiceTips == true
        mBinding.includeDevDetailEsimTips.llEsimTips.isVisible =
            !isFindMode && mShowESimTips == true
        ULog.d("updateFindModeUI isFindMode = $isFindMode,  mShowESimTips = $mShowESimTips")
    }

    private fun showOrHidFindModeDialog(isFindMode: Boolean) {
        if (isFindMode) {
            mTrackerMapDialogHelper.showFindModeDialog({
                switchToNormalMode(true, getString(R.string.tracker_find_paw))
            }, {
                if (mViewModel.ringState) {
                    mHandler.sendEmptyMessage(6)
                } else {
                    mHandler.sendEmptyMessage(5)
                }
            })
            // Starts searching only if no find-mode task is already running, so reopening the
            // dialog does not start a second search.
            if (!mViewModel.isInFindModeTask()) {
                searchMode()
            }
            return
        }
        mTrackerMapDialogHelper.dismissFindModeDialog()
    }

    private fun updateOnlineStatus(online: Boolean, showTips: Boolean) {
        mDeviceFunctionAdapter?.setOnLine(online)
        if (online) {
            if (showTips) {
                requestPosition(true)
            }
        } else {
            if (showTips) {
                showToast(R.string.gy_device_offline_tips)
            }
            ULog.d("离线时，退出寻找功能")
            exitFindMode()
            updateFindModeUI(false)
            // 停止高精定位
            cancelHighLocation(88888)
            // 离线了，断开跟随模式
            mViewModel.stopFollowMode()
            handleExitFindMode()
            isNeedShowDisplayMode = true
        }
        // The marker, track and buttons are updated only when the online state actually changes.
        // Repeated reports of the same state skip this.
        if (mIsOnline != online) {
            mIsOnline = online
            if (online) {
                mViewModel.mDeviceDisplayMode?.run {
                    showByMode(this)
                }
            }
            drawLastDeviceMarker()
            if (!online) {
                // 离线时，清除跟随绘制的轨迹点
                mViewModel.drawDeviceTrack(null)
            }
            updateOnlineUi(online)
        }
    }

    private fun updateOnlineUi(online: Boolean) {
        // Refresh stays enabled offline when a multi-device list is present.
        mBinding.ivRefresh.isEnabled = online || mViewModel.mSelectMultiDeviceList != null
        mBinding.ivNav.isEnabled = online
        mBinding.ivShare.isEnabled = online
        mBinding.ivDnd.isEnabled = online
    }

    private fun drawLastDeviceMarker(showLoading: Boolean = false) {
        context?.let { ctx ->
            val lat = mViewModel.mMapOperation?.mDeviceLat
            val lon = mViewModel.mMapOperation?.mDeviceLon
            // The marker is drawn only when both coordinates are known and the fragment still has
            // a context.
            if (lat != null && lon != null) {
                mViewModel.drawDeviceMarker(
                    ctx,
                    LatLng(lat, lon),
                    mViewModel.mMapOperation?.mTime,
                    showLoading
                )
            }
        }
    }

    private fun initMap() {
        chooseDefaultMap()
        startCurrentPhoneLocation()
    }

    private fun chooseDefaultMap() {
        // A missing key reads as 0, so the first launch treats the phone as not abroad until a fix
        // arrives.
        val isAbroad = KVUtils.getInstance().getInt("ISABROAD", 0) != 0
        val useGoogle = TrackerMapHelper.useGoogleMap(BaseApplication.instance, isAbroad)
        switchLocationMap(useGoogle)
    }

    private var mBDLocationListener: BDLocationListener? = null
    private fun startCurrentPhoneLocation() {
        mBaiduMapLocationClient = LocationClient(BaseApplication.instance)
        ULog.d("baidu location version:->" + mBaiduMapLocationClient?.version)
        mBDLocationListener = BDLocationListener { location ->
            // 定位一次
            mBaiduMapLocationClient?.stop()
            // A locationWhere of 0 is stored as ISABROAD 1. chooseDefaultMap reads it on the next
            // launch, so the map can be picked before this fix arrives.
            val isBroad: Boolean = location.locationWhere == 0
            KVUtils.getInstance().put("ISABROAD", if (isBroad) 1 else 0)
            val useGoogle = TrackerMapHelper.useGoogleMap(BaseApplication.instance, isBroad)
            switchLocationMap(useGoogle)
            (mViewModel.mMapOperation as? BaiduMapOperation)?.mCoorType = location.coorType
        }
        mBaiduMapLocationClient?.registerLocationListener(mBDLocationListener)
        mBaiduMapLocationClient?.start()
    }

    private fun switchLocationMap(useGoogleMap: Boolean) {
        // Keeps the current map unless none exists yet or the current one is Google and Baidu is
        // now wanted. A Baidu map is never replaced by Google here.
        if (mViewModel.mMapOperation != null && (mViewModel.mMapOperation !is GoogleMapOperation || useGoogleMap)) {
            ULog.d("use the same map: $useGoogleMap ${mViewModel.mMapOperation}")
            return
        }
        mViewModel.createMapOperation(useGoogleMap, {
            ULog.i("重新发起定位，根据最新定位处理地图切换")
            mBaiduMapLocationClient?.start()
        }, { lat, lng ->
            if (mViewModel.mDeviceDisplayMode == 2) {
                mCloseRangeSearchHelper.updateLocation(lat, lng)
            }
        })

        mViewModel.mMapOperation?.setOnMapClickListener {
            if (mLocationAnimView.hasAnimation()) {
                showStopSearchDialog(true, 99999)
            }
        }
        mViewModel.mMapOperation?.stopLocation()
        if (useGoogleMap) {
            ULog.d("init google map")
            context?.let { MapsInitializer.initialize(it) }
            val mapFragment = SupportMapFragment.newInstance()
            mapFragment.getMapAsync { googleMap ->
                activity?.let {
                    mViewModel.mMapOperation?.initMap(googleMap)
                    mViewModel.startLocation(it)
                    drawLastDeviceMarker()
                }
            }
            replaceMapFragment(mapFragment)
        } else {
            ULog.d("init baidu map")
            val baiduMapFragment =
                com.baidu.mapapi.map.SupportMapFragment.newInstance()
            replaceMapFragment(baiduMapFragment)
            // Deferred to a later main-thread pass so the fragment added just above has had a
            // chance to build its map before baiduMap is read.
            mBinding.flMapContainer.post {
                val baiduMap = baiduMapFragment.baiduMap
                activity?.let {
                    mViewModel.mMapOperation?.initMap(baiduMap)
                    mViewModel.startLocation(it)
                    drawLastDeviceMarker()
                }
            }
        }
    }


    override fun doBusiness() {
        mViewModel.initDeviceInfo(mViewModel.mImei)
        // 初始化底图
        initMap()
        mViewModel.start()
        mViewModel.queryDeviceInfoFromDb()
        mViewModel.queryDevicePositionFromDb(mViewModel.mImei)
    }


    private var isNeedShowDisplayMode = false
    private var mBaiduMapLocationClient: LocationClient? = null

    private lateinit var mLocationAnimView: LocationView


    companion object {
        fun newInstance(deviceType: String, sceneType: String, imei: String): TrackerMapFragment {
            val args = Bundle()
            args.putString("deviceType", deviceType)
            args.putString("SceneType", sceneType)
            args.putString("deviceImei", imei)
            val fragment = TrackerMapFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

}
