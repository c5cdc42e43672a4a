/*
 * Holds the shown state of one tracked device as a mutable data class, such as its battery, its
 * signal, its online and connection flags and its airplane-mode timing.
 */
package com.ixvonia.ui_tracker.bean

/**
 * imei is the only parameter without a default, so every construction must pass it; the other
 * parameters default to null, 0L or 0.
 */
data class TrackerInfo(
    var address: String? = null,
    var name: String? = null,
    var headerUrl: String? = null,
    var inSafe: Boolean? = null,
    var battery: Int? = null,
    var signalStrength: Int? = null,
    var signalType: String? = null,
    var time: Long? = null,
    var online: Boolean? = null,
    var connectStatus: Boolean? = null,
    var airplaneMode: Boolean? = null,
    var imei : String,
    var airplaneStartTime : Long = 0L,
    var airplaneTotalTime : Int = 0 ,
    var doNotDisturb : Int ? = null,
    var subType: String?=null
)
