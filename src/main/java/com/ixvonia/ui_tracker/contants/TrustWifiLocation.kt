/*
 * String states of the device relative to the trusted home Wi-Fi: in, out or none.
 */
package com.ixvonia.ui_tracker.contants

object TrustWifiLocation {
    const val IN = "houseWifi_in"
    const val OUT = "houseWifi_out"

    const val NONE = "houseWifi_none"
}
