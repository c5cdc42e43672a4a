package com.ixvonia.ui.common.util

import com.ixvonia.sdk.utils.Utils

/** Text of bundled assets and raw resources, read as UTF-8. */
object ResourceUtils {

    /** The whole asset [assetsFilePath]; "" when it cannot be read. */
    @JvmStatic
    fun readAssets2String(assetsFilePath: String): String {
        return try {
            Utils.getApp().assets.open(assetsFilePath).use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: Exception) {
            ""
        }
    }

    /** The whole raw resource [resId]; "" when it cannot be read. */
    @JvmStatic
    fun readRaw2String(resId: Int): String {
        return try {
            Utils.getApp().resources.openRawResource(resId).use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: Exception) {
            ""
        }
    }
}
