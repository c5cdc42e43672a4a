/*
 * Holds the fields of a device registration report. Construction captures the current endpoint id,
 * the country, the Android release, the fixed platform ANDROID and the creation time. Application
 * id, customer id, usercode, movoId and imei are left for the caller to set. Each field has a
 * matching key constant in the companion object, and each constant's string equals the property
 * name.
 */
package com.lansatra.push.reportenvent

import android.os.Build
import com.lansatra.push.ConnectPushManager
import com.ixvonia.sdk.utils.RequestUtil

class RegisterEvent {

    var endpointId: String? = null
    var country: String? = null
    var applicationId: String? = null
    var baidutoken: String
    val deviceVersion: String
    val deviceplatform: String
    var customerId: String? = null
    var usercode: String? = null
    var movoId: String? = null
    var imei: String? = null
    val timeStamp: Long

    init {
        endpointId = ConnectPushManager.getInstance().currentEndPointId
        country = RequestUtil.getCountryIso()
        // Starts empty; callers may overwrite it.
        baidutoken = ""
        // Concatenating with an empty string turns a null release into the text null instead of
        // failing.
        deviceVersion = "" + Build.VERSION.RELEASE
        deviceplatform = "ANDROID"
        timeStamp = System.currentTimeMillis()
    }

    override fun toString(): String {
        return "RegisterEvent(endpointId='$endpointId', applicationId='$applicationId'," +
                " country='$country', baidutoken='$baidutoken', deviceVersion='$deviceVersion'," +
                " deviceplatform='$deviceplatform', customerId=$customerId, " +
                "usercode=$usercode, movoId=$movoId, imei=$imei, timeStamp=$timeStamp)"
    }

    companion object {
        const val ENDPOINTID = "endpointId"
        const val COUNTRY = "country"
        const val BAIDUTOKEN = "baidutoken"
        const val APPLICATIONID = "applicationId"
        const val DEVICEVERSION = "deviceVersion"
        const val DEVICEPLATFORM = "deviceplatform"
        const val CUSTOMERID = "customerId"
        const val USERCODE = "usercode"
        const val MOVOID = "movoId"
        const val IMEI = "imei"
        const val TIME_STAMP = "timeStamp"
    }
}
