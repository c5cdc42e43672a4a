/*
 * Incoming call payload that defaults to the flutter platform and empty arguments.
 */
package com.lansatra.api.common

class Message {
    //消息发送平台类型
    var type: PlatformType = PlatformType.flutter
    //消息发送参数
    var arguments: Map<String, Any> = LinkedHashMap()
}
