package com.ixvonia.ui.sdk_wakeup

/** Codes the wake-up module reports through WakeupSDKManager. */
object Constant {
    /** Which runtime permission a scan was refused for. */
    object PermissionType {
        const val PERMISSION_LOCATION_DISALLOWED = 1
        const val PERMISSION_BLUETOOTH_SCAN_DISALLOWED = 2
        const val PERMISSION_BLUETOOTH_CONNECT_DISALLOWED = 3
    }

    /** Which switch of the phone is off. */
    object SwitchType {
        const val SWITCH_BLUETOOTH_OFF = 1
    }

    /** How a device was found: its iBeacon advertisement, or the system's companion device service. */
    object WakeupType {
        const val WAKEUP_IBEACON = 1
        const val WAKEUP_COMPANION = 2
    }
}
