/*
 * Sets up and runs the app's background work for the whole process. Once both the UI database and
 * the remote config report ready, setConfig resolves the country, the environment and the base
 * URLs. It writes them into KVUtils and hands them to the SDKs; after that, checkInitComplete runs
 * on the main thread. initBusiness reacts to the stored user by authorizing the SIM client, and it
 * reacts to device and BLE permission changes by steering the wakeup scan. Its network callback
 * re-runs a set of one-shot queries each time a network becomes available, and private flags skip
 * queries that already succeeded. The same object also polls goods on a Timer, checks for app and
 * service updates in a fixed order, and routes to home, guest or login screens.
 */
package com.ixvonia.ui.common.background

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.ExistingPeriodicWorkPolicy
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.LansaTra
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.update.entity.Update
import com.ixvonia.sdk.config.ConfigManager
import com.ixvonia.sdk.core.domain.BaseURLManager
import com.ixvonia.sdk.core.domain.entity.DomainEnv
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean
import com.ixvonia.sdk.db.data.global.language.LanguageBean
import com.ixvonia.sdk.db.data.login.LoginBean
import com.ixvonia.sdk.db.data.param_info.pay.PayTypeBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.env.EnvironmentManager
import com.ixvonia.sdk.pet.util.DeviceUtils
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.config.CommConfigBean
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.config.MConfigManager
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.flutter.NativeSendMsg
import com.ixvonia.ui.common.location.LocationWorker
import com.ixvonia.ui.common.net.HostHandler
import com.ixvonia.ui.common.repository.AirlineRepository
import com.ixvonia.ui.common.repository.AppRespository
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.EnterpriseConfigRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.LoginRepository
import com.ixvonia.ui.common.repository.MvnoParamRepository
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UpdateRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.util.CacheMemoryUtils
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui.common.util.PackageUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.ULifeHelper
import com.ixvonia.ui.common.util.YouZanHelper
import com.ixvonia.ui.common.wakeup.WakeupClientManager
import com.ixvonia.ui.common.background.logout as logoutTask
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class is its own LifecycleOwner, so observers it registers on LiveData live as long as this
 * instance, and lifecycleScope coroutines are tied to its registry.
 */
open class BackgroundManager constructor() : LifecycleOwner, LifecycleObserver {

    private val registry = LifecycleRegistry(this)

    init {
        // LiveData only delivers to observers whose owner is at least STARTED, so the registry is
        // set here; without it, none of the observe(this, ...) calls below would ever fire. No
        // code here moves the registry to DESTROYED, so those observers are never removed
        // automatically.
        registry.markState(Lifecycle.State.STARTED)
    }

    override val lifecycle: Lifecycle get() = registry

    /**
     * This stays null until splashFinish() runs, and checkVersion treats null the same as false.
     */
    protected var splashFinish: Boolean? = null

    /**
     * These are one-shot success flags. Each query sets its flag when it succeeds, and network
     * callbacks skip any query whose flag is already set, so a query is retried only until it
     * succeeds once. Only splashFinish() resets some of them.
     */
    protected var checkServiceUpdate = false
    protected var checkUiUpdate = false
    private var queryPayType = false
    private var queryStatisticsSectionId = false
    private var querySupportEmergencyNet = false
    private var updateCountry = false
    private var queryBlockerConfigType = false
    private var verifyUrl = false

    var bindNetwork: Network? = null

    /**
     * This clears the update-check flags and the country flag, so the next network callback or
     * checkVersion call runs those queries again. The other one-shot flags keep their values.
     */
    fun splashFinish() {
        splashFinish = true;
        checkServiceUpdate = false
        checkUiUpdate = false
        updateCountry = false
    }

    /**
     * Each source calls checkInit on its own, so whichever of the two becomes true last is the one
     * that starts the setup. When a value is already true, LiveData delivers it on registration.
     */
    open fun obsInit() {
        UiDataBase.getInstance().getDatabaseCreated().observe(this, Observer
        { isCreated ->
            if (isCreated == true) {
                checkInit()
            }
        })
        MConfigManager.getInstance().initState.observe(this, Observer { isCreated ->
            if (isCreated == true) {
                checkInit()
            }
        })
    }

    val deviceRepository = DeviceRepository()

    fun getLocalDeviceList(): List<DeviceBean> {
        return deviceRepository.queryLocalDeviceList()
    }


    /**
     * setConfig fills this only while it is null or empty, so the first non-empty country ISO code
     * read sticks for the life of the instance. selectBaseUrl uses it to choose a regional URL.
     */
    var mCurrentCountryIso2: String? = null


    /**
     * Both readiness values must be true, and this is checked again here because each observer
     * calls in without knowing the other value.
     */
    open fun checkInit() {
        if (UiDataBase.getInstance().getDatabaseCreated().value != true) {
            return
        }
        if (MConfigManager.getInstance().initState.value != true) {
            return;
        }
        // setConfig runs off the main thread because it writes DAO rows and KV data;
        // checkInitComplete is then switched to Main so it always runs after the config is in
        // place.
        GlobalScope.launch {
            setConfig()//优先初始化这里
            withContext(Dispatchers.Main) {
                checkInitComplete()
            }
        }
    }

