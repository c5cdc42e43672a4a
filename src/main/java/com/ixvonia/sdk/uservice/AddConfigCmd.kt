package com.ixvonia.sdk.uservice

/**
 * Command names for UServiceManager.addConfig. The names follow the service's other config
 * commands (upper-case words joined by "_", e.g. "DEVICE_OPEN_ID").
 */
object AddConfigCmd {

    object SettingsCmd {
        /** The server environment the service talks to: "0" saas1, "1" saas2, "2" saas3, "5" dev. */
        const val CMD_SERVER_TYPE = "SERVER_TYPE"

        /** The SIM slot the cloud card occupies: "0" SIM1, "1" SIM2. */
        const val CMD_OCCUPY_SLOT = "OCCUPY_SLOT"
    }
}
