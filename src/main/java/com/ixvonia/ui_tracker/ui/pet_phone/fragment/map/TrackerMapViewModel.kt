/*
 * Backs the tracker map screen. It turns pet info, positions and device property maps from the
 * ULife device object into LiveData, draws markers and tracks through an IMapsOperation, and runs
 * the find, tracking and high-accuracy positioning tasks. parseProps and updateAwsDeviceProps set
 * mDeviceIsOnline first, and that flag then gates mode parsing, position queries and the Bluetooth
 * upload loop. While the device is online and the phone position is known,
 * loopOpenTrackerBluetooth keeps asking the device to enable Bluetooth and connects, and
 * loopUploadTrackLocation then sends the phone position through calibrateDeviceLocation. Task
 * results reach the screen as ULifeEventData on a replaying shared flow, while start() merges four
 * LiveData sources into mCurrentTrackerInfoLiveData. mImei selects the device for every call and
 * must be set, normally through switchDevice, before start() and the queries.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.bt.BluetoothMonitor
import com.ixvonia.sdk.client.bss.entity.response.QueryParameterInfoBean
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.client.device.entity.ESimInstallResult
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.FunctionInfo
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.pet.bean.entity.PositioningAccuracyBean
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.task.TaskController
import com.ixvonia.sdk.tracker.task.find.FindModeStatus
import com.ixvonia.sdk.tracker.task.find.LifeCallBack
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition
import com.ixvonia.sdk.tracker.task.tools.ble.BleClient
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.tracker.TaskType
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.sdk.utils.ThreadUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.token.TrackTokenManager
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.common.util.CoordinateUtils
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.MarkerInfo
import com.ixvonia.ui_tracker.bean.TrackerDeviceFunction
import com.ixvonia.ui_tracker.bean.TrackerDeviceProps
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.bean.TrackerOnlineBean
import com.ixvonia.ui_tracker.ui.common.activity.training.utils.ParseSwitchCmd
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.ixvonia.ui_tracker.util.map.GoogleMapOperation
import com.ixvonia.ui_tracker.util.map.IMapsOperation
import com.therouter.TheRouter
import java.util.Date
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 蓝牙保活最大时间
 */
private const val BLUETOOTH_KEEP_TIME = 120L

/**
 * Nearly every SDK call goes through ULife.getDevice(mImei) with a safe-call, so when no device
 * object exists for mImei the call does nothing and reports nothing back.
 */
class TrackerMapViewModel : BaseViewModel() {

    companion object {

        const val MODE_NORMAL = 0x01

        const val MODE_FIND = 0x02

        const val MODE_TRACKING = 0x03

        /**
         * iOS 寻找模式
         */
        const val MODE_FIND_BY_IOS = 4

        /**
         * 终端寻人模式-走gps方式
         */
        const val MODE_FIND_WITHOUT_WIFI_BLUETOOTH = 5

        /**
         * 停止切换模式的索引；
         */
        const val CHANGE_MODEL_STOP_INDEX = 0x15B38

        /**
         * 设备状态--在线
         */
        private const val DEVICE_IS_ONLINE: String = "1" //设备状态: 1 - 在线,0 - 离线

        /**
         * 上传定位信息后 延迟获取定位订阅通知 单位（ms）
         */
        private const val UPLOAD_LOCATION_DELAY_MILLISECOND: Long = 15000
        const val LOADING_ANIMATION_FILE = "loading.json"

        /**
         * 高精度定位触发最大次数：3次
         */
        const val HIGH_ACCURACY_MAX_EXECUTE_COUNT = 3

        /**打开设备蓝牙开关间隔时间*/
        private const val OPEN_TRACKER_BLUETOOTH_INTERVAL_TIME: Long = 110
    }

    /**
     * 请求蓝牙权限标志
     */
    private var mRequestedBleLocationPermission: Boolean = false

    /**
     * 打开蓝牙服务的最后时间；
     */
    private var mOpenBluetoothDeadline: Long = 0

    /**
     * 轮询打开附近可连接设备蓝牙开关工作；
     */
    private var mLoopOpenTrackerBluetoothJob: Job? = null
    /**
     * 发送心跳工作；
     */
    private var mSendHeartJob: Job? = null
    /**
     * Holds the coroutine that runs loopUploadTrackLocation. startLoopUploadTrackLocation launches
     * a new one only while this job is not active, and stopUploadTrackerLocation cancels it.
     */
    private var mConnectBluetoothJob: Job? = null
    /**
     * Set when a BLE connection to mImei succeeds, and disconnected by switchDevice.
     */
    private var mBleClient: BleClient? = null

    private var isCloseToDevice: Boolean = false
    /**
     * Airplane start time in epoch seconds and total in minutes. They are filled by
     * handleAirplaneMode or updateAwsDeviceProps and read by jump2AirplaneMode and parseProps.
     */
    private var mAirplaneStartTime: Long? = null
    private var mAirplaneTotalTime: Int? = null

    /**
     * Published by getDefaultFunctionList, with the play group first and the track group second.
     */
    val mDeviceFunctionList = MutableLiveData<List<TrackerDeviceFunction>>()
    /**
     * When this is null, startLocation still marks the BLE permission request as done but requests
     * nothing.
     */
    var mTrackerPermissionHelper: PermissionHelper? = null

    // 当前选择的设备的imei值
    var mImei:String = ""


    /**
     * Returns the online flag that parseProps and updateAwsDeviceProps compute. Mode parsing,
     * doOnlineOperation and startUploadTrackerLocation all depend on it.
     */
    fun isDeviceNormalStatus(): Boolean {
        return mDeviceIsOnline
    }

    /**
     * 当前是否已进入寻人模式
     */
    var mIsInFindMode = false

    /**
     * 高精度定位是否已结束
     */
    var mIsHighAccuracyPositionEnd = false

    /**
     * 密集定位正在处理中
     */
    var mIsInTracking = false

    /**
     * 追踪设备，最后一次位置更新时间
     */
    var mLastDevicePositionTime: Long? = null


    /**
     * 地图操作类
     */
    var mMapOperation: IMapsOperation? = null

    /**
     * 当前地址无信号，波纹动画是否已弹窗
     */
    var mIsShowGpsError = false

    /**
     * 当前使用的设备对象
     */
    var mDeviceInfo: DeviceBean? = null

    /**
     * Created on first use by queryDeviceFunctionList(DeviceBean) and its database helper.
     */
    private val mQueryParaInfoRepository:QueryParaInfoRepository by lazy {
        QueryParaInfoRepository()
    }

    // 上传定位延时的累加次数
    @Volatile private var mUploadTrackLocationDelayCount = 0
    // 是否已经进入追踪模式
    private var isEnterFollow:Boolean = false
    // 设备是否在线
    var mDeviceIsOnline: Boolean = false

    // 当前显示的设备模式
    var mDeviceDisplayMode: Int? = null
        set(value) {
            field = value
        }

    /**
     * When true, getDisplayMode, parseProps and updateAwsDeviceProps show origin mode 3 as display
     * mode 2.
     */
    var mIsUseRealTimeTrack: Boolean = false


    // 场景类型
    var mSceneType: String? = null

    var mDeviceType : String? = null

    // 多选设备列表
    var mSelectMultiDeviceList:List<DeviceBean>?= null



    // 进入导航模式还是退出导航模式
    fun enterFoll(flag:Boolean){
        // true starts follow mode and false stops it. Both paths clear the recorded track points.
        if(flag) {
            startFollowMode()
        }else{
            // 停止追踪模式
            stopFollowMode()
        }
    }
    private fun startFollowMode(){
        ULog.d("startFollowMode")
        // drawDeviceTrack records points only when this flag is set and the display mode is 3.
        isEnterFollow = true
        clearLatLngs()
    }

    fun stopFollowMode(){
        ULog.d("stopFollowMode")
        isEnterFollow = false
        clearLatLngs()
        // Stopping follow mode also clears the tracking flag that startTrackingDevicePositionTask
        // set.
        mIsInTracking = false
    }




    private fun clearLatLngs() {
        // Does nothing when there is no map operation or its point list is null.
        mMapOperation?.mLatLngs?.clear()
    }

    /**
     * 一次高精度定位阶段结束；
     * */
    fun handleHighAccuracyPositionEnd() {
        // Outside find mode nothing is emitted. Inside find mode, event 515 carries the last
        // find-mode status. When no status has been received, it carries a FindModeStatus built
        // from 4, WORK_MODE_FIND_WITHOUT_BLE_WIFI and null, so the screen always gets a step to
        // show.
        if (!mIsInFindMode) {
            ULog.d("高精度结束：非寻人模式，不处理")
        }else {
            ULog.d("高精度结束：收到任务步骤？" + (currentFindModeStatus == null))
            if(currentFindModeStatus != null){
                // 已经有步骤，直接显示步骤
                ULog.d("高精度结束：显示步骤->$currentFindModeStatus")
                emitUlifeEventData(ULifeEventData(515, null, currentFindModeStatus))
            }else {
                // 手动触发步骤
                val emitData:ULifeEventData = ULifeEventData(515, null, FindModeStatus(4, WorkMode.WORK_MODE_FIND_WITHOUT_BLE_WIFI, null))
                ULog.d("高精度结束：手动触发步骤->$emitData")
                emitUlifeEventData(emitData)
            }
        }
    }

    // 用于处理地图相关回调
    private val _ulifeEventDataFlow = MutableSharedFlow<ULifeEventData>(
        replay = Integer.MAX_VALUE, extraBufferCapacity = 0
    )
    /**
     * Replay is unbounded, so every emitted event stays cached. Each new collector first receives
     * all cached events in order, until releaseUlifeEventDataCollect clears the cache. With a
     * buffer that large, emit does not wait for slow collectors.
     */
    val ulifeEventDataFlow: SharedFlow<ULifeEventData> = _ulifeEventDataFlow
    
    fun emitUlifeEventData(eventData: ULifeEventData) {
        // Launching in viewModelScope lets plain, non-suspending callbacks such as task listeners
        // push events. An event is not emitted once the scope has been cancelled.
        viewModelScope.launch() {
            _ulifeEventDataFlow.emit(eventData)
        }
    }


    /**
     * 收集 Flow 并处理发出的数据
     */
    fun collectUlifeEventData(
        callback:(ULifeEventData)->Unit
    ) {
        // Each call starts another collector that lives until the view model is cleared. Calling
        // this twice delivers every event to both callbacks, and each new collector also receives
        // the replayed history.
        viewModelScope.launch() {
            ulifeEventDataFlow.collect { data ->
                callback.invoke(data)
            }
        }
    }

    fun releaseUlifeEventDataCollect(){
        // Only the replayed history is cleared. Collectors that are already running keep receiving
        // new events.
        _ulifeEventDataFlow.resetReplayCache()
    }

    /**
     * Returns the current stream number and then increments it. Once the counter passes 9999 it
     * restarts at a random value from 0 to 999. Example: at 9999 the call returns 9999, and the
     * next call returns the random value. getStreamNo shares the same counter.
     */
    fun generateStreamNo(): Short {
        val StreamNo = mStreamNo++
        if (mStreamNo > 9999) {
            mStreamNo = Random.nextInt(1000).toShort()
        }
        return StreamNo
    }

    private val mLocationRepository = LocationRepository()
    private val mUserRepository = UserRepository()
    private val mTrackerRepository = TrackerRepository()
    val mSceneDeviceRepository = SceneDeviceRepository()
    private val mDeviceRepository = DeviceRepository()

