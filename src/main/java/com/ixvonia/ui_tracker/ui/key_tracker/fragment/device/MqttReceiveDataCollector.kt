/*
 * Handles each incoming MQTT message by logging its topic and payload, then querying device
 * properties again.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mqtt.aws.receive.MqttReceiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class MqttReceiveDataCollector(private val viewModel: DeviceDetailViewModel) :
    FlowCollector<MqttReceiveData?> {

    override suspend fun emit(value: MqttReceiveData?) {
        // Null messages are dropped with no log and no query.
        val mqttReceiveData = value ?: return
        ULog.d("aws getAwsMqttReceiveData topic=${mqttReceiveData.topic} payload=${mqttReceiveData.payload}")
        // The query runs on the main dispatcher, and emit suspends until it finishes, so the
        // upstream flow waits for it.
        withContext(Dispatchers.Main) {
            viewModel.queryDeviceProperty(false)
        }
    }
}
