package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.pet.bean.entity.AnimationBean
import com.ixvonia.sdk.tracker.bean.TrackerAwsBean
import com.ixvonia.sdk.tracker.bean.TrackerDeviceProps
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.utils.KVUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.util.ClassConvertUtil.convert
import com.ixvonia.ui_tracker.ui.common.base.TrackerBaseFragment
import com.ixvonia.ui_tracker.ui.dialog.AppDialog

open class DeviceDetailFragment : TrackerBaseFragment() , View.OnClickListener, OnMapReadyCallback {
    private var mGoogleMap: GoogleMap? = null
    private var mLocationClient: LocationClient? = null
    var myCurrentX = 0
    private var isCheck = false
    private var hasLocation = false
    var mapTypeLocationClient: LocationClient? = null
    var myBdLocation: BDLocation? = null
    var mOpenGpsHintDialog: AppDialog? = null
    var mRequestLocationErrorDialog: AppDialog? = null
    private var mapTypeListener: BDLocationListener? = null
    private lateinit var permissionHelper: PermissionHelper
    lateinit var actionOpenBleLauncher: ActivityResultLauncher<Intent>
    var lastTime: String? = null
    var lastAddress: String? = null
    var lastSignalType: String? = null
    var mCountdown = 0
    var mStopSearchCountdown = 0
    val mHandler = Handler(Looper.getMainLooper())
    /**
     * Index 2 maps to animation index 1 and index 3 to 2. Any other index, including 1 and
     * out-of-range values, uses agps_1 and index 0.
     */
    private fun executeHighAccuracyLocationAnim(animationBean: AnimationBean){
        ULog.d( "executeHighAccuracyLocationAnim index:${animationBean.index}")
        val animationAsset : String ?
        when(animationBean.index) {
            2 -> {
                animationAsset = "agps_2.json"
                mAnimationIndex = 1
            }
            3 -> {
                animationAsset = "agps_3.json"
                mAnimationIndex = 2
            }
            else -> {
                mAnimationIndex = 0
                animationAsset = "agps_1.json"
            }
        }
        bindingDevDetail.lottieNewlyLocated.loop(true)
        bindingDevDetail.lottieNewlyLocated.setAnimation(animationAsset)


        // The raw bean index is passed here, not mAnimationIndex.
        startLocationAnimation(animationBean.lat, animationBean.lng, animationBean.time, animationBean.address, 180000, animationBean.index, animationBean.signalType)
    }

    var tvStopSearchContent :TextView? = null
    private var useGoogleMapFlag = false
    var deviceIso2: String?= null
    private var mac: String?= null
    private var mName: String?= null
    fun setCurrentDevicePosition(curDevicePosition : DevicePostion){
        this.curDevicePosition = curDevicePosition
    }
    private var curDevicePosition : DevicePostion? = null
    companion object {

    }

    override fun bindingLayout(): View {
        return bindingDevDetail.root
    }

    override fun bindViewModel(): BaseViewModel = presenter

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        mac = arguments?.getString("deviceImei")
        deviceIso2 = arguments?.getString("deviceIso2")
        // The presenter fields get an empty string when an argument is absent, so they are never
        // null.
        presenter.mDeviceType = arguments?.getString("deviceType") ?: ""
        mName = arguments?.getString("deviceName")
        presenter.mSceneType = arguments?.getString("SCENE_TYPE")
        presenter.mac = mac ?: ""
        presenter.deviceIso2 = deviceIso2 ?: ""
        presenter.mView = this

        setMarginStatusBarHeight()

        checkCurrentPoi()
        presenter.queryDeviceInfoFromDb()
        presenter.oauth()
        presenter.queryPreJoinAct()
        ULog.d( "onViewCreated mac = $mac deviceIso2 = $deviceIso2")

