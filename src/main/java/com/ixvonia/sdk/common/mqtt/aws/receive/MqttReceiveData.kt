/*
 * Immutable pairing of a received message's topic with its payload as text.
 */
package com.ixvonia.sdk.common.mqtt.aws.receive

data class MqttReceiveData(
    val topic: String,
    val payload: String
)
