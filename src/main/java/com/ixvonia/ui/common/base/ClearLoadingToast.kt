/*
 * Dismisses the activity's loading toast, if any, then clears the reference.
 */
package com.ixvonia.ui.common.base

/**
 * 清除自定义等待消息
 */
suspend fun QRScanCommonActivity.clearLoadingToast(){
    loadingToast?.dismiss()
    loadingToast = null
}
