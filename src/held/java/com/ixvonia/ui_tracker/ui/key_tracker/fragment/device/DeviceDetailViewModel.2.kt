package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Handler
import android.os.Message
import androidx.lifecycle.MutableLiveData
import com.baidu.mapapi.model.LatLng
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.db.data.location.DeviceLocationBean
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.pet.util.VoicePlayHelper
import com.ixvonia.sdk.pet.util.find.CloseRangeSearch
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.R
import java.text.SimpleDateFormat
import kotlinx.coroutines.Job

/**
 * View model of the device detail screen.
 */
class DeviceDetailViewModel : BaseViewModel() {
    private val mUserRepository = UserRepository()
    private val mSalesRepository = SalesRepository()
    private val mTrackerRepository = TrackerRepository()
    private val mLocationRepository = LocationRepository()
    private val mDeviceRepository: DeviceRepository by lazy { DeviceRepository() }
    private val mQueryParaInfoRepository: QueryParaInfoRepository by lazy { QueryParaInfoRepository() }
    val queryLocationInfo = MutableLiveData<DeviceLocationBean>()

    var isTryRing: Boolean = true
    var ringState: Boolean = false
    private var mPwd: String? = null
    var mMyLatitude: Double? = null
        private set
    var mMyLongitude: Double? = null
        private set
    var mMyLocationCoorTypeBaidu: String? = CoorType.BD09LL

    private var mLastFindSate = 0
    var mLastAvatar: String? = null
    var mIsSupportFindRing = MutableLiveData<Boolean>()
    var mIsSupportBuyServicePackageLiveData = MutableLiveData<Boolean>()
    var mIsSupportBleLiveData = MutableLiveData<Boolean>()
    var mIsSupportBatteryLiveData = MutableLiveData<Boolean>()
    var mIsSupportFindMode = MutableLiveData<Boolean>()
    var mac: String = "3089D33C6B46"
    var mDeviceType: String = ""
    var deviceIso2: String = ""
    private var mFunctionListEntity: FunctionListEntity? = null
    private var mPreJoinActEntity: PreJoinActEntity? = null
    private val mDateTimeFormatter = SimpleDateFormat("yyyy/MM/dd HH:mm")
    var mDay: Int = 0
    var isAbroad: Boolean = false
    var ssid: String? = null
    var mIsInTracking: Boolean = false
    var mAddMarkerPositionInfo: String? = null
    private var deviceLocationInfo: CloseRangeSearch.DeviceLocationInfo? = null
    private var mOpenBluetoothTime: Long = 0L

    var isDeviceIsConnect: Boolean = false
        private set
    private var deviceAirplaneMode: Boolean = false
    /**
     * True only while the device is connected and not in airplane mode.
     */
    val isDeviceNormalStatus: Boolean
        get() = isDeviceIsConnect && !deviceAirplaneMode

    var mIsInFindMode = false

    var mSceneType: String? = null

