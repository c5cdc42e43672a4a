/*
 * Pairs a file name with its FileDataType as an immutable value.
 */
package com.ixvonia.sdk.config.file

data class FileInfo(
    val fileName: String,
    val dataType: FileDataType
)
