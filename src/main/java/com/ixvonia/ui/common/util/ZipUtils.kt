package com.ixvonia.ui.common.util

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs files into one zip archive (used to bundle log files before upload).
 */
object ZipUtils {

    /**
     * Writes every existing regular file of [srcFiles] as a top-level entry of [zipFile], replacing
     * any file already there. Returns true when the archive was written, false when there was nothing
     * to pack; IO failures are thrown.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun zipFiles(srcFiles: Collection<File>?, zipFile: File?): Boolean {
        if (srcFiles.isNullOrEmpty() || zipFile == null) return false
        zipFile.parentFile?.let { if (!it.exists()) it.mkdirs() }
        var packed = 0
        ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
            for (src in srcFiles) {
                if (!src.isFile) continue
                zos.putNextEntry(ZipEntry(src.name))
                BufferedInputStream(FileInputStream(src)).use { it.copyTo(zos) }
                zos.closeEntry()
                packed++
            }
        }
        return packed > 0
    }
}
