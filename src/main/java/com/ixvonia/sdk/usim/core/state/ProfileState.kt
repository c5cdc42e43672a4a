package com.ixvonia.sdk.usim.core.state

/**
 * description ： 模式状态
 */
object ProfileState {
  /** esimTape 状态 禁用 */
  const val STATE_DISABLE = "00"

  /** esimTape 状态 启用 */
  const val STATE_ENABLE = "01"
}
