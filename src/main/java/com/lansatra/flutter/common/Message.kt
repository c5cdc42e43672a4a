/*
 * Holds a message's source platform, default flutter, and its named arguments.
 */
package com.lansatra.flutter.common

class Message {
    var type: PlatformType = PlatformType.flutter
    var arguments: Map<String, Any?> = mutableMapOf<String,Any?>()
}
