package com.ixvonia.sdk.utils

import android.os.Build

/**
 * 手机厂商 ROM 判断
 */
object RomUtils {

    private const val HUAWEI = "huawei"

    /**
     * true when the brand or the manufacturer is Huawei, case ignored.
     */
    @get:JvmName("isHuaweiRom")
    val isHuawei: Boolean
        get() = HUAWEI.equals(Build.BRAND, true) || HUAWEI.equals(Build.MANUFACTURER, true)

    @JvmStatic
    fun isHuawei(): Boolean = isHuawei
}
