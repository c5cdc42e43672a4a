/*
 * Holds string identifiers for the coordinate system a latitude and longitude pair is expressed
 * in.
 */
package com.ixvonia.sdk.pet.constant

object CoorType {
    //百度坐标
    val BD09LL = "bd09ll"
    // wgs84gps坐标
    val WGS84 = "wgs84"
    //	国测局坐标
    val GCJ02 = "gcj02"
}
