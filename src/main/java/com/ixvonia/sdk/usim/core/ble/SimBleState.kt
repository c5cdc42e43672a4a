package com.ixvonia.sdk.usim.core.ble

/**
 * No error state exists here; a link is only waiting, in progress or up.
 */
enum class SimBleState {
    STANDBY,//等待
    CONNECTING,//连接中
    CONNECTED,//已连接
}
