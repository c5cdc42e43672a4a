/*
 * Defines string keys for tracker features. LostFoundFragment passes one of these keys to
 * checkFunction before starting the matching feature, and starts that feature only when the check
 * returns true. Several keys, such as the report-interval and high-location ones, are not
 * referenced by the fragment.
 */
package com.ixvonia.ui.personal.tracker.constants

/**
 * Constants are const vals, so callers that import them get the literal strings inlined, and a key
 * must keep its exact spelling to still match what checkFunction compares against.
 */
object Function_Type {

    /**
     * 呼叫响铃
     */
    const val TYPE_FUNCTION_CALL_RING = "call_ring"

    /**
     * 遥控重启
     */
    const val TYPE_FUNCTION_REMOTE_RESTART = "remote_restart"

    /**
     * 电子栅栏
     */
    const val TYPE_FUNCTION_ELECTRONIC_FENCE = "electronic_fence"

    /**
     * 定位模式
     */
    const val TYPE_TRACKING_MODE = "tracking_mode"

    /**
     * 蓝牙搜索
     */
    const val TYPE_BLUETOOTH_SEARCH = "bluetooth_search"

    /**
     * 空载模式
     */
    const val TYPE_AIRPLANE_MODE = "airplane_mode"

    /**
     * 铃声
     */
    const val TYPE_RING_TONE = "ring_tone"

    /**
     * 录音
     */
    const val TYPE_RECORDING = "recording"

    /**
     * 10分钟定位上报
     */
    const val TYPE_REPORT_LOCATION_10MIN = "report_location_10min"

    /**
     * 15分钟定位上报
     */
    const val TYPE_REPORT_LOCATION_15MIN = "report_location_15min"

    /**
     * 30分钟定位上报
     */
    const val TYPE_REPORT_LOCATION_30MIN = "report_location_30min"

    /**
     *10分钟历史轨迹上报
     */
    const val TYPE_REPORT_HISTORY_TRACK_10MIN = "report_history_track_10min"

    /**
     * 15分钟历史轨迹上报
     */
    const val TYPE_REPORT_HISTORY_TRACK_15MIN = "report_history_track_15min"

    /**
     * 30分钟历史轨迹上报
     */
    const val TYPE_REPORT_HISTORY_TRACK_30MIN = "report_history_track_30min"

    /**
     * 紧急上网
     */
    const val TYPE_EMERGENCY_ONLINE = "emergency_online"

    /**
     * 最后位置展示
     */
    const val TYPE_SHOW_LATEST_LOCATION = "show_latest_location"

    /**
     * 高精度定位
     */
    const val TYPE_HIGH_LOCATION = "high_location"


}
