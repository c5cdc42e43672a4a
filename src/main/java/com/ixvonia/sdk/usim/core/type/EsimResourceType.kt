package com.ixvonia.sdk.usim.core.type

/**
 * @Description ： eSIM资源操作类型
 */
object EsimResourceType {
  /** 0 手动开通 */
  const val ACTION_TYPE_MANUAL_ACTIVATION = 0

  /** 1 扣费 */
  const val ACTION_TYPE_DEDUCTIONS = 1
}
