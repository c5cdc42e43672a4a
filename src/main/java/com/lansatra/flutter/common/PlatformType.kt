/*
 * Lists the platforms a Message can come from; Message defaults to flutter.
 */
package com.lansatra.flutter.common

enum class PlatformType {
    flutter,
    webview,
    miniProgram;
}
