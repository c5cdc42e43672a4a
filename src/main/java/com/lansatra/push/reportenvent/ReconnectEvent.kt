/*
 * Holds the fields of a reconnect report. Construction fills in the current endpoint id, the
 * country, an empty baidutoken and the creation time, and callers set the rest. The companion
 * constants name keys for most fields, but token, pushPlatform, version and appName have no
 * constant and are left out of toString.
 */
package com.lansatra.push.reportenvent

import com.lansatra.push.ConnectPushManager
import com.ixvonia.sdk.utils.RequestUtil

class ReconnectEvent {


    var endpointId: String? = null
    var country: String? = null
    var baidutoken: String
    var usercode: String? = null
    var imei: String? = null
    var messageId: String? = null
    var customerId: String? = null
    var token: String? = null
    var pushPlatform: String? = null
    var version: String? = null
    var appName: String? = null
    val timeStamp: Long

    init {
        endpointId = ConnectPushManager.getInstance().currentEndPointId
        country = RequestUtil.getCountryIso()
        // Non-null but empty until a caller sets it.
        baidutoken = ""
        timeStamp = System.currentTimeMillis()
    }

    override fun toString(): String {
        return "ReconnectEvent(endpointId='$endpointId', country='$country', baidutoken='$baidutoken'," +
                " usercode=$usercode, imei=$imei, messageId=$messageId, customerId=$customerId, timeStamp=$timeStamp)"
    }

    companion object {
        const val ENDPOINTID = "endpointId"
        const val COUNTRY = "country"
        const val BAIDUTOKEN = "baidutoken"
        const val USERCODE = "usercode"
        const val IMEI = "imei"
        const val MESSAGEID = "messageId"
        const val CUSTOMERID = "customerId"
        const val TIME_STAMP = "timeStamp"
    }
}
