package com.ixvonia.sdk.utils

import android.app.Application
import java.util.concurrent.Executors

/**
 * Start-up of the utils of this package: [init] hands them the Application (activity tracking
 * included), [preLoad] warms what the first screens read, off the main thread.
 */
object UtilsBridge {

    @JvmStatic
    fun init(app: Application) {
        Utils.init(app)
    }

    /** Creates the shared JSON converter of GsonUtils in the background, before its first use. */
    @JvmStatic
    fun preLoad() {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                GsonUtils.toJson(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        executor.shutdown()
    }
}
