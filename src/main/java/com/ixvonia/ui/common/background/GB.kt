package com.ixvonia.ui.common.background

/**
 * Global state of the app: the kind of network currently in use, as checkNetState found it.
 */
object GB {

    enum class NetState {
        NONE,
        WIFI,
        MOBILE,
        VPN_WIFI,
        VPN_MOBILE,
        VPN_DATA
    }

    @Volatile
    private var netState: NetState = NetState.NONE

    fun setNetState(state: NetState) {
        netState = state
    }
}