    /**
     * The order inside matters. The country key and the environment mode come first, then the
     * language and pay-type tables, then the URL resolution that writes into KV, and then
     * buildConfig and ConfigManager.init with the resolved base URL. The SIM and u-life SDKs are
     * set up last.
     */
    fun setConfig() {
        if (mCurrentCountryIso2.isNullOrEmpty()) {
            mCurrentCountryIso2 = RequestUtil.getCountryIso()
            BaseURLManager.updateCurrentKey(mCurrentCountryIso2)
            ULog.d("setConfig mCurrentCountryIso2 = $mCurrentCountryIso2")
        }

        // Without a loaded config bean, no table, URL or SDK is set up. Only the country key and
        // the BaseURLManager key have been updated by this point.
        val configBean = MConfigManager.getInstance().configBean
        if (configBean == null) {
            ULog.e("ERROR!initConfig configBean is null!init configBean first.")
            return
        }
        val mMode = EnvironmentManager.getEnvContext(BaseApplication.getApp()!!)
        ULog.d("initConfigModule mMode = ${mMode}" + " ," + "mode = ${mode}")
        // The companion mode keeps its previous value, starting at "1", unless an environment
        // context string is present. getEnv falls back to this mode.
        if (!TextUtils.isEmpty(mMode)) {
            mode = mMode
        }

        // The language rows are rebuilt from the config list in full; an absent list gives an
        // empty list, which is still passed to update.
        val languageBeans = ArrayList<LanguageBean>()
        configBean.language?.languageList?.let {
            for (languagekey in it) {
                languageBeans.add(
                    LanguageBean(
                        languagekey.languageKey,
                        languagekey.showName
                    )
                )
            }
        }
        ULog.d(
            "parserConfigBean , " +
                    "ConfigStateListener onInitSuccess," +
                    "data languageList= ${configBean.language?.languageList}"
        )

        val payTypeBeans = ArrayList<PayTypeBean>()
        configBean.payment?.paymentList?.let {
            for (paymentkey in it) {
                payTypeBeans.add(
                    PayTypeBean(
                        paymentkey.type,
                        paymentkey.iconUrl,
                        paymentkey.title,
                        paymentkey.subTitle
                    )
                )
            }
        }



        ServiceEnvironment.BANNER_HOME_TOP_POSITION = configBean.banner?.homeTopPosition

        UiDataBase.getInstance().languageDao().update(languageBeans)
        // Pay types are only stored for builds where DeviceUtil.isLansatra() is false.
        if (!DeviceUtil.isLansatra()) {
            UiDataBase.getInstance().payTypeDao().update(payTypeBeans)
        }

        val environment = MConfigManager.getInstance().getEnvironment()
        var baseUrl: String? = BaseURLManager.getReserveBaseUrl().baseUrl
        if (!baseUrl!!.endsWith("/")) {
            baseUrl += "/"
        }
        var petbbsBaseUrl: String? = null

        val urlTagCfg: String? = environment?.urlTag

        // There are three branches. With no environment or no urlTag, baseUrl becomes null and
        // reaches buildConfig and ConfigManager.init as null. A new or changed urlTag rewrites the
        // regional URLs and BASE_URL in KV. An unchanged tag reuses the stored pet BBS URL and
        // fills gaps from the URL suit.
        if (environment != null && urlTagCfg != null) {
            val urlSuit = MConfigManager.getInstance().findUrlSuit(urlTagCfg)
            val urlTagSp = KVUtils.getInstance().getString("URL_TAG")
            // Comparing with the stored URL_TAG means the regional URLs in KV are rewritten only
            // when the configured tag changes, for example from SAAS1 to SAAS2, or on the first
            // run.
            if (urlTagSp == null || urlTagSp != urlTagCfg) {
                //store the new urlTag and refresh the base urls in kv
                KVUtils.getInstance().put("URL_TAG", urlTagCfg)

                val cnBaseUrl: String? = urlSuit?.baseUrlCn
                updateBaseUrl2Kv(cnBaseUrl, "BASE_URL_CN")

                val aeBaseUrl: String? = urlSuit?.baseUrlAe
                ULog.d("setConfig baseUrlAe: $aeBaseUrl baseUrlCn: $cnBaseUrl baseUrl: ${urlSuit?.baseUrl}")
                updateBaseUrl2Kv(aeBaseUrl, "BASE_URL_AE")

                KVUtils.getInstance().put("BASE_URL", baseUrl)
                petbbsBaseUrl = urlSuit?.petbbsUrl
                if (petbbsBaseUrl != null) {
                    KVUtils.getInstance().put("PET_BBS_BASE_URL", petbbsBaseUrl)
                }
            } else {        //go here mean not update urlTag
                petbbsBaseUrl = KVUtils.getInstance().getString("PET_BBS_BASE_URL")
                if (baseUrl.isNullOrEmpty() && urlSuit != null) {
                    val suitBaseUrl = urlSuit.baseUrl
                    if (suitBaseUrl != null) {
                        KVUtils.getInstance().put("BASE_URL", suitBaseUrl)
                        baseUrl = suitBaseUrl
                    }
                }
                // The URL suit's value is used only when nothing was stored before, and it is then
                // saved so later runs take the KV path.
                if (petbbsBaseUrl == null && urlSuit != null) {
                    val petbbsUrl = urlSuit.petbbsUrl
                    if (petbbsUrl != null) {
                        KVUtils.getInstance().put("PET_BBS_BASE_URL", petbbsUrl)
                        petbbsBaseUrl = petbbsUrl
                    }
                }
            }
        } else {
            baseUrl = null
        }
        // The statistics server is chosen from envName, while isTestEnvironment below is chosen
        // from urlTag; the two tests look at different fields.
        setSensorStatisticsServerUrl(environment)

        buildConfig(baseUrl, petbbsBaseUrl, environment)

        // A missing viewState or flag is stored as false, so readers of these keys never see a
        // missing value after setup.
        KVUtils.getInstance().put("SUPPORT_LOGIN_WITHOUT_ACCOUNT", configBean.viewState?.loginWithoutAccount ?: false)
        KVUtils.getInstance().put("SUPPORT_PERSONAL_YUE", configBean.viewState?.showBalance ?: false)
        KVUtils.getInstance().put("SUPPORT_PERSONAL_COUPON", configBean.viewState?.showCoupon ?: false)
        KVUtils.getInstance().put("SUPPORT_AUTHENTICATION", configBean.viewState?.showRealNameWithPhone ?: false)

        // SID_SERVICE and SID_UI are written here and read by checkVersion; a null value makes
        // checkVersion treat that check as done without asking the server.
        KVUtils.getInstance().put("SID_SERVICE", configBean.update?.supportServiceSid)
        KVUtils.getInstance().put("SID_UI", configBean.update?.supportUISid)

        // `as Application` throws if BaseApplication.getApp() returns null. Here the test flag
        // comes from the urlTag test.
        ConfigManager.init(BaseApplication.getApp() as Application, baseUrl, isTestEnvironment(environment))


        //SIM网关参数配置
        val simConfig = mapOf(
            "UCL_BASE_URL" to (ServiceEnvironment.BASE_URL ?: ""),
            "UCL_ENTERPRISE_CODE" to (ServiceEnvironment.ENTERPRISE_CODE ?: ""),
            "UCL_PARTNER_CODE" to (ServiceEnvironment.PARTNER_CODE ?: ""),
            "UCL_REQ_SOURCE" to "LANSATRA_APP",
        )
        // Null values from ServiceEnvironment are passed as empty strings, so the SIM gateway
        // config map never holds nulls.
        SimManager.getInstance().init(simConfig)
        //u-life
        ULifeHelper.initULifeSDK()
    }

    /**
     * A null or empty URL removes the key, so selectBaseUrl then reads null for that region and
     * keeps the general BASE_URL.
     */
    private fun updateBaseUrl2Kv(baseUrl: String?, kvKey: String) {
        ULog.d("更新特定国家baseUrl: $baseUrl, key: $kvKey")
        if (baseUrl.isNullOrEmpty()) {
            KVUtils.getInstance().remove(kvKey)
        } else {
            KVUtils.getInstance().put(kvKey, baseUrl)
        }
    }

    /**
     * The tag is compared case-insensitively: "saas2" and "SAAS3" return true, and a null
     * environment or tag returns false.
     */
    private fun isTestEnvironment(environment: CommConfigBean.Companion.Environment?): Boolean {
        var isSaas2 = "SAAS2".equals(environment?.urlTag, ignoreCase = true)
        var isSaas3 = "SAAS3".equals(environment?.urlTag, ignoreCase = true)
        return isSaas2 || isSaas3
    }

