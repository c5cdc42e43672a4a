package com.ixvonia.sdk.usim.core.type

/**
 * @description： sim卡类型
 */
object SimType {
  /** 三合一卡 */
  const val TYPE_THREE_IN_ONE = 0

  /** 2合一卡 */
  const val TYPE_TWO_IN_ONE = 1
}
