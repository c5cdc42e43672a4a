package com.ixvonia.sdk.utils

import java.io.File
import java.io.IOException

/** File helpers over paths; a null or blank path counts as no file. */
object FileUtils {

    @JvmStatic
    fun getFileByPath(filePath: String?): File? = if (filePath.isNullOrBlank()) null else File(filePath)

    @JvmStatic
    fun isFileExists(filePath: String?): Boolean = getFileByPath(filePath)?.exists() == true

    /** Makes sure the file exists, creating missing parent dirs; false if it is a dir or fails. */
    @JvmStatic
    fun createOrExistsFile(filePath: String?): Boolean {
        val file = getFileByPath(filePath) ?: return false
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            false
        }
    }

    @JvmStatic
    fun delete(filePath: String?): Boolean = delete(getFileByPath(filePath))

    /** Deletes a file, or a directory with everything in it. True when nothing is left. */
    @JvmStatic
    fun delete(file: File?): Boolean {
        if (file == null) return false
        if (!file.exists()) return true
        return if (file.isDirectory) deleteDir(file) else file.delete()
    }

    /** Deletes everything inside the directory, keeping the directory itself. */
    @JvmStatic
    fun deleteFilesInDir(dirPath: String?): Boolean {
        val dir = getFileByPath(dirPath) ?: return false
        if (!dir.exists()) return true
        if (!dir.isDirectory) return false
        dir.listFiles()?.forEach { if (!delete(it)) return false }
        return true
    }

    private fun deleteDir(dir: File): Boolean {
        dir.listFiles()?.forEach { if (!delete(it)) return false }
        return dir.delete()
    }

    /** The files directly in dirPath whose names end with suffix, newest (last modified) first. */
    @JvmStatic
    fun getFileSort(dirPath: String?, suffix: String): List<File> {
        val dir = getFileByPath(dirPath) ?: return emptyList()
        val files = dir.listFiles { f -> f.isFile && f.name.endsWith(suffix) } ?: return emptyList()
        return files.sortedByDescending { it.lastModified() }
    }
}
