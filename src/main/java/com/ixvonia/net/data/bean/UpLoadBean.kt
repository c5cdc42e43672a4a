package com.ixvonia.net.data.bean

import java.io.File

/**
 * One file of a multipart upload, sent under the form field formDataKey.
 */
data class UpLoadBean(
    val file: File? = null,
    val fileName: String? = null,
    val formDataKey: String? = null
)
