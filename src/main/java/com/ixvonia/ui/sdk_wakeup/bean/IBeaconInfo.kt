/*
 * Holds an iBeacon's UUID with major and minor values, both defaulting to -1.
 */
package com.ixvonia.ui.sdk_wakeup.bean

data class IBeaconInfo(val uuid: String, val major: Int = -1, val minor: Int = -1)
