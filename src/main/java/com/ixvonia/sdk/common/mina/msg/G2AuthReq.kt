/*
 * Authentication request that carries the device IMEI in the data field deviceImei.
 */
package com.ixvonia.sdk.common.mina.msg

class G2AuthReq internal constructor(deviceImei: String) :
    G2Req(MsgCode.G2_REQ_AUTH, "G2AuthReq") {

    init {
        putDataField(KEY_DEVICE_IMEI, deviceImei)
    }

    companion object {

        private const val KEY_DEVICE_IMEI = "deviceImei"
    }
}
