package com.ixvonia.net.exception

/**
 * Returned by a result proxy for a failure worth retrying (e.g. a timeout): the original failure
 * as cause, how many retries (retryCount) with what delay between them (retryDelay), and the
 * message for the user.
 */
class RetryException(
    cause: Throwable,
    val retryCount: Int,
    val retryDelay: Long,
    val msg: String?
) : RuntimeException(msg, cause)
