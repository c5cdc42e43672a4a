/*
 * Builds the delete-contact request: it carries CMD_NTN_DELETE_CONTACT_REQ, and the init block
 * adds the country code and phone number as data fields.
 */
package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 删除紧急联系人
 *
 */
class NTNDeleteContactReq(
    countryCode: String,
    phoneNum: String,
) : G2Req(MsgCode.CMD_NTN_DELETE_CONTACT_REQ, "NTNDeleteContactReq") {

    init {
        putDataField("countryCode", countryCode)
        putDataField("phoneNum", phoneNum)
    }

}