    /**
     * Live list of local devices whose type is in WebAppConfig.supportPetPhone.
     */
    val mDevicesLiveData = mDeviceRepository.queryDeviceLiveByTypeList(WebAppConfig.supportPetPhone)
    var mTrackerDeviceInfo = MutableLiveData<TrackerDeviceInfo?>()
    var mFenceList = MutableLiveData<List<FenceInfo?>?>()
    var mDevicePosition = MutableLiveData<DevicePostion?>()
    var mTrackerDeviceProps = MutableLiveData<TrackerDeviceProps?>()
    /**
     * Fed by the four sources that start() registers.
     */
    val mCurrentTrackerInfoLiveData = MediatorLiveData<TrackerInfo?>()
    val mTrackDeviceAggregationLiveData by lazy {
        MutableLiveData<List<TrackDeviceAggregationInfo?>?>()
    }

    var mOnlineLiveData = MutableLiveData<TrackerOnlineBean?>()
    var mAutoJump2Airplane = true
    //广告推广页面部分
    private val bannerRepository = BannerRepository()
    val bannerLiveData
        get() = bannerRepository.bannerLiveData

    /**
     * 查询esim开卡失败原因；
     */
    val mEsimInstallResultLiveData = MutableLiveData<ESimInstallResult?>()

    /**
     * 是否显示去开卡页面
     */
    val mDisplayEsimLiveData = MutableLiveData<Boolean?>()

    /**
     * 警报铃声播放flag
     */
    var ringState =false

    /**
     * Only switchDevice replaces this object; other code mutates its fields and then calls
     * updateCurrentTrackerInfo. The imei given here is whatever mImei held at construction, so
     * start() copies mImei in again.
     */
    var mCurrentTrackerInfo: TrackerInfo = TrackerInfo(
        imei = mImei,
    )
        private set

    /**
     * 流水号
     */
    private var mStreamNo: Short = Random.nextInt(1000).toShort()

    /**
     * Uses the same counter and the same rollover as generateStreamNo.
     */
    fun getStreamNo(): Short {
        val StreamNo = mStreamNo++
        if (mStreamNo > 9999) {
            mStreamNo = Random.nextInt(1000).toShort()
        }
        return StreamNo
    }

    /**
     * 寻人模式当前步骤状态；
     */
    var currentFindModeStatus:FindModeStatus? = null

    var mCurrentDeviceLiveData: LiveData<DeviceBean>? = null
    // Mode 3 is follow mode; any other mode stops following
    var mDeviceOriginMode: Int? = null
        set(value) {
            // Every assignment is logged, but only a changed value updates the field and toggles
            // follow mode, so repeated mode-3 reports keep the recorded track points. Changing to
            // anything other than 3, including null or -1, also resets mIsShowGpsError.
            ULog.d("mDeviceOriginMode mode changed = $value")
            if (value != field) {
                field = value
                if (value == 3) {
                    startFollowMode()
                } else {
                    stopFollowMode()
                    mIsShowGpsError = false
                }
            }
        }

    fun createCurrentDeviceLiveData(imei: String): LiveData<DeviceBean> {
        ULog.d("createCurrentDeviceLiveData:$imei")
        // Each call builds a new DeviceRepository and replaces mCurrentDeviceLiveData. Observers
        // of an earlier result are not moved to the new one.
        mCurrentDeviceLiveData = DeviceRepository().deviceLiveData(imei)
        return mCurrentDeviceLiveData!!
    }

    override fun start() {
        //追踪器信息
        mCurrentTrackerInfo.imei = mImei
        // Each source is removed before it is added again. MediatorLiveData rejects a source that
        // is already registered with a different observer, and every new lambda counts as a
        // different observer. Removing first is what lets start() run more than once.
        mCurrentTrackerInfoLiveData.removeSource(mTrackerDeviceInfo)
        // Publishes only when the avatar differs, so other pet info changes cause no update.
        mCurrentTrackerInfoLiveData.addSource(mTrackerDeviceInfo) { device ->
            if (mCurrentTrackerInfo.headerUrl != device?.avatar) {
                mCurrentTrackerInfo.headerUrl = device?.avatar
                updateCurrentTrackerInfo()
            }
        }
        mCurrentTrackerInfoLiveData.removeSource(mTrackerDeviceProps)
        // Null props are ignored, which keeps the last battery, signal and airplane values.
        mCurrentTrackerInfoLiveData.addSource(mTrackerDeviceProps) { props ->
            if (props == null) return@addSource
            // Only battery, signal strength and airplane mode are compared. The airplane times are
            // copied along, with absent values becoming 0, but a change to the times alone
            // publishes nothing.
            if (mCurrentTrackerInfo.battery != props?.battery || mCurrentTrackerInfo.signalStrength != props?.signalStrength || mCurrentTrackerInfo.airplaneMode != props?.airplaneMode) {
                mCurrentTrackerInfo.battery = props.battery
                mCurrentTrackerInfo.signalStrength = props.signalStrength
                mCurrentTrackerInfo.airplaneMode = props.airplaneMode
                mCurrentTrackerInfo.airplaneStartTime = props.airplaneStartTime ?: 0L
                mCurrentTrackerInfo.airplaneTotalTime = props.airplaneTotalTime ?: 0

                updateCurrentTrackerInfo()
            }
        }

        mCurrentTrackerInfoLiveData.removeSource(mOnlineLiveData)
        // Publishes when the online flag or the connect status changes. A null bean sets both to
        // null.
        mCurrentTrackerInfoLiveData.addSource(mOnlineLiveData) { connectStatus ->
            val status = connectStatus?.isOnline
            val connect = connectStatus?.connectStatus
            if (mCurrentTrackerInfo.online != status || mCurrentTrackerInfo.connectStatus != connect) {
                mCurrentTrackerInfo.online = status
                mCurrentTrackerInfo.connectStatus = connect
                updateCurrentTrackerInfo()
            }
        }
        mCurrentTrackerInfoLiveData.removeSource(mDevicePosition)
        // Any change in address, time, type or sub-type republishes. A null position clears all
        // four fields.
        mCurrentTrackerInfoLiveData.addSource(mDevicePosition) { postion ->
            if (mCurrentTrackerInfo.address != postion?.address
                || mCurrentTrackerInfo.time != postion?.time
                || mCurrentTrackerInfo.signalType != postion?.type
                || mCurrentTrackerInfo.subType != postion?.subType) {
                mCurrentTrackerInfo.address = postion?.address
                mCurrentTrackerInfo.time = postion?.time
                mCurrentTrackerInfo.signalType = postion?.type
                mCurrentTrackerInfo.subType = postion?.subType

                updateCurrentTrackerInfo()
            }
        }
    }

    /**
     * 切换设备
     */
    fun switchDevice(info: TrackerInfo) {
        ULog.d("切换设备:${info.imei}")

        // The old device's session is torn down before mImei changes. The repository, the BLE
        // client and both upload jobs stop first, because the loops read mImei on every round and
        // would otherwise act on the new device.
        mTrackerRepository.close()
        mBleClient?.disconnect()
        mAutoJump2Airplane = true
        stopUploadTrackerLocation()
        mDevicePosition.value = null
        mFenceList.value = null
        mTrackerDeviceInfo.value = null
        // Setting origin mode 1 stops follow mode if it was running, because the setter acts only
        // on a change.
        mDeviceOriginMode = 1
        // Because this bean is non-null, a later doOfflineOperation finds a value and passes
        // showTips as false.
        mOnlineLiveData.value = TrackerOnlineBean(false)

        mImei = info.imei
        // The caller's TrackerInfo instance itself becomes current, so later field updates mutate
        // that object.
        mCurrentTrackerInfo = info
    }

    /**
     * 更新追踪器信息
     */
    fun updateCurrentTrackerInfo() {
        // Uses setValue, so this must be called on the main thread.
        mCurrentTrackerInfoLiveData.value = mCurrentTrackerInfo
    }

    /**
     * 创建地图操作
     */
    fun createMapOperation(
        useGoogleMap: Boolean,
        restartLocationCallback: (() -> Unit)?,
        updatePhoneLocationCallback: (Double, Double) -> Unit
    ) {
        // Google gets the device ISO code and the restart callback. Baidu also gets whether Google
        // Maps is supported on this phone.
        mMapOperation = if (useGoogleMap) {
            GoogleMapOperation(mDeviceInfo?.iso2, restartLocationCallback, mDeviceType)
        } else {
            BaiduMapOperation(
                mDeviceInfo?.iso2, restartLocationCallback,
                TrackerMapHelper.supportGoogleMap(BaseApplication.instance), mDeviceType
            )
        }

        // Runs on every phone location update. It calls startUploadTrackerLocation, which returns
        // early while its loop is active. It calls the caller's callback only when both
        // coordinates are non-null, then calls updateFindModeStepInfo.
        mMapOperation?.onPhoneLatLngCallback = { lat, lon ->
            ULog.d("onPhoneLatLngCallback lat:$lat lon:$lon")
            //调用接口上传手机经纬度
            startUploadTrackerLocation()
            if (lat != null && lon != null) updatePhoneLocationCallback(lat, lon)

            updateFindModeStepInfo()
        }
    }

    /**
     * The combined BLE and location permission request is made at most once per view model.
     * mRequestedBleLocationPermission stays true afterwards, even if the user denies.
     */
    fun startLocation(activity: Activity) {
        //BLE需要定位权限和开启定位，没有就不启动定位
        if ((mTrackerPermissionHelper?.hasBleAndLocationPermissionAndSettings() != true)
            && !mRequestedBleLocationPermission
        ) {
            ULog.d("未获取权限或者未开启定位、蓝牙，不启动定位")
            mRequestedBleLocationPermission = true
            mTrackerPermissionHelper?.requestBleAndLocationPermissions()
        }

        // This is checked separately from the combined check above, so location can start without
        // BLE permission or with the settings off.
        if (BleHelper.hasLocationPermissions()) {
            ULog.d("已获取定位权限，启动定位")
            mMapOperation?.startLocation(activity)
        } else {
            ULog.d("未获取定位权限")
        }
    }

    ///////////////////////////////////////功能列表/////////////////////////////////////////////
    fun queryDeviceFunctionList() {
        // Builds only the static default list; no server query is made here.
        getDefaultFunctionList()
    }

    /**
     * 默认功能处理
     */
    private fun getDefaultFunctionList() {
        val functionList = mutableListOf<TrackerDeviceFunction>()
        addDefaultPlayFunction(functionList)//播放
        addDefaultTrackFunction(functionList)//追踪

        // setValue is allowed only on the main thread, so calls from other threads post instead.
        if (ThreadUtils.isMainThread()) {
            mDeviceFunctionList.value = functionList
        } else {
            mDeviceFunctionList.postValue(functionList)
        }
    }

    /**
     * Appends the track group in this order: a header item, then find paw (12), live (13),
     * peekaboo (8), ring (14), pet home (1) and paw tracks (15).
     */
    private fun addDefaultTrackFunction(functionList: MutableList<TrackerDeviceFunction>) {
        //追踪
        functionList.add(TrackerDeviceFunction(null, R.string.tracker_function_group_title_track, null, 0, null, null, 0))//分组标题
        //寻爪
        functionList.add(
            TrackerDeviceFunction(
                type = 12,
                name = R.string.tracker_find_paw,
                iconRes = R.mipmap.ic_tracker_find_paw
            )
        )
        //开启直播
        // Display mode 3 shows the live switch as opening (2), otherwise closed (0)
        val liveState = if (mDeviceDisplayMode == 3) 2 else 0
        functionList.add(
            TrackerDeviceFunction(
                type = 13,
                name = R.string.tracker_live_title,
                iconRes = R.mipmap.ic_tracker_live,
                showStatus = liveState,
                checkedIconRes = R.mipmap.ic_tracker_live_open,
            )
        )
        //偷瞄
        // Light value 9999 shows the peekaboo switch as opening (2), otherwise closed (0)
        val peekabooState = if (mTrackerDeviceProps.value?.light == 9999) 2 else 0

        functionList.add(
            TrackerDeviceFunction(
                type = 8,
                name = R.string.tracker_peekaboo_title,
                iconRes = R.mipmap.ic_tracker_peekaboo,
                showStatus = peekabooState,
                loadingIconRes = R.mipmap.ic_tracker_peekaboo_opening,
                checkedIconRes = R.mipmap.ic_tracker_peekaboo_opened,
            )
        )
        //铃声
        functionList.add(
            TrackerDeviceFunction(
                type = 14,
                name = R.string.tracker_find_ring_title,
                iconRes = R.mipmap.ic_tracker_ring
            )
        )
        //宠物乐园
        functionList.add(
            TrackerDeviceFunction(
                type = 1,
                name = R.string.tracker_pet_home,
                iconRes = R.mipmap.ic_tracker_playground
            )
        )
        //轨迹助手
        functionList.add(
            TrackerDeviceFunction(
                type = 15,
                name = R.string.tracker_paw_tracks,
                iconRes = R.mipmap.ic_tracker_paw_tracks
            )
        )
    }


