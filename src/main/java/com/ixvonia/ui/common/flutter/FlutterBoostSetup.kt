package com.ixvonia.ui.common.flutter

import android.app.Application
import com.example.flutter_message_channel.FlutterMessageChannelPlugin
import com.idlefish.flutterboost.FlutterBoost
import com.lansatra.api.common.MessageChannelManager
import com.lansatra.flutter.message.NativeReceiveMsgService

/**
 * Starts the Flutter side of the app: FlutterBoost with the app's route delegate, the message
 * channel plugin on its engine, and the app's answers to the pages' calls.
 */
fun setupFlutterBoost(app: Application) {
    NativeReceiveMsgService.application = app
    MessageChannelManager.recieveFlutterMsgDelegate = NativeReceiveMsgServiceImpl()
    FlutterBoost.instance().setup(app, FlutterBoostDelegateImpl()) { engine ->
        engine.plugins.add(FlutterMessageChannelPlugin())
    }
}
