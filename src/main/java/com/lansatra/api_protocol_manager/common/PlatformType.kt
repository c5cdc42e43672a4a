/*
 * Lists three front-end kinds: Flutter, WebView and mini program.
 */
package com.lansatra.api_protocol_manager.common

enum class PlatformType {
    flutter,
    webview,
    miniProgram
}
