/*
 * Holds one client per transport channel and hands it out by channel name. The remote and local
 * socket clients are built lazily on first request and kept until their destroy method clears the
 * reference, so the next getter builds a fresh one. The BLE slot always points at
 * NewBleClient.instance and is set again on each getLocalBleClient call. getCurSocketChannel only
 * reads these slots and never creates a client.
 */
package com.ixvonia.sdk.common.socket

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.local.LocalSocketClient
import com.ixvonia.sdk.common.socket.newbt.NewBleClient
import com.ixvonia.sdk.common.socket.remote.RemoteSocketClient
import kotlin.Pair
import kotlinx.coroutines.flow.MutableSharedFlow

object SocketClientFactory {
    /**
     * These are the channel names that getCurSocketChannel accepts; any other string yields null.
     */
    const val SOCKET_CHANNEL_LOCAL = "SOCKET_CHANNEL_LOCAL"
    const val SOCKET_CHANNEL_REMOTE = "SOCKET_CHANNEL_REMOTE"
    const val BLE_CHANNEL_LOCAL = "BLE_CHANNEL_LOCAL"

    private var remoteSocketClient: ISocketClient? = null
    private var localSocketClient: ISocketClient? = null
    private var localBleClient: ISocketClient? = null

    /**
     * The flow is used only when the client is first built. Later calls return the existing client
     * and ignore it, and a call with no argument on an empty slot builds a client with a null
     * transmitter.
     */
    fun getRemoteSocketClient(msgTransmitter: MutableSharedFlow<Pair<Any?, Int>>?=null):ISocketClient{
        if(remoteSocketClient == null){
            remoteSocketClient = RemoteSocketClient(msgTransmitter)
        }
        return remoteSocketClient!!
    }

    fun getLocalSocketClient(msgTransmitter: MutableSharedFlow<Pair<Any?, Int>>): ISocketClient {
        if(localSocketClient == null){
            localSocketClient = LocalSocketClient(msgTransmitter)
        }
        return localSocketClient!!
    }

    fun getLocalBleClient(msgTransmitter: MutableSharedFlow<Pair<Any?, Int>>, imei: String): ISocketClient? {
        // Each call replaces the shared instance's transmitter and sets its device info again for
        // the given IMEI.
        localBleClient = NewBleClient.instance
        NewBleClient.instance.msgTransmitter = msgTransmitter
        ULog.d("getLocalBleClient imei =$imei, localimei = ${(localBleClient as NewBleClient).imei}")
        (localBleClient as NewBleClient).initBleDeviceInfo(imei)
        return localBleClient
    }

    fun destroyRemoteSocketClient(){
        remoteSocketClient = null
    }

    fun destroyLocalSocketClient(){
        localSocketClient = null
    }

    fun destroyLocalBleClient(){
        localBleClient = null
    }

    fun getCurSocketChannel(curSocketChannel: String): ISocketClient? {
        when (curSocketChannel) {
            BLE_CHANNEL_LOCAL -> return localBleClient
            SOCKET_CHANNEL_LOCAL -> return localSocketClient
            SOCKET_CHANNEL_REMOTE -> return remoteSocketClient
            else -> {
                return null
            }
        }
    }

    /**
     * The same lookup for callers that name the device. There is one client per channel (the BLE
     * client keeps its devices by IMEI itself), so the IMEI only goes to the log.
     */
    fun getCurSocketChannel(curSocketChannel: String, imei: String?): ISocketClient? {
        ULog.d("getCurSocketChannel curSocketChannel = $curSocketChannel, imei = $imei")
        return getCurSocketChannel(curSocketChannel)
    }
}
