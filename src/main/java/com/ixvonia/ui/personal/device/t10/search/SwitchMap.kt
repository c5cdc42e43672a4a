package com.ixvonia.ui.personal.device.t10.search

import android.content.Context
import com.ixvonia.ui.common.repository.DeviceRepository

/**
 * The map chosen in the tag map's switch dialog is kept for the current device (1 Google, 2 Baidu),
 * the value SearchDeviceActivity reads when it opens the map again.
 */
internal suspend fun switchMapToGoogle(context: Context) {
    DeviceRepository().updateCurDeviceMap(1)
}

internal suspend fun switchMapToBaidu(context: Context) {
    DeviceRepository().updateCurDeviceMap(2)
}
