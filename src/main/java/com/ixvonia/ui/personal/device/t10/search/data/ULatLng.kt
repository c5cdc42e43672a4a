package com.ixvonia.ui.personal.device.t10.search.data

/**
 * A WGS84 point in degrees, independent of the map SDK. Mutable so a bounding corner can widen.
 */
data class ULatLng(
    var latitude: Double,
    var longitude: Double
)
