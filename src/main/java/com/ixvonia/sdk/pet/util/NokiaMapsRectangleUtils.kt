package com.ixvonia.sdk.pet.util

/**
 * Rough test whether a WGS84 point lies in mainland China, by the rectangle method: the point must
 * fall in one of the region rectangles and in none of the exclusion rectangles.
 */
object NokiaMapsRectangleUtils {

    /** north, west, south, east */
    private class Rectangle(val north: Double, val west: Double, val south: Double, val east: Double) {
        fun contains(lat: Double, lng: Double): Boolean =
            lat in south..north && lng in west..east
    }

    private val region = listOf(
        Rectangle(49.220400, 79.446200, 42.889900, 96.330000),
        Rectangle(54.141500, 109.687200, 39.374200, 135.000200),
        Rectangle(42.889900, 73.124600, 29.529700, 124.143255),
        Rectangle(29.529700, 82.968400, 26.718600, 97.035200),
        Rectangle(29.529700, 97.025300, 20.414096, 124.367395),
        Rectangle(20.414096, 107.975793, 17.871542, 111.744104)
    )

    private val exclude = listOf(
        Rectangle(25.398623, 119.921265, 21.785006, 122.497559),
        Rectangle(22.284000, 101.865200, 20.098800, 106.665000),
        Rectangle(21.542200, 106.452500, 20.487800, 108.051000),
        Rectangle(55.817500, 109.032300, 50.325700, 119.127000),
        Rectangle(55.817500, 127.456800, 49.557400, 137.022700),
        Rectangle(44.892200, 131.266200, 42.569200, 137.022700)
    )

    @JvmStatic
    fun isInsideChina(lat: Double, lng: Double): Boolean =
        region.any { it.contains(lat, lng) } && exclude.none { it.contains(lat, lng) }
}
