package com.ixvonia.ui.common.util

import android.util.LruCache

/**
 * Process-memory key-value cache (least recently used entries drop out beyond MAX_COUNT). Values
 * live only as long as the process.
 */
class CacheMemoryUtils private constructor(maxCount: Int) {

    private val cache = LruCache<String, Any>(maxCount)

    companion object {
        private const val MAX_COUNT = 256

        private val DEFAULT by lazy { CacheMemoryUtils(MAX_COUNT) }

        @JvmStatic
        fun getInstance(): CacheMemoryUtils = DEFAULT
    }

    /** Stores the value; a null value removes the key. */
    fun put(key: String, value: Any?) {
        if (value == null) cache.remove(key) else cache.put(key, value)
    }

    fun get(key: String): Any? = cache.get(key)

    /** Removes the key and returns its value, if any. */
    fun remove(key: String): Any? = cache.remove(key)
}
