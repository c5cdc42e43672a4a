package com.ixvonia.sdk.usim.core.type

/**
 * description：蓝牙状态
 */
object BleState {
  /** 0 蓝牙未连接 */
  const val STATE_NOT_CONNECTED = 0

  /** 1 蓝牙连接 */
  const val STATE_CONNECTED = 1
}
