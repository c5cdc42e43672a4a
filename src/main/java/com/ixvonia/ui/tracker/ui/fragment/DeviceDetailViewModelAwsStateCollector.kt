/*
 * Logs each AWS connection state it receives, without touching the view model or UI.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mqtt.aws.connect.AwsConnectState
import kotlinx.coroutines.flow.FlowCollector

/**
 * AWS 连接状态收集器内部实现：根据状态输出对应日志。
 */
internal object DeviceDetailViewModelAwsStateCollector : kotlinx.coroutines.flow.FlowCollector<AwsConnectState?> {
    override suspend fun emit(value: AwsConnectState?) {
        // Null and any state other than the four listed fall to the else branch and are ignored.
        when (value) {
            AwsConnectState.Connected -> ULog.d("aws Connected")
            AwsConnectState.Connecting -> ULog.d("aws Connecting")
            AwsConnectState.Standby -> ULog.d("aws Standby")
            AwsConnectState.Reconnecting -> ULog.d("aws Reconnecting")
            else -> Unit
        }
    }
}
