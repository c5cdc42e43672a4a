package com.ixvonia.net.config

/** A named network setup; [getInstance] is the app-wide default one. */
open class NetConfigurator(configName: String) : BaseNetConfigurator(configName) {

    companion object {
        @JvmStatic
        fun getInstance(): NetConfigurator = DefaultNetConfigurator.getInstance()
    }
}
