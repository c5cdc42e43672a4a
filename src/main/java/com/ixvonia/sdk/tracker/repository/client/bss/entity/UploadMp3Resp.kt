/*
 * Describes an uploaded file, and every field is nullable, so callers must handle any of them
 * being absent.
 */
package com.ixvonia.sdk.tracker.repository.client.bss.entity

data class UploadMp3Resp(
    val file_id: Long?,
    val mime: String?,
    val md5: String?,
    val original_name: String?,
    val size: Long?,
    val extension: String?,
    val objectURL: String?,
    val key: String?,
    val sourceURL: String?,
)
