package com.ixvonia.ui_tracker.ui.common.activity.service

const val DEVICE_IMEI_KEY = "DEVICE_IMEI_KEY"

/**
 * Scene values the view model recognises are PET, ITEM and HUMAN.
 */
const val DEVICE_SCENE_KEY = "DEVICE_SCENE_KEY"

const val SERVICE_REMAIN_DAYS_KEY = "SERVICE_REMAIN_DAYS_KEY"
