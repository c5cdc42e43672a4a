/*
 * Reads and writes small files in the app's cache directory: it checks whether a file exists,
 * writes a string into a cache file, copies an asset into the cache and reads a file back as text.
 * Every method catches its own exceptions. A failed write therefore gives the caller no signal,
 * while the readers report failure as false or null. loadAssetsFile and getFileText pair up: the
 * first puts a file in the cache and the second turns it into one string.
 */
package com.ixvonia.sdk.service.util

import android.content.Context
import com.ixvonia.log.ULog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtils {

    fun fileIsExist(path: String, fileName: String): Boolean {
        try {
            val f = File(path, fileName)
            if (!f.exists()) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any error while checking, such as a security exception, counts as the file not
            // existing.
            return false
        }
        return true
    }

    fun storageFileCache (context: Context?, fileName: String, fileContent:String){
        var bis: BufferedInputStream? = null
        var fos: FileOutputStream? = null
        try {
            val buf = ByteArray(1024)
            var len: Int
            val file = File(context?.cacheDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            fos = FileOutputStream("${context?.cacheDir?.path}${File.separator}${fileName}")
            bis = BufferedInputStream(fileContent.toByteArray().inputStream())
            // Copies the UTF-8 bytes of fileContent in 1024-byte chunks; a 2500-byte string is
            // written as 1024, 1024 and 452 bytes.
            while (true) {
                len = bis.read(buf)
                if (len == -1) break
                fos.write(buf, 0, len)
            }
            fos.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                bis?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 載入 assets 資料夾檔案到指定 ContextWrapper 資料夾
     * @param fileName assets 資料夾的相對檔案路徑
     * @param needCopy 是否需要拷貝
     * @return 回傳已經存的在檔案
     */
    fun loadAssetsFile(context: Context?,fileName: String, needCopy: Boolean): File? {
        context ?: return null
        try {
            val defaultFile = File(context.cacheDir, fileName)
            // With needCopy false, the cache File is returned as is, without checking that it
            // exists.
            if (needCopy) {
                val inStream: InputStream = context.assets.open(fileName)
                inStream.use { input -> FileOutputStream(defaultFile).use { input.copyTo(it) } }
            }
            ULog.i("load assets file success:$fileName")
            return defaultFile
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.e("load assets file fail:$fileName",e)
        }
        return null
    }

    /**
     * 读取文件内文本
     */
    fun getFileText(file: File): String?{
        var stringBuilder = StringBuilder()
        try {
            val bufferedReader = file.reader().buffered()
            // Lines are appended without their line breaks, so "a\nb" comes back as "ab".
            bufferedReader.use { it.lineSequence().forEach{ stringBuilder.append(it) } }
            ULog.d("getFileText stringBuilder = ${stringBuilder}")
        } catch (e: Exception) {
            ULog.e("getFileText error:${e}")
            e.printStackTrace()
            return null
        }
        return stringBuilder.toString()
    }
}
