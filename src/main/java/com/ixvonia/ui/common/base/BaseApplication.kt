/*
 * Application base class that runs process-wide startup. onCreate sets the static app reference,
 * environment config and key-value storage in every process. Then, only in the main process, it
 * creates the database DAOs, the manifest-declared managers, the skin proxy and the permission
 * helper, and it calls initAll when the stored privacy-consent flag is true. initAll sets up
 * logging, base URLs (in a background coroutine), the network stack, statistics, UI states, push,
 * Bluetooth and Wi-Fi listeners, and crash reporting. The managers map is the shared state behind
 * backgroundManager, routeManager and the other accessors, so addManager must run before any of
 * them is read. Coroutines started in initBle collect Bluetooth and local-socket streams for the
 * life of the process and drive BLE reconnects, quick power state updates and phone ringing.
 */
package com.ixvonia.ui.common.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStore
import androidx.multidex.MultiDex
import androidx.work.Configuration

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.logger.Logger
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic
import com.ixvonia.app_core.permission.PermissionHelper
import com.ixvonia.app_core.toast.UToast
import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.framework.access.ExemptHideApi
import com.ixvonia.log.ULog
import com.ixvonia.net.adapter.ProxyFactory
import com.ixvonia.net.config.DefaultNetConfigurator
import com.ixvonia.sdk.LansaTra
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.common.socket.bt.BluetoothMonitor
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.core.domain.BaseURLManager
import com.ixvonia.sdk.core.domain.callback.UrlIpListener
import com.ixvonia.sdk.common.mina.msg.AppOpenRingtoneRsp
import com.ixvonia.sdk.common.mina.msg.G2SupportFerturesRsp
import com.ixvonia.sdk.pet.TrackerHelper
import com.ixvonia.sdk.tracker.net.interceptor.TokenInterceptor
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.ProcessUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.sdk.utils.UtilsBridge
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.background.BackgroundManager
import com.ixvonia.ui.common.background.SpecialKeyManger
import com.ixvonia.ui.common.background.config.AppUrlConfigHelper
import com.ixvonia.ui.common.base.appsflyer.AppsFlyerUtils
import com.ixvonia.ui.common.base.skin.SkinResProxy
import com.ixvonia.ui.common.base.statistics.BaseStatisticsManagerImpl
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.config.EnvironmentConfig
import com.ixvonia.ui.common.config.MConfigManager
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.constants.DirPath
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.flutter.setupFlutterBoost
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.net.CommonInterceptor
import com.ixvonia.ui.common.net.RequestProxyHandler
import com.ixvonia.ui.common.net.ResultProxyHandler
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.route.RouteManager
import com.ixvonia.ui.common.skin.ISkinRes
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.skin.SkinResImpl
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiListener
import com.ixvonia.ui.common.statemanager.StateUtil
import com.ixvonia.ui.common.statemanager.state.EmptyNonDescState
import com.ixvonia.ui.common.statemanager.state.EmptyState
import com.ixvonia.ui.common.statemanager.state.HttpErrorState
import com.ixvonia.ui.common.statemanager.state.OtherErrorState
import com.ixvonia.ui.common.statemanager.state.PackageEmptyState
import com.ixvonia.ui.common.statemanager.state.SearchEmptyState
import com.ixvonia.ui.common.statemanager.state.ServiceErrorState
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.ReflectUtils
import com.ixvonia.ui.common.util.ReverseSearchUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.TextTypeUtil
import com.ixvonia.ui.common.util.YouZanHelper
import com.ixvonia.ui.common.wakeup.WakeupClientManager

import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.logging.Level

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Concrete subclasses implement the three abstract hooks at the end of the class; two of them
 * supply the shared PawTalk and pet music view models declared below.
 */
