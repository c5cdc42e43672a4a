/*
 * Wraps an MMKV store with typed get and put methods and keeps one wrapper per store name.
 * getInstance creates the wrapper or returns the existing one. init must run on it before any read
 * or write, because every accessor uses the lateinit kv and would otherwise throw
 * UninitializedPropertyAccessException.
 */
package com.ixvonia.sdk.tracker.util

import com.tencent.mmkv.MMKV

internal class KVUtils private constructor(_name: String) {

    companion object {
        private val mmkvEn = "cmLzs5Kn78NoZPP066iZlp5QiCWk3vEf9YsqzBvnTpk="

        private val SP_UTILS_MAP  = java.util.concurrent.ConcurrentHashMap<String, KVUtils>()

        fun getInstance(): KVUtils {
            return getInstance("")
        }

        fun getInstance(_name: String?): KVUtils {
            // Null and empty names both map to "ConnectSP", so getInstance() and getInstance("")
            // share one wrapper.
            val spName = if (_name == null || _name.isEmpty()) {
                "ConnectSP"
            } else {
                _name
            }
            var instance = SP_UTILS_MAP[spName]
            // The map is checked again inside the lock so that two threads which both missed it do
            // not each create and store a wrapper for the same name.
            if (instance == null) {
                synchronized(KVUtils::class.java) {
                    instance = SP_UTILS_MAP[spName]
                    if (instance == null) {
                        instance = KVUtils(spName)
                        SP_UTILS_MAP[spName] = instance as KVUtils
                    }
                }
            }
            return instance as KVUtils
        }
    }

    private lateinit var kv: MMKV

    private val spName: String = _name

    /**
     * Without a key the store opens in multi-process mode; with a key it opens in single-process
     * mode, encrypted with that key. Calling init again replaces kv with a newly opened handle.
     */
    fun init(key: String?) {
        if(key.isNullOrEmpty()){
            kv = MMKV.mmkvWithID(spName, MMKV.MULTI_PROCESS_MODE)!!
        }else{
            kv = MMKV.mmkvWithID(spName, MMKV.SINGLE_PROCESS_MODE, key)!!
        }
    }

    fun put(key: String, value: Boolean) {
        kv.putBoolean(key, value)
    }

    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return kv.getBoolean(key, defaultValue)
    }

    fun put(key: String, value: Int) {
        kv.putInt(key, value)
    }

    /**
     * For absent keys, the one-argument getters return -1 for Int, Long and Float, false for
     * Boolean, null for String and an empty set for string sets. A stored -1 therefore cannot be
     * told apart from a missing key without using contains.
     */
    fun getInt(key: String): Int {
        return getInt(key, -1)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return kv.getInt(key, defaultValue)
    }

    fun put(key: String, value: Long) {
        kv.putLong(key, value)
    }

    fun getLong(key: String): Long {
        return getLong(key, -1L)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return kv.getLong(key, defaultValue)
    }

    fun put(key: String, value: Float) {
        kv.putFloat(key, value)
    }

    fun getFloat(key: String): Float {
        return getFloat(key, -1f)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return kv.getFloat(key, defaultValue)
    }

    fun put(key: String, value: String?) {
        kv.putString(key, value)
    }

    fun getString(key: String): String? {
        return getString(key, null)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return kv.getString(key, defaultValue)
    }

    fun put(key: String, value: MutableSet<String>) {
        kv.putStringSet(key, value)
    }

    fun getStringSet(key: String): Set<String>? {
        return getStringSet(key, emptySet())
    }

    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>? {
        return kv.getStringSet(key, defaultValue)
    }

    fun remove(key: String) {
        kv.remove(key)
    }

    fun clear() {
        kv.clearAll()
    }

    operator fun contains(key: String): Boolean {
        return kv.contains(key)
    }

    fun getAll(): MutableMap<String, *> {
        return kv.all
    }
}
