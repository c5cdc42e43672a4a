/*
 * Receives startRecordAsync results: saved path and duration, or error code.
 */
package com.ixvonia.sdk.audio

interface IAudioRecordListener {
    fun onSuccess(audioPath: String, duration: Long)
    fun onFailure(code: Int, reason: String?)
}
