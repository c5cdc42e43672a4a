package com.ixvonia.sdk.tracker.tracker

import com.ixvonia.sdk.tracker.MqttReceiveData2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集Aws消息
 */
object AwsMessageCollector : FlowCollector<MqttReceiveData2?> {
    /**
     * Null messages are dropped; only non-null data reaches processMessage.
     */
    override suspend fun emit(value: MqttReceiveData2?) {
        value?.let {
            processMessage(it)
        }
    }
}
