/*
 * Builds the cookie string sent with requests and supplies a device id kept in private
 * preferences. getCookie reads the lazily cached udid, so the id is loaded or generated once per
 * process.
 */
package com.ixvonia.sdk.usim.core.util

import com.ixvonia.sdk.tracker.util.Utils
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.ixvonia.sdk.usim.core.LocaleHelper
import com.ixvonia.sdk.usim.core.SimLogger
import java.util.UUID

object CookieUtils {
  const val KEY_DEVICE_ID = "QUEST_KEY_DEVICE_ID"

  private val sharedPreferences: SharedPreferences by lazy {
    Utils.getContext().getSharedPreferences("ConfigPreferences", Context.MODE_PRIVATE)
  }

  val udid: String by lazy {
    getDeviceId()
  }

  /**
   * Produces semicolon-separated key=value pairs with no trailing semicolon, e.g.
   * appImei=<id>;packageName=<pkg>;app_version=<name>;langType=<locale>;app_platform=android34,
   * with app_name inserted after appImei only when the token is non-empty.
   */
  fun getCookie(configService: SimLogger): String {
    val cookie = StringBuilder()
    cookie.append("appImei=${udid};")
    val token = configService.getToken()
    if (token != null && token.isNotEmpty()) {
      val app_name: String =
        if (configService.getUserId() == "EA00000004" || configService.getUserId() == "EA00000484") {
          configService.getToken() ?: ""
        } else {
          "1.1.3.09"
        }
      cookie.append("app_name=${app_name};")
    }
    cookie.append("packageName=${Utils.getContext().packageName};")
    cookie.append("app_version=${Utils.getVersionInfo(Utils.getContext())?.versionName ?: ""};")
    cookie.append("langType=${LocaleHelper.getSupportedLocale()};")
    cookie.append("app_platform=android" + Build.VERSION.SDK_INT)
    return cookie.toString()
  }

  /**
   * Returns the saved id or, when none is saved, a new 32-character hex UUID without dashes,
   * stored asynchronously through apply.
   */
  fun getDeviceId(): String {
    val deviceId = sharedPreferences.getString(KEY_DEVICE_ID, "") ?: ""
    if (deviceId.isEmpty()) {
      val uuid = UUID.randomUUID().toString().replace("-", "")
      sharedPreferences.edit().apply {
        putString(KEY_DEVICE_ID, uuid)
        apply()
      }
      return uuid
    }
    return deviceId
  }
}
