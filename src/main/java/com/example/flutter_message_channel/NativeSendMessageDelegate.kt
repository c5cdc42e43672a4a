/*
 * Sends native-to-Flutter calls over the plugin's MethodChannel and turns every Flutter reply into
 * a Map passed to the optional callback.
 */
package com.example.flutter_message_channel

import android.content.Context
import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.INativeSendMsgService
import io.flutter.plugin.common.MethodChannel

class NativeSendMessageDelegate(val mContext: Context) : INativeSendMsgService {

    /**
     * Must be assigned before invokeMethod, or Kotlin throws UninitializedPropertyAccessException.
     * The plugin assigns it on attach.
     */
    lateinit var channel: MethodChannel

    override fun invokeMethod(
        method: String,
        arguments: Any?,
        callback: com.lansatra.api.common.Result?
    ) {
        //这里直接调用flutter层的方法
        channel.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) {
                // Results that are not a Map, including null, are dropped, and the callback is
                // never completed.
                if (result is Map<*, *>) {
                    callback?.complete(result as Map<String, Any>)
                }
            }


            // The code and message are joined with no separator: "E1" and "bad" give "E1bad", and
            // a null message gives "E1null".
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                callback?.complete(
                    ApiResponse.errorRes(
                        mContext,
                        "$errorCode$errorMessage"
                    )
                )
            }

            // Runs when no Flutter handler takes the method name.
            override fun notImplemented() {
                callback?.complete(ApiResponse.errorRes(mContext, "notImplemented"))
            }

        });
    }
}
