/*
 * Topic type built from a string, optionally with an index.
 */
package com.ixvonia.sdk.tracker

class MqttTopic(topic:String)
{
    constructor(topic: String, index: Int) : this(topic)
}
