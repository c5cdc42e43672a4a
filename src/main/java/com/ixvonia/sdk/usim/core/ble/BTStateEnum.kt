/*
 * Gives each Bluetooth connection outcome a fixed integer code, held in state. Link-level outcomes
 * use the compact range 0x10 to 0x1C, one value apiece in declaration order. These include connect
 * success and failure, disconnect, certificate failure and an occupied channel. Outcomes the
 * comments mark as custom, plus the device-not-scanned case, sit in a separate block starting at
 * 1000000, so the two sets never share a value.
 */
package com.ixvonia.sdk.usim.core.ble

/**
 * <pre>
 *     desc   : 内部定义的状态码
 * </pre>
 */
enum class BTStateEnum(val state: Int) {
    /************************************** 报到上发接口的错误码 ************************************/

    /**
     *  BT蓝牙连接成功
     */
    BT_CONNECT_SUCCESS(0x10),

    /**
     * BT蓝牙连接失败
     */
    BT_CONNECT_FAILED(0x11),

    /**
     * BT连接有断开
     */
    BT_CONNECT_DISCONNECT(0x12),

    /**
     *  BT没有内部错误码
     */
    BT_NO_INNER_CONNECT_CODE(0x13),

    /**
     *  BT连接认证失败
     */
    BT_CERT_FAILED(0x14),

    /**
     *  BT设备不支持蓝牙
     */
    BT_NOT_SUPPORT_BLE(0x15),

    /**
     *  BT设备BT蓝牙未打开
     */
    BT_NOT_ENABLE(0x16),


    /**
     *  不兼容当前bt模式的SIM卡,比如本来支持ble模式，现在切换到bc模式或者本来支持bc模式，现在切换到ble模式
     */
    BT_COMPATIBLE_SIM(0x17),


    /**
     *  机卡连接失败-初始化
     */
    BT_ESTABLISH_INIT_CONNECT(0x18),

    /**
     *  发现服务失败
     */
    BT_DISCOVERY_SERVICES(0x19),

    /**
     *  修改mtu失败
     */
    BT_MODIFY_PROPERTY(0x1A),

    /**
     *  连接后空闲超时
     */
    BT_IDLE_AFTER_CONNECT_TIMEOUT(0x1B),

    /**
     *  当前蓝牙被占用
     */
    BT_CHANNEL_OCCUPIED(0x1C),

    /**
     * (定制）发送指令数据失败
     */
    BT_SEND_FAILED(1000000),

    /**
     * （定制）自动重连失败
     */
    BT_AUTOMAT_RECONNECT_FAILED(1000001),

    /**
     * （定制）没有bt相关权限
     */
    BT_NO_BLE_PERMISSIONS(1000002),

    /**
     * 连接时没有扫描到设备
     */
    BT_DEVICE_NOT_SCANNED(1000003);


    companion object {

    }
}
