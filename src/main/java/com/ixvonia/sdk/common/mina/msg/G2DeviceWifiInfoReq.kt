/*
 * Request for the device's basic Wi-Fi information; it carries no data fields.
 */
package com.ixvonia.sdk.common.mina.msg

class G2DeviceWifiInfoReq internal constructor() :
    G2Req(MsgCode.CMD_WIFI_BASE_INFO_REQ, "G2DeviceWifiInfoReq")
