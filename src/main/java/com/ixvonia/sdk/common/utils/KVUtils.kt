/*
 * Wraps an MMKV key-value store behind typed put and get calls. getInstance caches one KVUtils per
 * store id in a concurrent map. A null or empty id maps to the "ConnectSP" store, which is also
 * the object held by the instance field. Every accessor goes through kv, which exists only after
 * init opens the MMKV store, so init must run on each instance before any read or write.
 */
package com.ixvonia.sdk.common.utils

import com.tencent.mmkv.MMKV
import com.ixvonia.log.ULog
import java.util.concurrent.ConcurrentHashMap

/**
 * 键值存储工具类，基于MMKV实现
 */
@Suppress("UNCHECKED_CAST", "unused")
class KVUtils private constructor(
    private val spName: String// MMKV 实例ID
) {
  /**
   * Assigned only in init; any put or get before that throws UninitializedPropertyAccessException,
   * and getInstance does not call init.
   */
  private lateinit var kv: MMKV

  fun put(key: String, value: String?) {
    kv.putString(key, value)
  }

  fun getString(key: String): String? {
    return kv.getString(key, null)
  }

  fun getString(key: String, defaultValue: String?): String? {
    return kv.getString(key, defaultValue)
  }

  fun put(key: String, value: Int) {
    kv.putInt(key, value)
  }

  /**
   * 读取Int值
   * @param key
   * @return 如果无此值，默认是-1
   */
  @JvmOverloads
  fun getInt(key: String, defaultValue: Int = -1): Int {
    // A stored -1 looks the same as a missing key, so use contains when the two must be told
    // apart.
    return kv.getInt(key, defaultValue)
  }

  fun put(key: String, value: Long) {
    kv.putLong(key, value)
  }

  @JvmOverloads
  fun getLong(key: String, defaultValue: Long = -1L): Long {
    return kv.getLong(key, defaultValue)
  }

  fun put(key: String, value: Float) {
    kv.putFloat(key, value)
  }

  @JvmOverloads
  fun getFloat(key: String, defaultValue: Float = -1f): Float {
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

  @JvmOverloads
  fun getStringSet(key: String, defaultValue: Set<String>? = emptySet<String>()): Set<String>? {
    // A missing key yields an empty set rather than null unless the caller passes null as the
    // default.
    return kv.getStringSet(key, defaultValue)
  }

  fun getAll(): Map<String, *> {
    return kv.all
  }

  fun contains(key: String): Boolean {
    return kv.contains(key)
  }

  fun remove(key: String) {
    kv.remove(key)
  }

  /**
   * 清除所有数据
   */
  fun clear() {
    kv.clearAll()
  }

  fun init(key: String?) {
    // A null or empty key opens the store in multi-process mode with no crypt key. Any other key
    // opens it in single-process mode with that key as the MMKV crypt key. Calling init again
    // replaces kv with the newly opened store.
    if (key.isNullOrEmpty()) {
      ULog.d("mmkvKey is null or empty")
      kv = MMKV.mmkvWithID(spName, MMKV.MULTI_PROCESS_MODE)
    } else {
      kv = MMKV.mmkvWithID(spName,
          MMKV.SINGLE_PROCESS_MODE,
          key)
    }
  }

  companion object {
    private const val mmkvEn = "cmLzs5Kn78NoZPP066iZlp5QiCWk3vEf9YsqzBvnTpk="
    /**
     * This map must be declared before instance, because companion initializers run in order and
     * instance calls getInstance, which reads the map.
     */
    private val SP_UTILS_MAP: MutableMap<String, KVUtils> = ConcurrentHashMap()

    /** The default store ("ConnectSP"), the same instance getInstance() returns. */
    @JvmField
    val instance: KVUtils = getInstance()

    fun getInstance(): KVUtils {
      return getInstance("")
    }
    /**
     * 获取KVUtils实例，按名称缓存
     * @param spName MMKV 实例ID，为空时使用默认名称
     */
    fun getInstance(spName: String?): KVUtils {
      var spValue = spName
      // For example, getInstance(null) and getInstance("") both resolve to "ConnectSP" and return
      // the same object as instance.
      if (spName.isNullOrEmpty()) {
        spValue = "ConnectSP"
      }
      var utils = SP_UTILS_MAP.get(spValue)
      if (utils == null) {
        synchronized(KVUtils::class.java) {
          // Checked again under the lock so that two threads missing on the fast lookup cannot
          // both create a KVUtils for the same id.
          if (SP_UTILS_MAP.get(spValue).also { utils = it } == null) {
            utils = KVUtils(spValue!!)
            SP_UTILS_MAP.put(spValue!!, utils!!)
          }
        }
      }
      return utils!!
    }
  }
}
