/*
 * Built from a subscription's topic, a success flag and an optional exception.
 */
package com.ixvonia.sdk.common.mqtt.aws.subscribe

class MqttSubscribeStatus(topic: String,isSucess: Boolean,exception: Throwable? = null) {

}
