package com.ixvonia.sdk

/** How a BLE client is used for a device. BLE_ONLY_CONNECT: connect to it over BLE only. */
enum class BleDeviceType {
    BLE_ONLY_CONNECT
}
