package com.ixvonia.app_core.permission.callback

/** The outcome of a permission request as a whole: all granted, or not. */
interface OnSimpleCallback {
    fun onGranted()
    fun onDenied()
}
