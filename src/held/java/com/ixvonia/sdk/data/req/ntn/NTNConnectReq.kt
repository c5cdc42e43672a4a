package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.data.req.G2Req
import com.ixvonia.sdk.data.req.MsgCode

/**
 * 连接星令
 *
 */
class NTNConnectReq : G2Req(MsgCode.CMD_NTN_CONNECT_REQ, "NTNConnectReq")
