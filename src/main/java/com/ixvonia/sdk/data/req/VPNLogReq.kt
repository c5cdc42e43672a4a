/*
 * Asks the device to extract its VPN log, sending describe as a data field.
 */
package com.ixvonia.sdk.data.req

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 提取VPN日志
 *
 */
class VPNLogReq(describe: String) : G2Req(MsgCode.CMD_VPN_LOG_REQ, "VPNLogReq") {
    init {
        putDataField("describe", describe)
    }
}
