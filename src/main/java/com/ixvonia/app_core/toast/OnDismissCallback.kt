package com.ixvonia.app_core.toast

/** Told when a toast has gone. */
interface OnDismissCallback {
    fun dismiss()
}
