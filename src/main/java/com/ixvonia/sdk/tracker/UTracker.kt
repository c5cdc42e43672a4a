/*
 * Sets up the tracker SDK and is the entry point for getting and authorizing devices. Builder
 * collects the options and calls init. init stores the callbacks in TrackerSdkConfig, loads
 * settings from the caller's map or from the bundled usdk-config.json, and points
 * ServiceEnvironment at a base URL. It also starts storage, BLE, Wi-Fi and other subsystems on the
 * first successful call. getDevice, deviceAuthorize and release refuse to work until init has
 * succeeded. Devices live in TrackerDeviceFactory, and the token is either taken from an external
 * token interface (for the matched host app) or obtained by the SDK's own login.
 */
package com.ixvonia.sdk.tracker

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import com.tencent.mmkv.MMKV
import com.ixvonia.sdk.core.domain.BaseURLManager
import com.ixvonia.sdk.core.domain.callback.UrlIpListener
import com.ixvonia.sdk.core.domain.entity.DomainEnv
import com.ixvonia.ui.common.background.config.UrlIp
import com.ixvonia.sdk.tracker.base.ServiceEnvironment
import com.ixvonia.sdk.tracker.constant.Pkg
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.error.ULifeException
import com.ixvonia.sdk.tracker.error.Process.processError
import com.ixvonia.sdk.tracker.extension.readAssetsFile
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.task.tools.wifi.WifiHelper
import com.ixvonia.sdk.tracker.tracker.DevicePropsListener
import com.ixvonia.sdk.tracker.tracker.IExternalTokenInterface
import com.ixvonia.sdk.tracker.tracker.IFuncInterface
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import com.ixvonia.sdk.tracker.tracker.LogPrint
import com.ixvonia.sdk.tracker.tracker.TrackerDeviceFactory
import com.ixvonia.sdk.tracker.tracker.authorizeExternal
import com.ixvonia.sdk.tracker.tracker.loginInside
import com.ixvonia.sdk.tracker.tracker.loginWithStoredToken
import com.ixvonia.sdk.tracker.tracker.releaseAllDevices
import com.ixvonia.sdk.tracker.tracker.token.TrackTokenManager
import com.ixvonia.sdk.utils.JsonUtils
import com.ixvonia.sdk.tracker.util.KVUtils
import com.ixvonia.ui.common.util.PackageUtil
import com.ixvonia.sdk.tracker.util.TokenIdentifierUtils
import com.ixvonia.sdk.tracker.util.Utils
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized
import org.json.JSONObject

/**
 * TrackerSDK 入口类
 *
 * 一定要先初始化
 */
@SuppressLint("StaticFieldLeak")
object UTracker {
    /**
     * Set only at the end of a successful init and reset to false when init gets a null
     * Application. The public device APIs return early while it is false. init also uses it to run
     * one-time setup only on the first successful call.
     */
    private var isInit = false

    private fun logDebug(msg: String) = msg.logDebug("UTracker")

    private var isLogOpen = false

    /**
     * Raw text of the usdk-config.json asset, stored by initConfig and parsed again by each
     * readLocalConfig call.
     */
    private var localConfig: String? = null

    /**
     * Decides whether the host app takes the external-token path. Returns true when the package
     * name equals the configured pkg_match or is listed in Pkg.uclPkg, and false for a null
     * context.
     */
    @JvmStatic
    internal fun checkIsUCLApp(context: Context?): Boolean {

        // 检查 context 是否为 null，如果为 null，则直接返回 false
        if (context == null) {
            Log.e("UTracker", "Context is null, cannot check if it is LansaTra.")
            return false
        }

        // 获取当前应用的包名
        val info = PackageUtil.getVersionInfo(context)
        val pkg = info?.packageName

        // 匹配官方包名
        if (TrackerSdkConfig.packageMatch == pkg) {
            Log.d("UTracker", "匹配到官方包 ${TrackerSdkConfig.packageMatch}")
            return true
        }

        // 检查当前包名是否在 uclPkg 列表中
        return Pkg.uclPkg.contains(pkg)
    }

