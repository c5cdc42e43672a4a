/*
 * Connection states that IMqttClient.getStatus reports, from Standby through Reconnecting.
 */
package com.ixvonia.sdk.common.mqtt.aws.connect

enum class AwsConnectState {
    Standby,
    Connecting,
    Connected,
    Reconnecting
}
