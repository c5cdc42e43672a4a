package com.ixvonia.ui.tracker.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.airbnb.lottie.LottieAnimationView
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.pet.bean.entity.AnimationBean
import com.ixvonia.sdk.pet.listener.BackPressedListener
import com.ixvonia.sdk.pet.util.SharedPreferencesUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.tracker.ui.dialog.AppDialog
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeviceDetailFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback,
    BackPressedListener {

    private var mName: String? = null
    private var mac: String? = null
    private var deviceIso2: String? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    private var animationIndex = 0

    private var useGoogleMapFlag = false
    private var mCountdown = 0
    private var tvLocateModeTitle: TextView? = null

    private var lottieNewlyLocated: LottieAnimationView? = null

    private var mBaiduMapView: MapView? = null
    private var mBaiduMap: BaiduMap? = null
    private var mLocationClient: LocationClient? = null
    private var curDevicePosition: DevicePostion? = null
    private var mAutoJump = false

    private var hasLocation = false

    //百度地图isChina用
    var mapTypeLocationClient: LocationClient? = null
    private var mapTypeListener: BDLocationListener? = null
    private var myBdLocation: BDLocation? = null

    private var mStopSearchCountdown = 0
    private var tvStopSearchContent: TextView? = null
    private var mStopSearchDialog: AppDialog? = null

    private var mLocationCallback: LocationCallback? = null
    /**
     * Runs on the main looper, so every case below may touch views and fragment fields directly.
     * Cases 1 and 4 do nothing once their text views are null.
     */
    private val mHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        when (msg.what) {
            1 -> {
                if (tvLocateModeTitle != null) {
                    // The tick that would show 1 instead picks the default mode, selectModel(1,
                    // 0), and closes the dialog. It resets the counter to 5, so a later countdown
                    // starts again from 5.
                    if (mCountdown <= 1) {
                        mCountdown = 5
                        requireView().findViewById<ConstraintLayout>(com.ixvonia.connect.R.id.cl_positioning_accuracy)?.visibility = View.GONE
                        selectModel(1, 0)
                        dismissSelectLocationModelDialog()
                        return@Callback true
                    }

                    mCountdown -= 1
                    val countDownTime = mCountdown.toString()
                    val strPrefix = getString(
                        R.string.gy_select_location_mode, countDownTime
                    )
                    val ssb = SpannableString(strPrefix)
                    val span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a))
                    // The colour span covers the first place the number appears in the formatted
                    // title.
                    val start = strPrefix.indexOf(countDownTime)
                    val end = start + countDownTime.length
                    ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvLocateModeTitle?.text = ssb
                    countDownSelectModel()
                }
            }
            // Only index 2 and 3 are handled. Each sets the accuracy position to index - 1, swaps
            // in the looping animation for that stage and places the marker. Any other index is
            // ignored.
            3 -> {
                val bean = msg.obj as AnimationBean
                if (bean.index == 2) {
                    ULog.d("postDelayed duration index:22222222222222")
                    getPresenter().setAccuracyPosition(1, 1)
                    animationIndex = 1
                    lottieNewlyLocated?.setAnimation("agps_2.json")
                    lottieNewlyLocated?.loop(true)
                    readyToAddMarker(bean.lat, bean.lng, bean.time, bean.address, true, 180000, 2, bean.signalType, false)
                } else if (bean.index == 3) {
                    ULog.d("postDelayed duration index:333333333333")
                    getPresenter().setAccuracyPosition(2, 1)
                    animationIndex = 2
                    lottieNewlyLocated?.setAnimation("agps_3.json")
                    lottieNewlyLocated?.loop(true)
                    readyToAddMarker(bean.lat, bean.lng, bean.time, bean.address, true, 180000, 3, bean.signalType, false)
                }
            }
            5 -> {
                sendRing()
            }
            6 -> {
                // arg1 == 1 is passed through to stopRing as a boolean.
                stopRing(msg.arg1 == 1)
            }
            4 -> {
                if (tvStopSearchContent != null) {
                    ULog.d("countdown stop search  duration mStopSearchCountdown=$mStopSearchCountdown")
                    // The counter is decremented before the check. Starting from 5, the texts show
                    // 4, 3, 2 and 1. The next tick closes the dialog and resets the counter to 5.
                    mStopSearchCountdown -= 1
                    if (mStopSearchCountdown <= 0) {
                        mStopSearchCountdown = 5
                        if (mStopSearchDialog?.isShowing == true) {
                            mStopSearchDialog?.dismiss()
                        }
                        return@Callback true
                    }

                    val countDownTime = mStopSearchCountdown.toString()
                    val str = getString(R.string.gy_agps_tips)
                    // The span offsets come from the last "%s" in the unformatted template, not
                    // from the formatted text. The span is one character wide.
                    val index = str.lastIndexOf("%s")
                    val strPrefix = getString(
                        R.string.gy_agps_tips,
                        msg.arg1.toString(),
                        countDownTime
                    )
                    val ssb = SpannableString(strPrefix)
                    val span = ForegroundColorSpan(resources.getColor(R.color.gy_color_1fc10a))
                    val start = index - 1
                    val end = index
                    ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvStopSearchContent?.text = ssb
                    // arg1 is carried into the next tick so the first placeholder keeps the same
                    // value.
                    stopSearchCountdown(msg.arg1)
                }
            }
        }
        return@Callback true
    })

    private var mGoogleMap: GoogleMap? = null
    private var mUpdateGoogleMapLoadingMarkerJob: Job? = null

    fun setCurrentDevicePosition(curDevicePosition: DevicePostion) {
        this.curDevicePosition = curDevicePosition
    }

    override fun bindViewModel(): BaseViewModel {
        return getPresenter()
    }
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Missing arguments reach the presenter as empty strings, except the scene type, which may
        // be null.
        mac = arguments?.getString("deviceImei")
        deviceIso2 = arguments?.getString("deviceIso2")
        getPresenter().setMDeviceType(arguments?.getString("deviceType") ?: "")
        mName = arguments?.getString("deviceName")
        getPresenter().setMSceneType(arguments?.getString("SCENE_TYPE"))
        getPresenter().setMac(mac ?: "")
        getPresenter().setDeviceIso2(deviceIso2 ?: "")
        // The view is attached to the presenter before checkCurrentPoi and the queries below can
        // call back into it.
        getPresenter().setMView(this)
        checkCurrentPoi()

        // 根据数据库查出的数据
        getPresenter().queryDeviceInfoFromDb()
        // 无论如何点开页面时都请求
        getPresenter().oauth()
        getPresenter().queryPreJoinAct()

        ULog.d("onViewCreated mac = $mac deviceIso2 = $deviceIso2")

        getPresenter().registerBluetoothStateBroadcast(mContext)

    }

    override fun initData() {
        // Monitor scene types
        getPresenter().getMSupportSceneTypeList().observe(this) {
            updateSceneVisibility(getPresenter().getMShowSceneView(), it)
        }
    }

    override fun doBusiness() {
        getPresenter().getQueryLocationInfo().observe(viewLifecycleOwner) {
            val latitude = it.latitude
            val longitude = it.longitude
            val time = it.time
            val signalType = it.signalType
            val address = it.addressName
            ULog.d("queryLocationInfo mLatitude = $latitude"
              + " mLongitude = $longitude" + " mTime = $time"
              + " mSignalType = $signalType"
              + " mAddress = ${address}"
              + " avatar = ${it.avatar}"
            )
            // A marker is drawn only when latitude, longitude, time and a non-empty address are
            // all present. time is taken as epoch milliseconds.
            if (latitude != null && longitude != null && time != null && !address.isNullOrEmpty()) {
                val strTime = TimeUtils.millis2String(time.toLong(), TimeUtils.getCommonFormatOne())
                // The coordinates are converted by the presenter before the marker is placed.
                val latLng = getPresenter().getFinalLatLng(latitude.toDouble(), longitude.toDouble())
                addPetMarkerOnMap(latLng.latitude, latLng.longitude, strTime, address, false, signalType=="gps", -1, signalType, false)
            }
        }
        LiveEventBus.get("update_service_time", Boolean::class.java).observe(this) {
            // Only a true event triggers a reload of the service list.
            if (it) {
                ULog.d("已接收到UPDATE_SERVICE_TIME")
                getPresenter().queryUserServiceList()
            }
        }


        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun checkCurrentPoi() {
        // The first map choice uses the value cached from the previous location check, where 0
        // means China. The one-shot Baidu fix below then confirms or corrects it.
        getPresenter().setAbroad(SharedPreferencesUtil.getInt(context, "ISABROAD") != 0)
        useGoogleMapFlag = getPresenter().useGoogleMap()
        init()

        mapTypeLocationClient = LocationClient(context?.applicationContext)
        mapTypeListener = BDLocationListener { bdLocation ->
            mapTypeLocationClient?.stop()
            // Setting isCheck lets onResume start refreshing the map from now on.
            isCheck = true
            myBdLocation = bdLocation
            getPresenter().setAbroad(bdLocation.locationWhere == 0)
            ULog.d("onReceiveLocation bdLocation Longitude,Latitude=" + bdLocation.longitude + ","+ bdLocation.latitude +
                " locType= " + bdLocation.locType + " isAbroad=" + getPresenter().isAbroad() + " useGoogleMapFlag=" + useGoogleMapFlag
                + " presenter.useGoogleMap()=" + getPresenter().useGoogleMap())

            // Only locationWhere 1 is stored as China; every other value is stored as abroad for
            // the next launch.
            if (bdLocation.locationWhere == 1) { // In China
                ULog.d("onReceiveLocation china")
                SharedPreferencesUtil.saveInt(context, "ISABROAD", 0)
                // Did the switch between Baidu Map and Google Map occur?
                if (getPresenter().useGoogleMap() != useGoogleMapFlag && useGoogleMapFlag) {
                    init()
                    getPresenter().queryPetInfo()
                }
            } else { // Abroad
                ULog.d("onReceiveLocation abroad")
                SharedPreferencesUtil.saveInt(context, "ISABROAD", 1)
                // Did the switch between Baidu Map and Google Map occur?
                if (getPresenter().useGoogleMap() != useGoogleMapFlag && !useGoogleMapFlag) {
                    init()
                    getPresenter().queryPetInfo()
                }
            }
        }

        mapTypeLocationClient?.registerLocationListener(mapTypeListener)
        mapTypeLocationClient?.start()
    }

    private var isCheck = false
    override fun onResume() {
        super.onResume()
        mAutoJump = true
        // No refresh happens until the first location check has settled which map is in use.
        if (!isCheck) {
            return
        }

        if (getPresenter().useGoogleMap()) {
            // 重刷Google地圖
            if (mGoogleMap != null) {
                getPresenter().queryPetInfo()
            }
        } else {
            mLocationClient?.restart()
            mBaiduMapView?.onResume()
            getPresenter().queryPetInfo()
        }

        //onResume ,If the device status is normal, request a status query again
        if (getPresenter().isDeviceNormalStatus()) {
            ULog.d("on Resume queryDeviceProps")
            getPresenter().queryDeviceProps(false)
        }
    }

    override fun onPause() {
        super.onPause()
        mAutoJump = false
        // Only the Baidu map and client need pausing here. hasLocation is cleared only when a
        // client existed.
        if (!getPresenter().useGoogleMap()) {
            mLocationClient?.let {
                it.stop()
                hasLocation = false
            }
            mBaiduMapView?.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the view first keeps presenter callbacks from reaching this fragment during
        // teardown.
        getPresenter().setMView(null)
        dismissSelectLocationModelDialog()
        stopHighLocation()
        // Pending ring and stop-ring messages are dropped so they cannot fire after destruction.
        mHandler.removeMessages(5)//send ring
        mHandler.removeMessages(6)//stop  ring
        getPresenter().stopFindPetMode()
        getPresenter().stopFollowMode()
        mUpdateGoogleMapLoadingMarkerJob?.cancel()
        mLocationClient?.stop()
        // The fused location callback is removed before its reference is cleared. Otherwise it
        // could no longer be unregistered.
        mLocationCallback?.let {
            fusedLocationProviderClient?.removeLocationUpdates(it)
        }
        mLocationCallback = null
        hasLocation = false
        mBaiduMap?.isMyLocationEnabled = false
        mBaiduMapView?.onDestroy()
        mapTypeLocationClient?.unRegisterLocationListener(mapTypeListener)
        mBaiduMap = null
        mLocationClient?.stop()
        getPresenter().searchModeHelper.setStepCallBack(null)
        getPresenter().unregisterBluetoothStateBroadcast(mContext)

    }

}
