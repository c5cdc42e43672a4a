package com.ixvonia.refact.devicemonitor.bean

import android.net.NetworkInfo

/**
 * One data connection change: the default data subscription at that moment, the network's state
 * and type, its interface name (and whether the broadcast named one) and the subscription it is on
 * (-1 when unknown).
 */
data class DataConnectionState(
    val ddsId: Int,
    val state: NetworkInfo.State?,
    val type: Int,
    val ifName: String,
    val hasIfName: Boolean,
    val subId: Int
)
