package com.ixvonia.ui.common.flutter

import com.lansatra.api.common.MessageChannelManager
import com.lansatra.flutter.message.FlutterNativeSendMessageService
import com.lansatra.flutter.message.NativeSendMsgService

class NativeSendMsg {
    companion object {
        /**
         * Null until the Flutter plugin has published its sender; a plain sender is wrapped so
         * each event goes out under its own name.
         */
        fun sendFlutterMsgDelegate(): NativeSendMsgService? = MessageChannelManager.sendFlutterMsgDelegate?.let {
            it as? NativeSendMsgService ?: FlutterNativeSendMessageService(it)
        }
    }
}
