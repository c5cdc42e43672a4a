/*
 * Integer error codes carried by RecordResult.Failure and passed to
 * IAudioRecordListener.onFailure.
 */
package com.ixvonia.sdk.audio

object RecordErrocCode{
    const val ERROR_IO = 1
    const val ERROR_NO_RECORDING_PERMISSIONS = 2
    const val ERROR_WRITE_FILE_ABNORMAL = 3
    const val ERROR_RECORDING = 4
    const val ERROR_FILEPATH_NULL = 5
}
