package com.ixvonia.ui.common.base

/**
 * Changing these values changes every lookup made under them.
 */
private const val PERMISSION_TRACKING_KEY = "BleAndLocation"
private const val RECORD_AUDIO_KEY = "recordAudio"
