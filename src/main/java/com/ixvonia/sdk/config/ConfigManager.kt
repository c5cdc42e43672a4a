package com.ixvonia.sdk.config

import android.app.Application
import android.util.ArrayMap
import android.util.Log
import com.ixvonia.sdk.config.mode.IConfigMode

/**
 * Shared state of the config module: the application the config files are read and cached with,
 * the listener and mode of the current load, the build parameters of the mid config and the
 * key/value pairs of the uService config.
 */
object ConfigManager {

    private const val TAG = "ConfigManager"

    // A field, so that the getApp() below does not clash with a generated getter.
    @JvmField
    var app: Application? = null

    var listener: ConfigStateListener? = null

    lateinit var configMode: IConfigMode

    lateinit var configParams: BuildParams

    /** Filled by UConfigMode from the uService properties file. */
    val propertyConfigs = ArrayMap<String, String>()

    var UCONFIG_INIT = false

    fun getApp(): Application? = app

    /**
     * Must run before any config file is loaded: the files are copied to and read from the
     * application's cache directory.
     */
    fun init(application: Application, baseUrl: String?, isTestEnvironment: Boolean) {
        app = application
        Log.d(TAG, "init baseUrl = $baseUrl, isTestEnvironment = $isTestEnvironment")
    }
}
