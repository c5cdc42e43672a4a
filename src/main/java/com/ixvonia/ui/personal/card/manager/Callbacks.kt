/*
 * Reports a named command's outcome: nullable response or nullable failure.
 */
package com.ixvonia.ui.personal.card.manager

interface Callbacks {
    fun onResponse(cmd: String, response: Any?)
    fun onFailure(cmd: String, e: Throwable?)
}
