/*
 * Builds the default pet-phone avatar URL from the service base URL and a device type, and returns
 * null when the type is null or empty.
 */
package com.ixvonia.ui_tracker.contants

import com.ixvonia.sdk.base.ServiceEnvironment

object UrlConstants {
    fun getPetPhoneDefaultHeadUrl(deviceType: String?): String? {
        if (deviceType.isNullOrEmpty()) {
            return null
        }
        return ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/icon/model/" + deviceType + "/petphone_avatar.png"
    }
}
