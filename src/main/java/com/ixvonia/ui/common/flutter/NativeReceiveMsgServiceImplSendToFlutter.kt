/*
 * Logs the parameters as JSON and broadcasts them to flutter through FlutterBoost as
 * EVENT_MIFI_SOCKET_EVENT, with no reply awaited.
 */
package com.ixvonia.ui.common.flutter

import com.idlefish.flutterboost.FlutterBoost
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.GsonUtils

/**
 * Forwards socket event parameters to flutter.
 */
fun sendToFlutter(params: Map<String, Any>) {
    ULog.d("sendToFlutter params : ${GsonUtils.toJson(params)}")
    FlutterBoost.instance()
        .sendEventToFlutter(FlutterEvent.EVENT_MIFI_SOCKET_EVENT, params)
}
