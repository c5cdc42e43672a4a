/*
 * Pairs an event code and click state with mutable connection and timing fields.
 */
package com.ixvonia.ui.personal.device.t10

import com.ixvonia.sdk.common.socket.bt.BleConnectState

data class BleClickEvent(
    val event: Int,
    var curState: BleConnectState?,
    var withinTime: Boolean,
    val clickState: Int,
)
