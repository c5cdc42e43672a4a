/*
 * Owns two lazily built MQTT clients and one shared stream of (payload, channel) pairs.
 * connectMqtt saves the config, binds client 1 to the stream, restarts a background collector that
 * subscribes client 1's topic when a Connected state tagged 1 arrives, and then connects.
 * watchDualCardConnect is a separate suspending collector that subscribes the AWS topics when a
 * Connected state tagged 2 arrives. The wrappers returned by getConnectState and getReceiveData
 * read the same stream. Both collectors build topic names from the config saved by connectMqtt.
 */
package com.ixvonia.sdk.tracker.mqtt

import android.content.Context
import com.ixvonia.sdk.tracker.AwsConfig
import com.ixvonia.sdk.tracker.CloudConnection
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.error.ULifeException
import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logDebug
import com.ixvonia.sdk.tracker.logDebugInCoroutine
import com.ixvonia.sdk.tracker.mqtt.aws.AwsMqttClient
import com.ixvonia.sdk.tracker.mqtt.aws.connect.AwsConnectState
import com.ixvonia.sdk.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * MQTT 渠道管理器（内部使用）
 * 负责管理 AWS 与 Granwin 双通道的连接、订阅与状态流转，
 * 统一转发连接状态与消息给业务层收集处理。
 */
internal object MqttChannelManager {
    private const val TAG = "MqttClientWrap"

    /**
     * The stream is created with no replay, so a collector only sees events emitted after it
     * starts collecting.
     */
    private val messageFlow = MutableSharedFlow<Pair<Any?, Int>>()

