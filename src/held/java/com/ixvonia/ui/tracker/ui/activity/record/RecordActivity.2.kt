package com.ixvonia.ui.tracker.ui.activity.record

/**
 * Package-level, so every file in this package can read these limits.
 */
const val MAX_RECORD_NUM = 5
const val MAX_RECORD_SECONDS = 6
const val MAX_INPUT_LEN = 10
