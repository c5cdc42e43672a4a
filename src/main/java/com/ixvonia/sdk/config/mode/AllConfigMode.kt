package com.ixvonia.sdk.config.mode

import com.ixvonia.sdk.config.ConfigType

class AllConfigMode @JvmOverloads constructor(
        private var midFileName: String = "",
        private var uServiceFileName: String = "",
        private var updateConfig: Boolean = true
) : IConfigMode {

    override fun initMode(): Boolean {
        // The mid config loads only when the uService file loaded; returns true only when both loaded.
        var result = UConfigMode(uServiceFileName).initMode()
        if (result) {
            result = MidConfigMode(midFileName, updateConfig).initMode()
        }
        return result
    }

    override fun getType(): ConfigType {
        return ConfigType.ALL
    }

}