    /**
     * Appends the play group in this order: a header, a type-20 item with itemType 2, then pawtalk
     * (11), furry friends (16), training (17), sound play (2), music (18) and family group (19).
     * Family group is left out for a shared group member.
     */
    private fun addDefaultPlayFunction(functionList: MutableList<TrackerDeviceFunction>) {
        //游乐场
        functionList.add(
            TrackerDeviceFunction(
                null,
                R.string.tracker_function_group_title_play,
                itemType = 0
            )
        )
        functionList.add(TrackerDeviceFunction(type = 20, 0, itemType = 2))

        // add default values
        functionList.add(
            TrackerDeviceFunction(
                11, // 宠声语
                R.string.tracker_pawtalk_title,
                R.mipmap.ic_tracker_pawtalk
            )
        )
        //欢乐拍拍
        functionList.add(
            TrackerDeviceFunction(
                16,
                R.string.tracker_function_title_furry_friends,
                R.mipmap.ic_tracker_function_furry_friends
            )
        )
        //训练
        functionList.add(
            TrackerDeviceFunction(
                17,
                R.string.tracker_training_list_activity_title,
                R.mipmap.ic_tracker_function_exception
            )
        )
        // 声音播放
        functionList.add(
            TrackerDeviceFunction(
                2,
                R.string.tracker_sound_play_title,
                R.mipmap.ic_tracker_sound_play
            )
        )

        // 音乐播放
        functionList.add(
            TrackerDeviceFunction(
                18,
                R.string.tracker_function_title_music,R.mipmap.ic_tracker_function_music
            )
        )

        // The family-group entry is also added when mDeviceInfo is null, since null is not equal
        // to "1".
        if (mDeviceInfo?.shareGroupMemberFlag != "1") {
            functionList.add(
                TrackerDeviceFunction(
                    19,
                    R.string.tracker_function_title_family_group,R.mipmap.ic_tracker_function_family_group
                )
            )
        }
    }

    /**
     * 解析设备上报的模式
     */
    fun getDisplayMode(props: Map<String?, Any?>): Int? {
        // Returns null when key 2 is missing or empty, or when the device is offline; when
        // offline, mDeviceOriginMode is left untouched. Otherwise the origin mode is stored, which
        // may toggle follow mode through its setter, and the display mode is derived. Example: "5"
        // gives display 2 and origin 5. "3" gives display 3, or 2 while mIsUseRealTimeTrack is
        // true.
        var displayMode: Int? = null
        val mode = props["2"]?.toString()
        if (!mode.isNullOrEmpty()) {
            if (isDeviceNormalStatus()) {
                ULog.d("parseProps mode:$mode")
                val originMode = mode.toInt()
                displayMode = originMode
                // 模式4、5按模式2显示
                if (originMode == 4 || originMode == 5) {
                    displayMode = 2
                }

                // 使用实时轨迹时，模式3也按模式2显示
                if (originMode == 3 && mIsUseRealTimeTrack) {
                    displayMode = 2
                }
                mDeviceOriginMode = originMode
            }
        }
        ULog.d("getDisplayMode mode:$displayMode")
        return displayMode
    }

    /**
     * 解析更新属性
     */
    fun parseProps(info: TrackDeviceAggregationInfo?) {
        // Order matters here. Airplane mode and power are read first because they decide
        // mDeviceIsOnline, and the mode block below runs only while that flag is true. A null info
        // yields a props object of mostly null fields, with the device treated as offline.
        val props = info?.propertyResponse?.info
        // 当前飞行模式配置状态
        val airplaneMode = props?.get("17")?.toString().run {
            if (!this.isNullOrEmpty()) {
                handleAirplaneMode(this)
            } else {
                false
            }
        }

        // 解析蓝牙打开截止时间
        parseBluetoothState(props)

        // Key 11 equal to "1" means powered on. When the key is absent, the previous online flag
        // is reused, so an offline device stays offline until key 11 arrives.
        val isPowerOn = props?.get("11")?.toString().run {
            if (!this.isNullOrEmpty()) {
                this == "1"
            } else {
                mDeviceIsOnline
            }
        }

        // Example: onlineStatus is true, but key 17 is "1,60,<start within the last hour>". The
        // result is offline, which posts an offline bean, sets origin mode to -1 and stops the
        // upload loop.
        mDeviceIsOnline = !airplaneMode && isPowerOn && info?.onlineStatus == true
        if (mDeviceIsOnline) {
            // Going online here also queries the position again and may start the Bluetooth upload
            // loop.
            doOnlineOperation(true)
        } else {
            doOfflineOperation(info?.connectStatus)
        }
        val battery = props?.get("1")?.toString().run {
            if (!this.isNullOrEmpty()) {
                this.toInt()
            } else {
                null
            }
        }
        val signal = props?.get("6")?.toString()

        val mode = props?.get("2")?.toString()
        var displayMode: Int? = null
        var originMode: Int? = null
        // Same mapping as getDisplayMode, but originMode is also kept for the props object. An
        // offline device leaves both values null.
        if (!mode.isNullOrEmpty() && isDeviceNormalStatus()) {
            ULog.d("parseProps mode:$mode")
            originMode = mode.toInt()
            displayMode = originMode
            // 模式4、5按模式2显示
            if (originMode == 4 || originMode == 5) {
                displayMode = 2
            }

            // 使用实时轨迹时，模式3也按模式2显示
            if (originMode == 3 && mIsUseRealTimeTrack) {
                displayMode = 2
            }
            mDeviceOriginMode = originMode
        }
        // A non-numeric key 5 is logged and becomes null.
        val sos = try {
            props?.get("5")?.toString()?.toInt()
        } catch (e: Exception) {
            ULog.d("错误信息转Int失败:${props?.get("5")}")
            null
        }
        val showLogo = props?.get("15")?.toString()
        val loLatitude = props?.get("23")?.toString()
        val lowLatitude =
            if (!loLatitude.isNullOrEmpty()) {
                loLatitude.toInt()
            } else {
                null
            }
        val airplaneTotalTime = props?.get("22")?.toString()
        val airplaneTotal =
            if (!airplaneTotalTime.isNullOrEmpty()) {
                airplaneTotalTime.toInt()
            } else {
                null
            }
        // 免打扰：新属性为空时使用旧属性
        val oldDnd = props?.get("27")?.toString()
        val newDnd = props?.get("34")?.toString()
        ULog.d("parseProps oldDnd:$oldDnd newDnd:$newDnd")
        // parsePropDisturb keeps only the first entry that ParseSwitchCmd returns. When both keys
        // are missing or the parse result is empty, dnd is null.
        val dndPropOrigin = if (!newDnd.isNullOrEmpty()) {
            parsePropDisturb(newDnd)
        } else {
            parsePropDisturb(oldDnd)
        }

        val dnd = if (!dndPropOrigin.isNullOrEmpty()) {
            dndPropOrigin.toInt()
        } else {
            null
        }

        // WiFi SSID/PWD
        val wifiInfo = props?.get("13")
        var wifiName: String? = null

        // 格式为SSID,PWD
        if (props != null && props.containsKey("13")) {
            val wifi = wifiInfo
            if (wifi != null && !TextUtils.isEmpty(wifi.toString())) {
                // Trailing empty parts are dropped before the size check. "Home,secret" yields
                // "Home", while "Home," leaves the name null. The password is never kept.
                val wifiList = wifi.toString().split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (wifiList.size >= 2) {
                    wifiName = wifiList[0]
                    ULog.d("parseProps ssid:${wifiList[0]}")
                }
            }
        }

        // The airplane start and total come from the view-model fields. When key 17 is absent or
        // not "1", they carry whatever handleAirplaneMode or updateAwsDeviceProps stored last.
        val deviceProps = TrackerDeviceProps(
            battery,
            signal,
            originMode,
            displayMode,
            sos,
            showLogo,
            lowLatitude,
            mDeviceIsOnline,
            airplaneMode,
            airplaneTotal,
            mAirplaneStartTime,
            mAirplaneTotalTime,
            dnd,
            wifiName
        )
        ULog.d("parseProp:$deviceProps");
        // Uses setValue, so it must run on the main thread. The value reaches
        // mCurrentTrackerInfoLiveData through the props source registered in start().
        mTrackerDeviceProps.value = deviceProps
    }

    /**
     * 处理飞行模式属性
     *
     * @param originAirplaneMode 飞行模式原始值 ：0/1,当前模式时长（分钟）,模式开始时间（秒）
     * @return 是否处于飞行模式时间内
     */
    private fun handleAirplaneMode(originAirplaneMode: String): Boolean {
        // Returns true only when there are at least three fields, the first is "1", and now minus
        // start is no more than total × 60 seconds. A bad total becomes 60 minutes and a bad start
        // becomes now. Example: "1,30,1000" at now 2000 s gives 1000 ≤ 1800, so true; at now 3000
        // s it gives 2000 > 1800, so false. Both fields are stored even when the window has
        // passed.
        ULog.d("当前飞行模式状态:$originAirplaneMode")
        if (!originAirplaneMode.contains(",")) {
            return false
        } else {
            val arr = originAirplaneMode.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (arr.size < 3) {
                return false
            }
            if ("1" != arr[0]) {
                return false
            }
            ULog.d("当前为飞行模式，跳转到飞行模式页面")
            mAirplaneTotalTime = try {
                arr[1].toInt()
            } catch (e: NumberFormatException) {
                60
            }
            val currentTime = System.currentTimeMillis()
            mAirplaneStartTime = try {
                arr[2].toLong()
            } catch (e: Exception) {
                ULog.d("当前为飞行模式，解析时间异常：$e")
                currentTime / 1000
            }
            ULog.d(
                "当前时间：" + currentTime / 1000 + ", 飞行模式开始时间：" + mAirplaneStartTime
                        + ", 飞行模式时间: " + mAirplaneTotalTime + " 分"
            )
            val between = currentTime / 1000 - mAirplaneStartTime!!
            //当前时间已过了飞行模式时间
            if (between > mAirplaneTotalTime!! * 60) {
                ULog.d("当前时间已过了飞行模式时间， 不跳转到飞行模式页面")
                return false
            }
            return true
        }
    }

    /**
     * Takes props that are already parsed, so unlike parseProps it does not query the position
     * again when online. For real-time tracking it changes displayMode on the object passed in.
     */
    fun updateAwsDeviceProps(props: TrackerDeviceProps) {
        mDeviceIsOnline = props.airplaneMode != true && props.online == true
        if (mDeviceIsOnline) {
            doOnlineOperation()
        } else {
            doOfflineOperation()
        }
        // This runs after doOfflineOperation, so the props' origin mode replaces the -1 set there.
        // The setter sees both changes and may stop and then restart follow mode.
        mDeviceOriginMode = props.originMode
        ULog.d("update mDeviceOriginMode =$mDeviceOriginMode mIsUseRealTimeTrack:$mIsUseRealTimeTrack")
        if (mIsUseRealTimeTrack && (props.originMode == 3)) {
            props.displayMode =
                2// 使用实时轨迹时，模式3按模式2显示
        }
        mAirplaneTotalTime = props.airplaneTotalTime
        mAirplaneStartTime = props.airplaneStartTime
        mTrackerDeviceProps.value = props
    }

