package com.ixvonia.sdk.usim.core.type

/**
 * @description：消息类型
 */
object MsgType {
  /** 激活pdp */
  const val MSG_ACTIVATE = 0

  /** 一修 */
  const val MSG_ONE_REPAIR = 1
}
