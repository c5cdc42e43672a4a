package com.ixvonia.sdk.tracker.error

/**
 * SDK-side failure with an [Error] code. msg starts as the message and may be replaced later;
 * Process.processError reports msg when it is not null.
 */
class ULifeException(
        message: String?,
        val code: Int,
        cause: Throwable? = null
) : RuntimeException(message, cause) {
    var msg: String? = message
}
