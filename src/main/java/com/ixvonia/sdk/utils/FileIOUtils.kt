package com.ixvonia.sdk.utils

import java.io.File
import java.io.IOException

/** Reads and writes whole files as UTF-8 text; a null or blank path counts as no file. */
object FileIOUtils {

    /** The whole file as text, or null when the path is no readable file. */
    @JvmStatic
    fun readFile2String(filePath: String?): String? {
        val file = FileUtils.getFileByPath(filePath) ?: return null
        if (!file.isFile) return null
        return try {
            file.readText(Charsets.UTF_8)
        } catch (e: IOException) {
            null
        }
    }

    /** Replaces the file's content with content, creating missing parent dirs; true on success. */
    @JvmStatic
    fun writeFileFromString(filePath: String?, content: String?): Boolean {
        if (content == null || !FileUtils.createOrExistsFile(filePath)) return false
        return try {
            File(filePath!!).writeText(content, Charsets.UTF_8)
            true
        } catch (e: IOException) {
            false
        }
    }
}