abstract class BaseApplication : Application(), Configuration.Provider {
    /**
     * Stays null until whileChangeLanguage sets it to true after a locale change while the top
     * CommonActivity is showing an update.
     */
    var reCheckUpdate: Boolean? = null
    /**
     * Becomes true only in the main process, after skin, permission and locale setup in onCreate;
     * other processes leave it false even though MMKV is initialized there too.
     */
    var mmkvInited = false
    /**
     * Set as the first step of initAll, so it means initAll has started, not that every step in it
     * has completed.
     */
    var mIsInit = false
    /**
     * Maps a ManagerMeta path to the manager instance created reflectively in getManagerObj;
     * addManager fills it, and getManager reads it back with an unchecked cast.
     */
    private val managers = hashMapOf<String,Any?>()
    val deviceRepository = DeviceRepository()
    /**
     * onCreate compares this name with the name reported for the current process; any other
     * process returns early after key-value storage setup.
     */
    internal val MAIN_PROCESS_NAME = "com.lanrotor.lansatra"
    internal val USERVICE_PROCESS_NAME = "com.lanrotor.lansatra:uservice"
    val sharePawTalkViewModelStore = ViewModelStore()
    /**
     * The JvmName renames the property getter so the explicit getSharePawTalkViewModel() below can
     * exist without a JVM signature clash. The initializer runs during construction and calls the
     * subclass's getPawTalkShareViewModel before the subclass's own fields are initialized, so
     * that implementation must not depend on them.
     */
    @get:JvmName("sharePawTalkViewModelValue")
    val sharePawTalkViewModel: Any? = getPawTalkShareViewModel()
    fun getSharePawTalkViewModel(): Any? = sharePawTalkViewModel
    val petMusicViewModelStore = ViewModelStore()
    /**
     * Unlike the PawTalk model, this value is created by the subclass hook on first access and
     * then reused.
     */
    @get:JvmName("petMusicViewModelValue")
    val petMusicViewModel: Any? by lazy { createPetMusicViewModel() }
    fun getPetMusicViewModel(): Any? = petMusicViewModel

