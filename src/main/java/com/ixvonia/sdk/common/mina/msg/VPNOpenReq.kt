/*
 * Request type whose constructor stores the given zone code in the zoneCode data field.
 */
package com.ixvonia.sdk.common.mina.msg

class VPNOpenReq : G2Req {

    constructor(zoneCode: String) : super(MsgCode.CMD_OPEN_VPN_REQ, "VPNOpenReq") {
        putDataField("zoneCode", zoneCode)
    }

}