    /**
     * These envName matches are exact and case-sensitive, so "saas1" does not count as test. With
     * a null environment, setServerUrl is not called at all.
     */
    private fun setSensorStatisticsServerUrl(environment: CommConfigBean.Companion.Environment?) {
        var isTest = false
        //根据不同环境做不同的区分
        if ("SAASTestMvno" == environment?.envName ||
            "SAAS1" == environment?.envName ||
            "SAAShuidu" == environment?.envName
        ) {
            isTest = true
        }
        environment?.let {
            StatisticsManagerImpl().setServerUrl(isTest)
        }
    }

    fun isChinaIso2(countryIso2: String?): Boolean {
        return "CN".equals(countryIso2, true)
    }

    fun isAeIso2(countryIso2: String?): Boolean {
        return "AE".equals(countryIso2, true)
    }

    /**
     * The defaults are read from KV at each call. For CN, with BASE_URL "a" and BASE_URL_CN "b",
     * it returns "b" and, when save2kv is true, overwrites BASE_URL with "b". When the two are
     * equal, or the regional URL is empty, or the country is neither CN nor AE, it returns baseUrl
     * unchanged.
     */
    fun selectBaseUrl(
        baseUrl: String? = KVUtils.getInstance().getString("BASE_URL"),
        chinaBaseUrl: String? = KVUtils.getInstance().getString("BASE_URL_CN"),
        aeBaseUrl: String? = KVUtils.getInstance().getString("BASE_URL_AE"),
        save2kv: Boolean = true
    ): String? {
        //根据国家切换为对应国家的接口地址
        if (isChinaIso2(mCurrentCountryIso2)) {
            if (baseUrl != chinaBaseUrl && !chinaBaseUrl.isNullOrEmpty()) {
                if (save2kv) KVUtils.getInstance().put("BASE_URL", chinaBaseUrl)
                return chinaBaseUrl
            }
        } else if (isAeIso2(mCurrentCountryIso2)) {
            if (baseUrl != aeBaseUrl && !aeBaseUrl.isNullOrEmpty()) {
                if (save2kv) KVUtils.getInstance().put("BASE_URL", aeBaseUrl)
                return aeBaseUrl
            }
        }
        return baseUrl
    }

    /**
     * A null pet BBS URL falls back to a fixed default. Every other null environment field is
     * passed to putConfig as null.
     */
    fun buildConfig(
        baseUrl: String?,
        petBbsBaseUrl: String?,
        environment: CommConfigBean.Companion.Environment?
    ) {
        val lansaTra = LansaTra()
        lansaTra.putConfig("BASE_URL", baseUrl)
            .putConfig("PET_BBS_BASE_URL", petBbsBaseUrl ?: "https://petbbs.example/")
            .putConfig("MVNO_CODE", environment?.mvno)
            .putConfig("MERCHANT_CODE", environment?.merchantCode)
            .putConfig("MERCHANT_CODE_WEIXIN", environment?.merchantCodeWechat)
            .putConfig("CLIENTID", environment?.clientId)
            .putConfig("CLIENTSECRET", environment?.clientSecret)
            .putConfig("PARTNER_CODE", environment?.partnerCode)
            .putConfig("ENTERPRISE_CODE", environment?.enterpriceCode)
            .putConfig("BANNER_CHANNEL_CODE", environment?.channelCode)
            .buildConfig()
    }

    /**
     * This holds the pending delayed stop of the goods timer, so startGoodsTimer can cancel a stop
     * that has not happened yet.
     */
    private var stopJob: Job? = null;


    val initStateLiveData = MutableLiveData<Boolean>()


    /**
     * This is null whenever no polling is running; startGoodsTimer and stopGoodsTimerDelay both
     * test it to decide whether to act.
     */
    var timerGoods: Timer? = null

    val appRespository = AppRespository()
    /**
     * The device-list observer acts only once this is true. postValue sets it asynchronously, so a
     * device change delivered in the same main-thread turn as the login is still ignored.
     */
    private val hasLogin = MutableLiveData(false)
    val isAllBlePermissionsAllowed = MutableLiveData(false)
    val isBleSwitchChanged = MutableLiveData(false)
    /**
     * This mirrors whether all BLE permissions were last seen as granted. handleDeviceChanged and
     * the permission observer both write it, and the observer uses it to skip repeated grants.
     */
    private var hasBlePermissions = false

    /**
     * This is called from the user observer for each non-null user it receives; the queryPayType
     * flag stops it from repeating the query after one success.
     */
    open fun loginSuccess(user: UserBean) {
        queryPayType()
    }

    /**
     * Once every BLE permission is granted, the wakeup scan is set up for the devices stored now,
     * the same as after a device list change.
     */
    private fun bleWakeupWork() {
        handleDeviceChanged(deviceRepository.queryLocalDeviceList().size)
    }

