package com.ixvonia.refact.config

import java.util.concurrent.ConcurrentHashMap

/**
 * Run-time settings of the access service. [ifNameMap]: for each subscription id, the network
 * interface of its data connection as (1, interface name), recorded by the data connection monitor.
 */
object Configuration {
    val ifNameMap: MutableMap<Int, Pair<Int, String>> = ConcurrentHashMap()
}
