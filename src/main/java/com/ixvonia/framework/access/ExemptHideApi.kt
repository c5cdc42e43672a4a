package com.ixvonia.framework.access

import android.os.Build
import android.util.Log

/**
 * Lifts the hidden API restrictions (Android 9+) for this process, so the reflective calls into
 * framework classes keep working. The exemption is set through VMRuntime with methods looked up
 * by reflection on Class itself ("meta-reflection"), which the restriction does not block.
 */
object ExemptHideApi {

    private const val TAG = "ExemptHideApi"

    @Volatile
    private var unsealed = false

    /** @return true when the restrictions are off (or there are none on this version). */
    @JvmStatic
    fun unseal(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || unsealed) return true
        return try {
            val forName = Class::class.java.getDeclaredMethod("forName", String::class.java)
            val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                "getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java
            )
            val vmRuntimeClass = forName.invoke(null, "dalvik.system.VMRuntime") as Class<*>
            val getRuntime = getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null) as java.lang.reflect.Method
            val setHiddenApiExemptions = getDeclaredMethod.invoke(
                vmRuntimeClass, "setHiddenApiExemptions", arrayOf<Class<*>>(Array<String>::class.java)
            ) as java.lang.reflect.Method
            val runtime = getRuntime.invoke(null)
            // "L" is the prefix of every class signature, so every member is exempt.
            setHiddenApiExemptions.invoke(runtime, arrayOf("L") as Any)
            unsealed = true
            true
        } catch (e: Throwable) {
            Log.w(TAG, "unseal failed", e)
            false
        }
    }
}
