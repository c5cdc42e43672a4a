package com.ixvonia.sdk.service.bss.entity.response

/**
 * One push message as the server keeps it; the app stores it as a MessageBean.
 */
data class MessageInfo(
    var msgId: String? = null,
    var pushTime: Long? = null,
    var title: String? = null,
    var content: String? = null,
    var url: String? = null,
    var messageType: String? = null
)
