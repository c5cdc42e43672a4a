package com.ixvonia.ui.common.util

import com.ixvonia.sdk.utils.GsonUtils

object ClassConvertUtil {
    /**
     * Round-trips through JSON, so any serialization or parse failure returns null instead of
     * throwing.
     */
    inline fun <reified T> convertClass(any: Any): T? {
        try {
            return GsonUtils.fromJson(GsonUtils.toJson(any), T::class.java)
        } catch (e: Exception) {
        }
        return null
    }

    /** any itself as a T when it is one (no conversion), else null. */
    @JvmStatic
    fun <T> safeCastType(any: Any?, clazz: Class<T>): T? =
        if (clazz.isInstance(any)) clazz.cast(any) else null

    /** The receiver converted to T by the same JSON round trip; null on failure. */
    inline fun <reified T> Any.convert(): T? = convert(this, T::class.java)

    /** Same JSON round trip as convertClass, with the target class given; null on failure. */

    @JvmStatic
    fun <T> convert(any: Any, clazz: Class<T>): T? {
        try {
            return GsonUtils.fromJson(GsonUtils.toJson(any), clazz)
        } catch (e: Exception) {
        }
        return null
    }

    /** This object as a T, by the same JSON round trip as convert; null on failure. */
    fun <T> Any.toEntity(clazz: Class<T>): T? = convert(this, clazz)
}
