package com.ixvonia.sdk.common.mina.msg

/**
 * Builds a CMD_RESTART_DEVICE_REQ request that carries no data fields.
 */
class G2RestartDeviceReq : G2Req(MsgCode.CMD_RESTART_DEVICE_REQ, "G2RestartDeviceReq")
