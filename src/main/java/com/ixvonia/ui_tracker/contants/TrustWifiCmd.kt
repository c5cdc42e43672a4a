/*
 * Integer commands that tell whether a trusted Wi-Fi entry is added (0) or updated (1).
 */
package com.ixvonia.ui_tracker.contants

object TrustWifiCmd {
    const val ADD_NEW_WIFI = 0
    const val UPDATE_WIFI =  1
}
