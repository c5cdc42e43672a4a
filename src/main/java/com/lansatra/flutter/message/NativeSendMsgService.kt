/*
 * Outgoing event set built on INativeSendMsgService. Each event takes free-form arguments and an
 * optional Result callback, so a sender can offer named calls on top of the generic invokeMethod.
 */
package com.lansatra.flutter.message

import com.lansatra.api.common.INativeSendMsgService
import com.lansatra.api.common.Result

interface NativeSendMsgService : INativeSendMsgService {
    fun sendTestMessage(arguments:Any?, callback: Result?)

    fun appLoginSuccess(arguments:Any?, callback: Result?)

    fun appLogOut(arguments:Any?, callback: Result?)

    fun appChangeLanguage(arguments:Any?, callback: Result?)

    fun appUserInfoUpdate(arguments:Any?, callback: Result?)

    fun appNetworkConnectivityChange(arguments:Any?, callback: Result?)
}
