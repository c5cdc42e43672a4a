package com.ixvonia.sdk

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.ISocketClient
import com.ixvonia.sdk.common.socket.SocketClientFactory
import com.ixvonia.sdk.common.socket.newbt.NewBleClient
import com.ixvonia.sdk.core.ftp.FtpManager

/**
 * Entry to the SDK's device channels: the socket clients (local Mina socket, remote WebSocket,
 * BLE), the BLE client of a device, and the FTP client used for log uploads.
 */
object LansatraSDKManager {

    val socketClientManager = SocketClientFactory

    val bluetoothManager = BleClientManager

    fun getFtpManager(): FtpManager = FtpManager

    object BleClientManager {

        /**
         * The shared BLE client, set up for the device with this IMEI (or MAC); the connection
         * itself is made by the caller.
         */
        fun getBleClient(imei: String, type: BleDeviceType = BleDeviceType.BLE_ONLY_CONNECT): ISocketClient {
            ULog.d("LansatraSDKManager", "getBleClient imei = $imei, type = $type")
            val client = NewBleClient.instance
            client.initBleDeviceInfo(imei)
            return client
        }
    }
}