    /**
     * 仍在飞行模式时间内则跳转到飞行模式页面，否则跳转到飞行模式设置页面
     */
    fun jump2AirplaneMode() {
        val currentTime = System.currentTimeMillis()
        // Missing values count as expired and open the settings page. Otherwise the same window
        // test as handleAirplaneMode decides. Example: start 1000 s, total 30 min, now 2500 s
        // gives 1500 ≤ 1800, so the airplane page opens with those values.
        if (mAirplaneStartTime == null || mAirplaneTotalTime == null || (currentTime / 1000 - mAirplaneStartTime!!) > mAirplaneTotalTime!! * 60) {
            ULog.d("当前飞行模式时间已过:mAirplaneStartTime=$mAirplaneStartTime,mAirplaneTotalTime=${mAirplaneTotalTime}分,currentTime=${currentTime / 1000}")
            TheRouter.build(BaseApplication.getInstance().routeManager.getSettingAirplaneMode())
                .withString("device_imei", mImei)
                .navigation()
        } else {
            ULog.d("处于飞行模式时间内:mAirplaneStartTime=$mAirplaneStartTime,mAirplaneTotalTime=${mAirplaneTotalTime}分,currentTime=${currentTime / 1000}")
            jump2AirplanePage(
                imei = mImei,
                startTime = mAirplaneStartTime!!,
                totalTime = mAirplaneTotalTime!!
            )
        }
    }

    /**
     * 跳转到飞行模式页面
     */
    fun jump2AirplanePage(imei: String, startTime: Long, totalTime: Int) {
        // Passes the IMEI, the total in minutes and the start in seconds as route extras.
        TheRouter.build(BaseApplication.getInstance().routeManager.getAirplaneMode())
            .withString("device_imei", imei)
            .withInt("airplane_time", totalTime)
            .withLong("airplane_start_time", startTime)
            .navigation()
    }

    /**
     * Checks again the online flag that callers set just before. Posting lets this run off the
     * main thread. The position query runs only when parseProps asks for it, and
     * startUploadTrackerLocation applies its own phone-position, permission and Bluetooth checks.
     */
    private fun doOnlineOperation(requestPositionInfo: Boolean = false) {
        ULog.d("doOnlineOperation # mDeviceIsOnline = $mDeviceIsOnline")
        if (isDeviceNormalStatus()) {
            mOnlineLiveData.postValue(TrackerOnlineBean(true))
            if (requestPositionInfo) {
                queryDevicePosition()
            }
            startUploadTrackerLocation()
        }
    }

    private fun doOfflineOperation(connectStatus: Boolean? = null) {
        // showTips is true only while the online LiveData holds no value. A value that was posted
        // but not yet dispatched still reads as the old one. After switchDevice the LiveData holds
        // a non-null bean, so tips stay off.
        val showTips = mOnlineLiveData.value == null
        ULog.d("doOfflineOperation # parseProps deviceIsConnect = $mDeviceIsOnline,connectStatus:$connectStatus, showTips：$showTips")
        // Both modes become -1; the origin-mode setter then stops follow mode if it was running.
        mDeviceDisplayMode = -1
        mDeviceOriginMode = -1
        mOnlineLiveData.postValue(
            TrackerOnlineBean(
                false,
                connectStatus,
                showTips
            )
        )
        stopUploadTrackerLocation()
    }

    /**
     * 解析收到的属性中是否有蓝牙属性19，若有，则解析截止时间
     * @param props 设备属性，蓝牙属性格式为 1,截止时间，1表示打开
     */
    private fun parseBluetoothState(props: Map<String, Any?>?) {
        // Example: "1,5000" sets the deadline to 5000. "0,5000", a single field, a non-String
        // value or a missing key all set it to 0. loopOpenTrackerBluetooth compares this value
        // with epoch seconds.
        val bleState = props?.get("19")
        val bleStateArray =
            if (props == null || !props.containsKey("19") || bleState !is String) {
                null
            } else {
                bleState.split(",")
            }
        val bleDeadline =
            if (!bleStateArray.isNullOrEmpty()) {
                if (bleStateArray.size >= 2) {
                    if (bleStateArray[0] == "1") { //打开
                        bleStateArray[1].toLong()
                    } else {
                        0L
                    }
                } else {
                    0L
                }
            } else {
                0L
            }
        mOpenBluetoothDeadline = bleDeadline
    }

    fun queryPetInfo() {
        // On success the SDK result is converted to TrackerDeviceInfo through a JSON round trip.
        // If that conversion fails, loading is dismissed and the position and fence queries are
        // skipped.
        ULife.getDevice(mImei)?.getPetInfo({
            val deviceInfo = try {
                GsonUtils.fromJson(GsonUtils.toJson(it), TrackerDeviceInfo::class.java)
            } catch (e: Exception) {
                null
            }
            if (deviceInfo != null) {
                mTrackerDeviceInfo.value = deviceInfo
                // The pet info is cached to the database on IO before the position and fence
                // queries start.
                saveSceneDeviceInfo2Db(deviceInfo)
                //宠物信息加载完成，拉取设备位置
                queryDevicePosition()
                //拉取电子栅栏列表
                getFences(mImei)
            } else {
                dismissLoading()
            }
        }, {
            // Errors still query the position and the fences. A service exception with code 17806
            // deletes the cached pet record. Loading is dismissed only when no service exception
            // is found, because the let block returns Unit and so the elvis branch is skipped.
            queryDevicePosition()
            //拉取电子栅栏列表
            getFences(mImei)
            ULifeAdapter.getServiceException(it)?.let { exception ->
                if (exception.resultCode == "17806") {
                    ULog.d("设备：$mImei $mSceneType 未配置宠物信息：删除之前的数据: ${exception.resultDesc}")
                    viewModelScope.launch(Dispatchers.IO) {
                        PetInfoDeleter(this@TrackerMapViewModel)()
                    }
                }
            } ?: kotlin.run { dismissLoading() }
        })

    }

    fun queryDevicePosition() {
        // A result that fails JSON conversion leaves the last position in place.
        ULife.getDevice(mImei)?.getDeviceLocation(RequestUtil.getLangType(), {
            val devicePosition = try {
                GsonUtils.fromJson(GsonUtils.toJson(it), DevicePostion::class.java)
            } catch (e: Exception) {
                null
            }
            devicePosition?.let { pos ->
                mDevicePosition.value = pos
            }
        }, {
            // Null and 0 codes are ignored. Code 17814 also clears the stored position. Every
            // other non-zero code shows its parsed message, if that message is non-empty.
            val code = ULifeAdapter.getServiceExceptionCode(it)
            code?.let { errorCode ->
                if (errorCode != 0) {
                    if (errorCode == 17814) {
                        mDevicePosition.value = null
                    }
                    showErrorToast(errorCode)
                }
            }
        })

    }


    fun drawDeviceTrack(latLng: LatLng?) {
        // Points are recorded only in display mode 3 after follow mode has started. Example: with
        // last point (30.1, 120.2) and new point (30.1, 120.2), the method returns without
        // redrawing; a different point is appended and the track is redrawn. In any other mode the
        // existing points are just redrawn.
        if (mDeviceDisplayMode == 3 && isEnterFollow) {
            val lastLatLng =
                mMapOperation?.mLatLngs?.let {
                    if (it.isNotEmpty()) {
                        it[it.size - 1]
                    } else {
                        null
                    }
                }
            if (lastLatLng != null && latLng != null) {
                if (lastLatLng.latitude == latLng.latitude && lastLatLng.longitude == latLng.longitude) {
                    ULog.d("重复经纬度 不记录")
                    return
                }
            }
            latLng?.let {
                mMapOperation?.mLatLngs?.add(it)
            }
        }
        mMapOperation?.drawTrack()
    }

    fun getFences(mIm: String) {
        // Each fence is converted on its own and failures are dropped, so one malformed entry does
        // not lose the others. A null list or an error leaves mFenceList unchanged.
        ULife.getDevice(mIm)?.getDeviceFences({
            if (it != null) {
                val fences = arrayListOf<FenceInfo>()
                for (fenceInfo in it) {
                    val fence = try {
                        GsonUtils.fromJson(GsonUtils.toJson(fenceInfo), FenceInfo::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    fence?.let { f -> fences.add(f) }
                }
                mFenceList.value = fences
            }
        }, {

        })

    }

    private fun saveSceneDeviceInfo2Db(info: TrackerDeviceInfo) {
        // The database write runs on IO. The saver reads mImei and the scene type when it runs.
        viewModelScope.launch(Dispatchers.IO) {
            SceneDeviceSaver(info, this@TrackerMapViewModel)()
        }
    }


    private fun showErrorToast(errorCode: Int?) {
        // Messages come from TrackerHttpsUtils.parseErrorCode. A null code or an empty message
        // shows nothing.
        val errorMessage = if (errorCode != null) {
            TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), errorCode)
        } else {
            null
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            showLongToast(errorMessage)
        }
    }

    /**
     * 更新地图上的栅栏
     */
    fun addFenceList(list: List<FenceInfo?>?) {
        // Null entries are removed before the list is handed to the map.
        mMapOperation?.addFenceList(list?.filterNotNull())
    }

    fun checkInSafeArea(): Boolean? {
        // Returns null when there is no position or no map operation. Otherwise the map decides,
        // using the converted coordinates.
        val devicePosition = mDevicePosition.value
        devicePosition?.let { position ->
            val latLng = getFinalLatLng(position)
            return mMapOperation?.checkInSafeArea(latLng.latitude, latLng.longitude)
        }
        return null
    }

    /**
     * drawMarker drawTrack
     */
    fun drawMarkerAndTrack(
        context: Context?,
        devPosition: DevicePostion
    ) {
        val newLatLng = getFinalLatLng(devPosition)
        // While the high-accuracy task runs, the device coordinates are only stored on the map
        // operation; no marker or track is drawn.
        if (isInHighAccuracyPosition()) {
            ULog.d("高精度定位，无需绘制地图")
            mMapOperation?.mDeviceLat = newLatLng.latitude
            mMapOperation?.mDeviceLon = newLatLng.longitude
            return
        }
        //更新动物标记
        drawDeviceMarker(context, newLatLng, devPosition.time)
        //画动物运动轨迹
        drawDeviceTrack(newLatLng)
    }


    fun getFinalLatLng(
        devPosition: DevicePostion
    ): LatLng {
        // Which coordinate pair is used depends on the device ISO code and on whether the map is
        // Google.
        return TrackerMapHelper.convert2LatLng(
            devPosition,
            mDeviceInfo?.iso2,
            mMapOperation is GoogleMapOperation
        )
    }

    fun drawDeviceMarker(
        context: Context?,
        latLng: LatLng,
        time: Long?,
        isLoading: Boolean = false
    ) {
        // Nothing is drawn without a context. The marker's online state comes from the latest
        // online bean.
        context?.let {
            mMapOperation?.drawSingleDeviceMarker(
                latLng.latitude,
                latLng.longitude,
                time,
                isLoading,
                it,
                mTrackerDeviceInfo.value,
                mOnlineLiveData.value?.isOnline == true
            )
        }
    }

