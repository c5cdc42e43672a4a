/*
 * Suspending fragment extension that forwards to the view model's startCollectOldLocalSocket.
 */
package com.ixvonia.ui.personal.device.base.detail

suspend fun BaseDeviceDetailFragment.startCollectOldLocalSocket() {
    viewModel.startCollectOldLocalSocket()
}
