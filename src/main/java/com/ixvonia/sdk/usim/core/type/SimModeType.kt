/*
 * Integer SIM mode codes, where -1 marks an exception state.
 */
package com.ixvonia.sdk.usim.core.type

/**
 * description ： sim卡模式类型
 */
object SimModeType{
  const val MODE_ESIM = 0
  const val MODE_CLOUD = 1
  const val MODE_EXCEPTION = -1
}
