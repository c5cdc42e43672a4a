package com.ixvonia.ui.pet_track.algorithm.bean

/**
 * A point in plane coordinates, such as the tangent point of two signal circles.
 */
data class CirclePoint(
    var x: Double,
    var y: Double
)
