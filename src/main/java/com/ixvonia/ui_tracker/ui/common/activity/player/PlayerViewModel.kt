/*
 * Holds the intent arguments PlayerActivity reads during playback and for its result, plus a
 * minutes:seconds formatter used in logging.
 */
package com.ixvonia.ui_tracker.ui.common.activity.player

import com.ixvonia.ui.common.base.BaseViewModel

class PlayerViewModel: BaseViewModel() {
    override fun start() {
    }
    var mVideoTag: String? = null
    var mVideoUrl: String? = null
    var mSupportTraining: Boolean = true
    /**
     * Drops partial seconds and never adds hours, e.g. 65432 ms gives 65 s and then "1:05".
     */
    fun millis2String(millis: Long): String {
        val totalSeconds = millis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        return if (seconds < 10) {
            "$minutes:0$seconds"
        } else {
            "$minutes:$seconds"
        }
    }
}
