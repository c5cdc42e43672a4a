/*
 * Logs a debug line, then shows the not-supported-eSIM dialog with argument 1.
 */
package com.ixvonia.ui.common.pay

import com.ixvonia.log.ULog

internal fun PayActivity.showPhoneNotSupportESimTips(){
    ULog.d("手机支持eSIM,拥有MIFI设备")
    showNotSupportESimDialog(1)
}
