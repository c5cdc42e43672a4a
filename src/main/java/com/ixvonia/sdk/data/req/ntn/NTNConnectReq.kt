package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 连接星令
 *
 */
class NTNConnectReq : G2Req(MsgCode.CMD_NTN_CONNECT_REQ, "NTNConnectReq")