        presenter.registerBluetoothStateBroadcast()
    }


    override fun initData() {

        // These observers use the fragment lifecycle, while doBusiness uses viewLifecycleOwner for
        // queryLocationInfo.
        presenter.mSupportSceneTypeList.observe(this){
            updateSceneVisibility(presenter.mShowSceneView,it)
        }
        presenter.mIsSupportFindRing.observe(this){
            // Ring visibility changes only in mode 2. In other modes it keeps its current state.
            if(presenter.curMode == 2){
                bindingDevDetail.clRing.isVisible = it
            }
        }
        //最新位置监听
        LiveEventBus.get("AWS_DEVICE_POSITION", Pair::class.java).observe(this, Observer { data ->
            val imei = data.first
            val position = data.second

            ULog.d( "最新位置监听：imei = $imei, position = $position")
            // The bus carries events for every device, so only events for this device's IMEI are
            // handled.
            if(imei == presenter.mac){
                // Pair::class.java erases the type arguments, so the second element arrives as Any
                // and has to be type-checked before converting.
                if(position is DevicePosition){
                    val curDevicePosition = position.convert<DevicePostion>()
                    // If conversion yields null, the position is dropped.
                    if (curDevicePosition != null) {
                        presenter.updateDevicePosition(curDevicePosition)
                    }
                }
            }


        })

        //最新属性监听
        LiveEventBus.get("AWS_DEVICE_PROPS", TrackerDeviceProps::class.java).observe(this, Observer { data ->
            val imei = data.imei
            ULog.d( "最新属性监听 props:${data.toString()}")

            if(imei == presenter.mac){
                presenter.updateAwsDeviceProps(presenter.convert2TrackerDeviceProps(data))
            }
        })

        //最新属性监听
        LiveEventBus.get("AWS_DEVICE_PROPS_CHANGE", TrackerAwsBean::class.java).observe(this, Observer { data ->
            ULog.d( "最新属性变化监听 AWS_DEVICE_PROPS_CHANGE:${data.toString()}")
            if(data.mac == presenter.mac){
                val awsProps = data.data
                if(awsProps != null){
                    val awsShowMode = presenter.getDisplayMode(awsProps)
                    // With no display mode derivable from the props, the current mode is kept.
                    if(awsShowMode != null){
                        ULog.d( "最新属性变化监听 AWS_DEVICE_PROPS_CHANGE: showMode = ${awsShowMode}")
                        showByMode(awsShowMode)
                    }
                }
            }
        })

        presenter.mIsSupportBuyServicePackageLiveData.observe(this){
            // A null value hides the view, the same as false.
            bindingDevDetail.lyDay.isVisible = it == true
            if(it == true){
                presenter.queryUserServiceList()
            }
        }
        presenter.mIsSupportBleLiveData.observe(this){
            if(it == true){
                // The permission request runs every time the value is emitted as true.
                permissionHelper.requestBlePermission()
            }
        }
        presenter .mIsSupportBatteryLiveData.observe(this){
            bindingDevDetail.lyBattery.isVisible = it ==true
        }
        presenter .mIsSupportFindMode.observe(this){
            bindingDevDetail.lyFind.isVisible = it ==true
        }


    }

    override fun doBusiness() {



        presenter.queryLocationInfo.observe(viewLifecycleOwner) { info ->
            val mLatitude = info.latitude
            val mLongitude = info.longitude
            val mTime = info.time
            val mSignalType = info.signalType
            val mAddress = info.addressName
            ULog.d( "queryLocationInfo mLatitude = $mLatitude mLongitude = $mLongitude mTime = $mTime mSignalType = $mSignalType mAddress = $mAddress avatar = ${info.avatar}")
            // A marker is placed only with coordinates, a time and a non-empty address. The GPS
            // flag is true only for the exact value "gps", and a null signal type counts as not
            // GPS.
            if (mLatitude != null && mLongitude != null && mTime != null && !mAddress.isNullOrEmpty()) {
                var timeText =  TimeUtils.millis2String(mTime, TimeUtils.getCommonFormatOne())
                val finalLatLng: LatLng = presenter.getFinalLatLng(mLatitude,mLongitude)
                addPetMarkerOnMap(
                    finalLatLng.latitude, finalLatLng.longitude, timeText, mAddress,
                    mSignalType == "gps", mSignalType, false)
            }
        }

        //订阅服务续期
        LiveEventBus.get("update_service_time", Boolean::class.java).observe(this) { data ->
            if(data){
                ULog.d("已接收到UPDATE_SERVICE_TIME")
                presenter.queryUserServiceList()
            }
        }

    }



    private fun setMarginStatusBarHeight(){
        val statusResourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(statusResourceId)
        val layoutParams: ViewGroup.LayoutParams = bindingDevDetail.space.layoutParams
        layoutParams.height = statusBarHeight
    }

    fun checkCurrentPoi(){
        // The domestic or abroad result stored by an earlier run picks the map until this run's
        // Baidu fix arrives. Non-zero means abroad.
        presenter.isAbroad = KVUtils.getInstance().getInt("ISABROAD",
           0) != 0


        // The map choice is captured here, before the location fix, so the callback can tell
        // whether that fix changed it.
        useGoogleMapFlag = presenter.useGoogleMap()
        init()

        mapTypeLocationClient = LocationClient(context?.applicationContext)
        val mapTypeListener = BDLocationListener {
            // This is a one-shot check: the client stops on the first callback, and isCheck then
            // lets onResume start refreshing.
            mapTypeLocationClient?.stop()
            isCheck = true

            myBdLocation = it
            // isAbroad is true only for locationWhere 0, while the branch below treats every value
            // other than 1 as abroad and stores ISABROAD 1.
            presenter.isAbroad = (it.locationWhere == 0)
            //判断国内外
            ULog.d("onReceiveLocation bdLocation Longitude,Latitude=${it.longitude},${it.latitude} locType= ${ it.locType} isAbroad=${presenter.isAbroad} useGoogleMapFlag=$useGoogleMapFlag presenter.useGoogleMap()=${presenter.useGoogleMap()}")
            if (it.locationWhere == 1) { //国内
                ULog.d("onReceiveLocation china")
                KVUtils.getInstance().put("ISABROAD",
                    0)
                // The map is rebuilt only when the choice made from the cached ISABROAD flag no
                // longer matches the fresh result. Pet info is then queried again so the new map
                // gets its marker.
                if (presenter.useGoogleMap() != useGoogleMapFlag) {
                    if (useGoogleMapFlag) {
                        init()
                        presenter.queryPetInfo()
                    }
                }
            } else { //国外
                ULog.d("onReceiveLocation abroad")
                KVUtils.getInstance().put("ISABROAD",
                    1)
                if (presenter.useGoogleMap() != useGoogleMapFlag) {
                    if (!useGoogleMapFlag) {
                        init()
                        presenter.queryPetInfo()
                    }
                }
            }
        }
        this.mapTypeListener = mapTypeListener
        mapTypeLocationClient?.registerLocationListener(mapTypeListener)
        mapTypeLocationClient?.start()
    }
    var mAutoJump = false
    override fun onResume() {
        super.onResume()
        // mAutoJump is true only between onResume and onPause.
        mAutoJump = true
        // Nothing is refreshed on resume until the first location callback has set isCheck.
        if(isCheck) {
            if(presenter.useGoogleMap()){
               // On the Google path, pet info is queried only once a map instance exists.
               if(mGoogleMap != null){
                   presenter.queryPetInfo()
               }
            }else{
                // On the Baidu path, the location client and bmapView follow the fragment
                // lifecycle, mirrored in onPause.
                mLocationClient?.restart()
                bindingDevDetail.bmapView.onResume()
                presenter.queryPetInfo()
            }
            if(presenter.isDeviceNormalStatus()){
                ULog.d("on Resume queryDeviceProps")
                presenter.queryDeviceProperty(false)
            }
        }
    }
    private var mAnimationIndex : Int = 0
    override fun onPause() {
        super.onPause()
        mAutoJump = false
        if(!presenter.useGoogleMap()){
            if (mLocationClient != null) {
                mLocationClient?.stop()
                hasLocation = false
            }
            bindingDevDetail.bmapView.onPause()
        }

    }
}
