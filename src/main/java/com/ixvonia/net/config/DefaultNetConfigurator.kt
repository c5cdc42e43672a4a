package com.ixvonia.net.config

/** The setup used by every request that does not pick one with setNetConfig. */
class DefaultNetConfigurator private constructor() : NetConfigurator("DefaultNetConfigurator") {

    companion object {
        private val INSTANCE: DefaultNetConfigurator by lazy { DefaultNetConfigurator() }

        @JvmStatic
        fun getInstance(): DefaultNetConfigurator = INSTANCE
    }
}
