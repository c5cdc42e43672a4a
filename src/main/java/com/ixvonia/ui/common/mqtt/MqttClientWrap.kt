/*
 * Holds two lazily created AWS MQTT clients, for channel 1 and channel 2, in one singleton and
 * routes connect, disconnect, status, send and subscribe calls to them by channel number. Both
 * clients get the same shared flow and emit pairs of a payload and a channel number into it.
 * getConnectState and getReceiveData read that flow per channel. Connecting a channel first
 * launches a collector that waits for a Connected state tagged with that channel and then
 * subscribes the channel's topics, and only then calls connect. Other channel numbers are ignored,
 * or yield null or Standby.
 */
package com.ixvonia.ui.common.mqtt

import android.content.Context
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mqtt.IMqttClient
import com.ixvonia.sdk.common.mqtt.MqttClientFactory as MqttClientManager
import com.ixvonia.sdk.common.mqtt.aws.AwsInitData
import com.ixvonia.sdk.common.mqtt.aws.connect.AwsConnectState
import com.ixvonia.sdk.common.mqtt.aws.receive.MqttReceiveData
import com.ixvonia.sdk.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object MqttClientWrap {

    internal const val TAG = "MqttClientWrap"

    /**
     * Set by every connect on either channel, so after both are connected it holds whichever was
     * connected last; disconnet only logs its identityId and never clears it.
     */
    internal var mAwsInitData: AwsInitData? = null

    /**
     * Collector job for channel 1; channel 2 keeps its own job below, so each channel only
     * cancels its own collector.
     */
    private var mSubscribeTopicJobs: Job? = null

    /**
     * Collector job for channel 2, replaced on each channel-2 connect.
     */
    private var mDualCardSubscribeTopicJob: Job? = null

    //内部消息传递组件
    internal val msgTransmitter = MutableSharedFlow<Pair<Any, Int>>()

    /**
     * The SYNCHRONIZED lazy creates one instance on first use, even if threads reach it at the
     * same time.
     */
    private val mDualCardAwsMqttClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        MqttClientManager.getAwsMqttClient(2)
    }

    private val mGranwinAwsMqttClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        MqttClientManager.getAwsMqttClient(1)
    }

    /**
     * Any call here creates the chosen client if it does not exist yet; channels other than 1 and
     * 2 give null.
     */
    fun getMqttClient(channel : Int = 1): IMqttClient? {
        return when (channel) {
            1 -> {
                mGranwinAwsMqttClient
            }
            2 -> {
                mDualCardAwsMqttClient
            }
            else -> {
                null
            }
        }
    }

    fun connectMqtt(
        context: Context,
        channel : Int = 1,
        initData: AwsInitData
    ) {
        ULog.d(TAG, "MqttClientWrap connectMqtt channel=$channel initData=${GsonUtils.toJson(initData)}")
        // Channels other than 1 and 2 only produce the log line above.
        when(channel) {
            1 -> {
                connectGranwinAws(context, initData)
            }
            2 -> {
                connectDualCardAws(context, initData)
            }
            else -> {

            }
        }

    }

    private fun connectGranwinAws(context: Context,mqttInitData: AwsInitData) {
        mAwsInitData = mqttInitData
        mGranwinAwsMqttClient.let {
            it.setMsgTransmitter(msgTransmitter)
            try {
                // Cancelling the old collector stops repeated connects from stacking collectors
                // that would each subscribe again on every Connected event.
                mSubscribeTopicJobs?.cancel()
            } catch (e: Exception) {
            }
            // Each connect makes a new scope, so this job is the only handle that can stop the
            // collector.
            mSubscribeTopicJobs = CoroutineScope(Dispatchers.IO).launch {
                msgTransmitter.collect { itTargetAndType ->
                    val fMyStateData = itTargetAndType.first
                    val fMyStateType = itTargetAndType.second
                    // A pair such as (Connected, 2) from the other client is skipped here.
                    if (fMyStateType == 1) {
                        when (fMyStateData) {
                            AwsConnectState.Connected -> {
                                ULog.d(TAG, "MqttClientWrap granwin status=Connected")
                                // Channel 1 builds its topic from identityId, while channel 2 uses
                                // clientId; each comes from that channel's own connect.
                                val clientId = mqttInitData.identityId
                                // This runs on every Connected event tagged 1, so a reconnect that
                                // reports Connected subscribes again.
                                subscribeGranwinTopic(clientId)
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
            it.connect(context, mqttInitData)
        }
    }

    private fun connectDualCardAws(context: Context,mqttInitData: AwsInitData) {
        mAwsInitData = mqttInitData
        mDualCardAwsMqttClient.let {
            it.setMsgTransmitter(msgTransmitter)
            try {
                mDualCardSubscribeTopicJob?.cancel()
            } catch (e: Exception) {
            }
            mDualCardSubscribeTopicJob = CoroutineScope(Dispatchers.IO).launch {
                msgTransmitter.collect { itTargetAndType ->
                    val fMyStateData = itTargetAndType.first
                    val fMyStateType = itTargetAndType.second
                    // Only pairs tagged 2 reach this branch.
                    if (fMyStateType == 2) {
                        when (fMyStateData) {
                            AwsConnectState.Connected -> {
                                ULog.d(TAG, "MqttClientWrap dual card status=Connected")
                                val clientId = mqttInitData.clientId
                                // For clientId "abc" this subscribes ucl/abc/message and three
                                // shadow topics.
                                subscribeDualCardTopic(clientId)

                            }

                            else -> {

                            }
                        }
                    }
                }
            }
            it.connect(context, mqttInitData)
        }
    }

    /**
     * The collector stops before the client disconnects, so later Connected events on this channel
     * no longer trigger subscriptions.
     */
    fun disconnet(channel: Int = 1) {
        ULog.d(TAG, "MqttClientWrap disconnet channel=$channel identityId=${mAwsInitData?.identityId}")
        try {
            when (channel) {
                1 -> mSubscribeTopicJobs?.cancel()
                2 -> mDualCardSubscribeTopicJob?.cancel()
            }
        } catch (e: Exception) {
        }
        when(channel) {
            1 -> {
                mGranwinAwsMqttClient.disconnect()
            }
            2 -> {
                mDualCardAwsMqttClient.disconnect()
            }
            else -> {

            }
        }

    }

    /**
     * Pairs for another channel or of another type map to null instead of being dropped, so
     * collectors see nulls between states.
     */
    fun getConnectState(channel: Int = 1): Flow<AwsConnectState?> {
        return msgTransmitter.map { itTargetAndType ->
            val fMyStateData = itTargetAndType.first
            val fMyStateType = itTargetAndType.second
            if (fMyStateType == channel && fMyStateData is AwsConnectState)
                fMyStateData
            else null
        }
    }

    /**
     * Reads the state straight from the client, not from the flow; unknown channels report Standby
     * without creating a client.
     */
    fun getStatus(channel: Int = 1): AwsConnectState {
        return when(channel) {
            1 -> {
                mGranwinAwsMqttClient.getStatus()
            }
            2 -> {
                mDualCardAwsMqttClient.getStatus()
            }
            else -> {
                AwsConnectState.Standby
            }
        }
    }

    /**
     * Works like getConnectState but keeps MqttReceiveData, so incoming messages and states from
     * the same flow both pass through and all non-matching pairs become null.
     */
    fun getReceiveData(channel: Int = 1): Flow<MqttReceiveData?> {
        return msgTransmitter.map { itTargetAndType ->
            val fMyReceiveData = itTargetAndType.first
            val fMyStateType = itTargetAndType.second
            if (fMyStateType == channel && fMyReceiveData is MqttReceiveData)
                fMyReceiveData
            else null
        }
    }

    fun sendMessage(
        channel: Int = 1,
        topic: String,
        message: String,
    ) {
        // Unknown channels drop the message with no log.
        when(channel) {
            1 -> {
                mGranwinAwsMqttClient.sendMessage(topic, message)
            }
            2 -> {
                mDualCardAwsMqttClient.sendMessage(topic, message)
            }
            else -> {

            }
        }
    }



    internal fun subscribeGranwinTopic(clientId: String) {
        // For clientId "abc" this gives granwin/abc/message.
        val myTopic = "granwin/${clientId}/message"
        mGranwinAwsMqttClient.subscribeTopic(myTopic)
    }

    internal fun subscribeDualCardTopic(clientId: String) {
        val myTopic1 = "ucl/$clientId/message"
        mDualCardAwsMqttClient.subscribeTopic(myTopic1)
        // The escaped dollar stops string templating, so the topic starts with a literal $aws. For
        // clientId "abc" it is $aws/things/abc/shadow/name/abc/get/accepted, and the clientId
        // serves as both thing name and shadow name.
        val myTopic2 = "\$aws/things/$clientId/shadow/name/$clientId/get/accepted"
        mDualCardAwsMqttClient.subscribeTopic(myTopic2 )//影子
        val myTopic3 = "\$aws/things/${clientId}/shadow/name/${clientId}/update/accepted"
        mDualCardAwsMqttClient.subscribeTopic(myTopic3)//上云返回数据
        val myTopic4 = "\$aws/things/${clientId}/shadow/name/${clientId}/update/delta"
        mDualCardAwsMqttClient.subscribeTopic(myTopic4)//下发模式数据
    }
}
