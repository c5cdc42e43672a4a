/*
 * Estimates a position by intersecting two circles whose centres are consecutive map readings and
 * whose radii come from distance values, then marks the result on a Baidu map. calculatePoint
 * drives the process: it rejects unusable reading pairs, scales the distances with revertDistance
 * and calls intersectingPoints, treating latitude and longitude as plane x/y coordinates. It keeps
 * the first pair of candidate intersections in c1LatLng and c2LatLng. A later call uses those
 * stored candidates to pick one of its own intersections and draws it once, after which showMark
 * blocks further result markers. The RSSI helpers, getTangentPoint and getIntersectionPoints are
 * standalone geometry that calculatePoint does not call.
 */
package com.ixvonia.ui.pet_track.algorithm

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R
import com.ixvonia.ui.pet_track.algorithm.bean.CirclePoint
import com.ixvonia.ui.pet_track.algorithm.bean.SignalCirclePoint
import com.lanrotor.lansatra.utils.ToastUtils
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class Triangulation {
    /**
     * Candidate intersections from the first call that finds any; they are written only while
     * either is null, so they stay fixed afterwards.
     */
    var c1LatLng: LatLng? = null
    var c2LatLng: LatLng? = null
    /**
     * Cleared after the first result marker is placed, so each instance draws at most one.
     */
    var showMark: Boolean = true

    /**
     * Computes 10^((|rssi|-45)/32.5), so rssi -45 gives 1.0 and rssi -77.5 gives 10.0; the sign of
     * rssi is ignored.
     */
    fun calcDistanceByRssi(rssi: Int): Double {
        val distance =  10.0.pow((kotlin.math.abs(rssi) - 45) / (10 * 3.25))
        ULog.d("calcDistanceByRssi distance = $distance rssi = $rssi")
        return distance
    }
    /** 判断两个圆是否相切 */
    fun isCircleTangent(c1: SignalCirclePoint, c2: SignalCirclePoint): Boolean {
        // Radii come from signal strength while the centres use x/y directly, so both must share a
        // unit for the comparison to mean anything.
        val r1 = calcDistanceByRssi(c1.signalStrength)
        val r2 = calcDistanceByRssi(c2.signalStrength)
        val squaredDistanceBetweenCenters =
            (c1.x - c2.x).pow(2) + (c1.y - c2.y).pow(2)
        // The result is true when the squared centre distance matches the squared radii sum
        // within a small relative tolerance.
        val squaredSumOfRadii = (r1 + r2).pow(2)
        val value = abs(squaredDistanceBetweenCenters - squaredSumOfRadii) <= 1e-9 * squaredSumOfRadii
        ULog.d("isCircleTangent value = $value r1 = $r1 r2 = $r2")
        return if (value) {
            true
        } else {
            false
        }
    }
    /** 求两圆的切点 */
    fun getTangentPoint(c1: SignalCirclePoint, c2: SignalCirclePoint): CirclePoint {
        val r1 = calcDistanceByRssi(c1.signalStrength)
        val r2 = calcDistanceByRssi(c2.signalStrength)
        // The tangent point divides the centre line in the ratio r1:r2; with r1 = 1 and r2 = 3, k
        // = 0.25, a quarter of the way from c1 to c2. This holds only for externally tangent
        // circles.
        val k = r1 / (r1 + r2)
        val x = c1.x + (c2.x - c1.x) * k
        val y = c1.y + (c2.y - c1.y) * k
        return CirclePoint(x, y)
    }
    /** 求两圆的交点，返回2个坐标点，不相交返回null */
    fun intersectingPoints(
        x1: Double, y1: Double, r1: Double,
        x2: Double, y2: Double, r2: Double
    ): Array<DoubleArray>? {
        val d = sqrt((x2 - x1).pow(2) + (y2 - y1).pow(2))
        ULog.d("maintest intersectingPoints d = $d r1+ r2 = ${r1 + r2} r1-r2 = ${r1 - r2}")
        // Returns null when the circles are too far apart or one lies inside the other; touching
        // circles pass and yield two equal points.
        if (d > r1 + r2 || d < abs(r1 - r2)) {
            return null
        }
        // a is the distance from the first centre to the chord midpoint and h is half the chord;
        // centres (0,0) and (2,0) with both radii 2 give a = 1, h = √3 and points (1,-√3), (1,√3).
        val a = (r1.pow(2) - r2.pow(2) + d.pow(2)) / (2 * d)
        val h = sqrt(r1.pow(2) - a.pow(2))
        val x3 = x1 + a * (x2 - x1) / d
        val y3 = y1 + a * (y2 - y1) / d
        val rx1 = x3 + h * (y2 - y1) / d
        val ry1 = y3 - h * (x2 - x1) / d
        val rx2 = x3 - h * (y2 - y1) / d
        val ry2 = y3 + h * (x2 - x1) / d
        return arrayOf(doubleArrayOf(rx1, ry1), doubleArrayOf(rx2, ry2))
    }
    /** 求两圆的交点，返回1到2个坐标点，不相交返回0个坐标点 */
    fun getIntersectionPoints(
        x1: Double, y1: Double, r1: Double,
        x2: Double, y2: Double, r2: Double
    ): List<Pair<Double, Double>> {
        val d = sqrt((x2 - x1).pow(2) + (y2 - y1).pow(2))
        if (d > r1 + r2 || d < abs(r1 - r2)) {
            // 两圆不相交
            return emptyList()
        }
        val a = (r1.pow(2) - r2.pow(2) + d.pow(2)) / (2 * d)
        val h = sqrt(r1.pow(2) - a.pow(2))
        val x3 = x1 + a * (x2 - x1) / d
        val y3 = y1 + a * (y2 - y1) / d
        // The comparison is exact, so a near-touching case with a tiny positive h still returns
        // two almost equal points.
        if (h == 0.0) {
            // 两圆仅有一个交点
            return listOf(x3 to y3)
        }
        // 两圆有两个交点
        val rx1 = x3 + h * (y2 - y1) / d
        val ry1 = y3 - h * (x2 - x1) / d
        val rx2 = x3 - h * (y2 - y1) / d
        val ry2 = y3 + h * (x2 - x1) / d
        return listOf(rx1 to ry1, rx2 to ry2)
    }

    fun calculatePoint(
        lastLatitude: Double, lastLongitude: Double, lastDistance: Int,
        curLatitude: Double, curLongitude: Double, curDistance: Int,
        mBaiduMap: BaiduMap?
    ) {
        ULog.d("calculatePoint lastLatitude = $lastLatitude, lastLongitude = $lastLongitude, lastSignal = $lastDistance, " +
                "curLatitude = $curLatitude, curLongitude = $curLongitude, curSignal = $curDistance"
        )
        // Any coordinate exactly 0.0 is treated as a missing fix, and a curDistance of exactly 100
        // is rejected too.
        if (lastLatitude == 0.0 || curLatitude == 0.0 || lastLongitude == 0.0 || curLongitude == 0.0 || curDistance == 100) {
            ULog.e("calculatePoint point is null. lastLatitude = $lastLatitude, lastLongitude = $lastLongitude, curLatitude = $curLatitude, curLongitude = $curLongitude")
            return
        }
        // 两圆相同判断
        if (lastLatitude == curLatitude && lastLongitude == curLongitude) {
            ULog.e("calculatePoint last point equal current point. lastLatitude = $lastLatitude, lastLongitude = $lastLongitude, curLatitude = $curLatitude, curLongitude = $curLongitude")
            return
        }
        // Both coordinates within 0.00005 degrees means the centres are too close for a useful
        // intersection.
        if (abs(curLatitude - lastLatitude) < 0.00005  &&
            abs(curLongitude - lastLongitude) < 0.00005
            ) {
            ULog.e("calculatePoint too short. lastLatitude = $lastLatitude, lastLongitude = $lastLongitude, curLatitude = $curLatitude, curLongitude = $curLongitude")
            return
        }
        if (mBaiduMap != null) {
            testAddMyMarker(curLatitude, curLongitude, mBaiduMap)
        }
        // Latitude is passed as x and longitude as y, so each result pair is [latitude,
        // longitude]; revertDistance turns the integer distances into degree-sized radii.
        val points: Array<DoubleArray>? = intersectingPoints(lastLatitude, lastLongitude, revertDistance(lastDistance), curLatitude, curLongitude, revertDistance(curDistance))
        // The second point is read under swapped names: d1Latitude holds points[1][1] and
        // d1Longitude holds points[1][0], so LatLng(d1Longitude, d1Latitude) still passes latitude
        // first.
        val d1Latitude: Double? = points?.get(1)?.get(1)
        val c1Latitude: Double? = points?.get(0)?.get(0)
        val c1Longitude: Double? = points?.get(0)?.get(1)
        val d1Longitude: Double? = points?.get(1)?.get(0)
        if (c1Latitude != null && c1Longitude != null && d1Longitude != null && d1Latitude != null) {
            val curLatLng = LatLng(curLatitude, curLongitude)
            // The first call that finds an intersection only records candidates; a marker needs a
            // later successful call.
            if (c1LatLng == null || c2LatLng == null) {
                c1LatLng = LatLng(c1Latitude, c1Longitude)
                c2LatLng = LatLng(d1Longitude, d1Latitude)
            } else {
                if (showMark) {
                    ToastUtils.showLong("calculatePoint successful")
                    if (mBaiduMap != null) {
                        // 距离比对，离当前点近的就是路线点
                        val c1Distance = DistanceUtil.getDistance(c1LatLng, curLatLng)
                        val c2Distance = DistanceUtil.getDistance(c2LatLng, curLatLng)
                        if (c1Distance < c2Distance) {
                            testAddBaiduMarker(c1Latitude, c1Longitude, mBaiduMap)
                        } else {
                            testAddBaiduMarker(d1Longitude, d1Latitude, mBaiduMap)
                        }
                        // This is reached only when a map is given; without one the toast still
                        // shows and showMark stays true.
                        showMark = false
                        ULog.d("successful!!! calculatePoint intersectingPoints " +
                                "c1Latitude = $c1Latitude c1Longitude = $c1Longitude " +
                                "c2Latitude = $d1Longitude c2Longitude = $d1Latitude " +
                                "c1Distance = $c1Distance c2Distance = $c2Distance")
                    }
                }
            }
        }
    }

    /**
     * Each call adds a new overlay, and nothing here removes earlier markers.
     */
    fun testAddBaiduMarker(latitude: Double, longitude: Double, mBaiduMap: BaiduMap) {
        val eventPoint = LatLng(latitude, longitude)
        // 构建Marker图标
        val bitmap = BitmapDescriptorFactory
            .fromResource(R.mipmap.battery_10)
        // 构建MarkerOption，用于在地图上添加Marker
        val option: OverlayOptions = MarkerOptions()
            .position(eventPoint)
            .icon(bitmap)

        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option)
    }
    /**
     * Marks each accepted reading position with an icon different from the result marker's.
     */
    fun testAddMyMarker(latitude: Double, longitude: Double, mBaiduMap: BaiduMap) {
        val eventPoint = LatLng(latitude, longitude)
        // 构建Marker图标
        val bitmap = BitmapDescriptorFactory
            .fromResource(R.mipmap.gy_poi_bg)
        // 构建MarkerOption，用于在地图上添加Marker
        val option: OverlayOptions = MarkerOptions()
            .position(eventPoint)
            .icon(bitmap)

        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option)
    }
    /**
     * Scales an integer distance to coordinate degrees, so 500 becomes 0.005.
     */
    fun revertDistance(distance: Int): Double {
        return distance * 0.00001
    }
}
