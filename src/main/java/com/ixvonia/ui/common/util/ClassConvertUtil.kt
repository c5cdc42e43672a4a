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
}
