/*
 * Collects the connection-state flow that MqttClientWrap returns for argument 1, and hands every
 * value to AwsConnectStateLogger.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.ixvonia.ui.common.mqtt.MqttClientWrap

class AwsConnectStateObserver {

    /**
     * Suspends for as long as the flow keeps emitting; cancel the calling coroutine to stop it.
     */
    suspend fun run() {
        MqttClientWrap.getConnectState(1)
            .collect(AwsConnectStateLogger)
    }
}
