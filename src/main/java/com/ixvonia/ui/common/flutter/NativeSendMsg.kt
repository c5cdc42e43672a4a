package com.ixvonia.ui.common.flutter

import com.lansatra.api.common.MessageChannelManager
import com.lansatra.flutter.message.NativeSendMsgService

class NativeSendMsg {
    companion object {
        /**
         * The cast throws if the delegate is unset or of another type.
         */
        fun sendFlutterMsgDelegate(): NativeSendMsgService = MessageChannelManager.sendFlutterMsgDelegate as NativeSendMsgService
    }
}
