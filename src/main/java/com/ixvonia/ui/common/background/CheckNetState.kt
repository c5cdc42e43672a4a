/*
 * Checks whether a usable network exists and logs the result. It then notifies the Flutter side
 * through its delegate, which is skipped when the delegate is null, and posts the Boolean on the
 * "networkState" event.
 */
package com.ixvonia.ui.common.background

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.flutter.NativeSendMsg
import com.ixvonia.ui.common.util.NetworkUtil

fun checkNetState() {
    val state = if (NetworkUtil.isAvailableNetwork()) {
        ULog.i("network state: real available")
        true
    } else {
        ULog.i("network state: has not available net")
        false
    }
    NativeSendMsg.sendFlutterMsgDelegate()?.appNetworkConnectivityChange(null, null)
    LiveEventBus.get("networkState", Boolean::class.java).post(state)
}
