/*
 * Request with no payload fields, sent under code 0x00BC and labelled with its simple class name.
 */
package com.ixvonia.sdk.common.mina.msg

class StaticDeviceInfoReq : G2Req(MsgCode.CMD_STATIC_DEVICE_INFO_REQ, StaticDeviceInfoReq::class.java.simpleName)
