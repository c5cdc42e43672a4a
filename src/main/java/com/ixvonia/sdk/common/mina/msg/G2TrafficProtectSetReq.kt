/*
 * Builds a CMD_PRO_DATA_CFG_REQ request whose state field takes the companion's STATE_CLOSE or
 * STATE_OPEN.
 */
package com.ixvonia.sdk.common.mina.msg

class G2TrafficProtectSetReq(state: Int) : G2Req(MsgCode.CMD_PRO_DATA_CFG_REQ, "G2TrafficProtectSetReq") {
    init {
        putDataField("state", state)
    }

    companion object {
        val STATE_CLOSE = 0
        val STATE_OPEN = 1
    }
}
