/*
 * Builds a delete-SMS request whose only data field is the Long time passed to the constructor.
 */
package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 删除短信
 *
 */
class NTNDeleteSMSReq(
    time: Long,
) : G2Req(MsgCode.CMD_NTN_DELETE_SMS_REQ, "NTNDeleteSMSReq") {

    init {
        putDataField("time", time)
    }

}
