/*
 * Mutable holder for a push body's customer, endpoint, token, send time and nested message.
 */
package com.ixvonia.ui.common.push.bean

data class MessageBody(
    var customerId: String? = null,
    var messagetype: Int = 0,
    var endpointId: String? = null,
    var baidutoken: String? = null,
    var sendtime: Long? = null,
    var message: MultiMessage? = null
)
