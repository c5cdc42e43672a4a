package com.ixvonia.ui.tracker.ui.fragment

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory as BaiduBitmapDescriptorFactory
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonia.connect.R
import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.view.LocationView
import com.ixvonia.sdk.pet.view.RoundRectLinearLayout
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.tracker.find.SwitchFindHelper

open class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback, BackPressedListener {
    companion object

    private var rotateAnimator: ObjectAnimator? = null
    private var startScanRadar = false
    private var mBaiduMap: BaiduMap? = null
    private var mBaiduMapView: MapView? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    private var switchFindModeHelper: SwitchFindHelper? = null
    private val locationView: LocationView

    override fun onLowMemory() {
        super.onLowMemory()
        presenter.useGoogleMap()
    }

    private var llBattery: LinearLayout? = null
    private var llRight: LinearLayout? = null
    private var permissionHelper: PermissionHelper? = null

    fun init() {
        // Bail out before touching views or fragment managers once the host activity is going
        // away; later steps commit a fragment transaction and would fail on a dead activity.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        llBattery = view?.findViewById(com.lanrotor.lansatra.R.id.ly_battery)
        llRight = view?.findViewById(com.lanrotor.lansatra.R.id.ly_right)
        mBaiduMapView = view?.findViewById(com.lanrotor.lansatra.R.id.bmapView)
        // presenter.init runs only when the permission result is true; a denial leaves the
        // presenter uninitialised.
        permissionHelper = PermissionHelper.initHelper(parentFragmentManager) { result, hasPermission ->
            ULog.d("授予结果" + result)
            if (result) {
                presenter.init()
            }
        }

        // Exactly one map is shown: the Google container or the Baidu MapView, and the other is
        // hidden.
        if(presenter.useGoogleMap()) {
            mBaiduMapView?.visibility = View.GONE
            context?.let {
                // The Google Maps SDK is initialised before requesting the map; without a context
                // this step is skipped.
                MapsInitializer.initialize(it)
            }
            val mapFragment = childFragmentManager
                    .findFragmentById(com.lanrotor.lansatra.R.id.gFragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this)

            requireView().findViewById<RelativeLayout>(R.id.gmapView)?.visibility = View.VISIBLE
            ULog.d("use google map")

        }
        else {
            mBaiduMapView?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.gmapView)?.visibility = View.GONE
            ULog.d("use baidu map")

            initLocationAfterAllowPermission()

            //地图初始化
            mBaiduMap = mBaiduMapView?.map

            // Any language setting other than zh-CN switches Baidu map labels to English.
            if(RequestUtil.getLangType() != "zh-CN") {
                mBaiduMap?.setMapLanguage(MapLanguage.ENGLISH)
            }

            // 地图触摸监听.
            mBaiduMap?.setOnMapTouchListener {
                // Touching the map while the location view is animating offers to stop the current
                // search.
                if (locationView.hasAnimation()) {
                    showStopSearchDialog(true, 99999)
                }
            }

            // 开启定位图层
            mBaiduMap?.setMyLocationEnabled(true)

            // The location icon is scaled to a 24 dp square without filtering.
            val myLocationDescriptor =  BaiduBitmapDescriptorFactory.fromBitmap(
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, com.lanrotor.lansatra.R.mipmap.icon_nav_directionless), SizeUtils.dp2px(24f), SizeUtils.dp2px(24f), false))

            val myLocationConfiguration = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, false, myLocationDescriptor
            )
            mBaiduMap?.setMyLocationConfiguration(myLocationConfiguration)
        }

        // Debounced so a fast double tap on a close icon is handled once.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                requireView().findViewById<AppCompatImageView>(R.id.iv_close_add_info_tips),
                requireView().findViewById<AppCompatImageView>(R.id.iv_close_service_tips),
            ),
            this
        )

        // requireView throws if the view is gone, so init must run only while the fragment's view
        // exists.
        requireView().findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_poi)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_find)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_normal)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ly_follow)?.setOnClickListener(this)

        updateScanViewSize(requireView().findViewById<LottieAnimationView>(R.id.loading_lottie))
        requireView().findViewById<LottieAnimationView>(R.id.loading_lottie)?.setAnimation(getAnimationFile())
        updateScanViewSize(requireView().findViewById<LottieAnimationView>(R.id.wifi_loading_lottie))
        requireView().findViewById<LottieAnimationView>(R.id.wifi_loading_lottie)?.setAnimation(getAnimationFile())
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

        // The bottom sheet behaviour is set only when ll_bottom exists; otherwise mBehavior stays
        // null.
        requireView().findViewById<RoundRectLinearLayout>(R.id.ll_bottom)?.let {
            mBehavior = BottomSheetBehavior.from(it)
        }

        initDeviceFunction()
        showByMode(1)

        // Guard so repeated init calls add only one SwitchFindHelper to the parent fragment
        // manager.
        if(switchFindModeHelper == null) {
            switchFindModeHelper = SwitchFindHelper()
            parentFragmentManager.beginTransaction().add(switchFindModeHelper!!, "findHelper").commit()
        }

        presenter.dataFromApp()
    }

    private fun updateScanViewSize(lottieAnimationView: LottieAnimationView?) {
        //根据手机屏幕宽度计算 = （宽度 * 0.9）/2 - 5
        val screenWidth = ScreenUtils.getAppScreenWidth()
        val lottieParams = lottieAnimationView?.layoutParams
        // Example: a 1080 px wide screen gives 1080 * 0.9 = 972, 972 / 2 = 486, then 486 minus
        // dp2px(5) (15 px at density 3) = 471 px per side.
        val scanViewSize = ((screenWidth * 0.9).toInt() / 2) - SizeUtils.dp2px(5f)
        lottieParams?.height = scanViewSize
        lottieParams?.width = scanViewSize
        lottieAnimationView?.layoutParams= lottieParams
    }

    /**
     * updateFlag true records that the radar should run, so onStart can resume it after the page
     * returns; false starts it without changing that record.
     */
    private fun startScanRadar(updateFlag: Boolean) {
        // While stopped, the request is ignored, but a true updateFlag has not been recorded yet
        // either, so onStart will not resume this call.
        if(isStop) {
            ULog.d("页面不可见，不处理雷达扫描")
            return
        }
        //创建一个属性动画来控制旋转，顺逆时针
        if(rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_scan_radar), View.ROTATION, 0f, 360f).apply {
                duration = 1000  // 动画持续时间，旋转速度快慢
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE  // 无限循环
            }
        }
        if(updateFlag) {
            startScanRadar = true
        }
        // Checking isStarted as well as isRunning keeps a repeat call from restarting the animator
        // and snapping the rotation back to 0.
        if(rotateAnimator?.isRunning != true && rotateAnimator?.isStarted != true) {
            ULog.d("开始雷达扫描")
            rotateAnimator?.start()
        }
    }

    private fun stopScanRadar(updateFlag: Boolean) {
        if (null != rotateAnimator && (rotateAnimator?.isRunning == true || rotateAnimator?.isStarted == true)) {
            rotateAnimator?.cancel()
            ULog.d("停止雷达扫描")
        }
        if(updateFlag) {
            startScanRadar = false
        }
    }

    private var isStop = false

    override fun onStop() {
        super.onStop()
        isStop = true
        // Passing false keeps the startScanRadar flag, so onStart resumes the radar if it was
        // running before the page was hidden.
        stopScanRadar(false)
    }

    override fun onStart() {
        super.onStart()
        isStop = false
        if(startScanRadar){
            startScanRadar(false)
        }
    }

    ///<< 闭距搜寻 >
    protected fun startCloseRangeSearch() {
        requireView().findViewById<LinearLayout>(R.id.ly_feature_set)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ly_day)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_service_tips)?.visibility = View.GONE
        llBattery?.visibility = View.GONE
        llRight?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ly_poi)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.ly_not_had_pet)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_add_info_tips)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.ly_pet)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.map_tip)?.visibility = View.VISIBLE

        //扫描相关，这里进来隐藏
        requireView().findViewById<LinearLayout>(R.id.ll_scan)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_positioning_accuracy)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_distance)?.visibility = View.VISIBLE

        // Scene entries are hidden for this mode using the currently supported scene list.
        updateSceneVisibility(false, presenter.mSupportSceneTypeList.value)
        requireView().findViewById<LinearLayout>(R.id.ly_find_mode)?.visibility = View.GONE
    }
}
