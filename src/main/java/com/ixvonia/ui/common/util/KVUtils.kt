/*
 * Wraps one MMKV key-value store per name and exposes typed getters and setters over it. Instances
 * come only from getInstance. It maps a null or empty name to "ConnectSP" and caches one KVUtils
 * per name in a concurrent map, so repeated lookups share the same store. Each instance opens its
 * store once in init. It uses the application's MMKV key in single-process mode when that key is
 * present, and otherwise opens the store without a key in multi-process mode.
 */
package com.ixvonia.ui.common.util

import com.tencent.mmkv.MMKV
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.MyApplication

class KVUtils private constructor(spName: String) {

    private val kv: MMKV

    /**
     * The key is read only at construction, so a key that becomes available later does not change
     * an instance already cached in the map.
     */
    init {
        var sp = MyApplication.getInstance().specialKeyManager?.getMMKVKey()
        kv = if(sp.isNullOrEmpty()){

            ULog.d("mmkvKey is null or empty")
            MMKV.mmkvWithID(spName, MMKV.MULTI_PROCESS_MODE)
        }else{
            MMKV.mmkvWithID(spName, MMKV.SINGLE_PROCESS_MODE, sp)
        }

    }

    fun put(key: String, value: String?) {
        kv.putString(key, value)
    }

    /**
     * The one-argument getters default to null for strings, -1 for numbers, false for booleans and
     * an empty set for string sets. A stored -1 or false therefore looks the same as a missing
     * key, and contains is needed to tell them apart.
     */
    fun getString(key: String): String? {
        return getString(key, null)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return kv.getString(key, defaultValue)
    }

    fun put(key: String, value: Int) {
        kv.putInt(key, value)
    }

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

    fun put(key: String, value: Boolean) {
        kv.putBoolean(key, value)
    }

    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return kv.getBoolean(key, defaultValue)
    }

    fun put(key: String, value: Set<String>?) {
        kv.putStringSet(key, value)
    }

    fun getStringSet(key: String): Set<String>? {
        return getStringSet(key, emptySet())
    }

    fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        return kv.getStringSet(key, defaultValue)
    }

    val all: MutableMap<String, *>
        get() = kv.all

    fun contains(key: String): Boolean {
        return kv.contains(key)
    }

    fun remove(key: String) {
        kv.remove(key)
    }

    fun clear() {
        kv.clearAll()
    }

    companion object {
        private const val mmkvEn = "cmLzs5Kn78NoZPP066iZlp5QiCWk3vEf9YsqzBvnTpk="
        private val SP_UTILS_MAP: MutableMap<String, KVUtils> = java.util.concurrent.ConcurrentHashMap<String, KVUtils>()
        val instance: KVUtils
            get() = getInstance("")

        fun getInstance(_name: String?): KVUtils {
            val name = if (_name.isNullOrEmpty()) "ConnectSP" else _name
            var sp = SP_UTILS_MAP[name]
            if (sp == null) {
                // Reading the map again inside the lock stops two threads that both missed it from
                // each creating a store for the same name.
                synchronized(KVUtils::class.java) {
                    sp = SP_UTILS_MAP[name]
                    if (sp == null) {
                        sp = KVUtils(name)
                        SP_UTILS_MAP[name] = sp!!
                    }
                }
            }
            return sp!!
        }
    }
}