    @Volatile
    var curMode: Int = -1
        set(value) {
            //value --->新状态值
            if (value != field) {
                // The field is updated before follow mode is started or stopped, so those calls
                // already see the new mode. Assigning the current value again does nothing.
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

    @Volatile
    var originMode: Int = -1
    var isNeedShowDisplayMode = true
    val latLngs: MutableList<LatLng> = mutableListOf()
    var isShowGpsError = false
    var isCloseToDevice = false
        private set
    private var isEnterFollow = false
    var voicePlayHelper: VoicePlayHelper = VoicePlayHelper()
    private var lastDistance: Int = 0
    var closeRangeSearch: CloseRangeSearch = CloseRangeSearch()
    @SuppressLint("HandlerLeak")
    private val searchHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_UPDATE_TREND_SIGNAL) {
                handleTimingCheckTrend()
            } else if (msg.what == MSG_SHOW_FIND_DIALOG) {
                getMView()?.showFindDeviceTipDialog()
            }
        }
    }
    internal val mSceneDeviceRepository = SceneDeviceRepository()
    var isNeedMoveMap = true

    // last signal trend shown to the user, -1 before the first one
    private var currentStatus: Int = -1
    private var isScanedDevice = false
    private var isScreenOn = true

    private val refreshState = MutableLiveData<NetworkState>()
    private var hasShowTips = false
    var mAddMarkerLng: Double? = null
    var mAddMarkerLat: Double? = null


    /**
     * 定位次数
     */
    var mLocationCount: Int = -1
        private set
    private var mView: DeviceDetailFragment? = null

    var wsg84Latitude: Double = 0.0
        private set
    var wsg84Longitude: Double = 0.0
        private set

    private var autoJumpToAirplaneMode: Boolean = true
    private var mConnectBluetoothJob: Job? = null
    private var mAwsConnectStateJob: Job? = null
    private var mAwsReceiveDataJob: Job? = null

    internal val mSceneGoodsExtendArray by lazy { arrayOf("petService", "locationService", "humanService") }

    val mHaveInvalidServiceOffer: MutableLiveData<Boolean> by lazy {
        // Holds an explicit null from the start, so observers are called at once with null before
        // a real answer arrives.
        MutableLiveData<Boolean>(null)
    }

    var mIsUseRealTimeTrack = false

    val mDeviceFunctionList = MutableLiveData<List<DeviceFunction>>()
    val mSupportSceneTypeList = MutableLiveData<List<String>>()

    var mShowSceneView = true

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

    private fun handleTimingCheckTrend() {
        ULog.d("处理扫描结果")
        var needDelayPlay = true
        if (closeRangeSearch.isScreenOn()) {
            if (isScreenOn) {
                needDelayPlay = handlePlaySignalTrend()
                // The distance check runs only outside origin find mode, and its result replaces
                // the delay flag.
                if (!isUseOriginFindMode()) {
                    needDelayPlay = handleDisplaySignalDistance(needDelayPlay)
                }
            } else {
                // The first check after the screen comes back on only records that fact and plays
                // nothing, then checks again after the short interval.
                isScreenOn = true
                needDelayPlay = false
            }
        } else {
            // Remembered so that the next check with the screen on skips one round of prompts.
            isScreenOn = false
        }
        // Always re-arms itself, so the check keeps running until this message is removed. The
        // delay is 5000 ms (3000 + 2000) after a voice prompt so the next one does not cut it off.
        // Otherwise it is 3000 ms. While the screen is off the flag stays true, so checks then run
        // every 5000 ms.
        searchHandler.sendEmptyMessageDelayed(MSG_UPDATE_TREND_SIGNAL, if (needDelayPlay) UPDATE_TREND_INTERVAL + 2000L else UPDATE_TREND_INTERVAL.toLong())
    }

    /**
     * Returns true only when a prompt was played that needs the longer gap before the next check.
     * A trend of -1, or one equal to the last shown, changes nothing and returns false.
     */
    private fun handlePlaySignalTrend(): Boolean {
        val trend = closeRangeSearch.getTrend()
        var needDelayPlay: Boolean
        var needShowSignal = true
        // Trend -1 means there is no reading yet. The voice and view update only when the trend
        // changes.
        if (trend != -1 && currentStatus != trend) {
            //不为空且状态发生变化时更新视图与语音播放
            needDelayPlay = true
            when (trend) {
                0 -> {
                    // A "too far" trend is voiced on the very first reading only in origin find
                    // mode. Otherwise it is voiced only after a trend has already been shown,
                    // though the signal is still displayed.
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
                        // Outside origin find mode, trend 3 hides the signal tip instead of
                        // showing it and plays no sound.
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
            // Stored even when the tip was hidden, so a repeated trend never replays its prompt on
            // later checks.
            currentStatus = trend
        } else {
            needDelayPlay = false
        }
        return needDelayPlay
    }

    companion object {
        private const val GET_GOODS_EVENT = "GET_GOODS_EVENT"

        @Volatile
        private var mUploadTrackLocationDelayCount = 0

        @JvmField
        val VALID_BLE_LEAVE_COUNT = 6

        @JvmField
        val HIGH_ACCURACY_MAX_EXECUTE_COUNT = 3
        const val UPDATE_TREND_INTERVAL = 3000
        const val SHOW_FIND_DIALOG_INTERVAL = 15000
        const val MSG_UPDATE_TREND_SIGNAL = 257      //定时检测的 HandlerMsgWhat
        const val MSG_SHOW_FIND_DIALOG = 258
        const val FILTER_STRENGTH_LEVEL = 10

        private const val UPLOAD_LOCATION_DELAY_MILLISECOND = 15 * 1000L

        private const val OPEN_TRACKER_BLUETOOTH_INTERVAL_TIME = 110 * 1000L
    }

    private var mLoopOpenTrackerBluetoothJob: Job? = null

    private var mJump2SystemPermissionDialog: AlertDialog? = null
}
