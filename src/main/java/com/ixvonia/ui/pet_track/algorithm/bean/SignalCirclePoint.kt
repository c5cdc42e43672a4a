/*
 * Circle centre at x/y with a signal value that Triangulation converts into a radius.
 */
package com.ixvonia.ui.pet_track.algorithm.bean

data class SignalCirclePoint(
    var x: Double,
    var y: Double,
    var signalStrength: Int
) {
}
