/*
 * Small file helpers: check that a file exists, write a string into the app cache directory, copy
 * an asset into the cache, and read a file back as text. Each helper catches its own exceptions
 * and signals failure through false, null or a printed stack trace instead of throwing.
 * storageFileCache and loadAssetsFile both put files under cacheDir by the given name, so
 * getFileText can read back what either one wrote.
 */
package com.ixvonia.ui.common.util

import android.content.Context
import com.ixvonia.log.ULog
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件操作集合
 *
 */
object FileUtils {

    /**
     * 判断文件是否存在
     * @param path 文件所在路径
     * @param fileName 文件名
     */
    fun fileIsExist(path: String, fileName: String): Boolean {
        return try {
            // Building the File and calling exists() make up the whole check, so a missing
            // directory also gives false.
            val file = File(path, fileName)
            if (!file.exists()) {
                return false
            }
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    /**
     * 创建文件缓存
     * @param mContext       缓存的活动
     * @param fileName    所要创建文件的文件名
     * @param fileContent  所要写入文件的内容
     */
    fun storageFileCache(mContext: Context?,
                         fileName: String,
                         fileContent: String) {

        var bis: BufferedInputStream? = null
        var fos: FileOutputStream? = null
        try {
            val buffer = ByteArray(1024)
            val cacheFile = File(mContext?.cacheDir, fileName)
            // 判断文件是否存在，存在则删除
            if (cacheFile.exists()) {
                // Any existing file is deleted before writing, so the new content fully replaces
                // it.
                cacheFile.delete()
            }
            fos = FileOutputStream(mContext?.cacheDir?.path + File.separator + fileName)
            bis = BufferedInputStream(ByteArrayInputStream(fileContent.toByteArray()))
            // Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte string is
            // written as 1024, 1024 and 452 bytes.
            var len = bis.read(buffer)
            while (len != -1) {
                fos.write(buffer, 0, len)//每次读取1024字节后就写入到fos
                len = bis.read(buffer)
            }
            fos.flush()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Closing happens in finally, so the streams are released even when writing failed.
            try {
                if (bis != null)
                    bis.close()
                if (fos != null)
                    fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载assets文件
     * @param mContext       缓存的活动
     * @param fileName    所要创建文件的文件名
     * @param needCopy    是否需要拷贝assets文件到cache
     */
    fun loadAssetsFile(mContext: Context?,
                       fileName: String,
                       needCopy: Boolean): File? {

        if (mContext == null) {
            return null
        }
        try {
            val cacheFile = File(mContext.cacheDir, fileName)
            // When needCopy is false, nothing is read from assets and the File is returned without
            // checking that it exists.
            if(needCopy)
                // use closes both streams even if copyTo throws, and an existing cache file with
                // the same name is overwritten.
                mContext.assets.open(fileName).use { input -> FileOutputStream(cacheFile).use { input.copyTo(it) } }
            ULog.i("load assets file success:${fileName}")
            return cacheFile
        } catch (ex: Exception) {
            ex.printStackTrace()
            ULog.e("load assets file fail:${fileName}", ex)
            return null
        }
    }

    /**
     * 读取文件文本内容
     */
    fun getFileText(file: File): String? {
        val stringBuilder = StringBuilder()
        return try {
            file.bufferedReader().use {
                // Lines are joined with no separator, so a file holding "a" and "b" on two lines
                // yields "ab".
                reader -> reader.lineSequence().forEach { stringBuilder.append(it) }
            }
            ULog.d("getFileText stringBuilder = $stringBuilder")
            stringBuilder.toString()
        } catch (ex: IOException) {
            ULog.e("getFileText error:${ex}")
            ex.printStackTrace()
            // IOException and any other exception are handled the same way: logged, printed, and
            // null returned.
            null
        } catch (ex: Exception){
            ULog.e("getFileText error:${ex}")
            ex.printStackTrace()
            null
        }
    }

}
