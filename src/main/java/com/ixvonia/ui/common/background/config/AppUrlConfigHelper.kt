/*
 * Loads a JSON table of per-key service base URLs and writes the chosen URLs into the global
 * ServiceEnvironment fields. The entry point is init, which picks an environment name, stores it
 * in mEnv and calls parseConfig. parseConfig reads a cached copy if one exists, or else the
 * bundled asset, and passes the result to updateUrl on the main thread. If
 * mNeedInitRequestAppUrlConfig is set, init then calls requestAppUrlConfig, which downloads the
 * same file name, applies it and saves it as the cache that later parseConfig calls prefer.
 */
package com.ixvonia.ui.common.background.config

import android.content.Context
import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.core.domain.entity.DomainEnv
import com.ixvonia.sdk.core.domain.utils.FileUtil
import com.ixvonia.sdk.utils.FileIOUtils
import com.ixvonia.sdk.utils.FileUtils
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.constants.DirPath
import com.ixvonia.ui.common.util.ResourceUtils
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 这里用来特定一些 app 的后台地址的多地服务更新。
 */
object AppUrlConfigHelper {

    /**
     * Read by init: when true, init fetches the remote config once and resets it to false.
     */
    @Volatile
    var mNeedInitRequestAppUrlConfig = false

    // 默认读取默认配置文件
    private var mKey = "default"
    const val APP_URL_CONFIG_ASSET_FILE_NAME = "app-url-config"
    /**
     * Resolved environment name, empty until init sets it; parseConfig reads it, so init must run
     * first.
     */
    var mEnv: AtomicReference<String> = AtomicReference("")

    /**
     * 初始化
     */
    suspend fun init(context: Context, key: String?, env: DomainEnv) {
        // Falls back to "saas1" when no asset exists for this environment, which selects the
        // unsuffixed file name.
        val appEnv = FileUtil.getEnv(env)
        // The key is lowercased here, but updateUrl compares entry keys without changing their
        // case.
        mKey = key?.lowercase() ?: "default"
        var appEnvTemp: String
        val appUrlConfigAssetFile = getAppUrlConfigFileName(appEnv)
        FileUtil.isAssetFileExist(context, appUrlConfigAssetFile).let { exist ->
            if (exist) {
                appEnvTemp = appEnv
            } else {
                appEnvTemp = "saas1"
            }
        }
        mEnv.set(appEnvTemp)
        ULog.d("init AppUrlConfigHelper env=$appEnvTemp,key=$mKey,appUrlConfigAssetFile=$appUrlConfigAssetFile")
        // The local config is applied before any network request, so URLs are set even when the
        // request fails.
        parseConfig()
        if(mNeedInitRequestAppUrlConfig){
            // Cleared before requesting so that a later init does not fetch again unless the flag
            // is set anew.
            mNeedInitRequestAppUrlConfig = false
            requestAppUrlConfig(mEnv.get())
        }else{
            ULog.d("init AppUrlConfigHelper no need requestAppUrlConfig mNeedInitRequestAppUrlConfig = false")
        }
    }

    /**
     * 解析配置文件
     */
    private suspend fun parseConfig(){
        val filePath = getAppUrlConfigCacheFilePath(mEnv.get())
        // A cache file written by requestAppUrlConfig takes precedence over the bundled asset.
        val json = if(FileUtils.isFileExists(filePath)){
            FileIOUtils.readFile2String(filePath)
        }else{
            ResourceUtils.readAssets2String(getAppUrlConfigFileName(mEnv.get()))
        }
        ULog.d("parseConfig appUrlConfigCacheFile=${filePath} FileExists:${FileUtils.isFileExists(filePath)}, json=$json")
        try {
            // A null parse result makes the !! below throw; the catch logs it, and the current
            // URLs stay unchanged.
            val appUrlConfigBean = GsonUtils.fromJson(json, AppUrlConfigBean::class.java)
            withContext(Dispatchers.Main) {
                updateUrl(appUrlConfigBean!!)
            }
        }catch (e:Exception){
            ULog.e("init AppUrlConfigBean json 解析error:${e.message}")
        }
    }

    /**
     * 获取特定环境的配置文件名称
     */
    private fun getAppUrlConfigFileName(env:String?): String {
        // For example, "SAAS2" gives "app-url-config-saas2.json", while null, "" or "SaaS1" give
        // "app-url-config.json".
        if(env.isNullOrEmpty() || env.lowercase() == "saas1"){
            return "${APP_URL_CONFIG_ASSET_FILE_NAME}.json"
        }else{
            return "${APP_URL_CONFIG_ASSET_FILE_NAME}-${env.lowercase()}.json"
        }
    }

    internal fun getAppUrlConfigCacheFilePath(env:String?): String {
        val cacheFileName = if(env.isNullOrEmpty() || env.lowercase() == "saas1"){
            "${APP_URL_CONFIG_ASSET_FILE_NAME}.json"
        }else{
            "${APP_URL_CONFIG_ASSET_FILE_NAME}-${env.lowercase()}.json"
        }
        // DIR_CACHE is joined directly to the name, so it must already end with a separator.
        return "${DirPath.DIR_CACHE}${cacheFileName}"
    }


