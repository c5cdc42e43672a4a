package com.ixvonia.ui.common.util

import android.os.Environment
import com.ixvonia.sdk.utils.Utils

/**
 * App file paths.
 */
object PathUtils {

    /**
     * The app's external files directory when external storage is mounted, else its internal
     * files directory.
     */
    @JvmStatic
    fun getFilesPathExternalFirst(): String {
        val app = Utils.getApp()
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            app.getExternalFilesDir(null)?.let { return it.absolutePath }
        }
        return app.filesDir.absolutePath
    }
}
