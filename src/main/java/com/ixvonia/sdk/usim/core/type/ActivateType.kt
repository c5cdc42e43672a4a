package com.ixvonia.sdk.usim.core.type

/**
 * @Description 类型 1.后台静默 2.开机后台静默 3.手动点击开通 4.网络修复 5.三方开通
 */
object ActivateType {
  /** 后台静默 */
  const val TYPE_BACKGROUND = 1

  /** 开机后台静默 */
  const val TYPE_DETAIL_BACKGROUND = 2

  /** 手动点击开通 */
  const val TYPE_MANUAL_CLICK_ACTIVATION = 3

  /** 网络修复 */
  const val TYPE_NETWORK_REPAIR = 4

  /** 三方开通 */
  const val TYPE_THIRD_PARTY_ESIM = 5
}
