package com.ixvonia.ui.tracker.ui.activity.record

/**
 * Kept as a string and private, so only this file can use it.
 */
private const val CMD_PLAY_RECORD = "20"
