package com.ixvonia.app_core.toast.manager

/**
 * Told by UToastManager when an activity is shown (toasts may show) and when it goes away (shown
 * toasts are dismissed).
 */
interface ActivityLifeCycleListener {

    fun onDisplay()

    fun onDismiss()
}
