package com.lansatra.push.report.api.core

import com.ixvonia.net.config.BaseNetConfigurator

class PushNetConfigurator internal constructor(configName: String) : BaseNetConfigurator(configName) {

    companion object {

        val instance: PushNetConfigurator = SingletonHolder.holder

        /** The same instance, for the callers that ask for it in the getter form. */
        @JvmName("obtainInstance")
        fun getInstance(): PushNetConfigurator = instance
    }

    /**
     * The holder object gives one shared instance, created when it is first used.
     */
    private object SingletonHolder {
        val holder =
                PushNetConfigurator("PushNetConfigurator")
    }

}
