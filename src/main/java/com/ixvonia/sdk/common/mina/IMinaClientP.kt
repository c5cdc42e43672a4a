/*
 * Declares the calls for connecting to a device by address and port, sending protocol requests
 * with an optional reply listener, checking connection state and shutting down.
 */
package com.ixvonia.sdk.common.mina

import com.ixvonia.sdk.common.mina.msg.ProtocolPackReq

import org.apache.mina.core.session.IoSession

interface IMinaClientP {
    fun connect(ip: String, port: Int): Boolean
    fun isG2Device(): Boolean
    fun isConnected(): Boolean
    fun sendMessage(req: ProtocolPackReq)
    fun sendMessage(req: ProtocolPackReq, iReceivedMessage: MinaClient.IReceivedMessage)
    fun getSession(): IoSession?
    fun disconnect()
    fun close()
    fun requestConnect(): Boolean
}
