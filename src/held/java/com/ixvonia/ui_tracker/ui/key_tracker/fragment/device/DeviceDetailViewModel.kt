package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

/**
 * Private to this file, so only code here can read it.
 */
private const val BLUETOOTH_KEEP_TIME = 120L
