package com.ixvonia.sdk.config

/**
 * Told when a config mode has loaded its file, failed to, or received an update from the server.
 */
interface ConfigStateListener {

    fun onInitSuccess(result: ConfigResult)

    fun onInitError()

    fun onRefresh(result: ConfigResult)
}
