package com.ixvonia.sdk.common.socket.bt

import com.ixvonia.sdk.common.socket.newbt.BluetoothDeviceInfo

/**
 * The link state of one BLE device as LocalBleClient keeps it: the same record NewBleClient keeps
 * under the name BluetoothDeviceInfo (imei, mac address, device, GATT and its two characteristics).
 */
typealias BleDeviceInfo = BluetoothDeviceInfo
