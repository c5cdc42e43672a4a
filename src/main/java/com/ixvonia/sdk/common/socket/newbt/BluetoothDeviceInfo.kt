package com.ixvonia.sdk.common.socket.newbt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper

/**
 * Link state of one BLE device, keyed by its IMEI in NewBleClient. mtu and version are set by
 * the MTU negotiation (version -1 = not negotiated); level is the last read RSSI.
 */
class BluetoothDeviceInfo(val imei: String) {
    var curConnectState: BleConnectState = BleConnectState.Standby
    var macAddress: String? = null
    var bluetoothDevice: BluetoothDevice? = null
    var bluetoothGatt: BluetoothGatt? = null
    var gattCharacteristicServer: BluetoothGattCharacteristic? = null
    var gattCharacteristicClient: BluetoothGattCharacteristic? = null
    var mtu: Int = NewBtHelper.defaultMtu
    var version: Byte = -1
    var level: Int? = null
}
