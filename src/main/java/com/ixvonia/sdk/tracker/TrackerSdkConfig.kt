/*
 * Holds the SDK's process-wide settings and hooks in one object that callers fill in before use.
 * Three of the string settings read back a fixed default when unset, and getDomainEnv maps netEnv
 * to a DomainEnv.
 */
package com.ixvonia.sdk.tracker

import android.text.TextUtils
import com.ixvonia.sdk.core.domain.entity.DomainEnv
import com.ixvonia.sdk.tracker.tracker.DevicePropsListener
import com.ixvonia.sdk.tracker.tracker.IExternalTokenInterface
import com.ixvonia.sdk.tracker.tracker.IFuncInterface
import com.ixvonia.sdk.tracker.tracker.LogPrint

object TrackerSdkConfig {

  var enterpriseCode: String? = null
  var partnerCode: String? = null

  var baseUrl: String? = null //ulife server http-baseurl
  var romKey: String? = null //ulife server rom-key

  // appid
  var appId: String? = null
    get() {
      // Null or empty reads back as the default, so setting an empty string has the same effect as
      // leaving the value unset.
      return if (field.isNullOrEmpty()) "YOUR_APP_ID" else field
    }

  var channel: String? = null
    get() {
      // Same null-or-empty fallback as appId, here to UCL_APP.
      return if (field.isNullOrEmpty()) "UCL_APP" else field
    }

  var packageMatch: String? = null

  var registerCountry: String? = null
    get() {
      return if (field.isNullOrEmpty()) "HK" else field
    }
  var appName: String? = null
  var language: String? = null

  var netKey: String? = null
  var netEnv: String? = null

  fun getDomainEnv(): DomainEnv {
    // Compared ignoring case, so saas2 gives SAAS2, while null, empty or any unlisted value such
    // as SAAS4 falls back to SAAS1.
    return when {
      TextUtils.isEmpty(netEnv) || netEnv.equals("SAAS1", ignoreCase = true) -> DomainEnv.SAAS1
      netEnv.equals("SAAS2", ignoreCase = true) -> DomainEnv.SAAS2
      netEnv.equals("SAAS3", ignoreCase = true) -> DomainEnv.SAAS3
      else -> DomainEnv.SAAS1
    }
  }

  var funcInterface: IFuncInterface? = null
  var logPrinter: LogPrint? = null
  var externalTokenInterface: IExternalTokenInterface? = null

  var token: String? = null

  var customerId: String? = null

  var devicePropsListener: DevicePropsListener? = null
}
