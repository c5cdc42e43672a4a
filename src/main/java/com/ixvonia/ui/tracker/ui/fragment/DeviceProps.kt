package com.ixvonia.ui.tracker.ui.fragment

import com.google.gson.annotations.SerializedName

/**
 * The device properties the detail page reads from a props answer, which keys them by number:
 * "1" battery, "2" mode, "6" location frequency, "11" online.
 */
data class DeviceProps(
    @SerializedName("1") val battery: Any? = null,
    @SerializedName("2") val mode: Any? = null,
    @SerializedName("6") val frequency: Any? = null,
    @SerializedName("11") val online: Any? = null
)
