package com.ixvonia.sdk.config.mode

import com.ixvonia.sdk.config.ConfigType

/**
 * One way of loading the config (mid file, uService properties, or both).
 */
interface IConfigMode {

    /** Loads the config; true when it was loaded. */
    fun initMode(): Boolean

    fun getType(): ConfigType
}
