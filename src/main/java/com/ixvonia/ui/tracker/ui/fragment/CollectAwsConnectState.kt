package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.ui.common.mqtt.MqttClientWrap

/**
 * 订阅 MQTT AWS 连接状态并输出日志（仅感知，不驱动 UI）。
 */
suspend fun collectAwsConnectState() {
    // collect suspends for the flow's lifetime, so callers need a dedicated coroutine.
    MqttClientWrap.getConnectState(1)
        .collect(DeviceDetailViewModelAwsStateCollector)
}
