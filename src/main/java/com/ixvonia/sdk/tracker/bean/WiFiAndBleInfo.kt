/*
 * Holds the Bluetooth LE MAC and name plus WiFi SSID and password.
 */
package com.ixvonia.sdk.tracker.bean

data class WiFiAndBleInfo(
    val bleMac: String,
    val bleName: String,
    val pwd: String,
    val ssid: String
)
