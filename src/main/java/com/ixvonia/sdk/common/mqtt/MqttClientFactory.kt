/*
 * Builds a new AwsMqttClient for the given channel on every call, with no caching.
 */
package com.ixvonia.sdk.common.mqtt

import com.ixvonia.sdk.common.mqtt.aws.AwsMqttClient

object MqttClientFactory {
    fun getAwsMqttClient(channel:Int): IMqttClient {
        return AwsMqttClient(channel)
    }
}
