/*
 * Holds the fields of a logout report. The timestamp, country and current application id are
 * captured when the object is built, and the caller sets the remaining fields afterward.
 */
package com.lansatra.push.reportenvent

import com.lansatra.push.ConnectPushManager
import com.ixvonia.sdk.utils.RequestUtil

class LogoutEvent {
    var customerId: String? = null
    val timeStamp: Long
    var country: String? = null
    var usercode: String? = null
    var applicationId: String
    var phoneId: String? = null
    var version: String? = null
    var appName: String? = null

    init {
        // Milliseconds since the epoch at construction.
        timeStamp = System.currentTimeMillis()
        country = RequestUtil.getCountryIso()
        applicationId = ConnectPushManager.getInstance().currentApplicationId
    }

    override fun toString(): String {
        return "LogoutEvent(customerId=$customerId, timeStamp=$timeStamp, phoneId = $phoneId," +
                " country=$country, usercode=$usercode, applicationId=$applicationId, version=$version, appName=$appName)"
    }
}
