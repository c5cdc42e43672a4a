/*
 * Backs the device detail screen. It loads properties, position, fences, pet info and supported
 * features for the device keyed by mac, mostly through ULife.getDevice(mac) and the repositories,
 * and delivers results to the fragment in mView or to LiveData. Polled properties (parseProps) and
 * pushed ones (updateAwsDeviceProps) both set isDeviceIsConnect and deviceAirplaneMode. Those two
 * flags gate the online display, the one-shot mode display and the bluetooth location upload loop.
 * Close-range search runs on searchHandler ticks that compare signal trend and distance and play
 * voice prompts. mac, mSceneType and mView must be set before requests, since most view updates
 * are skipped while mView is null.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.common.socket.bt.BluetoothMonitor
import com.ixvonia.sdk.client.bss.entity.response.QueryParameterInfoBean
import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo
import com.ixvonia.sdk.db.data.location.DeviceLocationBean
import com.ixvonia.sdk.common.mqtt.aws.AwsInitData
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.pet.util.SignalStrengthTracker
import com.lanrotor.lansatra.find.util.VoicePlayHelper
import com.ixvonia.sdk.pet.util.find.CloseRangeSearch
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.ServiceException
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.tracker.task.TaskController
import com.ixvonia.sdk.tracker.task.find.FindModeStatus
import com.ixvonia.sdk.tracker.task.find.LifeCallBack
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPosition
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.tracker.ReportFrequency
import com.ixvonia.sdk.tracker.tracker.TaskType
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.RomUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.mqtt.MqttClientWrap
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.CoordinateUtils
import com.ixvonia.ui.common.util.TrackerHttpsUtils
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui.common.util.ULifeHelper
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.TrackerDeviceProps
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapViewModel
import com.ixvonia.ui_tracker.util.TrackerMapHelper
import com.therouter.TheRouter
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

private const val BLUETOOTH_KEEP_TIME = 120L

/**
 * View model of the device detail screen.
 */
class DeviceDetailViewModel : BaseViewModel() {
    private val mUserRepository = UserRepository()
    private val mSalesRepository = SalesRepository()
    private val mTrackerRepository = TrackerRepository()
    private val mLocationRepository = LocationRepository()
    /**
     * Created on first access, unlike the three repositories above, which are built together with
     * the view model.
     */
    private val mDeviceRepository: DeviceRepository by lazy { DeviceRepository() }
    private val mQueryParaInfoRepository: QueryParaInfoRepository by lazy { QueryParaInfoRepository() }
    /**
     * Receives the device's cached location from LocationRepository in queryDeviceInfoFromDb. It
     * is written with postValue because that method runs on an IO coroutine.
     */
    val queryLocationInfo = MutableLiveData<DeviceLocationBean>()

    var isTryRing: Boolean = true
    /**
     * Set true only when a start-ring request succeeds. Any stop-ring result or a failed start
     * sets it false, and each change is mirrored to the view through updateRingView.
     */
    var ringState: Boolean = false

    /**
     * Second comma field of property "13". It is stored next to ssid when that property splits
     * into at least two fields.
     */
    private var mPwd: String? = null
    /**
     * Phone position, written only by updatePhoneLocation. While it is null,
     * startUploadTrackerLocation does not start the bluetooth loop and uploadTrackLocation sends
     * nothing.
     */
    var mMyLatitude: Double? = null
        private set
    var mMyLongitude: Double? = null
        private set
    /**
     * Coordinate type of the phone fix. When it equals CoorType.WGS84, isBaiduMapAbroadByIso2
     * treats every country code outside CN, TW, HK and MO as abroad, even an empty one.
     */
    var mMyLocationCoorTypeBaidu: String? = CoorType.BD09LL

    /**
     * Highest find-task state accepted so far. startFindTask ignores lower states, onEnd resets it
     * to 0, and the end of a high-precision task raises it to at least 4.
     */
    private var mLastFindSate = 0
    var mLastAvatar: String? = null
    /**
     * Gates playRing: voice prompts play only while this holds true, so a null value keeps the
     * close-range search silent.
     */
    var mIsSupportFindRing = MutableLiveData<Boolean>()
    var mIsSupportBuyServicePackageLiveData = MutableLiveData<Boolean>()
    /**
     * Three-way switch for startUploadTrackerLocation: true allows the loop, while false and null
     * each only log.
     */
    var mIsSupportBleLiveData = MutableLiveData<Boolean>()
    var mIsSupportBatteryLiveData = MutableLiveData<Boolean>()
    var mIsSupportFindMode = MutableLiveData<Boolean>()
    /**
     * Device key for every ULife.getDevice lookup, repository query and route extra, and the
     * prefix of getAccuracySpKey. connectBluetooth also compares callback device ids against it.
     */
    var mac: String = "3089D33C6B46"
    var mDeviceType: String = ""
    /**
     * Device country code. It picks coordinate types in getCoorType and domestic versus abroad in
     * isBaiduMapAbroadByIso2, which in turn decides whether uploadTrackLocation converts from
     * BD09.
     */
    var deviceIso2: String = ""
    private var mFunctionListEntity: FunctionListEntity? = null
    var mPreJoinActEntity: PreJoinActEntity? = null
    /**
     * Turns the position timestamp into the year/month/day hour:minute text sent to map markers
     * and to the close-range target.
     */
    private val mDateTimeFormatter = SimpleDateFormat("yyyy/MM/dd HH:mm")
    var mDay: Int = 0
    /**
     * Read by useGoogleMap. When WebAppConfig.useGoogleMapHkMacTw is off, this flag together with
     * Play services alone decides the map.
     */
    var isAbroad: Boolean = false
    /**
     * Target Wi-Fi name, taken from the first field of property "13" or from AWS props. It is
     * handed to the close-range search, and updateTargetWifi pushes it again when it changes
     * during mode 2 with isCloseToDevice set.
     */
    var ssid: String? = null
    var mIsInTracking: Boolean = false
    var mAddMarkerPositionInfo: String? = null
    /**
     * Single reused target record. It is created on the first position, overwritten on each later
     * one, and passed to closeRangeSearch by startFindPetMode and by mode-2 position updates.
     */
    private var deviceLocationInfo: CloseRangeSearch.DeviceLocationInfo? = null
    /**
     * Bluetooth open-until time in epoch seconds, taken from property "19" when its first field is
     * "1", else 0. loopOpenTrackerBluetooth subtracts the current second from it to decide the
     * first wait.
     */
    private var mOpenBluetoothTime: Long = 0L

    /**
     * Online flag, written only by parseProps and updateAwsDeviceProps from the device's online
     * status.
     */
    var isDeviceIsConnect: Boolean = false
        private set
    /**
     * True while the device reports airplane mode; together with isDeviceIsConnect it forms
     * isDeviceNormalStatus.
     */
    private var deviceAirplaneMode: Boolean = false
    /**
     * On the JVM the getter of an is-prefixed property takes the property's own name, which would
     * clash with the function of the same name below. The annotation renames the getter to avoid
     * that clash.
     */
    @get:JvmName("getIsDeviceNormalStatus")
    val isDeviceNormalStatus: Boolean
        get() = isDeviceIsConnect && !deviceAirplaneMode
    /**
     * Function form of the property, so callers such as the fragment can write
     * isDeviceNormalStatus() with parentheses.
     */
    fun isDeviceNormalStatus(): Boolean = isDeviceNormalStatus

    /**
     * Set when a find task reports started, and cleared on its end and by stopFindPetMode.
     */
    var mIsInFindMode = false

    var mSceneType: String? = null

    /**
     * Current display mode. The setter acts only on a change, so assigning the same value twice
     * does not clear the follow path. Example: going from 2 to 3 sets isShowGpsError and starts
     * follow mode with an empty path. Going from 3 to -1, as changeToOffline does, stops follow
     * mode and clears the path.
     */
    @Volatile
    var curMode: Int = -1
        set(value) {
            //value --->新状态值
            if (value != field) {
                field = value
                //需对出入的模式值进行判断并，相应处理
                // mode 3 starts the follow mode, every other mode stops it
                if (value == 3) {
                    isShowGpsError = true
                    startFollowMode()
                } else {
                    stopFollowMode()
                }
            }
        }

