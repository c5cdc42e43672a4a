/*
 * Backs a tracker device-detail fragment. It authorizes the device with the backend, stores the
 * returned cloud parameters in shared preferences, opens an MQTT connection, binds the device, and
 * then loads device info, properties, position, offers and the function-button list. Device
 * properties arrive as maps keyed by numeric strings. parseProps turns them into fragment calls
 * and into the online and airplane flags that gate location uploading. While the device counts as
 * online and the phone position is known, a loop requests key "19" on the device, connects over
 * BLE and uploads the phone position periodically. A close-range find mode drives voice prompts
 * and distance display through a Handler that re-posts its own message.
 */
package com.ixvonia.ui.tracker.ui.fragment

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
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
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.BleDeviceType
import com.ixvonia.sdk.LansatraSDKManager
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.bss.entity.response.QueryParameterInfoBean
import com.ixvonia.sdk.client.bss.entity.response.tracker.PreJoinActEntity
import com.ixvonia.sdk.client.device.entity.DevicePostion
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.sdk.client.device.entity.FunctionListEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo
import com.ixvonia.sdk.common.socket.ISocketClient
import com.ixvonia.sdk.common.socket.newbt.NewBleClient
import com.ixvonia.sdk.client.bss.entity.GoodsEntity
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthResponse
import com.ixvonia.sdk.common.mqtt.aws.AwsInitData
import com.ixvonia.sdk.pet.bean.DeviceFunction
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.pet.constant.CoorType
import com.ixvonia.sdk.pet.receiver.BluetoothStateReceiver
import com.ixvonia.sdk.pet.util.DeviceUtils
import com.ixvonia.ui.common.util.TrackerHttpsUtils as HttpsUtils
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil
import com.ixvonia.sdk.pet.util.SignalStrengthTracker
import com.lanrotor.lansatra.find.util.VoicePlayHelper
import com.ixvonia.sdk.pet.util.find.CloseRangeSearch
import com.ixvonia.sdk.pet.util.search.SearchModeHelper
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.RomUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.sdk.db.data.location.DeviceLocationBean
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.sdk.db.data.scene.SceneDeviceBean
import com.ixvonia.sdk.db.data.user.UserBean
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
import com.ixvonia.ui.common.token.TrackTokenManager
import com.ixvonia.ui.common.util.CoordinateUtils
import com.lanrotor.lansatra.R
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Results reach the fragment either through direct mView calls or through the LiveData fields.
 * Every view call uses a safe call, so a null mView skips the UI work without stopping the network
 * or database steps.
 */
class DeviceDetailViewModel : BaseViewModel() {

    private val mUserRepository = UserRepository()
    private val mSalesRepository = SalesRepository()
    private val mTrackerRepository = TrackerRepository()
    private val mLocationRepository = LocationRepository()
    /**
     * Created on first use, which is the local device lookup inside getDeviceFunctionList.
     */
    private val mDeviceRepository: DeviceRepository by lazy {
        DeviceRepository()
    }

    /**
     * Assigned through setMView. Permission requests, dialogs, loading indicators and map markers
     * all need it, and startFindPetMode returns at once without it.
     */
    internal var mView: DeviceDetailFragment? = null
    /**
     * Last distance shown in find mode, where 0 means none is recorded yet. It is updated only
     * when a new distance moves the way the current trend says, and it is reset when the distance
     * view is hidden or find mode stops.
     */
    private var lastDistance = 0
    /**
     * Written only by setWsg84LatLng from a server position, so it stays 0.0 until the first
     * position query succeeds.
     */
    var wsg84Latitude = 0.0
        private set

    var wsg84Longitude = 0.0
        private set

    internal var mPreJoinActEntity: PreJoinActEntity? = null//是否参与领取活动

    internal var mFunctionListEntity: FunctionListEntity? = null

    /**
     * The connect-state job and the receive-data job are both replaced on every initAws call, and
     * both are cancelled in onCleared.
     */
    private var mAwsConnectStateJob: Job? = null

    private var mAwsReceiveDataJob: Job? = null

    /**
     * Handed to closeRangeSearch.updateTargetLocation when find mode starts, so it must be set
     * beforehand for the search to have a target.
     */
    var deviceLocationInfo : CloseRangeSearch.DeviceLocationInfo? = null
    /**
     * Two sources post to it: queryDevicePosition with fresh server data, and
     * queryDeviceInfoFromDb with the cached row. postValue makes both usable from the IO
     * dispatcher.
     */
    val queryLocationInfo = MutableLiveData<DeviceLocationBean>()

    /**
     * mPwd and ssid are taken from the first two comma-separated fields of property "13", and ssid
     * is passed to the find-signal search.
     */
    private var mPwd:String? = null
    var ssid:String? = null
        private set

    /**
     * Set from property "11" in parseProps. Together with deviceAirplaneMode it forms
     * isDeviceNormalStatus, which gates mode display, the online switch and location uploading.
     */
    var isDeviceIsConnect = false
        internal set
    /**
     * Holds the last result of handleAirplaneMode, and a true value keeps isDeviceNormalStatus
     * false even while the device reports online.
     */
    private var deviceAirplaneMode = false
    /**
     * Cleared after the first property map that contains "17". Only that first airplane-mode
     * report can navigate to the airplane page; later reports only update the flag.
     */
    private var autoJumpToAirplaneMode = true

    var isTryRing = true
    var ringState = false

    var mAddMarkerLat: Double? = null
    var mAddMarkerLng: Double? = null
    var mAddMarkerPositionInfo: String? = null

    //发送心跳保持连接任务
    private var mSendHeartJob: Job? = null

    /**
     * Identifies the device in every request, token lookup, route parameter and preference key.
     * mBleClient is lazy, so it binds to whatever value mac holds when first read.
     */
    var mac = "3089D33C6B46"
        set(value) {
            field = value
        }

    //设备归属国家代码
    var deviceIso2 = ""

    //设备类型
    var mDeviceType = ""

    //手机当前位置
    var mMyLatitude: Double? = null
        private set
    var mMyLongitude: Double? = null
        private set

    var mSceneType: String? = null

    var mLastAvatar: String? = null

    //寻物模式当前信号趋势 0 很远 1 远 2 近 3 很近
    private var currentStatus = -1

    //当前日期
    var mDay = 0
    val mDateTimeFormatter = SimpleDateFormat("yyyy/MM/dd HH:mm")

    /**
     * Raw mode value from property "2" before it is mapped for display, and changeToOffline resets
     * it to -1.
     */
    @Volatile
    var originMode = -1
    var isEnterFollow = false
    var mIsHigh = false//当前定位是否是高精度定位

    /**
     * The setter acts only on a real change. Entering 3 flags the GPS error tip and starts follow
     * mode, which begins the heartbeat loop; any other new value stops follow mode. For example, 3
     * to 3 does nothing, while 3 to -1 in changeToOffline cancels the heartbeat.
     */
    @Volatile
    var curMode: Int = -1
        set(value) {
            if (value != field) {
                field = value
                if (value == 3) {
                    isShowGpsError = true
                    startFollowMode()
                } else {
                    stopFollowMode()
                }
            }
        }

    //高精度定位已上报次数
    var mLocationCount = -1
        internal set

    //是否需要界面自动位移
    var isNeedMoveMap = true

    /**
     * Remembers the screen state that closeRangeSearch reported on the previous tick. The first
     * tick after the screen comes back therefore only marks it on and plays nothing.
     */
    private var isScreenOn = true

    //当前设备支持模式信息
    val mSupportSceneTypeList = MutableLiveData<List<String>>()

    //高精度定位指令流水号
    var mStreamNo: Short = 0

