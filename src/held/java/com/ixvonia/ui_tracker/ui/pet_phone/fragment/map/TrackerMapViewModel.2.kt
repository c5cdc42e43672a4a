package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.client.device.entity.ESimInstallResult
import com.ixvonia.sdk.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.tracker.task.find.FindModeStatus
import com.ixvonia.sdk.tracker.task.tools.ble.BleClient
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui.common.config.WebAppConfig
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.bean.TrackerDeviceFunction
import com.ixvonia.ui_tracker.bean.TrackerDeviceProps
import com.ixvonia.ui_tracker.bean.TrackerInfo
import com.ixvonia.ui_tracker.bean.TrackerOnlineBean
import com.ixvonia.ui_tracker.util.map.IMapsOperation
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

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
    private var mConnectBluetoothJob: Job? = null
    private var mBleClient: BleClient? = null

    private var isCloseToDevice: Boolean = false
    private var mAirplaneStartTime: Long? = null
    private var mAirplaneTotalTime: Int? = null

    val mDeviceFunctionList = MutableLiveData<List<TrackerDeviceFunction>>()
    var mTrackerPermissionHelper: PermissionHelper? = null

    // 当前选择的设备的imei值
    var mImei:String = ""


    fun isDeviceNormalStatus(): Boolean {
        // This reports only the online flag and checks no other status.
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
     * 设备模式改变
     */
    var mDeviceOriginMode: Int? = null
        set(value) {
            // The raw mode is always stored, but the display mode is only recalculated once a
            // device id is set. 0x00 and 0x02 both show as MODE_NORMAL, 0x01 as MODE_TRACKING, and
            // any other value clears the display mode to null.
            field = value
            if(mDeviceInfo?.device_id.isNullOrBlank()){
               return
            }
            val model = when (value) {
                0x00 -> MODE_NORMAL
                0x01 -> MODE_TRACKING
                0x02 -> {
                   MODE_NORMAL
                }
                else -> null
            }
            mDeviceDisplayMode = model
        }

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

    private val mQueryParaInfoRepository:QueryParaInfoRepository by lazy {
        QueryParaInfoRepository()
    }

    // 上传定位延时的累加次数
    @Volatile private var mUploadTrackLocationDelayCount = 0
    // 是否已经进入追踪模式
    private var isEnterFollow:Boolean = false
    private var mCurrentDeviceLiveData: LiveData<DeviceBean?>? = null

    // 设备是否在线
    var mDeviceIsOnline: Boolean = false

    // 当前显示的设备模式
    private var mDeviceDisplayMode: Int? = null
        set(value) {
            field = value
        }

    var mIsUseRealTimeTrack: Boolean = false


    // 场景类型
    var mSceneType: String? = null

    var mDeviceType : String? = null

    // 多选设备列表
    var mSelectMultiDeviceList:List<DeviceBean>?= null



    // 进入导航模式还是退出导航模式
    fun enterFoll(flag:Boolean){
        if(flag) {
            startFollowMode()
        }else{
            // 停止追踪模式
            stopFollowMode()
        }
    }
    private fun startFollowMode(){
        ULog.d("startFollowMode")
        isEnterFollow = true
        // Both starting and stopping follow mode discard the accumulated points, so each session
        // starts empty. This does nothing while mMapOperation is null.
        clearLatLngs()
    }

    fun stopFollowMode(){
        ULog.d("stopFollowMode")
        isEnterFollow = false
        clearLatLngs()
        // Only stopping resets mIsInTracking; starting leaves it as it was.
        mIsInTracking = false
    }




    private fun clearLatLngs() {
        mMapOperation?.mLatLngs?.clear()
    }

    /**
     * 一次高精度定位阶段结束；
     * */
    fun handleHighAccuracyPositionEnd() {
        if (!mIsInFindMode) {
            ULog.d("高精度结束：非寻人模式，不处理")
        }else {
            ULog.d("高精度结束：收到任务步骤？" + (currentFindModeStatus == null))
            if(currentFindModeStatus != null){
                // 已经有步骤，直接显示步骤
                ULog.d("高精度结束：显示步骤->$currentFindModeStatus")
                // An existing step is shown as event 515. The fallback below uses the same code,
                // so the receiver handles both cases in the same way.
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
     * The replay cache is unbounded, so every event emitted is kept and replayed in full to each
     * new collector until releaseUlifeEventDataCollect clears it; with unlimited replay, emit
     * never suspends.
     */
    val ulifeEventDataFlow: SharedFlow<ULifeEventData> = _ulifeEventDataFlow
    
    fun emitUlifeEventData(eventData: ULifeEventData) {
        // The emit runs in a new coroutine, so the event reaches the flow after this call returns,
        // not during it.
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
        // Each call starts another collector that runs until viewModelScope is cancelled, so
        // calling this twice delivers every event, including the replayed history, twice.
        viewModelScope.launch() {
            ulifeEventDataFlow.collect { data ->
                callback.invoke(data)
            }
        }
    }

    fun releaseUlifeEventDataCollect(){
        // This only drops the replay history; collectors already started keep receiving new
        // events.
        _ulifeEventDataFlow.resetReplayCache()
    }

    /**
     * This returns the current number and then increments it. Once the counter passes 9999 it
     * restarts at a random value from 0 to 999, so returned numbers stay within 0..9999 and a
     * Short never overflows. For example, after 9999 is returned, the next number is random, such
     * as 412.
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
    private val mSceneDeviceRepository = SceneDeviceRepository()
    private val mDeviceRepository = DeviceRepository()

    /**
     * The query is created once, when the view model is constructed.
     */
    val mDevicesLiveData = mDeviceRepository.queryDeviceLiveByTypeList(WebAppConfig.supportPetPhone)
    var mTrackerDeviceInfo = MutableLiveData<TrackerDeviceInfo?>()
    var mFenceList = MutableLiveData<List<FenceInfo?>?>()
    var mDevicePosition = MutableLiveData<DevicePostion?>()
    var mTrackerDeviceProps = MutableLiveData<TrackerDeviceProps?>()
    val mCurrentTrackerInfoLiveData = MediatorLiveData<TrackerInfo?>()
    val mTrackDeviceAggregationLiveData by lazy {
        MutableLiveData<List<TrackDeviceAggregationInfo?>?>()
    }

    var mOnlineLiveData = MutableLiveData<TrackerOnlineBean?>()
    var mAutoJump2Airplane = true
    //广告推广页面部分
    private val bannerRepository = BannerRepository()
    val bannerLiveData
        get() = bannerRepository.mBannerInfoLiveData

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
    private var ringState =false

    /**
     * This copies mImei as it stands at construction. Later changes to mImei do not update this
     * object.
     */
    var mCurrentTrackerInfo: TrackerInfo? = TrackerInfo(
        imei = mImei,
    )
        private set

    /**
     * 流水号
     */
    private var mStreamNo: Short = Random.nextInt(1000).toShort()

    /**
     * This advances the same mStreamNo counter as generateStreamNo, so calls to the two functions
     * draw from one sequence.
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

}
