package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 取消连接星令
 *
 */
class NTNDisconnectReq : G2Req(MsgCode.CMD_NTN_DISCONNECT_REQ, "NTNDisconnectReq")
