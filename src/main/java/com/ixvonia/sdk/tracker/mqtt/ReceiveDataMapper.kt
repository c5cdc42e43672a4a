/*
 * Turns the shared stream of (payload, channel) pairs into a stream of received messages. Each
 * incoming pair yields exactly one downstream value: either its message or null.
 */
package com.ixvonia.sdk.tracker.mqtt

import com.ixvonia.sdk.tracker.TrackerMqttReceiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收数据映射器：过滤并发送特定通道的 `TrackerMqttReceiveData`。
 *
 * - 事件对的结构为 `Pair<Any?, Int>`，其中 `first` 通常是消息数据，`second` 是通道标识。
 * - 当通道匹配 `target` 且数据类型为 `TrackerMqttReceiveData` 时，将数据发射给下游；否则发射 `null`。
 *
 */
class ReceiveDataMapper(
    private val collector: FlowCollector<TrackerMqttReceiveData?>,
    private val target: Int,
) : FlowCollector<Pair<Any?, Int>> {
    override suspend fun emit(value: Pair<Any?, Int>) {
        val data = value.first
        val channel = value.second
        // With target 1, the pair (message, 1) yields the message, while a connection state on
        // channel 1 or any payload on channel 2 yields null.
        val matched = if (channel == target && data is TrackerMqttReceiveData) {
            data
        } else {
            null
        }
        // The mapper emits for every upstream event, so collectors must skip the nulls produced by
        // unrelated events.
        collector.emit(matched)
    }

}
