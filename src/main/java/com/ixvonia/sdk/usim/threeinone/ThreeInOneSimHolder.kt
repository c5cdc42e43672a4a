package com.ixvonia.sdk.usim.threeinone

import com.ixvonia.sdk.usim.ThreeInOneClientHolder

/**
 * Access to the one three-in-one cloud SIM client of the process (the instance kept by
 * ClientInstanceHolder). client, instance and root are the same object.
 */
object ThreeInOneSimHolder {
    val client: ThreeInOneICloudSimClient
        get() = ThreeInOneClientHolder.getClient()

    val instance: ThreeInOneICloudSimClient
        get() = client

    val root: ThreeInOneICloudSimClient
        get() = client

    /** Stops the client's pending job, so no earlier connect or mode change reports into a new flow. */
    fun reset() {
        client.cancelJob()
    }
}
