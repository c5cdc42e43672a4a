package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

/**
 * 蓝牙保活最大时间
 */
private const val BLUETOOTH_KEEP_TIME = 120L
