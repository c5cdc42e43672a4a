package com.ixvonia.ui.common.config

import android.util.Log
import com.ixvonia.sdk.env.EnvironmentManager
import com.ixvonia.ui.common.background.BackgroundManager
import com.ixvonia.ui.common.base.BaseApplication

/**
 * The server environment of this run, read once at the start of every process.
 */
object EnvironmentConfig {

    /**
     * Applies the environment chosen on this device (EnvironmentManager, e.g. "saas2") as
     * BackgroundManager.mode, so lookups of the environment by name use it from the start. Without
     * a chosen environment the build's default mode is kept.
     */
    @JvmStatic
    fun initConfig() {
        val app = BaseApplication.getApp() ?: return
        val env = EnvironmentManager.getEnvContext(app)
        if (env.isNotBlank()) {
            BackgroundManager.mode = env
        }
        Log.d("EnvironmentConfig", "env = $env mode = ${BackgroundManager.mode}")
    }
}