    fun queryDeviceInfoFromDb() {
        viewModelScope.launch(Dispatchers.IO) {
            // Missing numeric fields become 0. postValue is used because this runs on IO. When no
            // record exists, nothing is updated.
            val bean = mSceneDeviceRepository.querySceneDevice(mSceneType ?: "", mImei)
            bean?.let {
                val info = TrackerDeviceInfo(
                    it.age ?: 0,
                    it.avatar,
                    it.breed,
                    it.createTime ?: 0,
                    it.deviceId ?: 0,
                    it.petId ?: 0,
                    it.petName,
                    it.sex,
                    it.userId ?: 0,
                    it.weight
                )
                mTrackerDeviceInfo.postValue(info)
            }
        }
    }

    suspend fun queryDeviceNonImeiFromDb(imei: String): DeviceBean? {
        // Returns null when no supported type list is configured.
        return WebAppConfig.supportPetPhone?.let {
            mDeviceRepository.queryLocalDeviceByTypeListNonImei(
                it, imei
            )
        }
    }

    fun initDeviceInfo(imei: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val bean = mDeviceRepository.queryLocalDeviceInfo(imei)
            // The device info is assigned back on the main thread after the IO query.
            withContext(Dispatchers.Main) {
                mDeviceInfo = bean
            }
        }
    }

    /**
     * Result callback for device commands. handleGetDevicePropsError may call neither method.
     */
    interface ControlCallback {
        fun onFail(error: String)

        fun onSuccess()
    }


    /**
     * 从数据库查询设备位置
     */
    fun queryDevicePositionFromDb(imei: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Converts the cached location row into a DevicePostion and posts it. When no row
            // exists, the position is left unchanged.
            mLocationRepository.queryLocationInfo(imei)
                ?.let { locationBean ->
                    val devicePostionInfo = DevicePostion(
                        locationBean.addressName,
                        locationBean.latitude.toString(),
                        locationBean.longitude.toString(),
                        locationBean.bd09Latitude.toString(),
                        locationBean.bd09Longitude.toString(),
                        locationBean.latitude.toString(),
                        locationBean.longitude.toString(),
                        locationBean.gcj02Latitude.toString(),
                        locationBean.gcj02Longitude.toString(),
                        locationBean.locationInChina,
                        locationBean.time!!,
                        signalType = locationBean.signalType
                    )
                    mDevicePosition.postValue(devicePostionInfo)
                    ULog.d(
                        "queryLocationInfo mLatitude = ${locationBean.latitude} mLongitude = " +
                                "${locationBean.longitude} mTime = ${locationBean.time?.toLong()} " +
                                "mSignalType = ${locationBean.signalType} mAddress = ${locationBean.addressName} " +
                                "avatar = ${locationBean.avatar}"
                    )
                }
        }
    }

    /**
     * 数据保存到数据库
     */
    fun saveDeviceLocation2Db(info: DevicePostion) {
        try {
            // The coordinates are parsed before launching, so a null or non-numeric value here is
            // caught below and nothing is saved.
            val latDouble = info.wsg84Latitude!!.toDouble()
            val lngDouble = info.wsg84Longitude!!.toDouble()
            val bd09LatDouble = info.bd09Latitude!!.toDouble()
            val bd09LngDouble = info.bd09Longitude!!.toDouble()
            val gcj02LatDouble = info.gcj02Latitude!!.toDouble()
            val gcj02LngDouble = info.gcj02Longitude!!.toDouble()
            viewModelScope.launch(Dispatchers.IO) {
                // locationInChina defaults to 0 when missing. mImei is read when the coroutine
                // runs.
                mLocationRepository.updateLocationBoth(
                    mImei,
                    latDouble,
                    lngDouble,
                    bd09LatDouble,
                    bd09LngDouble,
                    gcj02LatDouble,
                    gcj02LngDouble,
                    info.time,
                    info.address,
                    info.type,
                    locationInChina = info.locationInChina?.toInt() ?: 0
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * 回到追踪页面，去连接蓝牙并触发手表上传位置信息
     */
    fun resumeConnectBluetoothThanUploadTrackerLocation() {
        // Reconnects only when the open-Bluetooth loop is running, no radar add-friend window is
        // active and the device is not connected over BLE.
        if (!isInSearch2AddFriend() && mLoopOpenTrackerBluetoothJob?.isActive == true
            && !BleManager.getInstance().isConnected(mImei)
        ) {
            ULog.d("1. 未开启雷达加好友 2. 已开启蓝牙上传定位 3. 蓝牙未连接 恢复连接蓝牙并上传定位")
            sendThanConnectBluetooth()
        }
    }

    /**
     * 开始上传定位指令：连接蓝牙发送开启时长并且连接成功后发送上传位置信息
     */
    internal fun startUploadTrackerLocation() {
        // Returns early while the loop is already running, before the phone latitude is known, or
        // while the device is offline.
        if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
            return
        }
        if (mMapOperation?.mPhoneLat == null || !isDeviceNormalStatus()) {
            ULog.d("mMyLatitude：${mMapOperation?.mPhoneLat} mMyLongitude：${mMapOperation?.mPhoneLon} mDeviceIsOnline：${isDeviceNormalStatus()}")
            return
        }
        //  权限
        val bluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later need the scan and connect permissions; earlier versions need
            // fine location for BLE.
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        var hasAllNeedsPermission = true
        bluetoothPermissions.forEach {
            val hasPermission = ContextCompat.checkSelfPermission(
                BaseApplication.getInstance(),
                it
            ) == PackageManager.PERMISSION_GRANTED
            hasAllNeedsPermission = hasAllNeedsPermission && hasPermission
        }

        // Nothing starts without every permission or while the adapter is off. Once
        // registerBluetoothStateBroadcast is in place, the state collector calls this method again
        // when the adapter reports on.
        if (!hasAllNeedsPermission || !BleManager.getInstance().isBlueEnable) {
            ULog.d(
                "蓝牙权限：$hasAllNeedsPermission 蓝牙开启状态：${
                    BleManager.getInstance().isBlueEnable
                }"
            )
            return
        }

        loopOpenTrackerBluetooth()
    }

    /**
     *  循环开启手表蓝牙
     */
    private fun loopOpenTrackerBluetooth() {
        if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
            return
        }
        // Runs on viewModelScope, so it stops when stopUploadTrackerLocation cancels it or when
        // the view model is cleared.
        mLoopOpenTrackerBluetoothJob = viewModelScope.launch {
            // 距离蓝牙截止时间剩余的秒数减去10秒，最多110秒
            val openBluetoothDelayTime = mOpenBluetoothDeadline
                .minus(System.currentTimeMillis() / 1000)
                .minus(10)
                .coerceAtMost(110)
            // Example: a deadline 60 s from now gives 50, so the loop connects now and waits 50 s.
            // A deadline 300 s away gives 290, capped to 110. A deadline of 0 gives a negative
            // value, and the loop starts at once.
            if (openBluetoothDelayTime > 0) { // 剩余时间不大于0，不等待
                if (!isInSearch2AddFriend()) {
                    connectBluetooth()
                } else {
                    ULog.d("正处于雷达加好友时间内，不能连接设备蓝牙")
                }
                ULog.i("延时${openBluetoothDelayTime}秒后开启蓝牙,蓝牙开启后的截止时间：${mOpenBluetoothDeadline}")
                delay(openBluetoothDelayTime.times(1000))
            }
            // Each round asks the device to enable Bluetooth and connects on success. Rounds are
            // 110 s apart, which is less than the 120 passed to enableDeviceBluetooth.
            while (isActive) {
                // 上报蓝牙开启时间
                if (!isInSearch2AddFriend()) {
                    sendThanConnectBluetooth()
                } else {
                    ULog.d("正处于雷达加好友时间内，不能发送开启蓝牙时间，并且不能连接设备蓝牙")
                }
                delay(110.times(1000L)) // 110秒之后才能开启下一次
            }
        }

    }


    /**
     * 判断是否处于雷达加好友的时间内
     * false:未处于雷达加好友时间内 true:处于雷达加好友时间内
     *
     */
    private fun isInSearch2AddFriend(): Boolean {
        // True while the add-pet search screen is showing, or for ten minutes after the time that
        // getKeepDeviceBluetoothOpen stores for this IMEI. Example: a stored 1,000,000 ms gives an
        // end of 1,600,000 ms, so at 1,500,000 ms the result is true.
        if (TrackerMapHelper.mIsInPetAddPetSearchActivity) {
            ULog.d("处于雷达加好友页面")
            return true
        }
        //如果当前时间小于使用附近找设备后的10分钟时间，那就不应该去连接蓝牙
        val searchFriendTimePlus = TrackerMapHelper.getKeepDeviceBluetoothOpen(mImei) + 10 * 60 * 1000
        val currentTimeMillis = System.currentTimeMillis()
        val isSearchFriend = currentTimeMillis < searchFriendTimePlus

        if (isSearchFriend) {
            ULog.d("正处于雷达加好友时间内 当前时间:$currentTimeMillis < 雷达加好友结束时间:${searchFriendTimePlus}")
        } else {
            ULog.d("未处于雷达加好友时间内 当前时间:$currentTimeMillis >= 雷达加好友结束时间:${searchFriendTimePlus}")
        }
        return isSearchFriend
    }

    private fun setDeviceProps(props: Map<String, Any>) {
        // No request is made without a stored token. The result is only logged and errors are
        // ignored.
        val accessToken = TrackTokenManager.instance.getToken(mImei)?:""
        if (accessToken.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.updateDeviceProps(
                props,
                0,
                mImei,
                accessToken,
                success = { code ->
                    ULog.d("setDeviceProps props=$props 请求结果 result：$code")
                },
                error = { }
            )
        }
    }

    internal fun handleGetDevicePropsError(error: ULifeError, controlCallback: ControlCallback) {
        ULog.d("handleGetDevicePropsError 请求异常：${error}")
        val errorMessage = ULifeAdapter.getCommonErrorMsg(error)
            ?: StringUtils.getString(R.string.gy_network_error)
        // Device-offline and GPS-mode errors are swallowed: neither onFail nor onSuccess runs, so
        // callers waiting on the callback get nothing. Every other code calls onFail with the
        // common message, or with the network-error string when there is none.
        when (error.code) {
            Error.DEVICE_OFFLINE_ERROR.code, Error.TRACK_MODE_GPS_ERROR.code -> {
            }

            else -> {
                controlCallback.onFail(errorMessage)

            }
        }
    }

    fun requestDeviceLocationUpdate(controlCallback: ControlCallback) {
        ULife.getDevice(mImei)?.requestDeviceLocationUpdate({
            controlCallback.onSuccess()
        }, {
            // A failure passes an empty message without the error details.
            controlCallback.onFail("")
        })
    }

    /**
     * On success the callback runs first; then a String value under key 2 updates
     * mDeviceOriginMode.
     */
    fun setDeviceProps(props: Map<String, Any>, controlCallback: ControlCallback) {
        ULife.getDevice(mImei)?.setProps(props, {
            handleGetDevicePropsSuccess(props, it!!, controlCallback)
        }, {
            handleGetDevicePropsError(it!!, controlCallback)
        })
    }


    fun startDeviceRing(ringDuration: Long, controlCallback: ControlCallback) {
        // Returns without calling back when no device exists for mImei. Otherwise loading is
        // dismissed on both paths before the callback runs.
        val device = ULife.getDevice(mImei) ?: return
        showLoading()
        device.setDeviceStartRing(ringDuration, {
            dismissLoading()
            controlCallback.onSuccess()
        }, {
            dismissLoading()
            handleGetDevicePropsError(it!!, controlCallback)
        })
    }

    fun stopDeviceRing(displayLoading: Boolean = true, controlCallback: ControlCallback) {
        val device = ULife.getDevice(mImei) ?: return
        // With displayLoading false, a silent stop skips the loading dialog on both paths.
        if (displayLoading) {
            showLoading()
        }
        device.setDeviceStopRing({
            if (displayLoading) {
                dismissLoading()
            }
            controlCallback.onSuccess()
        }, {
            if (displayLoading) {
                dismissLoading()
            }
            handleGetDevicePropsError(it!!, controlCallback)
        })

    }

    fun setDeviceLighting(lightTime: Int, controlCallback: ControlCallback) {
        // Follows the same loading and callback pattern as startDeviceRing.
        val device = ULife.getDevice(mImei) ?: return
        showLoading()
        device.setDeviceLighting(lightTime, {
            dismissLoading()
            controlCallback.onSuccess()
        }, {
            dismissLoading()
            handleGetDevicePropsError(it!!, controlCallback)
        })

    }

    fun stopDeviceFlashLight(controlCallback: ControlCallback) {
        // Follows the same loading and callback pattern as startDeviceRing.
        val device = ULife.getDevice(mImei) ?: return
        showLoading()
        device.stopDeviceFlashLight({
            dismissLoading()
            controlCallback.onSuccess()
        }, {
            dismissLoading()
            handleGetDevicePropsError(it!!, controlCallback)
        })
    }

    fun setDeviceMode(mode: WorkMode, controlCallback: ControlCallback) {
        // No loading dialog is shown for mode changes.
        ULife.getDevice(mImei)?.setDeviceMode(mode, {
            controlCallback.onSuccess()
        }, {
            handleGetDevicePropsError(it!!, controlCallback)
        })
    }


    private fun handleGetDevicePropsSuccess(
        props: Map<String, Any>, it: Map<String, Any>,
        controlCallback: ControlCallback,
    ) {
        ULog.d("setDeviceProps 请求结果： props=$props result=$it")

        controlCallback.onSuccess()
        // The mode update runs after onSuccess, so the callback still sees the previous origin
        // mode. Non-String values are ignored, and non-numeric strings are logged.
        props["2"]?.let { value ->
            if (value is String) {
                try {
                    mDeviceOriginMode = value.toInt()
                } catch (e: Exception) {
                    ULog.e("setDeviceProps setOriginMode error: $e")

                }
            }
        }
    }


    /**
     * 尝试向设备发送开启蓝牙指令
     */
    fun sendThanConnectBluetooth() {
        ULog.d("发送开启蓝牙指令")
        // Connecting is tried only after the enable command succeeds. A failure is only logged.
        enableDeviceBluetooth(object : ControlCallback {
            override fun onSuccess() {
                ULog.d("开启设备蓝牙成功后，连接设备")
                connectBluetooth()
            }

            override fun onFail(error: String) {
                ULog.d("开启设备蓝牙失败")

            }

        })
    }

    /**
     * 开启设备蓝牙
     */
    fun enableDeviceBluetooth(controlCallback: ControlCallback) {
        // Errors go through handleGetDevicePropsError, so offline and GPS-mode errors reach no
        // callback and no connection is tried.
        ULife.getDevice(mImei)?.enableDeviceBluetooth(120L, {
            controlCallback.onSuccess()
        }, {
            handleGetDevicePropsError(it!!, controlCallback)
        })
    }

    /**
     * 连接设备上报位置
     */
    private fun connectBluetooth() {
        // An existing BLE link goes straight to the upload loop. A new connection is made with a
        // 30000 timeout; a success reported for a different IMEI is only logged.
        if (BleManager.getInstance().isConnected(mImei)) {
            ULog.d("蓝牙已连接：$mImei")
            startLoopUploadTrackLocation()
        } else {
            ULog.d("未连上蓝牙，尝试连接$mImei")
            ULife.getDevice(mImei)?.connectDeviceBle(30000L, { imei, bleClient ->
                if (imei == mImei) {
                    ULog.i("设备imei:$mImei；蓝牙连接成功")
                    mBleClient = bleClient
                    startLoopUploadTrackLocation()
                } else {
                    ULog.i("设备imei：$imei ,mImei:$mImei；蓝牙连接成功")
                }
            }, { imei, status ->
                ULog.i("设备imei：$imei ,mImei:$mImei；蓝牙连接状态：$status")
            }, { imei, isActiveDisConnected ->
                ULog.i("设备imei：$imei ,mImei:$mImei；蓝牙连接错误：$isActiveDisConnected")
            })
        }
    }

    private fun startLoopUploadTrackLocation() {
        // Ensures there is a single upload loop. It runs on IO and ends when the job is cancelled
        // or BLE disconnects.
        if (mConnectBluetoothJob?.isActive == true) {
            ULog.d("已开启蓝牙连接协程")
        } else {
            ULog.i("connectBluetooth viewModelScope.launch")
            mConnectBluetoothJob = viewModelScope.launch(Dispatchers.IO) {
                ULog.i("设备imei：$mImei；已连接蓝牙")
                loopUploadTrackLocation(this)
            }
        }
    }

    // Uploads every 15 s; outside display mode 3 it skips rounds until 5 minutes have passed since the last upload
    private suspend fun loopUploadTrackLocation(coroutineScope: CoroutineScope) {
        // The first upload happens at once. Example outside mode 3: after a successful upload
        // resets the count to 0, the next 20 rounds only increment it. Once it reaches 20 (20 ×
        // 15000 = 300000 ms), every round uploads until a success resets it. Failed uploads leave
        // the count as it is, so uploads repeat every 15 s until one succeeds.
        uploadTrackLocation()
        if (!coroutineScope.isActive || !BleManager.getInstance().isConnected(mImei)) {
            return
        }
        delay(15000L)
        while (true) {
            var pastTime = mUploadTrackLocationDelayCount * 15000L
            if (mDeviceDisplayMode == 3 || pastTime >= 5 * 60 * 1000L) {
                uploadTrackLocation()
            } else {
                mUploadTrackLocationDelayCount++
            }
            if (!coroutineScope.isActive || !BleManager.getInstance().isConnected(mImei)) {
                return
            }
            delay(15000L)
        }
    }


    /**
     * Does nothing until both phone coordinates are known.
     */
    fun uploadTrackLocation() {
        var phoneLat = mMapOperation?.mPhoneLat
        var phoneLng = mMapOperation?.mPhoneLon
        if (phoneLat != null && phoneLng != null) {
            val baiduMapAbroadByIso2 = isBaiduMapAbroadByIso2(mDeviceInfo?.iso2)

            val useBaiduMap = mMapOperation is BaiduMapOperation
            ULog.d("uploadTrackLocation $phoneLat,$phoneLng useBaiduMap:$useBaiduMap baiduCoorType:${mMapOperation?.mCoorType} baiduMapAbroadByIso2:$baiduMapAbroadByIso2 deviceIso2:${mDeviceInfo?.iso2}")
            //百度地图且不在海外，需要转为wgs84坐标系
            if (useBaiduMap && !baiduMapAbroadByIso2) {
                // The result is read as longitude first, then latitude.
                CoordinateUtils.bd09ToWGS84(phoneLng, phoneLat).let { result ->
                    phoneLng = result[0]
                    phoneLat = result[1]
                }
            }
            // A success resets the skip counter, so loopUploadTrackLocation waits another five
            // minutes outside mode 3. Errors are ignored.
            ULife.getDevice(mImei)?.calibrateDeviceLocation(phoneLat!!, phoneLng!!, {
                mUploadTrackLocationDelayCount = 0
            }, {
            })
        }
    }

    /**
     * 百度地图，海外用百度地图的坐标系
     */
    private fun isBaiduMapAbroadByIso2(iso2: String?): Boolean {
        // The codes CN, HK, MO and TW return false, so BD09 coordinates are converted. Any other
        // code returns true when the map's coordinate type is WGS84 or the ISO code is non-empty.
        // Example: "US" returns true and the coordinates are sent unchanged. A null code with a
        // non-WGS84 map returns false.
        return when (iso2) {
            "CN" -> {
                false
            }

            "HK" -> {
                false
            }

            "MO" -> {
                false
            }

            "TW" -> {
                false
            }
            // 百度地图，海外用百度地图的坐标系
            else -> {
                if (mMapOperation?.mCoorType == CoorType.WGS84) {
                    true
                } else if (iso2?.isNotEmpty() == true) {
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Only the coroutines are cancelled; an existing BLE connection stays open.
     */
    fun stopUploadTrackerLocation() {
        if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
            mLoopOpenTrackerBluetoothJob?.cancel()
            ULog.d("取消开启设备蓝牙")
        }
        if (mConnectBluetoothJob?.isActive == true) {
            ULog.d("取消蓝牙连接，位置上报")
            mConnectBluetoothJob?.cancel()
        }

    }

    fun registerBluetoothStateBroadcast() {
        viewModelScope.launch {
            // Each call adds another collector that lasts as long as the view model. true values
            // start the upload and false values stop it.
            BluetoothMonitor.getBluetoothStateLivedata().collect(BluetoothStateCollector(this@TrackerMapViewModel))
        }
    }

    //获得当前高精度次数
    fun getAccuracyNum(): Int {
        // The count is stored as JSON under a key built from the IMEI and the display mode.
        val json = KVUtils.getInstance().getString(getAccuracySpKey())
        val time = TimeUtils.getDayKeyFormat().format(Date(System.currentTimeMillis()))
        if (!TextUtils.isEmpty(json)) {
            try {
                val accuracyBean = GsonUtils.fromJson(json, PositioningAccuracyBean::class.java)
                // The stored count applies only while its time string equals the current one from
                // getDayKeyFormat. Otherwise, or on empty or malformed JSON, the count is 0.
                if (time == accuracyBean.time)
                    return accuracyBean.num
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Example: IMEI "123" in display mode 2 gives "123POSITIONINGACCURACY2". A null display mode
     * uses 1.
     */
    fun getAccuracySpKey(): String = "$mImei" + "POSITIONINGACCURACY" + (mDeviceDisplayMode ?: 1)

    fun updateFindModeStepInfo() {
        // Runs only in display mode 2 and outside a high-accuracy task. A missing phone position
        // becomes 0.0, 0.0 before conversion. refreshPosition takes longitude before latitude.
        if (mDeviceDisplayMode == 2 && !isInHighAccuracyPosition()) {
            val convertLatlng =
                TrackerMapHelper.convert2WGS84(
                    mMapOperation?.mPhoneLat ?: 0.0,
                    mMapOperation?.mPhoneLon ?: 0.0,
                    mMapOperation is GoogleMapOperation
                )
            ULog.d("updateFindModeStepInfo 坐标转换前：${mMapOperation?.mPhoneLat ?: 0.0}, ${mMapOperation?.mPhoneLon ?: 0.0}, 转换后：${convertLatlng}")
            ULife.getDevice(mImei)?.getManager(TaskType.FIND)?.refreshPosition(convertLatlng.longitude,convertLatlng.latitude)
        }
    }

    //退出地图时的模式提示
    fun getChangeModeDialogTipsWhenExit(): String? {
        // Mode 3 names live and mode 2 names find paw; other modes give no exit tip.
        return when (mDeviceDisplayMode) {
            3 -> {
                StringUtils.getString(R.string.ui_track_exit_tips, StringUtils.getString(R.string.tracker_live_title))
            }

            2 -> {
                StringUtils.getString(R.string.ui_track_exit_tips, StringUtils.getString(R.string.tracker_find_paw))
            }

            else -> {
                null
            }
        }
    }

    //历史轨迹
    fun jump2HistoryTrack() {
        TheRouter.build(BaseApplication.getInstance().routeManager.historyTracker)
            .withString("deviceIso2", mDeviceInfo?.iso2)
            .withString("deviceImei", mImei)
            .navigation()
    }

    //宠物社交
    fun jump2PetSocialContactPage() {
        CommonFlutterBoostDelegateImpl.openPetSocialContactPage(
            mapOf(
                "imei" to mImei,
                "deviceType" to (mDeviceType ?: "")
            )
        )
    }

    fun jump2Record() {
        TheRouter.build(BaseApplication.getInstance().routeManager.modifyRecorder)
            .withString("deviceImei", mImei)
            .navigation()
    }

    //Pet's Protective Fence
    fun jump2Fence() {
        TheRouter.build(BaseApplication.getInstance().routeManager.electronicHome)
            .withString("deviceImei", mImei)
            .withString("title", StringUtils.getString(R.string.tracker_pet_home))
            .navigation()
    }

    //Jump 2 Music
    fun jump2Music() {
        TheRouter.build(BaseApplication.getInstance().routeManager.petMusic)
            .withString("deviceImei", mImei)
            .navigation()
    }

    fun loadSelectDevicesInfo(devices: List<DeviceBean>) {
        // The list is kept for getDeviceName and removeUnBindDeviceFromSelected. Devices without
        // an IMEI are left out of the query.
        mSelectMultiDeviceList = devices
        val imeiList = mutableListOf<String>()
        for (item in devices) {
            item.imei?.let { imeiList.add(it) }
        }
        queryDeviceInfoList(imeiList)
    }

    private fun queryDeviceInfoList(imeiList: List<String>) {
        showLoading()
        // The batch request goes through the current device's object. Results that fail the type
        // cast are dropped, and the list is published even when it is empty.
        ULife.getDevice(mImei)?.getDeviceList(
            imeiList,
            "1",
            "1",
            "1",
            "1",
            { resultList ->
                val data = mutableListOf<TrackDeviceAggregationInfo>()
                resultList?.forEach { deviceBean ->
                    ClassConvertUtil.safeCastType(
                        deviceBean,
                        TrackDeviceAggregationInfo::class.java
                    )?.let {
                        data.add(it)
                    }
                }
                mTrackDeviceAggregationLiveData.value = data
                dismissLoading()
            },
            {
                // Errors are shown as a toast, and then loading is dismissed.
                commonProcessErrorWithToast(
                    ULifeAdapter.convertErrorToResponseThrowable(
                        it
                    )
                )
                dismissLoading()
            }
        )
    }

    fun convert2TrackerInfo(info: TrackDeviceAggregationInfo): TrackerInfo {
        val devicePostion = info.positionResponse?.info
        val trackerDeviceInfo = info.petResponse?.info
        val deviceAttribute = info.propertyResponse?.info

        // The loop stops at the first fence with safe equal to 1, giving true. Otherwise any fence
        // with safe equal to 0 gives false, and no fences or only other values leave null.
        // Example: [0, 1] gives true, [0, 2] gives false and [] gives null.
        var isFence: Boolean? = null
        val fenceList = info.fenceResponse?.list
        if (fenceList != null) {
            for (fence in fenceList) {
                if (fence.safe == 1) {//safe - 1：在安全区域 0：不在安全区域
                    isFence = true
                    break
                } else if (fence.safe == 0) {
                    isFence = false
                }
            }
        }

        val battery = parsePropInt(deviceAttribute, "1")
        val steps = parsePropInt(deviceAttribute, "23")

        //解析免打扰
        val disturbStr = deviceAttribute?.get("27")?.toString()
        val disturbCMD = deviceAttribute?.get("34")?.toString()
        ULog.d("parseProps oldDnd:$disturbStr newDnd:$disturbCMD")
        // Key 34 is used when it is non-empty, otherwise key 27. Only the first switch status is
        // converted to an Int.
        val disturb = if (!TextUtils.isEmpty(disturbCMD)) parsePropDisturb(disturbCMD)?.toInt() else parsePropDisturb(disturbStr)?.toInt()

        val trackerInfo = TrackerInfo(
            address = devicePostion?.address,
            headerUrl = trackerDeviceInfo?.avatar,
            inSafe = isFence,
            battery = battery,
            signalStrength = steps,
            signalType = devicePostion?.type,
            time = devicePostion?.time,
            connectStatus = info.connectStatus,
            imei = info.imei,
            subType = devicePostion?.subType,
            doNotDisturb = disturb
        )
        // Airplane parsing also writes the start and total onto trackerInfo when they parse.
        val airplaneMode = if (deviceAttribute?.get("17") != null) {
            parseMultiDeviceAirplane(deviceAttribute?.get("17").toString(), trackerInfo)
        } else false

        trackerInfo.airplaneMode = airplaneMode
        // An open airplane window forces offline even when the server reports online.
        trackerInfo.online = info.onlineStatus && !airplaneMode
        trackerInfo.name = getDeviceName(info)
        return trackerInfo
    }

    fun parsePropDisturb(value: String?): String? {
        // Null input or an empty parse result gives null; otherwise the first entry is returned.
        val switchArray = value?.let { ParseSwitchCmd.parseSwitchStatus(it) }
        if (switchArray == null || switchArray.isEmpty()) return null
        else return switchArray[0]
    }

    private fun getDeviceName(trackDeviceAggregationInfo: TrackDeviceAggregationInfo): String? {
        // Nickname takes priority over display type. Devices not in the selected list get null.
        mSelectMultiDeviceList?.let { list ->
            for (it in list) {
                if (it.imei == trackDeviceAggregationInfo.imei) {
                    return it.nickname ?: it.displayType
                }
            }
        }
        return null
    }

    private fun parsePropInt(deviceAttribute: Map<String, Any>?, key: String): Int? {
        // Returns null for a missing, empty or non-numeric value; bad numbers are also logged.
        val result = deviceAttribute?.get(key)?.toString()
        try {
            if (result != null && result.isNotEmpty()) return result.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.d("parsePropInt error：$result")
        }
        return null
    }

    //飞行模式总时长：分钟，飞行模式起始时间：时间戳 秒
    private fun parseMultiDeviceAirplane(data: String, trackerInfo: TrackerInfo): Boolean {
        ULog.d("parseMultiDeviceAirplane 当前飞行模式状态:$data")
        // Uses the same format as handleAirplaneMode, but a bad total or a bad start becomes 0.
        // Values are written to trackerInfo only when they parse. Example: "1,30,x" uses start 0,
        // so now − 0 exceeds 1800 and the result is false.
        if (!data.contains(",")) return false
        val airplaneList = data.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (airplaneList.size < 3) return false
        if ("1" != airplaneList[0]) return false//第一位是飞行模式位 0:不在飞行模式 1:在飞行模式
        val time = try {
            airplaneList[1].toInt().apply { trackerInfo.airplaneTotalTime = this }
        } catch (e: NumberFormatException) {
            0
        }
        val currentTime = System.currentTimeMillis() / 1000
        val startTime = try {
            airplaneList[2].toLong().apply { trackerInfo.airplaneStartTime = this }
        } catch (e: Exception) {
            ULog.d("当前为飞行模式，解析时间异常："+e)
            0L
        }
        ULog.d("parseMultiDeviceAirplane 当前时间：${currentTime}, 飞行模式开始时间：${startTime}, 飞行模式时间: $time 分")
        if (currentTime - startTime > 60 * time)//结束了
            return false
       else return true
    }

    fun drawMultiDeviceMarker(context: Context, positionList: List<MarkerInfo>) {
        mMapOperation?.drawMultiDeviceMarker(context, positionList)
    }

    fun jump2ServiceActivity() {
        // customerId is added only when a user id is found, and deviceType only when it is
        // non-empty.
        viewModelScope.launch {
            val param = mutableMapOf<String, String>("imei" to mImei)
            mUserRepository.user()?.userId?.let { param["customerId"] = it }
            val deviceType = mDeviceType
            if(deviceType?.isNotEmpty() == true){
                param["deviceType"] = deviceType
            }
            CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(param)
        }
    }

    fun getPositionAccuracyText(origin: Int, bound: Int): SpannableString {
        // origin is inclusive and bound is exclusive, and nextInt throws unless origin is below
        // bound. Example: 80 and 95 can give "87%". That text is then coloured where it first
        // appears in the string.
        val random = ThreadLocalRandom.current().nextInt(origin, bound)
        val numberText = "$random%"
        val allText = StringUtils.getString(R.string.gy_improve_positioning_accuracy, numberText)
        val numberColor = SpannableString(allText)
        val colorSpan = ForegroundColorSpan(ColorUtils.getColor(R.color.gy_color_0b7e2f))
        val index = allText!!.indexOf(numberText)
        numberColor.setSpan(colorSpan, index, index + numberText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return numberColor
    }

    fun removeUnBindDeviceFromSelected(unbindDeviceImei: String): Int {
        // Returns the index of the first device with that IMEI, or -1. On a match the list is
        // replaced by a copy without that device. Example: IMEIs [a, b, c] with b returns 1 and
        // leaves [a, c].
        var deleteIndex = -1
        if (mSelectMultiDeviceList != null) {
            run loop@{
                mSelectMultiDeviceList?.forEachIndexed { index, device ->
                    if (device.imei == unbindDeviceImei) {
                        deleteIndex = index
                        return@loop
                    }
                }
            }
            if (deleteIndex >= 0) {
                mSelectMultiDeviceList = mSelectMultiDeviceList?.toMutableList()?.apply { removeAt(deleteIndex) }
            }
        }
        return deleteIndex
    }

    fun updateCurrentDevice(device: DeviceBean?) {
        // A changed IMEI first loads the cached position from the database.
        if (device?.imei != mDeviceInfo?.imei) {
            ULog.d("设备imei变化，查询本地设备定位信息")
            device?.imei?.let { queryDevicePositionFromDb(it) }
        } else {
            ULog.d("设备imei未变化，无需查询本地设备定位信息")
        }
        // mDeviceInfo is replaced before the function list is rebuilt, so the family-group entry
        // follows the new device's share flag.
        mDeviceInfo = device

        queryDeviceFunctionList()
        if (mMapOperation?.mDeviceIso2 != device?.iso2) {
            ULog.d("更新地图ISO2 old:${mMapOperation?.mDeviceIso2} new:${device?.iso2}")
            mMapOperation?.mDeviceIso2 = mDeviceInfo?.iso2
        }

        val newName = device?.nickname ?: device?.displayType
        // The eSIM function query runs only when the displayed name changes, together with the
        // name update.
        if (newName != mCurrentTrackerInfo.name) {
            ULog.d("更新显示设备名称：$newName")
            mCurrentTrackerInfo.name = newName

            updateCurrentTrackerInfo()
            queryDeviceFunctionList(device)
        }
    }

    /**
     * 跳转通话记录
     */
    fun jump2CallLog() {
        TheRouter.build(BaseApplication.getInstance().routeManager.trackerCallLogActivity)
            .withString("SceneType", mSceneType)
            .withString("deviceImei", mImei)
            .withString("deviceType", mDeviceType)
            .navigation()
    }

    fun jump2TrainingList() {
        // Passes the current pet info as a Serializable extra. It is null until queryPetInfo or
        // queryDeviceInfoFromDb fills it.
        TheRouter.build(BaseApplication.getInstance().routeManager.trackerTrainingListActivity)
            .withString("deviceImei", mImei)
            .withString("SceneType", mSceneType)
            .withSerializable("intent_key_tracker_info", mTrackerDeviceInfo.value)
            .navigation()
    }

    fun jump2FamilyGroup() {
        TheRouter.build(BaseApplication.getInstance().routeManager.trackerFamilyGroupActivity)
            .withString("deviceImei", mImei)
            .navigation()
    }

    fun getDevicePositionTaskController(): TaskController? {
        // The FIND task manager. startProximityScan and the real-time tracking flag also go
        // through it.
        return ULife.getDevice(mImei)?.getManager(TaskType.FIND)
    }

    fun getDeviceTrackController(): TaskController? {
        return ULife.getDevice(mImei)?.getManager(TaskType.TRACK)
    }

    fun startDevicePositionTask(switchMode: Int? = null, sendStartFindModeCmd: Boolean) {
        // A missing phone position becomes 0.0, 0.0 before conversion to WGS84.
        val wgs84Position = TrackerMapHelper.convert2WGS84(mMapOperation?.mPhoneLat ?: 0.0, mMapOperation?.mPhoneLon ?: 0.0,mMapOperation is GoogleMapOperation)
        ULog.d("startDevicePositionTask 坐标转换前：${mMapOperation?.mPhoneLat ?: 0.0}, ${mMapOperation?.mPhoneLon ?: 0.0}, 转换后：$wgs84Position")
        val deviceFlag = if (sendStartFindModeCmd) 0 else 1
        val taskController = ULife.getDevice(mImei)
        taskController?.startDevicePositionTask(deviceFlag, wgs84Position.longitude, wgs84Position.latitude,
            {
                ULog.d("startDevicePositionTask start")
                // Find mode is marked active only once the task reports that it started. Event 513
                // carries the switch mode.
                mIsInFindMode = true

                emitUlifeEventData(ULifeEventData(513, null, switchMode))
            },
            {
                ULog.d("startDevicePositionTask onFindModeStatusChange =$it")
                emitUlifeEventData(ULifeEventData(515, null, it))
            },
            {
                ULog.d("startDevicePositionTask onError =$it")
                viewModelScope.launch(Dispatchers.Main) {
                    // Errors are handled on the main thread by DevicePositionErrorHandler, which
                    // may emit event 516.
                    DevicePositionErrorHandler(this@TrackerMapViewModel, it, switchMode)()

                }
            },
            {
                ULog.d("startDevicePositionTask onEnd =$it")
                // The end event 514 is emitted before the find-mode flag is cleared.
                emitUlifeEventData(ULifeEventData(514, null, null))
                mIsInFindMode = false
            })
    }

    fun isInFindModeTask(): Boolean {
        return ULife.getDevice(mImei)?.getManager(TaskType.FIND)?.isRunning ?: false
    }

    /**
     * 开启追踪
     */
    fun startTrackingDevicePositionTask(isRealTimeTrack: Boolean = false) {
        // For real-time tracking, flag 1 is set on the FIND task controller before the tracking
        // task starts.
        if (isRealTimeTrack) {
            val flag = 1
            getDevicePositionTaskController()?.setFlag(flag)
        }
        ULife.getDevice(mImei)?.startTrackingDevicePositionTask({
            // Events: 257 on start with the real-time flag, 259 for updates and 258 on end. Errors
            // go through TrackingPositionErrorHandler, which may emit 260.
            mIsInTracking = true
            emitUlifeEventData(ULifeEventData(257, null, isRealTimeTrack))

        }, {
            emitUlifeEventData(ULifeEventData(259, null, it))
        }, {
            viewModelScope.launch(Dispatchers.Main) {
                TrackingPositionErrorHandler(this@TrackerMapViewModel, it, isRealTimeTrack)()
            }
        }, {
            mIsInTracking = false
            emitUlifeEventData(ULifeEventData(258, null, it))
        })
    }

    /**
     * 关闭追踪任务
     */
    fun stopTrackingDevicePositionTask() {
        ULife.getDevice(mImei)?.getManager(TaskType.TRACK)?.stop()
    }

    fun isInTrackingTask(): Boolean {
        return ULife.getDevice(mImei)?.getManager(TaskType.TRACK)?.isRunning ?: false
    }

    fun stopDevicePositionTask() {
        ULife.getDevice(mImei)?.getManager(TaskType.FIND)?.stop()

    }

    fun changeToNormal() {
        // Stops tracking first, then the find task.
        stopTrackingDevicePositionTask()
        stopDevicePositionTask()
    }

    fun startDeviceHighPrecisionPositioningTask(
        accuracyPositionCallback: ((AccuracyPosition) -> Unit),
        onEndCallback: () -> Unit
    ) {
        // Without a device it returns before showing loading. Loading is then dismissed on every
        // state change, on error and on end.
        val device = ULife.getDevice(mImei) ?: return
        showLoading()
        device.startDeviceHighPrecisionPositioningTask(
            null,
            {
                ULog.d("onStarted")
            },
            {
                dismissLoading()
                accuracyPositionCallback.invoke(it!!)
                ULog.d("onStateChange:$it")
            },
            {
                ULog.d("onError:$it")
                dismissLoading()
            },
            {
                onEndCallback.invoke()
                dismissLoading()
                ULog.d("HighPrecisionPositioningTask onEnd")
            }
        )
    }

    // 停止高精度定位
    fun stopDeviceHighPrecisionPositioningTask() {
        ULog.d("stopDeviceHighPrecisionPositioningTask")
        // The loading shown here is dismissed by the end or state callbacks registered in
        // startDeviceHighPrecisionPositioningTask.
        showLoading()
        getAccuracyPositionTaskController()?.stop()
    }

    fun nextDeviceHighPrecisionPositioningTask() {
        ULog.d("nextDeviceHighPrecisionPositioningTask")
        showLoading()
        // As with stop, the loading is dismissed by the callbacks of the running high-accuracy
        // task.
        getAccuracyPositionTaskController()?.next()
    }

    fun getAccuracyPositionTaskController(): TaskController? {
        return ULife.getDevice(mImei)?.getManager(TaskType.ACCURACY_POSITION)
    }


    fun updateDevicePosition() {
        // Does the same as updateFindModeStepInfo, but without the display-mode and high-accuracy
        // checks.
        val lat = mMapOperation?.mPhoneLat ?: 0.0
        val lon = mMapOperation?.mPhoneLon ?: 0.0
        val position = TrackerMapHelper.convert2WGS84(
            lat,
            lon,
            (mMapOperation is GoogleMapOperation)
        )
        ULog.d("updateDevicePosition 坐标转换前：${mMapOperation?.mPhoneLat ?: 0.0}, ${mMapOperation?.mPhoneLon ?: 0.0}, 转换后：$position")
        ULife.getDevice(mImei)?.getManager(TaskType.FIND)?.refreshPosition(position.longitude, position.latitude)
    }

    fun startProximityScan(callBack: LifeCallBack) {
        getDevicePositionTaskController()?.startProximityScan(callBack)
    }

    private fun createNewBleClient(imei: String) {

    }

    fun convert2TrackerDeviceProps(it: com.ixvonia.sdk.tracker.bean.TrackerDeviceProps): TrackerDeviceProps {
        // The do-not-disturb string is reduced to its first switch status and converted to Int, or
        // to null when that status is empty. The other fields are passed through by position.
        val propDisturb = parsePropDisturb(it.doNotDisturb)
        return TrackerDeviceProps(
            it.battery,
            it.frequency,
            it.originMode,
            it.displayMode,
            it.error,
            it.emergencyNet,
            it.signalStrength,
            it.online,
            it.airplaneMode,
            it.light,
            it.airplaneStartTime,
            it.airplaneTotalTime,
            propDisturb.run {
                if (!isNullOrEmpty()) this.toInt() else null
            },
            it.ssid
        )
    }

    fun disconnectBle() {
        ULifeAdapter.disconnectBle(mImei)
    }

    fun isInHighAccuracyPosition(): Boolean {
        // Returns false when no device or accuracy manager exists.
        val isRun = ULife.getDevice(mImei)?.getManager(TaskType.ACCURACY_POSITION)?.isRunning ?: false
        ULog.d("isHighAccuracyPosition = $isRun")
        return isRun
    }


    fun queryBanner() {
        bannerRepository.queryBanner(
            "banner_petphone_training_letter",
            null,
            false,
            "banner_petphone_training_letter"
        )
    }

    fun queryDeviceFunctionList(deviceBean: DeviceBean?) {
        // A null device or a shared-member device hides the eSIM entry at once.
        if (deviceBean == null || deviceBean.shareGroupMemberFlag == "1") {
            ULog.d("当前设备为共享设备，不查询功能列表")
            mDisplayEsimLiveData.postValue(false)
            return
        }
        val list = listOf("ADD_ESIM_PACKAGE_TERMINALTYPE_LIST")
        // The cached parameters are checked first and the network result later.
        // getDeviceFunctionList may therefore run twice, and whichever run finishes last sets
        // mDisplayEsimLiveData.
        queryDeviceFunctionListFromDb(list)
        mQueryParaInfoRepository.queryParameterInfoList(list, { paramInfoList ->
            if (paramInfoList != null) {
                getDeviceFunctionList(paramInfoList)
            }
        }, {
            // A network failure posts false.
            mDisplayEsimLiveData.postValue(false)
        })
    }

    private fun queryDeviceFunctionListFromDb(paramCodeList: List<String>) {
        viewModelScope.launch {
            val list = mQueryParaInfoRepository.queryParameterInfoListDb(paramCodeList)
            if (list != null) {
                val paramList = arrayListOf<QueryParameterInfoBean>()
                list.forEach {
                    paramList.add(QueryParameterInfoBean(it.paramCode, it.paramValue))
                }
                getDeviceFunctionList(paramList)
            }
        }
    }

    // Each parameter value lists the supported device types separated by "|"
    private fun getDeviceFunctionList(list: List<QueryParameterInfoBean>) {
        // Example: paramValue "A|B" with local type "B" turns on display and calls
        // queryFunctionInfo. Type "C", or no local type, posts false. A null paramValue with a
        // known type counts as supported.
        viewModelScope.launch(Dispatchers.IO) {
            var display = false
            val device = mDeviceRepository.queryLocalDeviceInfo(mImei ?: "")
            val type = device?.type
            list.forEach {
                val split = it.paramValue?.split("|")
                if (type.isNullOrEmpty() || (split != null && !split.contains(type))) {
                    ULog.d("当前设备${type}不支持该功能${it}")
                } else {
                    when (it.paramCode) {
                        "ADD_ESIM_PACKAGE_TERMINALTYPE_LIST" -> display = true
                        else -> {
                            ULog.d("当前版本暂不支持此功能")
                        }
                    }
                }
            }
            if (display) {
                queryFunctionInfo()
            } else
                mDisplayEsimLiveData.postValue(false)
        }
    }

    fun queryFunctionInfo() {
        viewModelScope.launch {
            val userBean = mUserRepository.user()
            mDeviceRepository.queryFunctionInfo(
                userBean?.accessToken ?: "",
                userBean?.userId ?: "",
                mImei,
                {
                    ULog.d("queryFunctionInfo success: $it")
                    // showESIM "1" posts true and any other FunctionInfo posts false. A result of
                    // another type posts nothing.
                    if (it is FunctionInfo) {
                        if ("1" == it.showESIM) {
                            mDisplayEsimLiveData.postValue(true)
                        } else {
                            mDisplayEsimLiveData.postValue(false)
                        }
                    }

                },
                {
                    ULog.d("queryFunctionInfo error: $it")
                    mDisplayEsimLiveData.postValue(false)
                },
            )
        }
    }

    fun queryESimInstallResult() {
        viewModelScope.launch {
            val userBean = mUserRepository.user()
            mDeviceRepository.queryESimInstallResult(
                userBean?.accessToken ?: "",
                userBean?.userId ?: "",
                mImei,
                {
                    ULog.d("queryESimDetail success: $it")
                    // Results that are not an ESimInstallResult post null, and so do errors;
                    // errors also show the network toast.
                    if (it is ESimInstallResult) {
                        mEsimInstallResultLiveData.postValue(it)
                    } else {
                        mEsimInstallResultLiveData.postValue(null)
                    }
                },
                {
                    showToast(R.string.gy_network_error)
                    mEsimInstallResultLiveData.postValue(null)
                    ULog.d("queryESimDetail error: $it")
                },
            )
        }
    }

}
