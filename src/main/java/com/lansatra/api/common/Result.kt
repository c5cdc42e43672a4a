/*
 * Callback that receives one response map, such as the maps ApiResponse builds.
 */
package com.lansatra.api.common

//消息回调
interface Result {
    fun complete(result: Map<String, Any>)
}
