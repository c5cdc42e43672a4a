package com.ixvonia.sdk.data.req

/**
 * 查询设备网络状态
 *
 */
class DeviceNetworkStatusReq : G2Req(MsgCode.CMD_DEVICE_NETWORK_STATUS_REQ, "DeviceNetworkStatusReq")