    /**
     * 通过 IMEI 获取设备
     */
    @JvmStatic
    fun getDevice(imei: String): ITrackerDevice? {
        if (!isInit) {
            Log.e("UTracker", "请先初始化 SDK")
            return null
        }

        // For the external-token app, the token and customer id for this IMEI are read from the
        // host on every call. A token refreshed by the host therefore reaches a device that was
        // created earlier.
        if (checkIsUCLApp(Utils.getContext()) && TrackerSdkConfig.externalTokenInterface != null) {
            // 检查 token 与已有 token 是否一致，不一致存储新的 token
            val accessToken = TrackerSdkConfig.externalTokenInterface?.getAccessToken(imei)
            val customerId = TrackerSdkConfig.externalTokenInterface?.getLoginCustomerId(imei)

            // Only an existing device is updated, and only when either value differs. Example:
            // stored token A, host now returns B; the device gets B, and B also becomes the global
            // token used to auto-create later devices.
            if (TrackerDeviceFactory.hadTrackerDevice(imei) && (TrackerSdkConfig.token != accessToken || TrackerSdkConfig.customerId != customerId)) {
                TrackerDeviceFactory.updateTrackerDeviceToken(imei, accessToken.orEmpty())
                TrackerDeviceFactory.updateTrackerUserId(imei, customerId.orEmpty())
                TrackerSdkConfig.token = accessToken.orEmpty()
                TrackerSdkConfig.customerId = customerId.orEmpty()
            }
        }

        val trackerDevice = TrackerDeviceFactory.getTrackerDevice(imei)
        if (trackerDevice == null) {
            // An unknown IMEI is auto-created only when a token and customer id are already held
            // from an earlier authorization. Otherwise null is returned, and the caller must go
            // through deviceAuthorize.
            if (TrackerSdkConfig.token.isNullOrEmpty() || TrackerSdkConfig.customerId.isNullOrEmpty()) {
                return null
            } else {
                logDebug("$imei：设备未授权，已有授权设备，自动授权")
                // 创建设备
                TrackerDeviceFactory.createTrackerDevice(imei, TrackerSdkConfig.token.orEmpty(), TrackerSdkConfig.customerId.orEmpty())
                // Login is started with empty callbacks, so its outcome is not reported to the
                // caller of getDevice.
                loginWithStoredToken(imei, {}, {}, {})
                return TrackerDeviceFactory.getTrackerDevice(imei)
            }
        }
        return trackerDevice
    }

    /**
     * Synchronized on UTracker, so calls from different threads run one at a time. There are three
     * routes. If the device exists and a token is stored, onReady and then onComplete are invoked
     * directly. The matched host app uses authorizeExternal with its token interface. Any other
     * app uses loginInside. An uninitialized SDK, or a matched app without a token interface,
     * reports SDK_UN_INIT through onError.
     */
    @JvmStatic
    @Synchronized
    fun deviceAuthorize(imei: String, onReady: () -> Unit, onComplete: () -> Unit, onError: (error: ULifeError) -> Unit) {
        if (!isInit) {
            Log.e("UTracker", "请先初始化 SDK")
            processError(ULifeException(Error.SDK_UN_INIT.value, Error.SDK_UN_INIT.code), Error.SDK_UN_INIT.value, null, onError)
            return
        }

        // 检查 设备是否已授权
        val trackerDevice = TrackerDeviceFactory.getTrackerDevice(imei)
        // The token checked here is the one held by TrackTokenManager, not a per-device value.
        if (trackerDevice != null && !TrackTokenManager.getToken().isNullOrEmpty()) {
            logDebug("设备已授权", "Author")
            onReady.invoke()
            onComplete.invoke()
            return
        }

        if (checkIsUCLApp(Utils.getContext())) {
            logDebug("LansaTra 设备授权", "Author")
            val externalTokenInterface = TrackerSdkConfig.externalTokenInterface
            if (externalTokenInterface != null) {
                authorizeExternal(imei, externalTokenInterface, onReady, onComplete, onError)
            } else {
                "Lansatra token 刷新未设置".logError("Author")
                processError(ULifeException(Error.SDK_UN_INIT.value, Error.SDK_UN_INIT.code), Error.SDK_UN_INIT.value, null, onError)
            }
        } else {
            logDebug(" sdk 设备授权", "Author")
            loginInside(imei, onReady, onComplete, onError)
        }
    }

    /**
     * 获取版本号
     */
    @JvmStatic
    fun getVersion(): String = "v1.3.2.3"

    /**
     * 获取日志打印状态
     */
    @JvmStatic
    fun isLogOpen(): Boolean {
        return isLogOpen
    }

