/*
 * Finds an MCC for the device's position and delivers it, or null, through the continuation. It
 * reads the system location, falls back to the Baidu location, asks queryBaiduCountryCode and then
 * queryCountryCode for a country code, and maps that code to an MCC with stateHolder.findMccByIso.
 */
package com.ixvonia.sdk.usim.model

import android.location.Location
import com.baidu.location.BDLocation
import com.ixvonia.log.ULog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

suspend fun TwoInOneSimModel.lookupMcc(continuation: CancellableContinuation<String?>) {
    ULog.d("TwoInOneSimClient getMCCSuspend location")
    val location: Location? = queryLocation()
    var longitude = location?.longitude
    var latitude = location?.latitude
    // Fall back to the Baidu location only when no system location is available
    if (location == null) {
        // The safe cast yields null for any result that is not a BDLocation, which ends in a null
        // result.
        val baiduLocation: BDLocation? = queryBaiduLocation() as? BDLocation
        longitude = baiduLocation?.longitude
        latitude = baiduLocation?.latitude
    }
    ULog.d(
        "TwoInOneSimClient getMCCSuspend location Longitude,Latitude=$longitude,$latitude"
    )
    // Both coordinates are needed; if either is missing, the lookup resumes with null.
    if (longitude == null || latitude == null) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    } else {
        try {
            // A null or an empty Baidu country code both fall back to queryCountryCode.
            val countryCode = queryBaiduCountryCode(latitude, longitude)?.ifEmpty {
                queryCountryCode(latitude, longitude)
            } ?: queryCountryCode(latitude, longitude)
            if (countryCode.isNullOrEmpty()) {
                ULog.d("TwoInOneSimClient getMCCSuspend countryCode=null")
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            } else {
                val mcc = stateHolder.findMccByIso(countryCode)
                if (mcc != null) {
                    if (continuation.isActive) {
                        continuation.resume(mcc.toString())
                    }
                } else {
                    ULog.d("TwoInOneSimClient getMCCSuspend mcc=null")
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception from any lookup is logged and turned into a null result, so the waiting
            // caller is still resumed.
            ULog.d("TwoInOneSimClient getMCCSuspend e=$e")
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
