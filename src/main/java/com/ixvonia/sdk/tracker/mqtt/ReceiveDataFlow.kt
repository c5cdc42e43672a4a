package com.ixvonia.sdk.tracker.mqtt

import com.ixvonia.sdk.tracker.TrackerMqttReceiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 接收数据流（监听指定通道的接收消息）
 *
 * - 内部持有一个共享的 `MutableSharedFlow<Pair<Any?, Int>>`，其中 `Any?` 通常为消息数据（如 `TrackerMqttReceiveData`），`Int` 为通道标识。
 * - 通过 `target` 过滤的目标通道类型，仅当事件通道匹配且数据类型为 `TrackerMqttReceiveData` 时才向下游发射。
 *
 */
class ReceiveDataFlow(
    private val flow: MutableSharedFlow<Pair<Any?, Int>>,
) : Flow<TrackerMqttReceiveData?> {
    /**
     * Fixed to 1, so only Granwin channel messages pass. Events from other channels reach the
     * collector as null.
     */
    private val target: Int = 1

    /**
     * 订阅接收消息事件。
     * - 转换 `MutableSharedFlow` 的输入为 `TrackerMqttReceiveData?` 并在满足条件时发射至 `collector`。
     */
    override suspend fun collect(collector: FlowCollector<TrackerMqttReceiveData?>) {
        // Each collect adds one subscriber to the shared flow and runs until the collecting
        // coroutine is cancelled.
        flow.collect(ReceiveDataMapper(collector,  target))
    }
}
