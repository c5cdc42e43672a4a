/*
 * Loads a JSON configuration for the app, keeps it in configBean, and seeds the network-control
 * app and type tables. Constructing the single instance starts two GlobalScope coroutines. One
 * reads the cached remote file, or falls back to a bundled asset, then parses it, sets up the app
 * URL configuration and posts true to initState. The other fills the app and type tables from a
 * bundled asset when either table is empty. updateConfig later fetches a newer file and swaps it
 * in, and the lookup methods return null until configBean has been set.
 */
package com.ixvonia.ui.common.config

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.common.utils.FileUtils
import com.ixvonia.sdk.config.code.ErrorCodeManager
import com.ixvonia.sdk.db.data.applist.NetworkControlAppBean
import com.ixvonia.sdk.db.data.apptype.NetworkControlTypeBean
import com.ixvonia.sdk.net.client.ConfigClient
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.background.BackgroundManager
import com.ixvonia.ui.common.background.config.AppUrlConfigHelper
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.config.CommConfigBean
import com.ixvonia.ui.common.constants.DirPath
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.net.HostHandler
import com.ixvonia.ui.common.repository.EnterpriseConfigRepository
import com.ixvonia.ui.common.repository.UserRepository
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MConfigManager {
    companion object {
        /**
         * instance and getInstance both return the one object created in SingletonHolder.
         */
        internal val instance: MConfigManager = SingletonHolder.holder

        fun getInstance(): MConfigManager {
            return instance
        }
    }

    private object SingletonHolder {
        val holder = MConfigManager()
    }

    private val defaultFileName = "uc_config_default.json" // 默认配置文件

    private val remoteFileName = "uc_config.json" // 远程配置文件

    /**
     * Receives true through postValue once the first config load and the URL setup have finished;
     * the shown code never posts false.
     */
    val initState = MutableLiveData<Boolean>()

    /**
     * Both loads run in coroutines, so the constructor returns before configBean or the tables are
     * ready.
     */
    init {
        initUcConfig()
        initApplicationConfig()
    }

    /**
     * Stays null if parsing fails, and can only be replaced from inside this class, by
     * initUcConfig or a successful updateConfig.
     */
    var configBean: CommConfigBean? = null
        private set

    private fun initApplicationConfig() {
        GlobalScope.launch {
            val appList = UiDataBase.getInstance().networkControlAppDao().query()
            val typeList = UiDataBase.getInstance().networkControlTypeDao().query()
            // Reseeds when either table is null or empty; if both already have rows, the stored
            // data is kept.
            if (appList.isNullOrEmpty() || typeList.isNullOrEmpty()) {
                ULog.d("use default application_config.cfg")
                setAppListData(getAssetsFileJson("application_config.cfg"))
            }
        }
    }

    private fun initUcConfig() {
        GlobalScope.launch {
            var json = getConfigJson()
            // getConfigJson already falls back when the remote file is missing; this covers a
            // remote file that exists but could not be read.
            if (json == null) {
                json = getAssetsFileJson(defaultFileName)
            }
            // A cached file that reads fine but fails to parse leaves configBean null and does not
            // fall back to the default asset.
            configBean = parse(json)
            // Runs before initState is posted, so observers of initState see the URL config
            // already initialised.
            initAppUrlConfig()
            initState.postValue(true)
        }
    }

    private suspend fun initAppUrlConfig() {
        var iso2 = RequestUtil.getCountryIso()
        // The user's stored ISO2 code is used only when RequestUtil returns no country code.
        if (iso2 == null) {
            iso2 = UserRepository().currentUserISO2()
        }
        AppUrlConfigHelper.init(
            BaseApplication.getInstance(),
            iso2,
            BaseApplication.getInstance().backgroundManager.getEnv(BaseApplication.getInstance())
        )
    }

    /**
     * Any parsing exception is logged and turned into null, so callers only have to check for
     * null.
     */
    private fun parse(json: String?): CommConfigBean? {
        try {
            val config =
                Gson().fromJson<CommConfigBean>(json, CommConfigBean::class.java)
            ULog.i("parse config:$config")
            return config
        } catch (e: Exception) {
            ULog.e("parse config exception:${e.localizedMessage}")
            return null
        }
    }

    fun getEnvironment(): CommConfigBean.Companion.Environment? {
        configBean?.environment?.environmentList?.forEach {
            ULog.d("initConfig env = $it")
            // This is a case-insensitive substring match, so the first entry that contains the
            // mode wins. For example, mode "dev" matches "DevTest" if that entry comes before
            // "dev".
            if (it.envName.contains(BackgroundManager.mode, true)) {
                return it
            }
        }
        return null
    }

    private fun getConfigJson(): String? {
        // The path is plain string concatenation, so DIR_CACHE must already end with a separator.
        val remoteFile = File(DirPath.DIR_CACHE + remoteFileName)
        return if (remoteFile.exists()) {
            readFileText(remoteFile)
        } else {
            getAssetsFileJson(defaultFileName)
        }
    }

    private fun getAssetsFileJson(fileName: String): String? {
        try {
            //将json数据变成字符串
            val stringBuilder = StringBuilder()
            //获取assets资源管理器
            val assetManager = BaseApplication.getInstance().assets
            //通过管理器打开文件并读取
            val reader = BufferedReader(InputStreamReader(assetManager.open(fileName)))
            // Lines are joined without newlines, which keeps JSON valid but drops the line breaks.
            var line = reader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = reader.readLine()
            }
            reader.close()
            val json = stringBuilder.toString()
            ULog.i("get config json from asset:$json")
            return json
        } catch (e: IOException) {
            ULog.e("get default config json exception:${e.localizedMessage}")
            return null
        }
    }

    private fun readFileText(file: File): String? {
        val stringBuilder = StringBuilder()
        try {
            // use closes the reader even if reading throws, and any exception becomes null.
            file.bufferedReader().use { reader ->
                for (line in reader.lineSequence()) {
                    stringBuilder.append(line)
                }
            }
            val json = stringBuilder.toString()
            ULog.i("get config json from file:$json")
            return json
        } catch (e: Exception) {
            ULog.e("readFileText exception:${e.localizedMessage}")
            return null
        }
    }

    /**
     * 远程获取配置
     */
    fun updateConfig() {
        val updateTimeLong = KVUtils.getInstance().getLong("UPDATE_CONFIG_TIME", 0L)
        val currentTime = System.currentTimeMillis()
        // The update is skipped if the last successful one was under five minutes ago. For
        // example, a timestamp 3 minutes old gives 180000 < 300000, so the method returns. The
        // stored default of 0 means the first call always proceeds.
        if (currentTime - updateTimeLong < 5 * 60 * 1000L) {
            return
        }

        val url = ServiceEnvironment.BASE_URL?.let {
            // Base URLs containing "cdn.example" are used as they are. Any other base B gets
            // "appweb/" added, giving B + "appweb/brandapp/app/config/v3/android/uc_config.json".
            if (!it.contains("cdn.example")) {
                ServiceEnvironment.BASE_URL + "appweb/"
            } else {
                ServiceEnvironment.BASE_URL
            }
        } + "brandapp/app/config/v3/android/$remoteFileName"
        ULog.i("remote update config url:$url")
        NetClient.builder()
            .url(url)
            .success { response ->
                ULog.i("update config success:$response")
                GlobalScope.launch {
                    // Non-String responses are ignored. The timestamp and cached file are written
                    // only after a successful parse, so a failed fetch does not start the
                    // five-minute wait.
                    if (response is String) {
                        val configBean = parse(response)
                        if (configBean != null) {
                            KVUtils.getInstance()
                                .put("UPDATE_CONFIG_TIME", System.currentTimeMillis())
                            FileUtils.saveToFile(DirPath.DIR_CACHE, remoteFileName, response)
                            this@MConfigManager.configBean = configBean
                            //更新成功后清理缓存
                            KVUtils.getInstance().remove("URL_TAG")
                            KVUtils.getInstance().remove("BASE_URL")
                            KVUtils.getInstance().remove("BASE_URL_CN")
                            KVUtils.getInstance().remove("BASE_URL_AE")
                            KVUtils.getInstance().remove("PAY_BASE_URL")
                            KVUtils.getInstance().remove("UPGRADE_URL")
                            KVUtils.getInstance().remove("MP_BASE_URL")
                            KVUtils.getInstance().remove("PET_BBS_BASE_URL")
                            KVUtils.getInstance().remove("REAL_NAME_URL")
                            BaseApplication.getInstance().backgroundManager.setConfig()
                            HostHandler.verifyAndFindValidUrl()
                        }
                    }
                }
            }
            .error {
                ULog.e("update config error:$it")
            }.build().get()
    }

    fun findUrlSuit(tag: String, priority: Int? = 0): CommConfigBean.UrlSuit? {
        ULog.d("find url suit tag:$tag priority:$priority urlInfoList:${configBean?.urlInfoList}")
        configBean?.urlInfoList?.forEach {
            // If several entries share the tag, later ones are still searched when an earlier
            // entry has no suit with this priority. The first suit found wins.
            if (it.tag == tag) {
                it.urlSuitList.forEach { suit ->
                    if (suit.priority == priority) {
                        return suit
                    }
                }
            }
        }
        return null
    }

    fun getUrlSuitList(tag: String): List<CommConfigBean.UrlSuit>? {
        configBean?.urlInfoList?.forEach {
            // Unlike findUrlSuit, this returns the list of the first entry with the tag only.
            if (it.tag == tag) {
                return it.urlSuitList
            }
        }
        return null
    }

    private fun copyFile(srcPath: String, dstPath: String) {
        val sourceFile = File(srcPath)
        runCatching {
            // A missing source file does nothing, and copy failures are logged rather than thrown.
            if (sourceFile.exists()) {
                sourceFile.inputStream().use { input ->
                    File(dstPath).outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
            }
        }.onFailure {
            ULog.e(it)
        }
    }

    fun queryEnterpriseConfigList() {
        EnterpriseConfigRepository().queryEnterpriseConfigList()
    }

    fun getErrorDescInfo() {
        try {
            val baseUrl = ServiceEnvironment.BASE_URL
            val bannerChannelCode = ServiceEnvironment.BANNER_CHANNEL_CODE
            // The request is made only when both values are non-empty; the result's toString is
            // cached under ErrorCodeManager's file name.
            if (!baseUrl.isNullOrEmpty() && !bannerChannelCode.isNullOrEmpty()) {
                ConfigClient.getErrorDescInfo(baseUrl, bannerChannelCode) {
                    FileUtils.saveToFile(
                        DirPath.DIR_CACHE,
                        ErrorCodeManager.errorCodeFileName,
                        it.toString()
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun setAppListData(appListJson: String?) {
        ULog.d("AppListConfig json:${GsonUtils.toJson(appListJson)}")
        // Null or empty input is ignored. On a parse failure the exception is logged and neither
        // table is changed.
        appListJson?.takeIf { it.isNotEmpty() }?.let {
            try {
                val appList =
                    Gson().fromJson<AppList>(it, AppList::class.java)
                // Each table is updated only when its list is present, so a JSON object with just
                // one of the lists updates just that table.
                appList.networkControlAppList?.let { list ->
                    UiDataBase.getInstance().networkControlAppDao()
                        .update(list)
                }
                appList.networkControlType?.let { typeList ->
                    UiDataBase.getInstance()
                        .networkControlTypeDao().update(typeList)
                }
            } catch (e: Exception) {
                ULog.e("setAppListData", e)
            }
        }
    }


    /**
     * Gson fills these fields from the JSON keys with the same names; a missing key leaves its
     * field null.
     */
    data class AppList(
        var networkControlType: List<NetworkControlTypeBean>?,
        var networkControlAppList: MutableList<NetworkControlAppBean>?,
    )
}
