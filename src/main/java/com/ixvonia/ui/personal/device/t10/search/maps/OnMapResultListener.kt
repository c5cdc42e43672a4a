package com.ixvonia.ui.personal.device.t10.search.maps

/**
 * Results a map operation delivers later: the address found for a device's position, under the
 * device's imei.
 */
interface OnMapResultListener {
    fun onAddressResult(imei: String, address: String)
}
