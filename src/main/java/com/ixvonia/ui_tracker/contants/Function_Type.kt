/*
 * String keys naming tracker functions: ringing, location reporting at fixed intervals, history
 * tracks, fences, recording, airplane mode, remote restart and emergency online. The object holds
 * only compile-time constants.
 */
package com.ixvonia.ui_tracker.contants

object Function_Type {
    const val TYPE_RING_TONE = "ring_tone"
    const val TYPE_REPORT_LOCATION_30MIN = "report_location_30min" // 30分钟/次
    const val TYPE_REPORT_LOCATION_15MIN = "report_location_15min" // 15分钟/次
    const val TYPE_REPORT_LOCATION_10MIN = "report_location_10min" // 10分钟/次
    /**
     * The history-track keys use the same 10, 15 and 30 minute intervals as the location-report
     * keys above, with the interval written as a suffix.
     */
    const val TYPE_REPORT_HISTORY_TRACK_10MIN = "report_history_track_10min"
    const val TYPE_REPORT_HISTORY_TRACK_15MIN = "report_history_track_15min"
    const val TYPE_REPORT_HISTORY_TRACK_30MIN = "report_history_track_30min"
    const val TYPE_FUNCTION_ELECTRONIC_FENCE = "electronic_fence"
    const val TYPE_HIGH_LOCATION = "high_location"
    const val TYPE_BLUETOOTH_SEARCH = "bluetooth_search"
    const val TYPE_AIRPLANE_MODE = "airplane_mode"
    const val TYPE_RECORDING = "recording"
    const val TYPE_TRACKING_MODE = "tracking_mode"
    const val TYPE_FUNCTION_CALL_RING = "call_ring"
    const val TYPE_FUNCTION_REMOTE_RESTART = "remote_restart"
    const val TYPE_SHOW_LATEST_LOCATION = "show_latest_location"
    const val TYPE_EMERGENCY_ONLINE = "emergency_online"
}
