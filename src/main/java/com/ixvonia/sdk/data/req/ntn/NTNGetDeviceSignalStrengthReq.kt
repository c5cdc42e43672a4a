package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 获取信号强度
 *
 */
class NTNGetDeviceSignalStrengthReq :
    G2Req(
        MsgCode.CMD_NTN_GET_DEVICE_SIGNAL_STRENGTH_REQ,
        "NTNGetDeviceSignalStrengthReq"
    )
