package com.ixvonia.sdk.tracker.mqtt

import com.ixvonia.sdk.tracker.mqtt.aws.connect.AwsConnectState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 连接状态流（监听指定通道的连接状态）
 *
 * - 内部持有一个共享的 `MutableSharedFlow<Pair<Any?, Int>>`，其中 `Any?` 通常为状态对象（如 `AwsConnectState`），`Int` 为通道标识。
 * - 通过 `target` 过滤的目标通道类型，仅当事件通道匹配且状态为 `AwsConnectState` 时才向下游发射。
 *
 */
class ConnectStateFlow(
    private val flow: MutableSharedFlow<Pair<Any?, Int>>,
) : Flow<AwsConnectState?> {
    /**
     * Fixed to 1, so only Granwin channel states pass. Events from other channels reach the
     * collector as null.
     */
    private val target: Int = 1

    /**
     * 订阅连接状态事件。
     * - 转换 `MutableSharedFlow` 的输入为 `AwsConnectState?` 并在满足条件时发射至 `collector`。
     */
    override suspend fun collect(collector: FlowCollector<AwsConnectState?>) {
        // Each collect adds one subscriber to the shared flow and runs until the collecting
        // coroutine is cancelled.
        flow.collect(ConnectStateMapper(collector, target))
    }
}
