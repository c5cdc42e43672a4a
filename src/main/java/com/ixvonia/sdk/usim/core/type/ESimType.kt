package com.ixvonia.sdk.usim.core.type

/**
 * @description： 默认显示类型
 */
object ESimType {
  /** 默认渲染套餐 */
  const val TYPE_PACKAGE = 0

  /** 默认渲染扫码 */
  const val TYPE_THIRDPARTY = 1
}
