/*
 * Process-wide slots holding one send delegate and one receive delegate per platform. Each slot
 * starts null and stays null until other code assigns it, so readers must check for null.
 */
package com.lansatra.api.common

class MessageChannelManager {
    companion object {
        //H5发送消息
        var sendH5MsgDelegate:INativeSendMsgService? = null
        //H5接收消息
        var recieveH5MsgDelegate:INativeReceiveMsgService? = null

        //Flutter发送消息
        var sendFlutterMsgDelegate:INativeSendMsgService? = null
        //Flutter接收消息
        var recieveFlutterMsgDelegate:INativeReceiveMsgService? = null

        //小程序发送消息
        var sendMiniProgramMsgDelegate:INativeSendMsgService? = null
        //小程序接收消息
        var recieveMiniProgramMsgDelegate:INativeReceiveMsgService? = null
    }
}
