/*
 * Logs each AWS connection state received from a flow as a debug line; as a singleton object with
 * no state, one instance can serve many collections.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mqtt.aws.connect.AwsConnectState

import kotlinx.coroutines.flow.FlowCollector

/**
 * AWS连接状态记录仪
 */
object AwsConnectStateLogger : FlowCollector<AwsConnectState?> {

    override suspend fun emit(value: AwsConnectState?) {
        // A null state returns at once and logs nothing.
        when (value ?: return) {
            AwsConnectState.Connected -> ULog.d("aws Connected")
            AwsConnectState.Connecting -> ULog.d("aws Connecting")
            AwsConnectState.Standby -> ULog.d("aws Standby")
            AwsConnectState.Reconnecting -> ULog.d("aws Reconnecting")
        }
    }
}
