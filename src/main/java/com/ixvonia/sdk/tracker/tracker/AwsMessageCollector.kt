/*
 * Passes each non-null AWS message from the flow to processMessage and drops null emissions.
 */
package com.ixvonia.sdk.tracker.tracker

import com.ixvonia.sdk.tracker.TrackerMqttReceiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集Aws消息
 */
object AwsMessageCollector : FlowCollector<TrackerMqttReceiveData?> {
    override suspend fun emit(value: TrackerMqttReceiveData?) {
        value?.let {
            processMessage(it)
        }
    }
}
