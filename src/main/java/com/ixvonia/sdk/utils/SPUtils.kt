/*
 * Keeps one wrapper per preferences name in a shared map, so every getInstance call with the same
 * name returns the same object and the same file. Each write opens a fresh editor for a single
 * key. Reads fall back to the caller's default when the key is missing.
 */
package com.ixvonia.sdk.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value helper over one SharedPreferences file per name ("spUtils" by default). Writes are
 * applied asynchronously.
 */
class SPUtils private constructor(name: String) {

    private val sp: SharedPreferences = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE)

    companion object {
        private const val DEFAULT_NAME = "spUtils"
        private val INSTANCES = HashMap<String, SPUtils>()

        @JvmStatic
        fun getInstance(): SPUtils = getInstance("")

        @JvmStatic
        fun getInstance(name: String?): SPUtils {
            // A blank name such as "" or "  " maps to "spUtils", so getInstance() and
            // getInstance(" ") share one instance.
            val spName = if (name.isNullOrBlank()) DEFAULT_NAME else name
            // HashMap is not synchronized, so the lock stops two threads from creating two
            // wrappers for one name.
            synchronized(INSTANCES) {
                return INSTANCES.getOrPut(spName) { SPUtils(spName) }
            }
        }
    }

    fun put(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    /** isCommit writes synchronously (commit) instead of apply. */
    fun put(key: String, value: String?, isCommit: Boolean) {
        val editor = sp.edit().putString(key, value)
        // commit blocks until the write reaches disk; its success flag is dropped here.
        if (isCommit) editor.commit() else editor.apply()
    }

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    @JvmOverloads
    fun getString(key: String, defaultValue: String? = ""): String? = sp.getString(key, defaultValue)

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }
}
