package com.ixvonia.sdk.client.bss.entity.response

/**
 * A device of the mainland real-name list; each carrier status is "1" once the device is verified
 * with that carrier.
 */
data class RealNameDevice(
    var nikeName: String? = null,
    var imei: String? = null,
    var chinaUnicomStatus: String? = null,
    var chinaMobileStatus: String? = null,
    var chinaTelecomStatus: String? = null
)
