package com.ixvonia.sdk.common.mina.msg

/**
 * Builds a CMD_SHUTDOWN_DEVICE_REQ request that carries no data fields.
 */
class G2ShutdownDeviceReq : G2Req(MsgCode.CMD_SHUTDOWN_DEVICE_REQ, "G2ShutdownDeviceReq")
