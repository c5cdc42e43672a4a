/*
 * Gives file access for the sdk. saveToFile writes to any given directory by itself. The cache,
 * assets and text helpers pass Utils.getApp() to the service-layer FileUtils and return its
 * results, so they depend on that application being available.
 */
package com.ixvonia.sdk.common.utils

import com.ixvonia.sdk.utils.Utils
import java.io.File
import com.ixvonia.sdk.service.util.FileUtils as ContextFileUtils

/**
 * 文件工具类，缓存目录取自 Utils 的 Application
 */
object FileUtils {

    /**
     * 写入 dirPath 目录下的 fileName，已有同名文件被覆盖
     */
    fun saveToFile(dirPath: String, fileName: String, content: String): Boolean {
        // Any failure is printed and reported as false, not thrown. Because the result of mkdirs
        // is not checked, a directory that cannot be created surfaces as a failing writeText.
        return try {
            val dir = File(dirPath)
            if (!dir.exists()) dir.mkdirs()
            File(dir, fileName).writeText(content)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 写入缓存目录
     */
    fun storageFileCache(fileName: String, fileContent: String) {
        ContextFileUtils.storageFileCache(Utils.getApp(), fileName, fileContent)
    }

    /**
     * 返回缓存目录中对应的文件，needCopy 为 true 时先从 assets 复制过去
     */
    fun loadAssetsFile(fileName: String, needCopy: Boolean): File? {
        return ContextFileUtils.loadAssetsFile(Utils.getApp(), fileName, needCopy)
    }

    /**
     * 读取文件内文本
     */
    fun getFileText(file: File): String? {
        return ContextFileUtils.getFileText(file)
    }
}
