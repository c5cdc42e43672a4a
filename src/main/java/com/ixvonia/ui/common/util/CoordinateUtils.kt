/*
 * Shifts a WGS84 point to GCJ02 by an offset built from two polynomial-plus-sine series around
 * (105, 35), scaled to degrees with the ellipsoid radii at that latitude. BD09 is a further small
 * nudge of the GCJ02 point's radius and angle plus a fixed offset, and conversions to or from BD09
 * always pass through GCJ02. Each public function is a pure computation with no shared state.
 */
package com.ixvonia.ui.common.util

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Conversions between WGS84 (GPS), GCJ02 (China map datum) and BD09 (Baidu) coordinates.
 * Every function takes (longitude, latitude) and returns [longitude, latitude]. Points outside
 * China are not shifted by GCJ02, so WGS84 and GCJ02 are the same there.
 */
object CoordinateUtils {

    /**
     * Scales the angle terms of the small BD09 radius and angle nudges.
     */
    private const val X_PI = PI * 3000.0 / 180.0
    /**
     * A and EE enter delta as the ellipsoid's equatorial radius and squared eccentricity.
     */
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    @JvmStatic
    fun wgs84ToGcj02(lng: Double, lat: Double): DoubleArray {
        // Example: (-0.1, 51.5) has lng below 72.004 and comes back unchanged.
        if (outOfChina(lng, lat)) return doubleArrayOf(lng, lat)
        val d = delta(lng, lat)
        return doubleArrayOf(lng + d[0], lat + d[1])
    }

    /** Inverse of [wgs84ToGcj02] by one correction step (error well under a metre). */
    @JvmStatic
    fun gcj02ToWGS84(lng: Double, lat: Double): DoubleArray {
        if (outOfChina(lng, lat)) return doubleArrayOf(lng, lat)
        // The offset is evaluated at the GCJ02 point itself and then subtracted.
        val d = delta(lng, lat)
        return doubleArrayOf(lng - d[0], lat - d[1])
    }

    private fun gcj02ToBd09(lng: Double, lat: Double): DoubleArray {
        // The point's radius z and angle theta are nudged slightly, then 0.0065 and 0.006 are
        // added to the result.
        val z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * X_PI)
        val theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI)
        return doubleArrayOf(z * cos(theta) + 0.0065, z * sin(theta) + 0.006)
    }

    private fun bd09ToGcj02(lng: Double, lat: Double): DoubleArray {
        // Removes the fixed offset first, then reverses the radius and angle nudges using the
        // shifted point.
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return doubleArrayOf(z * cos(theta), z * sin(theta))
    }

    @JvmStatic
    fun wgs84ToBd09(lng: Double, lat: Double): DoubleArray {
        // The BD09 step has no outOfChina check, so a point outside China, left unshifted here,
        // still gets the BD09 nudge and offset.
        val gcj = wgs84ToGcj02(lng, lat)
        return gcj02ToBd09(gcj[0], gcj[1])
    }

    @JvmStatic
    fun bd09ToWGS84(lng: Double, lat: Double): DoubleArray {
        val gcj = bd09ToGcj02(lng, lat)
        return gcj02ToWGS84(gcj[0], gcj[1])
    }

    /** GCJ02 offset [dLng, dLat] at a WGS84 point. */
    private fun delta(lng: Double, lat: Double): DoubleArray {
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLng = transformLng(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        // Divides by the meridian radius A(1-EE)/magic^1.5 times PI/180, turning the latitude term
        // into degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        // Same for longitude, using the parallel's radius A/sqrt(magic)·cos(lat).
        dLng = (dLng * 180.0) / (A / sqrtMagic * cos(radLat) * PI)
        return doubleArrayOf(dLng, dLat)
    }

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }

    /**
     * A plain longitude and latitude rectangle; nothing else decides whether a point is shifted.
     */
    private fun outOfChina(lng: Double, lat: Double): Boolean =
        lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271
}
