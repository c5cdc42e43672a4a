package com.ixvonia.sdk.data.req.ntn

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 获取设备最新位置
 *
 */
class NTNGetDeviceLocationReq : G2Req(MsgCode.CMD_NTN_GET_DEVICE_LOCATION_REQ, "NTNGetDeviceLocationReq")
