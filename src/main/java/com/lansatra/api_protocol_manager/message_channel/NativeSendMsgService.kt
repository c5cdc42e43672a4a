/*
 * Declares the calls native code makes toward Flutter. invokeMethod takes any method name; each
 * other function names one app event. All take untyped arguments and an optional reply callback.
 */
package com.lansatra.api_protocol_manager.message_channel

import com.lansatra.flutter.common.Result

interface NativeSendMsgService {
    fun invokeMethod(method: String, arguments: Any?, callback: Result?)

    // 消息传递测试
    fun sendTestMessage(arguments: Any?, callback: Result?)
    // 退出登录
    fun appLogOut(arguments: Any?, callback: Result?)
    // 成功登录
    fun appLoginSuccess(arguments: Any?, callback: Result?)
    // 用户更新
    fun appUserInfoUpdate(arguments: Any?, callback: Result?)
    // 网络变化
    fun appNetworkConnectivityChange(arguments: Any?, callback: Result?)
    // 更改语言
    fun appChangeLanguage(arguments: Any?, callback: Result?)

}
