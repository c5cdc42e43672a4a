/*
 * Builds the request cookie string and a persistent device identifier. The identifier is read from
 * the default KVUtils store, or generated once and saved there, so later runs reuse it. The cookie
 * embeds that identifier along with the app name, version, language and Android SDK level.
 */
package com.ixvonia.sdk.tracker.util

import android.os.Build

import com.ixvonia.sdk.tracker.TrackerSdkConfig
import com.ixvonia.sdk.tracker.UTracker
import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.utils.DeviceUtils
import com.ixvonia.ui.common.util.PackageUtil

import java.util.UUID

import kotlin.jvm.JvmStatic

internal object CookieUtils {

    /**
     * Computed on first access and then kept for the life of the process, even if the stored value
     * changes afterwards.
     */
    val uuid: String by lazy {
        getDeviceId()
    }

    @JvmStatic
    fun getCookie(): String {
        val cookie = StringBuilder()
            .append("appImei=$uuid;")
            .append("app_name=${TrackerSdkConfig.appName};")
        val context = Utils.getContext()
        val appVersion = if(UTracker.checkIsUCLApp(context)) PackageUtil.getVersionInfo(context!!)?.versionName ?: "" else "v1.3.2.3"
        // Pairs are joined with semicolons and the last pair has none; with SDK_INT 33 the string
        // ends "app_platform=android33".
        cookie
            .append("app_version=$appVersion;")
            .append("langType=${RequestUtil.getLangType()};")
            .append("app_platform=android" + Build.VERSION.SDK_INT)


        return cookie.toString()
    }

    const val KEY_DEVICE_ID = "QUEST_KEY_DEVICE_ID"

    @JvmStatic
    fun getDeviceId(prefix: String? = ""): String {
        var oldDeviceId = KVUtils.getInstance().getString(KEY_DEVICE_ID)
        // The digit after the prefix records the source: '1' marks a random ID and '2' marks one
        // derived from the Android ID.
        if (oldDeviceId.isNullOrEmpty()) {
            val androidId = DeviceUtils.getAndroidID()
            if (androidId!!.isEmpty()) {
                oldDeviceId = saveUdid(StringBuilder().append(prefix ?: "").append('1').toString(), "")
            } else {
                oldDeviceId = saveUdid(StringBuilder().append(prefix ?: "").append('2').toString(), androidId)
            }
        }
        log(LogLevel.DEBUG, "CookieUtils", "RequestProxy getDeviceId , deviceId = $oldDeviceId")
        return oldDeviceId
    }

    @JvmStatic
    private fun getUdid(prefix: String, id: String): String {
        // A name-based UUID always gives the same value for the same input, so one Android ID
        // yields one stable udid. Removing the dashes leaves 32 hex characters after the prefix.
        return if (id == "") {
            //如果为空，则生成随机udid，用UUID保证唯一
            StringBuilder(prefix).append(UUID.randomUUID().toString().replace("-", ""))
                .toString()
        } else {
            //如果有值，根据这个值生成udid，保证同一个值每次生成的结果都一样
            StringBuilder(prefix).append(
                UUID.nameUUIDFromBytes(id.toByteArray(charset = Charsets.UTF_8)).toString()
                    .replace("-", "")
            )
                .toString()
        }
    }

    @JvmStatic
    private fun saveUdid(prefix: String, id: String): String {
        val udid = getUdid(prefix, id)
        KVUtils.getInstance().put(KEY_DEVICE_ID, udid)
        return udid
    }
}
