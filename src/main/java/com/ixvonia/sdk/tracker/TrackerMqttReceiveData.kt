/*
 * Pairs an MQTT topic with its payload text. Equality and hashing use both fields, and toString
 * prints without the Tracker prefix.
 */
package com.ixvonia.sdk.tracker

data class TrackerMqttReceiveData(
    val topic: String,
    val payload: String
) {
    /**
     * The label leaves out the Tracker prefix, so logs read MqttReceiveData.
     */
    override fun toString(): String {
        return "MqttReceiveData(topic=$topic, payload=$payload)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackerMqttReceiveData) return false

        if (topic != other.topic) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = topic.hashCode()
        // Combines the field hashes as 31 * topic + payload, matching equals, so equal instances
        // hash alike.
        result = 31 * result + payload.hashCode()
        return result
    }
}
