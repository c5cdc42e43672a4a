/*
 * Int codes for the network in use, as DeviceTransform assigns them to inUseNetwork.
 */
package com.ixvonia.ui.personal.device.base.detail.type

object InUseNetwork {
    const val NONE = 0
    const val CLOUD_SIM = 1
    const val SIM1 = 2
    const val SIM2 = 3
    const val SEED_CARD = 4
    const val WIFI_RELAY = 5
}
