/*
 * Turns update patching off on the client's profile manager by passing false.
 */
package com.ixvonia.sdk.usim

internal class QueryOtaUpdatepatchUrlTask(private val client: TYSimClient) {
    fun execute() {
        client.twoInOneClient.profileManager.enableUpdatePatch(false)
    }
}
