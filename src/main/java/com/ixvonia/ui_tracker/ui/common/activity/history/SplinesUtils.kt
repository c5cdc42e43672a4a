/*
 * Resamples a track of Baidu LatLng points into a denser, smoothed line, applying uniform
 * Catmull-Rom interpolation to latitude and longitude separately. smoothLatLng spaces its samples
 * using haversineDistance and gets each one from catmullRomSplinePoint. catmullRomSplineWithPoints
 * instead takes a fixed number of samples per interior segment.
 */
package com.ixvonia.ui_tracker.ui.common.activity.history

import com.baidu.mapapi.model.LatLng
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object SplinesUtils {


    /**
     * The step in t is granularity divided by the segment length in meters, so samples fall
     * roughly every granularity meters; a 100 m segment with granularity 10 advances t by 0.1,
     * giving about eleven samples.
     */
    fun smoothLatLng(
        points: List<LatLng>,
        alpha: Double,
        granularity: Double
    ): List<LatLng> {
        val smoothedPoints = ArrayList<LatLng>()

        // 确保我们有足够的点来平滑
        if (points.size < 4) {
            return points
        }
        smoothedPoints.add(points[0])

        for (i in 0 until points.size - 1) {
            // At the ends the missing neighbour is replaced by the endpoint itself, so the first
            // and last segments still get four control points.
            val p0 = if (i == 0) points[0] else points[i - 1]
            val p1 = points[i]
            val p2 = points[i + 1]
            val p3 = if (i + 2 < points.size) points[i + 2] else points[i + 1]

            var t = 0.0
            while (t <= 1.0) {
                val point = catmullRomSplinePoint(t, p0, p1, p2, p3)

                smoothedPoints.add(point)
                t += granularity / haversineDistance(p1, p2)
            }

        }

        smoothedPoints.add(points[points.size - 1])

        return smoothedPoints
    }

    /**
     * Evaluates the uniform Catmull-Rom cubic between p1 and p2, with p0 and p3 shaping the
     * tangents; t = 0 returns p1 and t = 1 returns p2, because the other coefficients cancel
     * there.
     */
    fun catmullRomSplinePoint(
        t: Double,
        p0: LatLng,
        p1: LatLng,
        p2: LatLng,
        p3: LatLng
    ): LatLng {
        val t2 = t * t
        val t3 = t2 * t

        // 使用标准的Catmull-Rom样条公式
        val directionLng =
            2 * p1.longitude + (-p0.longitude + p2.longitude) * t +
                    (2 * p0.longitude - 5 * p1.longitude + 4 * p2.longitude - p3.longitude) * t2 +
                    (-p0.longitude + 3 * p1.longitude - 3 * p2.longitude + p3.longitude) * t3

        val directionLat =
            2 * p1.latitude + (-p0.latitude + p2.latitude) * t +
                    (2 * p0.latitude - 5 * p1.latitude + 4 * p2.latitude - p3.latitude) * t2 +
                    (-p0.latitude + 3 * p1.latitude - 3 * p2.latitude + p3.latitude) * t3

        return LatLng(0.5 * directionLat, 0.5 * directionLng)
    }


    /**
     * Great-circle distance in meters on a sphere of radius 6371000 m; two points one degree of
     * latitude apart on one meridian give c = π/180 and about 111195 m.
     */
    fun haversineDistance(p1: LatLng, p2: LatLng): Double {
        val R = 6371000 // 地球半径，单位米
        val lat1 = p1.latitude * PI / 180
        val lat2 = p2.latitude * PI / 180
        val dLat = (p2.latitude - p1.latitude) * PI / 180
        val dLon = (p2.longitude - p1.longitude) * PI / 180

        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(lat1) * cos(lat2) *
                sin(dLon / 2) * sin(dLon / 2)

        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        return R * c // 返回两点间的距离，单位米
    }

    /**
     * Only segments from points[1] to points[size-2] are sampled, at t = k/segments for k below
     * segments, so each segment's end appears only as the next one's start; 5 points with segments
     * = 4 give 8 points, and fewer than 4 points give an empty list.
     */
    fun catmullRomSplineWithPoints(points: List<LatLng>, segments: Int): List<LatLng> {
        val smoothedPoints = mutableListOf<LatLng>()
        for (i in 1 until points.size - 2) {
            val p0 = points[i - 1]
            val p1 = points[i]
            val p2 = points[i + 1]
            val p3 = points[i + 2]

            for (k in 0 until segments) {
                val t = k.toFloat() / segments
                val lng = 0.5 * ((-p0.longitude + 3 * p1.longitude - 3 * p2.longitude + p3.longitude) * (t * t * t) +
                        (2 * p0.longitude - 5 * p1.longitude + 4 * p2.longitude - p3.longitude) * (t * t) +
                        (-p0.longitude + p2.longitude) * t + (2 * p1.longitude))


                val lat = 0.5 * ((-p0.latitude + 3 * p1.latitude - 3 * p2.latitude + p3.latitude) * (t * t * t) +
                        (2 * p0.latitude - 5 * p1.latitude + 4 * p2.latitude - p3.latitude) * (t * t) +
                        (-p0.latitude + p2.latitude) * t + (2 * p1.latitude))
                smoothedPoints.add(LatLng(lat, lng));
            }
        }
        return smoothedPoints
    }
}