    /** AWS MQTT 客户端（懒加载，双通道之一，通道标识 2） */
    private val awsClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ::createAwsClient)

    /**
     * Granwin MQTT 客户端实例（懒加载，双通道之一，通道标识 1）。
     * 仅内部持有，不对外暴露；通过 messageFlow 与业务共享连接与消息结果。
     */
    private val granwinClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ::createGranwinClient)

    /**
     * Holds the config from the latest connectMqtt call. Both collectors read identityId or
     * clientId from it when they build topics.
     */
    private var channelInfo: AwsConfig? = null
    /**
     * Holds the collector launched by connectMqtt, so a later connectMqtt or disconnect can cancel
     * it.
     */
    private var connectJob: Job? = null

    private fun createAwsClient(): CloudConnection {
        // The argument equals the tag that DualCardConnectedCollector checks for.
        return AwsMqttClient(2)
    }

    private fun createGranwinClient(): CloudConnection {
        // The argument equals the tag that GranwinConnectCollector checks for.
        return AwsMqttClient(1)
    }

    private fun subscribeGranwinTopic(identityId: String) {
        // For identityId "abc", the topic is granwin/abc/message.
        val topic = "granwin/$identityId/message"
        granwinClient.subscribe(topic)
    }

    private fun subscribeAwsTopics(clientId: String) {
        val messageTopic = "ucl/$clientId/message"
        awsClient.subscribe(messageTopic)

        // The escaped dollar keeps a literal $aws prefix. For clientId "c1", this gives
        // $aws/things/c1/shadow/name/c1/get/accepted.
        val shadowGetAcceptedTopic = "\$aws/things/$clientId/shadow/name/$clientId" + "/get/accepted"
        awsClient.subscribe(shadowGetAcceptedTopic)

        val shadowUpdateAcceptedTopic =
            "\$aws/things/$clientId/shadow/name/" + clientId + "/update/accepted"
        awsClient.subscribe(shadowUpdateAcceptedTopic)

        val shadowUpdateDeltaTopic = "\$aws/things/$clientId/shadow/name/" + clientId + "/update/delta"
        awsClient.subscribe(shadowUpdateDeltaTopic)
    }

    /**
     * Each call builds a new wrapper over the shared stream. The wrapper only passes tag-1 states
     * and emits null for everything else.
     */
    fun getConnectState() = ConnectStateFlow(messageFlow)

    fun getReceiveData() = ReceiveDataFlow(messageFlow)

    /** State of the client that connectMqtt connects (channel 1). */
    fun getClientState(): AwsConnectState? = granwinClient.connectState

    /**
     * 连接 MQTT。
     * - 记录连接配置，并将 Granwin 客户端绑定到统一消息流 messageFlow 以便转发结果；
     * - 取消上一次的收集任务并启动新的收集任务，在 Granwin 通道连接成功后自动订阅相关主题；
     * - 发起 Granwin 通道连接。
     */
    fun connectMqtt(
        context: Context,
        initData: AwsConfig,
        onSuccess: () -> Unit,
        onError: (ULifeError) -> Unit
    ) {
        "MqttClientWrap connectMqtt channel=1 initData=${GsonUtils.toJson(initData)}".logDebug(
            TAG
        )
        // The config is saved before the collector starts, so the subscribe step uses the new
        // identityId.
        this.channelInfo = initData
        granwinClient.bindFlow(messageFlow)

        // Cancels the previous call's collector, so repeated connects do not leave several
        // collectors each subscribing the topic again.
        if (connectJob?.isCancelled == false) {
            try {
                connectJob?.cancel()
            } catch (e: Exception) {
                // 取消失败时通过 onError 回调错误
                Process.processError(
                    ULifeException(
                        e.message,
                        Error.AWS_MQTT_DISCONNECTED_ERROR.code
                    ),
                    Error.AWS_MQTT_DISCONNECTED_ERROR.value,
                    null,
                    onError
                )
            }
        }

        // The collector runs in a fresh IO scope, and only connectJob can cancel it. It is
        // launched before connect because events emitted before collection begins are not
        // replayed.
        connectJob = CoroutineScope(Dispatchers.IO).launch {
            messageFlow.collect(GranwinConnectCollector)
        }
        // Success or failure of the connection goes to the callbacks, while topic subscription
        // happens in the collector above.
        granwinClient.connect(context, initData, onSuccess, onError)
    }

    /**
     * 持续收集 messageFlow，在 AWS（双卡）通道连接成功后订阅 AWS 主题；
     * 该方法会一直挂起。
     */
    suspend fun watchDualCardConnect() {
        // Collecting a shared flow never completes, so this only ends when the caller's coroutine
        // is cancelled.
        messageFlow.collect(DualCardConnectedCollector)
    }

    /**
     * Disconnect stops only the connectMqtt collector and client 1. Client 2 and any
     * watchDualCardConnect collector keep running.
     */
    fun disconnect() {
        "MqttClientWrap disconnet channel=1 identityId=${channelInfo?.identityId}".logDebug(
            TAG
        )
        if (connectJob?.isCancelled == false){
            try {
                connectJob?.cancel()
            } catch (e: Exception){
                e.message?.let { msg ->
                    log(
                        LogLevel.ERROR,
                        "a",
                        msg,
                        e
                    )
                }
            }
        }
        granwinClient.disconnect()
    }

    /** Granwin 通道（标识 1）连接成功后订阅 Granwin 主题。 */
    private object GranwinConnectCollector : FlowCollector<Pair<Any?, Int>> {
        override suspend fun emit(value: Pair<Any?, Int>) {
            val status = value.first
            // The tag check is needed because other bound sources emit into the same stream, so a
            // Connected state tagged 2 is ignored here.
            if (value.second == 1 && status == AwsConnectState.Connected) {
                "MqttClientWrap granwin status=Connected".logDebugInCoroutine(TAG)
                subscribeGranwinTopic(channelInfo?.identityId ?: "")
            }
        }
    }

    /** AWS（双卡）通道（标识 2）连接成功后订阅 AWS 主题。 */
    private object DualCardConnectedCollector : FlowCollector<Pair<Any?, Int>> {
        override suspend fun emit(value: Pair<Any?, Int>) {
            val status = value.first
            // This only reacts to tag 2, so client 1 reaching Connected never triggers the AWS
            // subscriptions.
            if (value.second == 2 && status == AwsConnectState.Connected) {
                "MqttClientWrap dual card status=Connected".logDebugInCoroutine(TAG)
                subscribeAwsTopics(channelInfo?.clientId ?: "")
            }
        }
    }
}
