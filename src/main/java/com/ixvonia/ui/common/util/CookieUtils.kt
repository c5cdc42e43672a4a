/*
 * Builds a semicolon-separated cookie string from app version, language, analytics and device
 * values. It also owns a device id kept in key-value storage. The lazy udid reads that id once
 * through getDeviceId. getDeviceId reuses a stored id, or else builds one from the Android ID or a
 * random UUID, adds a prefix and saves it, so later launches get the same value.
 */
package com.ixvonia.ui.common.util

import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.DeviceUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseApplication
import java.util.UUID

object CookieUtils {
    const val KEY_DEVICE_ID = "QUEST_KEY_DEVICE_ID"

    fun getCookie() :String{
        val accid = udid
        val buffer = StringBuilder()
        buffer.append("appImei=$accid;")
        buffer.append("app_name=Lansatra;")
        buffer.append("app_version=${PackageUtil.getVersionInfo(BaseApplication.instance.applicationContext)?.versionName ?: ""};")
        buffer.append("langType=${RequestUtil.getLangType()};")
        buffer.append("anonymousId=${SensorsDataAPI.sharedInstance().getAnonymousId()};")
        // A stored login customer id wins; otherwise the analytics distinct id is used, and the
        // field is left out only when both are null.
        val customerId = KVUtils.instance.getString("LOGIN_CUSTOMER_ID") ?: SensorsDataAPI.sharedInstance().distinctId
        if (customerId!=null) buffer.append("customerId=$customerId;")
        // The last field has no trailing semicolon.
        buffer.append("app_platform=android${Build.VERSION.SDK_INT}")
        return buffer.toString()
    }


    fun getDeviceId(prefix: String? = "") : String {
        //本地保存的设备id
        var deviceId = KVUtils.instance.getString(KEY_DEVICE_ID)
        if (deviceId.isNullOrEmpty()) {
            val androidId = DeviceUtils.getAndroidID()
            deviceId = if (androidId.isNullOrEmpty()) {//androidId 为空
                // Prefix "1" marks a random id and "2" an id built from the Android ID; with the
                // default empty prefix, an Android-ID-based id is "2" followed by 32 hex
                // characters.
                saveUdid((prefix ?: "") + "1", "")
            } else {
                saveUdid((prefix ?: "") + "2", androidId)
            }
        }
        ULog.d("RequestProxy getDeviceId , deviceId = $deviceId")
        return deviceId
    }

    private fun saveUdid(prefix: String, udid: String): String {
        val nuuid = getUdid(prefix, udid)
        KVUtils.instance.put(KEY_DEVICE_ID, nuuid)
        return nuuid
    }

    private fun getUdid(prefix: String, udid: String): String {
        // An empty source gives a random UUID; otherwise the name-based UUID makes the same input
        // always produce the same id.
        if (udid == "") {
            return prefix + UUID.randomUUID().toString().replace("-", "")
        }
        return prefix + UUID.nameUUIDFromBytes(udid.toByteArray()).toString().replace("-", "")
    }

    val udid: String by lazy {
        getDeviceId()
    }
}
