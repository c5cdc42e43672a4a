package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 获取NTN基本信息
 *
 */
class NTNGetInfoReq : G2Req(MsgCode.CMD_NTN_GET_INFO_REQ, "NTNGetInfoReq")
