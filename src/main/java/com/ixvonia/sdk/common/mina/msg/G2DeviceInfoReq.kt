/*
 * Device information request; it sends only the command code and name.
 */
package com.ixvonia.sdk.common.mina.msg

class G2DeviceInfoReq internal constructor() : G2Req(MsgCode.G2_REQ_DEVICE_INFO, "G2DeviceInfoReq")
