/*
 * Describes the app and device for the AppMessage reply; @Keep preserves its field names for JSON.
 */
package com.ixvonia.ui.main.mall.bean

import androidx.annotation.Keep

@Keep
data class AppMessageBean(
    val appName : String?,
    val appVersion : String?,
    val paltform : String?,
    val systemVersion : String?,
    val deviceId : String?,
    val model : String?
)
