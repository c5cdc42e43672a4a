package com.ixvonia.sdk.data.req.ntn

/**
 * One contact stored on the NTN device; keys as in NTNSetContactReq. flag is
 * NTNSetContactReq.CONTACT_TYPE_SOS or CONTACT_TYPE_NORMAL.
 */
data class ContactInfo(
    var name: String? = null,
    var countryCode: String? = null,
    var phoneNum: String? = null,
    var remark: Int? = null,
    var flag: Int? = null
)
