/*
 * Builds a CMD_SIM_CFG_REQ request whose data carries dataChannel, sim1Cfg and sim2Cfg as
 * integers, unchanged.
 */
package com.ixvonia.sdk.common.mina.msg

class G2SimCardSetReq(dataChannel: Int, sim1Cfg: Int, sim2Cfg: Int) : G2Req(MsgCode.CMD_SIM_CFG_REQ, "G2SimCardSetReq") {
    init {
        putDataField("dataChannel", dataChannel)
        putDataField("sim1Cfg", sim1Cfg)
        putDataField("sim2Cfg", sim2Cfg)
    }
}
