/*
 * Sends one request over a named channel, first trying to connect that channel if it is down, then
 * branching by channel name. The remote channel accepts only ReqBase and answers a failed connect
 * by emitting a connection-not-built response to msgTransmitter. The local socket and BLE channels
 * also accept G2Req and pass the connect result through to sendSocketData. Other data types and
 * unknown channel names produce no send.
 */
package com.ixvonia.ui.common.socket

import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.mina.msg.G2Req
import com.ixvonia.sdk.service.wifi.entity.remote.request.ReqBase
import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp

internal suspend fun realSendMessageJob(
    curSocketChannel: String,
    errorCode: ((Int) -> Unit)?,
    sendData: Any?,
    callbacks: Callbacks?
) {
    //发送消息
    var connectResult = true
    // connectResult stays true when the channel is already connected, so an already-open channel
    // counts as success with no new connect attempt.
    if (!SocketClientWrap.isConnected(curSocketChannel)) {
        //当前通道未连接，则重新连接
        connectResult =SocketClientWrap.connectSocket(curSocketChannel)
    }
    when(curSocketChannel){
        "SOCKET_CHANNEL_REMOTE"->{
            // The response copies the request's code, version, token and sn, and uses its index as
            // seq, so a receiver can match the failure to the request it answers.
            if (!connectResult && sendData is ReqBase) {
                // 远程通道：连接失败时回传连接未建立的响应
                SocketClientWrap.msgTransmitter.emit(
                    Pair(
                        SocketDataBaseRsp(
                            sendData.code,
                            SocketResultCode.RESULT_CONNECT_NOT_BUILD,
                            msg = "socket connect exception",
                            version = sendData.version,
                            seq = sendData.index,
                            token = sendData.token,
                            imeiSn = sendData.sn
                        ), 2
                    )
                )
            }else if (sendData is ReqBase) {
                // Reached only when connectResult is true and the data is a ReqBase.
                SocketClientWrap.sendSocketData(
                    curSocketChannel = curSocketChannel,
                    connectResult = connectResult,
                    sendData = sendData,
                    callbacks = callbacks
                )
            }
        }
        "SOCKET_CHANNEL_LOCAL"->{
            // No failure response is emitted on this channel; a failed connect is passed on as
            // connectResult false.
            if (sendData is ReqBase ||sendData is G2Req) {
                SocketClientWrap.sendSocketData(
                    curSocketChannel = curSocketChannel,
                    connectResult = connectResult,
                    sendData = sendData,
                    callbacks = callbacks
                )
            }
        }
        "BLE_CHANNEL_LOCAL"->{
            // The error code is reported, but the code still falls through to the send below, so a
            // caller can receive both the error code and whatever sendSocketData does.
            if (!connectResult) {
                errorCode?.invoke(BleHelper.BLE_CONNOT_CONNECT)
            }
            if (sendData is ReqBase ||
                sendData is G2Req
            ) {
                SocketClientWrap.sendSocketData(
                    curSocketChannel = curSocketChannel,
                    connectResult = connectResult,
                    sendData = sendData,
                    callbacks = callbacks
                )
            }
        }
    }
}
