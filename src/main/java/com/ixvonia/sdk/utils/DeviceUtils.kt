package com.ixvonia.sdk.utils

import android.annotation.SuppressLint
import android.provider.Settings
import java.net.NetworkInterface

/** Identifiers of this device. */
object DeviceUtils {

    private const val INVALID_MAC = "02:00:00:00:00:00"

    /** The Wi-Fi (wlan0, else the first other hardware) MAC as "aa:bb:..", or "" when unknown. */
    @JvmStatic
    fun getMacAddress(): String {
        return try {
            val interfaces = NetworkInterface.getNetworkInterfaces()?.toList() ?: return ""
            val ordered = interfaces.sortedBy { if (it.name.equals("wlan0", true)) 0 else 1 }
            for (ni in ordered) {
                val bytes = ni.hardwareAddress ?: continue
                if (bytes.size != 6) continue
                val mac = bytes.joinToString(":") { "%02x".format(it) }
                if (mac != INVALID_MAC && mac != "00:00:00:00:00:00") return mac
            }
            ""
        } catch (e: Exception) {
            ""
        }
    }

    /** Settings.Secure.ANDROID_ID, or "" when unavailable. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidID(): String {
        val id = Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID)
        return if (id == null || id == "9774d56d682e549c") "" else id
    }
}
