/*
 * Mutable error record given to callbacks: code, message, cause and payload.
 */
package com.ixvonia.sdk.tracker.error

data class ULifeError(
        var code: Int? = 0,
        var msg: String? = null,
        var cause: Throwable? = null,
        var data: Any? = null
)
