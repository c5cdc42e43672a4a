/*
 * Intercepts calls made through a reflective proxy and forwards each one to target. Before
 * forwarding, any call whose first argument is an AdapterData is decorated: it gets a Cookie
 * header built from a device id and from app, analytics and platform details, and Rp currency
 * values in its params are rewritten to IDR. The device id is read from KVUtils storage, or
 * created once and stored there. The lazy udid caches it per instance, so the storage lookup runs
 * only on the first decorated call.
 */
package com.ixvonia.ui.common.net

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.ixvonia.log.ULog
import com.ixvonia.net.adapter.AdapterData
import com.ixvonia.net.proxy.BaseRequestProxy
import com.ixvonia.sdk.utils.DeviceUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.KVUtils
import com.ixvonia.ui.common.util.PackageUtil
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.UUID

class RequestProxy : BaseRequestProxy() {
    /**
     * Computed on first access with the default empty secretCode, so the id begins with just the
     * marker 1 or 2.
     */
    val udid by lazy {
        getDeviceId()
    }

    companion object {
        const val KEY_DEVICE_ID = "QUEST_KEY_DEVICE_ID"
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        if (args != null && args[0] != null && args[0] is AdapterData) {
            val data = args[0] as AdapterData
            //发送的包装一下参数
            val header = data.headers ?: HashMap()
            // This overwrites any existing Cookie entry. When package info is unavailable the
            // version falls back to an empty string, giving app_version=; in the cookie.
            val cookie =
                "appImei=${udid};"+
                        "app_name=lansatra;"+
                        "app_version=${PackageUtil.getVersionInfo(MyApplication.instance.applicationContext)?.versionName?:""};" +
                        "anonymousId=${SensorsDataAPI.sharedInstance().anonymousId};" +
                        "app_platform=android${android.os.Build.VERSION.SDK_INT}"
            header["Cookie"] = cookie
            // The map is written back because a new HashMap is used when the request had no
            // headers.
            data.headers = header

            // Each of the three currency keys is checked and rewritten on its own. A null params
            // map skips all three.
            if(data.params?.get("currencyType") == "Rp") {
                data.params?.put("currencyType","IDR")
            }
            if(data.params?.get("payCurrencyType") == "Rp") {
                data.params?.put("payCurrencyType","IDR")
            }
            if(data.params?.get("currencyCode") == "Rp") {
                data.params?.put("currencyCode","IDR")
            }
        }
        ULog.i("request:${args?.get(0)} method:${method?.name}")
        // The possibly modified args are forwarded in their original order, and the target's
        // result is returned unchanged.
        return if (args != null) {
            method?.invoke(this.target, *args)
        } else {
            method?.invoke(this.target)
        }
    }

    /**
     * 获取设备id
     * 已有的id能取到直接返回，否则：
     * 1.取不到androidid的情况下，直接用UUID生成，前缀后加"1"
     * 2.其他情况用androidid生成的UUID，前缀后加"2"
     * 生成的id会保存下来
     */
    fun getDeviceId(secretCode: String? = ""): String {
        var udid = KVUtils.instance.getString(KEY_DEVICE_ID)
        if (udid.isNullOrEmpty()) {
            val androidId = DeviceUtils.getAndroidID()
            udid = if (androidId.isNullOrEmpty()) {
                saveUdid((secretCode ?: "") + "1", "")
            } else {
                saveUdid((secretCode ?: "") + "2", androidId)
            }
        }
        ULog.d("RequestProxy getDeviceId , deviceId = $udid")
        return udid
    }

    private fun saveUdid(secretCode: String, seed: String): String {
        val deviceId = getUdid(secretCode, seed)
        KVUtils.instance.put(KEY_DEVICE_ID, deviceId)
        return deviceId
    }

    /**
     * A name-based UUID is derived from the seed bytes, so the same Android ID always gives the
     * same id. For example, with an empty secretCode the result is "2" followed by 32 hex digits,
     * with the dashes removed. An empty seed gets a random UUID instead, so that id is fixed only
     * by being saved.
     */
    private fun getUdid(secretCode: String, seed: String): String {
        return if (seed == "") {
            "$secretCode${UUID.randomUUID().toString().replace("-", "")}"
        } else {
            val udidHex = UUID.nameUUIDFromBytes(seed.toByteArray()).toString().replace("-", "")
            "$secretCode$udidHex"
        }

    }
}
