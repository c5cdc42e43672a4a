package com.ixvonia.sdk.data.req.ntn

import com.alibaba.fastjson.JSONObject
import com.ixvonia.sdk.common.mina.msg.G2Rsp

/**
 * 获取设备位置
 *
 */
class NTNGetDeviceLocationRsp(json: JSONObject) : G2Rsp(json) {
    /**
     * 纬度    latitude    number
     */
    val latitude: Double?
        get() = getDataDoubleProperty("latitude")

    /**
     * 经度    longitude    number
     */
    val longitude: Double?
        get() = getDataDoubleProperty("longitude")

}
