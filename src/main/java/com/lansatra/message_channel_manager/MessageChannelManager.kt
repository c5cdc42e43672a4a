package com.lansatra.message_channel_manager

import com.lansatra.api_protocol_manager.message_channel.NativeReceiveMsgService
import com.lansatra.api_protocol_manager.message_channel.NativeSendMsgService

/**
 * Both receive delegates read back as non-null, but the send delegates and the mini-program
 * receive delegate have no fallback, so callers must null-check those.
 */
class MessageChannelManager {
    companion object {
        // Falls back to a receiver that only uses the interface's default implementations
        var recieveFlutterMsgDelegate: NativeReceiveMsgService? = null
            get() = field ?: object : NativeReceiveMsgService {}

        /**
         * No fallback here, so this stays null until assigned.
         */
        var sendFlutterMsgDelegate: NativeSendMsgService? = null

        // Falls back to a receiver that only uses the interface's default implementations
        var recieveH5MsgDelegate: NativeReceiveMsgService? = null
            get() = field ?: object : NativeReceiveMsgService {}

        var sendH5MsgDelegate: NativeSendMsgService? = null

        /**
         * Unlike the Flutter and H5 receivers, this getter returns null when unset.
         */
        var recieveMiniProgramMsgDelegate: NativeReceiveMsgService? = null

        var sendMiniProgramMsgDelegate: NativeSendMsgService? = null
    }

}
