package com.ixvonia.sdk.data.req

import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.common.mina.msg.MsgCode

/**
 * 查询设备网络状态
 *
 */
class DeviceNetworkStatusReq : G2Req(MsgCode.CMD_DEVICE_NETWORK_STATUS_REQ, "DeviceNetworkStatusReq")
