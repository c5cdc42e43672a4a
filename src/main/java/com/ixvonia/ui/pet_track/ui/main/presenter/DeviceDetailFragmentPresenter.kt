/*
 * Backs a tracker detail screen: it reads and writes device properties through the tracker
 * repository, using a token looked up by mac, and turns each property map into view calls and
 * online/offline state. Start-up runs oauth, then bindAndInitAws, bindDevice and
 * queryDeviceProps(true), which feeds parseProps; AWS messages also trigger queryDeviceProps.
 * While the device is online and the phone position is known, one loop asks the tracker to open
 * Bluetooth, connects through the BLE client and uploads the phone position. Find mode runs a
 * Handler loop that plays voice cues from the signal trend and shows a distance. curMode,
 * isDeviceIsConnect, deviceAirplaneMode, the phone coordinates and the coroutine jobs are shared
 * by these paths, and mView must be set before any UI-facing call has an effect.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.newbt.NewBleClient
import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.service.device.entity.TrackerDeviceInfo
import com.ixvonia.ui.common.util.CoordinateUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.sdk.db.data.location.DeviceLocationBean
import com.ixvonia.ui.common.flutter.CommonFlutterBoostDelegateImpl
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.lanrotor.lansatra.GranwinCallback
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.ui.pet_track.find.CloseRangeSearch
import com.ixvonia.sdk.pet.util.SignalStrengthTracker
import com.lanrotor.lansatra.find.util.VoicePlayHelper
import com.ixvonia.ui.common.util.TrackerHttpsUtils as HttpsUtils
import com.ixvonia.ui.pet_track.receiver.BluetoothStateReceiver
import com.lanrotor.lansatra.ui.GranwinAgent
import com.ixvonia.ui.pet_track.ui.base.LogUtil
import com.ixvonia.ui.pet_track.ui.main.fragment.DeviceDetailFragment
import com.lanrotor.lansatra.utils.AwsUtils
import com.ixvonia.sdk.pet.util.DeviceUtils
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.sdk.pet.util.search.SearchModeHelper
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Collections
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Nearly every view call goes through mView with ?., so while the fragment reference is null the
 * network and parsing work still runs but the UI updates are skipped.
 */
class DeviceDetailFragmentPresenter : BaseViewModel() {
    private val mUserRepository = UserRepository()
    private val mSalesRepository = SalesRepository()
    private val mTrackerRepository = TrackerRepository()
    private val mLocationRepository = LocationRepository()
    /**
     * Posted from queryDeviceInfoFromDb only when a cached location exists for mac; postValue is
     * used because the query runs on the IO dispatcher.
     */
    val queryLocationInfo = MutableLiveData<DeviceLocationBean>()

    /**
     * Set and cleared by the fragment; requireActivity is reached only through this nullable
     * reference, so dialogs and permission requests are skipped while it is null.
     */
    var mView: DeviceDetailFragment? = null

    var isTryRing: Boolean = true
    var ringState: Boolean = false
    var mAddMarkerLat: Double? = null
    var mAddMarkerLng: Double? = null
    var mAddMarkerPositionInfo: String? = null
    var mSceneType: String? = null//场景模式
    /**
     * Device identifier sent as the imei in every repository call and used as the key for every
     * token lookup in this class.
     */
    var mac = "3089D33C6B46"
    /**
     * Compared with "CN", "HK", "MO" and "TW" in getCoorType and isBaiduMapAbroadByIso2 to choose
     * the coordinate system for both display and upload.
     */
    var deviceIso2 = "" // 设备所在国家
    /**
     * Set only in parseProps from key "11" ("1" means connected); with deviceAirplaneMode it
     * decides isDeviceNormalStatus.
     */
    var isDeviceIsConnect: Boolean = false // 设备是否连接网络
        internal set
    internal var isEnterFollow = false
    var mLastAvatar: String? = null
    internal val mDateTimeFormatter = SimpleDateFormat("yyyy/MM/dd HH:mm")
    /**
     * Volatile because it is read from IO coroutines in parseProps and loopUploadTrackLocation.
     * The setter acts only on a real change: moving to 3 sets isShowGpsError and starts follow
     * mode with its 60 s heartbeat; moving to any other value stops follow mode. For example 2 to
     * 3 starts the heartbeat, 3 to 3 does nothing, and changeToOffline setting -1 stops it.
     */
    @Volatile
    var curMode = -1
        //当前地图模式
        set(value) {
            if (value != field) {
                field = value
                if (field == 3) {
                    isShowGpsError = true
                    startFollowMode()
                } else {
                    stopFollowMode()
                }
            }
        }
    /**
     * Holds the raw mode from key "2" before parseProps maps 4 and 5 (and sometimes 3) to 2, so
     * the device's own value stays readable; changeToOffline resets it to -1.
     */
    @Volatile
    var originMode = -1 //设备原始模式
    /**
     * Emptied under its own monitor by clearLatLngs whenever follow mode starts or stops; other
     * writers should lock on the same list.
     */
    val latLngs: MutableList<LatLng> =
        ArrayList()
    var voicePlayHelper: VoicePlayHelper = VoicePlayHelper()
    var closeRangeSearch: CloseRangeSearch = CloseRangeSearch()
    /**
     * Target handed to closeRangeSearch.updateTargetLocation when find mode starts.
     */
    internal var deviceLocationInfo: CloseRangeSearch.DeviceLocationInfo? = null
    /**
     * Cleared when find mode starts and set again in stopFindPetMode.
     */
    var isNeedMoveMap = true
    var mDay = 0
    var serviceJson = ""
    var isAbroad = false
    /**
     * Default value until the agent's language callback replaces it; passed to
     * queryDevicePosition.
     */
    var language = "zh-CN"
        private set
    /**
     * Last trend the find loop acted on: 0 too far, 1 moving away, 2 moving closer, 3 very close,
     * per handlePlaySignalTrend; -1 is unknown and is restored by stopFindPetMode.
     */
    private var currentStatus = -1 // 当前信号趋势，-1 为未知
    /**
     * Local copy of the search's screen state; handleTimingCheckTrend uses it to skip one tick
     * after the screen comes back on.
     */
    private var isScreenOn = true // 屏幕亮屏 唤醒状态
    private var stopFindPet = true
    var ssid: String? = null  // 蓝牙名称
        private set
    /**
     * Second field of key "13", stored beside ssid.
     */
    private var mPwd: String? = null
    /**
     * Distance currently shown in find mode; 0 means nothing shown yet, and any tick that hides
     * the distance resets it to 0.
     */
    private var lastDistance = 0
    /**
     * Makes the near-device voice and the delayed find dialog fire once per find session;
     * stopFindPetMode clears it.
     */
    private var hasShowTips = false
    /**
     * Reset to -1 when a high-accuracy request starts; updateFindModeStepInfo treats a count of 3
     * as a finished high-accuracy result.
     */
    var mLocationCount = -1 //设备上传步骤次数
        internal set
    var mIsHigh = false //是否高精度定位中
    var isShowGpsError = false //是否显示GPS定位失败

    /**
     * True between startFindPetMode and stopFindPetMode; parseProps uses it to restart the signal
     * search when a new ssid arrives in mode 2.
     */
    var isCloseToDevice = false // 是否在范围内
        private set
    /**
     * Set only in updatePhoneLocation, together with mMyLongitude; a null latitude blocks
     * startUploadTrackerLocation and uploadTrackLocation.
     */
    var mMyLatitude: Double? = null
        private set
    var mMyLongitude: Double? = null
        private set
    /**
     * Coordinate type of the phone fix on the Baidu map; when it is WGS84, every country outside
     * CN, HK, MO and TW counts as abroad.
     */
    var mMyLocationCoorTypeBaidu: String? = CoorType.BD09LL //百度地图定位坐标系
    /**
     * Filled by setWsg84LatLng from the latest device position; both stay 0.0 until a position has
     * been parsed.
     */
    var wsg84Latitude: Double = 0.0
        private set
    var wsg84Longitude: Double = 0.0
        private set

