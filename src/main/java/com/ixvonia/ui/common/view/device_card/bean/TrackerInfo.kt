/*
 * Mutable pair of an optional device location and an optional day value.
 */
package com.ixvonia.ui.common.view.device_card.bean

import com.ixvonia.sdk.db.data.device.DeviceLocation

data class TrackerInfo(
    var location: DeviceLocation? = null,
    var day: Int? = null
)
