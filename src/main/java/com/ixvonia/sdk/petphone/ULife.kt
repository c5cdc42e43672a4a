/*
 * ULife is the SDK's single entry object. Its nested Builder collects options, and build() passes
 * them to init. init constructs a UTracker, loads configuration from the bundled usdk config
 * merged with the caller's map, and only then marks the SDK initialized. deviceAuthorize,
 * getDevice and release each check that flag first and refuse to work without it. Authorization is
 * skipped when PetPhoneCache already holds the device and a non-empty token exists; otherwise it
 * is delegated to UTracker. Shared state is the raw local config text, the init and log flags, and
 * the channel and pkgMatch values written into LogSettings.
 */
package com.ixvonia.sdk.petphone

import android.app.Application
import android.content.Context
import android.util.Log
import com.ixvonia.sdk.petphone.phone.IPetPhone
import com.ixvonia.sdk.tracker.readUsdkConfig
import com.ixvonia.sdk.tracker.LogSettings
import com.ixvonia.sdk.tracker.PetPhoneCache
import com.ixvonia.sdk.tracker.TrackerLog
import com.ixvonia.sdk.tracker.UTracker
import com.ixvonia.sdk.tracker.constant.Pkg
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.error.ULifeException
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.tracker.DevicePropsListener
import com.ixvonia.sdk.tracker.tracker.IExternalTokenInterface
import com.ixvonia.sdk.tracker.tracker.IFuncInterface
import com.ixvonia.sdk.tracker.tracker.LogPrint
import com.ixvonia.sdk.tracker.tracker.token.TrackTokenManager
import com.ixvonia.sdk.utils.JsonUtils
import com.ixvonia.ui.common.util.PackageUtil
import org.json.JSONObject

/**
 * SDK entrance
 */
object ULife {
    private val TAG = "ULife"

    /**
     * Raw config text from readUsdkConfig, replaced on every initConfig call. readLocalConfig
     * parses it again on each lookup.
     */
    private var localConfig: String? = null
    /**
     * Only init changes this flag. It is set true as the last step of a successful init and set
     * false when init gets a null Application.
     */
    private var isInit = false
    private var isLogOpen = false

    @JvmStatic
    internal fun checkIsUCLApp(context: Context?): Boolean {
        if (context == null) {
            Log.e("ULife", "Context is null, cannot check if it is LansaTra.")
            return false
        }
        val packageName: String? = PackageUtil.getVersionInfo(context)?.packageName

        //优先匹配配置中指定的包名 (pkg_match)，再匹配内置包名列表
        if (packageName == LogSettings.pkgMatch) {
            Log.d("UTracker", "匹配到官方包 ${LogSettings.pkgMatch}")
            return true
        }
        return Pkg.uclPkg.contains(packageName)
    }

    /**
     * 授权设备
     * @param imei: 目标设备IMEI
     * @param onReady: 授权就绪回调
     * @param onComplete: 授权完成回调
     * @param onError: 错误回调
     */
    @Synchronized
    @JvmStatic
    fun deviceAuthorize(imei: String, onReady: () -> Unit, onComplete: () -> Unit, onError: (ULifeError) -> Unit) {
        // Without init, the failure is reported only through Process.processError to onError.
        // Neither onReady nor onComplete is called.
        if(!isInit){
            Log.e(TAG, "请先初始化 SDK")
            return Process.processError(
                ULifeException(
                    Error.SDK_UN_INIT.value,
                    Error.SDK_UN_INIT.code,
                    null),
                Error.SDK_UN_INIT.value,
                null,
                onError
            )
        }

        val device = PetPhoneCache.getPetPhone(imei)
        // The fast path needs both a cached device and a token that is non-null and non-empty. A
        // null or empty token falls through to UTracker even when the device is cached. On the
        // fast path, onReady and then onComplete run synchronously on the calling thread.
        if(null != device && TrackTokenManager.getToken()?.isNotEmpty() == true) {
            TrackerLog.logDebug("设备已授权", "Author")
            onReady()
            onComplete()
            return
        }

        // Because the method is @Synchronized on the ULife object, concurrent callers are
        // serialized through the cache check and this delegation.
        return UTracker.deviceAuthorize(imei, onReady, onComplete, onError)
    }

    /**
     * 获取设备
     * 获取前需先授权 @see deviceAuthorize
     * @param imei: 目标设备IMEI
     */
    @JvmStatic
    fun getDevice(imei: String): IPetPhone? {
        if(!isInit){
            Log.e(TAG, "请先初始化 SDK")
            return null
        }

        // Only the cache is read here, so a device appears only after deviceAuthorize has stored
        // it. An unknown IMEI gives null after an error log.
        val device = PetPhoneCache.getPetPhone(imei)
        if(null == device){
            TrackerLog.logSimple(LogLevel.ERROR, TAG, "设备未授权：$imei")
            return null
        } else {
            TrackerLog.logDebug("获取设备成功: $imei", "TrackerDevice")
            return device
        }
    }

