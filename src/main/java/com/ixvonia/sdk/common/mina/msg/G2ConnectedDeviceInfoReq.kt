/*
 * Request for the devices connected over Wi-Fi; it carries no data fields.
 */
package com.ixvonia.sdk.common.mina.msg

class G2ConnectedDeviceInfoReq internal constructor() :
    G2Req(MsgCode.CMD_WIFI_CONNECTED_DEVICES_REQ, "G2ConnectedDeviceInfoReq")
