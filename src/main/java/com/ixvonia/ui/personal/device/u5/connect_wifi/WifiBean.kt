package com.ixvonia.ui.personal.device.u5.connect_wifi

/**
 * One row of the connect-WiFi list. type: 0/1 added entries, 2 searching row (data 1 while a scan
 * is pending, else 0), 3 a scan result, 4 a fixed row, 5 a saved entry; data holds the row's value.
 */
class WifiBean(val type: Int) {
    var data: Any? = null
}
