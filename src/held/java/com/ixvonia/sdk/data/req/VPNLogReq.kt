package com.ixvonia.sdk.data.req

/**
 * 提取VPN日志
 *
 */
class VPNLogReq(describe: String) : G2Req(MsgCode.CMD_VPN_LOG_REQ, "VPNLogReq") {
    init {
        putDataField("describe", describe)
    }
}
