/*
 * Builds a set-contact request message by copying the contact's name, country code, number,
 * optional remark and type flag into its data fields.
 */
package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

class NTNSetContactReq(
    name: String,
    countryCode: String,
    phoneNum: String,
    remark: Int?,
    flag: Int = CONTACT_TYPE_SOS) : G2Req(MsgCode.CMD_NTN_SET_CONTACT_REQ, "NTNSetContactReq") {

    companion object {
        // 应急短信联系人
        const val CONTACT_TYPE_SOS = 1
        // 普通联系人
        const val CONTACT_TYPE_NORMAL = 0
    }

    init {
        putDataField("name", name)
        putDataField("countryCode", countryCode)
        putDataField("phoneNum", phoneNum)
        // A null remark leaves the field out of the data.
        remark?.let { putDataField("remark", it) }
        putDataField("flag", flag)
    }
}
