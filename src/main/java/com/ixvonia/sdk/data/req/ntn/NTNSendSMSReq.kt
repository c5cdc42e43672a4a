/*
 * Builds a send-SMS request; the init block stores all six constructor arguments as data fields
 * under keys matching their parameter names.
 */
package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 发送短信
 *
 */
class NTNSendSMSReq(
    countryCode: String,
    phoneNum: String,
    content: String,
    smsId: String,
    appTime: Long,
    lang: String
) :
    G2Req(MsgCode.CMD_NTN_SEND_SMS_REQ, "NTNSendSMSReq") {

    /**
     * The same smsId can later be passed to NTNGetSMSStateReq to ask for this message's state.
     */
    init {
        putDataField("countryCode", countryCode)
        putDataField("phoneNum", phoneNum)
        putDataField("content", content)
        putDataField("smsId", smsId)
        putDataField("appTime", appTime)
        putDataField("lang", lang)
    }

}
