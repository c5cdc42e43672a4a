/*
 * A G2_REQ_LOGOUT request with no data fields; its token goes to G2Req.
 */
package com.ixvonia.sdk.common.mina.msg

class G2LogoutReq(token: String) : G2Req(MsgCode.G2_REQ_LOGOUT, token)