    /**
     * Stays true until the first property map holding key "17" has been parsed; after that the
     * airplane-mode page is never opened automatically again.
     */
    private var autoJumpToAirplaneMode = true
    /**
     * Result of the last handleAirplaneMode call; when true, isDeviceNormalStatus is false even if
     * the device reports a connection.
     */
    private var deviceAirplaneMode = false
    val searchModeHelper: SearchModeHelper = SearchModeHelper()

    /** 场景商品扩展字段 */
    internal val mSceneGoodsExtendArray: Array<String> by lazy {
        arrayOf("coverType", "sceneType")
    }

    val mHaveInvalidServiceOffer by lazy { MutableLiveData<Boolean>(false) }

    /**
     * Runs on viewModelScope's default main dispatcher, reads the user and queries offers for this
     * mac; results go to QueryUserInvalidServiceOfferHandler and errors are ignored.
     */
    internal fun queryUserInvalidServiceOffer() {
        viewModelScope.launch {
            val user = mUserRepository.user()
            GoodsRepository().queryUserOfferList(
                "1", user?.registerCountry, user?.userId.orEmpty(), user?.accessToken.orEmpty(),
                mac, null, mSceneGoodsExtendArray, null,
                success = QueryUserInvalidServiceOfferHandler(this@DeviceDetailFragmentPresenter),
                error = {
                }
            )
        }
    }

