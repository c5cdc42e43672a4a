/*
 * Forwards each non-null AWS connection state to AwsConnectStateEvent, then logs the state name
 * under the Author tag; null emissions are skipped.
 */
package com.ixvonia.sdk.tracker.tracker

import com.ixvonia.sdk.tracker.AwsConnectStateEvent
import com.ixvonia.sdk.tracker.logDebugInCoroutine
import com.ixvonia.sdk.tracker.mqtt.aws.connect.AwsConnectState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集Aws连接状态变化
 */
object AwsStateCollector:FlowCollector<AwsConnectState?> {
    override suspend fun emit(value: AwsConnectState?) {
        value?.let {
            // The event is sent before logging, for each of the four states.
            AwsConnectStateEvent.sendEvent(it)
            // Each branch only logs, so any reaction to a state change has to come from
            // AwsConnectStateEvent listeners.
            when (value) {
                AwsConnectState.Connecting -> {
                    "aws Connecting".logDebugInCoroutine("Author")
                }

                AwsConnectState.Connected -> {
                    "aws Connected".logDebugInCoroutine("Author")
                }

                AwsConnectState.Standby -> {
                    "aws Standby".logDebugInCoroutine("Author")
                }

                AwsConnectState.Reconnecting -> {
                    "aws Reconnecting".logDebugInCoroutine("Author")
                }
            }
        }
    }
}
