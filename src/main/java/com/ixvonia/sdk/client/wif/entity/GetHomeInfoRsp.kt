package com.ixvonia.sdk.client.wif.entity

/**
 * Every field has a default, so an instance can be built with no arguments and filled in later.
 * Several Int fields start at -1 rather than 0, while error codes start at 0; monthly RSIM usage
 * reads "--" until set.
 */
data class GetHomeInfoRsp(
    // 设备IMEI
    var deviceImei: String? = null,

    // 中继状态
    var wiFiRelayStatus: String? = null,

    // 中继信号强度值（单位：dbm）
    var wiFiRelaySignalDbm: String? = null,

    // 中继信号强度级别
    var wiFiRelaySignalLevel: String? = null,

    // 中继连接状态
    var wiFiRelayConnected: String? = null,

    // 中继已连接名称
    var wiFiRelayConnectedName: String? = null,

    // 中继是否有网络（默认-1）
    var wiFiRelayHasNetwork: Int = -1,

    // 移动数据通道（默认-1）
    var mobileDataChannel: Int = -1,

    // 移动网络连接状态
    var mobileNetworkConneced: String? = null,

    //手机制式
    var mobileNetworkRadioMode: String? = null,

    // 移动网络信号强度值（单位：dbm）
    var mobileNetworkSignalDbm: String? = null,

    // 移动网络信号强度级别
    var mobileNetworkSignalLevel: String? = null,

    // 当前使用的网络
    var inUseNetwork: Int? = null,

    // 移动网络是否有网络（默认-1）
    var mobileHasNetwork: Int = -1,

    // CloudSIM 网络异常码（默认0）
    var cloudSimNetworkErrorCode: Int = 0,

    // CloudSIM 显示用的网络异常码（默认null）
    var cloudSimNetworkErrorCodeShow: Int? = null,

    // RSIM 网络异常码（默认0）
    var rsimNetworkErrorCode: Int = 0,

    // RSIM 当前月份使用流量；默认 --
    var rsimDataUsageMonth: String? = "--",

    // RSIM 当前月份使用流量单位文本；默认 “”
    var rsimDataUsageMonthUnit: String? = "",

    // 已连接终端设备数
    var connectedDevicesCount: Int = 0,

    //卫星连接情况（默认-1）
    var ntnConnectedStatus: Int = -1,

    //wifi信号强度
    var wifiApSignalLevel: Int? = null

)
