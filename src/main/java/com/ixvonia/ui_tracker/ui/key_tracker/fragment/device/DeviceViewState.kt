package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

/**
 * States the key tracker device page is told about. Retry: the device model failed and the page
 * may try again.
 */
sealed class DeviceViewState {
    class Retry : DeviceViewState()
}
