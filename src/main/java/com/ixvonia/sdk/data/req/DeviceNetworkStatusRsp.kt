/*
 * Reply to the device network status query. Each property reads its key from the reply's data on
 * every access, so nothing is cached and the values follow the underlying JSON object.
 */
package com.ixvonia.sdk.data.req

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 查询设备网络状态
 *
 */
class DeviceNetworkStatusRsp(json: JSONObject) : G2Rsp(json) {

    val wiFiRelayStatus: Int
        get() = getDataIntProperty("wiFiRelayStatus")

    /**
     * This is a string, unlike simRegSignalLevel below, which is read as an Int.
     */
    val wifiSignalLevel: String
        get() = getDataStringProperty("wifiSignalLevel")

    val wifiStatus: Int
        get() = getDataIntProperty("wifiStatus")

    val wifiSsid: String
        get() = getDataStringProperty("wifiSsid")

    val vsimStatus: Int
        get() = getDataIntProperty("vsimStatus")

    val physimStatus: Int
        get() = getDataIntProperty("physimStatus")

    val simConnected: String
        get() = getDataStringProperty("simConnected")

    val simRegRat: String
        get() = getDataStringProperty("simRegRat")

    val simRegSignalLevel: Int
        get() = getDataIntProperty("simRegSignalLevel")

    /**
     * This is the only property here read with the nullable accessor, so callers have to handle a
     * null value.
     */
    val inUseNetwork: Int?
        get() = getDataIntPropertyWithNull("inUseNetwork")

    val connectedDevicesCount: Int
        get() = getDataIntProperty("connectedDevicesCount")

    val rsimDataUsageMonth: String
        get() = getDataStringProperty("rsimDataUsageMonth")

    val rsimDataUsageMonthUnit: String
        get() = getDataStringProperty("rsimDataUsageMonthUnit")
}
