/*
 * Key names for push payloads. The first group matches the property names of BaseMessage and
 * MessageBody, and the second names notification fields.
 */
package com.ixvonia.ui.common.push.conf

object Constant {
    // 自定义消息/通知
    const val PUSH_KEY_MESSAGE = "message"
    const val PUSH_KEY_MESSAGE_BODY = "messageBody"
    const val PUSH_KEY_CUSTOMER_ID = "customerId"
    const val PUSH_KEY_MESSAGE_TYPE = "messagetype"
    const val PUSH_KEY_ENDPOINT_ID = "endpointId"
    const val PUSH_KEY_BAIDU_TOKEN = "baidutoken"
    const val PUSH_SEND_TIME = "sendtime"
    const val PUSH_KEY_MESSAGE_ID = "messageId"
    const val PUSH_KEY_PUSH_TYPE = "pushtype"

    /**
     * None of these keys has a matching property in the message beans.
     */
    const val PUSH_KEY_TITLE = "title"
    const val PUSH_KEY_CONTENT = "content"
    const val PUSH_KEY_TYPE = "type"
    const val PUSH_KEY_URL = "url"
    const val PUSH_KEY_IMAGE_URL = "imageUrl"
    const val PUSH_KEY_MSG_ID = "msg_id"
    const val PUSH_KEY_MI_PUSH_NOTIFIED = "mipush_notified"

}