    /**
     * 初始化
     * @param app：上下文对象
     * @param config：鉴权配置 enterprise_code partner_code app_name base_url(如果不传入，使用本地默认配置)
     * @param logOpen：日志开关, true 开启 , false 关闭
     * @param log：日志打印回调
     */
    internal fun init(
        app: Application?, config: Map<String, String>? = null,
        logOpen: Boolean, log: LogPrint? = null,
        listener: DevicePropsListener? = null,
        func: IFuncInterface?,
        tokenInterface: IExternalTokenInterface?,
    ) {

        if (app == null) {
            isInit = false
            Log.e(TAG, "Application context is null, please set a valid Application context.")
            return
        }

        // UTracker is built before initConfig runs, so LogSettings channel and pkgMatch are still
        // unset while the tracker is being constructed.
        UTracker.Builder()
            .setContext(app)
            .setExternalToken(tokenInterface)
            .setFuncInterface(func)
            .setConfig(config)
            .openLog(logOpen)
            .setDevicePropsListener(listener)
            .setLog(log)
            .build()

        LogSettings.logPrint = log
        this.initConfig(app, config)
        isLogOpen = logOpen
        TrackerLog.logSimple(LogLevel.DEBUG, TAG, "SDK 初始化成功")
        TrackerLog.logSimple(LogLevel.DEBUG, TAG, "SDK VERSION: ${getVersion()}")
        // Setting the flag last means that if any earlier step throws, every public method still
        // reports the SDK as uninitialized.
        isInit = true
    }

    @JvmStatic
    fun isLogOpen(): Boolean {
        return isLogOpen
    }

    @JvmStatic
    fun getVersion(): String {
        return "v1.3.2.3"
    }

    internal fun initConfig(context: Context,config: Map<String, String>?) {

        localConfig = context.readUsdkConfig()

        // A null map and an empty map are handled the same way: channel and pkgMatch come entirely
        // from the local config file.
        if (config == null || config.isEmpty()) {
            readLocalConfig("project_info", "enterprise_code")
            readLocalConfig("project_info", "partner_code")
            readLocalConfig("project_info", "app_name")
            readLocalConfig("project_info", "base_url")
            readLocalConfig("ulife_info", "oauth_client_id")
            LogSettings.setChannel(readLocalConfig("ulife_info", "oauth_channel"))

            LogSettings.pkgMatch = readLocalConfig("ulife_info", "pkg_match")

        } else {
            val enterpriseCode = config["enterprise_code"]
            if (enterpriseCode.isNullOrEmpty()) {
                readLocalConfig("project_info", "enterprise_code")
            } else {
                config["enterprise_code"]
            }

            val partnerCode = config["partner_code"]
            if (partnerCode.isNullOrEmpty()) {
                readLocalConfig("project_info", "partner_code")
            } else {
                config["partner_code"]
            }

            val appName = config["app_name"]
            if (appName.isNullOrEmpty()) {
                readLocalConfig("project_info", "app_name")
            } else {
                config["app_name"]
            }

            val baseUrl = config["base_url"]
            if (baseUrl.isNullOrEmpty()) {
                readLocalConfig("project_info", "base_url")
            } else {
                config["base_url"]
            }

            val clientId = config["oauth_client_id"]
            if (clientId.isNullOrEmpty()) {
                readLocalConfig("ulife_info", "oauth_client_id")
            } else {
                config["oauth_client_id"]
            }

            val channel = config["oauth_channel"]
            // A config value wins only when it is non-empty. For example, oauth_channel = "" falls
            // back to ulife_info.oauth_channel from the local file.
            LogSettings.setChannel(
                if (channel.isNullOrEmpty()) {
                    readLocalConfig("ulife_info", "oauth_channel")
                } else {
                    config["oauth_channel"]
                }
            )

            val match = config["pkg_match"]
            // The same rule applies to pkg_match: the caller's non-empty value takes priority over
            // the bundled one.
            LogSettings.pkgMatch =
                if (match.isNullOrEmpty()) {
                    readLocalConfig("ulife_info", "pkg_match")
                } else {
                    config["pkg_match"]
                }
        }
    }

    internal fun readLocalConfig(parent: String, key: String): String {

        // If the parent section is missing, an empty JSONObject is used as the default. The key
        // lookup then runs against that empty object instead of failing on the missing section.
        val info = JsonUtils.getJSONObject(localConfig, parent, JSONObject())

        return JsonUtils.getString(info, key)
    }

    /**
     * 释放资源
     */
    @JvmStatic
    fun release() {
        // release is refused before init. After init, it clears the device cache first and then
        // releases UTracker.
        if(!isInit){
            Log.e(TAG, "请先初始化 SDK")
            return
        }

        PetPhoneCache.clearAll()
        UTracker.release()
    }

    /**
     * Defaults: logging is on and every other option is null. If setContext is never called, build
     * hands init a null Application, so init logs an error and leaves the SDK uninitialized.
     */
    class Builder {

        private var app: Application? = null
        private var config: Map<String, String>? = null
        private var logOpen = true
        private var log: LogPrint? = null
        private var listener: DevicePropsListener? = null
        private var func: IFuncInterface? = null

        private var tokenInterface: IExternalTokenInterface? = null

        fun setContext(app: Application): Builder {
            this.app = app
            return this
        }

        fun setFuncInterface(func: IFuncInterface?): Builder {
            this.func = func
            return this
        }

        fun setConfig(config: Map<String, String>?): Builder {
            this.config = config
            return this
        }

        fun openLog(logOpen: Boolean): Builder {
            this.logOpen = logOpen
            return this
        }

        fun setLog(log: LogPrint?): Builder {
            this.log = log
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

        /**
         * build returns nothing and stores no result. Each call re-runs init, which builds a new
         * UTracker and reloads the configuration.
         */
        fun build() {
            init(app, config, logOpen, log, listener, func, tokenInterface)
        }
    }

}
