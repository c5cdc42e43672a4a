/*
 * Turns the shared stream of (payload, channel) pairs into a stream of connection states. Each
 * incoming pair produces exactly one downstream value: either its state or null.
 */
package com.ixvonia.sdk.tracker.mqtt

import com.ixvonia.sdk.tracker.mqtt.aws.connect.AwsConnectState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 连接状态映射器：过滤并发射特定通道的 `AwsConnectState`。
 *
 * - 事件对的结构为 `Pair<Any?, Int>`，其中 `first` 通常是状态对象，`second` 是通道标识。
 * - 当通道匹配 `target` 且状态对象类型为 `AwsConnectState` 时，将状态发射给下游；否则发射 `null`。
 *
 */
class ConnectStateMapper(
    private val collector: FlowCollector<AwsConnectState?>,
    private val target: Int,
) : FlowCollector<Pair<Any?, Int>> {
    override suspend fun emit(value: Pair<Any?, Int>) {
        val data = value.first
        val channel = value.second
        // Both checks must pass. With target 1, the pair (Connected, 1) yields Connected, while
        // (Connected, 2) or a non-state payload on channel 1 yields null.
        val matched = if (channel == target && data is AwsConnectState) {
            data
        } else {
            null
        }
        // The mapper emits for every upstream event, so a collector receives a null for each event
        // that does not match.
        collector.emit(matched)
    }

}
