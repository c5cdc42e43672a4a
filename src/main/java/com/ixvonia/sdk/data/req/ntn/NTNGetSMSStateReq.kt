/*
 * Builds a request for the sending state of the SMS identified by smsId.
 */
package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 获取星令发送短信状态
 *
 */
class NTNGetSMSStateReq(
    smsId: String,
) : G2Req(MsgCode.CMD_NTN_GET_SMS_STATE_REQ, "NTNGetSMSStateReq") {

    init {
        putDataField("smsId", smsId)
    }

}
