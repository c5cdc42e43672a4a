/*
 * Adapts a generic INativeSendMsgService into the named outgoing events of NativeSendMsgService.
 * Every event goes through invokeMethod, which hands the method name, arguments and callback
 * unchanged to the sender given at construction. sendTestMessage passes a literal method name. The
 * other events read the name from the current thread's stack trace at run time.
 */
package com.lansatra.flutter.message

import com.lansatra.api.common.INativeSendMsgService
import com.lansatra.api.common.Result

class FlutterNativeSendMessageService(nativeSendMsgService: INativeSendMsgService) :
    NativeSendMsgService {
    /**
     * Held for the object's whole lifetime. Every call is forwarded to it, with nothing queued or
     * checked here.
     */
    private val mNativeSendMsgService = nativeSendMsgService

    override fun invokeMethod(method: String, arguments:Any?, callback: Result?) {
        mNativeSendMsgService.invokeMethod(method,arguments, callback)
    }

    override fun sendTestMessage(arguments:Any?, callback: Result?) {
        invokeMethod("sendTestMessage", arguments, callback)
    }

    override fun appLoginSuccess(arguments:Any?, callback: Result?) {
        val method = Thread.currentThread().getStackTrace()[2].getMethodName()
        invokeMethod(method, arguments, callback)
    }

    override fun appLogOut(arguments:Any?, callback: Result?) {
        val method = Thread.currentThread().getStackTrace()[2].getMethodName()
        invokeMethod(method, arguments, callback)
    }

    override fun appChangeLanguage(arguments:Any?, callback: Result?) {
        val method = Thread.currentThread().getStackTrace()[2].getMethodName()
        invokeMethod(method, arguments, callback)
    }

    override fun appUserInfoUpdate(arguments:Any?, callback: Result?) {
        val method = Thread.currentThread().getStackTrace()[2].getMethodName()
        invokeMethod(method, arguments, callback)
    }

    override fun appNetworkConnectivityChange(arguments:Any?, callback: Result?) {
        val method = Thread.currentThread().getStackTrace()[2].getMethodName()
        invokeMethod(method, arguments, callback)
    }
}
