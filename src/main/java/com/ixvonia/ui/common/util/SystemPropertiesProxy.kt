package com.ixvonia.ui.common.util

import android.content.Context
import com.ixvonia.log.ULog

/**
 * Reads Android system properties through the hidden android.os.SystemProperties class.
 */
object SystemPropertiesProxy {

    /**
     * The value of the property, or "" when it is unset or cannot be read.
     */
    @JvmStatic
    fun getString(context: Context?, key: String): String {
        return try {
            val loader = context?.classLoader ?: SystemPropertiesProxy::class.java.classLoader
            val clazz = Class.forName("android.os.SystemProperties", true, loader)
            val get = clazz.getMethod("get", String::class.java, String::class.java)
            (get.invoke(null, key, "") as? String) ?: ""
        } catch (e: Exception) {
            ULog.e("SystemPropertiesProxy getString $key fail: ${e.message}")
            ""
        }
    }
}
