/*
 * Outcome of a recording: audio path and duration, or error code and optional reason.
 */
package com.ixvonia.sdk.audio

sealed class RecordResult {
    data class Success(
        val audioPath: String,
        val duration: Long
    ) : RecordResult()

    data class Failure(
        val errorCode: Int,
        val reason: String?
    ) : RecordResult()
}
