/*
 * Keeps each network client a repository starts so that close can cancel them all.
 */
package com.lansatra.push.report.repository

import com.ixvonia.net.NetClient
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseRepository {
    val netClients = CopyOnWriteArrayList<NetClient>()

    open fun close() {
        netClients.forEach {
            it.cancel()
        }
    }
}
