/*
 * Reply listing connected devices: deviceMac reads a DeviceInfoBean list from the data, and
 * supportBlockList is the only getter typed Int?, so callers must handle a null result.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class G2ConnectedDeviceInfoRsp(json: JSONObject) : G2Rsp(json) {

    val deviceMac: List<DeviceInfoBean>
        get() = getDataListProperty(KEY_DEVICE_MAC)

    val supportBlockList: Int?
        get() = getDataIntPropertyWithNull(KEY_SUPPORT_BLOCK_LIST)

    companion object {

        private const val KEY_DEVICE_MAC = "deviceMac"
        // 是否支持黑名单
        private const val KEY_SUPPORT_BLOCK_LIST = "supportBlockList"
    }
}
