/*
 * Generic outgoing call made of a method name, any arguments and an optional result callback.
 */
package com.lansatra.api.common

interface INativeSendMsgService {
    fun invokeMethod(method: String, arguments: Any?, callback: Result?)
}