    /**
     * The wakeup scan is handled only on API 26 and above. Without every BLE permission the wakeup
     * flag is reset. With Bluetooth and location service on, a count of 1 or more starts the scan
     * and 0 stops it. If either switch is off, the flag is reset and the scan state is left as it
     * is.
     */
    private fun handleDeviceChanged(count: Int = 0) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        if (!BleHelper.hasAllBlePermissions()) {
            hasBlePermissions = false
            WakeupClientManager.resetWakeupFlag()
            ULog.d("wakeup no permissions, don't need to handle wakeup")
            return
        }
        hasBlePermissions = true
        if (BleHelper.isBluetoothEnabled() && BleHelper.isLocServiceEnable()) {
            // `getApp()` is the package-level helper imported above; it supplies the context
            // passed to start or stop the scan.
            val app = getApp()
            if (count > 0) {
                ULog.d("wakeup is enabled, due to exist device")
                WakeupClientManager.startScan(app)
                return
            }
            ULog.d("wakeup is disabled, due to not exist device")
            WakeupClientManager.stopScan(app)
            return
        }
        ULog.d("wakeup switch not open, don't need to handle wakeup")
        WakeupClientManager.resetWakeupFlag()
    }

    private var userObserver: Observer<UserBean?>? = null
    /**
     * The observers are added once per instance, guarded by userObserver. The network callback
     * part below runs on every call, unregistering the existing callback and registering it again.
     */
    open fun initBusiness() {
        if (userObserver == null) {
            // For each non-null user this authorizes the SIM client with the access token and user
            // id. An absent token or user code is sent as an empty string. It then refreshes the
            // terminal group and airline data. Every delivery, including a null user, notifies the
            // Flutter side with null values.
            userObserver = Observer<UserBean?> { user ->
                if (user != null) {
                    loginSuccess(user)
                    hasLogin.postValue(true)
                    ULog.i("TwoInOneSimClient loginSuccess checkSimActivate")
                    val authParams = HashMap<String, String>()
                    authParams["UCL_ACCESS_TOKEN"] = user.accessToken ?: ""
                    authParams["UCL_USER_ID"] = user.userId
                    SimManager.getInstance().authorize(user.userCode ?: "", authParams)
                    lastTime = System.currentTimeMillis()
                    DeviceUtils.userId = user.userId
                    deviceRepository.queryTerminalGroup()
                    //飞机场
                    AirlineRepository().queryAirlineAndAircraftModelNew(
                        user.userId, user.accessToken ?: "",
                        success = {},
                        error = {})
                }
                val iNativeSendMsgService = NativeSendMsg.sendFlutterMsgDelegate()
                iNativeSendMsgService?.appUserInfoUpdate(null, null)

            }.also {
                userRepository.userLiveData().observe(this@BackgroundManager, it)
            }

            // The size of the valid device list becomes the count for handleDeviceChanged, but
            // only after a login has been seen.
            deviceRepository.getValidDeviceData()?.observe(this) { dds ->
                if (hasLogin.value == true) {
                    ULog.d("wakeup device has changed")
                    handleDeviceChanged(dds.size)
                }
            }

            // Only the first true value after a non-granted state starts the wakeup work. It runs
            // on GlobalScope because it queries the local device list from the database.
            isAllBlePermissionsAllowed.observe(this) {
                if (it == true && !hasBlePermissions) {
                    hasBlePermissions = true
                    ULog.d("wakeup app has all ble permissions")
                    GlobalScope.launch {
                        bleWakeupWork()
                    }
                } else {
                    hasBlePermissions = false
                }
            }
        }
        checkNetState();

        // Unregistering first stops the same callback from being registered twice when
        // initBusiness is called again.
        netWorkCallBack?.let {
            cm.unregisterNetworkCallback(it)
        }

        if (netWorkCallBack == null) {
            netWorkCallBack = object : ConnectivityManager.NetworkCallback() {
                // Each time a network becomes available, polling restarts and all one-shot queries
                // are tried again. Queries whose flag is set return at once, while updateConfig,
                // checkNetState and queryDsdaTerminaltype run every time.
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    ULog.i("network state: available")
                    bindProcessNetwork(network, true);
                    startGoodsTimer()
                    getGoods()
                    checkVersion()
                    queryPayType()
                    updateCountry()
                    queryBlockerConfigType()
                    verifyAndFindValidUrl()
                    MConfigManager.getInstance().updateConfig()
                    checkNetState()
                    queryStatisticsSectionId()
                    querySupportEmergencyNetDeviceList()
                    queryDsdaTerminaltype()
                }

                override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                    super.onBlockedStatusChanged(network, blocked)
                    ULog.i("onBlockedStatusChanged. network = $network blocked = $blocked")
                }

                // Polling stops after the 3000 ms grace period in stopGoodsTimer, so a quick
                // change from one network to another keeps the timer running when onAvailable
                // follows in time.
                override fun onLost(network: Network) {
                    super.onLost(network)
                    ULog.i("network state: real lost. network = $network")
                    stopGoodsTimer()
                    checkNetState()
                    bindProcessNetwork(network, false)
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    ULog.i("network state: unavailable")
                    stopGoodsTimer()
                    checkNetState()
                }


                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    var networkInfo: String
                    networkInfo = when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi已经连接"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "数据流量已经连接"
                        else -> "其他网络"
                    }
                    ULog.d("onCapabilitiesChanged transport = $networkInfo, network = $network, networkCapabilities = $networkCapabilities")
                    checkNetState()
                }
            }
        }

        if (netWorkCallBack != null) {
            try {
                val build = NetworkRequest.Builder()
                // setIncludeOtherUidNetworks exists from API 31 on; on those versions the callback
                // also reports networks that apply to other apps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {  //Android 12 及以上
                    build.setIncludeOtherUidNetworks(true)
                }
                // Any exception from registration is caught and ignored, which leaves the callback
                // unregistered until initBusiness runs again.
                cm.registerNetworkCallback(build.build(), netWorkCallBack!!)
            } catch (e: Exception) {
            }
        }

        // (An expired-record clean-up of userToken/areaPackage/dailyPackage/authSim... tables stood here;
        // none of those tables or DAOs exist in UiDataBase, so it was dropped.)

        MConfigManager.getInstance().queryEnterpriseConfigList()
        // Enterprise config, error descriptions, the location worker and the skin report are
        // started on every call of initBusiness, not only the first.
        MConfigManager.getInstance().getErrorDescInfo()
        initLocationWorker(getApp())
        reportSkinMode()

    }


    val loginRepository = LoginRepository()
    private val goodsRepository = GoodsRepository()
    val userRepository = UserRepository()
    private var lastTime = System.currentTimeMillis()


    /**
     * This first calls the package-level checkNetState with the same name, then picks a state on
     * the main thread. No network gives NONE. A VPN status of 2 gives VPN_DATA, whatever the
     * network type. A network type of 1 gives WIFI, or VPN_WIFI when the VPN status is 1. A type
     * of 2 gives MOBILE, or VPN_MOBILE. Any other type leaves the state unchanged.
     */
    fun checkNetState() {
        com.ixvonia.ui.common.background.checkNetState()
        lifecycleScope.launch(Dispatchers.Main) {
            if (!NetworkUtil.isAvailableNetwork()) {
                GB.setNetState(GB.NetState.NONE)
                return@launch
            }
            val vpn = VpnUtil.getVpnStatus()
            if (vpn == 2) {
                GB.setNetState(GB.NetState.VPN_DATA)
                return@launch
            }
            val mNetwork = NetworkUtil.getNetwork()
            if (mNetwork == 1) {
                if (vpn == 1) {
                    GB.setNetState(GB.NetState.VPN_WIFI)
                } else {
                    GB.setNetState(GB.NetState.WIFI)
                }
                return@launch
            }
            if (mNetwork == 2) {
                if (vpn == 1) {
                    GB.setNetState(GB.NetState.VPN_MOBILE)
                } else {
                    GB.setNetState(GB.NetState.MOBILE)
                }
                return@launch
            }

        }
    }


    /**
     * The flag is set only in the success callback, so a failed or offline attempt is tried again
     * on the next login or network callback.
     */
    private fun queryPayType() {
        if (!queryPayType && NetworkUtil.isAvailableNetwork()) {
            ULog.d("queryAppConfig queryPayType =$queryPayType")
            MvnoParamRepository().queryParamInfo("APP_PAY_TYPE", {
                queryPayType = true
            }, null)
        }
    }

    private fun queryStatisticsSectionId() {
        if (!queryStatisticsSectionId && NetworkUtil.isAvailableNetwork()) {
            ULog.d("queryAppConfig queryStatisticsSectionId =$queryStatisticsSectionId")
            // The flag is set on success; the returned map is then handed to
            // insertSectionIdList2DbAsync.
            SectionRepository().queryStatisticsSectionIdMap({
                queryStatisticsSectionId = true
                insertSectionIdList2DbAsync(it)
            })
        }
    }

    /**
     * All the parameter codes are asked for in one request. The flag is set only if the reply
     * contains the EMERGENCY_TERMINALTYPE_LIST entry, so a reply without it makes the next network
     * callback ask for the whole list again.
     */
    private fun querySupportEmergencyNetDeviceList() {
        if (!querySupportEmergencyNet && NetworkUtil.isAvailableNetwork()) {
            ULog.d("queryAppConfig querySupportEmergencyNet =$querySupportEmergencyNet")
            val paramCodeList = listOf(
                "EMERGENCY_TERMINALTYPE_LIST",
                "POSITION_LOCATION_TERMINAL_TYPE_LIST",
                "ELECTRONIC_FENCE_TERMINALTYPE_LIST",
                "POWER_OFF_TERMINALTYPE_LIST",
                "CALL_RING_TERMINALTYPE_LIST",
                "RECORDING_TERMINALTYPE_LIST",
                "ACTIVITY_MONITORING_TERMINALTYPE_LIST",
                "LIGHTING_TERMINALTYPE_LIST",
                "AIRPLANE_MODE_TERMINALTYPE_LIST",
                "REMOTE_RESTART_TERMINALTYPE_LIST",
                "SETTINGS_TERMINALTYPE_LIST",
                "FIND_RING_TERMINALTYPE_LIST",
                "FAMILY_CALL_TERMINALTYPE_LIST",
                "SOS_TERMINALTYPE_LIST",
                "TRACKER_EMERGENCY_TERMINALTYPE_LIST",
                "BLUETOOTH_TERMINAL_TYPE_LIST",
                "BUY_SERVICE_PACKAGE_TERMINAL_TYPE_LIST",
                "BATTERY_TERMINAL_TYPE_LIST",
                "FIND_MODE_TERMINAL_TYPE_LIST",
                "MIFI_WIFI_HOTSPOT_TERMINAL_TYPE_LIST",
                "MIFI_BATTERY_TERMINAL_TYPE_LIST",
                "MIFI_CONNECTED_DEVICE_TERMINAL_TYPE_LIST",
                "MIFI_AI_HYPERLINK_TERMINAL_TYPE_LIST",
                "MIFI_NTN_TERMINAL_TYPE_LIST",
                "MIFI_MEETING_NOTES_TERMINAL_TYPE_LIST",
                "MIFI_SWITCH_NETWORK_TERMINAL_TYPE_LIST",
                "MIFI_DEVICE_MANAGER_TERMINAL_TYPE_LIST",
                "MIFI_POWER_OFF_TERMINAL_TYPE_LIST",
                "MIFI_RESTART_TERMINAL_TYPE_LIST",
                "MIFI_AI_HYPERLINK_VIEW_TERMINAL_TYPE_LIST",
                "MIFI_TRAFFIC_PROTECTION_TERMINAL_TYPE_LIST",
                "MIFI_PAGE_TERMINAL_TYPE_LIST",
                "MIFI_RESTORE_DEVICE_TERMINAL_TYPE_LIST",
                "MIFI_SIGNAL_TERMINAL_TYPE_LIST",
                "DropOffActivity"
            )
            QueryParaInfoRepository().queryParameterInfoList(paramCodeList, {
                it?.let { mvnoParameterBeanList ->
                    mvnoParameterBeanList.forEach {
                        if ("EMERGENCY_TERMINALTYPE_LIST" == it.paramCode) {
                            querySupportEmergencyNet = true
                        }
                    }
                }

            }, null)
        }
    }

    private fun insertSectionIdList2DbAsync(sectionIdMap: Any?) {
        lifecycleScope.launch(Dispatchers.IO) {
            sectionIdMap?.let { sectionIdList ->
                ULog.d("queryAppConfig queryStatisticsSectionId insert statistics section id map to db")
            }
        }
    }

    private fun verifyAndFindValidUrl() {
        // Unlike the other one-shot queries, this flag is set before the call, so URL verification
        // is tried at most once per instance whatever its result.
        if (!verifyUrl && NetworkUtil.isAvailableNetwork()) {
            verifyUrl = true
            HostHandler.verifyAndFindValidUrl()
        }
    }

    private fun queryBlockerConfigType() {
        if (!queryBlockerConfigType && NetworkUtil.isAvailableNetwork()) {
            MvnoParamRepository().queryParamInfo("APP_BLOCKER_CONFIG", {
                queryBlockerConfigType = true
            }, null)
        }
    }

    /**
     * The flag is set only on success and is cleared again by splashFinish(), so the country is
     * fetched again after the splash ends.
     */
    private fun updateCountry() {
        if (!updateCountry && NetworkUtil.isAvailableNetwork()) {
            CountryRepository().getCountryFromNetwork(success = { c ->
                updateCountry = true
            }, error = null)
        }
    }

    private var netWorkCallBack: ConnectivityManager.NetworkCallback? = null
    /**
     * This is read when the instance is created, so BaseApplication.getInstance() must already
     * return the application by then.
     */
    val cm = BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Calling this cancels any pending delayed stop first, so a resume within the grace period
     * keeps the current timer. A new timer is made only when none exists and a network is
     * available. It runs getGoods at once and then every 180000 ms, which is 3 minutes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startGoodsTimer() {
        stopJob?.cancel()
        if (timerGoods == null && NetworkUtil.isAvailableNetwork()) {
            timerGoods = Timer()
            timerGoods?.schedule(goodsTimerTask(), 0, 180000L)
            ULog.i("startGoodsTimer")
        }
    }

    /**
     * The 3000 ms delay lets a quick pause and resume, or a network hand-over, cancel the stop
     * through startGoodsTimer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun stopGoodsTimer() {
        stopGoodsTimerDelay(3000L)
    }

    /** Each run fetches the goods again, the same as getGoods(). */
    private fun goodsTimerTask(): TimerTask = object : TimerTask() {
        override fun run() {
            getGoods()
        }
    }

    /**
     * Waits mills, then cancels and drops the goods timer; a resume that cancels stopJob within
     * the wait keeps the timer running.
     */
    private suspend fun stopGoodsTimerDelayTask(mills: Long) {
        delay(mills)
        timerGoods?.cancel()
        timerGoods = null
        ULog.i("stopGoodsTimer")
    }

    /**
     * With no timer this does nothing. Otherwise an earlier pending stop is replaced, so only the
     * most recent delay takes effect. getGoods passes 0 to stop as soon as the coroutine runs.
     */
    fun stopGoodsTimerDelay(mills: Long) {
        if (timerGoods == null)
            return
        // A new job replaces stopJob after cancelling the previous one.
        stopJob?.cancel()
        stopJob = GlobalScope.launch {
            stopGoodsTimerDelayTask(mills)
        }
    }

    /**
     * There are three outcomes. A stored user refreshes the goods lists and the statistics login.
     * Without a user, a saved login that has a password is replayed. With neither, polling stops,
     * since there is nothing to query.
     */
    open fun getGoods() {
        GlobalScope.launch {
            val user = userRepository.user()
            if (user != null) {
                queryUsingGoods(user, true)
                queryGoods(user)
                StatisticsManagerImpl().login(user.userId)
            } else {
                val login = loginRepository.login()
                if (login != null && !login.pwd.isNullOrEmpty()) {
                    login(login)
                } else {
                    stopGoodsTimerDelay(0)
                }
            }
        }
    }

    /**
     * The `!!` needs a non-null password; getGoods checks for a non-empty one before calling this,
     * and other callers must do the same.
     */
    fun login(loginBean: LoginBean) {
        userRepository.login(
            loginBean.countryCode,
            loginBean.account,
            loginBean.pwd!!,
            loginType = loginBean.loginType,
            success = {
                if (it != null) {
                    queryUsingGoods(it, true)
                    queryGoods(it)
                }
            },
            error = {
                queryUsingGoodsFail()
            }
        )
    }

    /**
     * False is posted when the goods in use were read, and true when they could not be read and no
     * local copy exists.
     */
    private fun postQueryGoodsState(state: Boolean) {
        LiveEventBus.get("queryUsingGoodsFail", Boolean::class.java)
            .post(state)
    }

    /**
     * A non-null success posts false. A null success goes to queryUsingGoodsFail. An error goes
     * there only when postFail is true, so a caller that leaves postFail null keeps network errors
     * silent.
     */
    open fun queryUsingGoods(user: UserBean, postFail: Boolean? = null) {
        UsingGoodsRepository().queryUsingGoodsInfo(
            user.registerCountry, user.userId, user.userCode, user.accessToken ?: "",
            success = {
                if (it != null) {
                    postQueryGoodsState(false)
                } else {
                    queryUsingGoodsFail()
                }
            },
            error = {
                if (postFail == true) {
                    queryUsingGoodsFail()
                }
            }
        )
    }

    open fun queryGoods(user: UserBean) {
        // Users whose accountType is 1 are skipped, and the goods query is sent without callbacks.
        if (user.accountType != 1) {
            goodsRepository.queryGoods(user.registerCountry, user.userId, user.accessToken ?: "", null, null, null, null)
        }
    }

    /**
     * Failure is posted only when no local list of goods in use exists, so a cached list hides a
     * failed refresh.
     */
    private fun queryUsingGoodsFail() {
        GlobalScope.launch {
            val usingGoodsList = UsingGoodsRepository().usingGoods()
            if (usingGoodsList == null) {
                postQueryGoodsState(true)
            }
        }
    }

    fun isSplashFinished(): Boolean {
        return splashFinish == true
    }

    /**
     * Checks run in a fixed order: the UI package first, then, for non-Lansatra builds with an
     * IMEI, the service package. Each checkUpdate that sends a request returns at once, and its
     * success callback sets the flag and calls back into this method to go on to the next step.
     * checkInterrupt and checkComplete at the end are reached only when no request was sent.
     */
    open fun checkVersion(
        force: Boolean = false,
        checkInterrupt: (() -> Unit)? = null,
        checkComplete: (() -> Unit)? = null
    ) {
        // Before the splash ends, only a forced call goes on; the rest just report complete.
        if (!force && splashFinish != true) {
            ULog.i("splashActivity not finish")
            checkComplete?.invoke()
            return
        }
        val isAvailableNetwork = NetworkUtil.isAvailableNetwork()
        ULog.i("isAvailableNetwork:$isAvailableNetwork checkServiceUpdate:$checkServiceUpdate checkUiUpdate:$checkUiUpdate force:$force")
        if (!isAvailableNetwork) {
            checkComplete?.invoke()
            return
        }
        if (DeviceUtil.isLansatra()) {
            // On Lansatra builds only the UI update is checked, using the app version name; with
            // no SID_UI stored the check is marked done.
            if (checkUiUpdate && !force) {
            } else {
                val sidUi: String? = KVUtils.getInstance().getString("SID_UI")
                val versionName = PackageUtil.getAppVersionName()
                if (sidUi == null) {
                    checkUiUpdate = true
                } else {
                    checkUpdate(
                        sidUi,
                        versionName,
                        0,
                        force,
                        checkInterrupt,
                        checkComplete
                    ) {
                        checkUiUpdate = true
                    }
                    return
                }
            }
        } else {
            // A missing or empty IMEI uses the open-device path only when the configured login
            // method is OPEN_DEVICE_IMEI. Otherwise the update checks are skipped and the call
            // falls through to the final callbacks.
            val isEmpty = ImeiUtil.getImei()?.isEmpty() ?: true
            var isFromCache = false
            if (isEmpty) {
                val loginFrom = MConfigManager.getInstance().configBean?.viewState?.loginMethod
                isFromCache = loginFrom == "OPEN_DEVICE_IMEI"
            }
            if (isFromCache) {
                //开放设备imei
                ULog.i("query open device imei")
                // With a device serial number, the looked-up IMEI is stored and checkVersion runs
                // again with the same arguments, so the IMEI branch is taken next time. With no
                // serial number, or on error, only checkComplete runs.
                ImeiUtil.getTmlDeviceSN()?.let {
                    userRepository.queryOpenDeviceImei(it, com.ixvonia.sdk.utils.DeviceUtils.getMacAddress(), it,
                        success = {
                            ULog.i("queryOpenDeviceImei result = $it")
                            ImeiUtil.putAbstractDeviceImei(it)
                            checkVersion(force, checkInterrupt, checkComplete)
                        }, error = {
                            checkComplete?.invoke()
                        })
                } ?: checkComplete?.invoke()
                return
            } else if (isEmpty) {
                ULog.i("imei is null")
            } else {
                if (checkUiUpdate && !force) {
                } else {
                    val sidUi: String? = KVUtils.getInstance().getString("SID_UI")
                    val versionName = PackageUtil.getVersionInfo(BaseApplication.getInstance())?.versionName
                    if (sidUi == null || versionName == null) {
                        checkUiUpdate = true
                    } else {
                        checkUpdate(
                            sidUi,
                            versionName,
                            0,
                            force,
                            checkInterrupt,
                            checkComplete
                        ) {
                            checkUiUpdate = true
                        }
                        return
                    }
                }

                // This is reached only after the UI check is done or skipped. A missing SID or a
                // missing or empty version name for the service package marks the service check
                // done without asking the server.
                if (checkServiceUpdate && !force) {
                } else {
                    val sidService: String? = KVUtils.getInstance().getString("SID_SERVICE")
                    if (sidService.isNullOrEmpty()) {
                        checkServiceUpdate = true
                    } else {
                        PackageUtil.getVersionInfo(BaseApplication.getInstance(), "com.ixvonia.uservice")?.let {
                            val versionName = it.versionName
                            if (versionName.isNullOrEmpty()) {
                                checkServiceUpdate = true
                            } else {
                                checkUpdate(
                                    sidService,
                                    versionName,
                                    1,
                                    force, checkInterrupt, checkComplete
                                ) {
                                    checkServiceUpdate = true
                                }
                                return
                            }
                        } ?: run {
                            checkServiceUpdate = true
                        }
                    }
                }
            }
        }
        checkInterrupt?.invoke()
        checkComplete?.invoke()
    }

    /**
     * The version is cut after its last "V", so "V2.3.1" becomes "2.3.1" and "2.3.1" stays whole
     * because lastIndexOf returns -1. On success with no new version, false is posted and
     * checkVersion runs again unforced for the next step. With a new version, true is posted and
     * the dialog is shown only for the two UDP codes tested or when forced. The UI check passes
     * type 0 and the service check type 1.
     */
    private fun checkUpdate(
        sid: String?,
        version: String,
        type: Int, force: Boolean = false,
        checkInterrupt: (() -> Unit)?,
        checkComplete: (() -> Unit)?,
        checkSuccess: () -> Unit
    ) {
        ULog.i("sid:$sid  version:$version")
        val vers = version.substring(version.lastIndexOf("V") + 1, version.length)
        UpdateRepository().checkUpdate(vers, sid ?: "", "0.1.00", null, success = { update ->
            checkSuccess.invoke()
            if (update.VER.isNullOrEmpty() || update.VER == "0") {
                LiveEventBus.get("version_update", Boolean::class.java)
                    .post(false)
                checkVersion(false, checkInterrupt, checkComplete)
                return@checkUpdate
            }
            checkComplete?.invoke()
            LiveEventBus.get("version_update", Boolean::class.java)
                .post(true)
            if (update.UDP != "01" && update.UDP != "11"
                && !force) {
                ULog.i("not show dialog on initiative mode")
                return@checkUpdate
            }
            showUpdateDialog(update, type)
        }, error = { checkComplete?.invoke() })
    }

    /**
     * The dialog is shown only when the top activity is a CommonActivity that is not already
     * showing one, so a repeated check never stacks dialogs.
     */
    private fun showUpdateDialog(update: Update, type: Int) {
        val activity = ActivityUtils.getTopActivity()
        if (activity == null || activity !is CommonActivity) {
            return
        }
        if (activity.isShowingUpdate()) {
            ULog.i("updateDialog is showing")
            return
        }
        activity.showUpdateDialog(update, type)
    }

    /**
     * The user lookup runs on GlobalScope and is not awaited, so navigation may happen before
     * LOGIN_CUSTOMER_ID is written.
     */
    open fun clearStackAndGotoHome(
        homePageItem: Int? = null,
        isFinishAllStack: Boolean? = true
    ) {
        GlobalScope.launch {
            val user = userRepository.user()
            user?.let {
                StatisticsManagerImpl().login(user.userId)
                KVUtils.getInstance().put(
                    "LOGIN_CUSTOMER_ID",
                    user.userId
                )
            }
        }
        KVUtils.getInstance().remove("REGISTER_BIND_DEVICE")
        // The goods-code key ends in a space, so writers must use the exact same text for it to be
        // found.
        val goodsCode = CacheMemoryUtils.getInstance().get("login_form_goods_bean ") as String?
        val esimIso2 = CacheMemoryUtils.getInstance().get("sp_esim_key_iso2") as String?
        val esimType = CacheMemoryUtils.getInstance().get("sp_esim_key_type") as String?
        val esimTitle = CacheMemoryUtils.getInstance().get("sp_esim_title") as String?
        if (goodsCode != null) {
            CacheMemoryUtils.getInstance().remove("login_form_goods_bean ")
            CacheMemoryUtils.getInstance().remove("sp_esim_key_iso2")
            CacheMemoryUtils.getInstance().remove("sp_esim_key_type")
            CacheMemoryUtils.getInstance().remove("sp_esim_title")
            if (isGuestLogin()) {
                ULog.d("游客模式，不处理商品页跳转")
                return
            }
        }

        if (isFinishAllStack == true) {
            ActivityUtils.finishAllActivities()
        }

        val app = BaseApplication.getInstance()
        // The cached goods and eSIM values are carried as extras to the home activity, and the
        // flags start it in a fresh task.
        val build = app.routeManager.getHomeActivity().run {
            val navigator = TheRouter.build(this)
            homePageItem?.let {
                navigator.withInt("home_page_item_position", homePageItem)
            }
            goodsCode?.let {
                navigator.withString("goods_code", goodsCode)
            }
            esimIso2?.let {
                navigator.withString("iso2", esimIso2)
            }
            esimType?.let {
                navigator.withString("keyType", esimType)
            }
            esimTitle?.let {
                navigator.withString("title", esimTitle)
            }
            navigator
        }
        build.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }

    open fun toDeviceGuide() {
        // This flag is cleared again by clearStackAndGotoHome.
        KVUtils.getInstance().put("REGISTER_BIND_DEVICE", true)
        TheRouter.build(BaseApplication.getInstance().routeManager.deviceGuideWebActivity)
            .withInt("INTENT_KEY_TYPE", 0)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }

    fun getGuestOrgInfo(): EnterpriseConfigBean? {
        return EnterpriseConfigRepository().queryOrgInfo()
    }

    suspend fun getGuestOrgInfoAsync(): EnterpriseConfigBean? {
        return EnterpriseConfigRepository().queryOrgInfoAsync()
    }

    var mInitCompleteCallback: ((Boolean) -> Unit)? = null
    /**
     * The lookup is handed to the overload that takes a repository, on the IO dispatcher, so the
     * caller never blocks.
     */
    private fun queryCountryAndGotoHome(
        iso2: String?,
        homePageItem: Int? = null,
        isFinishAllActivities: Boolean? = true,
        success: ((Boolean) -> Unit)? = null
    ) {
        val enterpriseConfigRepository = EnterpriseConfigRepository()
        GlobalScope.launch(Dispatchers.IO) {
            queryCountryAndGotoHome(enterpriseConfigRepository,iso2,homePageItem,isFinishAllActivities,success)
        }
    }

    /**
     * A country counts as supported when any entry's iso2 equals the argument exactly; a null iso2
     * or null list never matches. A match goes home and reports true; otherwise only false is
     * reported and no navigation happens.
     */
    internal fun handleEnterpriseConfigList(
        enterpriseConfigBeanList: List<EnterpriseConfigBean>?,
        iso2: String?,
        homePageItem: Int?,
        isFinishAllActivities: Boolean?,
        success: ((Boolean) -> Unit)?,
        logMsg: String?
    ) {
        var contain = false
        enterpriseConfigBeanList?.forEach {
            if (iso2 != null && iso2 == it.iso2) {
                contain = true
            }
        }
        if (contain) {
            clearStackAndGotoHome(homePageItem, isFinishAllActivities)
            logMsg?.let { ULog.d("background countryList ${logMsg}") }
            success?.let { it(true) }
        } else {
            ULog.d("background countryList ${enterpriseConfigBeanList}, but iso2 $iso2 not found")
            success?.let { it(false) }
        }
    }

    /**
     * Returns true after routing a guest to the login screen, and false for a logged-in user with
     * no navigation.
     */
    fun guestToLogin(): Boolean {
        return if (isGuestLogin()) {
            TheRouter.build(BaseApplication.getInstance().routeManager.loginActivity).navigation();
            true
        } else {
            false
        }
    }

    /**
     * This stores the guest country, marks the guest login and removes the customer id before the
     * supported-country check. The guest state is therefore saved even when the callback later
     * reports false.
     */
    fun storeRegisterCountry(
        iso2: String?,
        homePageItem: Int? = null,
        isFinishAllStack: Boolean? = true,
        callback: ((Boolean) -> Unit)? = null
    ) {
        KVUtils.getInstance().put("GUEST_STATE_ISO2", iso2)
        KVUtils.getInstance().put("login_type_guest", true)
        KVUtils.getInstance().remove("LOGIN_CUSTOMER_ID")
        queryCountryAndGotoHome(iso2, homePageItem, isFinishAllStack, callback)
    }

    fun isGuestLogin(): Boolean {
        return KVUtils.getInstance().getBoolean("login_type_guest", false)
    }


    /**
     * The logout task runs on IO in this object's lifecycleScope. The YouZan and u-life logouts
     * run at once on the calling thread and do not wait for it.
     */
    fun logout(storeRegisterCountry: Boolean = false) {
        ULog.d("logout storeRegisterCountry = $storeRegisterCountry")
        lifecycleScope.launch(Dispatchers.IO) {
            logoutTask(storeRegisterCountry)
        }

        //有赞退出登录
        YouZanHelper.logout()
        //u-life退出登录
        ULife.release()
    }

    /**
     * Work is queued only when a list of supported BLE terminal types exists and the current
     * device's type is in it; a null device never matches. once queues a single run after 3 ms.
     * Otherwise a unique 60-minute periodic job is queued, and KEEP leaves an existing schedule
     * with that name untouched.
     */
    fun initLocationWorker(context: Context, once: Boolean = false) {
        GlobalScope.launch(Dispatchers.IO) {
            WebAppConfig.supportBleTerminalTypes?.let { supportBleTerminalTypes ->
                deviceRepository.queryCurrentDevice().let {
                    ULog.d("initLocationWorker types = $supportBleTerminalTypes curDevice = $it")
                    if (supportBleTerminalTypes.any { type -> type == it?.type }) {
                        val constraints = Constraints.Builder()
                            .setRequiresCharging(true)
                            .build()

                        if (once) {
                            val request = OneTimeWorkRequest.Builder(LocationWorker::class.java)
                                .setInitialDelay(3, TimeUnit.MILLISECONDS)
                                .build()
                            WorkManager.getInstance(context).enqueue(request)
                        } else {
                            val periodicRequest = PeriodicWorkRequest.Builder(
                                LocationWorker::class.java,
                                60, TimeUnit.MINUTES
                            ).build()
                            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                                "LocationWorker", ExistingPeriodicWorkPolicy.KEEP, periodicRequest
                            )
                        }
                    }
                }
            }
        }
    }

    private fun reportSkinMode() {
        if (SkinUtil.isSVIPMode()) {
            StatisticsManagerImpl().Builder("SkinMode")
                .addProp("skin_mode", "svip")
                .addProp("skin_state", "open")
                .track()
        }
    }

    /**
     * After a 500 ms wait the binding state is handed on the main thread to the package-level
     * bindProcessNetworkState.
     */
    private fun bindProcessNetwork(network: Network, isAvailable: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main) {
                bindProcessNetworkState(network,isAvailable)
            }
        }
    }

    /**
     * This has no success flag, so it runs on every network callback. An empty reply stores "" and
     * turns both SIM features off. Otherwise the entry whose key equals the device model with
     * spaces removed is stored and applied, for example "Pixel 7" becomes "Pixel7". With no match,
     * neither KV nor SimManager changes.
     */
    private fun queryDsdaTerminaltype() {
        SimRepository().queryDsdaTerminaltype(success = {
            ULog.d("queryDsdaTerminaltype info=$it")
            if (it.isNullOrEmpty()) {
                KVUtils.getInstance().put("DSDA_TERMINAL_TYPE", "")
                SimManager.getInstance().supportDsda(false, false)
            } else {
                it.forEach { dsdaTerminalBean ->
                    if (dsdaTerminalBean.key == Build.MODEL.trim().replace(" ", "")) {
                        KVUtils.getInstance().put("DSDA_TERMINAL_TYPE", dsdaTerminalBean.value)
                        supportDsda()
                        // return@forEach ends only the current element, so later entries with the
                        // same key are still compared and applied.
                        return@forEach
                    }
                }
            }

        }, error = {
            ULog.d("queryDsdaTerminaltype error=$it")
        })

    }

    /**
     * The stored value is split on commas and compared case-insensitively without trimming.
     * "DSDA,esim" gives (true, true), "DSDA" gives (true, false), and "DSDA, ESIM" gives (true,
     * false) because of the space. An empty or missing value leaves SimManager untouched.
     */
    fun supportDsda(){
        val value = KVUtils.getInstance().getString("DSDA_TERMINAL_TYPE")
        if(!value.isNullOrEmpty()){
            var supportDSDA = false
            var supportESIM = false
            val typeList = value.split(",")
            if (typeList.isNotEmpty()) {
                typeList.forEach {
                    if (it.equals("DSDA",true)) {
                        supportDSDA = true
                    } else if (it.equals("ESIM",true)){
                        supportESIM = true
                    }
                }
                SimManager.getInstance().supportDsda(supportDSDA,supportESIM)
            }
        }
    }

    /**
     * Each test asks whether the literal contains the context, not the other way round, and the
     * first match wins. So "2" gives SAAS2, "dev" gives SAAS_DEV, "mvno" and "test" give
     * SAAS_TESTMVNO, and "saas" gives SAAS1. A blank context falls through to the mode mapping,
     * where an unknown mode gives SAAS1.
     */
    fun getEnv(app: Application): DomainEnv {
        val envContext = EnvironmentManager.getEnvContext(app)
        if (!envContext.isBlank() && "saas1".contains(envContext, true)) return DomainEnv.SAAS1
        else if (!envContext.isBlank() && "saas2".contains(envContext, true)) return DomainEnv.SAAS2
        else if (!envContext.isBlank() && "saas3".contains(envContext, true)) return DomainEnv.SAAS3
        else if (!envContext.isBlank() && "saasdev".contains(envContext, true)) return DomainEnv.SAAS_DEV
        else if (!envContext.isBlank() && "saastestmvno".contains(
                envContext,
                true
            )
        ) return DomainEnv.SAAS_TESTMVNO
        else if (!envContext.isBlank() && "saashuidu".contains(envContext, true)) return DomainEnv.SAAS_HUIDU

        return when (mode) {
            "1" -> DomainEnv.SAAS1
            "2" -> DomainEnv.SAAS2
            "3" -> DomainEnv.SAAS3
            "testmvno" -> DomainEnv.SAAS_TESTMVNO
            "dev" -> DomainEnv.SAAS_DEV
            "huidu" -> DomainEnv.SAAS_HUIDU
            "mvno" -> DomainEnv.SAAS_TESTMVNO
            else -> DomainEnv.SAAS1
        }
    }

    companion object {
        /**
         * The default is "1". setConfig overwrites it with the environment context when that is
         * non-empty, and getEnv reads it as the fallback.
         */
        var mode = "1"

        var configBean: CommConfigBean? = null

    }

}
