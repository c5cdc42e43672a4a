/*
 * Contract for an MQTT client: connect with a Context and AwsInitData, then publish, subscribe and
 * read its AwsConnectState; incoming data goes to the shared flow given to setMsgTransmitter.
 */
package com.ixvonia.sdk.common.mqtt

import android.content.Context
import com.ixvonia.sdk.common.mqtt.aws.AwsInitData
import com.ixvonia.sdk.common.mqtt.aws.connect.AwsConnectState
import kotlin.Pair
import kotlinx.coroutines.flow.MutableSharedFlow

interface IMqttClient {
    fun connect(context:Context, initData: AwsInitData)
    fun disconnect()
    fun reConnect() : Boolean?
    fun getStatus(): AwsConnectState
    fun sendMessage(topic:String, message:Any?)
    fun subscribeTopic(topic:String)
    fun setMsgTransmitter(msgTransmitter: MutableSharedFlow<Pair<Any, Int>>?)
}
