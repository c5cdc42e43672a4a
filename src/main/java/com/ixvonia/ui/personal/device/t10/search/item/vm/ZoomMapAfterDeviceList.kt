/*
 * Delegates to onMapZoom, always passing true.
 */
package com.ixvonia.ui.personal.device.t10.search.item.vm

internal suspend fun ItemDeviceMapsViewModel.onMapZoomAfterDeviceList() {
    onMapZoom(true)
}
