/*
 * Wraps the AWS IoT MQTT manager behind IMqttClient and turns its asynchronous events into items
 * on a shared flow. connect builds a new manager and a Cognito credentials provider. The manager's
 * status callback then updates mAwsConnectState and publishes each state. Subscription results and
 * incoming messages are published the same way. Each item is a Pair whose first value is an
 * AwsConnectState, MqttSubscribeStatus or MqttReceiveData and whose second is the constructor's
 * channel. setMsgTransmitter must be called before events can reach anyone; until then every emit
 * is skipped.
 */
package com.ixvonia.sdk.common.mqtt.aws

import android.content.Context

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback
import com.amazonaws.regions.Regions
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mqtt.IMqttClient
import com.ixvonia.sdk.common.mqtt.aws.connect.AwsConnectState
import com.ixvonia.sdk.common.mqtt.aws.provider.AuthenticationProvider
import com.ixvonia.sdk.common.mqtt.aws.receive.MqttReceiveData
import com.ixvonia.sdk.common.mqtt.aws.subscribe.MqttSubscribeStatus

import java.io.UnsupportedEncodingException

import kotlin.Pair
import kotlin.text.Charsets

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class AwsMqttClient constructor(private val channel: Int) :
    IMqttClient {

    val TAG = "AwsMqttClient"

    private var mMqttManager: AWSIotMqttManager? = null
    private var credentialsProvider: CognitoCachingCredentialsProvider? = null
    /**
     * Changed only by the connection callback. Starting at Standby lets the first connect call go
     * ahead, and ConnectionLost sets it back to Standby so a later connect can rebuild the
     * session.
     */
    private var mAwsConnectState: AwsConnectState = AwsConnectState.Standby
    /**
     * Stays null until setMsgTransmitter is called. Every emit runs in a GlobalScope coroutine, so
     * the AWS callbacks return without waiting on collectors.
     */
    private var msgTransmitter: MutableSharedFlow<Pair<Any, Int>>? = null

    override fun connect(context: Context, initData: AwsInitData) {
        if (mAwsConnectState == AwsConnectState.Connected) {
            ULog.d(TAG, "AwsMqttClient connect Connected")
            return
        }
        // Connecting and Reconnecting fail both checks, so a call made while a session is coming
        // up does nothing.
        if (mAwsConnectState == AwsConnectState.Standby) {
            // Clears any earlier manager and cached credentials before init replaces them.
            disconnect()
            init(initData)
            realConnect(context, initData)
        }
    }

    /*
    ** 初始化 Mqtt配置
    * */
    private fun init(initData: AwsInitData) {
        // The MQTT client id is the prefix joined to the clientId; for example, prefix "app_" and
        // clientId "42" give "app_42".
        mMqttManager = AWSIotMqttManager(initData.prefix + initData.clientId, initData.endpoint)
        mMqttManager?.setKeepAlive(initData.keepAlive)
    }

    /*
    ** 连接 Mqtt
    * */
    private fun realConnect(context: Context, initData: AwsInitData): Boolean {
        ULog.d(TAG,"AwsMqttClient realConnect clientId=${initData.clientId}")
        // Returns true once the connect request has been issued; the real outcome arrives later
        // through the status callback. False only means that building the provider or calling
        // connect threw.
        return try {
            //创建 CognitoCachingCredentialsProvider
            credentialsProvider = CognitoCachingCredentialsProvider(
                context, AuthenticationProvider(
                    initData.identityId, initData.token,
                    initData.accountId, initData.identityPoolId, initData.region
                ), Regions.fromName(initData.region)
            )
            //开启 Mqtt 服务
            mMqttManager?.connect(credentialsProvider) { status, throwable ->
                ULog.d(TAG,"AwsMqttClient connect onStatusChanged status=$status throwable=$throwable")
                when (status) {
                    //正在连接
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting -> {
                        mAwsConnectState = AwsConnectState.Connecting
                        GlobalScope.launch {
                            msgTransmitter?.emit(Pair(AwsConnectState.Connecting, channel))
                        }
                    }
                    //连接成功
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected -> {
                        mAwsConnectState = AwsConnectState.Connected
                        GlobalScope.launch {
                            msgTransmitter?.emit(Pair(AwsConnectState.Connected, channel))
                        }
                    }
                    //连接断开
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost -> {
                        // A lost connection is reported as Standby, the one state in which connect
                        // starts a new attempt.
                        mAwsConnectState = AwsConnectState.Standby
                        GlobalScope.launch {
                            msgTransmitter?.emit(Pair(AwsConnectState.Standby, channel))
                        }
                    }
                    //连接正在重试
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting -> {
                        mAwsConnectState = AwsConnectState.Reconnecting
                        GlobalScope.launch {
                            msgTransmitter?.emit(Pair(AwsConnectState.Reconnecting, channel))
                        }
                    }
                }
            }
            true
        } catch (e: Exception) {
            ULog.d(TAG,"AwsMqttClient Connection error= $e")
            return false
        }
    }

    override fun getStatus(): AwsConnectState {
        return mAwsConnectState
    }

    override fun subscribeTopic(topic: String) {
        ULog.d(TAG,"AwsMqttClient subscribe topic=$topic")
        try {
            // Does nothing and emits nothing if connect has not built a manager. Subscribes at QoS
            // 0 and reports the outcome as an MqttSubscribeStatus carrying true, or false plus the
            // exception.
            mMqttManager?.subscribeToTopic(
                topic, AWSIotMqttQos.QOS0,
                object : AWSIotMqttSubscriptionStatusCallback {
                    //订阅成功
                    override fun onSuccess() {
                        ULog.d(TAG,"AwsMqttClient Subscribe Message Success,topic:$topic")
                        GlobalScope.launch {
                            msgTransmitter?.emit(
                                Pair(
                                    MqttSubscribeStatus(
                                        topic,
                                        true
                                    ), channel
                                )
                            )
                        }
                    }

                    //订阅失败
                    override fun onFailure(exception: Throwable) {
                        ULog.d(TAG,"AwsMqttClient Subscribe Message Error=$exception")
                        GlobalScope.launch {
                            msgTransmitter?.emit(
                                Pair(
                                    MqttSubscribeStatus(
                                        topic,
                                        false,
                                        exception
                                    ), channel
                                )
                            )
                        }
                    }

                }
            ) { topic, data ->
                try {
                    // The lambda's topic is the one the message arrived on, which shadows the
                    // subscribed topic. The payload is decoded as UTF-8 text before it is emitted
                    // as MqttReceiveData.
                    var msgContent: String = String(data, charset("UTF-8"))
                    ULog.d(TAG,"AwsMqttClient onMessageArrived Message topic=$topic  data=$msgContent")
                    GlobalScope.launch {
                        msgTransmitter?.emit(Pair(MqttReceiveData(topic, msgContent), channel))
                    }
                } catch (e: UnsupportedEncodingException) {
                    ULog.d(TAG,"AwsMqttClient payload to string error=$e")
                }

            }
        } catch (e: Exception) {
            // An exception thrown directly by subscribeToTopic is reported the same way as a
            // callback failure, carrying the thrown exception.
            ULog.d(TAG,"AwsMqttClient Subscription error=$e")
            GlobalScope.launch {
                msgTransmitter?.emit(Pair(MqttSubscribeStatus(topic, false, e), channel))
            }
        }
    }

    override fun sendMessage(topic: String, message: Any?) {
        try {
            // Strings and byte arrays are published as they are. Anything else, null included, is
            // sent as its toString() text, so null goes out as "null". Every publish uses QoS 1,
            // and failures are only logged, never emitted.
            when(message){
                is String -> {
                    ULog.d(TAG,"AwsMqttClient sendMessage topic=$topic message=$message ")
                    mMqttManager?.publishString(message, topic, AWSIotMqttQos.QOS1)
                }
                is ByteArray -> {
                    // The bytes are decoded as UTF-8 only for the log line; the raw array is what
                    // gets published.
                    ULog.d(TAG,"AwsMqttClient sendMessage topic=$topic message=${String(message, Charsets.UTF_8)}")
                    mMqttManager?.publishData(message,topic, AWSIotMqttQos.QOS1)
                }
                else -> {
                    ULog.d(TAG,"AwsMqttClient sendMessage topic=$topic message=$message")
                    mMqttManager?.publishString(message.toString(), topic, AWSIotMqttQos.QOS1)
                }
            }
        } catch (e: Exception) {
            ULog.d(TAG,"sendMessage publishString error=$e")
        }
    }

    override fun reConnect(): Boolean {
        return false
    }

    override fun disconnect() {
        try {
            // If this call throws, the nulling below is skipped and the old references stay.
            // mAwsConnectState is not changed here.
            mMqttManager?.disconnect()
            credentialsProvider?.clear()
            mMqttManager = null
            credentialsProvider = null
        } catch (e: Exception) {
            ULog.d(TAG,"AwsMqttClient disConnect,exception=${e.message}")
        }
    }

    /**
     * Passing null stops any further events from being published.
     */
    override fun setMsgTransmitter(msgTransmitter: MutableSharedFlow<Pair<Any, Int>>?) {
        this.msgTransmitter = msgTransmitter
    }
}