    fun requestAppUrlConfig(env:String) {
        val appUrlConfigAssetFile = getAppUrlConfigFileName(env)
        ULog.d("requestAppUrlConfig env=$env,appUrlConfigFileName=$appUrlConfigAssetFile")
        // The remote file has the same name as the asset, so each environment fetches its own
        // file.
        val url = "${ServiceEnvironment.BASE_URL}appweb/lansatra/app/config/v3/appUrlConfig/$appUrlConfigAssetFile"
        ULog.i("requestAppUrlConfig url:${url}")
        NetClient.builder().url(url).success {
            ULog.i("update config success:$it")
            CoroutineScope(Dispatchers.IO).launch {
                // Only String responses are parsed; any other type is ignored without a log.
                if(it is String){
                    try {
                        val appUrlConfigBean = GsonUtils.fromJson(it, AppUrlConfigBean::class.java)
                        if(appUrlConfigBean != null){
                            withContext(Dispatchers.Main) {
                                updateUrl(appUrlConfigBean)
                            }
                            // 备份下来
                            val filePath = getAppUrlConfigCacheFilePath(env)
                            val save = FileIOUtils.writeFileFromString(filePath, it)
                            ULog.i("requestAppUrlConfig save config file filePath:$filePath success:${save} $appUrlConfigBean")
                        }
                    }catch (e: Exception){
                        ULog.d("requestAppUrlConfig parse config error:${e.message}")
                    }
                }
            }
        }.error {
            ULog.e("update config error:$it")
        }.build().get()
    }

    /**
     * 按 key 选取各服务地址，没有匹配时使用 default 的地址
     */
    internal fun updateUrl(config: AppUrlConfigBean){

        var baseUrl:String? = null
        // The entry whose key matches mKey wins, and "default" fills in only while nothing is
        // found. With [default→a, vip→b] and mKey "vip", the result is b in either order. A
        // matching entry with an empty urlIpList that comes after default resets the result to
        // null.
        for (entry in config.mph5){
            if(entry.key == mKey){
                baseUrl = entry.urlIpList.firstOrNull()?.baseUrl
            }else if((baseUrl == null || baseUrl.isEmpty()) && entry.key == "default"){
                baseUrl = entry.urlIpList.firstOrNull()?.baseUrl
            }
        }
        // Null or empty results leave the existing environment URLs untouched.
        if(baseUrl != null && baseUrl.isNotEmpty()){
            ServiceEnvironment.MP_BASE_URL = baseUrl
            ServiceEnvironment.IMAGE_CONFIG_URL = baseUrl
        }

        var upgradeUrl:String? = null
        for(entry in config.upgrade){
            if(entry.key == mKey){
                upgradeUrl = entry.urlIpList.firstOrNull()?.baseUrl
            }else if((upgradeUrl == null  || upgradeUrl.isEmpty()) && entry.key == "default"){
                upgradeUrl = entry.urlIpList.firstOrNull()?.baseUrl
            }
        }
        if(upgradeUrl != null && upgradeUrl.isNotEmpty()){
            ServiceEnvironment.UPGRADE_URL = upgradeUrl
        }

        var realNameUrl:String? = null
        for(entry in config.realName){
            if(entry.key == mKey){
                realNameUrl = entry.urlIpList.firstOrNull()?.baseUrl
            }else if((realNameUrl == null  || realNameUrl.isEmpty()) && entry.key == "default"){
                realNameUrl = entry.urlIpList.firstOrNull()?.baseUrl
            }
        }
        if(realNameUrl != null && realNameUrl.isNotEmpty()){
            ServiceEnvironment.REAL_NAME_URL = realNameUrl
        }

        // Unlike the other services, pay has no guard: when nothing matches, all four pay URLs are
        // set to "".
        var payUrl:String = ""
        for(entry in config.pay){
            if(entry.key == mKey){
                payUrl = entry.urlIpList.firstOrNull()?.baseUrl ?: ""
            }else if(payUrl.isEmpty() && entry.key =="default"){
                payUrl = entry.urlIpList.firstOrNull()?.baseUrl ?: ""
            }
        }
        ServiceEnvironment.PAY_PAYPAL_BASE_URL = payUrl
        ServiceEnvironment.PAY_MIDTRANS_BASE_URL = payUrl
        ServiceEnvironment.PAY_ALIPAY_BASE_URL = payUrl
        ServiceEnvironment.PAY_WEIXIN_BASE_URL = payUrl

        ULog.d("updateUrl MP_BASE_URL=$baseUrl , UPGRADE_URL=$upgradeUrl , REAL_NAME_URL=$realNameUrl , PAY_PAYPAL_BASE_URL=$payUrl")


    }
}
