/*
 * Exposes native calls to JavaScript in a DSBridge web view. Each annotated default method finds
 * its own name and hands the raw argument and completion handler to bridgeInvoke. bridgeInvoke
 * turns the argument into a Message and uses reflection to find a public method of that name
 * taking (Message, Result) on MessageChannelManager.recieveH5MsgDelegate. It then forwards the
 * delegate's map answer to JavaScript as a JSONObject, so a new bridge call needs both a method
 * here and a same-named method on the delegate.
 */
package com.lansatra.flutter.web

import android.webkit.JavascriptInterface
import com.lansatra.api.common.Message
import com.lansatra.api.common.MessageChannelManager
import com.lansatra.api.common.PlatformType
import com.lansatra.api.common.Result
import org.json.JSONException
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

public interface JSApi {

    @JavascriptInterface
    fun getAppLanguage(msg: Any, handler: CompletionHandler<String>) {
        // On Android, index 2 of the stack trace is this method's own frame, so the name passed on
        // matches the JavaScript call name; renaming the method changes which delegate method is
        // looked up.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }

    @JavascriptInterface
    fun getAppUserInfo(msg: Any, handler: CompletionHandler<JSONObject>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }
    @JavascriptInterface
    fun openAppSystemShare(msg: Any, handler: CompletionHandler<String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }
    @JavascriptInterface
    fun copyTextToAppClipboard(msg: Any, handler: CompletionHandler<String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }
    @JavascriptInterface
    fun getAppBaseUrl(msg: Any, handler: CompletionHandler<String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }
    @JavascriptInterface
    fun openAppNativeWebivew(msg: Any, handler: CompletionHandler<String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }
    @JavascriptInterface
    fun closeCurrentPage(msg: Any, handler: CompletionHandler<String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }
    @JavascriptInterface
    fun getAppRequestDefaultParams(msg: Any, handler: CompletionHandler<String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }

    @JavascriptInterface
    fun getAppRequestHeader(msg: Any, handler: CompletionHandler<String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }

    @JavascriptInterface
    fun catchCrashError(msg: Any, handler: CompletionHandler<String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }

    @JavascriptInterface
    fun tokenInvalidEvent(msg: Any, handler: CompletionHandler<String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }

    @JavascriptInterface
    fun getAppNetworkType(msg: Any, handler: CompletionHandler<String>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }

    /**
     * The JSONException declaration only marks the signature, since bridgeInvoke catches every
     * Exception itself.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getNavigationBarInfo(msg: Any, handler: CompletionHandler<JSONObject>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        bridgeInvoke(methodName, msg, handler)
    }

    /**
     * Answers synchronously with a constant and never reaches the delegate.
     */
    @JavascriptInterface
    fun testSyn(msg: Any): Any {
        return "testSyn"
    }

    ////////// 执行逻辑
    fun <T> bridgeInvoke(methodName: String, msg: Any, handler: CompletionHandler<T>) {
        // Calls the delegate's public methodName(Message, Result). If the lookup or the call
        // throws, the handler is completed with null.
        try {
            // Example: msg {"text":"hi"} from copyTextToAppClipboard becomes arguments
            // {"text":"hi"} with type webview and is passed to the delegate's
            // copyTextToAppClipboard(message, result); a non-JSONObject msg leaves arguments
            // unset.
            var message: Message = Message()
            if (msg is JSONObject) {
                var dict = jsonObjectToMap(msg)
                message.arguments = dict

            }
            message.type = PlatformType.webview
            // A null delegate makes this cast throw, and a missing or differently typed method
            // makes getMethod throw, so both end in the catch below.
            var obj = MessageChannelManager.recieveH5MsgDelegate as Any
            var method = obj::class.java?.getMethod(
                methodName,
                Message::class.java,
                Result::class.java
            );
            method?.let {
                // JavaScript gets an answer only when the delegate calls complete, which may
                // happen after invoke returns; an exception thrown inside the delegate arrives
                // wrapped by reflection and is caught below.
                method.invoke(obj, message, object : Result {
                    override fun complete(result: Map<String, Any>) {
                        if (result is Map<*, *>) {
                            // JSONObject(map) copies the map's entries, so an answer {"ok":true}
                            // arrives in JavaScript as that same object.
                            var obj: JSONObject = JSONObject(result)
                            handler.complete(obj as T)

                        } else {
                            handler.complete(result as T)
                        }
                    }
                })
            }


        } catch (e: Exception) {
            print(e)
            handler.complete(null as T)
        }
    }

    /**
     * Copies only the top level: nested objects and arrays stay JSONObject or JSONArray values,
     * JSON null becomes JSONObject.NULL, and an empty object gives an empty map.
     */
    @Throws(JSONException::class)
    private fun jsonObjectToMap(jsonObject: JSONObject): Map<String, Any> {
        var dictionary: MutableMap<String, Any> = mutableMapOf()

        for (key in jsonObject.keys()) {
            dictionary[key as String] = jsonObject[key]

        }

        return dictionary
    }

}
