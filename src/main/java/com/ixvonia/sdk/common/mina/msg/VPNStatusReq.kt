/*
 * Request type with no data fields, defined only by its message code and name.
 */
package com.ixvonia.sdk.common.mina.msg

class VPNStatusReq : G2Req {
    constructor() : super(MsgCode.CMD_VPN_STATUS_REQ, "VPNStatusReq") {
    }
}