    /**
     * 注销登录，清除 加密 token、清除 内存中的 设备列表
     */
    @JvmStatic
    fun release() {
        if (!isInit) {
            Log.e("UTracker", "请先初始化 SDK")
            return
        }
        // Overwrites the persisted token stored under the app's identifier with an empty string.
        // It then drops the in-memory token and customer id, so getDevice stops auto-creating
        // devices, and finally releases all devices.
        val token = TokenIdentifierUtils.getTokenIdentifier(Utils.getContext())!!
        if (token.isNotEmpty()) {
            TrackTokenManager.putToken(token, "")
        }
        TrackerSdkConfig.token = null
        TrackerSdkConfig.customerId = null
        releaseAllDevices()
    }

    /**
     * 初始化 SDK
     */
    internal fun init(app: Application?, config: Map<String, String>? = null, logOpen: Boolean, log: LogPrint? = null,
             listener: DevicePropsListener? = null, func: IFuncInterface?, tokenInterface: IExternalTokenInterface?) {
        // A null Application marks the SDK uninitialized even after an earlier successful init, so
        // later API calls stop working until init succeeds again.
        if (app == null) {
            isInit = false
            Log.e("UTracker", "Application context is null, please set a valid Application context.")
            return
        }

        // Runs first because later calls such as getDevice and release read the context through
        // Utils.getContext.
        Utils.init(app)
        isLogOpen = logOpen
        // MMKV is initialized before KVUtils, and both run only on the first successful init.
        if (!isInit) {
            logDebug("初始化mmkv")
            MMKV.initialize(app)
            KVUtils.getInstance().init(null)
        }
        TrackerSdkConfig.logPrinter = log
        if (func != null) {
            TrackerSdkConfig.language = func.language
        }
        TrackerSdkConfig.funcInterface = func
        // A null token interface keeps any previously set one, whereas the log printer, func
        // interface and props listener are overwritten even when null.
        if (null != tokenInterface) {
            TrackerSdkConfig.externalTokenInterface = tokenInterface
        }
        // Config must be loaded before the service environment is built, because that step reads
        // baseUrl, partnerCode, enterpriseCode and netKey from TrackerSdkConfig.
        initConfig(app, config)

        initServiceEnvironment(app, TrackerSdkConfig.netKey, TrackerSdkConfig.getDomainEnv())

        if (!isInit) {
            logDebug("初始化蓝牙")
            logDebug("初始化wifi")
            logDebug("初始化aws")
            BleManager.getInstance().init(app)
            WifiHelper.getInstance().init(app.applicationContext)
            AppInitializer.initialize(app)
        }
        TrackerSdkConfig.devicePropsListener = listener

        logDebug("SDK 初始化成功")
        logDebug("SDK VERSION: ${getVersion()}")
        // Set last, so the first-call blocks above and in initServiceEnvironment still see false
        // during the first run.
        isInit = true
    }

    /**
     * Each field takes the caller's map value when it is present and non-empty, otherwise the
     * matching project_info or ulife_info entry of the asset. Example: {"app_name": ""} falls back
     * to the asset's app_name, because the empty string fails takeIf. net_key and net_env come
     * only from a non-empty map; with a null or empty map they keep their earlier values.
     */
    internal fun initConfig(context: Context, config: Map<String, String>?) {
        localConfig = context.readAssetsFile("usdk-config.json")
        if (config.isNullOrEmpty()) {
            TrackerSdkConfig.enterpriseCode = readLocalConfig("project_info", "enterprise_code")
            TrackerSdkConfig.partnerCode = readLocalConfig("project_info", "partner_code")
            TrackerSdkConfig.appName = readLocalConfig("project_info", "app_name")
            TrackerSdkConfig.registerCountry = readLocalConfig("project_info", "register_country")
            TrackerSdkConfig.baseUrl = readLocalConfig("project_info", "base_url")
            TrackerSdkConfig.romKey = readLocalConfig("project_info", "rom_key")
            TrackerSdkConfig.appId = readLocalConfig("ulife_info", "oauth_client_id")
            TrackerSdkConfig.channel = readLocalConfig("ulife_info", "oauth_channel")
            TrackerSdkConfig.packageMatch = readLocalConfig("ulife_info", "pkg_match")
        } else {
            TrackerSdkConfig.enterpriseCode = config["enterprise_code"].takeIf { !it.isNullOrEmpty() }
                    ?: readLocalConfig("project_info", "enterprise_code")

            TrackerSdkConfig.partnerCode = config["partner_code"].takeIf { !it.isNullOrEmpty() }
                    ?: readLocalConfig("project_info", "partner_code")

            TrackerSdkConfig.appName = config["app_name"].takeIf { !it.isNullOrEmpty() }
                    ?: readLocalConfig("project_info", "app_name")

            TrackerSdkConfig.registerCountry = config["register_country"].takeIf { !it.isNullOrEmpty() }
                    ?: readLocalConfig("project_info", "register_country")

            TrackerSdkConfig.baseUrl = config["base_url"].takeIf { !it.isNullOrEmpty() }
                    ?: readLocalConfig("project_info", "base_url")

            TrackerSdkConfig.appId = config["oauth_client_id"].takeIf { !it.isNullOrEmpty() }
                    ?: readLocalConfig("ulife_info", "oauth_client_id")

            TrackerSdkConfig.channel = config["oauth_channel"].takeIf { !it.isNullOrEmpty() }
                    ?: readLocalConfig("ulife_info", "oauth_channel")

            TrackerSdkConfig.packageMatch = config["pkg_match"].takeIf { !it.isNullOrEmpty() }
                    ?: readLocalConfig("ulife_info", "pkg_match")

            TrackerSdkConfig.romKey = config["rom_key"].takeIf { !it.isNullOrEmpty() }
                    ?: readLocalConfig("project_info", "rom_key")

            TrackerSdkConfig.netKey = config["net_key"]
            TrackerSdkConfig.netEnv = config["net_env"]
        }
    }