    /**
     * Created on first use; the find-mode BLE listener and the location upload loop share this
     * client, so both see the same connection state.
     */
    val mBleClient by lazy { NewBleClient() } // 蓝牙sdk
    /**
     * Keeps notifyDeviceToRing to one request; startFindPetMode clears it for each new session.
     */
    private var isScanedDevice = false // 避免多次下发
    /**
     * Guards registerReceiver and unregisterReceiver so the receiver is registered at most once.
     */
    private var isRegisterBluetoothStateReceiver = false
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so both
     * messages are handled on that thread; stopFindPetMode removes everything queued here.
     */
    private val searchHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_UPDATE_TREND_SIGNAL -> handleTimingCheckTrend()
                MSG_SHOW_FIND_DIALOG -> mView?.showFindDeviceTipDialog()
            }
        }
    }

    internal val mSceneDeviceRepository = SceneDeviceRepository()

    /**
     * Launches a coroutine and hands the info to the saveSceneDeviceInfo2Db overload that takes
     * this presenter.
     */
    internal fun saveSceneDeviceInfo2Db(info: TrackerDeviceInfo) {
        viewModelScope.launch {
            saveSceneDeviceInfo2Db(info, this@DeviceDetailFragmentPresenter)
        }
    }

    /** 开始定时判断信号强度趋势的函数 */
    private fun handleTimingCheckTrend() {
        ULog.d("处理扫描结果")
        var needRemoveMessage = true
        if (closeRangeSearch.isScreenOn) {
            if (isScreenOn) {//用于控制app是否在后台 后台不需要的语音
                val isPlay = handlePlaySignalTrend()
                needRemoveMessage =
                    if (isUseOriginFindMode()) isPlay else handleDisplaySignalDistance(isPlay)
            } else {
                isScreenOn = true
                needRemoveMessage = false
            }
        } else {
            isScreenOn = false
        }
        // 刚播报过语音时延长下一次检查的间隔
        searchHandler.sendEmptyMessageDelayed(
            MSG_UPDATE_TREND_SIGNAL,
            (if (needRemoveMessage) 5000 else UPDATE_TREND_INTERVAL).toLong()
        )
    }

    /** 播报信号强度趋势语音 */
    private fun handlePlaySignalTrend(): Boolean {
        var isPlay = false
        var needUpdateView = true
        val trend = closeRangeSearch.getTrend()
        if ((-1 != trend) && (currentStatus != trend)) {
            if (0 == trend) {//0=过远
                // With isUseOriginFindMode false this plays only when currentStatus is not -1, so
                // the first reading of a session is never announced as too far.
                if (isUseOriginFindMode() || currentStatus != -1) {
                    isPlay = true
                    voicePlayHelper.startPlay(MyApplication.instance, R.raw.too_far)
                    ULog.d("播报较远语音")
                }
            } else if (1 == trend) {//1=越来越远
                voicePlayHelper.startPlay(MyApplication.instance, R.raw.far)
                ULog.d("播报越来越远语音")
            } else if (2 == trend) {//2=越来越近
                voicePlayHelper.startPlay(MyApplication.instance, R.raw.near)
                ULog.d("播报越来越近语音")
            } else if (3 == trend) {//3=过近
                if (isUseOriginFindMode()) {
                    isPlay = true
                    ULog.d("提示播报语音")
                    voicePlayHelper.startPlay(MyApplication.instance, R.raw.near_to_ring)
                } else {
                    // Very close is left to the distance path, which plays its own cue and sets
                    // status 3.
                    needUpdateView = false
                }
            }
            if (needUpdateView) {
                mView?.setSignal(trend)
            } else {
                mView?.hideSignalTip()
            }
            // Stored after the view update so the next tick compares against this trend.
            currentStatus = trend
        }
        return isPlay
    }

    /** 展示距离 */
    private fun handleDisplaySignalDistance(needDelayPlay: Boolean): Boolean {
        var needDelayPlay = needDelayPlay
        var needUpdateView = false
        val distance = closeRangeSearch.getDistance()
        if (currentStatus == 0) {
            needUpdateView = lastDistance > 0 && needDelayPlay
        } else if (currentStatus == -1) {
            needUpdateView = false
        } else {
            needUpdateView = true
            ULog.d("当前距离状态： distance ：" + distance + ", lastDistance : " + lastDistance + ", currentStatus : " + SignalStrengthTracker.getDisplay(currentStatus))
            if (lastDistance != 0) {
                // Status 3 accepts any reading; status 1 accepts only larger values and status 2
                // only smaller ones, so noise against the trend does not make the number jump
                // back.
                if (currentStatus == 3 || (distance > lastDistance && currentStatus == 1) || (distance < lastDistance && currentStatus == 2)) {
                    lastDistance = distance
                }
            } else {
                lastDistance = distance
            }
        }
        // -1 is passed as the distance whenever the view is told to hide it.
        mView?.showDistanceView(needUpdateView, if (needUpdateView) lastDistance else -1)
        if (!needUpdateView) {
            // Resetting here makes the next shown distance start from the raw reading instead of
            // the old one.
            lastDistance = 0
        }

        // 距离足够近时提示一次，并延时弹出寻找提示框
        if (distance != 100 && distance <= 20 && !hasShowTips) {
            hasShowTips = true
            ULog.d("提示播报语音")
            voicePlayHelper.startPlay(MyApplication.instance, R.raw.near_to_ring)
            mView?.setSignal(3)
            currentStatus = 3
            closeRangeSearch.resetTrend()
            searchHandler.sendEmptyMessageDelayed(MSG_SHOW_FIND_DIALOG, SHOW_FIND_DIALOG_INTERVAL.toLong())
            // Returning true makes the caller wait 5 s before the next check, so the cue is not
            // cut off.
            needDelayPlay = true
        }
        return needDelayPlay
    }

    internal val refreshState = MutableLiveData<NetworkState>()

    /**
     * 通知tracker去找寻手机，让tracker响铃
     */
    private fun notifyDeviceToRing() {
        if (!isScanedDevice) {
            setDeviceProps(mutableMapOf<String, Any>("4" to "3"), object : ControlCallback {
                override fun onSuccess() {
                }

                override fun onFail(error: String) {
                }
            })
            isScanedDevice = true
        }
    }

    /**
     * 初始化AWS
     */
    fun initAws(
        clientID: String, mCustomerSpecificEndpoint: String, token: String,
        accountId: String, identityPoolId: String, mRegion: String
    ) {
        // The old client is disconnected first so that repeated calls leave only one connection.
        AwsUtils.getInstance().disConnect()
        ULog.d(
            """
    initAWSIotClient,
    clientID=$clientID
    mCustomerSpecificEndpoint=$mCustomerSpecificEndpoint
    accountId=$accountId
    identityPoolId=$identityPoolId
    mRegion=$mRegion
    """.trimIndent()
        )
        AwsUtils.getInstance().initIoTClient(
            MyApplication.instance, clientID, mCustomerSpecificEndpoint, token, accountId,
            identityPoolId, mRegion
        )
        AwsUtils.getInstance().setAwsListener(object : AwsUtils.AWSListener {
            override fun onConnectStatusChange(status: String) {}
            override fun onReceiveShadow(
                mac: String,
                jsonObject: JSONObject
            ) {}

            // Every message from the device triggers queryDeviceProps(false), so pushed reports
            // refresh state without touching the loading indicator.
            override fun onGranWinMessage(jsonObject: JSONObject) {
                val content = jsonObject.toString()
                ULog.d("onGranWinMessage,接收到设备数据的上报$content")
                // Passing false keeps the loading indicator alone, since no request from the user
                // is waiting on this refresh.
                queryDeviceProps(false)
            }

            override fun onConnectFail(message: String) {}
        })
    }


    /**
     * Reached from the permission callback once both location permissions are held; it hands
     * control back to the view's onGranted.
     */
    fun init() {
        mView?.onGranted()
    }

    /**
     * Both agent queries return through callbacks, so language and serviceJson change later; a
     * failure keeps the previous value. The service list query starts at once, without waiting for
     * either.
     */
    fun dataFromApp() {
        GranwinAgent.getInstance().granwinListener.onQueryLanguage(object : GranwinCallback {
            override fun onSuccess(ret: String) {
                language = ret
            }

            override fun onFail(ret: String) {

            }
        })
        queryUserServiceList()
        val imei = mac
        GranwinAgent.getInstance().granwinListener.onQueryTrackerPackageList(
            imei, object : GranwinCallback {
                override fun onSuccess(ret: String) {
                    serviceJson = ret
                }

                override fun onFail(ret: String) {

                }
            })
    }

    //获取订购列表
    fun queryUserServiceList() {
        // The result is only logged; errors are turned into a toast through showErrorToast.
        viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            mSalesRepository.queryUserServiceList(
                user?.userId.orEmpty(), mac,
                goodsExtendAttrs = arrayOf("detailRemark", "listImage", "hideMccList", "hideFlowSize", "serviceType"),
                accessToken = user?.accessToken.orEmpty(),
                success = { ULog.d("queryUserServiceList success") },
                error = { showErrorToast(it?.code) }
            )
        }
    }

    /** 申请定位权限，Android 12 及以上同时申请蓝牙权限 */
    private fun initPositionPermission() {
        val locationPermissionArray = arrayOf(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
        val permissionArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 出了新权限
            arrayOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_ADVERTISE,
            )
        } else {
            // 保留以前老的老的版本使用方式
            locationPermissionArray
        }

        val activity = mView?.requireActivity()
        // The request is skipped for a finishing or destroyed activity, where a permission prompt
        // cannot be shown.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            try {
                XXPermissions.with(activity)
                    .permission(*permissionArray).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            if (XXPermissions.isGranted(activity, *locationPermissionArray)) {
                                init()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            if (never) {
                                showJump2SystemAppSettingActivityDialog(permissions, R.string.gy_permission_require)
                            }
                        }
                    })
            } catch (e: Exception) {
                ULog.d("授权发生异常：$e")
            }
        }
    }

    /**
     * 处理设备的飞行模式问题
     */
    @Synchronized
    private fun handleAirplaneMode(props: Map<String, Any>): Boolean {
        var needJump2AirplaneMode = false
        val airplaneModeInfo: String? = props["17"] as String?
        LogUtil.d("当前飞行模式状态:$airplaneModeInfo")
        if (!airplaneModeInfo.isNullOrEmpty() && airplaneModeInfo.contains(",")) {
            val airplaneModeArray = airplaneModeInfo.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (airplaneModeArray.size >= 3) { //格式：1,飞行模式时间(分钟),开始时间戳(秒)
                val state = airplaneModeArray[0]
                if (state == "1") {
                    // Only the first entry into airplane mode switches the UI offline; later
                    // reports while it stays true do not repeat it.
                    if (!deviceAirplaneMode) {
                        changeToOffline()
                    }
                    if (!autoJumpToAirplaneMode) {
                        //已处理过飞行模式，不再自动跳转
                        return true
                    }
                    ULog.d("当前为飞行模式，跳转到飞行模式页面")
                    val airplaneModeTime = try {
                        airplaneModeArray[1].toInt()
                    } catch (e: NumberFormatException) {
                        // An unparseable duration falls back to 60 minutes.
                        60
                    }
                    val currentTimeS = System.currentTimeMillis() / 1000
                    //开始时间
                    val startTimeS = try {
                        airplaneModeArray[2].toLong()
                    } catch (e: Exception) {
                        ULog.d("当前为飞行模式，解析时间异常：$e")
                        // An unparseable start time becomes now, so the whole duration lies ahead
                        // and the page opens.
                        currentTimeS
                    }
                    ULog.d("当前时间：${currentTimeS}, 飞行模式开始时间：$startTimeS, 飞行模式时间: $airplaneModeTime 分")
                    if (currentTimeS - startTimeS > airplaneModeTime * 60) {
                        ULog.d("当前时间已过了飞行模式时间， 不跳转到飞行模式页面")
                    } else {
                        //跳转到飞行模式页面
                        jump2AirplaneMode(airplaneModeTime, startTimeS)
                        needJump2AirplaneMode = true
                    }
                }
            }
        }
        return needJump2AirplaneMode
    }

    /**
     * 跳转到飞行模式界面
     */
    private fun jump2AirplaneMode(airplaneTime: Int, startTime: Long) {
        ARouter.getInstance().build(MyApplication.instance.routeManager.airplaneMode)
            .withString("device_imei", mac)
            .withInt("airplane_time", airplaneTime)
            .withLong("airplane_start_time", startTime)
            .navigation()
    }

    /**
     * A cached token for the device identifier skips the oauth request; both paths continue into
     * bindAndInitAws. The loading shown here is dismissed by queryDeviceProps(true) after
     * bindDevice succeeds.
     */
    fun oauth() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val identifier = DeviceUtils.getDeviceIdentifier(MyApplication.instance, mac)
            val token = TrackTokenManager.instance.getTokenToDeviceId(identifier)
            if (token.isNullOrEmpty()) {
                mTrackerRepository.oauth(
                    mac, identifier, mUserRepository.user()?.userId.orEmpty(),
                    success = { bindAndInitAws() },
                    error = { showErrorToast(it.code) }
                )
            } else {
                bindAndInitAws()
            }
        }
    }

    /**
     * The AWS listener is set up before binding, so device reports that arrive after the bind
     * already reach queryDeviceProps.
     */
    fun bindAndInitAws() {
        // 初始化Aws
        initAws()
        // 绑定设备
        bindDevice()
    }

    /**
     * Reads the six connection values from SharedPreferences and passes them on in this order; the
     * value stored under IDENTIFIER goes in as accountId and IDENTIFIERPOOLID as identityPoolId.
     */
    private fun initAws() {
        val clientId =
            SharedPreferencesUtil.getString(MyApplication.instance, "IDENTITYID")
        val endPoint = SharedPreferencesUtil.getString(MyApplication.instance, "ENDPOINT")
        val token = SharedPreferencesUtil.getString(MyApplication.instance, "POOLTOKEN")
        val customId =
            SharedPreferencesUtil.getString(MyApplication.instance, "IDENTIFIER")
        val poolId =
            SharedPreferencesUtil.getString(MyApplication.instance, "IDENTIFIERPOOLID")
        val region = SharedPreferencesUtil.getString(MyApplication.instance, "REGION")
        initAws(clientId, endPoint, token, customId, poolId, region)
    }

    /**
     * 显示错误信息,统一的错误信息弹窗
     */
    internal fun showErrorToast(errorCode: Int?) {
        val errMessage = errorCode?.let { HttpsUtils.parseErrorCode(MyApplication.instance, it) }
        if (!errMessage.isNullOrEmpty()) {
            errMessage.showLongToast()
        }
    }

    /**
     * 绑定追踪器设备和用户
     */
    fun bindDevice() {
        // A successful bind queries the properties with dismissLoading true, which closes the
        // loading started by oauth.
        viewModelScope.launch(Dispatchers.IO) {
            val trackToken = TrackTokenManager.instance.getToken(mac) ?: ""
            mTrackerRepository.bindDevice(
                trackToken, mac,
                success = { queryDeviceProps(true) },
                error = { showErrorToast(it.code) }
            )
        }
    }

    /**
     * Returns without a request when no token is stored; a successful response is cast to
     * TrackerDeviceInfo and saved through a further coroutine.
     */
    fun queryPetInfo() {
        val trackToken = TrackTokenManager.instance.getToken(mac) ?: ""
        if (TextUtils.isEmpty(trackToken)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryPetInfo(
                trackToken, mac, mSceneType,
                success = { saveSceneDeviceInfo2Db(it as TrackerDeviceInfo) },
                error = { showErrorToast(it.code) }
            )
        }
    }

    /**
     * 查询设备属性
     */
    fun queryDeviceProps(dismissLoading: Boolean) {
        val trackToken = TrackTokenManager.instance.getToken(mac) ?: ""
        if (TextUtils.isEmpty(trackToken)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryDeviceProps(
                trackToken, mac,
                success = {
                    parseProps(it as Map<String, Any>?)
                    if (dismissLoading) {
                        mView?.dismissLoading()
                    }
                },
                error = {
                    if (dismissLoading) {
                        mView?.dismissLoading()
                    }
                }
            )
        }
    }

    /**
     * Picks the GCJ02, BD09 or WGS84 pair chosen by getCoorType for the device's locationInChina;
     * the !! means a missing field of the chosen pair throws a NullPointerException.
     */
    fun getFinalLatLng(infoBean: DevicePostion): LatLng {
        return when (getCoorType(infoBean.locationInChina)) {
            2 -> LatLng(
                infoBean.gcj02Latitude!!.toDouble(),
                infoBean.gcj02Longitude!!.toDouble()
            )
            3 -> LatLng(
                infoBean.bd09Latitude!!.toDouble(),
                infoBean.bd09Longitude!!.toDouble()
            )
            else -> LatLng(
                infoBean.wsg84Latitude!!.toDouble(),
                infoBean.wsg84Longitude!!.toDouble()
            )
        }
    }

    /**
     * Unlike the DevicePostion overload, a missing field of the chosen pair makes the whole
     * function return LatLng(0.0, 0.0) through the elvis return instead of throwing.
     */
    fun getFinalLatLng(infoBean: FenceInfo): LatLng {
        return when (getCoorType(infoBean.locationInChina)) {
            2 ->
                LatLng(
                    infoBean.gcj02Latitude?.toDouble() ?: return LatLng(0.0, 0.0),
                    infoBean.gcj02Longitude?.toDouble() ?: return LatLng(0.0, 0.0)
                )
            3 ->
                LatLng(
                    infoBean.bd09Latitude?.toDouble() ?: return LatLng(0.0, 0.0),
                    infoBean.bd09Longitude?.toDouble() ?: return LatLng(0.0, 0.0)
                )
            else ->
                LatLng(
                    infoBean.wsg84Latitude?.toDouble() ?: return LatLng(0.0, 0.0),
                    infoBean.wsg84Longitude?.toDouble() ?: return LatLng(0.0, 0.0)
                )
        }
    }

    /**
     * Converts a WGS84 point into the system getCoorType picks, with no country hint.
     * CoordinateUtils takes longitude first and returns [longitude, latitude], so index 1 becomes
     * the latitude; for type 1 the input passes through unchanged.
     */
    fun getFinalLatLng(latitude: Double, longitude: Double): LatLng {
        return when (getCoorType()) {
            2 -> {
                val latLngs = CoordinateUtils.wgs84ToGcj02(longitude, latitude)
                LatLng(latLngs[1], latLngs[0])
            }
            3 -> {
                val latLngs = CoordinateUtils.wgs84ToBd09(longitude, latitude)
                LatLng(latLngs[1], latLngs[0])
            }
            else -> {
                LatLng(latitude, longitude)
            }
        }
    }

    //地图与坐标系的选择：1=WGS84，2=GCJ02，3=BD09LL
    fun getCoorType(locationInChina: Int? = null): Int {
        val coorType = if (useGoogleMap()) {
            if ((locationInChina == 1 || locationInChina == null) && deviceIso2 == "CN") {
                2
            } else 1
        } else {
            if (isBaiduMapAbroadByIso2(deviceIso2)) {
                1
            } else {
                3
            }
        }
        ULog.d("device detail coorType = ${coorType} deviceIso2=${deviceIso2} useGoogleMap=${useGoogleMap()}")
        return coorType
    }

    /**
     * Returns without a request when no token is stored; a successful position is stored through
     * setWsg84LatLng.
     */
    fun queryDevicePosition(newlyLocated: Boolean) {
        val trackToken = TrackTokenManager.instance.getToken(mac) ?: ""
        if (TextUtils.isEmpty(trackToken)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryDevicePosition(
                mac, language, trackToken,
                success = { setWsg84LatLng(it as DevicePostion) },
                error = { showErrorToast(it.code) },
            )
        }
    }

    /**
     * The WGS84 fields are set on the calling thread before the database write starts. A missing
     * or unparseable WGS84 field is caught by the outer try and stops everything; a missing BD09
     * or GCJ02 field is caught inside the coroutine, so the fields are updated but nothing is
     * stored.
     */
    internal fun setWsg84LatLng(info: DevicePostion) {
        try {
            wsg84Latitude = info.wsg84Latitude!!.toDouble()
            wsg84Longitude = info.wsg84Longitude!!.toDouble()
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    mLocationRepository.updateLocationBoth(
                        mac,
                        wsg84Latitude,
                        wsg84Longitude,
                        info.bd09Latitude!!.toDouble(),
                        info.bd09Longitude!!.toDouble(),
                        info.gcj02Latitude!!.toDouble(),
                        info.gcj02Longitude!!.toDouble(),
                        info.time,
                        info.address,
                        info.type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null numeric columns become 0 so the TrackerDeviceInfo constructor accepts them; the pet
     * info is shown on the main dispatcher, and the location query runs even when no device row
     * exists.
     */
    fun queryDeviceInfoFromDb() {
        viewModelScope.launch(Dispatchers.IO) {
            val device = mSceneDeviceRepository.querySceneDevice(mSceneType ?: "", mac)
            if (device != null) {
                val deviceInfo = TrackerDeviceInfo(
                    device.age ?: 0, device.avatar, device.breed, device.createTime ?: 0L,
                    device.deviceId ?: 0L, device.petId ?: 0L, device.petName, device.sex,
                    device.userId ?: 0L, device.weight
                )
                withContext(Dispatchers.Main) {
                    mLastAvatar = deviceInfo.avatar
                    showPetInfoFromDb(this@DeviceDetailFragmentPresenter, deviceInfo)
                }
            }
            val location = mLocationRepository.queryLocationInfo(mac)
            if (location != null) {
                queryLocationInfo.postValue(location)
            }
        }
    }

    /**
     * Acts only in mode 2. Positions pass through when no high-accuracy run is active, or when a
     * high-accuracy result is final, meaning the third step or a GPS fix. Example: mIsHigh true,
     * isHigh true, mLocationCount 2 and no GPS skips the update. An unknown phone position is sent
     * as (0, 0).
     */
    internal fun updateFindModeStepInfo(isHigh: Boolean, isGps: Boolean, result: DevicePostion, deviceLatLng: LatLng?) {
        var needHideMarker = false
        if (curMode == 2) {
            needHideMarker = isHigh && (mLocationCount == 3 || isGps)
            if (!mIsHigh || needHideMarker) {
                searchModeHelper.updateDevicePosition(
                    result, deviceLatLng,
                    LatLng(mMyLatitude ?: 0.0, mMyLongitude ?: 0.0),
                    mBleClient.isConnected()
                )
            }
        }
    }

    /**
     * Fire-and-forget write on the IO dispatcher: errors are ignored and the sent values are not
     * parsed locally.
     */
    fun setDeviceProps(props: Map<String, Any>?) {
        val trackToken = TrackTokenManager.instance.getToken(mac) ?: ""
        if (TextUtils.isEmpty(trackToken)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.updateDeviceProps(
                props, 0, mac, trackToken,
                success = { ULog.d("setDeviceProps success: $props") },
                error = { },
            )
        }
    }

    /**
     * Runs the repository call on the caller's thread without launching a coroutine. On success
     * the sent map goes through parseProps, so local state reflects the change before the device
     * reports it, and then the callback runs; on failure a toast is shown and the message goes to
     * the callback. Without a token it returns and neither callback runs.
     */
    fun setDeviceProps(props: Map<String, Any>, controlCallback: ControlCallback) {
        val trackToken = TrackTokenManager.instance.getToken(mac) ?: ""
        if (TextUtils.isEmpty(trackToken)) {
            return
        }
        mTrackerRepository.updateDeviceProps(
            props, imei = mac, token = trackToken,
            success = {
                parseProps(props)
                controlCallback.onSuccess()
            },
            error = {
                showErrorToast(it.code)
                controlCallback.onFail(it.message.orEmpty())
            },
        )
    }

    //开启心跳
    private var mSendHeartJob: Job? = null
    /**
     * Starts only if no loop is active; it sends at once and then every 60 s until viewModelScope
     * or stopLoopSendHeart cancels it.
     */
    private fun startLoopSendHeart() {
        ULog.d("startLoopSendHeart: " + mSendHeartJob?.isActive)
        if (mSendHeartJob?.isActive != true) {
            mSendHeartJob = viewModelScope.launch {
                do {
                    sendHeart()
                    delay(60 * 1000)
                } while (isActive)
            }
        }
    }

    /**
     * The reference is dropped only once the job reports inactive, so startLoopSendHeart can
     * launch a new loop.
     */
    private fun stopLoopSendHeart() {
        mSendHeartJob?.let {
            it.cancel()
            ULog.d("stopLoopSendHeart: " + it.isActive)
        }
        if (mSendHeartJob?.isActive != true) {
            mSendHeartJob = null
        }
    }

    /**
     * Uses the write without a callback, so the heartbeat map is never parsed as if the device had
     * reported it.
     */
    private fun sendHeart() {
        val map = mutableMapOf("5" to 2)
        setDeviceProps(map)
        ULog.d("sendHeart: $map")
    }

    /**
     * Keys are handled in a fixed order. "17" comes first so deviceAirplaneMode is current before
     * "11", "2" and "15" consult isDeviceNormalStatus. Absent keys leave their state alone. Values
     * go through toString and toInt without a try, so a non-numeric "1", "2", "5" or "6" throws a
     * NumberFormatException out of this method.
     */
    fun parseProps(props: Map<String, Any>?) {
        if (props == null) return
        if (props.containsKey("17")) {
            deviceAirplaneMode = handleAirplaneMode(props)
            // Cleared after the first map holding "17", whatever it contained, so only that first
            // report can open the airplane page.
            autoJumpToAirplaneMode = false
        }
        parseBluetoothState(props)

        if (props.containsKey("11")) {
            // toString on a null value gives "null", which is not empty, so a null connection flag
            // takes the offline branch; an empty string only rechecks online without changing the
            // flag.
            if (!TextUtils.isEmpty(props["11"].toString())) {
                if (props["11"].toString() == "1") {
                    isDeviceIsConnect = true
                    ULog.d("parseProps deviceIsConnect = $isDeviceIsConnect, deviceAirplaneMode = $deviceAirplaneMode")
                    checkAndChangeToOnline()
                } else {
                    isDeviceIsConnect = false
                    changeToOffline()
                }
            } else {
                checkAndChangeToOnline()
            }
        }
        if (props.containsKey("1") && !TextUtils.isEmpty(props["1"].toString())) {
            mView?.setBattery(props["1"].toString().toInt())
        }
        if (props.containsKey("2") && isDeviceNormalStatus()) {
            if (!TextUtils.isEmpty(props["2"].toString())) {
                ULog.d("parseProps mode:" + props["2"].toString())
                val originValue = props["2"].toString().toInt()
                var mode = originValue
                when (mode) {
                    // Example: raw 5 shows mode 2 while originMode keeps 5; raw 3 shows as 2 only
                    // when the search helper uses real-time tracking.
                    4, 5 -> mode = 2
                    3 -> if (searchModeHelper.isUseRealTimeTrack()) {
                        mode = 2
                    }
                }
                originMode = originValue
                mView?.showByMode(mode)
            }
        }
        if (props.containsKey("6") && !TextUtils.isEmpty(props["6"].toString())) {
            mView?.setFrq(props["6"].toString().toInt())
        }
        if (props.containsKey("13") && props["13"] != null && !TextUtils.isEmpty(props["13"].toString())) {
            // Needs at least "ssid,password"; in mode 2 with find mode running, the signal search
            // restarts with the new ssid.
            props["13"].toString().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let {
                if (it.size >= 2) {
                    ULog.d("parseProps ssid:" + it[0])
                    ssid = it[0]
                    mPwd = it[1]
                    if (curMode == 2) {
                        if (isCloseToDevice) {
                            closeRangeSearch.startFindSignal(mac, ssid)
                        }
                    }
                }
            }
        }
        if (props.containsKey("5")) {
            if (!TextUtils.isEmpty(props["5"].toString())) {
                mView?.handleError(props["5"].toString().toInt())
            }
        }

        // The view is told to jump only when the status is "2" and the device is online and out of
        // airplane mode; otherwise it receives false.
        if (props.containsKey("15")) {
            val status = props["15"] as String?
            val isNormalStatus = status == "2" && isDeviceNormalStatus()
            mView?.autoJump2EmergencyNet(isNormalStatus)
        }
    }
    /**
     * Seconds value from key "19" when it reports Bluetooth open, else 0; loopOpenTrackerBluetooth
     * uses it to decide whether to connect right away.
     */
    private var mOpenBluetoothTime = 0L

    /**
     * Every parsed map resets the value, so a map without "19", or with a first field other than
     * "1", sets it to 0. The sendThanConnectBluetooth write parses its own "0,120" on success and
     * so also clears it. A non-numeric second field throws from toLong.
     */
    private fun parseBluetoothState(props: Map<String, Any>) {
        val bluetoothStateInfo: String? = props["19"] as? String
        //格式：是否打开蓝牙，打开蓝牙的时间(s)
        val bluetoothStateArray = if (!props.containsKey("19") || bluetoothStateInfo == null) null else bluetoothStateInfo.split(",")
        mOpenBluetoothTime =
            if (bluetoothStateArray != null && bluetoothStateArray.size >= 2 && bluetoothStateArray[0] == "1") {
                bluetoothStateArray[1].toLong()
            } else {
                0
            }
    }

    /**
     * Called on every connected report; startUploadTrackerLocation returns early while its loop
     * runs, so repeated reports do not stack loops.
     */
    private fun checkAndChangeToOnline() {
        val isDeviceNormalStatus = isDeviceNormalStatus()
        ULog.d("checkAndChangeToOnline # deviceIsConnect = $isDeviceIsConnect, deviceAirplaneMode = $deviceAirplaneMode")
        if (isDeviceNormalStatus) { //连网正常 不再飞行模式
            mView?.setIsOnline(true, false)
            queryDevicePosition(false) //设备联网,去查询设备新位置做初始化展示
            startUploadTrackerLocation()
        }
    }

    /**
     * Setting curMode to -1 also stops follow mode through its setter, and the Bluetooth and
     * upload jobs are cancelled.
     */
    private fun changeToOffline() {
        ULog.d("changeToOffline # parseProps deviceIsConnect = $isDeviceIsConnect, deviceAirplaneMode = $deviceAirplaneMode")
        curMode = -1
        originMode = -1
        mView?.setIsOnline(false, false)
        stopUploadTrackerLocation()
    }

    /**
     * Online means reported connected and not in airplane mode; both flags come from parseProps.
     */
    fun isDeviceNormalStatus(): Boolean {
        return isDeviceIsConnect && !deviceAirplaneMode
    }

    fun isUseOriginFindMode(): Boolean {
        return false
    }

    /**
     * Follow mode is stopped first so its heartbeat does not run during the search. The listener
     * answers the search's connection, level and RSSI queries from the shared BLE client, and the
     * map callback redraws the pet marker. Signal scanning and the first trend check 3 s later
     * start only if every requested permission is granted.
     */
    fun startFindPetMode() {
        if (mView == null) {
            return
        }
        stopFollowMode()
        closeRangeSearch.start(MyApplication.instance)
        if (!isUseOriginFindMode()) {
            closeRangeSearch.setBleListener(object : CloseRangeSearch.BleListener {
                override fun isConnected(): Boolean {
                    val bleConnected = mBleClient.isConnected()
                    ULog.d("当前蓝牙[$mac]连接状态：$bleConnected")
                    return bleConnected
                }

                override fun getLevel(): Int {
                    val bleLevel = mBleClient.getLevel()
                    ULog.d("当前蓝牙[$mac]信号：$bleLevel")
                    return bleLevel
                }

                override fun startReadRssi() {
                    mBleClient.startReadRemoteRssi()
                }
            })
            val baiduMap = mView?.mBaiduMap
            val googleMap = mView?.mGoogleMap
            closeRangeSearch.initMap(baiduMap, googleMap) {
                if (it != null) {
                    ULog.d("重新绘制设备位置")
                    mView?.addPetMarkerOnMap(
                        it.latitude, it.longitude, it.time, it.address, it.isHigh(), it.isGps(), it.locationCount, it.signalType, true
                    )
                }
            }
            ULog.d("启动寻物模式")
            isNeedMoveMap = false
            closeRangeSearch.updateTargetLocation(deviceLocationInfo)
        }
        // Fresh per session: the ring request may be sent again and parseProps may restart the
        // search on ssid changes.
        isScanedDevice = false
        isCloseToDevice = true
        val permissionArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 出了新权限
            arrayOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_ADVERTISE,
            )
        } else {
            // 保留以前老的老的版本使用方式
            arrayOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        mView?.requireActivity()?.let { activity ->
            XXPermissions.with(activity).permission(permissionArray).request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    if (!allGranted) {
                        return
                    }
                    closeRangeSearch.startFindSignal(mac, ssid)
                    searchHandler.sendEmptyMessageDelayed(MSG_UPDATE_TREND_SIGNAL, 3000)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    permissions.forEach {
                        ULog.d("permission deny = $it")
                    }
                    if (never) {
                        showJump2SystemAppSettingActivityDialog(permissions, R.string.gy_permission_require)
                    }
                }
            })
        }
    }

    private var mJump2SystemPermissionDialog: AlertDialog? = null
    /**
     * At most one dialog at a time; the positive button opens the app's permission settings for
     * the given list, and a null list throws there because of !!.
     */
    fun showJump2SystemAppSettingActivityDialog(permissions: List<String>?, messageRes: Int) {
        if (mJump2SystemPermissionDialog?.isShowing == true) {
            ULog.d("showJump2SystemAppSettingActivityDialog 已显示弹窗")
            return
        }
        mView?.requireActivity()?.let { activity ->
            mJump2SystemPermissionDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.gy_permission_set)
                .setMessage(StringUtils.getString(messageRes))
                .setPositiveButton(StringUtils.getString(R.string.gy_confirm)) { dialog, which ->
                    mView?.requireActivity()?.let { XXPermissions.startPermissionActivity(it, permissions!!) }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }.show()
        }
    }

    /**
     * Feeds only the close-range search; updatePhoneLocation is the entry that drives uploads to
     * the tracker.
     */
    fun updateLocation(latitude: Double, longitude: Double) {
        ULog.d("更新当前位置：$longitude,$latitude")
        closeRangeSearch.updateMyLocation(latitude, longitude)
    }

    /**
     * Undoes startFindPetMode's state. removeCallbacksAndMessages(null) clears everything queued
     * on searchHandler, including the trend loop and a pending find dialog.
     */
    fun stopFindPetMode() {
        closeRangeSearch.stop()
        stopFindPet = true
        isCloseToDevice = false
        isNeedMoveMap = true
        hasShowTips = false // 初始化标记判断

        voicePlayHelper.release()
        lastDistance = 0
        currentStatus = -1
        searchHandler.removeMessages(MSG_UPDATE_TREND_SIGNAL)
        searchHandler.removeMessages(MSG_SHOW_FIND_DIALOG)
        searchHandler.removeCallbacksAndMessages(null)
    }


    /**
     * The heartbeat is started here; the curMode setter calls this when the mode becomes 3.
     */
    fun startFollowMode() {
        isEnterFollow = true
        clearLatLngs()
        startLoopSendHeart()
    }

    private fun clearLatLngs() {
        synchronized(latLngs) {
            latLngs.clear()
        }
    }

    fun stopFollowMode() {
        isEnterFollow = false
        clearLatLngs()
        stopLoopSendHeart()
    }

    /**
     * The parameter shadows the mac property, so both the token and the query use the caller's
     * value.
     */
    fun getFences(mac: String) {
        val trackToken = TrackTokenManager.instance.getToken(mac) ?: ""
        if (TextUtils.isEmpty(trackToken)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.getFences(
                mac, trackToken,
                success = FencesResponseHandler(this@DeviceDetailFragmentPresenter),
                error = { },
            )
        }
    }

    /**
     * Haversine distance on a sphere of radius 6378.137 km, with inputs in degrees and dis in
     * metres; the comparison is strict. Example: points 0.001° of latitude apart give a central
     * angle of about 1.745e-5 rad, or about 111.3 m, so dis 100 returns false and dis 120 returns
     * true.
     */
    fun inInCircle(
        lon: Double,
        lat: Double,
        dis: Double,
        centerLon: Double,
        centerLat: Double
    ): Boolean {
        //地球半径千米
        val EARTH_RADIUS = 6378.137
        //角度转为弧度
        val myLat = lat * Math.PI / 180.0
        val targetLat = centerLat * Math.PI / 180.0
        val a = myLat - targetLat
        val b = lon * Math.PI / 180.0 - Math.PI * centerLon / 180.0
        val s = 2 * asin(
            sqrt(
                sin(a / 2).pow(2) + cos(myLat) * cos(targetLat) * sin(b / 2).pow(2)
            )
        )
        // dis 单位为米
        return s * EARTH_RADIUS * 1000 < dis
    }

    /**
     * True only when Play Services are available and isAbroad is set.
     */
    fun useGoogleMap(): Boolean {
        return !(!onCheckGooglePlayServices() || !isAbroad)
    }

    /**
     * False when the view has no context yet or when the availability check throws.
     */
    private fun onCheckGooglePlayServices(): Boolean {
        return try {
            val context = mView?.context
            context != null && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Items are built in the order 0, 1, 7, 2, 3, so list position and id differ after the second
     * entry; match items on the id.
     */
    fun getDeviceFunctionList(): List<DeviceFunction> {
        val list: MutableList<DeviceFunction> = ArrayList()
        list.add(
            DeviceFunction(
                0,
                R.string.gy_electronic_fence,
                R.drawable.selector_icon_fence
            )
        )
        list.add(
            DeviceFunction(
                1,
                R.string.gy_off,
                R.drawable.selector_icon_off
            )
        )
        list.add(DeviceFunction(7,
            R.string.ui_personal_device_airplane_mode,
            R.drawable.selector_icon_airplane_mode))
        list.add(
            DeviceFunction(
                2,
                R.string.gy_restart,
                R.drawable.selector_icon_reboot
            )
        )
        list.add(
            DeviceFunction(
                3,
                R.string.gy_set,
                R.drawable.selector_icon_setting
            )
        )
        return list
    }

    //高精度定位流水号，每次开始高精度定位时自增，防止重复处理
    internal var mStreamNo: Short = 0

    /**
     * cmd 0 starts high accuracy: it sets mIsHigh, resets mLocationCount and advances the stream
     * number; cmd 2 clears mIsHigh; any other cmd resends the current number. Example: mStreamNo
     * 5, times 3, cmd 0 writes "6,3,0" to key "14". A failed start rolls mIsHigh back but keeps
     * the advanced number.
     */
    fun setAccuracyPosition(times: Int, cmd: Int) {
        var streamNo = mStreamNo.toInt()
        when (cmd) {
            0 -> {
                mIsHigh = true
                mLocationCount = -1
                if (streamNo == 32767) {
                    streamNo = 0
                } else {
                    streamNo++
                }
                mStreamNo = streamNo.toShort()
                streamNo = mStreamNo.toInt()
            }
            2 -> mIsHigh = false
        }
        val data = "$streamNo,$times,$cmd"
        ULog.d("setAccuracyPosition data=$data")
        val map = mutableMapOf("14" to data)
        mView?.showLoading()
        setDeviceProps(map, object : ControlCallback {
            override fun onSuccess() {
                if (mView != null) {
                    mView?.dismissLoading()
                    mView?.accuracyPosition(times, cmd)
                }
            }

            override fun onFail(error: String) {
                if (cmd == 0) {
                    mIsHigh = false
                }
                if (mView != null) {
                    mView?.dismissLoading()
                }
            }
        })
    }

    /**
     * Combines mac, fixed text and the current mode, so each mode keeps its own accuracy setting;
     * mode -1 gives a key ending in "-1".
     */
    fun getAccuracySpKey(): String {
        return "${mac}POSITIONINGACCURACY${curMode}"
    }

    var mPreJoinActEntity: PreJoinActEntity? = null

    /**
     * Uses the actCode from the last queryPreJoinAct, which is null until that query has
     * succeeded; success re-queries so the stored activity details are refreshed.
     */
    fun joinInActivity() {
        showLoading()
        viewModelScope.launch {
            val user = mUserRepository.user()
            mTrackerRepository.joinInActivity(
                mac, mPreJoinActEntity?.actCode, user?.userId, GET_GOODS_EVENT, user?.accessToken,
                success = {
                    mView?.dismissLoading()
                    queryPreJoinAct()
                },
                error = {
                    mView?.dismissLoading()
                    showErrorToast(it.code)
                }
            )
        }
    }

    fun queryPreJoinAct() {
        viewModelScope.launch {
            val user = mUserRepository.user()
            mTrackerRepository.queryPreJoinAct(
                user, mac, GET_GOODS_EVENT,
                success = { mPreJoinActEntity = it },
                error = { }
            )
        }
    }

    var mFunctionListEntity: FunctionListEntity? = null
    fun getRefreshState(): MutableLiveData<NetworkState> = refreshState
    /**
     * Until this succeeds, hasFunction returns false for every name and checkReceiveAdvanced
     * returns false.
     */
    fun queryFunctionList() {
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryFunctionList(
                mac,
                success = { mFunctionListEntity = it as FunctionListEntity? },
                error = { showErrorToast(it.code) }
            )
        }
    }

    fun hasFunction(function: String): Boolean {
        return mFunctionListEntity?.functionList?.contains(function) ?: false
    }

    /**
     * 是否可领取高级版
     */
    fun checkReceiveAdvanced(): Boolean {
        if (mFunctionListEntity?.serviceType == "0") {
            if (mPreJoinActEntity?.actdetailList?.isNotEmpty() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Clearing the listener stops device messages from calling queryDeviceProps on a cleared
     * presenter.
     */
    override fun onCleared() {
        super.onCleared()
        AwsUtils.getInstance().setAwsListener(null)
    }

    override fun start() {
    }

    /**
     * CN, HK, MO and TW always count as at home. Elsewhere, a WGS84 Baidu fix counts as abroad,
     * and any other coordinate type counts as abroad whenever a country code is set.
     */
    private fun isBaiduMapAbroadByIso2(iso2: String): Boolean {
        return if (iso2 == "CN" || iso2 == "HK" || iso2 == "MO" || iso2 == "TW") {
            false // 国内 百度坐标系
        } else {
            when (mMyLocationCoorTypeBaidu) {
                CoorType.WGS84 -> true // 国外 GPS 坐标系
                else -> iso2.isNotEmpty()
            }
        }
    }

    //回调监听
    interface ControlCallback {
        fun onFail(error: String)
        fun onSuccess()
    }

    /**
     * Parameters come longitude first. Only a changed position is stored, and that also tries to
     * start the upload chain, which does nothing while its loop is running.
     */
    fun updatePhoneLocation(longitude: Double, latitude: Double) {
        if (longitude != mMyLongitude || latitude != mMyLatitude) {
            mMyLatitude = latitude
            mMyLongitude = longitude
            startUploadTrackerLocation()
        }
    }

    private var mLoopOpenTrackerBluetoothJob: Job? = null
    private var mConnectBluetoothJob: Job? = null
    /**
     * Starts the Bluetooth and upload chain only when every guard passes: no loop running, phone
     * position known, device online and out of airplane mode, a view context, the needed
     * permissions (scan and connect on Android 12+, fine location before) and Bluetooth switched
     * on. Only the latitude is checked because updatePhoneLocation sets both coordinates together.
     */
    internal fun startUploadTrackerLocation() {
        if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
            return
        }
        if (mMyLatitude == null || !isDeviceNormalStatus()) {
            ULog.d("mMyLatitude：$mMyLatitude mMyLongitude：$mMyLongitude isDeviceNormalStatus：${isDeviceNormalStatus()}")
            return
        }
        val context = mView?.context ?: return
        val permissionArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 出了新权限
            arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            // 保留以前老的老的版本使用方式
            arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        var permissionGranted = true
        permissionArray.forEach { permission ->
            permissionGranted = permissionGranted &&
                    ContextCompat.checkSelfPermission(
                        context, permission
                    ) == PackageManager.PERMISSION_GRANTED
        }

        if (permissionGranted && BleManager.getInstance().isBlueEnable()) {
            loopOpenTrackerBluetooth()
        } else {
            ULog.d("蓝牙权限：$permissionGranted 蓝牙开启状态：${BleManager.getInstance().isBlueEnable()}")
        }
    }

    /**
     * One connect job at a time. On success the job notifies the view on the main dispatcher and
     * then stays inside the upload loop, so cancelling this job also stops the uploads.
     */
    private fun connectBluetooth() {
        if (mConnectBluetoothJob?.isActive == true) {
            ULog.d("TAGA", "已开启蓝牙连接协程")
            return
        }
        ULog.i("connectBluetooth viewModelScope.launch")
        mConnectBluetoothJob = viewModelScope.launch(Dispatchers.IO) {
            ULog.i("connectBluetooth initBleDeviceInfo")
            mBleClient.initBleDeviceInfo(mac)
            val isConnected = mBleClient.connectSocket(mac)
            ULog.i("设备imei：${mac}；蓝牙连接状态：${isConnected}")
            // connectSocket's result is compared with true, so a null result counts as not
            // connected.
            if (isConnected == true) {
                withContext(Dispatchers.Main) {
                    mView?.handleTrackerBLEConnected()
                }
                loopUploadTrackLocation(this)
            }
        }
    }

    /**
     * 蓝牙连接期间，每15s检查一次并上传当前位置
     */
    private suspend fun loopUploadTrackLocation(coroutineScope: CoroutineScope) {
        // The first upload happens right after connecting, before the counter logic applies.
        uploadTrackLocation()
        if (!coroutineScope.isActive || !mBleClient.isConnected()) {
            return
        }
        delay(UPLOAD_LOCATION_DELAY_MILLISECOND)
        while (true) {
            // mUploadTrackLocationDelayCount lives in the companion, so all instances share it, and
            // a successful upload resets it. Outside mode 3, each 15 s tick only counts until 20
            // × 15 s = 300 000 ms is reached. From then until an upload succeeds, and always in
            // mode 3, every tick uploads.
            val delayMillisecond = mUploadTrackLocationDelayCount * UPLOAD_LOCATION_DELAY_MILLISECOND
            // 非模式3时，累计满5分钟后才上传位置
            if (curMode != 3 && delayMillisecond < 5 * 60 * 1000) {
                mUploadTrackLocationDelayCount++
            } else {
                uploadTrackLocation()
            }
            // The loop ends when the BLE link drops or the job is cancelled; delay is cancellable,
            // so cancellation also ends the wait.
            if (!coroutineScope.isActive || !mBleClient.isConnected()) {
                return
            }
            delay(UPLOAD_LOCATION_DELAY_MILLISECOND)
        }
    }

    /**
     * 上报位置给追踪器设备
     */
    fun uploadTrackLocation() {
        val mLatitude = mMyLatitude ?: return
        val mLongitude = mMyLongitude ?: return
        val trackToken = TrackTokenManager.instance.getToken(mac) ?: ""
        if (TextUtils.isEmpty(trackToken)) {
            return
        }
        val baiduMapAbroadByIso2 = isBaiduMapAbroadByIso2(deviceIso2)
        ULog.d("uploadTrackLocation " + mLatitude + "," + mLongitude + " googleMap:" + useGoogleMap() + " baiduCoorType:" + mMyLocationCoorTypeBaidu + " baiduMapAbroadByIso2:" + baiduMapAbroadByIso2 + " deviceIso2:" + deviceIso2)
        var latitude: Double? = mLatitude
        var longitude: Double? = mLongitude
        if (!useGoogleMap() && !baiduMapAbroadByIso2) {// 国内 转换成 wgs84
            // CoordinateUtils takes longitude first and returns [longitude, latitude].
            val wgs84Ds = CoordinateUtils.bd09ToWGS84(mLongitude, mLatitude)
            latitude = wgs84Ds[1]
            longitude = wgs84Ds[0]
        }
        mTrackerRepository.updateTrackerLocation(
            trackToken, mac, latitude!!, longitude!!,
            success = {
                ULog.d("uploadTrackLocation success")
                UploadTrackLocationResetHandler(it)
            })
    }

    /**
     * 每隔110s发送打开蓝牙信息进行连接
     */
    private fun loopOpenTrackerBluetooth() {
        if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
            return
        }
        mLoopOpenTrackerBluetoothJob = viewModelScope.launch {
            val coerceAtMost = (mOpenBluetoothTime - System.currentTimeMillis() / 1000 - 10).coerceAtMost(
                OPEN_TRACKER_BLUETOOTH_INTERVAL_TIME)
            if (coerceAtMost > 0) {
                connectBluetooth()
                ULog.i("延时${coerceAtMost}秒后开启蓝牙")
                delay(coerceAtMost * 1000)
            }
            while (isActive) {
                sendThanConnectBluetooth()
                delay(OPEN_TRACKER_BLUETOOTH_INTERVAL_TIME)
            }
        }
    }
    /**
     * Writes "0,120" to key "19" and connects only after the write succeeds; that success also
     * parses the same map, which resets mOpenBluetoothTime to 0.
     */
    fun sendThanConnectBluetooth(){
        setDeviceProps(mapOf("19" to "0,120"), object : ControlCallback {
            override fun onSuccess() {
                connectBluetooth()
            }

            override fun onFail(error: String) {
                ULog.d("开启设备蓝牙失败")
            }
        })
    }
    /**
     * Cancelling the connect job also ends the upload loop that runs inside it.
     */
    internal fun stopUploadTrackerLocation() {
        if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
            mLoopOpenTrackerBluetoothJob?.cancel()
            ULog.d("取消开启设备蓝牙")
        }
        if (mConnectBluetoothJob?.isActive == true) {
            ULog.d("取消蓝牙连接，位置上报")
            mConnectBluetoothJob?.cancel()
        }
    }

    // 广播接收者，管理蓝牙开启状态
    private val mBluetoothStateReceiver by lazy {
        BluetoothStateReceiver { isOpen ->
            if (isOpen) {
                startUploadTrackerLocation()
            } else {
                stopUploadTrackerLocation()
            }
        }
    }

    /**
     * The flag prevents a second registration; unregister must be called with a context that can
     * unregister the same receiver.
     */
    fun registerBluetoothStateBroadcast(context: Context) {
        if (!isRegisterBluetoothStateReceiver) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            context.registerReceiver(mBluetoothStateReceiver, intentFilter)
            isRegisterBluetoothStateReceiver = true
        }
    }

    fun unregisterBluetoothStateBroadcast(context: Context) {
        if (isRegisterBluetoothStateReceiver) {
            context.unregisterReceiver(mBluetoothStateReceiver)
            isRegisterBluetoothStateReceiver = false
        }
    }

    /**
     * Launched in a coroutine because the user lookup runs inside it; customerId is added only
     * when a user id is known, while imei is always sent.
     */
    fun jump2ServiceActivity() {
        viewModelScope.launch {
            CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(mutableMapOf<String, String>().apply {
                put("imei", mac)
                mUserRepository.user()?.userId?.let {
                    put("customerId", it)
                }
            })
        }
    }

    companion object {
        const val FILTER_STRENGTH_LEVEL = 10
        const val VALID_BLE_LEAVE_COUNT = 6

        private const val GET_GOODS_EVENT = "GET_GOODS_EVENT"

        /**
         * what codes for searchHandler: the trend loop and the delayed find dialog.
         */
        const val MSG_UPDATE_TREND_SIGNAL = 257
        const val MSG_SHOW_FIND_DIALOG = 258
        /** 定时检查信号强度趋势的间隔时间 */
        const val UPDATE_TREND_INTERVAL = 3000

        /** 靠近设备后延迟弹出寻找提示框的时间 */
        const val SHOW_FIND_DIALOG_INTERVAL = 15000

        const val HIGH_ACCURACY_MAX_EXECUTE_COUNT = 3
        /**
         * Milliseconds between requests asking the tracker to open Bluetooth.
         */
        private const val OPEN_TRACKER_BLUETOOTH_INTERVAL_TIME = 110 * 1000L

        /**
         * Milliseconds between location upload ticks while connected.
         */
        private const val UPLOAD_LOCATION_DELAY_MILLISECOND = 15 * 1000L

        /**
         * Volatile because the IO upload loop reads and increments it.
         */
        @Volatile
        internal var mUploadTrackLocationDelayCount = 0

        /**
         * Looks only at the interface named wlan0 and prints each address byte as two upper-case
         * hex digits. Example: bytes 0x0A and 0xFF become "0A:FF:", then "0A:FF", then "0AFF". It
         * returns null when wlan0 has no hardware address, and "unknow" when there is no wlan0 or
         * enumeration throws.
         */
        fun getNewMac(): String? {
            try {
                val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    if (!nif.name.equals("wlan0", ignoreCase = true)) continue
                    val macBytes = nif.hardwareAddress ?: return null
                    val macText = StringBuilder()
                    for (b in macBytes) {
                        macText.append(String.format("%02X:", b))
                    }
                    if (macText.isNotEmpty()) {
                        // Removes the colon left after the last byte before all colons are
                        // stripped.
                        macText.deleteCharAt(macText.length - 1)
                    }
                    return macText.toString().replace(":".toRegex(), "")
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
            return "unknow"
        }

    }
}
