/*
 * Decides when to rebuild the AWS client connection and does so in the background. A subscription
 * to AwsConnectStateEvent and the reconnect callbacks both write connectState, which reconnectAws
 * reads to decide whether to act. reconnectAws checks, in order, the network, a 3-second throttle,
 * the token identifier with its stored AWS config, and the Standby state. Only then does it launch
 * an IO job that releases the client and re-initialises it from preferences.
 */
package com.ixvonia.sdk.tracker.mqtt.reconnect

import android.app.Application
import com.ixvonia.sdk.tracker.AwsConnectStateEvent
import com.ixvonia.sdk.tracker.TagLogger
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logInCoroutine
import com.ixvonia.sdk.tracker.mqtt.aws.connect.AwsConnectState
import com.ixvonia.sdk.tracker.tracker.hasAwsConfig
import com.ixvonia.sdk.tracker.tracker.initAwsFromPrefs
import com.ixvonia.sdk.tracker.tracker.releaseAwsClient
import com.ixvonia.sdk.tracker.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.TokenIdentifierUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object AwsReconnect{
    /**
     * Wall-clock millis of the last reconnectAws call that passed the network check. It starts at
     * 0, so the first such call always clears the throttle.
     */
    private var lastReconnectTime = 0L
    private var reconnectJob: Job? = null

    private fun createIoScope() = CoroutineScope(Dispatchers.IO)
    private val lazyScope by lazy{ createIoScope() }

    var connectState: AwsConnectState? = null

    /**
     * Runs on first access of the object. Each state event is written to connectState on the main
     * dispatcher.
     */
    init {
        AwsConnectStateEvent.bindEvent("aws", CoroutineScope(Dispatchers.IO)) { connectState ->
            withContext(Dispatchers.Main) {
                this@AwsReconnect.connectState = connectState
            }
        }
    }

    /**
     * 重置aws连接的入口，不主动发起aws初始化配置查询
     */
    fun reconnectAws(context: Application) {
        if (!NetworkUtil.isAvailableNetwork(context)) {
            TagLogger.log(this::class.java, LogLevel.INFO, "网络不可用，不重试aws重连")
            return
        }

        val currentTime = System.currentTimeMillis()
        // The timestamp is refreshed even on rejection, so steady calls keep the window closed.
        // With calls at 0, 2000 and 4000 ms, only the first passes, because each gap to the
        // previous call is 2000 < 3000.
        if (currentTime - lastReconnectTime < 3000) {
            lastReconnectTime = currentTime
            TagLogger.log(this::class.java, LogLevel.INFO, "上次重连时间过短，不进行重连Aws")
            return
        }
        lastReconnectTime = currentTime

        // Throws if the identifier is null.
        val topicId = TokenIdentifierUtils.getTokenIdentifier(context)!!
        if (topicId.isEmpty() || !hasAwsConfig(topicId, context)) {
            TagLogger.log(this::class.java, LogLevel.DEBUG, "Aws初始化配置未请求还未请求成功，无法进行重连")
            return
        }

        // Only Standby leads to a reconnect, and a failed reconnect sets Standby again; null,
        // set before any state event, returns here.
        if (connectState != AwsConnectState.Standby) {
            TagLogger.log(
                this::class.java,
                LogLevel.DEBUG,
                "当前aws state不为Standby:${connectState ?: "aws还未初始化成功"}，不需要再次重连Aws"
            )
            return
        }

        // Cancels any earlier reconnect job so that only one is in flight.
        reconnectJob?.cancel()
        if (connectState == AwsConnectState.Standby) {
            TagLogger.log(this::class.java, LogLevel.ERROR, "AWS已断联: $connectState")
            reconnectJob = lazyScope.launch {
                logInCoroutine(LogLevel.DEBUG, AwsReconnect::class.java.simpleName, "关闭Aws", null)
                // The old client is released before a new one is built.
                releaseAwsClient()

                logInCoroutine(LogLevel.DEBUG, AwsReconnect::class.java.simpleName, "开始重新连接Aws", null)
                // Read again inside the job, after the release, rather than reusing topicId.
                val finalTopicId = TokenIdentifierUtils.getTokenIdentifier(context)!!
                initAwsFromPrefs(
                    finalTopicId,
                    isConnected = {
                        connectState = AwsConnectState.Connected
                        TagLogger.log(AwsReconnect::class.java, LogLevel.DEBUG, "重新连接Aws成功")
                    },
                    onError = {
                        connectState = AwsConnectState.Standby
                        TagLogger.log(AwsReconnect::class.java, LogLevel.ERROR, "重新连接Aws失败: $it")
                    }
                )
            }
        } else {
            TagLogger.log(this::class.java, LogLevel.DEBUG, "AWS连接状态: $connectState")
        }
    }
}
