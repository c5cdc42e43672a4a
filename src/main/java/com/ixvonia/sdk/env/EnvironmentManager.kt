package com.ixvonia.sdk.env

import android.content.Context
import android.util.Log
import java.io.File

/**
 * The service environment chosen on the device (e.g. "saas2", "dev", "huidu"), kept in a file in
 * the app's cache directory. An empty value means the build's own environment. A switch is read
 * at the next start of the app.
 */
object EnvironmentManager {

    private const val TAG = "EnvironmentManager"
    private const val ENV_FILE_NAME = "environment"

    private fun envFile(context: Context): File = File(context.cacheDir, ENV_FILE_NAME)

    /** The chosen environment, "" when none was chosen. */
    @JvmStatic
    fun getEnvContext(context: Context): String {
        val file = envFile(context)
        Log.d(TAG, "isEnvFileExist path = ${file.path} exist = ${file.exists()}")
        return try {
            if (file.exists()) file.readText().trim() else ""
        } catch (e: Exception) {
            Log.e(TAG, "read env failed: ${e.message}")
            ""
        }
    }

    /** Stores [env] for the next start; false when it could not be written. */
    @JvmStatic
    fun switchEnv(env: String, context: Context): Boolean {
        return try {
            envFile(context).writeText(env.trim())
            true
        } catch (e: Exception) {
            Log.e(TAG, "write env failed: ${e.message}")
            false
        }
    }
}
