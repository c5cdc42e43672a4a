/*
 * Immutable value with one item's type, name, MAC, signal strength, trend and distance, and a
 * toString that lists every field.
 */
package com.ixvonia.sdk.tracker.task.find

data class LocationInfo(
    val type: Int,
    val name: String,
    val mac: String,
    val signalStrength: Int,
    val trend: Int,
    val distance: Int
) {
    override fun toString(): String = "LocationInfo(type=$type, name=$name, mac=$mac, signalStrength=$signalStrength, " +
            "trend=$trend, distance=$distance)"
}
