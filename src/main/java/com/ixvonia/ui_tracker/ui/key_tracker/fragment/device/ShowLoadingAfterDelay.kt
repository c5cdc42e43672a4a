/*
 * Waits 100 ms and then shows the fragment's loading indicator with false; cancelling first skips
 * it.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import kotlinx.coroutines.delay

internal class ShowLoadingAfterDelay(private val fragment: DeviceDetailFragment) {
    suspend fun execute() {
        delay(100)
        fragment.showLoading(false)
    }
}