    companion object {
        @JvmField
        var app: BaseApplication? = null
        fun getApp(): BaseApplication? = app
        const val TAG = "BaseApplication"
        val appComplete = MutableLiveData<Boolean>()
        val instance: BaseApplication
            @JvmName("instanceValue") get() = app!!
        fun getInstance(): BaseApplication {
            return app!!
        }
        /**
         * Runs when the companion is first loaded, which happens before any application code, so
         * every SmartRefreshLayout created later gets the header built below.
         */
        init {
            initSmartRefreshLayout()
        }
        private fun initSmartRefreshLayout() {
            // The creator overwrites ClassicsHeader's global text fields from resources each time
            // it builds a header, so the texts follow the context's current language.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                ClassicsHeader.REFRESH_HEADER_FAILED = context!!.getString(R.string.ui_common_header_failed)
                ClassicsHeader.REFRESH_HEADER_FINISH = context.getString(R.string.ui_common_header_finish)
                ClassicsHeader.REFRESH_HEADER_LOADING = context.getString(R.string.ui_common_header_loading)
                ClassicsHeader.REFRESH_HEADER_PULLING = context.getString(R.string.ui_common_header_pull_down)
                ClassicsHeader.REFRESH_HEADER_REFRESHING = context.getString(R.string.ui_common_header_refreshing)
                ClassicsHeader.REFRESH_HEADER_RELEASE = context.getString(R.string.ui_common_header_release)
                ClassicsHeader.REFRESH_HEADER_UPDATE = context.getString(R.string.ui_common_header_update)
                // The localized "update" string is used as the SimpleDateFormat pattern for the
                // last-update time, with Locale.US formatting.
                ClassicsHeader(context).setTimeFormat(SimpleDateFormat(ClassicsHeader.REFRESH_HEADER_UPDATE, Locale.US)).setAccentColor(ContextCompat.getColor(context, R.color.color_text_black_1))
            }
        }
        const val DATABASE_ENCRYPT = false
    }

    override fun onCreate() {
        // The static reference is set before super.onCreate so that code reached during startup
        // can already resolve the application through app or getInstance.
        app = this
        super.onCreate()
        // The process name decides how much of the startup below runs; only a match with
        // MAIN_PROCESS_NAME continues past the early return.
        val curProcessName = ProcessUtils.getCurrentProcessNameByAms()
        Log.d(TAG, "on Application Create.curProcessName = $curProcessName")
        initEnvironmentConfig()
        // MMKV is initialized before KVUtils and before the process check, so key-value storage
        // works in every process of the app.
        initMMKV(applicationContext)
        val mmkvKey = specialKeyManager?.getMMKVKey()
        KVUtils.getInstance().init(mmkvKey)
        // Secondary processes stop here; UI, database, managers and all of initAll are
        // main-process only.
        if (MAIN_PROCESS_NAME != curProcessName) return
        UToast.init(this)
        initDataBase()
        // The managers must exist before backgroundManager is read later in onCreate, where its
        // init-complete callback is assigned.
        addManager()
        // 换肤设置
        val skinResImpl = SkinResImpl(this)
        // SkinManager receives a dynamic proxy implementing ISkinRes, so each skin-resource call
        // passes through SkinResProxy, which wraps the real SkinResImpl.
        val proxy = SkinResProxy(skinResImpl)
        SkinManager.getInstance().init(
            Proxy.newProxyInstance(
                skinResImpl.javaClass.classLoader,
                arrayOf(
                    ISkinRes::class.java
                ),
                proxy
            ) as ISkinRes
        )
        PermissionHelper.init(this)

        val langType = LanguageUtil.getUserLocale()
        // Stores the locale as "language-country" (for example "en-US") as the baseline that
        // checkLanguage compares against after configuration changes.
        currentLanguage = "${langType.language}-${langType.country}"
        mmkvInited = true
        val sp = getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE)
        // The privacy consent flag gates initAll; with no stored value it defaults to false, and
        // full initialization is skipped in this onCreate.
        val agreePrivate = sp.getBoolean("privacyAgreeState", false)
        if(agreePrivate){
            initAll()
        }
        // The callback re-reads the consent flag when it fires, so a consent saved after onCreate
        // still lets the YouZan SDK initialize.
        backgroundManager.mInitCompleteCallback = { isSuccess ->
            val agreed = sp.getBoolean("privacyAgreeState", false)
            ULog.d("InitCompleteCallback agreePrivate：$agreed")
            if(agreed) {
                ULog.d("BackgroundManager initCompleteCallback 初始化有赞SDK")
                YouZanHelper.initYouZanSdk()
            }
        }
    }

    private fun initEnvironmentConfig() {
        EnvironmentConfig.initConfig()
    }

    private fun initBridge() {
        UtilsBridge.init(this)
        UtilsBridge.preLoad()
    }

    private fun initDataBase() {
        // The DAOs are fetched from the UI Room database and handed to the shared DAO manager in
        // two groups: SIM card records first, then profile, report and packet records.
        DataBaseDaoManager.getInstance().initDao(
            UiDataBase.getInstance().simCardDao(),
            UiDataBase.getInstance().thirdPartyEsimDao(),
            UiDataBase.getInstance().cloudSimDao()
        )
        DataBaseDaoManager.getInstance().initSimDaos(
            UiDataBase.getInstance().profileDao(),
            UiDataBase.getInstance().simReportDao(),
            UiDataBase.getInstance().simPacketDao()
        )
    }

    private fun initAppsFlyer() {
        AppsFlyerUtils.init(this@BaseApplication)
    }

    private fun initWakeup() {
        // WakeupClientManager is initialized only on Android O (API 26) and later; older versions
        // skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WakeupClientManager.init(this@BaseApplication)
        }
    }

    fun initAll(){
        mIsInit = true
        CrashHandler.instance.init()
        // The logger is built before its first use a few lines below; the numbers passed to it are
        // used exactly as written.
        ULog.builder().showThread(true).logLevel(2).filePath(DirPath.DIR_LOG_UI)
            .maxDay(15).logSize(50).totalSize(200).encryptSwitch(true).build(this)
        var pid = android.os.Process.myPid()
        ULog.d("BaseApplication init continue pid=$pid")
        Utils.init(this)
        setupFlutterBoost(this)
        initBridge()
        initWakeup()
        // postValue delivers true to appComplete observers on the main thread later, and it is
        // posted before the network and SDK setup below has run.
        appComplete.postValue(true)

        val env = backgroundManager.getEnv(this)
        // The base-URL setup runs on an IO coroutine while initAll continues, so the network
        // configuration below is built without waiting for BaseURLManager.init to finish.
        CoroutineScope(Dispatchers.IO).launch {
            // The country code from RequestUtil is preferred; when it is null, the stored user's
            // ISO2 code is used instead.
            val iso2 = RequestUtil.getCountryIso() ?: UserRepository().currentUserISO2()
            ULog.d("envName=$env iso2=$iso2")
            BaseURLManager.setUrlIpListener(object : UrlIpListener {
            })
            BaseURLManager.init(com.ixvonia.ui.common.getApp(), iso2, env)
            // ServiceEnvironment.BASE_URL is taken from the reserve base URL only after
            // BaseURLManager has been initialized with the country and environment.
            ServiceEnvironment.BASE_URL = BaseURLManager.getReserveBaseUrl().baseUrl
            requestAppUrlConfig()
        }
        // CommonInterceptor is added before TokenInterceptor, and this list is passed in that
        // order to the network configurator together with the application context and
        // BaseURLManager's DNS.
        val list = mutableListOf<Any>()
        val interceptor = CommonInterceptor()
        val tokenInterceptor = TokenInterceptor()
        list.add(interceptor)
        list.add(tokenInterceptor)
        DefaultNetConfigurator.getInstance()
            .putConfig(103, applicationContext)
            .putConfig(
                102,
                list
            )
            .putConfig(104, BaseURLManager.getDns())
            .addNetAdapterProxy(ProxyFactory.createNetAdapterProxy(RequestProxyHandler()))
            .addResultProxy(ProxyFactory.createResultProxy(ResultProxyHandler()))
            .configure()
        initSdk()
        initAppsFlyer()
        // 隐藏 API
        ExemptHideApi.unseal()
        initState()
        // UI mode adaptation is skipped on Lansatra devices; onConfigurationChanged follows the
        // same rule.
        if (!DeviceUtil.isLansatra()) {
            SkinUtil.autoAdaptUiMode(resources.configuration)
        }
        initAwsPush()

        // The stored user is read off the main thread; when no user row exists, the user map is
        // left unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            val user = UiDataBase.getInstance().userDao().query()
            if (user != null) {
                UserRepository().updateUserMap(user.userId, user.custAttrValueList)
            }
        }

        val context = this
        SimManager.getInstance().setContext(context)
        TextTypeUtil.keepApplicationContext(this)
        backgroundManager.obsInit()
        LanguageUtil.changeAppLang(applicationContext)
        val lansaTra = LansaTra()
        lansaTra.setContext(applicationContext)
        // The Bluetooth listener is registered before initBle starts collecting its state flow.
        BluetoothMonitor.registerListener(context)
        initWifiStateListenter()
        initBle() //初始化蓝牙状态监听者
        TrackerHelper.getInstance().init(this)

        val appVersionName = AppUtils.getAppVersionName()
        // Bugly crash reporting starts only when the version name does not contain "_dev".
        if (!appVersionName.contains("_dev")) {
            ULog.d("maintest Bugly init")
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        }

        backgroundManager.supportDsda()
        initMpass()
        // If the server configuration was already loaded before initAll ran, YouZan is initialized
        // here; otherwise the init-complete callback set in onCreate handles it.
        if(backgroundManager.initStateLiveData.value == true){
            ULog.d("已获取服务器配置信息后，执行初始化操作")
            YouZanHelper.initYouZanSdk()
        }
    }

    private fun requestAppUrlConfig() {
        // With no environment yet, the request is not sent; the helper's flag is set instead so
        // the request can be made once an environment is known.
        val env = AppUrlConfigHelper.mEnv.get()
        if (!env.isNullOrEmpty()) {
            AppUrlConfigHelper.requestAppUrlConfig(env)
        } else {
            AppUrlConfigHelper.mNeedInitRequestAppUrlConfig = true
            ULog.d("requestAppUrlConfig env is null or empty, set mNeedInitRequestAppUrlConfig = true")
        }
    }

    var wifiListener: WifiListener? = null
    private fun initWifiStateListenter() {
        // The listener is kept in a field, so it stays reachable after initWifiStateListenter
        // returns; ssid changes are only logged.
        wifiListener = WifiListener(this)
        wifiListener?.begin(object : WifiListener.WifiStateListener {
            override fun onNetChange(networkInfo: WifiListener.WifiSSIDInfo) {
                ULog.d("startWifiStateListenting WifiConnectChangeListener onNetChange. wifi ssid = " + networkInfo.ssid)
            }
        })

    }

    //注意 BleConnectState.Connected 是连接成功的状态
    private fun initBle() {
        // Each collector below uses its own unscoped CoroutineScope, so it keeps running for the
        // life of the process. Here each emission of true (Bluetooth turned on) triggers
        // checkAndConnectBle.
        CoroutineScope(Dispatchers.IO).launch {
            BluetoothMonitor.bluetoothStateLivedata.collect { isOpen ->
                if (isOpen) {
                    checkAndConnectBle()
                }
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            SocketClientWrap.getBleStateTransmitterFromBleConnect().collect {
                it?.let {
                    // Only the Connected state reacts; it restarts the location worker and then
                    // reports the screen-lock state to the device.
                    if (it == BleConnectState.Connected) {
                        backgroundManager.initLocationWorker(com.ixvonia.ui.common.getApp(), true)
                        val screenLocked = ScreenUtils.isScreenLock()
                        // Maps the lock state to the protocol value, for example locked gives 1
                        // and unlocked gives 0, which is passed to updateQuickPowerState on a
                        // child coroutine.
                        val screenLockOpenValue =
                            if (screenLocked) {
                                1
                            } else {
                                0
                            }
                        ULog.d("startCollectBleStateFromBleConnect BLE State Connected. set quick power state open = " + screenLockOpenValue)
                        launch(Dispatchers.IO) {
                            updateQuickPowerState(screenLockOpenValue)
                        }

                    }
                }
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            SocketClientWrap.getMsgTransmitterFromOldLocalSocket().collect {
                it?.let {
                    // A G2SupportFerturesRsp from the old local socket triggers the same
                    // screen-lock report as a BLE connection.
                    if (it is G2SupportFerturesRsp) {
                        val screenLocked = ScreenUtils.isScreenLock()
                        val screenLockOpenValue =
                            if (screenLocked) {
                                1
                            } else {
                                0
                            }
                        ULog.d("startCollectMsgFromOldLocalSocket on G2ConnectedDeviceInfoRsp. set quick power state open = " + screenLockOpenValue)
                        launch(Dispatchers.IO) {
                            updateQuickPowerState(screenLockOpenValue)
                        }
                    } else if (it is AppOpenRingtoneRsp) {
                        val isConnected = SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")
                        // A ring request rings the phone directly only when the local socket
                        // channel is connected and the BLE channel is not. For example, socket up
                        // and BLE down calls ringAndVibrateOnSocket; every other combination goes
                        // through playRingAndVibrator.
                        if (SocketClientWrap.isConnected("SOCKET_CHANNEL_LOCAL") && !isConnected) {
                            CoroutineScope(Dispatchers.IO).launch {
                                ringAndVibrateOnSocket(this@BaseApplication, it)
                            }
                        } else {
                            playRingAndVibrator(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Tells the device the phone's screen-lock state (1 locked, 0 unlocked) as its automatic
     * quick power save setting; the socket is tried first, then BLE.
     */
    private fun updateQuickPowerState(open: Int) {
        OldLocalSocketSender.setQuickPowerSaveStateSocketFirst(open, 1)
    }

    /**
     * A ring request that came over the local socket rings this phone directly: 1 starts the
     * ring and vibration, 0 stops them; any other value is ignored.
     */
    private fun ringAndVibrateOnSocket(context: Context, appOpenRingtoneRsp: AppOpenRingtoneRsp) {
        when (appOpenRingtoneRsp.openRingtone) {
            0 -> ReverseSearchUtil.stopRingAndNotify()
            1 -> ReverseSearchUtil.startRingAndVibrator(context)
        }
    }

    /**
     * Here 1 starts the reverse search with the application context, 0 stops ringing and the
     * notification, and any other value is ignored.
     */
    private fun playRingAndVibrator(appOpenRingtoneRsp: AppOpenRingtoneRsp) {
        when (appOpenRingtoneRsp.openRingtone) {
            0 -> {
                ReverseSearchUtil.stopRingAndNotify()
            }
            1 -> {
                ReverseSearchUtil.startReSearch(this)
            }
        }
    }

    private fun checkAndConnectBle() {
        CoroutineScope(Dispatchers.IO).launch {
            // Until the supported BLE terminal types are loaded, nothing is attempted; a later
            // Bluetooth-on event retries.
            if (WebAppConfig.supportBleTerminalTypes == null) {
                return@launch
            }
            val bleList = WebAppConfig.supportBleTerminalTypes!!
            val device = deviceRepository.queryCurrentDevice()
            // A connection is started only when the current device's type appears in the supported
            // list and the BLE channel is not already connected, so repeated Bluetooth-on events
            // do not reconnect a live link.
            if (bleList.any { it == device?.type }) {
                if (!SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")) {
                    val localImei = device?.imei
                    ULog.d("checkAndConnectBle localImei = $localImei . do connectSocketInSubThread")
                    SocketClientWrap.connectSocketInSubThread("BLE_CHANNEL_LOCAL")
                }
            }
        }
    }

    private fun initScManager() {
        val saConfigOptions = SAConfigOptions("https://sa.example/sa?project=default")
        // 自动采集启动、退出、页面浏览以及控件点击
        saConfigOptions.setAutoTrackEventType(
            SensorsAnalyticsAutoTrackEventType.APP_CLICK
                    or SensorsAnalyticsAutoTrackEventType.APP_START
                    or SensorsAnalyticsAutoTrackEventType.APP_END
                    or SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN
        )// Sensors Analytics 配置
            .enableLog(true)
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions)
        try {
            val jsonObject = JSONObject()
            jsonObject.put("AppName", "LansaTra")
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        //动态使用多语言
        val statisticsManager = StatisticsManagerImpl()
        statisticsManager.registerDynamicChosenLanguage(RequestUtil.getLangType())
    }

    open fun addManager(){
        // Each slot is filled only while empty, so repeated calls, or overrides that call super,
        // keep the existing instances.
        if (managers[ManagerMeta.BACKGROUND.path] == null){
            managers[ManagerMeta.BACKGROUND.path] = getManagerObj(ManagerMeta.BACKGROUND)
        }
        if (managers[ManagerMeta.SPECIAL.path] == null){
            managers[ManagerMeta.SPECIAL.path] = getManagerObj(ManagerMeta.SPECIAL)
        }
        if (managers[ManagerMeta.ROUTE.path] == null){
            managers[ManagerMeta.ROUTE.path] = getManagerObj(ManagerMeta.ROUTE)
        }
        if (managers[ManagerMeta.STATISTICS.path] == null){
            managers[ManagerMeta.STATISTICS.path] = getManagerObj(ManagerMeta.STATISTICS)
        }
    }

    /**
     * Returns whatever is stored under the path, cast unchecked to T; it depends on addManager
     * having run for that entry.
     */
    fun <T> getManager(meta:ManagerMeta):T{
        return managers[meta.path] as T
    }

    /**
     * This getter and the others below read the managers map, so they can be used only after
     * addManager.
     */
    val backgroundManager: BackgroundManager
        @JvmName("backgroundManagerValue") get() = getManager(ManagerMeta.BACKGROUND)
    fun getBackgroundManager(): BackgroundManager = backgroundManager
    val specialKeyManager: SpecialKeyManger?
        get() = getManager(ManagerMeta.SPECIAL)
    val routeManager: RouteManager
        @JvmName("routeManagerValue") get() = getManager(ManagerMeta.ROUTE)
    fun getRouteManager(): RouteManager = routeManager
    val statisticsManager: BaseStatisticsManagerImpl
        get() = getManager(ManagerMeta.STATISTICS)

    // 管理类的类名配置在 manifest 的 meta-data 中，按 path 反射创建
    private fun getManagerObj(meta:ManagerMeta): Any{
        // Each ManagerMeta path needs a manifest meta-data entry whose value is a class name; that
        // class is created with its public no-argument constructor.
        val info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        var cls = info.metaData[meta.path] as String
        return Class.forName(cls).newInstance()
    }

    fun initMMKV(context: Context) {
        // MMKV.initialize returns the root storage directory, which is logged.
        val dir = MMKV.initialize(context)
        ULog.d(TAG, "mmkv rootDir : " + dir)
        MMKV.registerHandler(object : MMKVHandler {
            // On a CRC check failure or a file length error, the handler asks MMKV to recover the
            // data instead of discarding it.
            override fun onMMKVCRCCheckFail(mmapID: String?): MMKVRecoverStrategic {
                return MMKVRecoverStrategic.OnErrorRecover
            }

            override fun onMMKVFileLengthError(mmapID: String?): MMKVRecoverStrategic {
                return MMKVRecoverStrategic.OnErrorRecover
            }

            // Returning false keeps MMKV's own logging, so mmkvLog below is not used for
            // redirection.
            override fun wantLogRedirecting(): Boolean {
                return false
            }

            override fun mmkvLog(level: MMKVLogLevel?, file: String?, line: Int, function: String?, message: String?) {
            }
        })
    }

    private fun initSdk() {
        // LiveEventBus observers are not kept always active, auto-clear is off, and both logger
        // overloads write the message through ULog at debug level.
        LiveEventBus
            .config()
            .lifecycleObserverAlwaysActive(false)
            .autoClear(false)
            .setLogger(object : Logger {
                override fun log(level: Level, msg: String) {
                    ULog.d(TAG, msg)
                }

                override fun log(level: Level, msg: String, th: Throwable) {
                    ULog.d(TAG, msg)
                }
            })

        // A new StatisticsManagerImpl is created here, separate from the instance kept in the
        // managers map under STATISTICS.
        val statisticsManager = StatisticsManagerImpl()

        statisticsManager.initStatistics()

        //动态使用多语言
        statisticsManager.registerDynamicChosenLanguage(RequestUtil.getLangType())

        statisticsManager.initSensorFocusSDK(this@BaseApplication)
    }

    private fun initState(){
        // Seven UI state objects are registered with StateUtil under the string keys shown.
        StateUtil.registerState("empty_state", EmptyState())
        StateUtil.registerState("empty_non_desc_state", EmptyNonDescState())
        StateUtil.registerState("http_error", HttpErrorState())
        StateUtil.registerState("package_empty_state", PackageEmptyState())
        StateUtil.registerState("service_error", ServiceErrorState())
        StateUtil.registerState("search_empty_state", SearchEmptyState())
        StateUtil.registerState("other_error", OtherErrorState())
    }

    private fun initAwsPush() {
        // Push is set up only when the current pid belongs to the manifest's main process name, as
        // checked in isMainProcess.
        if (isMainProcess()) {
            ULog.d("connectV3_pushSDK", "BaseApplication_initAwsPush()")
            // GrowingUtil is referenced only by its class-name string and resolved at runtime; its
            // initAWSPush method is then called by name.
            val clazz = ReflectUtils.reflect("com.ixvonia.ui.growing.GrowingUtil").newInstance()
            clazz.method("initAWSPush")
        } else {
            ULog.d("connectV3_pushSDK", "not main process, don't init push")
        }
    }

    private fun isMainProcess(): Boolean {
        // The process list is scanned for an entry whose pid matches this process and whose name
        // equals applicationInfo.processName; if no entry matches, the result is false.
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName = applicationInfo.processName
        val myPid = android.os.Process.myPid()
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    /**
     * Builds a multi-line header with the start time, device, Android and app version details,
     * logs it at info level and returns the same text; the DEBUG line is always the literal false.
     */
    fun getAppInfo(): String {
        val msg = "  \n"
         var appInfo = (msg + "************* Log Head ****************\n" + "Time Of start      : " + TimeUtils.millis2String(System.currentTimeMillis()) + "\n"
                    + "Device Manufacturer: " + Build.MANUFACTURER + "\n"
                    + "Device Model       : " + Build.MODEL + "\n"
                    + "Android Version    : " + Build.VERSION.RELEASE + "\n"
                    + "Android SDK        : " + Build.VERSION.SDK_INT + "\n"
                    + "App VersionName    : " + AppUtils.getAppVersionName() + "\n"
                    + "App VersionCode    : " + AppUtils.getAppVersionCode() + "\n"
                    + "App PacketName     : " + AppUtils.getAppPackageName() + "\n"
                    + "App DEBUG     : false\n" + "************* Log Head ****************\n\n")
        ULog.i("AppInfo", appInfo)
        return appInfo
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        ULog.i("onConfigurationChanged :"+newConfig.toString())
        // Same rule as in initAll: UI mode follows the new configuration except on Lansatra
        // devices.
        if (!DeviceUtil.isLansatra()) {
            SkinUtil.autoAdaptUiMode(newConfig)
        }
        checkLanguage()
    }

    private var currentLanguage: String? = null
    /**
     * A change fires whileChangeLanguage only when "language-country" differs from the stored
     * value. For example, going from en-US to zh-CN fires it once, while a rotation with the same
     * locale does not.
     */
    private fun checkLanguage(){
        LanguageUtil.getUserLocale().run {
            val keyLanguage = "$language-$country"
            ULog.d("current language is:$keyLanguage")
            if (currentLanguage != keyLanguage) {
                currentLanguage = keyLanguage
                whileChangeLanguage()
            }
        }
    }
    /**
     * Open for subclasses; the base version only marks reCheckUpdate when the top activity is a
     * CommonActivity showing an update.
     */
    open fun whileChangeLanguage(){
        ActivityUtils.getTopActivity().let {
            if (it is CommonActivity && it.isShowingUpdate()) {
                reCheckUpdate = true
            }
        }
    }

    /**
     * Walks the config environments whose envName contains BackgroundManager.mode and returns the
     * platAppId of the first payment platform whose mvnoCode equals mvno. It returns "" when the
     * config, environment list or a match is absent, and a matching environment must have a
     * non-null payPlatform list.
     */
    fun getPayPlatFromId(mvno:String):String{
        MConfigManager.getInstance().configBean?.run {
            environment?.environmentList?.run {
                forEach { env ->
                    ULog.d("initConfig env = $env , mvno = $mvno")
                    if (env.envName.contains(BackgroundManager.mode)) {
                        env.payPlatform!!.run {
                            forEach { payPlat ->
                                if (payPlat.mvnoCode == mvno) {
                                    ULog.d("getPayPlatFromId mvno = $mvno , platAppId=${payPlat.platAppId}")
                                    return payPlat.platAppId
                                }
                            }
                        }
                    }
                }
            }
        }
        return ""
    }
    /**
     * WorkManager reads this through Configuration.Provider; it sets only the minimum logging
     * level to INFO.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build()

    /**
     * Method to include all the class files of the application.
     *
     * @param base the base context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install runs after super.attachBaseContext because it needs the attached base
        // context.
        MultiDex.install(this)
    }

    private fun initMpass() {
    }

    /**
     * Subclass hook; it is not called anywhere in this class.
     */
    abstract fun isPawTalkCalling():Boolean
    abstract fun getPawTalkShareViewModel():Any?
    abstract fun createPetMusicViewModel():Any?
}
