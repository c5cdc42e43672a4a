/*
 * Loads a config file, parses it into ConfigManager.configParams and reports the outcome through
 * ConfigManager.listener. The file read is either a server-updated copy named "new" plus fileName
 * or the bundled fileName. When updateConfig is true, a successful load also queues
 * NetUtil.downloadFile, which fetches fresh content in the background, saves it under the "new"
 * name and calls onRefresh. initMode also requests error descriptions from ConfigClient and caches
 * them under ErrorCodeManager.errorCodeFileName. The updateConfig() method queues another download
 * later, but only when fileName is non-empty and a listener is set.
 */
package com.ixvonia.sdk.config.mode

import android.text.TextUtils
import android.util.Log
import com.ixvonia.sdk.common.utils.FileUtils
import com.ixvonia.sdk.config.ConfigManager
import com.ixvonia.sdk.config.ConfigResult
import com.ixvonia.sdk.config.ConfigType
import com.ixvonia.sdk.config.code.ErrorCodeManager
import com.ixvonia.sdk.config.net.NetUtil
import com.ixvonia.sdk.config.parser.ConfigParser
import com.ixvonia.sdk.net.client.ConfigClient
import java.io.File

/**
 * 从本地文件加载配置，并在后台拉取服务器上的更新
 */
class MidConfigMode @JvmOverloads constructor(
        private var fileName: String = "",
        var updateConfig: Boolean = true
) : IConfigMode {

    val TAG = "MidConfigMode"

    override fun initMode(): Boolean {
        val newFile = "new$fileName"
        var file: File? = null
        // The updated copy is used only when it exists and updateConfig is true; for fileName
        // "app.json" that is "newapp.json", otherwise the bundled "app.json" is read.
        file = if (ConfigParser.fileIsExist(newFile) && updateConfig) {
            ConfigParser.loadAssetsFile(newFile, false)
        } else {
            ConfigParser.loadAssetsFile(fileName, true)
        }
        if (file != null) {
            val fileText = FileUtils.getFileText(file)
            if (fileText != null) {
                try {
                    // Parsing may throw; the catch then calls onInitError and returns false.
                    val any = ConfigParser.encodeConfigObject(fileText, ConfigManager.configParams)
                    // The download runs on NetUtil's executor thread, so its onRefresh can reach
                    // the listener before or after the onInitSuccess call below.
                    if (updateConfig) {
                        //单起线程拉取新的数据
                        NetUtil.downloadFile(fileName, ConfigManager.listener)
                    }
                    Log.d(TAG, "encodeConfigObject = $any")
                    ConfigManager.listener?.onInitSuccess(ConfigResult(true, ConfigManager.configMode, any))
                    val appConfigInfo = ConfigManager.configParams.appConfigInfo
                    if (appConfigInfo != null) {
                        // The callback stores tbErrorCode as text in the error-code cache file.
                        ConfigClient.getErrorDescInfo(appConfigInfo.baseUrl, appConfigInfo.channelCode, { tbErrorCode ->
                            FileUtils.storageFileCache(ErrorCodeManager.errorCodeFileName, tbErrorCode.toString())
                        })
                    }
                    return true
                } catch (e: Exception) {
                    Log.e(TAG, "initMode Exception = ${e.message}")
                    ConfigManager.listener?.onInitError()
                }
            } else {
                // A null file text and a missing file each call onInitError once and fall through
                // to return false.
                ConfigManager.listener?.onInitError()
            }
        } else {
            ConfigManager.listener?.onInitError()
        }
        return false
    }

    override fun getType(): ConfigType {
        return ConfigType.ONLY_MID
    }

    /**
     * Re-fetches without re-reading the local file; the new result comes only through
     * listener.onRefresh, and nothing is fetched when appConfigInfo is null.
     */
    fun updateConfig() {
        if (TextUtils.isEmpty(fileName)) {
            Log.e(TAG, "updateConfig is Empty. fileName = $fileName")
            return
        }
        if (ConfigManager.listener == null) {
            Log.e(TAG, "updateConfig listener is null")
            return
        }
        NetUtil.downloadFile(fileName, ConfigManager.listener)
    }
}
