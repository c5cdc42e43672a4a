/*
 * Turns each non-null AWS MQTT message into a device property refresh on the view model, logging
 * its topic and payload first; null emissions are ignored.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mqtt.aws.receive.MqttReceiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * AWS MQTT 消息收集器：
 * - 日志记录接收到的消息
 * - 切换到主线程后触发设备属性刷新
 */
internal class DeviceDetailViewModelAwsMessageCollector(
    private val viewModel: DeviceDetailViewModel,
) : kotlinx.coroutines.flow.FlowCollector<MqttReceiveData?> {
    override suspend fun emit(value: MqttReceiveData?) {
        if (value != null) {
            ULog.d("aws getAwsMqttReceiveData topic=${value.topic} payload=${value.payload}")
            // The refresh runs on the main dispatcher, and emit suspends until it returns.
            withContext(Dispatchers.Main) {
                viewModel.queryDeviceProps(false)
            }
        }
    }
}
