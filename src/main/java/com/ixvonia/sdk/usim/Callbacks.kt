/*
 * Reports each command's outcome as either a failure or a response.
 */
package com.ixvonia.sdk.usim

interface Callbacks {
    /**
     * @param cmd [Command]
     */
    fun onFailure(cmd: String, e: Throwable?)
    fun onResponse(cmd: String, response: Any?)
}
