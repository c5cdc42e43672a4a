/*
 * Reads and creates device identifiers and sorts the device by model and brand. getDeviceID reads
 * a stored id from global settings. When that id is empty, it hashes a new UUID and asks a
 * content-provider bridge to save it. IMEI lookup tries ImeiUtil first and then a reflective
 * TelephonyManager property read. The model checks compare getDeviceModel, which prefers a system
 * property over Build.MODEL, and each one is gated by isLansatra().
 */
package com.ixvonia.ui.common.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.EncryptUtils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.base.BaseApplication
import java.lang.reflect.InvocationTargetException
import java.util.UUID

object DeviceUtil {
    private const val SETTINGS_LOCATION_GLOBAL = "Global"
    private const val LANSATRA_DEVICE_ID = "lansatra_device_id"
    private  val providerUri = "content://ixvoniaSystemApi"
    private val setSystemSetting: String = "setSystemSettings"

    fun getDeviceID(context: Context): String? {
        ULog.d("getDeviceID start")
        var deviceId = ""
        try {
            deviceId = Settings.Global.getString(
                context.contentResolver,
                LANSATRA_DEVICE_ID
            )
        } catch (e: Exception) {
            ULog.d("global getString"+" fail:"+e.cause)
        } finally {
            if (deviceId.isEmpty()) {
                // The UUID's high half is the Android ID's hash and its low half is
                // System.nanoTime(), so each call that reaches this line makes a different id. The
                // same id only comes back later if the save below succeeds.
                deviceId = EncryptUtils.getSHA1(
                    UUID(
                        Settings.System.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        ).hashCode().toLong(), System.nanoTime()
                    ).toString()
                )
                //save to global
                ULog.d("deviceId:1 false")
                // Global settings are written through the provider call, not
                // Settings.Global.putString. A failed call is only logged, and the fresh id is
                // still returned.
                setSystemSettings(context, SETTINGS_LOCATION_GLOBAL, LANSATRA_DEVICE_ID, deviceId)

            }
        }

        ULog.d("deviceId:$deviceId")

        return deviceId
    }

    private fun setSystemSettings(context: Context,
                                  location: String,
                                  key: String, value: String) {
        val bundle = Bundle()
        bundle.putString("location", location)
        bundle.putString("key", key)
        bundle.putString("value", value)
        call(context, setSystemSetting, bundle)
    }

    private fun call(context: Context, methodName: String, bundle: Bundle? = null): Bundle? {
        if (providerUri.isEmpty()) {
            ULog.d("fail to $methodName  providerUri is empty")
            return null
        }
        return try {
            val uri = Uri.parse(providerUri)
            ULog.d("Call bridge method $methodName")
            // Sends methodName with the bundle's location, key and value to the provider at
            // providerUri and returns its result bundle; any exception becomes null.
            context.contentResolver.call(uri, methodName, null, bundle)
        } catch (e: Exception) {
            ULog.d("fail to $methodName due to [${e.message}]")
            null
        }
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private fun getImei(context: Context, slotId: Int = 1): String {
        // Tries the sources in order: ImeiUtil, then the telephony property, then an empty string.
        // Reflection exceptions from propertyImei pass through uncaught.
        return telephoneImei(context, slotId) ?: propertyImei(slotId) ?: ""
    }



    private fun telephoneImei(mContext: Context, slot: Int): String? {
        val imei: String? = ImeiUtil.getRealImei()
        // An empty IMEI becomes null, so the elvis chain in getImei moves on to the next source.
        return if (imei.isNullOrEmpty()) null else imei
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun propertyImei(slotId: Int): String? {
        val manager = BaseApplication.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // getTelephonyProperty is looked up by reflection with an (int, String, String) signature.
        // getMethod throws NoSuchMethodException when the platform has no such method.
        val method = TelephonyManager::class.java.getMethod("getTelephonyProperty", *arrayOf<Class<*>>(java.lang.Integer.TYPE, String::class.java, String::class.java))
        val result = method.invoke(manager,  *arrayOf<Any>(slotId, "gsm.device.imei", ""))
        ULog.d("getTelephonyProperty:$result")
        if(result != null) return result as String

        return null
    }

    /**
     * 是否为Nokia设备
     */
    fun isNokiaDevice(): Boolean{
        // isLansatra() always returns true, so this check and the other vendor checks below always
        // return false.
        return !isLansatra()
                && (getDeviceModel() == "Nokia_N1Plus" || getDeviceModel() == "GamoraPlus")
    }

    /**
     * 是否为Advan设备
     */
    fun isAdvanDevice(): Boolean{
        return !isLansatra()
                && (getDeviceModel() == "SL652" || isAdvanOldDevice())
    }


    /**
     * 是否为Advan设备(New)
     */
    fun isAdvanNewDevice(): Boolean{
        return !isLansatra()
                && (getDeviceModel() == "SL652")
    }

    /**
     * 是否为Advan设备(Old)
     */
    fun isAdvanOldDevice(): Boolean{
        // Matches four model strings exactly and case-sensitively.
        return !isLansatra()
                && (getDeviceModel() == "5502" || getDeviceModel() == "5063"
                || getDeviceModel() == "i5g" || getDeviceModel() == "6004")
    }

    fun getDeviceModel(): String{
        val model = SystemPropertiesProxy.getString(getApp() as Context?,"ro.sys.ucloud.sim.device")
        ULog.d("getDeviceModel getDeviceModel = $model , Build.MODEL = ${Build.MODEL}")
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to Build.MODEL.
        return if (TextUtils.isEmpty(model)) Build.MODEL else model
    }


    /** 判断是不是 LansaTra 品牌 **/
    fun isLansatraDevice() : Boolean{
        val brand = Build.BRAND
        // The match ignores case, so "lansatra" in any casing counts.
        val contains = brand.contains("LansaTra",true)
        ULog.d("isLansatraDevice brand = $brand ,contains = $contains")
        return contains
    }

    fun isLansatra(): Boolean{
        return true
    }


}
