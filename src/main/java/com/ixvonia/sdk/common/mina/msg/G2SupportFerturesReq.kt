/*
 * Builds a CMD_SUPPORT_FEATURES_REQ request that sends a fixed clientKey string.
 */
package com.ixvonia.sdk.common.mina.msg

class G2SupportFerturesReq : G2Req(MsgCode.CMD_SUPPORT_FEATURES_REQ, "G2SupportFerturesReq") {
    init {
        putDataField("clientKey", "com.lanrotor.LansaTra")
    }
}