    /**
     * Handles the two find-mode message codes. handleTimingCheckTrend posts
     * MSG_UPDATE_TREND_SIGNAL again on every run, so the cycle continues until stopFindPetMode
     * clears the queue.
     */
    private val handler : Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_UPDATE_TREND_SIGNAL) {
                handleTimingCheckTrend()
            } else if(msg.what == MSG_SHOW_FIND_DIALOG) {
                mView?.showFindDeviceTipDialog()
            }
        }
    }

    //我的定位坐标类型
    var mMyLocationCoorTypeBaidu: String? = CoorType.BD09LL

    internal val mSceneDeviceRepository = SceneDeviceRepository()

    /**
     * Posted only by queryFunctionList, with success or with the error message.
     */
    val refreshState = MutableLiveData<NetworkState>()

    //循环开启设备蓝牙任务
    private var mLoopOpenTrackerBluetoothJob: Job? = null

    //蓝牙连接任务
    private var mConnectBluetoothJob: Job? = null

    //开启蓝牙时间
    private var mOpenBluetoothTime: Long = 0

    /**
     * 蓝牙状态广播接收器
     */
    private val mBluetoothStateReceiver: BluetoothStateReceiver by lazy {
        BluetoothStateReceiver {
            startUploadTrackerLocation()
        }
    }

    /**
     * Keeps registerReceiver and unregisterReceiver from running twice for the same receiver.
     */
    private var mIsRegisterBluetoothStateReceiver = false

    /**
     * Success path of initPositionPermission, which hands control back to the fragment's
     * onGranted.
     */
    fun init(){
        mView?.onGranted()
    }

    fun dataFromApp() {
        queryUserServiceList()
    }

    /**
     * 查询用户服务列表
     */
    fun queryUserServiceList() {
        // Runs on IO. A missing user sends empty strings for the user id and access token. Only
        // errors are acted on here: business errors and transport errors both end in a long toast.
        viewModelScope.launch(Dispatchers.IO) {
            val user = mUserRepository.user()
            mSalesRepository.queryUserServiceList(user?.userId ?: "", mac,
                goodsExtendAttrs = arrayOf(
                    "detailRemark",
                    "listImage",
                    "hideMccList",
                    "hideFlowSize",
                    "serviceType"
                ), accessToken = user?.accessToken ?: "", success = {
                    LiveDataResponse(it).onError {
                        it.message.showLongToast()
                    }
                }, error = {
                    it?.message?.showLongToast()
                })
        }
    }

    /**
     * Same five extended attribute names that queryUserServiceList passes inline. It is built once
     * and reused for the offer query.
     */
    internal val mSceneGoodsExtendArray: Array<String> by lazy {
        arrayOf(
            "detailRemark",
            "listImage",
            "hideMccList",
            "hideFlowSize",
            "serviceType"
        )
    }

    val mHaveInvalidServiceOffer: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * 查询用户服务优惠列表
     */
    fun queryUserInvalidServiceOffer() {
        // Sets true when the returned list is non-empty and false on a business error. A transport
        // error only shows a toast, so the previous value remains.
        viewModelScope.launch {
            val user = mUserRepository.user()
            GoodsRepository().queryUserOfferList("1", user?.registerCountry,
                user?.userId ?: "", user?.accessToken ?: "", mac, null, mSceneGoodsExtendArray, null, success = {
                    LiveDataResponse(it).onSuccess {
                        it.getResult(GoodsEntity::class.java, re@{
                            mHaveInvalidServiceOffer.value = !dataList.isNullOrEmpty()
                        })
                    }.onError {
                        mHaveInvalidServiceOffer.value = false
                    }
                }, error = {
                    it?.message?.showLongToast()
                })
        }
    }

    /**
     * Used for connection state, RSSI level, socket connection and device-info setup. Because it
     * is lazy, it targets the mac value present at first access.
     */
    val mBleClient: NewBleClient? by lazy {
        LansatraSDKManager.bluetoothManager.getBleClient(mac, BleDeviceType.BLE_ONLY_CONNECT) as NewBleClient
    }

    private val mQueryParaInfoRepository: QueryParaInfoRepository by lazy {
        QueryParaInfoRepository()
    }

    var mShowSceneView = true
    var isAbroad = false
    private var isScanedDevice = false

    val mDeviceFunctionList = MutableLiveData<List<DeviceFunction>>()

    /**
     * Volatile because the server callback and the database coroutine both touch it. It is reset
     * at the start of each queryDeviceFunctionList call.
     */
    @Volatile
    private var mFunctionListFromServer = false


    /**
     * 初始化定位权限
     */
    private fun initPositionPermission() {
        // Below API 31 only the two location permissions are requested, and from 31 on three
        // Bluetooth permissions are added. On any grant callback, init runs only if both location
        // permissions are held, so a Bluetooth denial does not block it. A denial does nothing.
        val locationPermissions = arrayOf(
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION
        )
        val permissions = if (Build.VERSION.SDK_INT < 31) {
            locationPermissions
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
            val activity = requireActivity()
            // The return inside run leaves initPositionPermission itself, so no request is made
            // for a finishing or destroyed activity.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            try {
                XXPermissions.with(activity)
                    .permission(*permissions)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissionList: MutableList<String>,
                            isAll: Boolean
                        ) {
                            if (XXPermissions.isGranted(activity, *locationPermissions)) {
                                this@DeviceDetailViewModel.init()
                            }
                        }

                        override fun onDenied(
                            permissionList: MutableList<String>,
                            isNever: Boolean
                        ) {

                        }

                    })
            } catch (e: Exception) {
                ULog.d("授权发生异常：$e")
            }
        }
    }

    private var mJump2SystemPermissionDialog: AlertDialog? = null

    /**
     * 处理飞行模式标志位
     */
    @Synchronized
    private fun handleAirplaneMode(map: Map<String, Any?>): Boolean {
        // Property "17" has the form switch,duration in minutes,start in seconds, and the result
        // becomes deviceAirplaneMode. The first time the switch is "1", changeToOffline runs even
        // if the method later returns false because the period has passed. Once
        // autoJumpToAirplaneMode is false, the method returns true without checking the elapsed
        // time.
        val s = map["17"] as String?
        ULog.d("当前飞行模式状态:$s")
        if (TextUtils.isEmpty(s) || !s!!.contains(",")) return false
        // Trailing empty fields are dropped, so "1,60," yields two values and fails the size check
        // below.
        val values = s.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        //格式：开关,时长(分钟),开始时间(秒)
        if (values.size < 3 || "1" != values[0]) return false
        if (!deviceAirplaneMode) {
            changeToOffline()
        }
        if (!autoJumpToAirplaneMode) return true
        ULog.d("当前为飞行模式，跳转到飞行模式页面")
        // Falls back to 60 minutes when the duration field is not an integer.
        var airplaneTime = 60
        try {
            airplaneTime = Integer.parseInt(values[1])
        } catch (e: NumberFormatException) {
        }
        val millis = System.currentTimeMillis()
        // An unparseable start time uses the current second, which makes the elapsed time 0, so
        // navigation always happens.
        val startTimeSceond = try {
            (values[2].toLong())
        } catch (e: Exception) {
            ULog.d("当前为飞行模式，解析时间异常：$e")
            millis / 1000
        }
        ULog.d(
            "当前时间：" + millis / 1000
                    + ", 飞行模式开始时间：" + startTimeSceond
                    + ", 飞行模式时间: " + airplaneTime + " 分"
        )
        // Compared in seconds. With a 30-minute period, 600 s elapsed is within the 1800 s limit
        // and navigates, while 2000 s elapsed returns false.
        if ((millis / 1000) - startTimeSceond > (airplaneTime * 60)) {
            ULog.d("当前时间已过了飞行模式时间， 不跳转到飞行模式页面")
            return false
        }
        //跳转至飞行模式，并定时
        jump2AirplaneMode(airplaneTime, startTimeSceond)
        return true
    }

    /**
     * Passes mac as the device identifier together with the period and its start time in seconds
     * to the airplane-mode route.
     */
    private fun jump2AirplaneMode(airplaneTime: Int, startTimeSceond: Long) {
        TheRouter.build(MyApplication.instance.routeManager.getAirplaneMode())
            .withString("device_imei", mac)
            .withInt("airplane_time", airplaneTime)
            .withLong("airplane_start_time", startTimeSceond)
            .navigation()
    }

    /**
     * 获取设备token，然后进行设备绑定
     */
    fun oauth() {
        // The loading view stays shown until a failure path dismisses it or later steps take over.
        // When TrackTokenManager already holds a token for the identifier, oauth is skipped and
        // the stored preferences are reused.
        mView?.showLoading()
        viewModelScope.launch(Dispatchers.IO){
            val identifier = DeviceUtils.getDeviceIdentifier(MyApplication.instance, mac)
            //判断当前设备是否添加Token
            val tokenToDeviceId = TrackTokenManager.instance
                .getTokenToDeviceId(identifier)
            if (tokenToDeviceId.isNullOrEmpty()) {
                mTrackerRepository.oauth(mac, identifier, mUserRepository.user()?.userId ?: "", success = {
                    LiveDataResponse(it).onSuccess {
                        it.getResult(OauthResponse::class.java, re@{
                            // Any null field ends the result block early. A field that is present
                            // but blank takes the else branch, which dismisses the loading view.
                            // token itself is checked only for null.
                            val token = this.pool?.token ?: return@re
                            val accountId = this.account ?: return@re
                            val identityPoolId = this.pool?.identityPoolId ?: return@re
                            val endPoint = this.endpoint ?: return@re
                            val region = this.region ?: return@re
                            val clientID = this.pool?.identityId ?: return@re
                            if (clientID.isNotBlank()
                                && accountId.isNotBlank()
                                && region.isNotBlank()
                                && identityPoolId.isNotBlank()
                                && endPoint.isNotBlank()
                            ) {
                                // The optional granwin_token is saved under the derived
                                // identifier, not under mac.
                                granwin_token?.let { TrackTokenManager.instance.putToken(identifier, it) }
                                // The six values are written under the same keys that the
                                // no-argument initAws reads back. Renaming a key on one side only
                                // breaks the reconnect path.
                                SharedPreferencesUtil.putString(
                                    MyApplication.instance,
                                    "IDENTITYID",
                                    clientID
                                )
                                SharedPreferencesUtil.putString(
                                    MyApplication.instance,
                                    "POOLTOKEN",
                                    token
                                )

                                SharedPreferencesUtil.putString(
                                    MyApplication.instance,
                                    "IDENTIFIER",
                                    accountId
                                )
                                SharedPreferencesUtil.putString(
                                    MyApplication.instance,
                                    "IDENTIFIERPOOLID",
                                    identityPoolId
                                )

                                SharedPreferencesUtil.putString(
                                    MyApplication.instance,
                                    "ENDPOINT",
                                    endPoint
                                )

                                SharedPreferencesUtil.putString(
                                    MyApplication.instance,
                                    "REGION",
                                    region
                                )
                                // Runs after all six values are stored, so initAws reads the fresh
                                // response.
                                bindAndInitAws()
                                ULog.d("oauth 获取下发的数据：accountId $accountId  identityPoolId $identityPoolId endPoint $endPoint region $region")
                            } else {
                                mView?.dismissLoading()
                            }
                        })
                    }.onError {
                        mView?.dismissLoading()
                    }
                }, error = {
                    mView?.dismissLoading()
                    ULog.d("设备Token下发异常：${it.message}")
                })
            }else{
                // Reuses the values from an earlier oauth response, so these preferences must
                // already hold them.
                bindAndInitAws()
            }
        }
    }

    /**
     * 初始化AWS并绑定设备
     */
    fun bindAndInitAws() {
        // The MQTT connection is set up before the bind request. bindDevice runs in its own
        // coroutine and does not wait for the connection.
        initAws()
        bindDevice()
    }
    private fun initAws(){
                // Each value comes from the preferences written in oauth.
                val mClientID = SharedPreferencesUtil.getString(MyApplication.instance,"IDENTITYID")
                val mCustomerSpecificEndpoint = SharedPreferencesUtil.getString(MyApplication.instance,"ENDPOINT")
                val token = SharedPreferencesUtil.getString(MyApplication.instance,"POOLTOKEN")
                val accountId = SharedPreferencesUtil.getString(MyApplication.instance,"IDENTIFIER")
                val identityPoolId = SharedPreferencesUtil.getString(MyApplication.instance,"IDENTIFIERPOOLID")
                val region = SharedPreferencesUtil.getString(MyApplication.instance,"REGION")
                initAws(mClientID,mCustomerSpecificEndpoint,token,accountId,identityPoolId,region)
    }

    /**
     * 初始化AWS
     */
    private fun initAws(clientID: String, mCustomerSpecificEndpoint: String,
                        token: String, accountId: String, identityPoolId: String, mRegion: String) {
        // Drops any existing connection for client index 1 before connecting that same index again
        // at the end.
        MqttClientWrap.disconnet(1)
        ULog.d("initAWSIotClient, clientID=$clientID mCustomerSpecificEndpoint=$mCustomerSpecificEndpoint accountId=$accountId identityPoolId=$identityPoolId mRegion=$mRegion")
        mAwsConnectStateJob?.cancel()
        mAwsConnectStateJob = viewModelScope.launch(Dispatchers.IO) {

        }
        // Each call cancels the previous collector, so repeated initAws calls leave one collector
        // of received data.
        mAwsReceiveDataJob?.cancel()
        mAwsReceiveDataJob = viewModelScope.launch(Dispatchers.IO) {
            MqttClientWrap.getReceiveData(1).collect {
                kotlin.runCatching {

                }.onFailure {
                    it.printStackTrace()
                }
            }

        }
        // clientID fills both of the first two constructor arguments.
        val awsInfoBean = AwsInitData(clientID, clientID, mCustomerSpecificEndpoint,
            token, accountId, identityPoolId, mRegion, "", 10)
        MqttClientWrap.connectMqtt(MyApplication.instance, 1, awsInfoBean)
    }

    fun showErrorToast(errorCode: Int?) {
        // A null code or an empty mapped message shows nothing.
        val errorMessage = errorCode?.let { HttpsUtils.parseErrorCode(MyApplication.instance, it) }
        if (!TextUtils.isEmpty(errorMessage)) {
            errorMessage?.showLongToast()
        }
    }

    /**
     * Looks up the token by mac and sends an empty string when none exists. On success it chains
     * to queryPetInfo. Only the failure paths dismiss the loading view here.
     */
    private fun bindDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            val token = TrackTokenManager.instance.getToken(mac) ?: ""
            mTrackerRepository.bindDevice(token, mac, success = {
                LiveDataResponse(it).onSuccess {
                    it.getResult(String::class.java,re@{
                        queryPetInfo()
                        ULog.d("绑定设备成功！！！")
                    })
                }.onError {
                    mView?.dismissLoading()
                }
            }, error = {
                ULog.d("绑定设备发生异常：${it.message}")
                mView?.dismissLoading()
            })
        }
    }

    override fun start() {

    }

    /**
     * 查询设备信息
     */
    fun queryPetInfo() {
        // Returns without any request or callback when no token is stored for mac.
        val token = TrackTokenManager.instance.getToken(mac) ?: ""
        if (token.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryPetInfo(token, mac, mSceneType, success = {
                LiveDataResponse(it).onSuccess {
                    it.getResult(TrackerDeviceInfo::class.java,re@{
                        // The decoded info goes straight to the database through the coroutine
                        // wrapper below.
                        saveSceneDeviceInfo2Db(this)
                    })
                }
            }, error = {
                ULog.d("查询设备信息发生异常:${it.message}")
            })
        }
    }

    /**
     * Launches in viewModelScope because the save is a suspend call.
     */
    fun saveSceneDeviceInfo2Db(trackerDeviceInfo: TrackerDeviceInfo) {
        viewModelScope.launch {
            saveSceneDeviceInfoToDb(trackerDeviceInfo)
        }
    }

    /**
     * Builds the scene row from the info fields with mSceneType, or an empty string when it is
     * null. This matches how queryDeviceInfoFromDb looks the row up.
     */
    private suspend fun saveSceneDeviceInfoToDb(trackerDeviceInfo: TrackerDeviceInfo) {
        trackerDeviceInfo.run {
            val sceneDeviceBean = SceneDeviceBean(
                age, avatar, breed, createTime, deviceId,
                petId, petName, sex, userId, weight, mac, mSceneType ?: ""
            )
            mSceneDeviceRepository.updateSceneDevice(sceneDeviceBean)
        }
    }

    /**
     * 查询设备属性
     */
    fun queryDeviceProps(dismissLoading: Boolean) {
        // Without a token nothing runs, including the loading dismissal.
        val token = TrackTokenManager.instance.getToken(mac) ?: ""
        if (token.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryDeviceProps(token, mac, success = {
                LiveDataResponse(it).onSuccess {
                    it.getResult(DeviceProps::class.java,re@{
                        // Only non-null fields are copied under the same keys that pushed
                        // properties use, so parseProps leaves state for missing fields untouched.
                        // For example, battery 80 with no mode gives {"1" to 80}, which updates
                        // only the battery view.
                        val propsMap = HashMap<String, Any?>()
                        battery?.let { propsMap["1"] = it }
                        mode?.let { propsMap["2"] = it }
                        frequency?.let{ propsMap["6"] = it }
                        online?.let { propsMap["11"] = it }
                        //更新设备属性变化
                        parseProps(propsMap)
                        // While the device reports online, the permission request follows and its
                        // grant leads to init and the fragment's onGranted.
                        if (isDeviceIsConnect) {
                            initPositionPermission()
                        }
                    })
                    if (dismissLoading) {
                        mView?.dismissLoading()
                    }
                }.onError {
                    if (dismissLoading) {
                        mView?.dismissLoading()
                    }
                }
            }, error = {
                ULog.d("查询设备属性发生异常:${it.message}")
                if (dismissLoading) {
                    mView?.dismissLoading()
                }
            })
        }
    }

    /**
     * 按当前坐标类型返回设备坐标
     */
    internal fun getFinalLatLng(infoBean: DevicePostion): LatLng {
        val finalLatLng = when (getCoorType(infoBean.locationInChina)) {
            3 -> {//百度
                LatLng(infoBean.bd09Latitude!!.toDouble(), infoBean.bd09Longitude!!.toDouble())
            }
            2 -> {//谷歌
                LatLng(infoBean.gcj02Latitude!!.toDouble(), infoBean.gcj02Longitude!!.toDouble())
            }
            else -> {
                LatLng(
                    infoBean.wsg84Latitude!!.toDouble(),
                    infoBean.wsg84Longitude!!.toDouble()
                )
            }
        }
        return finalLatLng
    }

    /**
     * Same choice as the position overload, but a missing pair yields (0.0, 0.0) instead of
     * throwing.
     */
    fun getFinalLatLng(infoBean: FenceInfo): LatLng {
        val finalLatLng = when (getCoorType(infoBean.locationInChina)) {
            3 -> {//百度
                if (infoBean.bd09Latitude != null && infoBean.bd09Longitude != null) {
                    LatLng(
                        infoBean.bd09Latitude!!.toDouble(),
                        infoBean.bd09Longitude!!.toDouble()
                    )
                } else {
                    LatLng(0.0, 0.0)
                }
            }
            2 -> {//谷歌
                if (infoBean.gcj02Latitude != null && infoBean.gcj02Longitude != null) {
                    LatLng(
                        infoBean.gcj02Latitude!!.toDouble(),
                        infoBean.gcj02Longitude!!.toDouble()
                    )
                } else {
                    LatLng(0.0, 0.0)
                }
            }
            else -> {
                if (infoBean.wsg84Latitude != null && infoBean.wsg84Longitude != null) {
                    LatLng(
                        infoBean.wsg84Latitude!!.toDouble(),
                        infoBean.wsg84Longitude!!.toDouble()
                    )

                } else {
                    LatLng(0.0, 0.0)
                }
            }
        }
        return finalLatLng
    }

    /**
     * Converts a WGS84 point into the current map system, using getCoorType without a region hint.
     * CoordinateUtils takes and returns longitude first, which is why index 1 becomes the
     * latitude.
     */
    fun getFinalLatLng(latitude: Double, longitude: Double): LatLng {
        val finalLatLng = when (getCoorType()) {
            3 -> {//百度
                val array = CoordinateUtils.wgs84ToBd09(longitude, latitude)
                LatLng(array[1], array[0])
            }
            2 -> {//谷歌
                val array = CoordinateUtils.wgs84ToGcj02(longitude, latitude)
                LatLng(array[1], array[0])
            }
            else -> {
                LatLng(latitude, longitude)
            }
        }
        return finalLatLng
    }

    /**
     * 坐标类型 1 WGS84 2 GCJ02 3 BD09
     */
    fun getCoorType(locationInChina: Int? = null): Int {
        var coorType = 1
        if (useGoogleMap()) {
            if ((locationInChina != null && locationInChina == 1) || locationInChina == null) {
                if ("CN" == deviceIso2) {//谷歌地图国内使用火星坐标系
                    coorType = 2
                }
            }
        } else {
            if (!isBaiduMapAbroadByIso2(deviceIso2)) {
                coorType = 3
            }
        }
        ULog.d("device detail coorType = $coorType deviceIso2=$deviceIso2 useGoogleMap=${useGoogleMap()}")
        return coorType
    }

    fun queryDevicePosition(newlyLocated: Boolean) {

        val token = TrackTokenManager.instance.getToken(mac) ?: ""
        if (token.isEmpty()) return
        // Positions without both WGS84 fields only dismiss the loading view. Otherwise the WGS84
        // pair is stored, converted for the map, counted, passed to the find helper and posted
        // with the current time as its timestamp.
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryDevicePosition(mac, RequestUtil.getLangType(), token, success = {
                LiveDataResponse(it).onSuccess {
                    it.getResult(DevicePostion::class.java, re@{
                        ULog.d("定位点：$locationInChina")
                        ULog.d("定位点：$wsg84Latitude,$wsg84Longitude")
                        if (wsg84Latitude.isNullOrEmpty() || wsg84Longitude.isNullOrEmpty()) {
                            mView?.dismissLoading()
                            return@re
                        }
                        setWsg84LatLng(this)
                        val latLng = getFinalLatLng(this)
                        // Incremented before updateFindModeStepInfo reads it, so the count reaches
                        // 3 on the fourth position after a high-accuracy start.
                        mLocationCount++//采集几次
                        updateFindModeStepInfo(mIsHigh, false, this, latLng)
                        queryLocationInfo.postValue(
                            DeviceLocationBean(
                                latitude = latLng.latitude, longitude = latLng.longitude,
                                imei = mac, addressName = address, time = System.currentTimeMillis()
                            )
                        )
                        mView?.dismissLoading()
                    })
                }.onError {
                    mView?.dismissLoading()
                }
            }, error = {
                ULog.d("查询设备位置发生异常:${it.message}")
                mView?.dismissLoading()
            })
        }

    }

    /**
     * All six fields must parse. The WGS84 properties are assigned first, so if a BD09 or GCJ02
     * field is missing the two properties still change, but the exception skips the database
     * write.
     */
    fun setWsg84LatLng(position: DevicePostion) {
        try {
            wsg84Latitude = position.wsg84Latitude!!.toDouble()
            wsg84Longitude = position.wsg84Longitude!!.toDouble()
            val bd09Lat = position.bd09Latitude!!.toDouble()
            val bd09Lng = position.bd09Longitude!!.toDouble()
            val gcj02Lat = position.gcj02Latitude!!.toDouble()
            val gcj02Lng = position.gcj02Longitude!!.toDouble()
            viewModelScope.launch(Dispatchers.IO) {
                mLocationRepository.updateLocationBoth(
                    mac, wsg84Latitude, wsg84Longitude,
                    bd09Lat, bd09Lng,
                    gcj02Lat, gcj02Lng,
                    position.time, position.address, position.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun queryDeviceInfoFromDb() {
        // Rebuilds a TrackerDeviceInfo from the cached scene row and saves it through the same
        // path as server data, switching to Main for the suspend call. It then posts the cached
        // location, if one exists, so the map has a point before the server answers.
        viewModelScope.launch(Dispatchers.IO) {
            val deviceBean = mSceneDeviceRepository.querySceneDevice(mSceneType ?: "", mac)
            if (deviceBean != null) {
                deviceBean.run {
                    val trackerDeviceInfo = TrackerDeviceInfo(
                        age ?: 0, avatar, breed,
                        createTime ?: 0, deviceId ?: 0, petId ?: 0, petName,
                        sex, userId ?: 0, weight
                    )
                    withContext(Dispatchers.Main) {
                        saveSceneDeviceInfoToDb(trackerDeviceInfo)
                    }
                }
            }
            val petLocationInfo = mLocationRepository.queryLocationInfo(mac)
            if (petLocationInfo != null) {
                queryLocationInfo.postValue(petLocationInfo)
            }
        }
    }

    /**
     * Acts only in mode 2. Normal positions are always forwarded. While high accuracy is on, a
     * position is forwarded only when the count equals 3 or the fix is GPS. For example, a count
     * of 2 is skipped and a count of 3 goes through. An unknown phone position is sent as (0, 0).
     */
    fun updateFindModeStepInfo(isHigh: Boolean, isGps: Boolean, result: DevicePostion, deviceLatLng: LatLng) {
        if(curMode == 2) {
            //高精度定位上报达到次数或已为GPS定位时才更新
            val highFinished = isHigh && (mLocationCount == HIGH_ACCURACY_MAX_EXECUTE_COUNT || isGps)
            if (!mIsHigh || highFinished) {
                searchModeHelper.updateDevicePosition(
                    result, deviceLatLng, LatLng(mMyLatitude ?: 0.0, mMyLongitude ?: 0.0),
                    mBleClient?.isConnected() ?: false
                )
            }
        }
    }

    /**
     * Sends the request without a callback and only logs the outcome. Unlike the public overload,
     * it does not pass the sent values through parseProps.
     */
    private fun setDeviceProps(propsData: Map<String, Any?>) {
        val token = TrackTokenManager.instance.getToken(mac) ?: ""
        if (token.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.updateDeviceProps(
                propsData, 0, mac, token, success = {
                    LiveDataResponse(it).onSuccess {
                        ULog.d("设置属性成功：$propsData")
                    }.onError {
                        ULog.d("设置属性失败：${it.message}")
                    }
                }, error = {
                    ULog.d("设置属性失败：${it.message}")
                }
            )
        }
    }

    /**
     * Makes the request directly, without launching a coroutine. On success the written values
     * also go through parseProps, so they take the same path as received properties. Without a
     * token neither callback is invoked.
     */
    fun setDeviceProps(props: Map<String, Any?>, controlCallback: ControlCallback){
        val token = TrackTokenManager.instance.getToken(mac) ?: ""
        if (token.isEmpty()) return
        mTrackerRepository.updateDeviceProps(
            props, imei = mac, token = token, success = {
                LiveDataResponse(it).onSuccess {
                    ULog.d("设置属性成功")
                    parseProps(props)
                    controlCallback.onSuccess()
                }.onError {
                    controlCallback.onFail(it.message.orEmpty())
                    ULog.d("设置属性失败：${it.message}")
                }
            }, error = {
                controlCallback.onFail(it.toString())
                ULog.d("设置属性失败：${it.message}")
            }
        )
    }

    interface ControlCallback {
        fun onSuccess()
        fun onFail(error: String)
    }

    /**
     * Order matters. "17" is handled first so that deviceAirplaneMode is current before "11", "2"
     * and "15" consult isDeviceNormalStatus. parseBluetoothState runs for every map, and a map
     * without "19" resets mOpenBluetoothTime to 0.
     */
    fun parseProps(props: Map<String, Any?>?) {
        if (props == null) return
        //处理飞行模式，以及辅助是否在线标志位
        if(props.containsKey("17")) {
            deviceAirplaneMode = handleAirplaneMode(props)
            autoJumpToAirplaneMode = false
        }
        parseBluetoothState(props)
        // "1" marks the device online and goes online if it is not in airplane mode. Any other
        // non-empty value marks it offline. An empty value keeps the flag and only rechecks the
        // online state.
        if(props.containsKey("11")) {//处理设备是否在线
            if (!TextUtils.isEmpty(props["11"].toString())) {
                // 1 代表上线
                if ("1" == props["11"].toString()) {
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
        if (props.containsKey("1")){
            if(!TextUtils.isEmpty(props["1"].toString())){ //电量
                // Battery, frequency and error values must be decimal integers, because
                // Integer.valueOf throws otherwise.
                mView?.setBattery(Integer.valueOf(props["1"].toString()))
            }
        }
        // Raw modes 4 and 5 display as 2, and 3 also displays as 2 when the search helper uses
        // real-time tracking. originMode keeps the raw value, so raw 5 displays mode 2 while
        // originMode stays 5.
        if (props.containsKey("2") && isDeviceNormalStatus()) {
            if(!TextUtils.isEmpty(props["2"].toString())){ //模式信号
                ULog.d("parseProps mode:" + props["2"])
                val mode = Integer.parseInt(props["2"].toString())
                var currentMode = mode
                if (currentMode == 4) {
                    currentMode = 2
                } else if (currentMode == 5) {
                    currentMode = 2
                }
                if(mode == 3 && searchModeHelper.isUseRealTimeTrack) {
                    currentMode = 2
                }
                originMode = mode
                mView?.showByMode(currentMode)
            }
        }
        if (props.containsKey("6")){
            if(!TextUtils.isEmpty(props["6"].toString())){ //频率
                mView?.setFrq(Integer.valueOf(props["6"].toString()))
            }
        }
        if (props.containsKey("13")) {
            if (props["13"]?.let { value -> !TextUtils.isEmpty(value.toString()) } == true) {
                // Fewer than two fields are ignored. A new ssid restarts the signal search while
                // mode 2 and find mode are active, so the search uses it.
                val split = props["13"].toString().split(",".toRegex()).dropLastWhile { it.isEmpty() }
                if (split.size >= 2) {
                    //获取到wifi信息
                    ULog.d("parseProps ssid:" + split[0])
                    ssid = split[0]; mPwd = split[1]
                    if(curMode == 2 && isCloseToDevice) {
                        startFindSignal()
                    }
                }
            }
        }
        if (props.containsKey("5")) {
            if (!TextUtils.isEmpty(props["5"].toString())) {
                mView?.handleError(Integer.valueOf(props["5"].toString()))
            }
        }
        if (props.containsKey("15")) {
            // A jump is requested only when the value is "2" and the device is in normal status.
            // Every other case still calls the view, passing false.
            val emergencyNetStatus = props["15"] as String?
            var jumpToBuy = "2" == emergencyNetStatus && isDeviceNormalStatus()
            mView?.autoJump2EmergencyNet(jumpToBuy)
        }
    }

    /**
     * "1,T" yields T, the device Bluetooth time in seconds used by loopOpenTrackerBluetooth. Any
     * other first field, or a missing key, yields 0. For example, "0,120" gives 0.
     */
    private fun parseBluetoothState(props: Map<String, Any?>) {
        val bluetoothState = props["19"]
        val openBluetoothTime = if (props.containsKey("19") && bluetoothState is String) {
            val split = bluetoothState.split(",")
            if (split.size >= 2 && "1" == split[0]) {
                split[1].toLong()
            } else {
                0L
            }
        } else {
            0L
        }
        mOpenBluetoothTime = openBluetoothTime
    }

    /**
     * Does nothing unless the device is online and not in airplane mode. Otherwise it shows the
     * online state, refreshes the position and tries to start the BLE upload loop.
     */
    private fun checkAndChangeToOnline() {
        val isNormalStatus = isDeviceNormalStatus()
        ULog.d("checkAndChangeToOnline # deviceIsConnect = $isDeviceIsConnect, deviceAirplaneMode = $deviceAirplaneMode")
        if (isNormalStatus) {
            mView?.setIsOnline(true, false)
            queryDevicePosition(false)
            startUploadTrackerLocation()
        }
    }

    private fun changeToOffline(){
        ULog.d("changeToOffline # parseProps deviceIsConnect = $isDeviceIsConnect, deviceAirplaneMode = $deviceAirplaneMode")
        // Setting -1 goes through the curMode setter, which stops follow mode and its heartbeat if
        // another mode was active.
        curMode = -1
        originMode = -1
        mView?.setIsOnline(false, false)
        stopUploadTrackerLocation()
    }

    /**
     * 开始寻物模式
     */
    fun startFindPetMode() {
        // Follow mode is stopped before the close-range search starts, so the heartbeat and find
        // mode do not run together.
        if(mView == null) return
        stopFollowMode()
        closeRangeSearch.start(MyApplication.instance)
        if (!isUseOriginFindMode()) {
            val bleListener = object : CloseRangeSearch.BleListener {
                override fun isConnected(): Boolean {
                    val connected = mBleClient?.isConnected() ?: false
                    ULog.d("当前蓝牙[$mac]连接状态：$connected")
                    return connected
                }

                override fun getLevel(): Int {
                    val level = mBleClient?.getLevel() ?: 0
                    ULog.d("当前蓝牙[$mac]信号：$level")
                    return level
                }

                override fun startReadRssi() {
                    mBleClient?.startReadRemoteRssi()
                }

            }
            // The callback redraws the device marker whenever the search reports a new location.
            // The distance threshold comes from WebAppConfig.
            closeRangeSearch.initMap(
                mView?.mBaiduMap, mView?.mGoogleMap,
                { info ->
                    if (info != null) {
                        ULog.d("重新绘制设备位置")
                        mView?.addPetMarkerOnMap(
                            info.latitude, info.longitude, info.time, info.address,
                            info.isHigh, info.isGps, info.locationCount, info.signalType, true
                        )
                    }
                }, WebAppConfig.getTerminalChangeDistance()
            )
            ULog.d("启动寻物模式")
            isNeedMoveMap = false
            closeRangeSearch.updateTargetLocation(deviceLocationInfo)
        }
        // isCloseToDevice stays true until stopFindPetMode, and parseProps uses it to restart the
        // search on a new ssid.
        isScanedDevice = false
        isCloseToDevice = true
        val permissions = if (Build.VERSION.SDK_INT < 31) {
            arrayOf(
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION,
            )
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
            val activity = requireActivity()
            XXPermissions.with(activity)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissionList: MutableList<String>, isAll: Boolean) {
                        // A partial grant starts nothing: no signal search and no trend messages.
                        if (!isAll) {
                            return
                        }
                        startFindSignal()
                        //寻物模式，每隔3s检测是否需要播报提示音或者更新寻物界面
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_TREND_SIGNAL, UPDATE_TREND_INTERVAL.toLong())
                    }

                    override fun onDenied(permissionList: MutableList<String>, isNever: Boolean) {
                        for (permission in permissionList) {
                            ULog.d("permission deny = $permission")
                        }
                        // Only a permanent denial leads to the dialog that points to system
                        // settings.
                        if (isNever) {
                            showJump2SystemAppSettingActivityDialog(permissionList, R.string.gy_permission_require)
                        }
                    }
                })
        }
    }

    fun startFindSignal() {
        // Uses the ssid from the most recent property "13", which may still be null.
        closeRangeSearch.startFindSignal(mac, mDeviceType, ssid)
    }

    fun showJump2SystemAppSettingActivityDialog(permissions: List<String>, messageRes: Int) {
        // At most one dialog is shown at a time, tracked through mJump2SystemPermissionDialog.
        if (mJump2SystemPermissionDialog?.isShowing != true) {
            mView?.activity?.run {
                mJump2SystemPermissionDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.gy_permission_set)
                    .setMessage(getString(messageRes))
                    .setPositiveButton(
                        getString(R.string.gy_confirm)
                    ) { _, _ ->
                        mView?.activity?.let {
                            XXPermissions.startPermissionActivity(
                                it, permissions
                            )
                        }
                    }
                    .show()
            }
        } else {
            ULog.d("showJump2SystemAppSettingActivityDialog 已显示弹窗")
        }
    }

    fun updateLocation(latitude: Double, longitude: Double) {
        ULog.d("更新当前位置：$longitude,$latitude")
        // Only the search receives this position. mMyLatitude and mMyLongitude change only through
        // updatePhoneLocation.
        closeRangeSearch.updateMyLocation(latitude, longitude)
    }

    fun stopFindPetMode() {
        // Resets every find-mode flag, releases the voice player and clears all pending handler
        // messages, so no further trend tick or find dialog runs.
        closeRangeSearch.stop()
        stopFindPet = true
        isCloseToDevice = false
        isNeedMoveMap = true
        hasShowTips = false
        voicePlayHelper.release()
        lastDistance = 0
        currentStatus = -1
        handler.removeMessages(MSG_UPDATE_TREND_SIGNAL)
        handler.removeMessages(MSG_SHOW_FIND_DIALOG)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Cleared under its own lock whenever follow mode starts or stops.
     */
    val latLngs: MutableList<LatLng> = ArrayList()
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

    private fun startLoopSendHeart() {
        ULog.d("startLoopSendHeart: ${mSendHeartJob?.isActive}")
        if (mSendHeartJob?.isActive != true) {
            // The do-while sends the first heartbeat at once and then every 60 s until the job is
            // cancelled. The isActive check above prevents a second loop.
            mSendHeartJob = viewModelScope.launch {
                do {
                    sendHeart()
                    delay(60000)
                } while (isActive)
            }
        }
    }

    private fun stopLoopSendHeart() {
        mSendHeartJob?.let {
            it.cancel()
            ULog.d("stopLoopSendHeart: ${it.isActive}")
        }
        // cancel makes the job inactive, so the field is cleared and a later startLoopSendHeart
        // creates a fresh job.
        if (mSendHeartJob?.isActive != true) mSendHeartJob = null
    }

    private fun sendHeart() {
        // Writes key "5" with value 2 through the fire-and-forget overload, which does nothing
        // when no token is stored.
        val map = mutableMapOf<String, Any>(
            "5" to 2
        )
        setDeviceProps(map)
        ULog.d("sendHeart: ${map}")
    }

    /**
     * Screen off only records the state. The first tick after the screen returns is silent. While
     * active, the trend is handled first and then the distance, which can also request a delay.
     * The next tick comes after 5000 ms if a voice was played and 3000 ms otherwise.
     */
    private fun handleTimingCheckTrend() {
        ULog.d("处理扫描结果")
        var playVoice = true
        if (closeRangeSearch.isScreenOn) {
            if (!isScreenOn) {
                isScreenOn = true
                playVoice = false
            } else {//界面活跃状态播报
                playVoice = handlePlaySignalTrend()
                if (!isUseOriginFindMode()) {
                    playVoice = handleDisplaySignalDistance(playVoice)
                }
            }
        } else {
            isScreenOn = false
        }
        handler.sendEmptyMessageDelayed(
            MSG_UPDATE_TREND_SIGNAL,
            if (playVoice) 5000L else UPDATE_TREND_INTERVAL.toLong()
        )
    }

    private var hasShowTips = false
    private fun handlePlaySignalTrend():Boolean {
        var result = false
        val currentTrend = closeRangeSearch.trend
        // Acts only on a real trend that differs from the last handled one. The return value is
        // true only for the branches that set result; the "far" and "near" clips play but return
        // false.
        if(currentTrend != -1 && currentStatus != currentTrend) {
            var showSignal = true
            when (currentTrend) {
                0 -> {//很远
                    // With currentStatus -1, a first trend of 0 plays nothing but still shows the
                    // signal and records 0.
                    if (isUseOriginFindMode() || this.currentStatus != -1) {//第一次进来不播报
                        result = true
                        voicePlayHelper.startPlay(MyApplication.instance, R.raw.too_far)
                        ULog.d("播报较远语音")
                    }
                }
                1 -> {//远
                    voicePlayHelper.startPlay(MyApplication.instance, R.raw.far)
                    ULog.d("播报越来越远语音")
                }
                2 -> {//近
                    voicePlayHelper.startPlay(MyApplication.instance, R.raw.near)
                    ULog.d("播报越来越近语音")
                }
                3 -> {//很近
                    // isUseOriginFindMode is always false, so a trend of 3 hides the signal tip
                    // instead of playing a clip.
                    if (isUseOriginFindMode()) {
                        result = true
                        ULog.d("提示播报语音")
                        voicePlayHelper.startPlay(MyApplication.instance, R.raw.near_to_ring)
                    } else {
                        showSignal = false
                    }
                }
            }
            if (showSignal) {
                mView?.setSignal(currentTrend)
            } else {
                mView?.hideSignalTip()
            }
            this.currentStatus = currentTrend
        }
        return result
    }

    /**
     * Status 0 shows the distance only when one is recorded and a voice was just played. Status -1
     * never shows it. Other statuses keep a distance only if it moves with the trend. For example,
     * with a last distance of 12 and trend 2, a new 9 replaces it but a new 15 keeps 12.
     */
    private fun handleDisplaySignalDistance(needDelayPlay:Boolean):Boolean {
        var result = needDelayPlay
        //准确寻物
        var isShowSignalDistance = true//展示准确距离
        val distance = closeRangeSearch.distance
        if (currentStatus == 0) {
            isShowSignalDistance = lastDistance > 0 && needDelayPlay
        } else if (currentStatus == -1) {
            isShowSignalDistance = false
        } else {
            ULog.d("当前距离状态： distance ：${distance}, lastDistance : $lastDistance, currentStatus : ${SignalStrengthTracker.getDisplay(currentStatus)}")
            if (lastDistance != 0) {
                if (currentStatus == 3 || (distance > lastDistance && currentStatus == 1) || (distance < lastDistance && currentStatus == 2)) {
                    lastDistance = distance
                }
            } else {
                lastDistance = distance
            }
        }
        mView?.showDistanceView(isShowSignalDistance, if (isShowSignalDistance) lastDistance else -1)
        if (!isShowSignalDistance) {
            lastDistance = 0
        }
        // The first reading of at most 20, excluding 100, plays the final prompt once per session,
        // forces status 3, resets the search trend and schedules the find dialog 15 s later.
        if (distance != 100 && distance <= 20) {//有效数据
            if (!hasShowTips) {
                hasShowTips = true
                ULog.d("提示播报语音")
                result = true
                voicePlayHelper.startPlay(MyApplication.instance, R.raw.near_to_ring)
                mView?.setSignal(3)
                currentStatus = 3
                closeRangeSearch.resetTrend()
                handler.sendEmptyMessageDelayed(MSG_SHOW_FIND_DIALOG, SHOW_FIND_DIALOG_INTERVAL.toLong())
            }
        }
        return result
    }

    private fun notifyDeviceToRing() {
        if (!isScanedDevice) {
            val map = mutableMapOf<String, Any>(
                "4" to "3"
            )
            setDeviceProps(map, object : ControlCallback {
                override fun onSuccess() {

                }

                override fun onFail(error: String) {

                }
            })
            isScanedDevice = true
        }
    }

    fun getFences(mac: String) {
        val token = TrackTokenManager.instance.getToken(mac) ?: ""
        if (TextUtils.isEmpty(token)) return
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.getFences(mac, token, success = {
                LiveDataResponse(it).onSuccess {
                    it.getResult(List::class.java,re@{

                    })
                }.onError {
                    mView?.run {
                    }
                }
            }, error = {
            })
        }

    }

    /**
     * Uses the haversine distance with an Earth radius of 6378.137 km, times 1000 for meters, and
     * compares strictly against dis in meters. Note the longitude-first order. For example, points
     * 0.001° of latitude apart are about 111.3 m apart, so dis 120 gives true and dis 100 gives
     * false.
     */
    fun inInCircle(lon: Double, lat: Double, dis: Double, centerLon: Double, centerLat: Double) :Boolean{
        //地球半径（千米）
        val r: Double = 6378.137
        val radLat1 = (lat * Math.PI / 180.0)
        val radLat2 = (centerLat * Math.PI / 180.0)
        val a = radLat1 - radLat2
        val b = (lon * Math.PI / 180.0) - (centerLon * Math.PI / 180.0)

        val s = 2 * asin(
            sqrt(sin(a / 2).pow(2.0) + cos(radLat1) * cos(radLat2) * sin(b / 2).pow(2.0))
        ) * r * 1000
        return s < dis
    }

    /**
     * True from startFindPetMode until stopFindPetMode.
     */
    var isCloseToDevice = false
        private set

    companion object {
        const val SHOW_FIND_DIALOG_INTERVAL = 15000
        const val UPDATE_TREND_INTERVAL = 3000
        const val VALID_BLE_LEAVE_COUNT = 6//有效蓝牙离开次数
        const val MSG_UPDATE_TREND_SIGNAL = 257//更新趋势的消息通知
        const val MSG_SHOW_FIND_DIALOG = 258//提示展示弹窗
        const val FILTER_STRENGTH_LEVEL = 10
        const val HIGH_ACCURACY_MAX_EXECUTE_COUNT = 3
        @Volatile
        var mUploadTrackLocationDelayCount = 0
        private const val UPLOAD_LOCATION_DELAY_MILLISECOND = 15000L

        private const val GET_GOODS_EVENT = "GET_GOODS_EVENT"
        private const val OPEN_TRACKER_BLUETOOTH_INTERVAL_TIME = 110000L//开启设备蓝牙时间间隔

        /**
         * Finds the wlan0 interface and formats each byte as two uppercase hex digits with colons,
         * then strips the colons, so bytes 0x0A, 0x1B give "0A1B". It returns null when wlan0 has
         * no hardware address, and "unknow" when there is no wlan0 or an exception occurs.
         */
        fun getNewMac(): String? { // 拿到网卡
            try {
                val nilist = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (ni in nilist) {
                    if(ni.name.equals("wlan0", true)) {
                        // 获取的是byte类型的地址
                        val byteMac = ni.hardwareAddress
                        if (byteMac == null) {
                            return null
                        }

                        val sb = StringBuilder()
                        for (b in byteMac) {
                            // 将byte类型的数值转换为十六进制
                            val macStr = String.format("%02X:", b)
                            // 将十六进制的mac值拼到StringBuilder中
                            sb.append(macStr)
                        }
                        if (sb.isNotEmpty()) {
                            // 去掉最后一个冒号
                            sb.deleteCharAt(sb.length - 1)
                        }
                        val tempString = sb.toString()
                        return tempString.replace(":".toRegex(), "")
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return "unknow"
        }
    }

    /**
     * Set to true by the curMode setter each time mode 3 is entered.
     */
    var isShowGpsError = false//显示一次辅助定位错误提示
    var voicePlayHelper = VoicePlayHelper()
    var closeRangeSearch = CloseRangeSearch()

    private var stopFindPet = true
    val searchModeHelper: SearchModeHelper = SearchModeHelper()
    /**
     * Because this returns false, every branch guarded by it takes the non-origin path, with
     * map-based search, distance display and a silent trend 3.
     */
    fun isUseOriginFindMode() : Boolean {
        return false
    }

    fun getMPreJoinActEntity(): PreJoinActEntity? {
        return mPreJoinActEntity
    }

    fun setMPreJoinActEntity(mPreJoinActEntity: PreJoinActEntity?) {
        this.mPreJoinActEntity = mPreJoinActEntity
    }

    /**
     * Stores the activity entity that checkReceiveAdvanced and joinInActivity read later. Errors
     * are ignored, so the previous entity remains.
     */
    fun queryPreJoinAct() {
        viewModelScope.launch {
            val user = mUserRepository.user()
            mTrackerRepository.queryPreJoinAct(user, mac, GET_GOODS_EVENT, success = {
                LiveDataResponse(it).onSuccess {
                    it.getResult(PreJoinActEntity::class.java,re@{
                        mPreJoinActEntity = this
                    })
                }
            }, error = {
            })
        }
    }

    fun getMFunctionListEntity(): FunctionListEntity? {
        return mFunctionListEntity
    }

    fun setMFunctionListEntity(mFunctionListEntity: FunctionListEntity?) {
        this.mFunctionListEntity = mFunctionListEntity
    }

    /**
     * Success stores the entity and posts success. Business errors and transport errors both post
     * an error with the message.
     */
    fun queryFunctionList() {
        viewModelScope.launch(Dispatchers.IO) {
            mTrackerRepository.queryFunctionList(mac, success = {
                LiveDataResponse(it).onSuccess {
                    it.getResult(FunctionListEntity::class.java,re@{
                        mFunctionListEntity = this
                        //获取当前的请求状态
                        refreshState.postValue(NetworkState.success())
                    })
                }.onError {
                    refreshState.postValue(NetworkState.error(it.message))
                }
            }, error = {
                refreshState.postValue(NetworkState.error(it.message))
            })
        }
    }

    fun hasFunction(function: String): Boolean {
        // False while the function list has not been loaded.
        return mFunctionListEntity?.functionList?.contains(function) ?: false
    }

    fun checkReceiveAdvanced(): Boolean {
        // True only when serviceType is "0" and the stored activity has at least one detail entry.
        return "0" == mFunctionListEntity?.serviceType && !mPreJoinActEntity?.actdetailList.isNullOrEmpty()
    }

    override fun onCleared() {
        super.onCleared()
        // The MQTT jobs run in viewModelScope and are cancelled with it anyway. Cancelling them
        // here as well makes the order explicit.
        mAwsConnectStateJob?.cancel()
        mAwsReceiveDataJob?.cancel()
    }

    fun getMView(): DeviceDetailFragment? {
        return mView
    }

    fun setMView(mView: DeviceDetailFragment?) {
        this.mView = mView
    }

    /**
     * CN, HK, MO and TW never count as abroad. For other regions, a WGS84 phone location counts as
     * abroad, and otherwise any non-empty code does. For example, "" with BD09LL gives false, and
     * "US" with BD09LL gives true.
     */
    private fun isBaiduMapAbroadByIso2(iso2: String) :Boolean{
        return when(iso2) {
            "HK", "MO", "TW","CN" -> {
                false
            }
            else -> {
                if (mMyLocationCoorTypeBaidu == CoorType.WGS84) {
                    true
                } else iso2.isNotEmpty()
            }
        }
    }

    fun useGoogleMap(): Boolean {
        // With the Hong Kong, Macau and Taiwan switch on, Google maps need Play services and a
        // non-Huawei ROM, and then either the abroad flag or a phone country other than CN. With
        // the switch off, Play services plus the abroad flag decide. Each call queries Play
        // services again.
        val useGoogleMap = if (WebAppConfig.useGoogleMapHkMacTw) {
            if (onCheckGooglePlayServices().not() || RomUtils.isHuawei()) {
                false
            } else {
                isAbroad || "CN" != RequestUtil.getCountryIso()
            }
        } else if (onCheckGooglePlayServices().not()) {
            false
        } else {
            isAbroad
        }
        ULog.d("useGoogleMap WebAppConfig.useGoogleMapHkMacTw：${WebAppConfig.useGoogleMapHkMacTw} $useGoogleMap")
        return useGoogleMap
    }

    private fun onCheckGooglePlayServices(): Boolean {
        // Returns false without a view context or when the availability check throws.
        val context = mView?.context ?: return false
        return try {
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
    }

    private fun getDeviceFunctionList(deviceFunctionList: List<QueryParameterInfoBean>) {
        viewModelScope.launch(Dispatchers.IO) {
            val deviceBean = mDeviceRepository.queryLocalDeviceInfo(mac)
            val functionList = arrayListOf<DeviceFunction>()
            val deviceType = deviceBean?.type
            for (item in deviceFunctionList) {
                val paramValue = item.paramValue
                val typeList = paramValue?.split("|")
                // An item is kept only when the local device type is known and either paramValue
                // is null or its "|" list contains that type. For example, "A|B" keeps type B and
                // skips type C.
                if (TextUtils.isEmpty(deviceType) || (typeList != null && !typeList.contains(deviceType))) {//不支持此功能
                    ULog.d("当前设备${deviceType}不支持该功能$item")
                    continue
                }
                when (item.paramCode) {
                    "ELECTRONIC_FENCE_TERMINALTYPE_LIST" -> {
                        functionList.add(DeviceFunction(0, R.string.gy_electronic_fence, R.drawable.selector_icon_fence))
                    }
                    "SETTINGS_TERMINALTYPE_LIST" -> {
                        functionList.add(DeviceFunction(10, R.string.gy_set, R.drawable.selector_icon_setting))
                    }
                    "CALL_RING_TERMINALTYPE_LIST" -> {
                        functionList.add(DeviceFunction(2, R.string.ui_pettracker_call_ring, R.drawable.selector_icon_call_ring))
                    }
                    "LIGHTING_TERMINALTYPE_LIST" -> {
                        functionList.add(DeviceFunction(6, R.string.ui_track_lighting, R.drawable.selector_tracker_lighting))
                    }
                    "POWER_OFF_TERMINALTYPE_LIST" -> {
                        functionList.add(DeviceFunction(3, R.string.gy_off, R.drawable.selector_icon_off))
                    }
                    "REMOTE_RESTART_TERMINALTYPE_LIST" -> {
                        functionList.add(DeviceFunction(7, R.string.gy_restart, R.drawable.selector_icon_reboot))
                    }
                    "AIRPLANE_MODE_TERMINALTYPE_LIST" -> {
                        functionList.add(
                            DeviceFunction(
                                5,
                                R.string.ui_personal_device_airplane_mode,
                                R.drawable.selector_icon_airplane_mode
                            )
                        )
                    }
                    "RECORDING_TERMINALTYPE_LIST" -> {
                        functionList.add(DeviceFunction(1, R.string.ui_track_voice, R.drawable.selector_tracker_voice))
                    }
                    "ACTIVITY_MONITORING_TERMINALTYPE_LIST" -> {
                        functionList.add(DeviceFunction(4, R.string.ui_track_monitor, R.drawable.selector_tracker_monitor))
                    }
                    else -> {
                        ULog.d("TAGA", "当前版本暂不支持此功能")
                    }
                }
            }
            //对功能按钮进去初始排序
            if (functionList.size > 1) {
                // Sorting by the type number fixes the button order no matter what order the items
                // arrive in: fence 0, recording 1, call ring 2, power off 3, monitor 4, airplane
                // 5, lighting 6, restart 7, settings 10.
                functionList.sortBy { it.type }
            }
            // Published on Main because value requires the main thread.
            withContext(Dispatchers.Main) {
                mDeviceFunctionList.value = functionList
            }
        }
    }

    fun queryDeviceFunctionList() {
        val paramCodeList = arrayListOf<String>()
        //配置是否支持当前功能
        paramCodeList.add("ELECTRONIC_FENCE_TERMINALTYPE_LIST")//电子围栏功能
        paramCodeList.add("POWER_OFF_TERMINALTYPE_LIST")//设备关机
        paramCodeList.add("CALL_RING_TERMINALTYPE_LIST")//设备响铃
        paramCodeList.add("RECORDING_TERMINALTYPE_LIST")//录音
        paramCodeList.add("ACTIVITY_MONITORING_TERMINALTYPE_LIST")//宠物监控
        paramCodeList.add("LIGHTING_TERMINALTYPE_LIST")//设备灯光设置
        paramCodeList.add("AIRPLANE_MODE_TERMINALTYPE_LIST")//飞行模式
        paramCodeList.add("REMOTE_RESTART_TERMINALTYPE_LIST")//设备重启
        paramCodeList.add("SETTINGS_TERMINALTYPE_LIST")//设置功能按钮
        // The cached list is published first unless the network result has already arrived. The
        // network result then replaces it when it arrives.
        mFunctionListFromServer = false
        queryDeviceFunctionListFromDb(paramCodeList)
        // A null server result returns before setting the flag, and the error callback is empty,
        // so a network failure leaves the cached list in place.
        mQueryParaInfoRepository.queryParameterInfoList(paramCodeList, {
            it ?: return@queryParameterInfoList
            mFunctionListFromServer = true
            getDeviceFunctionList(it)
        },{

        })
    }

    private fun queryDeviceFunctionListFromDb(paramCodeList: List<String>) {
        viewModelScope.launch {
            val deviceFunctionList: List<ParameterInfoBean>? =
                mQueryParaInfoRepository.queryParameterInfoListDb(paramCodeList)
            // Skipped when the server answer has already arrived, so older cached rows never
            // replace it.
            if(deviceFunctionList != null && !mFunctionListFromServer){
                getDeviceFunctionList(deviceFunctionList.map {
                    QueryParameterInfoBean(it.paramCode, it.paramValue)
                })
            }
        }
    }

    fun loadRingDeviceImage(ivDevice: ImageView) {
        // The URL depends on mDeviceType. An empty type, or a missing image, shows the default
        // ring drawable through the placeholder and error images.
        val imgDeviceUrl = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/icon/model/" + mDeviceType + "/tracker_ringing.png"
        ULog.d("响铃图片地址：$imgDeviceUrl")
        Glide.with(ivDevice).load(imgDeviceUrl)
            .placeholder(R.drawable.ic_tracker_default_ring_device)
            .error(R.drawable.ic_tracker_default_ring_device)
            .into(ivDevice)
    }

    /**
     * 设置设备定位方式
     *
     * @param cmd Int 0：开启高精定位 2：停止高精定位
     */
    fun setAccuracyPosition(times: Int, cmd: Int) {
        // cmd 0 turns high accuracy on, resets the count and advances the sequence number,
        // wrapping 32767 to 0. cmd 2 turns it off without advancing. For example, with mStreamNo
        // 5, times 3 and cmd 0, the data sent is "6,3,0", and a later cmd 2 sends "6,3,2".
        var mCurrentStreamNo = mStreamNo.toInt()
        when (cmd) {
            0 -> {
                mIsHigh = true
                mLocationCount = -1//高精请求次数
                mCurrentStreamNo = if(mCurrentStreamNo == 32767) 0 else ++mCurrentStreamNo
                mStreamNo = mCurrentStreamNo.toShort()
            }
            2 -> mIsHigh = false
        }
        val data = "$mCurrentStreamNo,$times,$cmd" //size is 3
        ULog.d("setAccuracyPosition data=$data")
        val map = mutableMapOf<String, Any?>(
            "14" to data
        )
        mView?.showLoading()
        setDeviceProps(map, object : ControlCallback {
            override fun onSuccess() {
                mView?.run {
                    dismissLoading()
                    accuracyPosition(times, cmd)
                }
            }

            override fun onFail(error: String) {
                // Only a failed start reverts mIsHigh. The sequence number stays advanced.
                if(cmd == 0){
                    mIsHigh = false
                }
                mView?.run {
                    dismissLoading()
                }
            }
        })
    }

    fun getAccuracySpKey(): String {
        // For mode 2 the key ends with "POSITIONINGACCURACY2". Offline it ends with -1, so each
        // mode keeps its own stored setting.
        return mac + "POSITIONINGACCURACY" + curMode
    }

    fun joinInActivity() {
        showLoading()
        viewModelScope.launch {
            val user = mUserRepository.user()
            // Uses the actCode from queryPreJoinAct. When the response reports isJoin "0", the
            // stored entity is marked joined locally.
            mTrackerRepository.joinInActivity(mac, getMPreJoinActEntity()?.actCode, user?.userId, GET_GOODS_EVENT, user?.accessToken, success = {
                LiveDataResponse(it).onSuccess {
                    it.getResult(PreJoinActEntity::class.java,re@{
                        //更新标志位 0 代表未加入 1 代表已参与
                        if ("0" == isJoin) {
                            mPreJoinActEntity?.isJoin = "1"
                        }
                    })
                }.onError {
                }
            }, error = {
                it.message?.showLongToast()
            })
        }
    }

    fun isDeviceNormalStatus() = isDeviceIsConnect && !deviceAirplaneMode

    fun updatePhoneLocation(longitude: Double, latitude: Double) {
        // Only a changed position is stored and retries the upload loop. Note that longitude is
        // the first parameter.
        if (longitude != mMyLongitude || latitude != mMyLatitude) {
            mMyLatitude = latitude
            mMyLongitude = longitude
            startUploadTrackerLocation()
        }
    }

    /**
     * 上传位置信息
     */
    fun startUploadTrackerLocation() {
        // Returns early in order when: the loop is already running, the phone position is unknown
        // or the device is not in normal status, the view has no context, a required permission is
        // missing, or phone Bluetooth is off. Each successful check leads to
        // loopOpenTrackerBluetooth.
        if (mLoopOpenTrackerBluetoothJob?.isActive == true) return
        if (mMyLatitude == null || !isDeviceNormalStatus()) {
            ULog.d("mMyLatitude：$mMyLatitude mMyLongitude：$mMyLongitude isDeviceNormalStatus：${isDeviceNormalStatus()}")
            return
        }
        mView?.context?.let { context ->
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            } else {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            var correctRole = true
            for (index in permissions.indices) {
                correctRole = correctRole and (ContextCompat.checkSelfPermission(
                    context,
                    permissions[index]
                ) == PackageManager.PERMISSION_GRANTED)
            }
            if (!correctRole || !BleManager.getInstance().isBlueEnable) {
                ULog.d("蓝牙权限：$correctRole 蓝牙开启状态：${BleManager.getInstance().isBlueEnable}")
                return
            }
            loopOpenTrackerBluetooth()
        }
    }

    private fun connectBluetooth() {
        // Allows a single connect job. The upload loop runs inside it, so a new connection starts
        // only after the previous one has ended.
        if (mConnectBluetoothJob?.isActive == true) {
            ULog.d("TAGA", "已开启蓝牙连接协程")
            return
        }
        ULog.i("connectBluetooth viewModelScope.launch")
        mConnectBluetoothJob =
            viewModelScope.launch(Dispatchers.IO) {
                ULog.i("connectBluetooth initBleDeviceInfo mBleClient=${mBleClient}")
                mBleClient?.initBleDeviceInfo(mac)
                val connectSocket = mBleClient?.connectSocket(mac)
                ULog.i("设备imei：$mac；蓝牙连接状态：${connectSocket}")
                // A failed socket connection ends the job. The next property write in
                // loopOpenTrackerBluetooth tries again.
                if (connectSocket != true) {
                    return@launch
                }
                // Runs in this job, so cancelling mConnectBluetoothJob also stops the periodic
                // upload.
                loopUploadTrackLocation(this)
                withContext(Dispatchers.Main) {
                }
            }
    }

    /**
     * The first upload happens right after the connection is made. The loop ends when BLE
     * disconnects or the job is cancelled, which frees connectBluetooth for a new attempt.
     */
    private suspend fun loopUploadTrackLocation(coroutineScope: CoroutineScope) {
        //蓝牙连接期间每15秒检查一次，跟随模式或累计满5分钟后上报
        uploadTrackLocation()
        while (coroutineScope.isActive && mBleClient?.isConnected() == true) {
            delay(UPLOAD_LOCATION_DELAY_MILLISECOND)
            // 15 000 ms times the count reaches 300 000 at count 20, so outside follow mode the
            // first tick-based upload comes after about 5 minutes. In mode 3 every 15 s tick
            // uploads. The counter lives in the companion object, so it is shared by every
            // instance. A successful upload resets it, so the next tick-based upload again comes
            // about 5 minutes later.
            if (curMode == 3 || UPLOAD_LOCATION_DELAY_MILLISECOND * mUploadTrackLocationDelayCount >= 300000) {
                uploadTrackLocation()
            } else {
                mUploadTrackLocationDelayCount++
            }
        }
    }

    /**
     * 上传手机的位置
     */
    fun uploadTrackLocation() {
        // The phone position and the token must both be present. The position is converted from
        // BD09 to WGS84 only when Baidu maps are used and the device is not abroad; under Google
        // maps it is sent unchanged. A successful upload resets the shared counter.
        val myLatitude = mMyLatitude
        val myLongitude = mMyLongitude
        val token = TrackTokenManager.instance.getToken(mac) ?: ""
        if (myLatitude == null || myLongitude == null || token.isEmpty()) {
            return
        }
        val baiduMapAbroadByIso2 = isBaiduMapAbroadByIso2(deviceIso2)
        ULog.d("uploadTrackLocation $myLatitude,$myLongitude googleMap:${useGoogleMap()} baiduCoorType:$mMyLocationCoorTypeBaidu baiduMapAbroadByIso2:$baiduMapAbroadByIso2 deviceIso2:$deviceIso2")
        var latitude: Double = myLatitude
        var longitude: Double = myLongitude
        val useGoogleMapFlag = useGoogleMap()
        if (!useGoogleMapFlag && !baiduMapAbroadByIso2) {
            val doubles = CoordinateUtils.bd09ToWGS84(myLongitude, myLatitude)
            longitude = doubles[0]
            latitude = doubles[1]
        }
        mTrackerRepository.updateTrackerLocation(token, mac, latitude, longitude, success = {
            mUploadTrackLocationDelayCount = 0
        })
    }

    private fun loopOpenTrackerBluetooth() {
        if (mLoopOpenTrackerBluetoothJob?.isActive != true) {
            mLoopOpenTrackerBluetoothJob = viewModelScope.launch {
                val currentTime = System.currentTimeMillis() / 1000
                // mOpenBluetoothTime is in seconds. If the device's Bluetooth window has more than
                // 10 s left, a connection starts at once and the first property write waits that
                // long. For example, a time of now plus 70 gives a 60 s wait, while a time of 0
                // goes straight to the loop.
                val minOf = (mOpenBluetoothTime - currentTime - 10).coerceAtMost(OPEN_TRACKER_BLUETOOTH_INTERVAL_TIME)
                if(minOf > 0){
                    connectBluetooth()
                    ULog.i("延时${minOf}秒后开启蓝牙")
                    delay(minOf * 1000)
                }
                // Then every 110 s the loop requests device Bluetooth and connects on success,
                // until stopUploadTrackerLocation cancels it.
                while(isActive) {
                    sendThanConnectBluetooth()
                    delay(OPEN_TRACKER_BLUETOOTH_INTERVAL_TIME)
                }
            }
        }
    }

    fun sendThanConnectBluetooth() {
        // Because the callback overload passes the written map through parseProps, "0,120" also
        // resets mOpenBluetoothTime to 0, since its first field is not "1".
        val propsData = mapOf(
            "19" to "0,120"
        )
        setDeviceProps(propsData, object : ControlCallback {
            override fun onSuccess() {
                connectBluetooth()
            }

            override fun onFail(error: String) {
                ULog.d("开启设备蓝牙失败")
            }
        })
    }

    fun stopUploadTrackerLocation() {
        // Cancelling both jobs stops the device-Bluetooth request loop and the upload loop that
        // runs in the connect job.
        if (mLoopOpenTrackerBluetoothJob?.isActive == true) {
            mLoopOpenTrackerBluetoothJob?.cancel()//取消开启设备蓝牙
            ULog.d("取消开启设备蓝牙")
        }
        if (mConnectBluetoothJob?.isActive == true) {
            ULog.d("取消蓝牙连接，位置上报")
            mConnectBluetoothJob?.cancel()
        }
    }

    fun registerBluetoothStateBroadcast(context: Context) {
        // The flag pairs registration with unregistration. Both should use a context with the same
        // lifetime.
        if (!mIsRegisterBluetoothStateReceiver) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            context.registerReceiver(mBluetoothStateReceiver, intentFilter)
            mIsRegisterBluetoothStateReceiver = true
        }
    }

    fun unregisterBluetoothStateBroadcast(context: Context) {
        if (mIsRegisterBluetoothStateReceiver) {
            context.unregisterReceiver(mBluetoothStateReceiver)
            mIsRegisterBluetoothStateReceiver = false
        }
    }

    fun jump2ServiceActivity() {
        viewModelScope.launch {
            // An ordered map of imei, then customerId when a user exists, then deviceType when it
            // is non-empty, passed to the Flutter purchase page.
            val params = LinkedHashMap<String, String>()
            params["imei"] = mac
            val userBean: UserBean? = mUserRepository.user()
            userBean?.userId?.run { params["customerId"] = this }
            if (mDeviceType.isNotEmpty()) {
                params["deviceType"] = mDeviceType
            }
            CommonFlutterBoostDelegateImpl.openBuyLocationServicePage(params)
        }
    }

}
