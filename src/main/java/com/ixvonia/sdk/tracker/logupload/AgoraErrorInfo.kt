/*
 * Error record that UploadLogUtils serializes to JSON and uploads; agoraCode may be omitted.
 */
package com.ixvonia.sdk.tracker.logupload

data class AgoraErrorInfo(
    val imei: String,
    val time: Long,
    val code: Int,
    val agoraCode: Int? = null,
    val msg: String
)