    /**
     * A non-empty configured baseUrl wins, and the multi-domain manager is not touched. Otherwise
     * BaseURLManager is set up on the first init only, and its reserve URL is used. After that,
     * its listener replaces ServiceEnvironment.BASE_URL whenever the manager reports a new
     * address.
     */
    internal fun initServiceEnvironment(
        context: Context,
        key: String?,
        env: DomainEnv
    ) {
        // 未配置 base_url 时使用多域名管理的地址
        val baseUrl = TrackerSdkConfig.baseUrl.takeIf { !it.isNullOrEmpty() }
            ?: run {
                if (!isInit) {
                    logDebug("初始化多域名")
                    BaseURLManager.init(context, key, env)
                    BaseURLManager.setUrlIpListener(object : UrlIpListener {
                        override fun onUrlIpChange(urlIp: UrlIp) {
                            ServiceEnvironment.BASE_URL = urlIp.baseUrl
                        }
                    })
                }

                // On later init calls without base_url, this reads the reserve URL from the
                // manager that the first call set up.
                BaseURLManager.getReserveBaseUrl().baseUrl
            }
        ServiceEnvironment.apply {
            BASE_URL = baseUrl
            PARTNER_CODE = TrackerSdkConfig.partnerCode
            ENTERPRISE_CODE = TrackerSdkConfig.enterpriseCode
        }
    }

    /**
     * Reads key from the parent section of the asset JSON. A missing asset is treated as an empty
     * JSONObject, and a missing section uses the empty JSONObject default, so what an absent key
     * yields is decided by JsonUtils.getString.
     */
    internal fun readLocalConfig(parent: String, key: String): String {

        val section = if (localConfig.isNullOrEmpty()) {
            JSONObject()
        } else {
            JsonUtils.getJSONObject(localConfig, parent, JSONObject())
        }
        return JsonUtils.getString(section, key)
    }

    /**
     * Collects init options; logOpen defaults to true and every other option to null. build passes
     * them to init, which succeeds only once setContext has supplied an Application. Calling build
     * again re-runs init with the current options.
     */
    @SuppressLint("StaticFieldLeak")
    class Builder {
        private var app: Application? = null
        private var logOpen: Boolean = true
        private var log: LogPrint? = null
        private var config: Map<String, String>? = null
        private var listener: DevicePropsListener? = null
        private var func: IFuncInterface? = null
        private var tokenInterface: IExternalTokenInterface? = null

        fun build() {
            init(app, config, logOpen, log, listener, func, tokenInterface)
        }

        fun openLog(logOpen: Boolean): Builder {
            this.logOpen = logOpen
            return this
        }

        fun setConfig(config: Map<String, String>?): Builder {
            this.config = config
            return this
        }

        fun setContext(app: Application): Builder {
            this.app = app
            return this
        }

        fun setDevicePropsListener(listener: DevicePropsListener?): Builder {
            this.listener = listener
            return this
        }

        fun setExternalToken(tokenInterface: IExternalTokenInterface?): Builder {
            this.tokenInterface = tokenInterface
            return this
        }

        fun setFuncInterface(func: IFuncInterface?): Builder {
            this.func = func
            return this
        }

        fun setLog(log: LogPrint?): Builder {
            this.log = log
            return this
        }
    }
}
