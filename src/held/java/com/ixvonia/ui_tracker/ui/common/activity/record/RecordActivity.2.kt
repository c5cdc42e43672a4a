package com.ixvonia.ui_tracker.ui.common.activity.record

/**
 * Upper limits for records, input length and recording seconds.
 */
const val MAX_RECORD_NUM = 10
const val MAX_INPUT_LEN = 10
const val MAX_RECORD_SECONDS = 6
