/*
 * Bridges a Flutter MethodChannel named "flutter_message_channel" and native code in both
 * directions. On attach it installs itself as the call handler and registers a
 * NativeSendMessageDelegate as the global sender to Flutter. Incoming calls are sent by reflection
 * to a method of the same name on MessageChannelManager.recieveFlutterMsgDelegate, which reports
 * back through the Result callback.
 */
package com.example.flutter_message_channel

import com.lansatra.api.common.Message
import com.lansatra.api.common.MessageChannelManager
import com.lansatra.api.common.PlatformType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import java.lang.reflect.Method

class FlutterMessageChannelPlugin : FlutterPlugin, MethodCallHandler {

    /**
     * Set in onAttachedToEngine, so it must not be read before attach.
     */
    private lateinit var channel: MethodChannel
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_message_channel")
        channel.setMethodCallHandler(this)

        val nativeSendMessageDelegate =
            NativeSendMessageDelegate(flutterPluginBinding.applicationContext)
        nativeSendMessageDelegate.channel = channel
        // Native code can now push messages to Flutter through this engine's channel. A later
        // attach replaces this sender.
        MessageChannelManager.sendFlutterMsgDelegate = nativeSendMessageDelegate

    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            // With no receiving delegate registered, this cast throws; the catch below prints it
            // and answers result with an error.
            val recieveFlutterMsgDelegate = MessageChannelManager.recieveFlutterMsgDelegate as Any
            val clazz: Class<Any> = recieveFlutterMsgDelegate.javaClass
            val flutterInvokeMethodName = call.method
            val arguments = call.arguments
            var methodName = flutterInvokeMethodName
            //获取Flutter传入的methodName参数值，作为要调用的方法名称
            if (flutterInvokeMethodName.equals("flutterInvokeNative") && arguments is Map<*, *>) {
                methodName = arguments["methodName"] as String
            }
            //按名称反射获取接收消息的方法
            val method: Method? =
                clazz.getMethod(methodName, Message::class.java, com.lansatra.api.common.Result::class.java)
            // getMethod throws NoSuchMethodException when no public method(Message, Result) has
            // that name, so a misspelled name ends in result.error.
            val msg = Message()
            // 加一个flutter的标示
            msg.type = PlatformType.flutter
            if (arguments is Map<*, *>) {
                // The whole map is passed on, including the "methodName" key.
                msg.arguments = arguments as Map<String, Any>
            }
            // Flutter gets its reply only when the delegate calls complete, or from the catch if
            // the call throws.
            method?.invoke(recieveFlutterMsgDelegate, msg, object: com.lansatra.api.common.Result {
                override fun complete(res: Map<String, Any>) {
                    // Exceptions from result.success, for example when a reply was already sent,
                    // are printed and not rethrown.
                    try {
                        result.success(res)
                    } catch (e: Exception) {
                        print(e)
                    }
                }
            })
        } catch (e: Exception) {
            print(e)
            // Sending the error reply can fail in the same way, so that failure is only printed.
            try {
                result.error("error", e.toString(), null)
            } catch (ex: Exception) {
                print(ex)
            }
        }
    }

    /**
     * From here on, calls on this channel no longer reach onMethodCall.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
