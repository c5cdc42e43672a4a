/*
 * Fixed eight-digit server result codes, kept as strings so their leading zeros survive.
 */
package com.ixvonia.ui.common.constants

object AppServerCode{
    const val PIC_CODE_INCORRECT = "01131040"//图形验证码不正确
    const val SERVICE_ERROR_10000007 = "10000007"
    const val SERVICE_ERROR_10000008 = "10000008"
    const val TRIGGER_RISK_CONTROL = "00000046"//触发风控

}
