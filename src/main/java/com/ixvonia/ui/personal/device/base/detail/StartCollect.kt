/*
 * Suspending fragment extension that forwards to the view model's startCollect.
 */
package com.ixvonia.ui.personal.device.base.detail

suspend fun BaseDeviceDetailFragment.startCollect() {
   viewModel.startCollect()
}
