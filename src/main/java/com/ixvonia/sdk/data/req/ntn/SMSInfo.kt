package com.ixvonia.sdk.data.req.ntn

/**
 * One short message kept on the NTN device; keys as in NTNSendSMSReq / NTNDeleteSMSReq.
 */
data class SMSInfo(
    var countryCode: String? = null,
    var phoneNum: String? = null,
    var content: String? = null,
    var smsId: String? = null,
    var time: Long? = null
)
