/*
 * Loads the uService file and copies its properties into ConfigManager.propertyConfigs, then sets
 * UCONFIG_INIT so that getConfigValue can read them. The listener gets onInitSuccess with a null
 * payload, or onInitError when the file does not load.
 */
package com.ixvonia.sdk.config.mode

import android.util.Log
import com.ixvonia.sdk.config.ConfigManager
import com.ixvonia.sdk.config.ConfigResult
import com.ixvonia.sdk.config.ConfigType
import com.ixvonia.sdk.config.parser.ConfigParser

/**
 * uService的配置方式
 */
class UConfigMode @JvmOverloads constructor(
        var fileName: String = ""
) : IConfigMode {

    val TAG = "UConfigMode"

    override fun initMode(): Boolean {
        val fileAsArray = ConfigParser.loadAssetsFile(fileName, true)
        if (fileAsArray != null) {
            ConfigParser.setProperty(fileAsArray, ConfigManager.propertyConfigs)
            // The flag is set only after setProperty has filled the map, so getConfigValue never
            // reads it before that.
            ConfigManager.UCONFIG_INIT = true
            Log.d(TAG, "initUConfigManager UCONFIG_INIT = ${ConfigManager.UCONFIG_INIT}")
            ConfigManager.listener?.onInitSuccess(ConfigResult(true, ConfigManager.configMode, null))
            return true
        } else {
            ConfigManager.listener?.onInitError()
        }
        return false
    }

    override fun getType(): ConfigType {
        return ConfigType.ONLY_USERVICE
    }

    /**
     * Before a successful initMode this returns an empty string, which callers cannot tell apart
     * from an empty value; after it, the value comes straight from propertyConfigs and may be
     * null.
     */
    fun getConfigValue(key: String): String? {
        if (ConfigManager.UCONFIG_INIT) {
            val value = ConfigManager.propertyConfigs[key]
            Log.d(TAG, "getConfig propertyConfigs key = $key, value = $value")
            return value
        } else {
            Log.d(TAG, "getConfigValue need init first")
            return ""
        }
    }

}
