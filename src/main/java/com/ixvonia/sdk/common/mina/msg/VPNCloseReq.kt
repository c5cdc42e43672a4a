/*
 * Request type that sets only its message code and name, and adds no data fields.
 */
package com.ixvonia.sdk.common.mina.msg

class VPNCloseReq : G2Req(MsgCode.CMD_CLOSE_VPN_REQ, "VPNCloseReq") {
}
