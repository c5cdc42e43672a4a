package com.lansatra.api.common

//消息发送平台类型
enum class PlatformType {
    /**
     * Constant names are lowercase; renaming one changes its name() string.
     */
    flutter,//flutter平台
    webview,//webview平台
    miniProgram,//小程序平台
}
