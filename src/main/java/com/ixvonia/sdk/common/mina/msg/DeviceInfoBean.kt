/*
 * Holds one device entry with a nullable mac; G2BlackDeviceRsp and G2ConnectedDeviceInfoRsp return
 * lists of it.
 */
package com.ixvonia.sdk.common.mina.msg

class DeviceInfoBean {

    var mac: String? = null
}
