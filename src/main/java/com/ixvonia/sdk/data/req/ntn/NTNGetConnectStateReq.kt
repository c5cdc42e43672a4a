package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 获取连接星令状态
 *
 */
class NTNGetConnectStateReq : G2Req(MsgCode.CMD_NTN_GET_CONNECT_STATE_REQ, "NTNGetConnectStateReq")