    /**
     * Raw device mode from property "2" or from AWS originMode, before getDisplayMode maps it. It
     * is set to -1 when the device goes offline.
     */
    @Volatile
    var originMode: Int = -1
    /**
     * One-shot flag: the first properties seen while online decide showByMode, and later ones do
     * not. changeToOffline re-arms it.
     */
    var isNeedShowDisplayMode = true
    /**
     * Follow-mode path in map coordinates. Every read and write of it in this class happens inside
     * synchronized(latLngs).
     */
    val latLngs: MutableList<LatLng> = mutableListOf()
    /**
     * Set true each time the mode changes to 3; nothing in this class resets it.
     */
    var isShowGpsError = false
    /**
     * True between startFindPetMode and stopFindPetMode. With curMode 2 it routes device positions
     * to closeRangeSearch instead of a map marker, and lets Wi-Fi name changes reach the search.
     */
    var isCloseToDevice = false
        private set
    /**
     * True only while follow mode is active. updateDevicePosition records path points only when
     * this is set and curMode is 3.
     */
    private var isEnterFollow = false
    var voicePlayHelper: VoicePlayHelper = VoicePlayHelper()
    /**
     * Distance shown during close-range search. A value of 0 means no baseline yet, and it is
     * reset to 0 whenever the distance view is hidden.
     */
    private var lastDistance: Int = 0
    var closeRangeSearch: CloseRangeSearch = CloseRangeSearch()
    /**
     * Drives the close-range loop. The no-argument Handler binds to the looper of the thread that
     * builds the view model. Message 257 runs handleTimingCheckTrend, which queues the next 257,
     * so the loop continues until stopFindPetMode removes the messages. Message 258 asks the
     * fragment to show the find tip dialog.
     */
    @SuppressLint("HandlerLeak")
    private val searchHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_UPDATE_TREND_SIGNAL) {
                handleTimingCheckTrend()
            } else if (msg.what == MSG_SHOW_FIND_DIALOG) {
                mView?.showFindDeviceTipDialog()
            }
        }
    }
    /**
     * Internal so that saveSceneDeviceInfo2Db in the same package can write scene records.
     */
    internal val mSceneDeviceRepository = SceneDeviceRepository()
    /**
     * Cleared while close-range search owns the map target, and set again by stopFindPetMode.
     */
    var isNeedMoveMap = true

    // last signal trend shown to the user, -1 before the first one
    private var currentStatus: Int = -1
    private var isScanedDevice = false
    /**
     * Screen state seen on the previous tick. It is used to skip evaluation on the tick where the
     * screen comes back on.
     */
    private var isScreenOn = true

    /**
     * Result of queryFunctionList: empty for a null response, success for a FunctionListEntity,
     * and error otherwise or on failure. The pet fragment forwards it to the activity's state
     * manager.
     */
    internal val refreshState = MutableLiveData<NetworkState>()
    /**
     * Limits the near prompt in handleDisplaySignalDistance to once per find session;
     * stopFindPetMode re-arms it.
     */
    private var hasShowTips = false
    var mAddMarkerLng: Double? = null
    var mAddMarkerLat: Double? = null


    /**
     * 定位次数
     */
    var mLocationCount: Int = -1
        private set
    /**
     * Attached fragment. Most results are delivered through null-checked calls on it, so work that
     * finishes while it is null updates nothing.
     */
    var mView: DeviceDetailFragment? = null

    /**
     * Last device position in WGS84, set by setWsg84LatLng. It stays 0.0 until the first position
     * arrives.
     */
    var wsg84Latitude: Double = 0.0
        private set
    var wsg84Longitude: Double = 0.0
        private set

    /**
     * True until the first property "17" is parsed or the first AWS airplane jump happens. After
     * that, handleAirplaneMode reports airplane mode without opening the airplane page again.
     */
    private var autoJumpToAirplaneMode: Boolean = true
    /**
     * Kept so that startLoopUploadTrackLocation can skip a second launch and
     * stopUploadTrackerLocation can cancel the job.
     */
    private var mConnectBluetoothJob: Job? = null
    /**
     * Held so that initAws can cancel the previous collectors before launching new ones, and
     * onCleared can cancel them.
     */
    private var mAwsConnectStateJob: Job? = null
    private var mAwsReceiveDataJob: Job? = null

    /**
     * Goods filter passed to the invalid service offer query.
     */
    internal val mSceneGoodsExtendArray by lazy { arrayOf("petService", "locationService", "humanService") }

    /**
     * Starts holding an explicit null rather than no value, so observers receive null until a
     * check sets it.
     */
    val mHaveInvalidServiceOffer: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(null)
    }

    /**
     * When true, a raw mode 3 is shown as mode 2 in getDisplayMode and updateAwsDeviceProps.
     * stopFindPetMode clears it.
     */
    var mIsUseRealTimeTrack = false

    val mDeviceFunctionList = MutableLiveData<List<DeviceFunction>>()
    /**
     * Scene types from the latest function list, posted from a background coroutine.
     */
    val mSupportSceneTypeList = MutableLiveData<List<String>>()

    var mShowSceneView = true

    /**
     * Parameter codes queried for PET and for any scene other than HUMAN or ITEM. List order does
     * not matter, because getDeviceFunctionList sorts the tiles by type.
     */
    private val mPetParamCodeList: List<String> by lazy {
        listOf(
            "ELECTRONIC_FENCE_TERMINALTYPE_LIST",
            "CALL_RING_TERMINALTYPE_LIST",
            "POWER_OFF_TERMINALTYPE_LIST",
            "AIRPLANE_MODE_TERMINALTYPE_LIST",
            "REMOTE_RESTART_TERMINALTYPE_LIST",
            "SETTINGS_TERMINALTYPE_LIST",
            "FIND_RING_TERMINALTYPE_LIST",
            "BLUETOOTH_TERMINAL_TYPE_LIST",
            "BUY_SERVICE_PACKAGE_TERMINAL_TYPE_LIST",
            "BATTERY_TERMINAL_TYPE_LIST",
            "FIND_MODE_TERMINAL_TYPE_LIST"
        )
    }

    /**
     * HUMAN scene codes. Compared with the pet list, it adds emergency network, family call and
     * SOS, and leaves out call ring and power off.
     */
    private val mHumanParamCodeList: List<String> by lazy {
        listOf(
            "TRACKER_EMERGENCY_TERMINALTYPE_LIST",
            "ELECTRONIC_FENCE_TERMINALTYPE_LIST",
            "FAMILY_CALL_TERMINALTYPE_LIST",
            "SOS_TERMINALTYPE_LIST",
            "AIRPLANE_MODE_TERMINALTYPE_LIST",
            "REMOTE_RESTART_TERMINALTYPE_LIST",
            "SETTINGS_TERMINALTYPE_LIST",
            "FIND_RING_TERMINALTYPE_LIST",
            "BLUETOOTH_TERMINAL_TYPE_LIST",
            "BUY_SERVICE_PACKAGE_TERMINAL_TYPE_LIST",
            "BATTERY_TERMINAL_TYPE_LIST",
            "FIND_MODE_TERMINAL_TYPE_LIST"
        )
    }

    /**
     * ITEM scene codes: the same as the pet list, but with the emergency network code added and
     * power off left out.
     */
    private val mItemParamCodeList: List<String> by lazy {
        listOf(
            "TRACKER_EMERGENCY_TERMINALTYPE_LIST",
            "ELECTRONIC_FENCE_TERMINALTYPE_LIST",
            "CALL_RING_TERMINALTYPE_LIST",
            "AIRPLANE_MODE_TERMINALTYPE_LIST",
            "REMOTE_RESTART_TERMINALTYPE_LIST",
            "SETTINGS_TERMINALTYPE_LIST",
            "FIND_RING_TERMINALTYPE_LIST",
            "BLUETOOTH_TERMINAL_TYPE_LIST",
            "BUY_SERVICE_PACKAGE_TERMINAL_TYPE_LIST",
            "BATTERY_TERMINAL_TYPE_LIST",
            "FIND_MODE_TERMINAL_TYPE_LIST"
        )
    }

    /**
     * One tick of the close-range loop. While the screen stays on, it evaluates the trend and,
     * outside origin mode, the distance. On the first tick after the screen turns back on it only
     * records the state, and while the screen is off it also only records. The next tick is queued
     * 5000 ms later when an evaluation asked for a delay, otherwise 3000 ms later.
     */
    private fun handleTimingCheckTrend() {
        ULog.d("处理扫描结果")
        var needDelayPlay = true
        if (closeRangeSearch.isScreenOn()) {
            if (isScreenOn) {
                needDelayPlay = handlePlaySignalTrend()
                if (!isUseOriginFindMode()) {
                    needDelayPlay = handleDisplaySignalDistance(needDelayPlay)
                }
            } else {
                // Nothing is evaluated on this tick, so the next one follows at the normal
                // interval.
                isScreenOn = true
                needDelayPlay = false
            }
        } else {
            isScreenOn = false
        }
        // UPDATE_TREND_INTERVAL is 3000, so the two delays are 5000 and 3000 ms.
        searchHandler.sendEmptyMessageDelayed(MSG_UPDATE_TREND_SIGNAL, if (needDelayPlay) UPDATE_TREND_INTERVAL + 2000L else UPDATE_TREND_INTERVAL.toLong())
    }

    /**
     * Acts only when closeRangeSearch returns a trend that is not -1 and differs from the last one
     * shown. It returns whether the next tick should wait longer. Example: with status -1, trend 0
     * outside origin mode plays nothing and returns false, but still shows signal 0. With status
     * 2, trend 1 plays the far sound and returns false. isUseOriginFindMode returns false as
     * written, so trend 3 hides the signal tip.
     */
    private fun handlePlaySignalTrend(): Boolean {
        val trend = closeRangeSearch.getTrend()
        var needDelayPlay: Boolean
        var needShowSignal = true
        if (trend != -1 && currentStatus != trend) {
            //不为空且状态发生变化时更新视图与语音播放
            needDelayPlay = true
            when (trend) {
                0 -> {
                    if (isUseOriginFindMode() || currentStatus != -1) {
                        playRing(R.raw.too_far)
                        ULog.d("播报较远语音")
                    } else {
                        needDelayPlay = false
                    }
                }
                1 -> {
                    playRing(R.raw.far)
                    ULog.d("播报越来越远语音")
                    needDelayPlay = false
                }
                2 -> {
                    playRing(R.raw.near)
                    ULog.d("播报越来越近语音")
                    needDelayPlay = false
                }
                3 -> {
                    if (isUseOriginFindMode()) {
                        needDelayPlay = true
                        ULog.d("提示播报语音")
                        playRing(R.raw.near_to_ring)
                    } else {
                        needShowSignal = false
                        needDelayPlay = false
                    }
                }
                else -> {
                    needDelayPlay = false
                }
            }
            if (needShowSignal) {
                mView?.setSignal(trend)
            } else {
                mView?.hideSignalTip()
            }
            // Recorded after the view update, so the same trend on the next tick is ignored.
            currentStatus = trend
        } else {
            needDelayPlay = false
        }
        return needDelayPlay
    }

    companion object {
        private const val GET_GOODS_EVENT = "GET_GOODS_EVENT"

        /**
         * Count of 15 s upload ticks skipped since the last successful calibration. It lives in
         * the companion, so all instances share it.
         */
        @Volatile
        private var mUploadTrackLocationDelayCount = 0

        @JvmField
        val VALID_BLE_LEAVE_COUNT = 6

        @JvmField
        val HIGH_ACCURACY_MAX_EXECUTE_COUNT = 3
        /**
         * Milliseconds between close-range ticks.
         */
        const val UPDATE_TREND_INTERVAL = 3000
        /**
         * Same length as the literal 15 s delay used when queuing MSG_SHOW_FIND_DIALOG.
         */
        const val SHOW_FIND_DIALOG_INTERVAL = 15000
        const val MSG_UPDATE_TREND_SIGNAL = 257      //定时检测的 HandlerMsgWhat
        const val MSG_SHOW_FIND_DIALOG = 258
        const val FILTER_STRENGTH_LEVEL = 10

        private const val UPLOAD_LOCATION_DELAY_MILLISECOND = 15 * 1000L

        private const val OPEN_TRACKER_BLUETOOTH_INTERVAL_TIME = 110 * 1000L
        /**
         * Reads the wlan0 hardware address and returns it as plain uppercase hex with no
         * separators. It returns null when that interface has no hardware address, and "unknow"
         * when no wlan0 exists or the lookup throws. Example: bytes 0x0A and 0x1B become "0A:1B:",
         * then "0A:1B", then "0A1B".
         */
        fun getNewMac(): String? {
            try {
                val all = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    if (!nif.name.equals("wlan0", ignoreCase = true)) continue
                    val macBytes = nif.hardwareAddress ?: return null
                    val macText = StringBuilder()
                    for (b in macBytes) {
                        // %02X on a Byte prints the byte's unsigned value in two digits, so -1
                        // becomes FF.
                        macText.append(String.format("%02X:", b))
                    }

                    if (macText.isNotEmpty()) {
                        macText.deleteCharAt(macText.length - 1)
                    }
                    return macText.toString().replace(":", "")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return "unknow"
        }
    }

    private var mLoopOpenTrackerBluetoothJob: Job? = null

    /**
     * Kept so that a second request while the dialog is still showing does not stack another one.
     */
    private var mJump2SystemPermissionDialog: AlertDialog? = null

    /**
     * 简单判断信号处理
     */
    private fun handleDisplaySignalDistance(
        needDelayPlay: Boolean,
    ): Boolean {
        // 获取当前实时距离
        val realDistance = closeRangeSearch.distance

        // 最终信号
        var isShow = if (currentStatus == 0) {
            // Decides whether to show the distance. After trend 0 it shows only when the caller
            // already planned a delay and a baseline exists, it never shows before any trend, and
            // it always shows otherwise. In the shown branch the baseline moves one way per trend:
            // trend 3 follows the live distance, trend 1 keeps the largest value and trend 2 the
            // smallest. Example: with trend 2 and lastDistance 40, a live 45 keeps 40 and a live
            // 30 moves it to 30.
            needDelayPlay && lastDistance > 0
        } else if (currentStatus == -1) {
            false
        } else {
            ULog.d("当前距离状态： distance ：" + realDistance + ", lastDistance : " + lastDistance + ", currentStatus : " + SignalStrengthTracker.getDisplay(currentStatus))
            // 记录当前距离
            if (lastDistance == 0) lastDistance = realDistance
            else {
                when (currentStatus) {

                    3 -> {
                        lastDistance = realDistance
                    }
                    1 -> {
                        // 当前大于上次值，越走越远
                        if (realDistance > lastDistance) {
                            lastDistance = realDistance
                        }
                    }
                    2 -> {
                        // 当前小于上次值，越走越近
                        if (realDistance < lastDistance) {
                            lastDistance = realDistance
                        }
                    }
                    else -> {
                    }
                }
            }
            true
        }
        // A hidden view gets -1 as its distance. Hiding also clears the baseline, so the next
        // shown period starts from the live value.
        mView?.showDistanceView(isShow, if (isShow) lastDistance else -1)
        if (!isShow) {
            lastDistance = 0
        }

        // 最好的情况、一直很好就会播放寻找
        if (isShow
            && realDistance != 100
            && realDistance <= 20
            && !hasShowTips  // 只播放一次寻找提示语
        ) {
            // 这里进行提示，提示用户使用等方法
            hasShowTips = true
            // Fires at most once per find session, when the distance is shown and the live value
            // is 20 or less but not 100. It marks the signal as 3, resets the search's trend
            // history and queues MSG_SHOW_FIND_DIALOG (258) 15 s later. It returns true so the
            // next tick waits 5000 ms.
            ULog.d("提示播报语音")
            playRing(R.raw.near_to_ring)


            mView?.setSignal(3)
            // currentStatus is set to 3 directly, so a trend of 3 on the next tick replays
            // nothing.
            currentStatus = 3

            // 重置距离趋势
            closeRangeSearch.resetTrend()

            // 15 秒后通知 searchHandler
            searchHandler.sendEmptyMessageDelayed(258, 15 * 1000)
            return true
        }
        return needDelayPlay
    }

    /**
     * Cancels the previous state-observer and receive-data jobs before relaunching them on IO, so
     * each runs at most once per view model. It then starts the MQTT connection with index 1, the
     * same index the data collector reads. The client id fills the first two AwsInitData fields,
     * and the token is masked in the log.
     */
    private fun initAws(
        clientID: String,
        mCustomerSpecificEndpoint: String,
        token: String,
        accountId: String,
        identityPoolId: String,
        mRegion: String,
    ) {
        ULog.d("initAWSIotClient, clientID=$clientID mCustomerSpecificEndpoint=$mCustomerSpecificEndpoint token=*** accountId=$accountId identityPoolId=$identityPoolId mRegion=$mRegion")
        mAwsConnectStateJob?.let {
            it.cancel()
        }
        mAwsConnectStateJob = viewModelScope.launch(Dispatchers.IO) {
            AwsConnectStateObserver().run()
        }
        mAwsReceiveDataJob?.let {
            it.cancel()
        }
        mAwsReceiveDataJob = viewModelScope.launch(Dispatchers.IO) {
            MqttClientWrap.getReceiveData(1).collect(MqttReceiveDataCollector(this@DeviceDetailViewModel))
        }
        val awsInitData = AwsInitData(
            clientID,
            clientID,
            mCustomerSpecificEndpoint,
            token,
            accountId,
            identityPoolId,
            mRegion,
            "",
            10
        )
        val instance = BaseApplication.instance
        MqttClientWrap.connectMqtt(instance, 1, awsInitData)
    }

    /**
     * Only forwards to the fragment's onGranted.
     */
    fun init() {
        mView?.onGranted()
    }

    /**
     * Reports the remaining days of the first service tier that still has time, checking
     * experience, then advanced, then basic. Example: experience 0 and advanced 12 reports 12. If
     * all are missing it reports 0, which also triggers the invalid-offer check. A failed query
     * reports -1.
     */
    fun queryUserServiceList() {
        viewModelScope.launch(Dispatchers.IO) {
            val userDbBean = mUserRepository.user()
            mSalesRepository.queryUserServiceList(
                userDbBean?.userId ?: "",
                mac,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE,
                accessToken = userDbBean?.accessToken ?: "",
                success = {
                    val leftDay = if ((it?.experienceRemainderTime ?: 0) > 0) {
                        it?.experienceRemainderTime ?: 0
                    } else {
                        if ((it?.advancedRemainderTime ?: 0) > 0) {
                            it?.advancedRemainderTime ?: 0
                        } else {
                            it?.basicRemainderTime ?: 0
                        }
                    }
                    mView?.setLeftDay(leftDay)
                    if (leftDay <= 0) {
                        queryUserInvalidServiceOffer()
                    }
                },
                error = {
                    mView?.setLeftDay(-1)
                }
            )
        }
    }

    /**
     * 申请定位权限
     */
    private fun initPositionPermission() {
        // Location permissions are always requested, and on API 31 and later the Bluetooth scan,
        // connect and advertise permissions are added. The callback receives only the location
        // array. Nothing is requested when the activity is finishing or destroyed.
        val array = arrayOf(
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION
        )
        val allPermissionArray = if (android.os.Build.VERSION.SDK_INT < 31) {
            array
        } else {
            arrayOf(
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION,
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
                Permission.BLUETOOTH_ADVERTISE
            )
        }
        mView?.run {
            val requireActivity = requireActivity()
            if (requireActivity != null && !requireActivity.isFinishing && !requireActivity.isDestroyed) {
                try {
                    XXPermissions.with(requireActivity)
                        // 申请多个权限
                        .permission(*allPermissionArray)
                        .request(PositionPermissionCallback(requireActivity, array, this@DeviceDetailViewModel))
                } catch (e: Exception) {
                    ULog.d("授权发生异常：" + e)
                }
            }
        }
    }

    /**
     * Parses property "17" as flag,minutes,startSeconds and returns whether the device counts as
     * in airplane mode. A flag other than "1", or fewer than three fields, returns false. With
     * auto-jump off, flag "1" returns true. Otherwise the airplane page opens only inside the
     * window. Example: "1,60,1000" gives true at second 4000 (3000 ≤ 3600) and false at second
     * 5000 (4000 > 3600).
     */
    @Synchronized
    private fun handleAirplaneMode(props: Map<String, Any?>): Boolean {
        val v = props["17"] as String?
        ULog.d("当前飞行模式状态:" + v)
        // The split drops trailing empty parts, so "1,60," has only two fields and returns false.
        if (!TextUtils.isEmpty(v) && v!!.contains(",")) {
            val ss = v.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (ss.size < 3) {
                return false
            }
            if ("1" != ss[0]) {
                return false
            }
            // 如果是在线状态，那么就需要切换为离线
            if (!deviceAirplaneMode) {
                // The device is marked offline as soon as the flag reads 1, even when the window
                // later turns out to have expired.
                changeToOffline()
            }

            // 不需要跳转到飞行模式
            if (!autoJumpToAirplaneMode) {
                return true
            }
            ULog.d("当前为飞行模式，跳转到飞行模式页面")
            // Unparsable minutes fall back to 60. An unparsable start time falls back to now,
            // which lands inside the window for any non-negative duration.
            var time = 60
            try {
                time = ss[1].toInt()
            } catch (e: NumberFormatException) {
            }
            val currentTime = System.currentTimeMillis()
            var startTime = 0L
            try {
                startTime = ss[2].toLong()
            } catch (e : Exception) {
                ULog.d("当前为飞行模式，解析时间异常：" + e)
                startTime = currentTime / 1000
            }
            ULog.d("当前时间：" + (currentTime / 1000) +", 飞行模式开始时间：" + startTime + ", 飞行模式时间: " + time + " 分")
            if ((currentTime / 1000 - (startTime)) > time * 60) {
                ULog.d("当前时间已过了飞行模式时间， 不跳转到飞行模式页面")
                return false
            } else {
                // 执行跳转到飞行模式
                jump2AirplaneMode(time, startTime)
                return true
            }
        }
        return false
    }

    /**
     * Opens the airplane mode page with the device id and the duration and start time that the
     * caller parsed.
     */
    private fun jump2AirplaneMode(airplaneTime: Int, startTime: Long) {
        TheRouter.build(BaseApplication.instance.getRouteManager().airplaneMode)
            .withString("device_imei", mac)
            .withInt("airplane_time", airplaneTime)
            .withLong("airplane_start_time", startTime)
            .navigation()
    }

    /**
     * Registers a listener with ULifeHelper that shows loading and authorizes the device. Pet info
     * and properties are loaded from the ready callback, and again from the error callback, which
     * also shows the service error. The success callback only logs. onCleared replaces the
     * listener with null.
     */
    fun oauth() {
        ULog.d("start oauth: mac=$mac, mSceneType=$mSceneType")
        ULifeHelper.setOnInitCompleteListener(object : ULifeHelper.OnInitCompleteListener {
            override fun onInitComplete() {
                mView?.showLoading()
                ULog.d("start oauth")
                ULife.deviceAuthorize(mac, { ULog.d("oauth ready") ; handleDeviceAuthorize() }, { ULog.d("oauth success") }, {
                    ULog.d("oauth error")
                    handleDeviceAuthorize()
                    ULifeAdapter.showTipsByServiceErrorCode(it!!, R.string.gy_network_error)
                })
            }
        })
    }

    /**
     * Sets the device scene, defaulting to PET, then loads pet info and properties. Passing true
     * lets the property query dismiss the loading that oauth showed.
     */
    private fun handleDeviceAuthorize() {
        val device = ULife.getDevice(mac)
        device?.setScene(mSceneType ?: "PET")
        queryPetInfo()
        queryDeviceProperty(true)
    }

    /**
     * Shows nothing when the code is null or parses to empty text.
     */
    private fun showErrorToast(errorCode: Int?) {
        val msg = if(null != errorCode)
            TrackerHttpsUtils.parseErrorCode(BaseApplication.instance, errorCode) else null
        if (!TextUtils.isEmpty(msg)) msg.showLongToast()
    }

    /**
     * Scenes other than PET and HUMAN skip pet info and go straight to position and fences. A
     * successful pet lookup is shown and saved, then position and fences follow. A failure whose
     * cause is a ServiceException clears the pet view and still loads position and fences; result
     * code 17806 also deletes the stored scene record on IO. Any other failure only dismisses
     * loading.
     */
    fun queryPetInfo() {
        //1.若设备场景类型不是pet或human，调用API查设备位置后返回
        if (mSceneType != "PET"
            && mSceneType != "HUMAN") {
            queryDevicePosition(false)
            getFences(mac)
            ULog.d("queryPetInfo: mSceneType is not TYPE_PET,TYPE_HUMAN, return")
            return
        }
        val device = ULife.getDevice(mac)
        device?.getPetInfo({
            mView?.showPetInfo(it)
            // 设备信息存储到数据库
            saveSceneDeviceInfo2Db(it!!)
            //3.查设备的最新位置
            queryDevicePosition(false)
            getFences(mac)
        },{
                throwable ->
            val serviceException = throwable?.cause
            if (serviceException is ServiceException) {
                mView?.showPetInfo(null)
                queryDevicePosition(false)
                getFences(mac)
                if (serviceException.resultCode == "17806") {
                    ULog.d("设备：$mac $mSceneType 未配置宠物信息：删除之前的数据: " + serviceException.resultDesc)
                    viewModelScope.launch(Dispatchers.IO) {
                        SceneDeviceDeleteTask(this@DeviceDetailViewModel).run()
                    }
                }
            } else {
                if (mView != null) mView?.dismissLoading()
            }
        })
    }

    /**
     * Moves the database write onto an IO coroutine in viewModelScope, so the work is cancelled
     * together with the view model.
     */
    private fun saveSceneDeviceInfo2Db(petInfo: TrackerDeviceInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            saveSceneDeviceInfo2Db(petInfo, this@DeviceDetailViewModel)
        }
    }

    /**
     * 查询设备属性
     * @param dismissLoading true 请求结束后关闭菊花 false 请求结束后不关闭菊花
     */
    fun queryDeviceProperty(dismissLoading: Boolean) {
        // Asks for this device's entry and parses only the first returned item. Loading is
        // dismissed on both outcomes only when requested, and errors are otherwise ignored.
        ULife.getDevice(mac)?.getDeviceList(listOf(mac), null,
            null, "1",
            null, { data ->
                if (!data.isNullOrEmpty())
                    parseProps(ClassConvertUtil.convert(data[0]!!,
                        com.ixvonia.sdk.client.device.entity.TrackDeviceAggregationInfo::class.java))
                if (dismissLoading) {
                    dismissLoading()
                }
        }, { e ->
            if (dismissLoading) {
                dismissLoading()
            }
        })
    }


    /**
     * Picks the stored coordinate pair that matches getCoorType for this position. The chosen pair
     * must be present, because the !! conversions throw without it.
     */
    private fun getFinalLatLng(infoBean: DevicePostion): LatLng {
        return when (getCoorType(infoBean.locationInChina)) {
            2 -> {
                LatLng(infoBean.gcj02Latitude!!.toDouble(), infoBean.gcj02Longitude!!.toDouble())
            }
            3 -> {
                LatLng(infoBean.bd09Latitude!!.toDouble(), infoBean.bd09Longitude!!.toDouble())
            }
            else -> {
                LatLng(infoBean.wsg84Latitude!!.toDouble(), infoBean.wsg84Longitude!!.toDouble())
            }
        }
    }

    /**
     * Same selection for fences, except that a missing pair yields (0.0, 0.0).
     */
    fun getFinalLatLng(infoBean: FenceInfo): LatLng {
        return when (getCoorType(infoBean.locationInChina)) {
            2 -> {
                if (infoBean.gcj02Latitude != null && infoBean.gcj02Longitude != null)
                    LatLng(infoBean.gcj02Latitude!!.toDouble(), infoBean.gcj02Longitude!!.toDouble())
                else
                    LatLng(0.0, 0.0)
            }
            3 -> {
                if(infoBean.bd09Latitude != null && infoBean.bd09Longitude != null)
                    LatLng(infoBean.bd09Latitude!!.toDouble(), infoBean.bd09Longitude!!.toDouble())
                else
                    LatLng(0.0,0.0)
            }
            else -> {
                if(infoBean.wsg84Latitude != null && infoBean.wsg84Longitude != null)
                    LatLng(infoBean.wsg84Latitude!!.toDouble(), infoBean.wsg84Longitude!!.toDouble())
                else
                    LatLng(0.0,0.0)
            }
        }
    }

    /**
     * Converts a raw WGS84 point into the active map's system. CoordinateUtils takes longitude
     * first and returns [longitude, latitude], hence the swapped indexes.
     */
    fun getFinalLatLng(latitude: Double, longitude: Double): LatLng {
        return when (getCoorType()) {
            2 -> {
                val doubles = CoordinateUtils.wgs84ToGcj02(longitude, latitude)
                LatLng(doubles[1], doubles[0])
            }
            3 -> {
                val doubles = CoordinateUtils.wgs84ToBd09(longitude, latitude)
                LatLng(doubles[1], doubles[0])
            }
            else -> {
                LatLng(latitude, longitude)
            }
        }
    }

    // 坐标类型: 1 WGS84, 2 GCJ02, 3 BD09
    private fun getCoorType(locationInChina: Int? = null) : Int {
        // Example: Google map with locationInChina null and deviceIso2 "CN" gives 2, and with any
        // locationInChina other than 1 or null it gives 1. Baidu map with "US" gives 1 because a
        // non-empty foreign code counts as abroad. Baidu map with "CN" gives 3.
        val useGoogles = useGoogleMap()
        val type = if(useGoogles) {
            if((locationInChina != null && locationInChina == 1)
                || (locationInChina == null)){
                if("CN" == deviceIso2) 2 else 1
            } else
                1
        } else {
            if(isBaiduMapAbroadByIso2(deviceIso2)) 1 else 3
        }
        return type.also {
            ULog.d("device detail coorType = $it deviceIso2=$deviceIso2 useGoogleMap=${useGoogleMap()}")
        }
    }

    /**
     * 查询宠物位置
     */
    fun queryDevicePosition(newlyLocated: Boolean) {
        // Fetches on an IO coroutine and feeds the converted result to updateDevicePosition;
        // failures show the service error tip.
        viewModelScope.launch(Dispatchers.IO) {
            ULife.getDevice(mac)?.getDeviceLocation(RequestUtil.getLangType(), { data ->
                updateDevicePosition(ClassConvertUtil.convert(data!!, DevicePostion::class.java))
            }, { e ->
                ULifeAdapter.showTipsByServiceErrorCode(e)
            })
        }
    }

    fun updateDevicePosition(info: DevicePostion?) {
        // Stops early when there is no view or no data. Otherwise it stores the coordinates and
        // builds the close-range target. It then either updates the search target (mode 2 while
        // close to the device) or draws a normal marker, and in follow mode it appends to the
        // path.
        if (mView == null || info == null) return
        mView?.setCurrentDevicePosition(info)
        val time = mDateTimeFormatter.format(Date(info.time))
        val address = info.address
        val isGps = "gps" == info.type
        val isServiceHigh = "high" == info.locationType
        ULog.d("queryDevicePosition serviceHigh=${isServiceHigh} ," +
                "isGps=$isGps" +
                " ,locationCount=${info.locationCount}" +
                " ,streamNo=${info.locationStreamNo}")
        ULog.d("queryDevicePosition conver isGps=${isGps} locationCount=${info.locationCount} isCloseToDevice =${isCloseToDevice} locationInChina=${info.locationInChina}")
        //定位结果 记录经纬度
        setWsg84LatLng(info)
        val finalLatLng = getFinalLatLng(info)
        val coorType = getCoorType(info.locationInChina)
        // The target object is created once and reused; every later position overwrites all its
        // fields.
        if (deviceLocationInfo == null) {
            deviceLocationInfo = CloseRangeSearch.DeviceLocationInfo()
        }
        deviceLocationInfo!!.setLatitude(finalLatLng.latitude)
            .setLongitude(finalLatLng.longitude)
            .setTime(time)
            .setAddress(address)
            .setGps(isGps)
            .setLocationCount(mLocationCount)
            .setSignalType(info.type)
            .setCoorType(coorType)
        // 近程找宠模式
        if (curMode == 2 && !isUseOriginFindMode() && isCloseToDevice) {
            // While the search owns the target, the map is not moved to the device.
            closeRangeSearch.updateTargetLocation(deviceLocationInfo)
            isNeedMoveMap = false
        } else {
            //非近程找宠
            mView?.addPetMarkerOnMap(finalLatLng.latitude, finalLatLng.longitude, time, address ?: "", isGps, info.type, false)
        }
        // 跟随模式,记录轨迹
        if (curMode == 3 && isEnterFollow) {
            // A new point is compared only with the last one, so A, B, A records three points. An
            // exact repeat of the last point returns from the method after the marker update has
            // already run.
            synchronized(latLngs) {
                val size = latLngs.size
                // 与上一个位置相同则不记录
                if (size > 0) {
                    val lastLatLng = latLngs[size - 1]
                    if (lastLatLng.latitude == finalLatLng.latitude && lastLatLng.longitude == finalLatLng.longitude) {
                        ULog.d("重复经纬度 不记录")
                        return
                    }
                }
                ULog.d("记录新轨迹数据-》${finalLatLng.latitude}，${finalLatLng.longitude}")
                latLngs.add(finalLatLng)
                // The start marker is drawn only for the first point after the path was cleared.
                if (latLngs.size == 1)
                    mView?.drawPathStart(finalLatLng.latitude, finalLatLng.longitude)
                mView?.drawPath(latLngs)
            }
        }
    }

    private fun setWsg84LatLng(info: DevicePostion) {
        // The try covers every coordinate parse. If any pair is missing, nothing is written to
        // the repository.
        try {
            // The WGS84 fields are assigned before the other pairs are parsed, so they can change
            // even when a later missing pair skips the repository write.
            wsg84Latitude = info.wsg84Latitude!!.toDouble()
            wsg84Longitude = info.wsg84Longitude!!.toDouble()
            val bd09Latitude = info.bd09Latitude!!.toDouble()
            val bd09Longitude = info.bd09Longitude!!.toDouble()
            val gcj02Latitude = info.gcj02Latitude!!.toDouble()
            val gcj02Longitude = info.gcj02Longitude!!.toDouble()

            viewModelScope.launch(Dispatchers.IO) {
                mLocationRepository.updateLocationBoth(
                    mac,
                    wsg84Latitude,
                    wsg84Longitude,
                    bd09Latitude,
                    bd09Longitude,
                    gcj02Latitude,
                    gcj02Longitude,
                    info.time,
                    info.address,
                    info.type
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun queryDeviceInfoFromDb() {
        // Shows cached data without waiting for the network. The stored scene record is displayed
        // on the main thread, with missing numbers as 0, and the stored location is posted to
        // queryLocationInfo. Either part is skipped when nothing is stored.
        viewModelScope.launch(Dispatchers.IO) {
            val sceneDeviceBean = mSceneDeviceRepository.querySceneDevice(mSceneType ?: "", mac)
            sceneDeviceBean?.let {
                val deviceInfo = TrackerDeviceInfo(
                    it.age ?: 0,
                    it.avatar,
                    it.breed,
                    it.createTime ?: 0L,
                    it.deviceId ?: 0L,
                    it.petId ?: 0L,
                    it.petName,
                    it.sex,
                    it.userId ?: 0L,
                    it.weight,
                    null,null)
                withContext(Dispatchers.Main){
                    PetInfoDisplayTask(this@DeviceDetailViewModel, deviceInfo).run()
                }
            }

            mLocationRepository.queryLocationInfo(mac)?.let {
                queryLocationInfo.postValue(it)
            }
        }
    }


    private fun updateFindModeStepInfo() {
        // Sends the phone's WGS84 position, longitude first, to the running find task, but not
        // while a high-precision task runs.
        if (isInFindTask() && !isInHighAccuracyPosition()) {
            var location = getPhoneWgs84Location()
            ULife.getDevice(mac)?.getManager(TaskType.FIND)?.refreshPosition(location.longitude, location.latitude)
        }
    }

    private fun playRing(soundId: Int) {
        // Silent unless find-ring support is known to be true.
        if (mIsSupportFindRing.value != true) {
            return
        }
        voicePlayHelper.startPlay(BaseApplication.getInstance(), soundId)
    }

    /**
     * On success the callback runs only while a view is attached, and a "2" value in the sent
     * props becomes originMode. On failure, code 11011 maps to the gy_opr string, other numeric
     * codes map to parsed text, and a missing code maps to the network error text when a view is
     * attached.
     */
    fun setDeviceProps(props: Map<String, Any>, controlCallback: ControlCallback) {
        ULife.getDevice(mac)?.setProps(props, {
            ULog.d("setDeviceProps 请求结果： " + "props=" + props + " result=" + it)
            if (mView != null) {
                controlCallback.onSuccess()

                // "2": 设备模式
                (props.get("2") as? String)?.let {
                    try {
                        originMode = it.toInt()
                    } catch (e: Exception) {
                        ULog.e("setDeviceProps setOriginMode error: $e")
                    }
                }
            }
        }) {
            ULog.d("setDeviceProps 请求异常：" + it)
            val code = ULifeAdapter.getServiceExceptionCode(it!!)
            code?.toInt()?.let {
                if (it == 11011) {
                    controlCallback.onFail(StringUtils.getString(R.string.gy_opr))
                } else {
                    controlCallback.onFail(TrackerHttpsUtils.parseErrorCode(BaseApplication.getInstance(), it))
                }
            } ?: run {
                if (mView != null) {
                    controlCallback.onFail(StringUtils.getString(R.string.gy_network_error))
                }
            }
        }
    }

    fun updateAwsDeviceProps(props : TrackerDeviceProps){
        // Airplane mode is stored first because the online checks below read isDeviceNormalStatus.
        // The airplane page opens at most once here, and the flag it clears is the same one that
        // parseProps clears.
        deviceAirplaneMode = props.airplaneMode ?: false
        if (deviceAirplaneMode) {
            if (autoJumpToAirplaneMode) {
                autoJumpToAirplaneMode = false
                jump2AirplaneMode(props.airplaneTotalTime?.toInt() ?: 0, props.airplaneStartTime?.toLong() ?: 0L)
            }
        }
        if (props.online == true) {
            isDeviceIsConnect = true
            checkAndChangeToOnline(false)
        } else {
            isDeviceIsConnect = false
            changeToOffline()
        }
        props.battery?.toInt()?.let { battery ->
            mView?.setBattery(battery)
        }
        props.originMode?.toInt()?.let { mode ->
            originMode = mode
        }
        // The display mode reaches the view only with the first properties after going online.
        // During real-time tracking a raw mode 3 is shown as 2, and originMode is updated before
        // that check.
        var realMode = props.displayMode
        if (isDeviceNormalStatus()) {
            if (mIsUseRealTimeTrack && originMode == 3) {
                realMode = 2
            }
            realMode?.let { mode ->
                if (isNeedShowDisplayMode) {
                    isNeedShowDisplayMode = false
                    ULog.d("updateAwsDeviceProps showByMode ${mode}")
                    mView?.showByMode(mode)
                    // 第一次显示
                } else {
                    ULog.d("updateAwsDeviceProps showByMode ${mode}, 不是第一次，不展示")
                }
            }
        }
        // A frequency that is not a number is only logged.
        props.frequency?.let {
            try {
                val frequency = it.toInt()
                mView?.setFrq(frequency)
            } catch (e: NumberFormatException) {
                ULog.d("updateAwsDeviceProps setFrq $it error: $e")
            }

        }
        props.error?.let {
            mView?.handleError(it.toInt())
        }
        // An emergency value of "2" triggers the jump only while the device is in normal status;
        // any other value or status passes false.
        props.emergencyNet?.let {
            mView?.autoJump2EmergencyNet( it == "2" && isDeviceNormalStatus())
        }
        // ssid takes the pushed value even when it is null. The search target is refreshed only
        // for a non-empty name during mode 2 near the device.
        ssid = props.ssid
        if(!ssid.isNullOrEmpty() && curMode == 2 && isCloseToDevice){
            updateTargetWifi()
        }
    }


    /**
     * 解析数据,更新页面和bluetoothSearch传递sn等等
     */
    fun parseProps(info: TrackDeviceAggregationInfo?) {
        // Applies a polled property map in a fixed order. Airplane state comes first because the
        // online checks read it, then bluetooth time, online status, battery, display mode,
        // frequency, Wi-Fi, error and emergency network. Nothing runs when the map is null.
        val props =
            info?.propertyResponse?.info
        if (props != null) {
            // "17": 飞行模式
            if (props.containsKey("17")) {
                // The first parsed "17" also ends automatic jumps, so later polls only update the
                // airplane state.
                deviceAirplaneMode = handleAirplaneMode(props)
                autoJumpToAirplaneMode = false
            }
            parseBluetoothState(props)
            // info cannot be null here, because props was read from it.
            val isOnline: Boolean = info!!.onlineStatus

            if (isOnline) {
                isDeviceIsConnect = true
                ULog.d("parseProps deviceIsConnect = ${isDeviceIsConnect}, deviceAirplaneMode = $deviceAirplaneMode")
                checkAndChangeToOnline(true)

            } else {
                isDeviceIsConnect = false
                changeToOffline()
            }
            // "1": 电量
            if (props.containsKey("1") && !TextUtils.isEmpty(
                    props["1"].toString()
                )
            ) {
                mView?.setBattery(
                    props["1"].toString().toInt()
                )
            }
            // getDisplayMode also records originMode, but it runs only on this first pass, so
            // later polls do not refresh originMode from property "2".
            if (isNeedShowDisplayMode) {
                isNeedShowDisplayMode = false
                val mode = getDisplayMode(props)
                mode?.let {
                    mView?.showByMode(it)
                }
            }
            // "6": 频率
            if (props.containsKey("6") && !TextUtils.isEmpty(
                    props["6"].toString()
                )
            ) {
                mView?.setFrq(
                    props["6"].toString().toInt()
                )
            }
            // "13": WiFi，格式为 ssid,密码
            if (props.containsKey("13") && props["13"] != null &&
                !TextUtils.isEmpty(props["13"].toString())
            ) {
                // Example: "Home,abc" gives ssid Home and mPwd abc, while a value with a single
                // field leaves both unchanged.
                val result = props["13"].toString()
                val strTunnel: Array<String> =
                    result.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (strTunnel.size >= 2) {
                    ULog.d("parseProps ssid:" + strTunnel[0])
                    ssid = strTunnel[0]
                    mPwd = strTunnel[1]
                    if(curMode == 2 && isCloseToDevice){
                        updateTargetWifi()
                    }
                }
            }
            // "5": 错误码
            if (props.containsKey("5") && !TextUtils.isEmpty(
                    props["5"].toString()
                )
            ) {
                mView?.handleError(
                    props["5"].toString().toInt()
                )
            }
            // "15": 应急网络
            if (props.containsKey("15")) {
                val isEnable: String? = props["15"] as String?
                mView?.autoJump2EmergencyNet(isEnable == "2" && isDeviceNormalStatus())
            }
        }

    }

    fun getDisplayMode(props: Map<String, Any>): Int? {
        // Maps raw property "2": 4 and 5 become 2, 3 becomes 2 during real-time tracking, and
        // other values stay as they are. The raw value is kept in originMode. Returns null when
        // the key is missing or empty, or the device is not in normal status.
        var realMode: Int? = null
        // "2": 设备模式
        if (props.containsKey("2") && isDeviceNormalStatus() && !TextUtils.isEmpty(
                props["2"].toString()
            )
        ) {
            ULog.d("parseProps mode:" + props["2"])
            val mode: Int = props["2"].toString().toInt()
            var needShowSignalAnim =
                when (mode) {
                    4 -> 2
                    5 -> 2
                    else -> mode
                }

            if (mIsUseRealTimeTrack && needShowSignalAnim == 3) {
                realMode = 2
            } else {
                realMode = needShowSignalAnim
            }
            originMode = mode
        }
        return realMode
    }

    private fun parseBluetoothState(props: Map<String, Any>) {
        // "19": 蓝牙状态，格式为 状态,时间
        val bluePros = props.get("19")
        // Example: "1,12345" stores 12345. "0,12345", a single field or a missing key stores 0, so
        // each poll overwrites the previous time.
        var oprArray:List<String> = emptyList()
        var time = 0L
        if(bluePros is String){
            oprArray = bluePros.split(",");
        }
        if (props.containsKey("19") && bluePros is String && oprArray.size >= 2 &&oprArray[0] == "1" ) {
            time = oprArray[1].toLong()
        }
        mOpenBluetoothTime = time
    }

    private fun checkAndChangeToOnline(isUpdateLocation : Boolean) {
        // Only a connected device outside airplane mode is shown online. The polled path also
        // refreshes the position. Both paths try to start the bluetooth upload loop, which returns
        // at once when it is already running.
        val isNormalStatus: Boolean = isDeviceNormalStatus()
        ULog.d("checkAndChangeToOnline # deviceIsConnect = $isDeviceIsConnect, deviceAirplaneMode = $deviceAirplaneMode")
        if (isNormalStatus) {
            mView?.setIsOnline(true, false)
            if(isUpdateLocation){
                queryDevicePosition(false)
            }
            startUploadTrackerLocation()
        }
    }

    private fun changeToOffline() {
        // Resetting curMode to -1 goes through its setter, so follow mode stops and its path is
        // cleared when the mode was different. isNeedShowDisplayMode is re-armed so the next
        // online properties show the mode again, and the bluetooth jobs are cancelled.
        ULog.d("changeToOffline # parseProps deviceIsConnect = $isDeviceIsConnect, deviceAirplaneMode = $deviceAirplaneMode")
        curMode = -1
        originMode = -1
        isNeedShowDisplayMode = true
        mView?.setIsOnline(false, false)
        stopUploadTrackerLocation()
    }

    fun startFindPetMode() {
        // Follow mode stops first and the search starts. Outside origin mode the map and the last
        // known target are handed over. Only then do the signal scan and the tick loop begin.
        if(mView == null){
            return
        }
        stopFollowMode() // 关闭跟踪模式
        closeRangeSearch.start(BaseApplication.getInstance())
        if (!isUseOriginFindMode()) {
            closeRangeSearch.initMap(
                mView?.mBaiduMap,
                mView?.mGoogleMap,
                { result ->
                    if (result != null) {
                        ULog.d("重新绘制设备位置")
                        mView?.addPetMarkerOnMap(
                            result.latitude,
                            result.longitude,
                            result.time,
                            result.address,
                            result.isGps,
                            result.signalType,
                            true
                        )
                    }
                },
                WebAppConfig.terminalChangeDistance
            )

            ULog.d("启动寻物模式")
            isNeedMoveMap = false
            closeRangeSearch.updateTargetLocation(deviceLocationInfo)
        }
        isScanedDevice = false
        isCloseToDevice = true
        startFindSignal()
        // Removing pending ticks first keeps a single loop even when find mode starts twice; the
        // first tick runs 3000 ms later.
        searchHandler.removeMessages(257)
        searchHandler.sendEmptyMessageDelayed(257, 3000)
    }

    fun startFindSignal() {
        // ssid may still be null here; a name that arrives later reaches the search through
        // updateTargetWifi.
        closeRangeSearch.startFindSignal(mac, mDeviceType, ssid)
    }

    fun updateTargetWifi() {
        closeRangeSearch.updateTargetWifi(ssid)
    }

    fun showJump2SystemAppSettingActivityDialog(permissions: List<String>?, messageRes: Int) {
        // Does nothing while an earlier dialog is still showing, or when there is no activity. The
        // confirm button opens the app permission settings for the given list, which must not be
        // null by then.
        val jump2SystemPermissionDialog = mJump2SystemPermissionDialog
        if (jump2SystemPermissionDialog != null && jump2SystemPermissionDialog.isShowing) {
            ULog.d("showJump2SystemAppSettingActivityDialog 已显示弹窗")
            return
        }
        val context = mView?.activity ?: return
        mJump2SystemPermissionDialog = AlertDialog.Builder(context)
            .setTitle(R.string.gy_permission_set)
            .setMessage(context.getString(messageRes))
            .setPositiveButton(context.getString(R.string.gy_confirm)) { dialog, which ->
                mView?.getActivity()?.let {
                    XXPermissions.startPermissionActivity(
                        it, permissions!!)
                }
            }
            .show()
    }

    fun updateLocation(latitude: Double, longitude: Double, ) {
        // Unlike updatePhoneLocation, this takes latitude first and only feeds the close-range
        // search.
        ULog.d("更新当前位置：" + "" + longitude + "," + latitude)
        closeRangeSearch.updateMyLocation(latitude, longitude)
    }

    fun stopFindPetMode() {
        // Resets all session state so the next find starts silent: the trend goes back to -1, the
        // baseline distance is cleared, the near prompt is re-armed, the voice player is released
        // and every pending handler message is removed.
        closeRangeSearch.stop()
        isCloseToDevice = false
        isNeedMoveMap = true
        hasShowTips = false
        voicePlayHelper.release()
        lastDistance = 0
        currentStatus = -1

        searchHandler.removeMessages(257)
        searchHandler.removeMessages(258)
        // Passing null removes every message and callback, which also covers the two removals
        // above.
        searchHandler.removeCallbacksAndMessages(null)
        mIsInFindMode = false
        mIsUseRealTimeTrack = false
    }

    fun startFollowMode() {
        // Runs from the curMode setter on entering mode 3, so the path always starts empty.
        isEnterFollow = true
        clearLatLngs()
    }

    private fun clearLatLngs() {
        synchronized(latLngs) { latLngs.clear() }
    }

    fun stopFollowMode() {
        // Also called from startFindPetMode, so entering find mode drops any follow path.
        isEnterFollow = false
        clearLatLngs()
        mIsInTracking = false
    }

    fun getFences(mac: String) {
        // Converts each fence and drops those that fail to convert. A null list leaves the view as
        // it is, and errors are ignored.
        ULife.getDevice(mac)?.getDeviceFences({
            if (it != null) {
                val fenceInfoList = ArrayList<FenceInfo>()
                for (i in it.indices) {
                    val fenceInfo = ClassConvertUtil.convert(it.get(i)!!, FenceInfo::class.java)
                    if (fenceInfo != null) {
                        fenceInfoList.add(fenceInfo)
                    }
                }
                mView?.setFencesList(fenceInfoList)
            }
        }, {

        })
    }

    // 球面距离（米）小于 dis 时返回 true
    fun inInCircle(
        lon: Double,
        lat: Double,
        dis: Double,
        centerLon: Double,
        centerLat: Double
    ): Boolean {
        // Haversine formula: s is the central angle, which is then multiplied by 6378.137 km
        // expressed in metres. Example: two points 0.001 degrees of latitude apart are about 111 m
        // apart, so dis 100 returns false. Longitude comes first in each coordinate pair.
        val radLat1 = lat * Math.PI / 180
        val radLat2 = centerLat * Math.PI / 180.0
        val two = (lon * Math.PI / 180 - Math.PI * centerLon / 180) / 2
        val one = (radLat1 - radLat2) / 2
        var s = 2 * Math.asin(
            sqrt(
                sin(one).pow(2) + cos(radLat1) * cos(radLat2) * (sin(two)).pow(2)
            )
        )
        s = s * 6378.137 * 1000
        return s < dis
    }

    interface ControlCallback {
        fun onSuccess()
        fun onFail(error: String)
    }

    fun getAccuracySpKey(): String {
        // Example: mode 2 gives mac + "POSITIONINGACCURACY2", and while offline the suffix is
        // "-1".
        return mac + "POSITIONINGACCURACY" + curMode
    }

    /**
     * 是否使用谷歌地图
     */
    fun useGoogleMap(): Boolean {
        // A debug switch forces Google map. Otherwise Play services must be available. With
        // WebAppConfig.useGoogleMapHkMacTw set, the ROM check must also return false and the phone
        // must be abroad or report a country other than CN. Without that setting, isAbroad alone
        // decides. Every call checks Play services again.
        val debugForceGoogleMap = TrackerMapHelper.isDebugForceUseGoogleMap()
        if (debugForceGoogleMap) {
            ULog.d("已开启 测试模式下强制使用谷歌地图")
            return true
        }
        val useGoogleMap = if (WebAppConfig.useGoogleMapHkMacTw) {
            // 有google play + (已出国或者在国外) 使用谷歌地图
            onCheckGooglePlayServices()
                    && (!RomUtils.isHuawei() && (isAbroad || RequestUtil.getCountryIso() != "CN"))
        } else {
            onCheckGooglePlayServices() && isAbroad
        }
        ULog.d("useGoogleMap WebAppConfig.useGoogleMapHkMacTw：${WebAppConfig.useGoogleMapHkMacTw} $useGoogleMap")
        return useGoogleMap
    }

    private fun onCheckGooglePlayServices(): Boolean {
        // Returns false without an attached view context and on any exception.
        return try {
            mView?.context?.let {
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it) == ConnectionResult.SUCCESS
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun joinInActivity() {
        // On success it opens the service page, then refreshes the service days and the function
        // list; a failure only shows a toast. The literal event code matches GET_GOODS_EVENT.
        showLoading()
        viewModelScope.launch {
            val localUserBean = mUserRepository.user()

            mTrackerRepository.joinInActivity(mac,
                mPreJoinActEntity?.actCode,
                localUserBean?.userId,
                "GET_GOODS_EVENT",
                localUserBean?.accessToken,
                success = {
                    dismissLoading()
                    showToast(R.string.ui_track_receive_success)
                    mView?.jump2ServiceActivity()
                    queryUserServiceList()
                    queryFunctionList()
                },
                error = {
                    dismissLoading()
                    showToast(R.string.ui_track_receive_fail)
                    ULog.d("joinInActivity error: $this")
                }
            )
        }
    }

    private fun getDeviceFunctionList(paramList: List<QueryParameterInfoBean>) {
        // Builds the feature tiles from parameter rows on IO. Each row's value is a |-separated
        // list of device types. A row applies when the local device type is known and the list is
        // empty or contains it; for example, "A|B" applies to type B but not to C. Some codes only
        // set flags and others add tiles. The tiles are sorted by type, and both flags and tiles
        // go to DeviceFunctionSupportUpdate on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            var isCallRing = false
            var isBuyPackage = false
            var isBluetooth = false
            var isBattery = false
            var isFindModeSet = false
            val deviceInfo = mDeviceRepository.queryLocalDeviceInfo(mac)
            val functionList: MutableList<DeviceFunction> = mutableListOf()
            val deviceType = deviceInfo?.type
            paramList.forEach {
                val targetTypeList = it.paramValue?.split("|")
                // An unknown local device type skips every row.
                if (deviceType.isNullOrEmpty() || (!targetTypeList.isNullOrEmpty() && !targetTypeList.contains(
                        deviceType
                    ))
                ) {
                    ULog.d("当前设备${deviceType}不支持该功能$it")
                    return@forEach
                }
                when (it.paramCode) {
                    "FIND_MODE_TERMINAL_TYPE_LIST" -> {
                        isFindModeSet = true
                    }
                    "FIND_RING_TERMINALTYPE_LIST" -> {
                        isCallRing = true
                    }
                    "SOS_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                4,
                                R.string.ui_personal_device_function_sos,
                                R.drawable.selector_icon_sos
                            )
                        )
                    }
                    "ELECTRONIC_FENCE_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                1,
                                R.string.gy_electronic_fence,
                                R.drawable.selector_icon_fence
                            )
                        )
                    }
                    "CALL_RING_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                3,
                                R.string.ui_pettracker_call_ring,
                                R.drawable.selector_icon_call_ring
                            )
                        )
                    }
                    "SETTINGS_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                10,
                                R.string.gy_set,
                                R.drawable.selector_icon_setting
                            )
                        )
                    }
                    "POWER_OFF_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                5,
                                R.string.gy_off,
                                R.drawable.selector_icon_off
                            )
                        )
                    }
                    "AIRPLANE_MODE_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                7,
                                R.string.ui_personal_device_airplane_mode,
                                R.drawable.selector_icon_airplane_mode
                            )
                        )
                    }
                    "REMOTE_RESTART_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                9,
                                R.string.gy_restart,
                                R.drawable.selector_icon_reboot
                            )
                        )
                    }
                    "BUY_SERVICE_PACKAGE_TERMINAL_TYPE_LIST" -> {
                        isBuyPackage = true
                    }
                    "FAMILY_CALL_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                3,
                                R.string.ui_personal_device_function_call,
                                R.drawable.selector_icon_call
                            )
                        )
                    }
                    "BLUETOOTH_TERMINAL_TYPE_LIST" -> {
                        isBluetooth = true
                    }
                    "TRACKER_EMERGENCY_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                0,
                                R.string.ui_personal_emergency_net_title,
                                R.drawable.selector_icon_emergency_net
                            )
                        )
                    }
                    "BATTERY_TERMINAL_TYPE_LIST" -> {
                        isBattery = true
                    }
                    else -> {
                        ULog.d("当前版本暂不支持此功能")
                    }
                }
            }
            if (functionList.size > 1) {
                // Call ring and family call both use type 3, and sortWith is stable, so their
                // input order is kept.
                functionList.sortWith(compareBy { it.type })
            }
            withContext(Dispatchers.Main) {
                // The booleans are wrapped in Ref.BooleanRef holders to match the constructor's
                // parameter types.
                fun ref(value: Boolean) = Ref.BooleanRef().apply { element = value }
                DeviceFunctionSupportUpdate(
                    ref(isCallRing),
                    ref(isBuyPackage),
                    ref(isBluetooth),
                    ref(isBattery),
                    ref(isFindModeSet),
                    this@DeviceDetailViewModel,
                    functionList
                ).run()
            }
        }
    }

    fun queryPreJoinAct() {
        // Stores the pending activity that joinInActivity and checkReceiveAdvanced read; failures
        // are only logged.
        viewModelScope.launch(Dispatchers.IO) {
            val userBean = mUserRepository.user()
            mTrackerRepository.queryPreJoinAct(userBean,
                mac,
                "GET_GOODS_EVENT",
                success = {
                    mPreJoinActEntity = it
                },
                error = {
                    ULog.e("queryPreJoinAct error: $it")
                })
        }
    }

    fun queryFunctionList() {
        viewModelScope.launch(Dispatchers.IO) {
            // A reply that is neither null nor a FunctionListEntity is reported as an error. Scene
            // types are posted before the success state.
            mTrackerRepository.queryFunctionList(
                imei = mac,
                success = {
                    ULog.i("queryFunctionList success $it")
                    if (it == null) {
                        refreshState.postValue(NetworkState.empty())
                    } else if (it is FunctionListEntity) {
                        mFunctionListEntity = it
                        // 更新支持的场景类型
                        mSupportSceneTypeList.postValue(it.sceneList)
                        refreshState.postValue(NetworkState.success())
                    } else {
                        refreshState.postValue(NetworkState.error("queryFunctionList error", null))
                    }
                },
                error = {
                    refreshState.postValue(NetworkState.error(it?.msg, it))
                    ULog.i("queryFunctionList error $it")
                }
            )
        }
    }

    fun hasFunction(function: String): Boolean {
        // Returns false until a function list has loaded.
        return mFunctionListEntity?.functionList?.contains(function) == true
    }

    /**
     * serviceType为"0"且活动明细列表不为空时返回true
     * @return Boolean
     */
    fun checkReceiveAdvanced(): Boolean {
        // Both queryFunctionList and queryPreJoinAct must have succeeded; if either result is
        // missing, this returns false.
        if (mFunctionListEntity?.serviceType == "0") {
            return if (mPreJoinActEntity?.actdetailList.isNullOrEmpty() == true) {
                false
            } else {
                true
            }
        }
        return false
    }

    override fun onCleared() {
        // Only the AWS collectors are cancelled explicitly; other coroutines end with
        // viewModelScope. Clearing the ULifeHelper listener drops the listener's reference to this
        // view model.
        super.onCleared()
        mAwsConnectStateJob?.cancel()
        mAwsReceiveDataJob?.cancel()
        ULifeHelper.setOnInitCompleteListener(null)
    }

    private fun isBaiduMapAbroadByIso2(iso2: String): Boolean {
        // Example: "US" counts as abroad, while "" counts as abroad only when the phone fix is
        // WGS84.
        return when (iso2) {
            "CN", "TW", "HK", "MO" -> {
                // 国内及港澳台区域
                false
            }

            else -> {
                // WGS84坐标视为海外
                if (mMyLocationCoorTypeBaidu == CoorType.WGS84) {
                    true
                } else {
                    // 国家码不为空则为海外
                    iso2.isNotEmpty()
                }
            }
        }
    }

    private fun queryUserInvalidServiceOffer() {
        // Called only when no service days remain. The offer list is processed by
        // InvalidServiceOfferCheck on IO, and errors are ignored.
        viewModelScope.launch {
            val user = mUserRepository.user()
            GoodsRepository().queryUserOfferList(
                flag = "1",
                registerCountry = user?.registerCountry,
                loginCustomerId = user?.userId ?: "",
                accessToken = user?.accessToken ?: "",
                imei = mac,
                goodsExtendAttrs = mSceneGoodsExtendArray, // 过滤款式
                success = {
                    viewModelScope.launch(Dispatchers.IO) {
                        InvalidServiceOfferCheck(it, this@DeviceDetailViewModel).run()
                    }
                },
                error = {
                    // 什么都不用处理
                }
            )
        }
    }

    fun updatePhoneLocation(longitude: Double, latitude: Double) {
        // Longitude comes first here. An unchanged fix does nothing, while a new one retries
        // starting the upload loop and refreshes the find task.
        if (longitude == mMyLongitude && latitude == mMyLatitude) {
            // 位置与上一次一样，不更新
            return
        }
        mMyLatitude = latitude
        mMyLongitude = longitude
        // 手机位置更新后，上传手机位置
        startUploadTrackerLocation()
        updateFindModeStepInfo()
    }

    fun startUploadTrackerLocation() {
        // Starts the bluetooth loop only when all of these hold: BLE support is true, the loop is
        // not already running, a phone fix exists, the device is in normal status, a view context
        // is present, the runtime permissions are granted and the phone's Bluetooth is on. API 31
        // and later need scan and connect; earlier versions need fine location.
        when (mIsSupportBleLiveData.value) {
            true -> {
                // 避免重复开启协程
                if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
                    return
                }
                // 手机位置不为空，设备状态是可用状态，才开启位置上传功能
                if (mMyLatitude != null && isDeviceNormalStatus()) {
                    mView?.let { fragment ->
                        val context = fragment.context
                        context?.run {
                            val permissions =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    arrayOf(
                                        Manifest.permission.BLUETOOTH_SCAN,
                                        Manifest.permission.BLUETOOTH_CONNECT
                                    )
                                } else {
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                                }

                            // reduce receives a non-empty array in both branches, so it always has
                            // a first element to start from.
                            val hasAllPermissions = permissions.map {
                                ContextCompat.checkSelfPermission(
                                    this,
                                    it
                                ) == PackageManager.PERMISSION_GRANTED
                            }.reduce { acc, b -> acc && b }
                            if (hasAllPermissions && BleManager.getInstance().isBlueEnable()) {
                                loopOpenTrackerBluetooth()
                            } else {
                                ULog.d("蓝牙权限：$hasAllPermissions 蓝牙开启状态：${BleManager.getInstance().isBlueEnable()}")
                            }
                        }
                    }
                } else {
                    ULog.d("mMyLatitude：$mMyLatitude mMyLongitude：$mMyLongitude isDeviceNormalStatus：${isDeviceNormalStatus()}")
                }
            }

            false -> ULog.d("设备不支持蓝牙，不开启设备位置上传")
            else -> ULog.d("未获取到设备是否支持蓝牙，不开启设备位置上传")
        }
    }

    private fun connectBluetooth() {
        // An existing connection starts the upload loop at once. Otherwise it asks the SDK to
        // connect with 30000, and starts the loop only from a success callback whose device id
        // equals mac. Status and error callbacks only log.
        if (BleManager.getInstance().isConnected(mac)) {
            ULog.d("蓝牙已连接：$mac")
            startLoopUploadTrackLocation()
        } else {
            ULog.d("未连上蓝牙，尝试连接${mac}")
            ULife.getDevice(mac)?.connectDeviceBle(
                30000,
                { deviceId: String, responseModel ->
                    ULog.i("设备imei：$deviceId ,mac:$mac；蓝牙连接成功")
                    if (deviceId == mac) {
                        startLoopUploadTrackLocation()
                    }
                }, { imei: String, bluetoothStatus: Int ->
                    ULog.i("设备imei：$imei ,mac:$mac；蓝牙连接状态：$bluetoothStatus")
                }, { imei: String, error ->
                    ULog.i("设备imei：$imei ,mac:$mac；蓝牙连接错误：$error")
                })
        }
    }

    private fun startLoopUploadTrackLocation() {
        // Only one upload coroutine runs at a time; the job is the loop itself and ends when the
        // loop returns.
        if (mConnectBluetoothJob?.isActive == true) {
            ULog.d("已开启蓝牙连接协程")
            return
        }
        ULog.i("connectBluetooth viewModelScope.launch")
        mConnectBluetoothJob = viewModelScope.launch(Dispatchers.IO) {
            ULog.i("设备imei：${mac}；已连接蓝牙")
            loopUploadTrackLocation(this)
        }
    }

    private suspend fun loopUploadTrackLocation(coroutineScope: CoroutineScope) {
        // Uploads at once, then ticks every 15 s. In mode 3 it uploads on each tick; otherwise it
        // waits until the skipped count reaches 20 (20 × 15000 = 300000 ms, five minutes). The
        // count grows only on skipped ticks and a successful upload resets it, so a failing upload
        // is retried every tick. The loop ends when the scope is cancelled or BLE disconnects.
        uploadTrackLocation()
        if (!coroutineScope.isActive || !BleManager.getInstance().isConnected(mac)) {
            return
        }
        delay(15000)
        while (true) {
            // 第一次立刻上传，后面按累计时长上传
            val delayTime = (mUploadTrackLocationDelayCount * (15000.toLong()))
            if (curMode == 3 || delayTime >= 5 * 60 * 1000) {
                uploadTrackLocation()
            } else {
                mUploadTrackLocationDelayCount++
            }
            if (!coroutineScope.isActive || !BleManager.getInstance().isConnected(mac)) {
                return
            }
            delay(15000)
        }
    }

    /**
     * 上传位置
     */
    fun uploadTrackLocation() {
        // Sends the phone position as the device location. When Baidu map is in its domestic mode,
        // the phone coordinates are taken as BD09 and converted to WGS84 first. Nothing is sent
        // unless both coordinates exist, and a success resets the skipped-tick count.
        var latitude = mMyLatitude
        var longitude = mMyLongitude
        if (latitude != null && longitude != null) {
            val isBaiduMapAbroadByIso2 = isBaiduMapAbroadByIso2(deviceIso2)
            ULog.d(
                "uploadTrackLocation " +
                        "$latitude,$longitude googleMap:${useGoogleMap()} " +
                        "baiduCoorType:${mMyLocationCoorTypeBaidu} " +
                        "baiduMapAbroadByIso2:$isBaiduMapAbroadByIso2 " +
                        "deviceIso2:$deviceIso2"
            )
            if (!useGoogleMap() && !isBaiduMapAbroadByIso2) {
                // BD09坐标转换为WGS84
                val bd09ToWGS84 =
                    CoordinateUtils.bd09ToWGS84(
                        longitude,
                        latitude
                    )
                longitude = bd09ToWGS84[0]
                latitude = bd09ToWGS84[1]
            }
            ULife.getDevice(mac)?.calibrateDeviceLocation(
                latitude,
                longitude,
                {
                    mUploadTrackLocationDelayCount = 0
                },
                {

                }
            )
        }
    }

    /**
     * 循环开启手表蓝牙
     */
    private fun loopOpenTrackerBluetooth() {
        // The first wait is the open-until second minus now minus 10, capped at 110000, and it is
        // used in seconds. Example: open until now + 70 gives 60, so it connects at once and waits
        // 60 s; an expired or zero time skips the wait. After that, every 110 s it asks the device
        // to turn Bluetooth on and connects on success.
        if (mLoopOpenTrackerBluetoothJob != null && mLoopOpenTrackerBluetoothJob!!.isActive) {
            return
        }
        mLoopOpenTrackerBluetoothJob = viewModelScope.launch {
            val delayTime =
                (mOpenBluetoothTime - System.currentTimeMillis() / 1000 - 10).coerceAtMost(110000L)
            if (delayTime > 0) {
                connectBluetooth()
                ULog.i("延时${delayTime}秒后开启蓝牙")
                delay(delayTime * 1000)
            }
            while (isActive) {
                sendThanConnectBluetooth()
                delay(110000L)
            }
        }
        return
    }


    /**
     * 向设备发送开启蓝牙指令，成功后连接蓝牙
     */
    fun sendThanConnectBluetooth() {
        // Connects only after the enable command succeeds. Failures only log, and offline or
        // GPS-mode errors reach neither callback.
        enableDeviceBluetooth(object : TrackerMapViewModel.ControlCallback {
            override fun onSuccess() {
                ULog.d("开启设备蓝牙成功后，连接设备")
                connectBluetooth()
            }

            override fun onFail(error: String) {
                ULog.d("开启设备蓝牙失败")
            }
        })
    }

    fun enableDeviceBluetooth(controlCallback: TrackerMapViewModel.ControlCallback) {
        // Passes 120 to the SDK. Errors go through handleGetDevicePropsError, which calls onFail
        // except for the offline and GPS-mode codes.
        ULife.getDevice(this.mac)?.enableDeviceBluetooth(120L, {
            controlCallback.onSuccess()
        }, {
            handleGetDevicePropsError(it!!,controlCallback)
        })
    }

    /**
     * 取消开启设备蓝牙和蓝牙连接的任务
     */
    fun stopUploadTrackerLocation() {
        // 取消开启设备蓝牙
        if (mLoopOpenTrackerBluetoothJob != null && mLoopOpenTrackerBluetoothJob!!.isActive) {
            // Only the coroutines are cancelled; no BLE disconnect call is made here.
            mLoopOpenTrackerBluetoothJob?.cancel()
            ULog.d("取消开启设备蓝牙")
        }
        // 取消蓝牙连接
        if (mConnectBluetoothJob != null && mConnectBluetoothJob!!.isActive) {
            ULog.d("取消蓝牙连接，位置上报")
            mConnectBluetoothJob?.cancel()
        }
    }

    fun registerBluetoothStateBroadcast() {
        // Each call adds another collector that reconnects whenever the phone's Bluetooth turns
        // on; the collectors end with viewModelScope.
        viewModelScope.launch {
            BluetoothMonitor.bluetoothStateLivedata.collect { isOpen ->
                if (isOpen) {
                    connectBluetooth()
                }
            }
        }
    }

    fun jump2ServiceActivity() {
        viewModelScope.launch {
            // customerId and deviceType are sent only when they are known.
            val params = mutableMapOf<String, String>()
            params["imei"] = mac
            mUserRepository.user()?.let {
                it.userId?.let { userId ->
                    params["customerId"] = userId
                }
            }
            if (mDeviceType.isNotEmpty()) {
                params["deviceType"] = mDeviceType
            }
            CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(params)
        }

    }

    fun queryDeviceFunctionList() {
        // Feeds both the cached rows and the network rows into getDeviceFunctionList, so the view
        // can update twice, once per source. A null reply or a failure leaves the cached result in
        // place.
        val list = getParamCodeList()
        queryDeviceFunctionListFromDb(list)
        mQueryParaInfoRepository.queryParameterInfoList(
            list,
            {
                if (it != null) {
                    getDeviceFunctionList(it)
                }
            },
            {
            },
        )
    }

    private fun getParamCodeList(): List<String> {
        // HUMAN and ITEM have their own lists; every other scene, including null, uses the pet
        // list.
        return when (mSceneType) {
            "HUMAN" -> mHumanParamCodeList
            "ITEM" -> mItemParamCodeList
            else -> mPetParamCodeList
        }
    }

    private fun queryDeviceFunctionListFromDb(list: List<String>) {
        viewModelScope.launch {
            // Maps stored rows into the same bean type the network returns, so both sources share
            // one parser.
            val it = mQueryParaInfoRepository.queryParameterInfoListDb(list)
            if (it != null) {
                getDeviceFunctionList(it.map {
                    QueryParameterInfoBean(
                        it.paramCode,
                        it.paramValue
                    )
                })
            }
        }
    }

    fun loadRingDeviceImage(ivDevice: ImageView) {
        // Builds the image URL from the device type; the default ringing drawable shows while
        // loading and on failure.
        val url = "${ServiceEnvironment.MP_BASE_URL}appweb/lansatra/app/device/icon/model/${mDeviceType}/tracker_ringing.png"
        ULog.d("响铃图片地址：${url}")
        Glide.with(ivDevice)
            .load(url)
            .placeholder(R.drawable.ic_tracker_default_ring_device)
            .error(R.drawable.ic_tracker_default_ring_device)
            .into(ivDevice)
    }

    fun convert2TrackerDeviceProps(it: com.ixvonia.sdk.tracker.bean.TrackerDeviceProps): TrackerDeviceProps {
        // Copies the SDK props field by field, with doNotDisturb always left null.
        return TrackerDeviceProps(
            battery = it.battery,
            frequency = it.frequency,
            originMode = it.originMode,
            displayMode = it.displayMode,
            error = it.error,
            emergencyNet = it.emergencyNet,
            signalStrength = it.signalStrength,
            online = it.online,
            airplaneMode = it.airplaneMode,
            light = it.light,
            airplaneStartTime = it.airplaneStartTime,
            airplaneTotalTime = it.airplaneTotalTime,
            doNotDisturb = null,

            ssid = it.ssid
        )
    }

    fun startDeviceHighPrecisionPositioningTask(
        accuracyPositionCallback: ((accuracyPosition: AccuracyPosition) -> Unit),
        onEndCallback: () -> Unit
    ) {
        // Returns without showing loading when the device is unknown. Each state change closes
        // loading and reaches the caller. The end closes loading, runs the caller's end callback
        // and moves a running find task on.
        val device = ULife.getDevice(mac) ?: return
        showLoading()
        device.startDeviceHighPrecisionPositioningTask(null,
            {
                ULog.d("onStarted")
            },
            { accuracyPosition ->
                dismissLoading()
                accuracyPositionCallback.invoke(accuracyPosition!!)
                ULog.d("onStateChange:$accuracyPosition")
            },
            { error ->
                ULog.d("onError:$error")
                dismissLoading()
            },
            {
                onEndCallback.invoke()
                dismissLoading()
                executeNextFindTaskWhenHighPrecisionTaskEnd()
                ULog.d("HighPrecisionPositioningTask onEnd")
            })
    }

    private fun executeNextFindTaskWhenHighPrecisionTaskEnd() {
        // Shows the find step that was held back while high precision ran. Example: state 2
        // becomes 4, and state 5 stays 5.
        if (isInFindTask()) {
            ULog.d("寻人任务中的高精度任务结束，跳转至下一步,mLastFindSate=$mLastFindSate " + 4)
            if (mLastFindSate < 4) {
                mLastFindSate = 4
            }
            mView?.updateFindTaskStatus(mLastFindSate, false)
        }
    }

    fun getAccuracyPositionTaskController(): TaskController? {
        return ULife.getDevice(mac)?.getManager(TaskType.ACCURACY_POSITION)
    }

    fun nextDeviceHighPrecisionPositioningTask() {
        ULog.d("nextDeviceHighPrecisionPositioningTask")
        // The loading shown here is closed by the running task's state, error or end callbacks.
        showLoading()
        getAccuracyPositionTaskController()?.next()
    }

    fun stopDeviceHighPrecisionPositioningTask() {
        ULog.d("stopDeviceHighPrecisionPositioningTask")
        showLoading()
        getAccuracyPositionTaskController()?.stop()
    }

    fun isInHighAccuracyPosition(): Boolean {
        // Returns false for an unknown device.
        return ULife.getDevice(mac)?.getManager(TaskType.ACCURACY_POSITION)?.isRunning ?: false
    }

    /**
     * 获取手机的wgs84的坐标
     */
    private fun getPhoneWgs84Location(): LatLng {
        // A missing phone coordinate becomes 0.0 before conversion.
        return useGoogleMap().let {
            TrackerMapHelper.convert2WGS84(
                mMyLatitude ?: 0.0,
                mMyLongitude ?: 0.0,
                it
            )
        }
    }

    override fun start() {
    }

    fun startFindTask(sendStartFindModeCmd: Boolean) {
        // findMode is 0 when the start command should be sent and 1 otherwise, and the phone
        // position is passed longitude first.
        val findMode = if (sendStartFindModeCmd) 0 else 1
        val gcj02Position = getPhoneWgs84Location()
        ULife.getDevice(mac)?.startDevicePositionTask(//开启寻找任务
            findMode,
            gcj02Position.longitude,
            gcj02Position.latitude,
            {
                // The display switches to mode 2 on start only when the command was sent.
                mIsInFindMode = true
                dismissLoading()
                if (sendStartFindModeCmd) {
                    mView?.showByMode(2)
                }
                ULog.d("startFindTask onStarted")
            },
            { location ->
                ULog.d("寻找模式：状态变化->$location, curMode -> $curMode")
                // States are ignored outside mode 2 and never go backwards: an equal state counts
                // as sameState and a lower one is dropped. Example: with last state 3, a new 3
                // updates with sameState true and a new 2 is ignored. During high precision the
                // state is only recorded.
                if (curMode != 2) {
                    return@startDevicePositionTask
                }
                if (location.state >= mLastFindSate) {
                    val sameState = location.state == mLastFindSate//阶梯状态提示
                    mLastFindSate = location.state
                    if (isInHighAccuracyPosition()) {
                        ULog.d("处于高精度定位，仅记录状态，待高精度结束后，显示该步骤弹窗:$mLastFindSate")
                    } else {
                        ULog.d("startFindTask onFindModeStatusChange updateFindTaskStatus:${location} sameState:${sameState}")
                        mView?.updateFindTaskStatus(mLastFindSate, sameState, location)
                    }
                } else {
                    ULog.d("startFindTask onFindModeStatusChange 不更新状态:${location} -> ${mLastFindSate} > ${location.state}")
                }
            },
            { error ->
                ULog.d("startFindTask onError:$error")
                dismissLoading()
                showULifeErrorMsg(error!!)
            },
            { info ->
                ULog.d("startFindTask onEnd:$info")
                // The end resets the step counter and returns to mode 1, unless a tracking task is
                // still running.
                mLastFindSate = 0
                mIsInFindMode = false
                dismissLoading()
                mView?.exitFindMode()
                if (!isInTrackTask()) {
                    mView?.showByMode(1)
                } else {
                    ULog.d("startFindTask onEnd, but isInTrackTask")
                }
            }
        ) ?: run {
            ULog.d("startFindTask getDevice 为空")
        }
    }

    private fun showULifeErrorMsg(error: ULifeError) {
        // Both callback methods are empty, so this only logs the error.
        handleGetDevicePropsError(error, object : TrackerMapViewModel.ControlCallback {
            override fun onSuccess() {
            }

            override fun onFail(error: String) {
            }
        })
    }

    /**
     * 寻找模式
     */
    fun isInFindTask(): Boolean {
        // True only while the FIND manager reports running; an unknown device counts as not
        // running.
        ULife.getDevice(mac)?.getManager(TaskType.FIND)?.let {
            if (it.isRunning) {
                return true
            }
        }
        return false
    }

    fun stopFindTask() {
        ULife.getDevice(mac)?.getManager(TaskType.FIND)?.stop()
    }

    /**
     * 实时追踪
     */
    fun isInTrackTask(): Boolean {
        ULife.getDevice(mac)?.getManager(TaskType.TRACK)?.let {
            if (it.isRunning) {
                return true
            }
        }
        return false
    }

    fun stopTrackTask() {
        ULife.getDevice(mac)?.getManager(TaskType.TRACK)?.stop()
    }

    fun restartDevice() {
        showLoading()
        // Both outcomes close loading; errors go through showULifeErrorMsg, which only logs.
        ULife.getDevice(mac)?.rebootDevice({ success ->
            dismissLoading()
        }, { error ->
            dismissLoading()
            showULifeErrorMsg(error!!)
        })
    }

    /**
     * On success it queues message 5 on the fragment's handler 110000 ms later; a failed start
     * marks ringing as off.
     */
    fun startRing(second: Long) {
        showLoading()
        ULife.getDevice(mac)?.setDeviceStartRing(
            second,
            {
                ULog.d("send ring onSuccess")
                isTryRing = true
                ringState = true
                dismissLoading()
                mView?.updateRingView(ringState)
                mView?.mHandler?.sendEmptyMessageDelayed(5, 110000)
            }, {
                ULog.d("send ring onFail error=" + it)
                ringState = false
                mView?.updateRingView(false)
                dismissLoading()
            })
    }

    fun stopRing(displayLoading: Boolean, isStopRingDialog: Boolean, changeToNormalMode: Boolean) {
        // The view's handleStopResult runs on both outcomes with the flags passed in.
        if (displayLoading) {
            showLoading()
        }
        ULife.getDevice(mac)?.setDeviceStopRing(
            {
                ULog.d("send stopRing onSuccess")
                ringState = false
                mView?.updateRingView(ringState)
                mView?.handleStopResult(displayLoading, isStopRingDialog, changeToNormalMode)
            },
            {
                ULog.d("send stopRing onFail error=" + it)
                mView?.updateRingView(false)
                mView?.handleStopResult(displayLoading, isStopRingDialog, changeToNormalMode)
            }
        )
    }

    fun sendLighting(deviceFunction: DeviceFunction, index: Int) {
        ULog.d("开启灯光")
        showLoading()
        // Passes 10 to the SDK; the tile's loading state is updated only on success.
        ULife.getDevice(mac)?.setDeviceLighting(10,
            { success ->
                dismissLoading()
                mView?.updateLightingLoading(deviceFunction, index)
            }, { error ->
                dismissLoading()
            })
    }

    fun setDeviceLocationReportingFrequency(reportFrequency: ReportFrequency) {
        showLoading()
        // On success the chosen frequency is shown through convert2frq.
        ULife.getDevice(mac)?.setDeviceLocationReportingFrequency(reportFrequency,
            { success ->
                dismissLoading()
                val frq = reportFrequency.convert2frq()
                mView?.setFrq(frq)
            }, { error ->
                dismissLoading()
                showULifeErrorMsg(error!!)
            })
    }

    private fun ReportFrequency.convert2frq(): Int {
        // 15 maps to 2, 30 to 3, 45 to 4, and every other value to 2.
        return when (this) {
            ReportFrequency.FREQUENCY_15 -> 2
            ReportFrequency.FREQUENCY_30 -> 3
            ReportFrequency.FREQUENCY_45 -> 4
            else -> 2
        }
    }

    fun startProximityScan(callBack: LifeCallBack) {
        ULife.getDevice(mac)?.getManager(TaskType.FIND)
            ?.startProximityScan(callBack)
    }

    fun shutdownDevice() {
        showLoading()
        ULife.getDevice(mac)?.shutdownDevice(
            { success ->
                dismissLoading()

            }, { error ->
                dismissLoading()
                showULifeErrorMsg(error!!)
            })
    }

    fun requestDeviceLocationUpdate(silentRequest: Boolean) {
        // A silent request shows nothing: no loading is dismissed, nothing is refetched and no
        // error dialog appears.
        ULife.getDevice(mac)?.requestDeviceLocationUpdate({
            if (!silentRequest) {
                dismissLoading()
            }
            if (!silentRequest) {
                queryDevicePosition(false)//强制请求
            }
        }, {
            if (!silentRequest) {
                dismissLoading()
                mView?.showRequestLocationErrorDialog()
            }
        })
    }

    fun handleReceiveSignal(findModeStatus: FindModeStatus) {
        // Only readings with a distance under 100 are used. Type 0 updates BLE levels; type 1
        // updates Wi-Fi levels after re-sending the known ssid as the target.
        findModeStatus.info?.let {
            ULog.d("寻人： 10分钟内的位置信息，${" 距离小于100"}, location = $it")
            if (it.distance < 100) {
                if (it.type == 0) {
                    closeRangeSearch.updateBleLevel(it.name, it.mac, it.signalStrength)
                } else if (it.type == 1) {
                    ssid?.let { closeRangeSearch.updateTargetWifi(it) }
                    closeRangeSearch.updateWifiLevel(it.name, it.signalStrength)
                }
            }
        }
    }

    fun getDevicePositionTaskController(): TaskController? {
        return ULife.getDevice(mac)?.getManager(TaskType.FIND)
    }

    fun startTrackingDevicePositionTask(isRealTimeTrack: Boolean = false) {
        // For real-time tracking, flag 1 is set on the FIND task controller before starting. On
        // start, a running find task is exited in the view, and non-real-time tracking switches to
        // mode 3. On end the view returns to mode 1 unless mode 2 is active.
        if (isRealTimeTrack) {
            getDevicePositionTaskController()?.setFlag(1)
        }
        ULife.getDevice(mac)?.startTrackingDevicePositionTask(
            {
                dismissLoading()
                if (isInFindTask()) {
                    ULog.d("切换至实时追踪 -----> 退出寻找模式")
                    mView?.exitFindMode()
                }
                mIsInTracking = true
                if (!isRealTimeTrack) {
                    mView?.stopHighLocation()
                    mView?.showByMode(3)
                }

            },
            {
            },
            {
                // Errors are shown on the main dispatcher.
                viewModelScope.launch(Dispatchers.Main) {
                    it?.let { error -> showULifeErrorMsg(error) }
                }
            },
            {
                ULog.d("处理实时追踪结束事件")
                dismissLoading()
                if (curMode != 2) {
                    mView?.showByMode(1)
                }
                mIsInTracking = false
            }
        )
    }

    fun handleGetDevicePropsError(
        error: ULifeError,
        controlCallback: TrackerMapViewModel.ControlCallback,
    ) {
        ULog.d("handleGetDevicePropsError 请求异常：$error")
        // Offline and GPS-mode error codes call neither callback. Every other code calls onFail
        // with the common message or, when there is none, the network error text. onSuccess is
        // never called here.
        var errorMsg = ULifeAdapter.getCommonErrorMsg(error)
        if (errorMsg == null) {
            errorMsg = StringUtils.getString(R.string.gy_network_error)
        }
        when (error.code) {
            Error.DEVICE_OFFLINE_ERROR.code -> {//设备离线
                //视为成功
            }

            Error.TRACK_MODE_GPS_ERROR.code -> {

            }

            else -> {
                controlCallback.onFail(errorMsg)
            }
        }
    }

    /**
     * 是否开启原厂找人模式
     */
    fun isUseOriginFindMode(): Boolean {
        // Returns false as written, so every origin-mode branch above takes its other path.
        return false
    }

    fun setSSID(ssid: String) {
        this.ssid = ssid
    }
}
