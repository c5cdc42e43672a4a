package com.ixvonia.ui.pet_track.ui.main.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.sdk.utilcode.utils.ClickUtils
import com.ixvonia.sdk.utilcode.utils.ScreenUtils
import com.ixvonia.sdk.utilcode.utils.SizeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.pet_track.find.util.SwitchFindHelper
import com.ixvonia.ui.pet_track.ui.listener.BackPressedListener
import com.ixvonia.ui.pet_track.ui.listener.OrientationListener
import com.ixvonia.ui.pet_track.ui.main.contract.DeviceDetailFragmentContract
import com.ixvonia.ui.pet_track.view.LocationView
import com.ixvonia.ui.pet_track.view.RoundRectLinearLayout
import kotlinx.coroutines.Job

open class DeviceDetailFragment : BaseFragment(),View.OnClickListener,OnMapReadyCallback, BackPressedListener,
    OrientationListener, DeviceDetailFragmentContract.View {

    companion object

    private var mBaiduMapView: MapView? = null
    private var mBaiduMap: BaiduMap? = null
    internal var mapTypeLocationClient: LocationClient? = null
    private var mapTypeListener: BDLocationListener? = null
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null

    private var mLocationClient: LocationClient? = null

    private var mLocationCallback:LocationCallback? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var switchFindModeHelper: SwitchFindHelper? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    private var llBattery: LinearLayout? = null   //电量显示布局
    private var llRight: LinearLayout? = null   //右侧ICON显示布局

    private var permissionHelper: PermissionHelper? = null
    private var hasLocation = false // 是否获取过定位

    private val locationView: LocationView = LocationView()
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached from the presenter before its find and follow modes are stopped.
        presenter.setMView(null)
        dismissSelectLocationModelDialog()
        stopHighLocation()
        // Drops pending messages 5 and 6 so they never run after destroy.
        mHandler.removeMessages(5)
        mHandler.removeMessages(6)
        presenter.stopFindPetMode()
        presenter.stopFollowMode()
        mUpdateGoogleMapLoadingMarkerJob?.cancel()
        mLocationClient?.stop()
        // Fused updates are removed only if a callback was registered; clearing it afterwards
        // keeps later code from removing it twice.
        mLocationCallback?.let {
            fusedLocationProviderClient?.removeLocationUpdates(it)
        }
        mLocationCallback = null
        hasLocation = false
        // My-location display is turned off before the Baidu MapView is destroyed.
        mBaiduMap?.isMyLocationEnabled = false
        mBaiduMapView?.onDestroy()
        mapTypeLocationClient?.unRegisterLocationListener(mapTypeListener)
        mBaiduMap = null
        mLocationClient?.stop()
        presenter.searchModeHelper.setStepCallBack(null)
        presenter.unregisterBluetoothStateBroadcast(mContext)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        presenter.useGoogleMap()
    }

    override fun init() {
        // No views are looked up or listeners set if the host activity is going away.
        if (activity?.isFinishing==true) {
            return
        }
        if (activity?.isDestroyed==true) {
            return
        }
        llBattery = view?.findViewById<LinearLayout>(R.id.ly_battery)
        llRight = view?.findViewById<LinearLayout>(R.id.ly_right)
        mBaiduMapView = view?.findViewById(R.id.bmapView)
        // presenter.init() runs only after the permission is granted; a denial only logs.
        permissionHelper = PermissionHelper.initHelper(parentFragmentManager) { result ->
            ULog.d("授予结果$result")
            if (result) {
                presenter.init()
            }
        }

        // The presenter picks the map; the Google map arrives later through onMapReady, while the
        // Baidu map is set up right here.
        if (presenter.useGoogleMap()) {
            mBaiduMapView?.visibility = View.GONE
            context?.let { MapsInitializer.initialize(it) }
            (childFragmentManager.findFragmentById(R.id.gFragment) as SupportMapFragment?)?.getMapAsync(this)
            requireView().findViewById<RelativeLayout>(R.id.gmapView)?.visibility = View.VISIBLE
            ULog.d("use google map")
        } else {
            mBaiduMapView?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.gmapView)?.visibility = View.GONE
            //权限
            ULog.d("use baidu map")
            initLocationAfterAllowPermission()
            /**
             * 百度适配
             */
            mBaiduMap = mBaiduMapView?.map
            /**
             * 百度适配 语言
             */
            if (RequestUtil.getLangType() != "zh-CN") {
                mBaiduMap?.setMapLanguage(MapLanguage.ENGLISH)
            }
            mBaiduMap?.setOnMapTouchListener {
                // Touching the map while the location animation runs asks whether to stop the
                // search.
                if (locationView.hasAnimation()) {
                    showStopSearchDialog(true, 99999)
                }
            }
            mBaiduMap?.isMyLocationEnabled = true
            var icon  = BitmapFactory.decodeResource(resources, R.mipmap.icon_nav_directionless)
            // Icon is scaled to a 24dp square without filtering.
            icon  = Bitmap.createScaledBitmap(icon, SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false)
            val locationMarker = com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(icon)
            val configuration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                false, locationMarker)
            mBaiduMap?.setMyLocationConfiguration(configuration)
        }

        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                requireView().findViewById<AppCompatImageView>(R.id.iv_close_add_info_tips),
                requireView().findViewById<AppCompatImageView>(R.id.iv_close_service_tips)
            ), this
        )
        requireView().findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_poi)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_find)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_normal)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_follow)?.setOnClickListener(this)

        //本地开始搜索IoT设备动画
        updateScanViewSize(requireView().findViewById(R.id.loading_lottie))
        requireView().findViewById<LottieAnimationView>(R.id.loading_lottie)?.setAnimation(animationFile)
        //连接wifi后，开始搜索IoT设备动画
        updateScanViewSize(requireView().findViewById(R.id.wifi_loading_lottie))
        requireView().findViewById<LottieAnimationView>(R.id.wifi_loading_lottie)?.setAnimation(animationFile)

        initLocationAnimation()
        requireView().findViewById<TextView>(R.id.tv_frq_10)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_frq_15)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_frq_30)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_day)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_share)?.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_bind_now)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_history)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_nav)?.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_ring)?.setOnClickListener {
            clickRing()
        }

        // BottomSheetBehavior.from throws if ll_bottom carries no BottomSheetBehavior in a
        // CoordinatorLayout.
        requireView().findViewById<RoundRectLinearLayout>(R.id.ll_bottom)?.run {
            mBehavior = BottomSheetBehavior.from(this)
        }
        initDeviceFunction(deviceFunctionList);
        showByMode(1)

        // Added once per fragment instance under the tag "findHelper" in the parent manager.
        if (switchFindModeHelper == null) {
            switchFindModeHelper = SwitchFindHelper()
            parentFragmentManager.beginTransaction().add(switchFindModeHelper!!, "findHelper").commit()
        }
        presenter.dataFromApp()
    }

    private fun updateScanViewSize(lottieAnimationView: LottieAnimationView?){
        val screenW = ScreenUtils.getAppScreenWidth()
        val layoutParams = lottieAnimationView?.layoutParams//获取播放动画的控件
        // Square side is half of 90% of the screen width minus 5dp, e.g. 1080 px wide at density
        // 3: 972 / 2 − 15 = 471 px.
        val ivSize:Int = (screenW*0.9).toInt()/2 - SizeUtils.dp2px(5f)
        layoutParams?.height = ivSize
        layoutParams?.width = ivSize
        lottieAnimationView?.layoutParams = layoutParams
    }

    /** 雷达扫描动画 */
    private var startScanRadar = false
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Returns before touching the flag while stopped, so a start request made between onStop and
     * onStart is dropped and onStart will not resume it. With updateFlag true the request is
     * remembered for the next onStart; false is used when only resuming.
     */
    private fun startScanRadar(updateFlag: Boolean) {
        if (isStop) {
            ULog.d("页面不可见，不处理雷达扫描")
            return
        }
        if (rotateAnimator == null) {
            // Created once and reused; one full turn per 1000 ms at constant speed, repeating
            // until cancelled.
            rotateAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_scan_radar), View.ROTATION, 0f, 360f)
            rotateAnimator?.duration = 1000
            rotateAnimator?.interpolator = LinearInterpolator()
            rotateAnimator?.repeatCount = ValueAnimator.INFINITE
        }
        if (updateFlag) {
            startScanRadar = true
        }
        // Starts only when idle, so repeated calls don't restart the spin from 0°.
        rotateAnimator?.takeIf { !it.isRunning && !it.isStarted }?.let {
            ULog.d("开始雷达扫描")
            it.start()
        }
    }

    /**
     * With updateFlag false the remembered state is kept, which lets onStop pause the radar and
     * onStart bring it back.
     */
    private fun stopScanRadar(updateFlag: Boolean) {
        rotateAnimator?.takeIf { it.isRunning || it.isStarted }?.let {
            it.cancel()
            ULog.d("停止雷达扫描")
        }
        if (updateFlag) {
            startScanRadar = false
        }
    }


    /**
     * Set in onStop and cleared in onStart; startScanRadar checks it to avoid animating a hidden
     * page.
     */
    private var isStop = false
    override fun onStop() {
        super.onStop()
        isStop = true
        stopScanRadar(false)
    }

    override fun onStart() {
        super.onStart()
        isStop = false
        // Resumes only if the radar was last requested on and not stopped by request since.
        if (startScanRadar) {
            startScanRadar(false)
        }
    }
}
